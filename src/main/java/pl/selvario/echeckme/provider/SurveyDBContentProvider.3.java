package pl.selvario.echeckme.provider;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import pl.selvario.echeckme.database.model.webservice.NotifyDefOpen;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.SectionLanguage;
import pl.selvario.echeckme.database.model.webservice.Sections;
import pl.selvario.echeckme.database.model.webservice.StyleBackground;
import pl.selvario.echeckme.database.model.webservice.StyleButton;
import pl.selvario.echeckme.database.model.webservice.StyleProgressBar;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionClosedAnswerGroup;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionClosedAnswerGroupLang;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionGroup;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionGroupItem;
import pl.selvario.echeckme.enums.SectionType;
import pl.selvario.echeckme.utils.ContentProviderUtils;

/**
 * Builds survey model objects from the local SQLite tables, one child table per nested object.
 * Every reader closes its cursor in a finally block, so a failure in a nested read still closes
 * the outer cursor.
 */
public class SurveyDBContentProvider extends AbstractContentProvider implements SurveyContentProvider {

    /**
     * Returns the progress bar style of one survey style, or null when that style has no row in
     * t_style_progress_bar.
     */
    private StyleProgressBar readStyleProgressBar(SQLiteDatabase db, long surveyStyleId) {
        StyleProgressBar result = null;

        String selection = where("surveyStyleDbId");
        String[] args = args(surveyStyleId);

        Cursor c = db.query("t_style_progress_bar", null, selection, args, null, null, null);

        try {
            // Only the first matching row is read. Any further rows for the same survey style are
            // ignored.
            if (c.moveToFirst()) {
                result = new StyleProgressBar();
                result.setSurveyStyleDbId(surveyStyleId);
                result.setDbId(ContentProviderUtils.readLong(c, "_id"));
                result.setFont(ContentProviderUtils.readString(c, "font"));
                result.setWidth(ContentProviderUtils.readFloat(c, "width"));
                result.setLayout(ContentProviderUtils.readInt(c, "layout"));
                result.setHeightP(ContentProviderUtils.readFloat(c, "heightP"));
                result.setVisible(ContentProviderUtils.readBoolean(c, "visible"));
                result.setBarColor(ContentProviderUtils.readString(c, "barColor"));
                result.setFontColor(ContentProviderUtils.readString(c, "fontColor"));
                result.setFrameColor(ContentProviderUtils.readString(c, "frameColor"));
                result.setBackgroundColor(ContentProviderUtils.readString(c, "backgroundColor"));
            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }

    /**
     * Returns the button style of one survey style, or null when t_style_button has no row for it.
     */
    private StyleButton readStyleButton(SQLiteDatabase db, long surveyStyleId) {
        StyleButton result = null;

        String selection = where("surveyStyleDbId");
        String[] args = args(surveyStyleId);

        Cursor c = db.query("t_style_button", null, selection, args, null, null, null);

        try {
            // As with the progress bar, only the first matching row is used.
            if (c.moveToFirst()) {
                result = new StyleButton();
                result.setSurveyStyleDbId(surveyStyleId);
                result.setDbId(ContentProviderUtils.readLong(c, "_id"));
                result.setLayout(ContentProviderUtils.readInt(c, "layout"));
                result.setLocation(ContentProviderUtils.readInt(c, "location"));
                result.setHeightP(ContentProviderUtils.readFloat(c, "heightP"));
                result.setTextColor(ContentProviderUtils.readString(c, "textColor"));
                result.setButtonFont(ContentProviderUtils.readString(c, "buttonFont"));
                result.setPaddingWidth(ContentProviderUtils.readFloat(c, "paddingWidth"));
                result.setPaddingHeight(ContentProviderUtils.readFloat(c, "paddingHeight"));
                result.setBackgroundColor(ContentProviderUtils.readString(c, "backgroundColor"));
                result.setBackgroundPicture(ContentProviderUtils.readString(c, "backgroundPicture"));
                result.setFreezeButtons(ContentProviderUtils.readInt(c, "freezeButtons"));
                result.setPageListButtonWidth(ContentProviderUtils.readFloat(c, "pageListButtonWidth"));
                result.setPageListButtonPaddingHeight(ContentProviderUtils.readFloat(c, "pageListButtonPaddingHeight"));

            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }

    /**
     * Background rows belong either to a survey style or to a section, never both. Exactly one of
     * the two ids must be non-null to pick which foreign key column is filtered.
     */
    private StyleBackground readStyleBackground(SQLiteDatabase db, Long surveyStyleId, Long sectionId) {
        StyleBackground result = null;

        String selection;
        String[] args;

        if (surveyStyleId != null && sectionId == null) {
            selection = where("surveyStyleDbId");
            args = args(surveyStyleId);
        } else if (surveyStyleId == null && sectionId != null) {
            selection = where("sectionDbId");
            args = args(sectionId);
        } else {
            // Both ids null or both set is treated as "no background", and no query runs.
            return null;
        }

        Cursor c = db.query("t_style_background", null, selection, args, null, null, null);

        try {
            if (c.moveToFirst()) {
                result = new StyleBackground();
                // Both owner ids are copied as passed, so one of them is always null on the
                // result.
                result.setSectionDbId(sectionId);
                result.setSurveyStyleDbId(surveyStyleId);
                result.setType(ContentProviderUtils.readInt(c, "type"));
                result.setDbId(ContentProviderUtils.readLong(c, "_id"));
                result.setPicture(ContentProviderUtils.readString(c, "picture"));
                result.setSolidColor(ContentProviderUtils.readString(c, "solidColor"));
                result.setPictureLayout(ContentProviderUtils.readInt(c, "pictureLayout"));
            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }

    /**
     * Returns the sections container of a survey, or null when the survey has none. Only the first
     * t_sections row is used.
     */
    private Sections getSections(SQLiteDatabase db, long surveyId) {
        Sections result = null;

        String selection = where("surveyDbId");
        String[] args = args(surveyId);

        Cursor c = db.query("t_sections", null, selection, args, null, null, null);

        try {
            if (c.moveToFirst()) {
                result = new Sections();
                result.setSurveyDbId(surveyId);
                result.setDbId(ContentProviderUtils.readLong(c, "_id"));
                result.setModified(ContentProviderUtils.readBoolean(c, "modified"));
                // Child sections are looked up by this row's local _id, so the _id must be set
                // before this call.
                result.setSections(readSectionList(db, result.getDbId()));
            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }

    /**
     * Returns every section under one sections container in the order the query yields them, since
     * no ORDER BY is given. An empty table yields an empty list, not null.
     */
    private List<Section> readSectionList(SQLiteDatabase db, long sectionsId) {
        List<Section> result;

        String selection = where("sectionsDbId");
        String[] args = args(sectionsId);

        Cursor c = db.query("t_section", null, selection, args, null, null, null);

        try {
            // The list is pre-sized to the row count so adding the rows never grows it.
            result = new ArrayList<Section>(c.getCount());
            while (c.moveToNext()) {
                Long dbId = ContentProviderUtils.readLong(c, "_id");
                Section section = new Section();
                section.setDbId(dbId);
                section.setSectionsDbId(sectionsId);
                section.setId(ContentProviderUtils.readLong(c, "id"));
                section.setUrl(ContentProviderUtils.readString(c, "url"));
                section.setFileName(ContentProviderUtils.readString(c, "fileName"));
                section.setFileWidth(ContentProviderUtils.readFloat(c, "fileWidth"));
                section.setAutoConfirm(ContentProviderUtils.readInt(c, "autoConfirm"));
                section.setSectionStyleLogo(readStyleLogo(db, null, dbId));
                section.setSectionLanguages(getSectionLanguages(db, dbId));
                section.setFileTopMargin(ContentProviderUtils.readFloat(c, "fileTopMargin"));
                // Passing null as the style id makes readStyleBackground filter on sectionDbId, so
                // this reads the section's own background.
                section.setSectionStyleBackground(readStyleBackground(db, null, dbId));
                section.setIsSpecialStyleDefinition(ContentProviderUtils.readInt(c, "isSpecialStyleDefinition"));
                section.setIsNumbered(ContentProviderUtils.readInt(c, "isNumbered"));
                section.setSectionType(SectionType.getSectionTypeByCode(ContentProviderUtils.readInt(c, "sectionType")));
                section.setBeforeFileName(ContentProviderUtils.readString(c, "beforeFileName"));
                section.setAfterFileName(ContentProviderUtils.readString(c, "afterFileName"));
                section.setOrderNo(ContentProviderUtils.readInt(c, "orderNo"));
                section.setNextSectionId(ContentProviderUtils.readLong(c, "nextSectionId"));
                section.setHidden(ContentProviderUtils.readInt(c,"hidden"));
                section.setIsRandom(ContentProviderUtils.readInt(c, "isRandom"));

                result.add(section);
            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }

    /**
     * Returns all language variants of a section, keyed by the section's local _id. Yields an
     * empty list when there are none.
     */
    private List<SectionLanguage> getSectionLanguages(SQLiteDatabase db, long sectionId) {
        List<SectionLanguage> result;

        String selection = where("sectionDbId");
        String[] args = args(sectionId);

        Cursor c = db.query("t_section_language", null, selection, args, null, null, null);

        try {
            result = new ArrayList<SectionLanguage>(c.getCount());
            while (c.moveToNext()) {
                SectionLanguage sectionLanguage = new SectionLanguage();
                sectionLanguage.setSectionDbId(sectionId);
                sectionLanguage.setDbId(ContentProviderUtils.readLong(c, "_id"));
                sectionLanguage.setName(ContentProviderUtils.readString(c, "name"));
                sectionLanguage.setMessage(ContentProviderUtils.readString(c, "message"));
                sectionLanguage.setLanguageId(ContentProviderUtils.readLong(c, "languageId"));

                result.add(sectionLanguage);
            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }


    /**
     * Returns every question of a survey with all nested data attached. For each row this runs
     * several extra queries while this cursor stays open, so the cost grows with the number of
     * questions times the number of child tables.
     */
    private List<SurveyQuestion> readSurveyQuestionList(SQLiteDatabase db, long surveyId) {
        List<SurveyQuestion> result;

        String selection = "surveyDbId=?";
        String[] args = new String[]{String.valueOf(surveyId)};

        Cursor c = db.query("t_survey_question", null, selection, args, null, null, null);

        try {
            result = new ArrayList<SurveyQuestion>(c.getCount());
            while (c.moveToNext()) {
                SurveyQuestion surveyQuestion = new SurveyQuestion();
                surveyQuestion.setSurveyDbId(surveyId);
                surveyQuestion.setId(ContentProviderUtils.readInt(c, "id"));
                surveyQuestion.setDbId(ContentProviderUtils.readLong(c, "_id"));
                surveyQuestion.setEmail(ContentProviderUtils.readBoolean(c, "email"));
                surveyQuestion.setRequired(ContentProviderUtils.readBoolean(c, "required"));
                surveyQuestion.setSectionId(ContentProviderUtils.readLong(c, "sectionId"));
                surveyQuestion.setPromptType(ContentProviderUtils.readInt(c, "promptType"));
                surveyQuestion.setPhotoLimit(ContentProviderUtils.readInt(c, "photoLimit"));
                surveyQuestion.setOpenTypeSize(ContentProviderUtils.readInt(c, "openTypeSize"));
                surveyQuestion.setQuestionIndex(ContentProviderUtils.readInt(c, "questionIndex"));
                surveyQuestion.setQuestionNumber(ContentProviderUtils.readInt(c, "questionNumber"));
                surveyQuestion.setQuestionTypeId(ContentProviderUtils.readInt(c, "questionTypeId"));
                surveyQuestion.setOpenTypeHeight(ContentProviderUtils.readInt(c, "openTypeHeight"));
                surveyQuestion.setAnswerGroupGUI(ContentProviderUtils.readInt(c, "answerGroupGUI"));
                surveyQuestion.setAfterFileName(ContentProviderUtils.readString(c, "afterFileName"));
                surveyQuestion.setAnswerIsGrouped(ContentProviderUtils.readInt(c, "answerIsGrouped"));
                surveyQuestion.setAnswerIsGraphic(ContentProviderUtils.readInt(c, "answerIsGraphic"));
                surveyQuestion.setBeforeFileName(ContentProviderUtils.readString(c, "beforeFileName"));
                surveyQuestion.setMultipleAnswer(ContentProviderUtils.readBoolean(c, "multipleAnswer"));
                surveyQuestion.setTagValidationId(ContentProviderUtils.readLong(c, "tagValidationId"));
                surveyQuestion.setDefaultAnswerId(ContentProviderUtils.readLong(c, "defaultAnswerId"));
                surveyQuestion.setAnswerGraphicGUI(ContentProviderUtils.readInt(c, "answerGraphicGUI"));
                surveyQuestion.setPromptImageWidth(ContentProviderUtils.readFloat(c, "promptImageWidth"));
                surveyQuestion.setCommentDefaultGUI(ContentProviderUtils.readInt(c, "commentDefaultGUI"));
                surveyQuestion.setPromptDisplayType(ContentProviderUtils.readInt(c, "promptDisplayType"));
                surveyQuestion.setClosedAnswerWidth(ContentProviderUtils.readInt(c, "closedAnswerWidth"));
                surveyQuestion.setAnswerIsRandomized(ContentProviderUtils.readInt(c, "answerIsRandomized"));
                surveyQuestion.setNextQuestionNumber(ContentProviderUtils.readInt(c, "nextQuestionNumber"));
                surveyQuestion.setQuestionCommentType(ContentProviderUtils.readInt(c, "questionCommentType"));
                surveyQuestion.setMultipleAnswerWidth(ContentProviderUtils.readInt(c, "multipleAnswerWidth"));
                surveyQuestion.setCommentIsTickToOpen(ContentProviderUtils.readInt(c, "commentIsTickToOpen"));
                surveyQuestion.setNextSurveyQuestionId(ContentProviderUtils.readInt(c, "nextSurveyQuestionId"));
                surveyQuestion.setQuestionCommentHeight(ContentProviderUtils.readInt(c, "questionCommentHeight"));
                surveyQuestion.setMultipleQuestionWidth(ContentProviderUtils.readInt(c, "multipleQuestionWidth"));
                surveyQuestion.setMultipleAnswerLocation(ContentProviderUtils.readInt(c, "multipleAnswerLocation"));
                surveyQuestion.setDefaultOpenAnswerText(ContentProviderUtils.readString(c, "defaultOpenAnswerText"));
                surveyQuestion.setPromptValidationTableId(ContentProviderUtils.readInt(c, "promptValidationTableId"));
                surveyQuestion.setClosedAnswerGraphicWidth(ContentProviderUtils.readFloat(c, "closedAnswerGraphicWidth"));
                surveyQuestion.setClosedAnswerAlignment(ContentProviderUtils.readInt(c, "closedAnswerAlignment"));

                // Child tables reference a question by this local _id, not by the server-side id.
                long surveyQuestionDbId = surveyQuestion.getDbId();

                surveyQuestion.setSubQuestions(getSubQuestions(db, surveyQuestionDbId));
                surveyQuestion.setClosedAnswers(readClosedAnswerList2(db, surveyQuestionDbId));
                surveyQuestion.setDefaultGUI(ContentProviderUtils.readInt(c, "defaultGUI"));
                surveyQuestion.setIsNumbered(ContentProviderUtils.readInt(c, "isNumbered"));
                surveyQuestion.setQuestionTranslations(readSurveyQuestionTranslationsBySurveyQuestionDbId(db, surveyQuestionDbId));
                surveyQuestion.setPromptClearValue(ContentProviderUtils.readInt(c, "promptClearValue"));
                surveyQuestion.setPromptDisplayPlace(ContentProviderUtils.readInt(c, "promptDisplayPlace"));
                surveyQuestion.setSurveyQuestionCommentLanguages(getSurveyQuestionCommentLanguages(db, surveyQuestionDbId));

                // The question is added to the list before its remaining fields are set. The list
                // holds the same reference, so the setters below still reach the listed object.
                result.add(surveyQuestion);

                surveyQuestion.setAnswerGroups(readSurveyQuestionClosedAnswerGroups(db, surveyQuestionDbId));
                surveyQuestion.setAnswerIsWeighted(ContentProviderUtils.readInt(c, "answerIsWeighted"));
                surveyQuestion.setHidden(ContentProviderUtils.readInt(c, "hidden"));
                surveyQuestion.setFormX(ContentProviderUtils.readInt(c, "formX"));
                surveyQuestion.setFormKeepWithPrev(ContentProviderUtils.readInt(c, "formKeepWithPrev"));
                surveyQuestion.setFormWidth(ContentProviderUtils.readInt(c, "formWidth"));
                surveyQuestion.setIsEmenu(ContentProviderUtils.readInt(c, "isEmenu"));
                surveyQuestion.setHasTask(ContentProviderUtils.readInt(c, "hasTask"));
                surveyQuestion.setFormat(ContentProviderUtils.readString(c, "format"));
                surveyQuestion.setContentType(ContentProviderUtils.readInt(c, "contentType"));
                surveyQuestion.setLoyaltyField(ContentProviderUtils.readInt(c, "loyaltyField"));
                surveyQuestion.setOpenAnswerMinValue(ContentProviderUtils.readFloat(c, "openAnswerMinValue"));
                surveyQuestion.setOpenAnswerMaxValue(ContentProviderUtils.readFloat(c, "openAnswerMaxValue"));
                surveyQuestion.setNotifyDefOpen(readSurveyQuestionNotifyDefOpen(db, surveyQuestionDbId));
                surveyQuestion.setQuestionId(ContentProviderUtils.readLong(c, "questionId"));


                // The column name lacks the "Type" suffix that the setter carries.
                surveyQuestion.setTextDescriptionCollapsedAtStartType(ContentProviderUtils.readInt(c, "textDescriptionCollapsedAtStart"));
                surveyQuestion.setInfExternalDataSourceId(ContentProviderUtils.readInt(c, "infExternalDataSourceId"));
                surveyQuestion.setExternalDataSourceParam(ContentProviderUtils.readBoolean(c, "isExternalDataSourceParam"));
                surveyQuestion.setExternalDataSourceUseCase(ContentProviderUtils.readInt(c, "externalDataSourceUseCase"));

                surveyQuestion.setLoginCorrectNextSurveySectionId(ContentProviderUtils.readInt(c, "loginCorrectNextSurveySectionId"));
                surveyQuestion.setLoginInvalidNextSurveySectionId(ContentProviderUtils.readInt(c, "loginInvalidNextSurveySectionId"));

                // stored as a JSON array of survey question ids
                String promptDependSurveyQuestionIds = ContentProviderUtils.readString(c, "promptDependSurveyQuestionIds");
                // A null column leaves the dependency list unset rather than empty. Malformed JSON
                // makes Gson throw, which aborts the whole list read after the finally block
                // closes the cursor.
                if (promptDependSurveyQuestionIds != null) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic element type, so the ids
                    // parse as Long values.
                    Type ids = new TypeToken<ArrayList<Long>>() {
                    }.getType();
                    List<Long> sqIdsPromptDepend = gson.fromJson(promptDependSurveyQuestionIds, ids);
                    surveyQuestion.setPromptDependSQIds(sqIdsPromptDepend);
                }



            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }

    /**
     * Returns the open-answer notification definition of a question, or null when there is none.
     */
    private NotifyDefOpen readSurveyQuestionNotifyDefOpen(SQLiteDatabase db, long surveyQuestionDbId) {
        NotifyDefOpen result = null;

        // Ordering by _id makes the lowest local id win when a question has several rows.
        String orderBy = "_id";

        String selection = where("surveyQuestionDbId");
        String[] args = args(surveyQuestionDbId);

        Cursor c = db.query("t_notify_def_open", null, selection, args, null, null, orderBy);

        try {
            if (c.moveToFirst()) {
                Long dbId = ContentProviderUtils.readLong(c, "_id");
                result = new NotifyDefOpen();
                result.setDbId(dbId);
                result.setMaxValue(ContentProviderUtils.readFloat(c, "maxValue"));
                result.setMinValue(ContentProviderUtils.readFloat(c, "minValue"));
                result.setTemplate(ContentProviderUtils.readString(c, "template"));
                // SMS and email targets are looked up by the question's local id, not by this
                // notification row's _id.
                result.setNotifySMS(readNotifySMSList(db, -1, surveyQuestionDbId));
                result.setNotifyEmail(readNotifyEmailList(db, -1, surveyQuestionDbId));
                result.setSurveyQuestionDbId(surveyQuestionDbId);
                result.setSurveyQuestionId(ContentProviderUtils.readLong(c, "surveyQuestionId"));
                result.setType(ContentProviderUtils.readInt(c,"type"));

            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }


    /**
     * Returns the closed-answer groups of a question, each with its translations. Yields an empty
     * list when there are none.
     */
    private List<SurveyQuestionClosedAnswerGroup> readSurveyQuestionClosedAnswerGroups(SQLiteDatabase db, long surveyQuestionDbId){
        List<SurveyQuestionClosedAnswerGroup> result;

        // Groups come back ordered by their server-side id, not by insertion order.
        String orderBy = "id";

        String selection = where("surveyQuestionDbId");
        String[] args = args(surveyQuestionDbId);

        Cursor c = db.query("t_survey_question_closed_answer_group", null, selection, args, null, null, orderBy);

        try {
            result = new ArrayList<SurveyQuestionClosedAnswerGroup>(c.getCount());
            while (c.moveToNext()) {
                Long dbId = ContentProviderUtils.readLong(c, "_id");
                SurveyQuestionClosedAnswerGroup answerGroup = new SurveyQuestionClosedAnswerGroup();
                answerGroup.setDbId(dbId);
                answerGroup.setSurveyQuestionDbId(surveyQuestionDbId);
                answerGroup.setId(ContentProviderUtils.readInt(c, "id"));
                answerGroup.setName(ContentProviderUtils.readString(c,"name"));
                answerGroup.setColor(ContentProviderUtils.readString(c,"color"));
                // Translations are keyed by the group's local _id, read from this row just above.
                answerGroup.setTranslations(readSurveyQuestionClosedAnswerGroupLangs(db,dbId));
                result.add(answerGroup);
            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }


    /**
     * Returns the per-language texts of one closed-answer group, in query order. Yields an empty
     * list when there are none.
     */
    private List<SurveyQuestionClosedAnswerGroupLang> readSurveyQuestionClosedAnswerGroupLangs(SQLiteDatabase db, Long closedAnswerGroupDbId){
        List<SurveyQuestionClosedAnswerGroupLang> result;

        String selection = where("surveyQuestionClosedAnswerGroupDbId");
        String[] args = args(closedAnswerGroupDbId);

        Cursor c = db.query("t_survey_question_closed_answer_group_lang", null, selection, args, null, null, null);

        try {
            result = new ArrayList<SurveyQuestionClosedAnswerGroupLang>(c.getCount());
            while (c.moveToNext()) {
                Long dbId = ContentProviderUtils.readLong(c, "_id");
                SurveyQuestionClosedAnswerGroupLang answerGroupLang = new SurveyQuestionClosedAnswerGroupLang();
                answerGroupLang.setDbId(dbId);
                answerGroupLang.setSurveyQuestionClosedAnswerGroupDbId(closedAnswerGroupDbId);
                answerGroupLang.setId(ContentProviderUtils.readInt(c, "id"));
                answerGroupLang.setText(ContentProviderUtils.readString(c,"text"));
                answerGroupLang.setLanguageId(ContentProviderUtils.readInt(c,"languageId"));
                result.add(answerGroupLang);
            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }

    /**
     * Returns the question groups of a survey, each with its items. Yields an empty list when the
     * survey has no groups.
     */
    private List<SurveyQuestionGroup> getSurveyQuestionGroups(SQLiteDatabase db, long surveyId) {
        List<SurveyQuestionGroup> result;

        String selection = where("surveyDbId");
        String[] args = args(surveyId);

        Cursor c = db.query("t_survey_question_group", null, selection, args, null, null, null);

        try {
            result = new ArrayList<SurveyQuestionGroup>(c.getCount());
            while (c.moveToNext()) {
                Long dbId = ContentProviderUtils.readLong(c, "_id");
                SurveyQuestionGroup surveyQuestionGroup = new SurveyQuestionGroup();
                surveyQuestionGroup.setDbId(dbId);
                surveyQuestionGroup.setSurveyDbId(surveyId);
                surveyQuestionGroup.setId(ContentProviderUtils.readLong(c, "id"));
                surveyQuestionGroup.setType(ContentProviderUtils.readInt(c, "type"));
                // Items are keyed by the group's local _id, not by its server id.
                surveyQuestionGroup.setSurveyQuestionGroupItems(getSurveyQuestionGroupItems(db, dbId));
                result.add(surveyQuestionGroup);

            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }

    /**
     * Returns the items of one question group, with no defined order. Yields an empty list when
     * the group has no items.
     */
    private List<SurveyQuestionGroupItem> getSurveyQuestionGroupItems(SQLiteDatabase db, Long surveyQuestionGroupDbId) {
        List<SurveyQuestionGroupItem> result;

        String selection = where("surveyQuestionGroupDbId");
        String[] args = args(surveyQuestionGroupDbId);

        Cursor c = db.query("t_survey_question_group_item", null, selection, args, null, null, null);

        try {
            result = new ArrayList<SurveyQuestionGroupItem>(c.getCount());
            while (c.moveToNext()) {

                SurveyQuestionGroupItem surveyQuestionGroupItem = new SurveyQuestionGroupItem();
                surveyQuestionGroupItem.setSurveyQuestionGroupDbId(surveyQuestionGroupDbId);
                surveyQuestionGroupItem.setId(ContentProviderUtils.readLong(c, "id"));
                surveyQuestionGroupItem.setType(ContentProviderUtils.readInt(c, "type"));
                surveyQuestionGroupItem.setDbId(ContentProviderUtils.readLong(c, "_id"));
                surveyQuestionGroupItem.setSurveyQuestionId(ContentProviderUtils.readLong(c, "surveyQuestionId"));
                result.add(surveyQuestionGroupItem);
            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

        return result;
    }

}
