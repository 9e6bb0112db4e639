package pl.selvario.echeckme.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.SectionLanguage;
import pl.selvario.echeckme.database.model.webservice.Sections;
import pl.selvario.echeckme.database.model.webservice.StyleBackground;
import pl.selvario.echeckme.database.model.webservice.StyleButton;
import pl.selvario.echeckme.database.model.webservice.StyleLogo;
import pl.selvario.echeckme.database.model.webservice.StyleProgressBar;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.StyleSection;
import pl.selvario.echeckme.database.model.webservice.StyleWorkingSpace;
import pl.selvario.echeckme.database.model.webservice.Survey;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.database.model.webservice.Surveys;
import pl.selvario.echeckme.database.model.webservice.TagValidation;
import pl.selvario.echeckme.database.model.webservice.TagValidationAutoCorrection;
import pl.selvario.echeckme.database.model.webservice.TagValidationCollection;
import pl.selvario.echeckme.database.model.webservice.TagValidationExpression;
import pl.selvario.echeckme.database.model.webservice.ValidationTables;
import pl.selvario.echeckme.enums.SectionType;
import pl.selvario.echeckme.utils.ContentProviderUtils;
import pl.selvario.echeckme.utils.Log;

/**
 * Writes a survey tree to SQLite parent first and reads validation data back. Each save stores the
 * row id it gets back on the model object and passes it down as the foreign key of the child rows.
 * Neither a null child object nor a missing list element removes rows already stored.
 */
public class SurveyDBContentProvider extends AbstractContentProvider implements SurveyContentProvider {

    private static final String TAG = SurveyDBContentProvider.class.getSimpleName();

    private void saveSurveys(SQLiteDatabase database, long dbId, Surveys surveys) {
        Log.v(TAG, "saveSurveys, saving surveys to database...");
        ContentValues values = new ContentValues();
        values.put("modified", surveys.isModified());
        values.put("getTrayDataResponseDbId", dbId);
        // The surveys row is matched only on the response id, so one response maps to one surveys
        // row. The returned id becomes the surveysDbId of every survey row below.
        long surveysDbId = insertOrUpdate(database, "t_surveys", where("getTrayDataResponseDbId"),
                args(dbId), values);
        surveys.setDbId(surveysDbId);
        List<Survey> surveyList = surveys.getSurveys();
        for (int i = 0; i < surveyList.size(); i++) {
            Survey survey = surveyList.get(i);
            // surveys without a start date are not stored
            if (survey.getStartDate() == null) {
                Log.v(TAG, "saveSurveys: continue");
                continue;
            }
            // The same ContentValues is reused, so it must be cleared here. Otherwise the surveys
            // columns put above, or the previous survey's columns, would leak into this t_survey
            // write.
            values.clear();
            values.put("id", survey.getId());
            values.put("name", survey.getName());
            values.put("surveysDbId", surveysDbId);
            values.put("endDate", survey.getEndDate());
            values.put("startDate", survey.getStartDate());
            values.put("surveyStatus", survey.getSurveyStatus());
            values.put("firstQuestionId", survey.getFirstQuestionId());
            values.put("surveyLocationId", Long.valueOf(survey.getSurveyLocationId()));
            values.put("surveyMaxQuestionIndex", survey.getSurveyMaxQuestionIndex());
            values.put("isChecklist", survey.getIsChecklist());
            values.put("canBeSaved", survey.getCanBeSaved());
            values.put("isEmenu", survey.getIsEmenu());
            values.put("showHomeBtn", survey.getShowHomeBtn());
            values.put("loopSurvey", survey.getLoopSurvey());
            values.put("showPageList", survey.getShowPageList());
            values.put("notifyTemplate", survey.getNotifyTemplate());
            values.put("pagesRandom", survey.getIsPagesRandom());
            values.put("randomPagesCount", survey.getRandomPagesCount());
            values.put("alertsLanguageId", survey.getAlertsLanguageId());
            values.put("auditMaxAllowedCriticalFails", survey.getAuditMaxAllowedCriticalFails());
            values.put("showTimer", survey.isShowTimer());
            // Matched on surveysDbId plus the survey id, so ids must be unique within one surveys
            // row. Two list entries with the same id resolve to the same match key, and the later
            // one's values are written last.
            long surveyDbId = insertOrUpdate(database, "t_survey", where("surveysDbId", "id"),
                    args(surveysDbId, survey.getId()), values);
            survey.setDbId(surveyDbId);
            survey.setSurveysDbId(surveysDbId);
            // The child saves need surveyDbId, so they can only run after the survey row is
            // written. Each one indexes into its list or Sections object without a null check, so
            // getSurveyStyles and getSections must not return null. An empty list writes nothing.
            saveSurveyLanguages(database, survey.getSurveyLanguages(), surveyDbId, false);
            saveSurveyQuestionList(database, survey.getSurveyQuestions(), surveyDbId);
            saveSections(database, survey.getSections(), surveyDbId);
            saveSurveyStyles(database, survey.getSurveyStyles(), surveyDbId);
            saveSurveyQuestionGroups(database, survey.getSurveyQuestionGroups(), surveyDbId);
        }
        Log.v(TAG, "surveys saved");
    }

