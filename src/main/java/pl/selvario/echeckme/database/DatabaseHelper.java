/*
 * Defines the app's local SQLite schema as CREATE statements built from DatabaseUtils helpers, and
 * manages that schema through the SQLiteOpenHelper lifecycle. onCreate runs the statements in a
 * fixed order that nearly always creates a referenced table before the tables that point to it.
 * onUpgrade discards every table through dropAllTables and rebuilds them, so any version increase
 * loses all stored rows. onOpen turns on SQLite foreign-key enforcement for each connection, after
 * onCreate or onUpgrade has already run. Two static methods reset data on an already open
 * database: one rebuilds only t_external_data_source, and the other drops and recreates every
 * table.
 */
package pl.selvario.echeckme.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import pl.selvario.echeckme.utils.DatabaseUtils;
import pl.selvario.echeckme.utils.Log;

/**
 * Each table definition is a static final string, so each CREATE statement is built once when the
 * class loads and is then reused by both onCreate and clearTablesInDynamicMode. A column added to
 * a constant reaches an existing database only through onUpgrade, which needs a higher
 * DATABASE_VERSION, or through clearTablesInDynamicMode.
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
    /**
     * Tag for the app's own Log wrapper; getSimpleName gives the unqualified class name,
     * DatabaseHelper.
     */
    private static final String TAG = DatabaseHelper.class.getSimpleName();

    /**
     * SQLiteOpenHelper stores this number as the file's user_version. If a device holds 129,
     * opening the database calls onUpgrade(db, 129, 130), which wipes and rebuilds everything. A
     * stored number above this one goes to onDowngrade, which this class does not override and
     * whose default throws. Raise this number whenever a CREATE constant changes, or existing
     * installs keep their old columns.
     */
    public static final int DATABASE_VERSION = 130;
    /**
     * File name given to SQLiteOpenHelper. Changing it makes the helper open a new, empty file
     * instead of upgrading the old one.
     */
    public static final String DATABASE_NAME = "survey_db";
    private final Context context;
    /**
     * No foreign key is declared, so deleting survey, question or answer rows never removes these
     * rows; only a table drop clears them. Because nothing is referenced, onCreate can build this
     * table late without breaking any ordering.
     */
    private static final String CREATE_TABLE_NOTIFICATION_REQUEST =
            DatabaseUtils.createTable(
                    "t_notification_request",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.realNotNull("surveyLocationId"),
                    DatabaseUtils.textCanBeNull("responseGuid"),
                    DatabaseUtils.textCanBeNull("message"),
                    DatabaseUtils.textCanBeNull("notifyEmail"),
                    DatabaseUtils.textCanBeNull("notifySMS"),
                    DatabaseUtils.realNotNull("answerId"),
                    DatabaseUtils.realNotNull("surveyQuestionId"),
                    DatabaseUtils.dateTimeNotNull("date"));
    /**
     * Links up to t_get_tray_data_response through a column named getTrayDataDbId, and t_language
     * links down to it through languages_db_id, giving the chain t_get_tray_data_response,
     * t_languages, t_language. Tables that link to t_get_tray_data_response use several different
     * link-column spellings, so a query must use the exact name each table declares.
     */
    private static final String CREATE_TABLE_LANGUAGES =
            DatabaseUtils.createTable(
                    "t_languages",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.booleanNotNull("modified"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("getTrayDataDbId", "t_get_tray_data_response"));
    /**
     * Holds one language's interface strings plus orderNo, and belongs to a t_languages row
     * through languages_db_id, the only snake_case link column in the schema. The separate id
     * column sits beside the key from intPrimaryKey, so each row carries two distinct identifiers,
     * and they are not interchangeable in joins.
     */
    private static final String CREATE_TABLE_LANGUAGE =
            DatabaseUtils.createTable(
                    "t_language",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("id"),
                    DatabaseUtils.textCanBeNull("language"),
                    DatabaseUtils.intNotNull("leftToRight"),
                    DatabaseUtils.textCanBeNull("abbreviation"),
                    DatabaseUtils.textCanBeNull("endSurveyText"),
                    DatabaseUtils.textCanBeNull("saveButtonText"),
                    DatabaseUtils.textCanBeNull("skipButtonText"),
                    DatabaseUtils.textCanBeNull("nextButtonText"),
                    DatabaseUtils.textCanBeNull("backButtonText"),
                    DatabaseUtils.textCanBeNull("cancelButtonText"),
                    DatabaseUtils.textCanBeNull("backToSurveyText"),
                    DatabaseUtils.textCanBeNull("dropDownListText"),
                    DatabaseUtils.textCanBeNull("surveyCompleteText"),
                    DatabaseUtils.textCanBeNull("selectLanguageText"),
                    DatabaseUtils.textCanBeNull("dropDownSearchText"),
                    DatabaseUtils.textCanBeNull("takeSurveyAgainText"),
                    DatabaseUtils.textCanBeNull("homeButtonText"),
                    DatabaseUtils.textCanBeNull("loginText"),
                    DatabaseUtils.textCanBeNull("passwordText"),
                    DatabaseUtils.textCanBeNull("registerText"),
                    DatabaseUtils.textCanBeNull("signInText"),
                    DatabaseUtils.intNotNull("orderNo"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("languages_db_id", "t_languages"));

    /**
     * Public, unlike most CREATE constants here, so code outside this class can read the statement
     * text. It links to t_get_tray_data_response through getTrayDataResponseDbId, and t_survey
     * points back to it through surveysDbId.
     */
    public static final String CREATE_TABLE_SURVEYS =
            DatabaseUtils.createTable(
                    "t_surveys",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.booleanNotNull("modified"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("getTrayDataResponseDbId", "t_get_tray_data_response"));

    /**
     * Five tables hang off a survey row through surveyDbId: t_survey_style, t_sections,
     * t_survey_language, t_survey_question and t_survey_question_group. When foreign keys are on,
     * deleting a t_surveys row runs the cascading link into this table and from here into all
     * five. Columns such as firstQuestionId, multipleSurveysId and alertsLanguageId use plain int
     * helpers, not foreign-key helpers, so the schema does not check their values against other
     * tables.
     */
    private static final String CREATE_TABLE_SURVEY =
            DatabaseUtils.createTable(
                    "t_survey",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("id"),
                    DatabaseUtils.textCanBeNull("name"),
                    DatabaseUtils.intCanBeNull("startDate"),
                    DatabaseUtils.intCanBeNull("endDate"),
                    DatabaseUtils.intNotNull("firstQuestionId"),
                    DatabaseUtils.intNotNull("surveyMaxQuestionIndex"),
                    DatabaseUtils.intNotNull("surveyLocationId"),
                    DatabaseUtils.intNotNull("surveyStatus"),
                    DatabaseUtils.intCanBeNull("isChecklist"),
                    DatabaseUtils.intCanBeNull("canBeSaved"),
                    DatabaseUtils.intNotNull("isEmenu"),
                    DatabaseUtils.intNotNull("showPageList"),
                    DatabaseUtils.intNotNull("showHomeBtn"),
                    DatabaseUtils.intNotNull("loopSurvey"),
                    DatabaseUtils.textCanBeNull("notifyTemplate"),
                    DatabaseUtils.intCanBeNull("pagesRandom"),
                    DatabaseUtils.intCanBeNull("randomPagesCount"),
                    DatabaseUtils.intCanBeNull("multipleSurveysId"),
                    DatabaseUtils.intCanBeNull("alertsLanguageId"),
                    DatabaseUtils.intCanBeNull("auditMaxAllowedCriticalFails"),
                    DatabaseUtils.booleanNotNull("showTimer"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("surveysDbId", "t_surveys"));

    /**
     * Public, like CREATE_TABLE_SURVEYS. Its link column is named surveysDbId, but the parent
     * table passed with it is t_get_tray_data_response, so header rows hang directly off a tray
     * data response and not off t_surveys. Any join must use that parent.
     */
    public static final String CREATE_TABLE_SURVEYS_HEADERS =
            DatabaseUtils.createTable(
                    "t_survey_header",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("id"),
                    DatabaseUtils.textCanBeNull("surveyName"),
                    DatabaseUtils.intCanBeNull("isChecklist"),
                    DatabaseUtils.intCanBeNull("surveyStatus"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("surveysDbId", "t_get_tray_data_response"));
    /**
     * Holds per-language button and voucher texts for one survey and links to t_survey through
     * surveyDbId. languageId is a plain int column, not a foreign key, so a value with no matching
     * t_language row is still stored.
     */
    private static final String CREATE_TABLE_SURVEY_LANGUAGE =
            DatabaseUtils.createTable(
                    "t_survey_language",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("id"),
                    DatabaseUtils.intNotNull("languageId"),
                    DatabaseUtils.textCanBeNull("backButtonText"),
                    DatabaseUtils.textCanBeNull("nextButtonText"),
                    DatabaseUtils.textCanBeNull("endSurveyText"),
                    DatabaseUtils.textCanBeNull("backToSurveyText"),
                    DatabaseUtils.textCanBeNull("takeSurveyAgainText"),
                    DatabaseUtils.textCanBeNull("homeButtonText"),
                    DatabaseUtils.textCanBeNull("loginText"),
                    DatabaseUtils.textCanBeNull("passwordText"),
                    DatabaseUtils.textCanBeNull("registerText"),
                    DatabaseUtils.textCanBeNull("signInText"),
                    DatabaseUtils.textCanBeNull("validateButtonText"),
                    DatabaseUtils.textCanBeNull("redeemButtonText"),
                    DatabaseUtils.textCanBeNull("voucherNotFoundText"),
                    DatabaseUtils.textCanBeNull("voucherAlreadyRedeemedText"),
                    DatabaseUtils.textCanBeNull("voucherExpiredText"),
                    DatabaseUtils.textCanBeNull("voucherRedeemedText"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("surveyDbId", "t_survey"));

    /**
     * Holds one row per question of a survey, linked through surveyDbId. Six tables link to it:
     * t_survey_question_closed_answer_group, t_survey_question_comment_language,
     * t_question_translation, t_closed_answer, t_sub_question and t_notify_def_open. Navigation
     * columns such as nextSurveyQuestionId, defaultAnswerId and the login section ids are plain
     * ints, so they are not checked against other rows. promptDependSurveyQuestionIds is a text
     * column, so the writing code, not the schema, decides how any list it holds is encoded.
     */
    private static final String CREATE_TABLE_SURVEY_QUESTION =
            DatabaseUtils.createTable(
                    "t_survey_question",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("id"),
                    DatabaseUtils.booleanNotNull("email"),
                    DatabaseUtils.intNotNull("defaultGUI"),
                    DatabaseUtils.intNotNull("isNumbered"),
                    DatabaseUtils.booleanNotNull("required"),
                    DatabaseUtils.intCanBeNull("sectionId"),
                    DatabaseUtils.intCanBeNull("promptType"),
                    DatabaseUtils.intCanBeNull("photoLimit"),
                    DatabaseUtils.intNotNull("questionIndex"),
                    DatabaseUtils.intNotNull("questionNumber"),
                    DatabaseUtils.intNotNull("openTypeHeight"),
                    DatabaseUtils.intNotNull("questionTypeId"),
                    DatabaseUtils.intCanBeNull("openTypeSize"),
                    DatabaseUtils.textCanBeNull("afterFileName"),
                    DatabaseUtils.intCanBeNull("answerGroupGUI"),
                    DatabaseUtils.booleanNotNull("multipleAnswer"),
                    DatabaseUtils.intCanBeNull("answerIsGraphic"),
                    DatabaseUtils.intCanBeNull("defaultAnswerId"),
                    DatabaseUtils.textCanBeNull("beforeFileName"),
                    DatabaseUtils.intCanBeNull("tagValidationId"),
                    DatabaseUtils.intCanBeNull("answerIsGrouped"),
                    DatabaseUtils.intCanBeNull("answerGraphicGUI"),
                    DatabaseUtils.intCanBeNull("promptClearValue"),
                    DatabaseUtils.intCanBeNull("closedAnswerWidth"),
                    DatabaseUtils.intCanBeNull("promptDisplayType"),
                    DatabaseUtils.realCanBeNull("promptImageWidth"),
                    DatabaseUtils.intCanBeNull("commentDefaultGUI"),
                    DatabaseUtils.intCanBeNull("promptDisplayPlace"),
                    DatabaseUtils.intCanBeNull("nextQuestionNumber"),
                    DatabaseUtils.intCanBeNull("answerIsRandomized"),
                    DatabaseUtils.intCanBeNull("questionCommentType"),
                    DatabaseUtils.intNotNull("questionCommentHeight"),
                    DatabaseUtils.intCanBeNull("multipleAnswerWidth"),
                    DatabaseUtils.intCanBeNull("nextSurveyQuestionId"),
                    DatabaseUtils.intCanBeNull("commentIsTickToOpen"),
                    DatabaseUtils.intCanBeNull("multipleQuestionWidth"),
                    DatabaseUtils.intCanBeNull("multipleAnswerLocation"),
                    DatabaseUtils.textCanBeNull("defaultOpenAnswerText"),
                    DatabaseUtils.intCanBeNull("promptValidationTableId"),
                    DatabaseUtils.intCanBeNull("answerIsWeighted"),
                    DatabaseUtils.realCanBeNull("closedAnswerGraphicWidth"),
                    DatabaseUtils.intCanBeNull("closedAnswerAlignment"),
                    DatabaseUtils.intCanBeNull("hidden"),
                    DatabaseUtils.intNotNull("formX"),
                    DatabaseUtils.intNotNull("formKeepWithPrev"),
                    DatabaseUtils.intNotNull("formWidth"),
                    DatabaseUtils.intNotNull("isEmenu"),
                    DatabaseUtils.textCanBeNull("format"),
                    DatabaseUtils.intNotNull("hasTask"),
                    DatabaseUtils.textCanBeNull("promptDependSurveyQuestionIds"),
                    DatabaseUtils.intCanBeNull("contentType"),
                    DatabaseUtils.intCanBeNull("loyaltyField"),
                    DatabaseUtils.realCanBeNull("openAnswerMinValue"),
                    DatabaseUtils.realCanBeNull("openAnswerMaxValue"),
                    DatabaseUtils.realNotNull("questionId"),
                    DatabaseUtils.intNotNull("textDescriptionCollapsedAtStart"),
                    DatabaseUtils.intCanBeNull("infExternalDataSourceId"),
                    DatabaseUtils.booleanCanBeNull("isExternalDataSourceParam"),
                    DatabaseUtils.intCanBeNull("externalDataSourceUseCase"),
                    DatabaseUtils.intCanBeNull("loginCorrectNextSurveySectionId"),
                    DatabaseUtils.intCanBeNull("loginInvalidNextSurveySectionId"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("surveyDbId", "t_survey"));

    /**
     * Stores per-language text and descriptions for one t_survey_question row. Unlike its parent,
     * it has no separate id column, so a translation row is found through surveyQuestionDbId
     * together with languageId.
     */
    private static final String CREATE_TABLE_QUESTION_TRANSLATION =
            DatabaseUtils.createTable(
                    "t_question_translation",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("languageId"),
                    DatabaseUtils.textCanBeNull("text"),
                    DatabaseUtils.textCanBeNull("htmlDescription"),
                    DatabaseUtils.textCanBeNull("detailedDescription"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("surveyQuestionDbId", "t_survey_question"));

    /**
     * Stores one selectable answer of a question. t_translation and t_answer_notify link to it
     * through closedAnswerDbId. nextSurveyQuestionId and nextSectionId are plain nullable ints, so
     * a null means no value was stored, and a non-null value is never checked for a matching row.
     */
    private static final String CREATE_TABLE_CLOSED_ANSWER =
            DatabaseUtils.createTable(
                    "t_closed_answer",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("id"),
                    DatabaseUtils.intNotNull("orderNo"),
                    DatabaseUtils.intCanBeNull("nextSurveyQuestionId"),
                    DatabaseUtils.intCanBeNull("x"),
                    DatabaseUtils.intCanBeNull("y"),
                    DatabaseUtils.intCanBeNull("width"),
                    DatabaseUtils.intCanBeNull("height"),
                    DatabaseUtils.intNotNull("answerId"),
                    DatabaseUtils.intCanBeNull("groupId"),
                    DatabaseUtils.textCanBeNull("pictureFileName"),
                    DatabaseUtils.textCanBeNull("emoticonFileName"),
                    DatabaseUtils.booleanCanBeNull("isCommentAnswer"),
                    DatabaseUtils.realCanBeNull("weight"),
                    DatabaseUtils.intCanBeNull("nextSectionId"),
                    DatabaseUtils.booleanNotNull("hasNotify"),
                    DatabaseUtils.intCanBeNull("fsPictureFilename"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("surveyQuestionDbId", "t_survey_question"));

    /**
     * Holds per-language names for a closed answer. The description column is declared through
     * intCanBeNull, while name uses a text helper.
     */
    private static final String CREATE_TABLE_TRANSLATION =
            DatabaseUtils.createTable(
                    "t_translation",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("languageId"),
                    DatabaseUtils.textCanBeNull("name"),
                    DatabaseUtils.intCanBeNull("description"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("closedAnswerDbId", "t_closed_answer"));

    /**
     * Each row belongs to a t_closed_answer row. t_notify_pda and t_survey_question_item_id point
     * here through cascading links. t_notify_email and t_notify_sms also have a column named
     * answerNotifyDbId, but only as a plain real value, so deleting an answer-notify row does not
     * remove their rows.
     */
    private static final String CREATE_TABLE_ANSWER_NOTIFY =
            DatabaseUtils.createTable(
                    "t_answer_notify",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.textCanBeNull("template"),
                    DatabaseUtils.realNotNull("surveyQuestionId"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("closedAnswerDbId", "t_closed_answer"));

    /**
     * Has no foreign key at all. Both answerNotifyDbId and surveyQuestionDbId are nullable real
     * columns, so a row can carry either link, both or neither, and neither link is enforced. Rows
     * here leave only when the table is dropped or the code deletes them directly.
     */
    private static final String CREATE_TABLE_NOTIFY_EMAIL =
            DatabaseUtils.createTable(
                    "t_notify_email",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.textCanBeNull("email"),
                    DatabaseUtils.realCanBeNull("answerNotifyDbId"),
                    DatabaseUtils.realCanBeNull("surveyQuestionDbId"));

    /**
     * The only notify table with a cascading link to t_answer_notify; pagerNo is declared through
     * intNotNull.
     */
    private static final String CREATE_TABLE_NOTIFY_PDA =
            DatabaseUtils.createTable(
                    "t_notify_pda",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("pagerNo"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("answerNotifyDbId", "t_answer_notify"));

    /**
     * Same shape as t_notify_email, with phoneNo in place of email. The two link columns are
     * nullable reals, not foreign keys, so no cascade from a question or an answer notify reaches
     * these rows.
     */
    private static final String CREATE_TABLE_NOTIFY_SMS =
            DatabaseUtils.createTable(
                    "t_notify_sms",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.textCanBeNull("phoneNo"),
                    DatabaseUtils.realCanBeNull("answerNotifyDbId"),
                    DatabaseUtils.realCanBeNull("surveyQuestionDbId"));

    /**
     * Stores sub-questions of a t_survey_question row. t_sub_question_translation and
     * t_step_to_success link to it through subQuestionDbId. factor is declared through realNotNull
     * and isCritical through intNotNull, so both appear on every row.
     */
    private static final String CREATE_TABLE_SUB_QUESTION =
            DatabaseUtils.createTable(
                    "t_sub_question",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("id"),
                    DatabaseUtils.intNotNull("orderNo"),
                    DatabaseUtils.booleanNotNull("required"),
                    DatabaseUtils.intCanBeNull("isCommentQuestionItem"),
                    DatabaseUtils.intNotNull("questionItemId"),
                    DatabaseUtils.intNotNull("isCritical"),
                    DatabaseUtils.realNotNull("factor"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("surveyQuestionDbId", "t_survey_question"));

    /**
     * Holds per-language text for a sub-question, keyed by languageId, which is not checked
     * against t_language.
     */
    private static final String CREATE_TABLE_SUB_QUESTION_TRANSLATION =
            DatabaseUtils.createTable(
                    "t_sub_question_translation",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("languageId"),
                    DatabaseUtils.textCanBeNull("text"),
                    DatabaseUtils.textCanBeNull("detailedDescription"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("subQuestionDbId", "t_sub_question"));

    /**
     * One of five tables with a modified flag: t_languages, t_surveys, t_validation_tables,
     * t_tag_validation_collection and t_sections. This one links to t_get_tray_data_response
     * through getTrayDataResponseDbId and is the parent of t_validation_table.
     */
    private static final String CREATE_TABLE_VALIDATION_TABLES =
            DatabaseUtils.createTable(
                    "t_validation_tables",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.booleanNotNull("modified"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("getTrayDataResponseDbId", "t_get_tray_data_response"));

    /**
     * Holds only a key, an id and the link to t_validation_tables; its entries live in
     * t_validation_table_item.
     */
    private static final String CREATE_TABLE_VALIDATION_TABLE =
            DatabaseUtils.createTable(
                    "t_validation_table",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("id"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("validationTablesDbId", "t_validation_tables"));

    /**
     * Holds the value, name and image file name entries of one validation table, linked through
     * validationTableDbId, so deleting a t_validation_table row removes its items when foreign
     * keys are on.
     */
    private static final String CREATE_TABLE_VALIDATION_TABLE_ITEM = DatabaseUtils.createTable(
            "t_validation_table_item",
            DatabaseUtils.intPrimaryKey(),
            DatabaseUtils.intNotNull("id"),
            DatabaseUtils.textCanBeNull("value"),
            DatabaseUtils.textCanBeNull("name"),
            DatabaseUtils.textCanBeNull("imageFileName"),
            DatabaseUtils.foreignKeyOnDeleteCascade("validationTableDbId", "t_validation_table"));

    /**
     * Hangs off t_guid_location and is the parent of t_response_object through
     * multipleResponseDbId, so dropping or deleting a guid-location link reaches every stored
     * response beneath it.
     */
    private static final String CREATE_TABLE_MULTIPLE_RESPONSE =
            DatabaseUtils.createTable(
                    "t_multiple_response",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.textCanBeNull("serialNo"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("guidLocationDbId", "t_guid_location"));

    /**
     * Holds one response record. date, endDate and pauseDate use int helpers, while
     * t_statistics_collected declares its date through dateTimeNotNull, so code that compares the
     * two must convert between them. pagesHistory and usedVoucherIds are text, so their encoding
     * is set by the writing code. t_response_item links here, and t_response_item_file does as
     * well through responseObjectDbId.
     */
    private static final String CREATE_TABLE_RESPONSE_OBJECT =
            DatabaseUtils.createTable(
                    "t_response_object",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("date"),
                    DatabaseUtils.intNotNull("endDate"),
                    DatabaseUtils.intNotNull("languageId"),
                    DatabaseUtils.intNotNull("surveyId"),
                    DatabaseUtils.textCanBeNull("guid"),
                    DatabaseUtils.intNotNull("surveyLocationId"),
                    DatabaseUtils.intCanBeNull("responseId"),
                    DatabaseUtils.booleanCanBeNull("sent"),
                    DatabaseUtils.intNotNull("partiallyCompleted"),
                    DatabaseUtils.textCanBeNull("pagesHistory"),
                    DatabaseUtils.intCanBeNull("surveyCancelled"),
                    DatabaseUtils.textCanBeNull("usedVoucherIds"),
                    DatabaseUtils.intCanBeNull("taskId"),
                    DatabaseUtils.textCanBeNull("eBillEmailAddress"),
                    DatabaseUtils.intCanBeNull("durationInSeconds"),
                    DatabaseUtils.intCanBeNull("pauseDate"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("multipleResponseDbId", "t_multiple_response"));

    /**
     * Holds one answer entry of a response. Question, answer, sub-question and validation-item ids
     * are plain columns, so an entry keeps its values even after the survey tables are rebuilt.
     * itemDate and voucherId use real helpers, unlike the int dates of t_response_object.
     */
    private static final String CREATE_TABLE_RESPONSE_ITEM =
            DatabaseUtils.createTable(
                    "t_response_item",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.booleanNotNull("skipped"),
                    DatabaseUtils.intCanBeNull("subQuestionId"),
                    DatabaseUtils.intCanBeNull("closedAnswerId"),
                    DatabaseUtils.intNotNull("surveyQuestionId"),
                    DatabaseUtils.intCanBeNull("validationItemId"),
                    DatabaseUtils.textCanBeNull("openQuestionAnswer"),
                    DatabaseUtils.intNotNull("questionToAnswerTime"),
                    DatabaseUtils.intCanBeNull("startPromptResponse"),
                    DatabaseUtils.intCanBeNull("itemType"),
                    DatabaseUtils.realCanBeNull("itemDate"),
                    DatabaseUtils.intCanBeNull("questionType"),
                    DatabaseUtils.textCanBeNull("responseTaskGUID"),
                    DatabaseUtils.realCanBeNull("voucherId"),
                    DatabaseUtils.textCanBeNull("validateValue"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("responseObjectDbId", "t_response_object"));

    /**
     * Holds a single delta value per row, linked to a t_guid_location row through
     * guidLocationDbId.
     */
    private static final String CREATE_TABLE_STATISTICS =
            DatabaseUtils.createTable(
                    "t_statistics",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("delta"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("guidLocationDbId", "t_guid_location"));

    /**
     * The hub for downloaded data. It hangs off t_guid_location, and eight tables link to it:
     * t_social_media, t_tag_validation_collection, t_languages, t_surveys, t_survey_header,
     * t_validation_tables, t_multiple_surveys and t_configuration. These eight use three link
     * names: getTrayDataDbId, getTrayDataResponseDbId and surveysDbId. With foreign keys on,
     * deleting one row here empties all eight subtrees for that row.
     */
    private static final String CREATE_TABLE_GET_TRAY_DATA_RESPONSE =
            DatabaseUtils.createTable(
                    "t_get_tray_data_response",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("localCurrentTime"),
                    DatabaseUtils.intNotNull("timestamp"),
                    DatabaseUtils.textCanBeNull("localCurrentTimeString"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("guidLocationDbId", "t_guid_location"));

    /**
     * A root table with no foreign key. Its rows are reached by t_guid_location through guidDbId,
     * so deleting a row here cascades down through every guid-location subtree.
     */
    private static final String CREATE_TABLE_GUID =
            DatabaseUtils.createTable(
                    "t_guid",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.textCanBeNull("guid"),
                    DatabaseUtils.textCanBeNull("accountName"),
                    DatabaseUtils.textCanBeNull("accountGuid"));

    /**
     * guidDbId is a plain intNotNull column, not a foreign key, so deleting a t_guid row does not
     * remove locations. Only the t_guid_location link and its subtree cascade away.
     */
    private static final String CREATE_TABLE_LOCATION =
            DatabaseUtils.createTable(
                    "t_location",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("locationId"),
                    DatabaseUtils.textCanBeNull("locationName"),
                    DatabaseUtils.intNotNull("guidDbId"),
                    DatabaseUtils.intNotNull("surveyMode"));

    /**
     * Join table between t_guid and t_location, built with twoForeignKeysOnDeleteCascade. Deleting
     * a row from either parent removes the link and, when foreign keys are on, everything beneath
     * it: t_get_tray_data_response, t_multiple_response, t_statistics, t_statistics_collected and
     * t_various_statistics.
     */
    private static final String CREATE_TABLE_GUID_LOCATION =
            DatabaseUtils.createTable(
                    "t_guid_location",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.twoForeignKeysOnDeleteCascade("guidDbId", "locationDbId", "t_guid", "t_location"));

    /**
     * Parent of t_tag_validation through tagValidationCollectionDbId; its own link to
     * t_get_tray_data_response is spelled getTrayDataDbId, as in t_languages and t_social_media.
     */
    private static final String CREATE_TABLE_TAG_VALIDATION_COLLECTION =
            DatabaseUtils.createTable(
                    "t_tag_validation_collection",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.booleanNotNull("modified"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("getTrayDataDbId", "t_get_tray_data_response"));

    /**
     * Each row has an id, a name and a keyboardType. t_tag_validation_expression and
     * t_tag_validation_auto_correction both link here through tagValidationDbId, so deleting a tag
     * validation drops its expressions and corrections together.
     */
    private static final String CREATE_TABLE_TAG_VALIDATION =
            DatabaseUtils.createTable(
                    "t_tag_validation",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("id"),
                    DatabaseUtils.textCanBeNull("name"),
                    DatabaseUtils.intNotNull("keyboardType"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("tagValidationCollectionDbId", "t_tag_validation_collection"));

    /**
     * regex is stored as plain text; the schema does not check that it is a valid pattern.
     */
    private static final String CREATE_TABLE_TAG_VALIDATION_EXPRESSION = DatabaseUtils.createTable(
            "t_tag_validation_expression",
            DatabaseUtils.intPrimaryKey(),
            DatabaseUtils.intNotNull("id"),
            DatabaseUtils.textCanBeNull("regex"),
            DatabaseUtils.foreignKeyOnDeleteCascade("tagValidationDbId", "t_tag_validation"));

    /**
     * Holds text and replacement pairs for one tag validation; both columns are nullable text.
     */
    private static final String CREATE_TABLE_TAG_VALIDATION_AUTO_CORRECTION =
            DatabaseUtils.createTable(
                    "t_tag_validation_auto_correction",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("id"),
                    DatabaseUtils.textCanBeNull("text"),
                    DatabaseUtils.textCanBeNull("replacement"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("tagValidationDbId", "t_tag_validation"));

    /**
     * Sits between t_survey and t_section, linked through surveyDbId; it holds only the modified
     * flag beyond its key.
     */
    private static final String CREATE_TABLE_SECTIONS =
            DatabaseUtils.createTable(
                    "t_sections",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.booleanNotNull("modified"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("surveyDbId", "t_survey"));

    /**
     * Holds one survey section, linked to t_sections through sectionsDbId. t_section_language
     * links here, and so do t_style_background and t_style_logo, through sectionDbId.
     * nextSectionId is a plain nullable int, so the section order it describes is not checked by
     * the schema.
     */
    private static final String CREATE_TABLE_SECTION =
            DatabaseUtils.createTable(
                    "t_section",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("id"),
                    DatabaseUtils.textCanBeNull("url"),
                    DatabaseUtils.intNotNull("isNumbered"),
                    DatabaseUtils.intNotNull("sectionType"),
                    DatabaseUtils.textCanBeNull("fileName"),
                    DatabaseUtils.realCanBeNull("fileWidth"),
                    DatabaseUtils.intCanBeNull("autoConfirm"),
                    DatabaseUtils.realCanBeNull("fileTopMargin"),
                    DatabaseUtils.intCanBeNull("isSpecialStyleDefinition"),
                    DatabaseUtils.textCanBeNull("beforeFileName"),
                    DatabaseUtils.textCanBeNull("afterFileName"),
                    DatabaseUtils.intCanBeNull("orderNo"),
                    DatabaseUtils.intCanBeNull("nextSectionId"),
                    DatabaseUtils.intCanBeNull("hidden"),
                    DatabaseUtils.intCanBeNull("isRandom"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("sectionsDbId", "t_sections"));

    /**
     * Holds a per-language section name and message, linked to t_section.
     */
    private static final String CREATE_TABLE_SECTION_LANGUAGE =
            DatabaseUtils.createTable(
                    "t_section_language",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.textCanBeNull("name"),
                    DatabaseUtils.textCanBeNull("message"),
                    DatabaseUtils.intNotNull("languageId"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("sectionDbId", "t_section"));

    /**
     * Links to t_survey through surveyDbId. Seven style tables point to it through
     * surveyStyleDbId: background, button, progress bar, section, logo, working space and
     * question. Deleting a survey style therefore removes its whole look when foreign keys are on.
     */
    private static final String CREATE_TABLE_SURVEY_STYLE =
            DatabaseUtils.createTable(
                    "t_survey_style",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("id"),
                    DatabaseUtils.intNotNull("orientation"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("surveyDbId", "t_survey"));

    /**
     * Uses twoForeignKeysNullOnDeleteCascade, not the twoForeignKeysOnDeleteCascade used by
     * t_guid_location. The same helper is used by t_style_logo and t_response_item_file, and here
     * ties a background row to t_section through sectionDbId and to t_survey_style through
     * surveyStyleDbId.
     */
    private static final String CREATE_TABLE_STYLE_BACKGROUND =
            DatabaseUtils.createTable(
                    "t_style_background",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("type"),
                    DatabaseUtils.textCanBeNull("picture"),
                    DatabaseUtils.textCanBeNull("solidColor"),
                    DatabaseUtils.intCanBeNull("pictureLayout"),
                    DatabaseUtils.twoForeignKeysNullOnDeleteCascade("sectionDbId", "surveyStyleDbId", "t_section", "t_survey_style"));

    /**
     * Holds button styling for one survey style. pageListButtonWidth and
     * pageListButtonPaddingHeight use realNotNull, while the other size columns are nullable
     * reals.
     */
    private static final String CREATE_TABLE_STYLE_BUTTON =
            DatabaseUtils.createTable(
                    "t_style_button",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("layout"),
                    DatabaseUtils.intNotNull("location"),
                    DatabaseUtils.textCanBeNull("textColor"),
                    DatabaseUtils.realCanBeNull("heightP"),
                    DatabaseUtils.textCanBeNull("buttonFont"),
                    DatabaseUtils.intNotNull("freezeButtons"),
                    DatabaseUtils.realCanBeNull("paddingWidth"),
                    DatabaseUtils.realCanBeNull("paddingHeight"),
                    DatabaseUtils.textCanBeNull("backgroundColor"),
                    DatabaseUtils.textCanBeNull("backgroundPicture"),
                    DatabaseUtils.realNotNull("pageListButtonWidth"),
                    DatabaseUtils.realNotNull("pageListButtonPaddingHeight"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("surveyStyleDbId", "t_survey_style"));

    /**
     * Progress bar styling, linked to t_survey_style. width and visible are required; layout and
     * the colour and font columns may be null.
     */
    private static final String CREATE_TABLE_STYLE_PROGRESS_BAR =
            DatabaseUtils.createTable(
                    "t_style_progress_bar",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.realNotNull("width"),
                    DatabaseUtils.textCanBeNull("font"),
                    DatabaseUtils.intCanBeNull("layout"),
                    DatabaseUtils.booleanNotNull("visible"),
                    DatabaseUtils.realCanBeNull("heightP"),
                    DatabaseUtils.textCanBeNull("barColor"),
                    DatabaseUtils.textCanBeNull("fontColor"),
                    DatabaseUtils.textCanBeNull("frameColor"),
                    DatabaseUtils.textCanBeNull("backgroundColor"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("surveyStyleDbId", "t_survey_style"));

    /**
     * Section header styling, linked to t_survey_style. height, textAlign, visible and
     * freezeScrolling are required.
     */
    private static final String CREATE_TABLE_STYLE_SECTION =
            DatabaseUtils.createTable(
                    "t_style_section",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.textCanBeNull("font"),
                    DatabaseUtils.intNotNull("height"),
                    DatabaseUtils.intNotNull("textAlign"),
                    DatabaseUtils.booleanNotNull("visible"),
                    DatabaseUtils.textCanBeNull("textColor"),
                    DatabaseUtils.realCanBeNull("fontSizeP"),
                    DatabaseUtils.intNotNull("freezeScrolling"),
                    DatabaseUtils.textCanBeNull("backgroundColor"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("surveyStyleDbId", "t_survey_style"));

    /**
     * Logo placement given as an upper-left and a lower-right corner, all four declared through
     * realNotNull. It links both to t_section and to t_survey_style through the same two-key
     * helper as t_style_background.
     */
    private static final String CREATE_TABLE_STYLE_LOGO =
            DatabaseUtils.createTable(
                    "t_style_logo",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.textCanBeNull("logo"),
                    DatabaseUtils.realNotNull("upperLeftX"),
                    DatabaseUtils.realNotNull("upperLeftY"),
                    DatabaseUtils.realNotNull("lowerRightX"),
                    DatabaseUtils.realNotNull("lowerRightY"),
                    DatabaseUtils.booleanNotNull("visible"),
                    DatabaseUtils.twoForeignKeysNullOnDeleteCascade("sectionDbId", "surveyStyleDbId", "t_section", "t_survey_style"));

    /**
     * Working-area rectangle given by two corners, plus numbering, rounding and transparency
     * settings; linked to t_survey_style.
     */
    private static final String CREATE_TABLE_STYLE_WORKING_SPACE =
            DatabaseUtils.createTable(
                    "t_style_working_space",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.realNotNull("upperLeftX"),
                    DatabaseUtils.realNotNull("upperLeftY"),
                    DatabaseUtils.realNotNull("lowerRightX"),
                    DatabaseUtils.realNotNull("lowerRightY"),
                    DatabaseUtils.intNotNull("roundedEdges"),
                    DatabaseUtils.intNotNull("transparency"),
                    DatabaseUtils.intNotNull("questionNumbering"),
                    DatabaseUtils.textCanBeNull("backgroundColor"),
                    DatabaseUtils.intNotNull("subQuestionNumbering"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("surveyStyleDbId", "t_survey_style"));

    /**
     * The widest style table: fonts, colours and size percentages for questions, answers, errors,
     * buttons and the eMenu description. Only buttonLayout and subQuestionTextAlign are required;
     * every other column may be null.
     */
    private static final String CREATE_TABLE_STYLE_QUESTION =
            DatabaseUtils.createTable(
                    "t_style_question",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.textCanBeNull("errorFont"),
                    DatabaseUtils.intNotNull("buttonLayout"),
                    DatabaseUtils.textCanBeNull("answerFont"),
                    DatabaseUtils.textCanBeNull("questionFont"),
                    DatabaseUtils.textCanBeNull("errorFontColor"),
                    DatabaseUtils.realCanBeNull("answerSpacingP"),
                    DatabaseUtils.textCanBeNull("answerFontColor"),
                    DatabaseUtils.realCanBeNull("errorFontSizeP"),
                    DatabaseUtils.textCanBeNull("buttonTextColor"),
                    DatabaseUtils.textCanBeNull("answerGroupFont"),
                    DatabaseUtils.realCanBeNull("answerFontSizeP"),
                    DatabaseUtils.realCanBeNull("answerMarginLeft"),
                    DatabaseUtils.realCanBeNull("questionSpacingP"),
                    DatabaseUtils.textCanBeNull("questionFontColor"),
                    DatabaseUtils.realCanBeNull("questionFontSizeP"),
                    DatabaseUtils.intNotNull("subQuestionTextAlign"),
                    DatabaseUtils.intCanBeNull("answerGroupTextAlign"),
                    DatabaseUtils.textCanBeNull("buttonBackgroundColor"),
                    DatabaseUtils.realCanBeNull("answerGroupFontSizeP"),
                    DatabaseUtils.textCanBeNull("buttonTextColorSelected"),
                    DatabaseUtils.textCanBeNull("buttonBackgroundColorSelected"),
                    DatabaseUtils.textCanBeNull("eMenuDescFont"),
                    DatabaseUtils.realCanBeNull("eMenuDescFontSizeP"),
                    DatabaseUtils.textCanBeNull("eMenuDescFontColor"),
                    DatabaseUtils.intCanBeNull("answerGraphicTransparency"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("surveyStyleDbId", "t_survey_style"));

    /**
     * Per-language comment text for a t_survey_question row, linked through surveyQuestionDbId.
     */
    private static final String CREATE_TABLE_SURVEY_QUESTION_COMMENT_LANGUAGE =
            DatabaseUtils.createTable(
                    "t_survey_question_comment_language",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.textCanBeNull("text"),
                    DatabaseUtils.intNotNull("languageId"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("surveyQuestionDbId", "t_survey_question"));

    /**
     * responseObjectDbId is a nullable plain int, not a foreign key, so a statistics row survives
     * deletion of its response object. It also stores responseObjectGuid as text. The only
     * cascading link goes to t_guid_location.
     */
    private static final String CREATE_TABLE_STATISTICS_COLLECTED =
            DatabaseUtils.createTable(
                    "t_statistics_collected",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.dateTimeNotNull("date"),
                    DatabaseUtils.intNotNull("surveyId"),
                    DatabaseUtils.booleanNotNull("completed"),
                    DatabaseUtils.intNotNull("partiallyCompleted"),
                    DatabaseUtils.intCanBeNull("responseObjectDbId"),
                    DatabaseUtils.intNotNull("auditStatus"),
                    DatabaseUtils.textCanBeNull("responseObjectGuid"),
                    DatabaseUtils.intCanBeNull("taskId"),
                    DatabaseUtils.booleanCanBeNull("isAudit"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("guidLocationDbId", "t_guid_location"));

    /**
     * Parent of t_single_statistics through variousStatisticsDbId; it links up to t_guid_location.
     */
    private static final String CREATE_TABLE_VARIOUS_STATISTICS =
            DatabaseUtils.createTable(
                    "t_various_statistics",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("variousStatisticsType"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("guidLocationDbId", "t_guid_location"));

    /**
     * Each row holds a count, a textual timeInterval and a singleStatisticsType, and belongs to
     * one t_various_statistics row.
     */
    private static final String CREATE_TABLE_SINGLE_STATISTICS =
            DatabaseUtils.createTable(
                    "t_single_statistics",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("count"),
                    DatabaseUtils.textCanBeNull("timeInterval"),
                    DatabaseUtils.intNotNull("singleStatisticsType"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("variousStatisticsDbId", "t_various_statistics"));

    /**
     * Twitter and Facebook settings, linked to t_get_tray_data_response through getTrayDataDbId.
     * Every data column is nullable.
     */
    private static final String CREATE_TABLE_SOCIAL_MEDIA =
            DatabaseUtils.createTable(
                    "t_social_media",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intCanBeNull("twitterMode"),
                    DatabaseUtils.intCanBeNull("facebookMode"),
                    DatabaseUtils.textCanBeNull("twitterLogin"),
                    DatabaseUtils.intCanBeNull("twitterStatus"),
                    DatabaseUtils.intCanBeNull("facebookStatus"),
                    DatabaseUtils.textCanBeNull("twitterPostId"),
                    DatabaseUtils.textCanBeNull("facebookPageId"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("getTrayDataDbId", "t_get_tray_data_response"));

    /**
     * Groups questions of a survey. id and type are nullable, and items link here through
     * surveyQuestionGroupDbId.
     */
    private static final String CREATE_TABLE_SURVEY_QUESTION_GROUP =
            DatabaseUtils.createTable(
                    "t_survey_question_group",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intCanBeNull("id"),
                    DatabaseUtils.intCanBeNull("type"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("surveyDbId", "t_survey"));

    /**
     * surveyQuestionId is a plain nullable int, so a group item keeps pointing at a question id
     * even when no such question row exists.
     */
    private static final String CREATE_TABLE_SURVEY_QUESTION_GROUP_ITEM =
            DatabaseUtils.createTable(
                    "t_survey_question_group_item",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intCanBeNull("id"),
                    DatabaseUtils.intCanBeNull("type"),
                    DatabaseUtils.intCanBeNull("surveyQuestionId"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("surveyQuestionGroupDbId", "t_survey_question_group"));

    /**
     * A file row can belong to a response item, a response object or both, through
     * responseItemDbId and responseObjectDbId, using the same two-key helper as the style tables.
     */
    private static final String CREATE_TABLE_RESPONSE_ITEM_FILE =
            DatabaseUtils.createTable(
                    "t_response_item_file",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.textCanBeNull("fileName"),
                    DatabaseUtils.twoForeignKeysNullOnDeleteCascade("responseItemDbId", "responseObjectDbId", "t_response_item", "t_response_object"));

    /**
     * Stores file names for one t_task row, linked through taskDbId.
     */
    private static final String CREATE_TABLE_TASK_FILE = DatabaseUtils.createTable(
            "t_task_file",
            DatabaseUtils.intPrimaryKey(),
            DatabaseUtils.textCanBeNull("fileName"),
            DatabaseUtils.foreignKeyOnDeleteCascade("taskDbId", "t_task"));

    /**
     * Holds surveyQuestionItemId values for one t_answer_notify row; deleting that notify row
     * cascades here when foreign keys are on.
     */
    private static final String CREATE_TABLE_SURVEY_QUESTION_ITEM_ID = DatabaseUtils.createTable(
            "t_survey_question_item_id",
            DatabaseUtils.intPrimaryKey(),
            DatabaseUtils.intCanBeNull("surveyQuestionItemId"),
            DatabaseUtils.foreignKeyOnDeleteCascade("answerNotifyDbId", "t_answer_notify"));

    /**
     * Named, coloured groups of closed answers for one question;
     * t_survey_question_closed_answer_group_lang links here.
     */
    private static final String CREATE_TABLE_SURVEY_QUESTION_CLOSED_ANSWER_GROUP =
            DatabaseUtils.createTable(
                    "t_survey_question_closed_answer_group",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intCanBeNull("id"),
                    DatabaseUtils.textCanBeNull("name"),
                    DatabaseUtils.textCanBeNull("color"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("surveyQuestionDbId", "t_survey_question"));

    /**
     * Per-language text for an answer group; id and languageId are both nullable here.
     */
    private static final String CREATE_TABLE_SURVEY_QUESTION_CLOSED_ANSWER_GROUP_LANG =
            DatabaseUtils.createTable(
                    "t_survey_question_closed_answer_group_lang",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intCanBeNull("id"),
                    DatabaseUtils.textCanBeNull("text"),
                    DatabaseUtils.intCanBeNull("languageId"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("surveyQuestionClosedAnswerGroupDbId", "t_survey_question_closed_answer_group"));

    /**
     * Holds one survey button of a multiple-surveys screen, with real x, y, width and height.
     * surveyId is a plain int, so it is not checked against t_survey rows.
     */
    private static final String CREATE_TABLE_MULTIPLE_SURVEY =
            DatabaseUtils.createTable(
                    "t_multiple_survey",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("surveyId"),
                    DatabaseUtils.realNotNull("x"),
                    DatabaseUtils.realNotNull("y"),
                    DatabaseUtils.realNotNull("width"),
                    DatabaseUtils.realNotNull("height"),
                    DatabaseUtils.textCanBeNull("buttonFileId"),
                    DatabaseUtils.intNotNull("isBackOnFirstPageEnabled"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("multipleSurveysDbId", "t_multiple_surveys"));

    /**
     * Holds actions on a multiple-surveys screen, shaped like t_multiple_survey but with a type in
     * place of surveyId. t_task_status_icon links here through multipleSurveyActionDbId.
     */
    private static final String CREATE_TABLE_MULTIPLE_SURVEY_ACTION =
            DatabaseUtils.createTable(
                    "t_multiple_survey_action",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("type"),
                    DatabaseUtils.realNotNull("x"),
                    DatabaseUtils.realNotNull("y"),
                    DatabaseUtils.realNotNull("width"),
                    DatabaseUtils.realNotNull("height"),
                    DatabaseUtils.textCanBeNull("fileId"),
                    DatabaseUtils.intNotNull("backOnFirstPageEnabled"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("multipleSurveysDbId", "t_multiple_surveys"));

    /**
     * Hangs off t_get_tray_data_response, and both t_multiple_survey and t_multiple_survey_action
     * link here through multipleSurveysDbId. fontSize and showLastSurveys are the only nullable
     * ints.
     */
    private static final String CREATE_TABLE_MULTIPLE_SURVEYS =
            DatabaseUtils.createTable(
                    "t_multiple_surveys",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("id"),
                    DatabaseUtils.textCanBeNull("name"),
                    DatabaseUtils.intNotNull("roundedEdges"),
                    DatabaseUtils.textCanBeNull("backgroundColor"),
                    DatabaseUtils.textCanBeNull("backgroundFileId"),
                    DatabaseUtils.intNotNull("backgroundLayout"),
                    DatabaseUtils.textCanBeNull("password"),
                    DatabaseUtils.intNotNull("isAutoOpen"),
                    DatabaseUtils.intNotNull("promptLocation"),
                    DatabaseUtils.intNotNull("orientation"),
                    DatabaseUtils.intNotNull("surveyMode"),
                    DatabaseUtils.textCanBeNull("buttonColor"),
                    DatabaseUtils.textCanBeNull("fontColor"),
                    DatabaseUtils.textCanBeNull("font"),
                    DatabaseUtils.intCanBeNull("fontSize"),
                    DatabaseUtils.intCanBeNull("showLastSurveys"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("getTrayDataResponseDbId", "t_get_tray_data_response"));

    /**
     * Holds text items for one t_sub_question row, linked through subQuestionDbId.
     */
    private static final String CREATE_TABLE_STEP_TO_SUCCESS =
            DatabaseUtils.createTable(
                    "t_step_to_success",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("id"),
                    DatabaseUtils.textCanBeNull("text"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("subQuestionDbId", "t_sub_question"));

    /**
     * Links to t_task through taskDbId. questionItemId and languageId are plain nullable ints;
     * addToList is required.
     */
    private static final String CREATE_TABLE_TASK_STEP_TO_SUCCESS =
            DatabaseUtils.createTable(
                    "t_task_step_to_success",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intCanBeNull("id"),
                    DatabaseUtils.textCanBeNull("text"),
                    DatabaseUtils.booleanNotNull("addToList"),
                    DatabaseUtils.intCanBeNull("questionItemId"),
                    DatabaseUtils.intCanBeNull("languageId"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("taskDbId", "t_task"));

    /**
     * Users attached to a task, holding login, email and mobilePhone text, linked through
     * taskDbId.
     */
    private static final String CREATE_TABLE_TASK_USER =
            DatabaseUtils.createTable(
                    "t_task_user",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intCanBeNull("id"),
                    DatabaseUtils.textCanBeNull("login"),
                    DatabaseUtils.textCanBeNull("email"),
                    DatabaseUtils.textCanBeNull("mobilePhone"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("taskDbId", "t_task"));

    /**
     * Has no foreign key, so no cascade from survey or account data removes tasks. Three tables
     * link to it through taskDbId: t_task_user, t_task_step_to_success and t_task_file. deadline
     * is text, so any date format it holds is set by the writing code.
     */
    private static final String CREATE_TABLE_TASK =
            DatabaseUtils.createTable(
                    "t_task",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intCanBeNull("id"),
                    DatabaseUtils.textCanBeNull("deadline"),
                    DatabaseUtils.intNotNull("status"),
                    DatabaseUtils.textCanBeNull("description"),
                    DatabaseUtils.textCanBeNull("guid"),
                    DatabaseUtils.textCanBeNull("responseGuid"),
                    DatabaseUtils.intCanBeNull("auditorId"),
                    DatabaseUtils.intCanBeNull("auditId"),
                    DatabaseUtils.intCanBeNull("isImmediate"),
                    DatabaseUtils.intCanBeNull("surveyLocationId"),
                    DatabaseUtils.intCanBeNull("surveySectionId"),
                    DatabaseUtils.textCanBeNull("internalImprovement"),
                    DatabaseUtils.textCanBeNull("questionRescue"));

    /**
     * Holds a template with an optional minValue and maxValue range for one question, linked
     * through surveyQuestionDbId; type and surveyQuestionId are required.
     */
    private static final String CREATE_TABLE_NOTIFY_DEF_OPEN =
            DatabaseUtils.createTable(
                    "t_notify_def_open",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.textCanBeNull("template"),
                    DatabaseUtils.realCanBeNull("minValue"),
                    DatabaseUtils.realCanBeNull("maxValue"),
                    DatabaseUtils.realNotNull("surveyQuestionId"),
                    DatabaseUtils.intNotNull("type"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("surveyQuestionDbId", "t_survey_question"));

    /**
     * Holds feature switches and countryId for one tray data response; both boolean columns may be
     * null, so readers must handle a missing value.
     */
    private static final String CREATE_TABLE_CONFIGURATION =
            DatabaseUtils.createTable(
                    "t_configuration",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.booleanCanBeNull("isAuditsEnabled"),
                    DatabaseUtils.booleanCanBeNull("isSurveysEnabled"),
                    DatabaseUtils.intCanBeNull("countryId"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("getTrayDataResponseDbId", "t_get_tray_data_response"));

    /**
     * Has no foreign key. Rows are tied to a question only through the realNotNull questionId
     * value, so rebuilding the survey tables does not touch them.
     */
    private static final String CREATE_TABLE_PROMPT_ANSWER =
            DatabaseUtils.createTable(
                    "t_prompt_answer",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intCanBeNull("promptValidationTableId"),
                    DatabaseUtils.textCanBeNull("answer"),
                    DatabaseUtils.realNotNull("questionId"));

    /**
     * Holds an icon URL for each status value of one multiple-survey action; it is removed with
     * its action when foreign keys are on.
     */
    private static final String CREATE_TABLE_TASK_STATUS_ICON =
            DatabaseUtils.createTable(
                    "t_task_status_icon",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.intNotNull("status"),
                    DatabaseUtils.textCanBeNull("iconUrl"),
                    DatabaseUtils.foreignKeyOnDeleteCascade("multipleSurveyActionDbId", "t_multiple_survey_action"));

    /**
     * Has no foreign key and no table links to it, so clearExternalDataSourceTable can drop and
     * rebuild it alone without touching or cascading into any other table.
     */
    private static final String CREATE_TABLE_EXTERNAL_DATA_SOURCE =
            DatabaseUtils.createTable(
                    "t_external_data_source",
                    DatabaseUtils.intPrimaryKey(),
                    DatabaseUtils.textCanBeNull("defaultAnswer"),
                    DatabaseUtils.textCanBeNull("answerValue"));

    /**
     * Passes null as the cursor factory, so queries get the default cursors. No file is opened
     * here: onCreate, onUpgrade and onOpen run only on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    public DatabaseHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Runs only when the file has no schema yet (user_version 0), inside a transaction that
     * SQLiteOpenHelper opens. If any statement throws, the whole set rolls back, the version stays
     * 0 and the next open tries again. Parents come before children, except that
     * t_style_background and t_style_logo precede t_section, and t_task_step_to_success precedes
     * t_task. SQLite accepts a reference to a table that does not exist yet, and all tables exist
     * once this method returns.
     */
    @Override
    public void onCreate(SQLiteDatabase database)
    {
        Log.i(TAG, "creating database");

        // t_guid and t_location come first because neither references another table, and the join
        // t_guid_location needs both of them.
        database.execSQL(CREATE_TABLE_GUID);
        database.execSQL(CREATE_TABLE_LOCATION);
        database.execSQL(CREATE_TABLE_GUID_LOCATION);
        // Created before all eight tables that link to it, which follow in this method.
        database.execSQL(CREATE_TABLE_GET_TRAY_DATA_RESPONSE);
        database.execSQL(CREATE_TABLE_SOCIAL_MEDIA);
        database.execSQL(CREATE_TABLE_TAG_VALIDATION_COLLECTION);
        database.execSQL(CREATE_TABLE_TAG_VALIDATION);
        database.execSQL(CREATE_TABLE_TAG_VALIDATION_EXPRESSION);
        database.execSQL(CREATE_TABLE_TAG_VALIDATION_AUTO_CORRECTION);
        // Each parent precedes its child here: t_languages before t_language, and t_surveys before
        // t_survey, which every survey content table below needs.
        database.execSQL(CREATE_TABLE_LANGUAGES);
        database.execSQL(CREATE_TABLE_LANGUAGE);
        database.execSQL(CREATE_TABLE_SURVEYS);
        database.execSQL(CREATE_TABLE_SURVEY);
        database.execSQL(CREATE_TABLE_SURVEY_STYLE);
        // t_section does not exist yet at this point. The reference is accepted because SQLite
        // checks the parent only when rows are written, and by then onCreate has finished.
        database.execSQL(CREATE_TABLE_STYLE_BACKGROUND);
        database.execSQL(CREATE_TABLE_STYLE_BUTTON);
        database.execSQL(CREATE_TABLE_STYLE_PROGRESS_BAR);
        database.execSQL(CREATE_TABLE_STYLE_SECTION);
        database.execSQL(CREATE_TABLE_STYLE_LOGO);
        database.execSQL(CREATE_TABLE_STYLE_WORKING_SPACE);
        database.execSQL(CREATE_TABLE_STYLE_QUESTION);
        // The section chain runs t_sections, t_section, t_section_language, matching the order of
        // their links.
        database.execSQL(CREATE_TABLE_SECTIONS);
        database.execSQL(CREATE_TABLE_SECTION);
        database.execSQL(CREATE_TABLE_SECTION_LANGUAGE);
        database.execSQL(CREATE_TABLE_SURVEYS_HEADERS);
        database.execSQL(CREATE_TABLE_SURVEY_LANGUAGE);
        // Created before its six child tables, which all come later in this method, the last being
        // t_notify_def_open.
        database.execSQL(CREATE_TABLE_SURVEY_QUESTION);
        database.execSQL(CREATE_TABLE_SURVEY_QUESTION_CLOSED_ANSWER_GROUP);
        database.execSQL(CREATE_TABLE_SURVEY_QUESTION_CLOSED_ANSWER_GROUP_LANG);
        database.execSQL(CREATE_TABLE_SURVEY_QUESTION_GROUP);
        database.execSQL(CREATE_TABLE_SURVEY_QUESTION_GROUP_ITEM);
        database.execSQL(CREATE_TABLE_SURVEY_QUESTION_COMMENT_LANGUAGE);
        database.execSQL(CREATE_TABLE_QUESTION_TRANSLATION);
        database.execSQL(CREATE_TABLE_CLOSED_ANSWER);
        database.execSQL(CREATE_TABLE_TRANSLATION);
        database.execSQL(CREATE_TABLE_ANSWER_NOTIFY);
        // t_notify_email and t_notify_sms reference nothing, so their place next to the other
        // notify tables is not required by any link.
        database.execSQL(CREATE_TABLE_NOTIFY_EMAIL);
        database.execSQL(CREATE_TABLE_NOTIFY_PDA);
        database.execSQL(CREATE_TABLE_NOTIFY_SMS);
        database.execSQL(CREATE_TABLE_SURVEY_QUESTION_ITEM_ID);
        database.execSQL(CREATE_TABLE_SUB_QUESTION);
        database.execSQL(CREATE_TABLE_SUB_QUESTION_TRANSLATION);
        database.execSQL(CREATE_TABLE_VALIDATION_TABLES);
        database.execSQL(CREATE_TABLE_VALIDATION_TABLE);
        database.execSQL(CREATE_TABLE_VALIDATION_TABLE_ITEM);
        // The response chain runs t_multiple_response, t_response_object, t_response_item, then
        // t_response_item_file, which needs both of the two before it.
        database.execSQL(CREATE_TABLE_MULTIPLE_RESPONSE);
        database.execSQL(CREATE_TABLE_RESPONSE_OBJECT);
        database.execSQL(CREATE_TABLE_RESPONSE_ITEM);
        database.execSQL(CREATE_TABLE_RESPONSE_ITEM_FILE);
        // The four statistics tables all hang off t_guid_location, which already exists;
        // t_various_statistics comes before its child t_single_statistics.
        database.execSQL(CREATE_TABLE_STATISTICS);
        database.execSQL(CREATE_TABLE_STATISTICS_COLLECTED);
        database.execSQL(CREATE_TABLE_VARIOUS_STATISTICS);
        database.execSQL(CREATE_TABLE_SINGLE_STATISTICS);
        database.execSQL(CREATE_TABLE_NOTIFICATION_REQUEST);
        // t_multiple_surveys precedes t_multiple_survey here, but t_multiple_survey_action, also
        // its child, is created near the end.
        database.execSQL(CREATE_TABLE_MULTIPLE_SURVEYS);
        database.execSQL(CREATE_TABLE_MULTIPLE_SURVEY);
        database.execSQL(CREATE_TABLE_STEP_TO_SUCCESS);
        // Precedes t_task, which it references and which is created right after it; SQLite allows
        // this forward reference.
        database.execSQL(CREATE_TABLE_TASK_STEP_TO_SUCCESS);
        database.execSQL(CREATE_TABLE_TASK);
        database.execSQL(CREATE_TABLE_TASK_USER);
        database.execSQL(CREATE_TABLE_TASK_FILE);
        // The remaining tables reference only parents already built, except t_task_status_icon,
        // which follows its parent t_multiple_survey_action.
        database.execSQL(CREATE_TABLE_NOTIFY_DEF_OPEN);
        database.execSQL(CREATE_TABLE_CONFIGURATION);
        database.execSQL(CREATE_TABLE_PROMPT_ANSWER);
        database.execSQL(CREATE_TABLE_MULTIPLE_SURVEY_ACTION);
        database.execSQL(CREATE_TABLE_TASK_STATUS_ICON);
        database.execSQL(CREATE_TABLE_EXTERNAL_DATA_SOURCE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
    {
        // Dropping first gives onCreate an empty schema. dropTableIfExists lets a table that the
        // old schema never had be skipped.
        dropAllTables(database);
        onCreate(database);
    }

    @Override
    public void onOpen(SQLiteDatabase database)
    {
        super.onOpen(database);
        database.execSQL("PRAGMA foreign_keys = ON");
    }

    /**
     * Drops the 67 tables that onCreate creates. It is called only from onUpgrade, where foreign
     * keys are still off, so the order below causes no cascading deletes, unlike the same list in
     * clearTablesInDynamicMode.
     */
    private void dropAllTables(SQLiteDatabase database)
    {
        Log.w(TAG, "dropping all tables");
        // t_multiple_survey goes before its parent t_multiple_surveys, while
        // t_multiple_survey_action, also a child of that parent, is dropped near the end of the
        // list.
        database.execSQL(DatabaseUtils.dropTableIfExists("t_multiple_survey"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_multiple_surveys"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_language"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_languages"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_survey_header"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_survey_language"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_question_translation"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_translation"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_survey_question_item_id"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_notify_email"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_notify_pda"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_notify_sms"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_answer_notify"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_closed_answer"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_sub_question_translation"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_sub_question"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_survey_question_comment_language"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_survey_question_group_item"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_survey_question_group"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_survey_question_closed_answer_group_lang"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_survey_question_closed_answer_group"));
        // The survey content tables go down roughly from leaves to t_survey and t_surveys; because
        // foreign keys are off here, tables that fall outside that order cause no error.
        database.execSQL(DatabaseUtils.dropTableIfExists("t_survey_question"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_section_language"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_section"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_sections"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_style_background"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_style_button"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_style_progress_bar"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_style_section"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_style_logo"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_style_working_space"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_style_question"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_survey_style"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_survey"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_surveys"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_validation_table_item"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_validation_table"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_validation_tables"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_response_item_file"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_response_item"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_response_object"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_multiple_response"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_statistics"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_tag_validation_auto_correction"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_tag_validation_expression"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_tag_validation"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_tag_validation_collection"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_social_media"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_get_tray_data_response"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_statistics_collected"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_single_statistics"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_notification_request"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_various_statistics"));
        // The join t_guid_location goes before its two parents, t_guid and t_location.
        database.execSQL(DatabaseUtils.dropTableIfExists("t_guid_location"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_guid"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_location"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_step_to_success"));
        // t_task is dropped before its children t_task_user, t_task_step_to_success and
        // t_task_file; with foreign keys off, this order only removes the tables.
        database.execSQL(DatabaseUtils.dropTableIfExists("t_task"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_task_user"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_task_step_to_success"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_task_file"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_notify_def_open"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_configuration"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_prompt_answer"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_multiple_survey_action"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_task_status_icon"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_external_data_source"));
    }

    /**
     * Empties t_external_data_source by dropping and recreating it rather than deleting rows,
     * which also resets its columns to the current CREATE_TABLE_EXTERNAL_DATA_SOURCE. If the table
     * is missing, the drop is skipped and the create still builds it. The caller must pass an
     * open, writable database.
     */
    public static void clearExternalDataSourceTable(SQLiteDatabase database)
    {
        database.execSQL(DatabaseUtils.dropTableIfExists("t_external_data_source"));
        database.execSQL(CREATE_TABLE_EXTERNAL_DATA_SOURCE);
    }

    /**
     * Repeats the drop list of dropAllTables and the create list of onCreate on a database the
     * caller already has open, without changing user_version. Nothing here opens a transaction, so
     * unless the caller wraps the call in one, a failure partway leaves some tables dropped and
     * not rebuilt.
     */
    public static void clearTablesInDynamicMode(SQLiteDatabase database)
    {
        // On a connection where onOpen has turned foreign keys on, SQLite runs an implicit DELETE
        // before each DROP TABLE. That DELETE carries out the ON DELETE actions of child tables
        // still present, so the drop order below decides which rows are removed by cascades and
        // which by their own drop.
        database.execSQL(DatabaseUtils.dropTableIfExists("t_multiple_survey"));
        // With foreign keys on, dropping t_multiple_surveys here cascades into
        // t_multiple_survey_action and from there into t_task_status_icon, both still present
        // until the end of the list.
        database.execSQL(DatabaseUtils.dropTableIfExists("t_multiple_surveys"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_language"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_languages"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_survey_header"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_survey_language"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_question_translation"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_translation"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_survey_question_item_id"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_notify_email"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_notify_pda"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_notify_sms"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_answer_notify"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_closed_answer"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_sub_question_translation"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_sub_question"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_survey_question_comment_language"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_survey_question_group_item"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_survey_question_group"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_survey_question_closed_answer_group_lang"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_survey_question_closed_answer_group"));
        // t_survey_question goes before t_notify_def_open, so with foreign keys on, its drop
        // cascades into that child's rows first.
        database.execSQL(DatabaseUtils.dropTableIfExists("t_survey_question"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_section_language"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_section"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_sections"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_style_background"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_style_button"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_style_progress_bar"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_style_section"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_style_logo"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_style_working_space"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_style_question"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_survey_style"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_survey"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_surveys"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_validation_table_item"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_validation_table"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_validation_tables"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_response_item_file"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_response_item"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_response_object"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_multiple_response"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_statistics"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_tag_validation_auto_correction"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_tag_validation_expression"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_tag_validation"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_tag_validation_collection"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_social_media"));
        // t_get_tray_data_response goes before t_configuration, so with foreign keys on,
        // configuration rows are removed by cascade before their own table is dropped.
        database.execSQL(DatabaseUtils.dropTableIfExists("t_get_tray_data_response"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_statistics_collected"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_single_statistics"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_notification_request"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_various_statistics"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_guid_location"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_guid"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_location"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_step_to_success"));
        // t_task goes before t_task_user, t_task_step_to_success and t_task_file; with foreign
        // keys on, their rows are deleted through the cascade before those tables are dropped.
        database.execSQL(DatabaseUtils.dropTableIfExists("t_task"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_task_user"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_task_step_to_success"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_task_file"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_notify_def_open"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_configuration"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_prompt_answer"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_multiple_survey_action"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_task_status_icon"));
        database.execSQL(DatabaseUtils.dropTableIfExists("t_external_data_source"));

        // The tables are recreated in the same order as onCreate, with the same three forward
        // references. Any table added to onCreate must also be added here and to the drop list
        // above, or it is missing or duplicated after this call.
        database.execSQL(CREATE_TABLE_GUID);
        database.execSQL(CREATE_TABLE_LOCATION);
        database.execSQL(CREATE_TABLE_GUID_LOCATION);
        database.execSQL(CREATE_TABLE_GET_TRAY_DATA_RESPONSE);
        database.execSQL(CREATE_TABLE_SOCIAL_MEDIA);
        database.execSQL(CREATE_TABLE_TAG_VALIDATION_COLLECTION);
        database.execSQL(CREATE_TABLE_TAG_VALIDATION);
        database.execSQL(CREATE_TABLE_TAG_VALIDATION_EXPRESSION);
        database.execSQL(CREATE_TABLE_TAG_VALIDATION_AUTO_CORRECTION);
        database.execSQL(CREATE_TABLE_LANGUAGES);
        database.execSQL(CREATE_TABLE_LANGUAGE);
        database.execSQL(CREATE_TABLE_SURVEYS);
        database.execSQL(CREATE_TABLE_SURVEY);
        database.execSQL(CREATE_TABLE_SURVEY_STYLE);
        database.execSQL(CREATE_TABLE_STYLE_BACKGROUND);
        database.execSQL(CREATE_TABLE_STYLE_BUTTON);
        database.execSQL(CREATE_TABLE_STYLE_PROGRESS_BAR);
        database.execSQL(CREATE_TABLE_STYLE_SECTION);
        database.execSQL(CREATE_TABLE_STYLE_LOGO);
        database.execSQL(CREATE_TABLE_STYLE_WORKING_SPACE);
        database.execSQL(CREATE_TABLE_STYLE_QUESTION);
        database.execSQL(CREATE_TABLE_SECTIONS);
        database.execSQL(CREATE_TABLE_SECTION);
        database.execSQL(CREATE_TABLE_SECTION_LANGUAGE);
        database.execSQL(CREATE_TABLE_SURVEYS_HEADERS);
        database.execSQL(CREATE_TABLE_SURVEY_LANGUAGE);
        database.execSQL(CREATE_TABLE_SURVEY_QUESTION);
        database.execSQL(CREATE_TABLE_SURVEY_QUESTION_CLOSED_ANSWER_GROUP);
        database.execSQL(CREATE_TABLE_SURVEY_QUESTION_CLOSED_ANSWER_GROUP_LANG);
        database.execSQL(CREATE_TABLE_SURVEY_QUESTION_GROUP);
        database.execSQL(CREATE_TABLE_SURVEY_QUESTION_GROUP_ITEM);
        database.execSQL(CREATE_TABLE_SURVEY_QUESTION_COMMENT_LANGUAGE);
        database.execSQL(CREATE_TABLE_QUESTION_TRANSLATION);
        database.execSQL(CREATE_TABLE_CLOSED_ANSWER);
        database.execSQL(CREATE_TABLE_TRANSLATION);
        database.execSQL(CREATE_TABLE_ANSWER_NOTIFY);
        database.execSQL(CREATE_TABLE_NOTIFY_EMAIL);
        database.execSQL(CREATE_TABLE_NOTIFY_PDA);
        database.execSQL(CREATE_TABLE_NOTIFY_SMS);
        database.execSQL(CREATE_TABLE_SURVEY_QUESTION_ITEM_ID);
        database.execSQL(CREATE_TABLE_SUB_QUESTION);
        database.execSQL(CREATE_TABLE_SUB_QUESTION_TRANSLATION);
        database.execSQL(CREATE_TABLE_VALIDATION_TABLES);
        database.execSQL(CREATE_TABLE_VALIDATION_TABLE);
        database.execSQL(CREATE_TABLE_VALIDATION_TABLE_ITEM);
        database.execSQL(CREATE_TABLE_MULTIPLE_RESPONSE);
        database.execSQL(CREATE_TABLE_RESPONSE_OBJECT);
        database.execSQL(CREATE_TABLE_RESPONSE_ITEM);
        database.execSQL(CREATE_TABLE_RESPONSE_ITEM_FILE);
        database.execSQL(CREATE_TABLE_STATISTICS);
        database.execSQL(CREATE_TABLE_STATISTICS_COLLECTED);
        database.execSQL(CREATE_TABLE_VARIOUS_STATISTICS);
        database.execSQL(CREATE_TABLE_SINGLE_STATISTICS);
        database.execSQL(CREATE_TABLE_NOTIFICATION_REQUEST);
        database.execSQL(CREATE_TABLE_MULTIPLE_SURVEYS);
        database.execSQL(CREATE_TABLE_MULTIPLE_SURVEY);
        database.execSQL(CREATE_TABLE_STEP_TO_SUCCESS);
        database.execSQL(CREATE_TABLE_TASK_STEP_TO_SUCCESS);
        database.execSQL(CREATE_TABLE_TASK);
        database.execSQL(CREATE_TABLE_TASK_USER);
        database.execSQL(CREATE_TABLE_TASK_FILE);
        database.execSQL(CREATE_TABLE_NOTIFY_DEF_OPEN);
        database.execSQL(CREATE_TABLE_CONFIGURATION);
        database.execSQL(CREATE_TABLE_PROMPT_ANSWER);
        database.execSQL(CREATE_TABLE_MULTIPLE_SURVEY_ACTION);
        database.execSQL(CREATE_TABLE_TASK_STATUS_ICON);
        // t_external_data_source is rebuilt last, so this method also empties it, just as
        // clearExternalDataSourceTable does.
        database.execSQL(CREATE_TABLE_EXTERNAL_DATA_SOURCE);
    }
}