    /**
     * The list must be non-null. Each style row is matched on surveyDbId plus its id, and its
     * returned id keys all seven sub-style rows below.
     */
    private void saveSurveyStyles(SQLiteDatabase database, List<SurveyStyle> surveyStyles, long surveyDbId) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < surveyStyles.size(); i++) {
            values.clear();
            SurveyStyle surveyStyle = surveyStyles.get(i);
            values.put("id", Long.valueOf(surveyStyle.getId()));
            values.put("surveyDbId", surveyDbId);
            values.put("orientation", surveyStyle.getOrientation());
            long surveyStyleDbId = insertOrUpdate(database, "t_survey_style",
                    where("surveyDbId", "id"), args(surveyDbId, surveyStyle.getId()), values);
            surveyStyle.setDbId(surveyStyleDbId);
            surveyStyle.setSurveyDbId(surveyDbId);
            saveStyleButton(database, surveyStyle.getStyleButton(), surveyStyleDbId);
            saveStyleSection(database, surveyStyle.getStyleSection(), surveyStyleDbId);
            // Passing a null section id makes the logo and background rows belong to this survey
            // style and be matched on surveyStyleDbId.
            saveStyleLogo(database, surveyStyle.getStyleLogo(), surveyStyleDbId, null);
            saveStyleQuestion(database, surveyStyle.getStyleQuestion(), surveyStyleDbId);
            saveStyleProgressBar(database, surveyStyle.getStyleProgressBar(), surveyStyleDbId);
            saveStyleWorkingSpace(database, surveyStyle.getStyleWorkingSpace(), surveyStyleDbId);
            saveStyleBackground(database, surveyStyle.getStyleBackground(), surveyStyleDbId, null);
        }
    }

    private void saveStyleQuestion(SQLiteDatabase database, StyleQuestion styleQuestion, long surveyStyleDbId) {
        if (styleQuestion == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("surveyStyleDbId", surveyStyleDbId);
        values.put("errorFont", styleQuestion.getErrorFont());
        values.put("answerFont", styleQuestion.getAnswerFont());
        values.put("buttonLayout", styleQuestion.getButtonLayout());
        values.put("questionFont", styleQuestion.getQuestionFont());
        values.put("answerSpacingP", styleQuestion.getAnswerSpacingP());
        values.put("errorFontColor", styleQuestion.getErrorFontColor());
        values.put("errorFontSizeP", styleQuestion.getErrorFontSizeP());
        values.put("buttonTextColor", styleQuestion.getButtonTextColor());
        values.put("answerGroupFont", styleQuestion.getAnswerGroupFont());
        values.put("answerFontColor", styleQuestion.getAnswerFontColor());
        values.put("answerFontSizeP", styleQuestion.getAnswerFontSizeP());
        values.put("answerMarginLeft", styleQuestion.getAnswerMarginLeft());
        values.put("questionSpacingP", styleQuestion.getQuestionSpacingP());
        values.put("questionFontColor", styleQuestion.getQuestionFontColor());
        values.put("questionFontSizeP", styleQuestion.getQuestionFontSizeP());
        values.put("answerGroupTextAlign", styleQuestion.getAnswerGroupTextAlign());
        values.put("answerGroupFontSizeP", styleQuestion.getAnswerGroupFontSizeP());
        values.put("buttonBackgroundColor", styleQuestion.getButtonBackgroundColor());
        values.put("buttonTextColorSelected", styleQuestion.getButtonTextColorSelected());
        values.put("subQuestionTextAlign", styleQuestion.getSubQuestionTextAlign().getCode());
        values.put("buttonBackgroundColorSelected", styleQuestion.getButtonBackgroundColorSelected());
        values.put("eMenuDescFont", styleQuestion.geteMenuDescFont());
        values.put("eMenuDescFontSizeP", styleQuestion.geteMenuDescFontSizeP());
        values.put("eMenuDescFontColor", styleQuestion.geteMenuDescFontColor());
        values.put("answerGraphicTransparency", styleQuestion.getAnswerGraphicTransparency());
        // Matched only on surveyStyleDbId, so each survey style has at most one question style
        // row. The same one-per-style rule holds for the button, section, progress bar, working
        // space, logo and background rows.
        long questionDbId = insertOrUpdate(database, "t_style_question",
                where("surveyStyleDbId"), args(surveyStyleDbId), values);
        styleQuestion.setDbId(questionDbId);
        styleQuestion.setSurveyStyleDbId(surveyStyleDbId);
    }

    private void saveStyleWorkingSpace(SQLiteDatabase database, StyleWorkingSpace styleWorkingSpace, long surveyStyleDbId) {
        if (styleWorkingSpace == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("surveyStyleDbId", surveyStyleDbId);
        values.put("upperLeftX", styleWorkingSpace.getUpperLeftX());
        values.put("upperLeftY", styleWorkingSpace.getUpperLeftY());
        values.put("lowerRightX", styleWorkingSpace.getLowerRightX());
        values.put("lowerRightY", styleWorkingSpace.getLowerRightY());
        values.put("transparency", styleWorkingSpace.getTransparency());
        values.put("roundedEdges", styleWorkingSpace.getRoundedEdges());
        values.put("backgroundColor", styleWorkingSpace.getBackgroundColor());
        values.put("questionNumbering", styleWorkingSpace.getQuestionNumbering());
        values.put("subQuestionNumbering", styleWorkingSpace.getSubQuestionNumbering());
        long styleWorkingSpaceDbId = insertOrUpdate(database, "t_style_working_space",
                where("surveyStyleDbId"), args(surveyStyleDbId), values);
        styleWorkingSpace.setDbId(styleWorkingSpaceDbId);
        styleWorkingSpace.setSurveyStyleDbId(surveyStyleDbId);
    }

    // The logo belongs either to a survey style or to a section; the survey style wins when both are given.
    private void saveStyleLogo(SQLiteDatabase database, StyleLogo styleLogo, Long surveyStyleDbId,
                               Long sectionDbId) {
        // With neither owner id there is no key to match on, so nothing is written and the model
        // keeps its old ids.
        if (styleLogo == null || (surveyStyleDbId == null && sectionDbId == null)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("logo", styleLogo.getLogo());
        // Both owner columns are written even though only one is used for matching. The unused one
        // is stored as null.
        values.put("sectionDbId", sectionDbId);
        values.put("surveyStyleDbId", surveyStyleDbId);
        values.put("visible", styleLogo.isVisible());
        values.put("upperLeftX", styleLogo.getUpperLeftX());
        values.put("upperLeftY", styleLogo.getUpperLeftY());
        values.put("lowerRightX", styleLogo.getLowerRightX());
        values.put("lowerRightY", styleLogo.getLowerRightY());
        String where;
        String[] values2;
        if (surveyStyleDbId != null) {
            where = where("surveyStyleDbId");
            values2 = args(surveyStyleDbId);
        } else {
            where = where("sectionDbId");
            values2 = args(sectionDbId);
        }
        long dbId = insertOrUpdate(database, "t_style_logo", where, values2, values);
        styleLogo.setDbId(dbId);
        styleLogo.setSectionDbId(sectionDbId);
        styleLogo.setSurveyStyleDbId(surveyStyleDbId);
    }

    private void saveStyleSection(SQLiteDatabase database, StyleSection styleSection, long surveyStyleDbId) {
        if (styleSection == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("font", styleSection.getFont());
        values.put("surveyStyleDbId", surveyStyleDbId);
        values.put("height", styleSection.getHeight());
        values.put("visible", styleSection.isVisible());
        values.put("textColor", styleSection.getTextColor());
        values.put("fontSizeP", styleSection.getFontSizeP());
        // textAlign is always written, falling back to 0 when the align value is null or its code
        // cannot be read. A previously stored alignment is therefore replaced rather than kept.
        if (styleSection.getTextAlign() != null) {
            try {
                values.put("textAlign", styleSection.getTextAlign().getCode());
            } catch (Exception e) {
                values.put("textAlign", 0);
            }
        } else {
            values.put("textAlign", 0);
        }
        values.put("backgroundColor", styleSection.getBackgroundColor());
        values.put("freezeScrolling", styleSection.getFreezeScrolling());
        long dbId = insertOrUpdate(database, "t_style_section", where("surveyStyleDbId"),
                args(surveyStyleDbId), values);
        styleSection.setDbId(dbId);
        styleSection.setSurveyStyleDbId(surveyStyleDbId);
    }

    private void saveStyleProgressBar(SQLiteDatabase database, StyleProgressBar styleProgressBar,
                                      long surveyStyleDbId) {
        if (styleProgressBar == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("surveyStyleDbId", surveyStyleDbId);
        values.put("font", styleProgressBar.getFont());
        values.put("width", styleProgressBar.getWidth());
        values.put("layout", styleProgressBar.getLayout());
        values.put("visible", styleProgressBar.isVisible());
        values.put("heightP", styleProgressBar.getHeightP());
        values.put("barColor", styleProgressBar.getBarColor());
        values.put("fontColor", styleProgressBar.getFontColor());
        values.put("frameColor", styleProgressBar.getFrameColor());
        values.put("backgroundColor", styleProgressBar.getBackgroundColor());
        // Unlike the other style savers, the returned row id goes straight into the model without
        // a local variable. The behavior is the same.
        styleProgressBar.setDbId(insertOrUpdate(database, "t_style_progress_bar",
                where("surveyStyleDbId"), args(surveyStyleDbId), values));
        styleProgressBar.setSurveyStyleDbId(surveyStyleDbId);
    }

    private void saveStyleButton(SQLiteDatabase database, StyleButton styleButton, long surveyStyleDbId) {
        if (styleButton == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("surveyStyleDbId", surveyStyleDbId);
        values.put("layout", styleButton.getLayout());
        values.put("heightP", styleButton.getHeightP());
        values.put("location", styleButton.getLocation());
        values.put("textColor", styleButton.getTextColor());
        values.put("buttonFont", styleButton.getButtonFont());
        values.put("paddingWidth", styleButton.getPaddingWidth());
        values.put("paddingHeight", styleButton.getPaddingHeight());
        values.put("backgroundColor", styleButton.getBackgroundColor());
        values.put("backgroundPicture", styleButton.getBackgroundPicture());
        values.put("freezeButtons", styleButton.getFreezeButtons());
        values.put("pageListButtonWidth", styleButton.getPageListButtonWidth());
        values.put("pageListButtonPaddingHeight", styleButton.getPageListButtonPaddingHeight());
        styleButton.setDbId(insertOrUpdate(database, "t_style_button",
                where("surveyStyleDbId"), args(surveyStyleDbId), values));
        styleButton.setSurveyStyleDbId(surveyStyleDbId);
    }

    // The background belongs either to a survey style or to a section; the survey style wins when both are given.
    private void saveStyleBackground(SQLiteDatabase database, StyleBackground styleBackground,
                                     Long surveyStyleDbId, Long sectionDbId) {
        if (styleBackground == null || (surveyStyleDbId == null && sectionDbId == null)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("sectionDbId", sectionDbId);
        values.put("surveyStyleDbId", surveyStyleDbId);
        values.put("type", styleBackground.getType());
        values.put("picture", styleBackground.getPicture());
        values.put("solidColor", styleBackground.getSolidColor());
        values.put("pictureLayout", styleBackground.getPictureLayout());
        String where;
        String[] values2;
        if (surveyStyleDbId != null) {
            where = where("surveyStyleDbId");
            values2 = args(surveyStyleDbId);
        } else {
            where = where("sectionDbId");
            values2 = args(sectionDbId);
        }
        long dbId = insertOrUpdate(database, "t_style_background", where, values2, values);
        styleBackground.setSectionDbId(sectionDbId);
        styleBackground.setDbId(dbId);
        styleBackground.setSurveyStyleDbId(surveyStyleDbId);
    }

    /**
     * sections must be non-null. There is one t_sections row per survey, matched on surveyDbId,
     * and its id keys every section row.
     */
    private void saveSections(SQLiteDatabase database, Sections sections, long surveyDbId) {
        ContentValues values = new ContentValues();
        values.put("surveyDbId", surveyDbId);
        values.put("modified", sections.isModified());
        long sectionsDbId = insertOrUpdate(database, "t_sections", where("surveyDbId"),
                args(surveyDbId), values);
        sections.setDbId(sectionsDbId);
        sections.setSurveyDbId(surveyDbId);
        saveSectionList(database, sections.getSections(), sectionsDbId);
    }

    private void saveSectionList(SQLiteDatabase database, List<Section> sectionList, long sectionsDbId) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < sectionList.size(); i++) {
            // Cleared for the same reason as in saveSurveys. The values object is reused for every
            // section in the loop.
            values.clear();
            Section section = sectionList.get(i);
            values.put("id", Long.valueOf(section.getId()));
            values.put("url", section.getUrl());
            values.put("sectionsDbId", sectionsDbId);
            values.put("fileName", section.getFileName());
            values.put("fileWidth", section.getFileWidth());
            values.put("autoConfirm", section.getAutoConfirm());
            values.put("fileTopMargin", section.getFileTopMargin());
            values.put("isNumbered", section.getIsNumbered());
            // A section without a type is stored as a questions section, so the column is never
            // left null.
            if (section.getSectionType() != null) {
                values.put("sectionType", section.getSectionType().getCode());
            } else {
                values.put("sectionType", SectionType.QUESTIONS.getCode());
            }
            values.put("isSpecialStyleDefinition", section.getIsSpecialStyleDefinition());
            values.put("beforeFileName", section.getBeforeFileName());
            values.put("afterFileName", section.getAfterFileName());
            values.put("orderNo", section.getOrderNo());
            values.put("nextSectionId", section.getNextSectionId());
            values.put("hidden", section.getHidden());
            values.put("isRandom", section.getIsRandom());
            // Matched on sectionsDbId plus the section id, so section ids must be unique within
            // one survey's sections.
            long sectionDbId = insertOrUpdate(database, "t_section", where("sectionsDbId", "id"),
                    args(sectionsDbId, section.getId()), values);
            section.setDbId(sectionDbId);
            section.setSectionsDbId(sectionsDbId);
            List<SectionLanguage> sectionLanguages = section.getSectionLanguages();
            // A null language list is skipped here. Any language rows already stored for this
            // section stay as they are.
            if (sectionLanguages != null) {
                saveSectionLanguages(database, sectionLanguages, sectionDbId);
            }
            // Passing a null survey style id makes these rows belong to the section and be matched
            // on sectionDbId.
            saveStyleLogo(database, section.getSectionStyleLogo(), null, sectionDbId);
            saveStyleBackground(database, section.getSectionStyleBackground(), null, sectionDbId);
        }
    }

    private void saveSectionLanguages(SQLiteDatabase database, List<SectionLanguage> sectionLanguages,
                                      long sectionDbId) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < sectionLanguages.size(); i++) {
            values.clear();
            SectionLanguage sectionLanguage = sectionLanguages.get(i);
            values.put("sectionDbId", sectionDbId);
            values.put("name", sectionLanguage.getName());
            values.put("message", sectionLanguage.getMessage());
            values.put("languageId", Long.valueOf(sectionLanguage.getLanguageId()));
            // Matched on the section and languageId, so each section keeps one row per language. A
            // second entry with the same languageId writes to that same match key.
            long languageDbId = insertOrUpdate(database, "t_section_language",
                    where("sectionDbId", "languageId"), args(sectionDbId, sectionLanguage.getLanguageId()),
                    values);
            sectionLanguage.setSectionDbId(sectionDbId);
            sectionLanguage.setDbId(languageDbId);
        }
    }

    /**
     * Always returns a collection with getTrayDataDbId set, even when no row exists. In that case
     * dbId, modified and the tag validation list are left unset. The cursor is closed in finally
     * on every path, including exceptions from the nested reads.
     */
    private TagValidationCollection readTagValidationCollection(SQLiteDatabase database,
                                                                Long getTrayDataDbIdValue) {
        Log.v(TAG, "getTagValidationCollection: reading tag validation collection...");
        Cursor cursor = database.query("t_tag_validation_collection", null,
                where("getTrayDataDbId"), args(getTrayDataDbIdValue),
                null, null, null);
        try {

            TagValidationCollection tagValidationCollection = new TagValidationCollection();
            tagValidationCollection.setGetTrayDataDbId(getTrayDataDbIdValue);

            // Only the first matching row is read. Any further rows for the same getTrayDataDbId
            // are ignored.
            if (cursor.moveToFirst()) {
                tagValidationCollection.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
                tagValidationCollection.setModified(ContentProviderUtils.readBoolean(cursor, "modified"));
                List<TagValidation> tagValidations = getTagValidations(database, tagValidationCollection.getDbId());
                tagValidationCollection.setTagValidations(tagValidations);
            }
            Log.v(TAG, "getTagValidationCollection: tag validation collection read");
            return tagValidationCollection;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Returns an empty list when the collection has no tag validations. The cursor count is used
     * as the initial capacity.
     */
    private List<TagValidation> getTagValidations(SQLiteDatabase database, long tagValidationCollectionDbId) {
        Cursor cursor = database.query("t_tag_validation", null,
                where("tagValidationCollectionDbId"), args(Long.valueOf(tagValidationCollectionDbId)),
                null, null, null);
        try {
            List<TagValidation> tagValidations = new ArrayList<>(cursor.getCount());

            // A fresh cursor is positioned before the first row, so moveToNext visits every row
            // exactly once.
            while (cursor.moveToNext()) {
                TagValidation tagValidation = new TagValidation();
                tagValidation.setId(ContentProviderUtils.readLong(cursor, "id"));
                tagValidation.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
                tagValidation.setName(ContentProviderUtils.readString(cursor, "name"));
                tagValidation.setTagValidationCollectionDbId(tagValidationCollectionDbId);
                tagValidation.setKeyboardType(ContentProviderUtils.readInt(cursor, "keyboardType"));

                // Runs two extra queries per tag validation, one for expressions and one for
                // auto-corrections. For example, 50 tag validations cost 100 additional queries.
                // Both lookups use the _id just read from this row.
                List<TagValidationExpression> tagValidationExpressions =
                        getTagValidationExpressions(database, tagValidation.getDbId());
                tagValidation.setTagValidationExpressions(tagValidationExpressions);

                List<TagValidationAutoCorrection> tagValidationAutoCorrections =
                        getTagValidationAutoCorrections(database, tagValidation.getDbId());
                tagValidation.setTagValidationAutoCorrections(tagValidationAutoCorrections);

                tagValidations.add(tagValidation);
            }
            return tagValidations;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Returns an empty list when the tag validation has none. The parent's _id is copied onto each
     * entry instead of being read from the row.
     */
    private List<TagValidationAutoCorrection> getTagValidationAutoCorrections(SQLiteDatabase database, long tagValidationDbId) {
        Cursor cursor = database.query("t_tag_validation_auto_correction", null,
                where("tagValidationDbId"), args(Long.valueOf(tagValidationDbId)),
                null, null, null);
        try {
            List<TagValidationAutoCorrection> tagValidationAutoCorrections = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                TagValidationAutoCorrection tagValidationAutoCorrection = new TagValidationAutoCorrection();
                tagValidationAutoCorrection.setTagValidationDbId(tagValidationDbId);
                tagValidationAutoCorrection.setId(ContentProviderUtils.readLong(cursor, "id"));
                tagValidationAutoCorrection.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
                tagValidationAutoCorrection.setText(ContentProviderUtils.readString(cursor, "text"));
                tagValidationAutoCorrection.setReplacement(ContentProviderUtils.readString(cursor, "replacement"));
                tagValidationAutoCorrections.add(tagValidationAutoCorrection);
            }
            return tagValidationAutoCorrections;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Same shape as the auto-correction read. It returns an empty list when no expressions exist,
     * and the cursor is always closed.
     */
    private List<TagValidationExpression> getTagValidationExpressions(SQLiteDatabase database, long tagValidationDbId) {
        Cursor cursor = database.query("t_tag_validation_expression", null,
                where("tagValidationDbId"), args(Long.valueOf(tagValidationDbId)),
                null, null, null);
        try {
            List<TagValidationExpression> tagValidationExpressions = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                TagValidationExpression tagValidationExpression = new TagValidationExpression();
                tagValidationExpression.setTagValidationDbId(tagValidationDbId);
                tagValidationExpression.setId(ContentProviderUtils.readLong(cursor, "id"));
                tagValidationExpression.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
                tagValidationExpression.setRegex(ContentProviderUtils.readString(cursor, "regex"));
                tagValidationExpressions.add(tagValidationExpression);
            }
            return tagValidationExpressions;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Like the tag validation read, this returns an object with only the response id set when no
     * row exists. Callers must not treat a missing dbId as an error state.
     */
    private ValidationTables readValidationTables(SQLiteDatabase database, long getTrayDataResponseDbIdValue) {
        Log.v(TAG, "getValidationTables: reading validation tables...");
        Cursor cursor = database.query("t_validation_tables", null,
                where("getTrayDataResponseDbId"), args(Long.valueOf(getTrayDataResponseDbIdValue)),
                null, null, null);

        try {

            ValidationTables validationTables = new ValidationTables();
            validationTables.setGetTrayDataResponseDbId(getTrayDataResponseDbIdValue);

            // Only the first row is used. The nested table list is loaded only when a row is
            // found, so it stays unset otherwise.
            if (cursor.moveToFirst()) {
                validationTables.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
                validationTables.setModified(ContentProviderUtils.readBoolean(cursor, "modified"));
                validationTables.setValidationTables(getValidationTablesList(database, validationTables.getDbId()));
                Log.v(TAG, "getValidationTables: validation tables read");
                return validationTables;
            } else {
                return validationTables;
            }
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

}
