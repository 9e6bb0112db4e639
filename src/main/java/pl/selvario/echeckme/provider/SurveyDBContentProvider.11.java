package pl.selvario.echeckme.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;

import pl.selvario.echeckme.database.DatabaseHelper;
import pl.selvario.echeckme.database.model.ExternalDataSource;
import pl.selvario.echeckme.database.model.PromptAnswer;
import pl.selvario.echeckme.database.model.webservice.AnswerNotify;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.NotifyEmail;
import pl.selvario.echeckme.database.model.webservice.NotifyPDA;
import pl.selvario.echeckme.database.model.webservice.NotifySMS;
import pl.selvario.echeckme.database.model.webservice.QuestionTranslation;
import pl.selvario.echeckme.database.model.webservice.StepToSuccess;
import pl.selvario.echeckme.database.model.webservice.SubQuestion;
import pl.selvario.echeckme.database.model.webservice.SubQuestionTranslation;
import pl.selvario.echeckme.database.model.webservice.SurveyHeader;
import pl.selvario.echeckme.database.model.webservice.SurveyLanguage;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionItemId;
import pl.selvario.echeckme.database.model.webservice.Translation;
import pl.selvario.echeckme.utils.ContentProviderUtils;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.Utils;

/**
 * Reads and writes survey data in the local SQLite database. Each save method writes a parent row
 * first and then passes its row id to its children. It also sets that id and the parent id back on
 * the model objects.
 */
public class SurveyDBContentProvider extends AbstractContentProvider implements SurveyContentProvider {

    private static final String TAG = SurveyDBContentProvider.class.getSimpleName();

    /**
     * Matched on the service id together with the parent question, so the same sub question id can
     * exist under different questions. Translations are skipped when the list is null.
     */
    private void saveSubQuestions(SQLiteDatabase db, List<SubQuestion> subQuestions, long surveyQuestionDbId) {

        ContentValues cv = new ContentValues();

        for (int j = 0; j< subQuestions.size(); j++) {
            SubQuestion subQuestion = subQuestions.get(j);

            cv.clear();
            cv.put("id", subQuestion.getId());
            cv.put("orderNo", subQuestion.getOrderNo());
            cv.put("required", subQuestion.isRequired());
            cv.put("surveyQuestionDbId", surveyQuestionDbId);
            cv.put("isCommentQuestionItem", subQuestion.getIsCommentQuestionItem());
            cv.put("questionItemId", subQuestion.getQuestionItemId());
            cv.put("factor", subQuestion.getFactor());
            cv.put("isCritical", subQuestion.isCritical());
            long subQuestionDbId = insertOrUpdate(db, "t_sub_question",
                    where("id", "surveyQuestionDbId"), args(subQuestion.getId(), surveyQuestionDbId), cv);
            subQuestion.setDbId(subQuestionDbId);
            subQuestion.setSurveyQuestionDbId(surveyQuestionDbId);
            if(subQuestion.getId() == 64376) {
                Log.v(TAG, "SaveSubquestion Id" + subQuestion.getId());
            }
            if(subQuestion.getSubQuestionTranslations() != null) {
                saveSubQuestionTranslations(db, subQuestion.getSubQuestionTranslations(), subQuestionDbId);
            }
        }
    }

    /**
     * There is one row per sub question and language. The list itself must not be null.
     */
    private void saveSubQuestionTranslations(SQLiteDatabase db, List<SubQuestionTranslation> translations, long subQuestionDbId) {
        ContentValues cv = new ContentValues();
        for (int j = 0; j< translations.size(); j++) {
            SubQuestionTranslation translation = translations.get(j);
            cv.clear();
            cv.put("subQuestionDbId", subQuestionDbId);
            cv.put("text", translation.getText());
            cv.put("detailedDescription", translation.getDetailedDescription());
            cv.put("languageId", translation.getLanguageId());
            long subQuestionTranslationDbId =  insertOrUpdate(db, "t_sub_question_translation",
                    where("subQuestionDbId", "languageId"), args(subQuestionDbId, translation.getLanguageId()), cv);
            translation.setDbId(subQuestionTranslationDbId);
            translation.setSubQuestionDbId(subQuestionDbId);

            // Steps are linked to the sub question, not to this translation, and matched on id and
            // subQuestionDbId only. When several languages carry steps with the same id they share
            // one row, and the text of the language saved last stays.
            saveStepsToSuccess(db, translation.getStepsToSuccess(), subQuestionDbId);
        }
    }

    /**
     * stepsToSuccess must not be null. Unlike the sub question translations, there is no null
     * check before this loop.
     */
    private void saveStepsToSuccess(SQLiteDatabase db, List<StepToSuccess> stepsToSuccess, long subQuestionDbId) {
        for(StepToSuccess stepToSuccess : stepsToSuccess) {
            ContentValues cv = new ContentValues();
            cv.put("subQuestionDbId", subQuestionDbId);
            cv.put("id", stepToSuccess.getId());
            cv.put("text", stepToSuccess.getText());
            insertOrUpdate(db, "t_step_to_success",
                    where("id", "subQuestionDbId"), args(stepToSuccess.getId(), subQuestionDbId), cv);
        }
    }


    private void saveClosedAnswerList(SQLiteDatabase db, List<ClosedAnswer> closedAnswer, long surveyQuestionDbId) {

        ContentValues cv = new ContentValues();
        for (int j=0 ; j< closedAnswer.size(); j++){
            ClosedAnswer answer = closedAnswer.get(j);

            AnswerNotify answerNotify = answer.getAnswerNotify();

            cv.clear();
            cv.put("x", answer.getX());
            cv.put("y", answer.getY());
            cv.put("id", answer.getId());
            cv.put("width", answer.getWidth());
            cv.put("height", answer.getHeight());
            cv.put("groupId", answer.getGroupId());
            cv.put("orderNo", answer.getOrderNo());
            cv.put("answerId", answer.getAnswerId());
            cv.put("surveyQuestionDbId", surveyQuestionDbId);
            cv.put("isCommentAnswer", answer.getIsCommentAnswer());
            cv.put("pictureFileName", answer.getPictureFileName());
            cv.put("emoticonFileName", answer.getEmoticonFileName());
            cv.put("weight", answer.getWeight());
            cv.put("nextSectionId", answer.getNextSectionId());
            cv.put("fsPictureFilename", answer.getFsPictureFilename());
            // Only e-mail and SMS recipients set hasNotify. A notify that has only PDA entries is
            // stored with hasNotify false. Both lists must be non-null whenever answerNotify is
            // present.
            if(answerNotify != null && (answerNotify.getNotifyEmail().size() > 0 || answerNotify.getNotifySMS().size() > 0)) {
                cv.put("hasNotify", true);
                Log.v(TAG, "Notify closeAnswerId: " + answer.getId());
            } else {
                cv.put("hasNotify", false);
            }
            // The answer row is saved before its translations and notify so that closedAnswerDbId
            // exists to serve as their foreign key.
            long closedAnswerDbId = insertOrUpdate(db, "t_closed_answer",
                    where("id", "surveyQuestionDbId"), args(answer.getId(), surveyQuestionDbId), cv);
            answer.setDbId(closedAnswerDbId);
            answer.setSurveyQuestionDbId(surveyQuestionDbId);
            saveTranslations(db, answer.getTranslations(), closedAnswerDbId);
            if(answerNotify != null) {
                saveAnswerNotify(db, answerNotify, closedAnswerDbId);
            }
        }

    }

    private void saveAnswerNotify(SQLiteDatabase db, AnswerNotify answerNotify, long closedAnswerDbId) {
        ContentValues cv = new ContentValues();
        cv.put("closedAnswerDbId", closedAnswerDbId);
        cv.put("surveyQuestionId", answerNotify.getSurveyQuestionId());
        cv.put("template", answerNotify.getTemplate());
        // This is a plain insert, not an upsert, so saving the same answer again adds another
        // notify row and another set of child rows. The row id is taken first because every child
        // table refers to it. If the insert fails, db.insert returns -1 and the children are
        // linked to -1.
        long answerNotifyDbId = db.insert("t_answer_notify", null, cv);

        // -1 goes into the surveyQuestionDbId column of the e-mail and SMS rows, so those rows are
        // reached only through answerNotifyDbId.
        saveNotifyEmail(db, answerNotify.getNotifyEmail(), answerNotifyDbId, -1L);
        saveNotifyPDA(db, answerNotify.getNotifyPDA(), answerNotifyDbId);
        saveNotifySMS(db, answerNotify.getNotifySMS(), answerNotifyDbId, -1L);
        saveSurveyQuestionItemIds(db, answerNotify.getSurveyQuestionItemIds(), answerNotifyDbId);
    }

    private void saveSurveyQuestionItemIds(SQLiteDatabase db, List<SurveyQuestionItemId> souveyQuestionItemIds, long answerNotifyDbId) {
        // A list that Utils.isNotEmpty rejects writes nothing.
        if(!Utils.isNotEmpty(souveyQuestionItemIds)) return;
        int size = souveyQuestionItemIds.size();
        ContentValues cv = new ContentValues();
        for (int i = 0; i < size; i++) {
            cv.clear();
            SurveyQuestionItemId souveyQuestionItemIdEx = souveyQuestionItemIds.get(i);
            cv.put("answerNotifyDbId", answerNotifyDbId);
            cv.put("surveyQuestionItemId", souveyQuestionItemIdEx.getSurveyQuestionItemId());
            long psid = db.insert("t_survey_question_item_id", null, cv);
            souveyQuestionItemIdEx.setDbId(psid);
            souveyQuestionItemIdEx.setAnswerNotifyDbId(answerNotifyDbId);
        }
    }

    private void saveNotifySMS(SQLiteDatabase db, List<NotifySMS> notifySMSList, long answerNotifyDbId, long closedAnswerDbId) {
        ContentValues cv = new ContentValues();
        for(int i = 0; i< notifySMSList.size(); i++) {
            NotifySMS notifySMS = notifySMSList.get(i);

            // Entries without a phone number are skipped and keep no dbId.
            if(notifySMS.getPhoneNo() == null) continue;
            cv.clear();
            cv.put("phoneNo", notifySMS.getPhoneNo());
            cv.put("answerNotifyDbId", answerNotifyDbId);
            cv.put("surveyQuestionDbId", closedAnswerDbId);
            long notifySMSDbId = db.insert("t_notify_sms", null, cv);

            notifySMS.setDbId(notifySMSDbId);
            notifySMS.setAnswerNotifyDbId(answerNotifyDbId);
        }
    }

    /**
     * Pager numbers are inserted as given, with no null filter.
     */
    private void saveNotifyPDA(SQLiteDatabase db, List<NotifyPDA> notifyPDAList, long answerNotifyDbId) {
        ContentValues cv = new ContentValues();
        for(int i = 0; i< notifyPDAList.size(); i++) {
            NotifyPDA notifyPDA = notifyPDAList.get(i);
            cv.clear();
            cv.put("pagerNo", notifyPDA.getPagerNo());
            cv.put("answerNotifyDbId", answerNotifyDbId);
            long notifyPDADbId = db.insert("t_notify_pda", null, cv);
            notifyPDA.setDbId(notifyPDADbId);
            notifyPDA.setAnswerNotifyDbId(answerNotifyDbId);
        }
    }

    private void saveNotifyEmail(SQLiteDatabase db, List<NotifyEmail> notifyEmailList, long answerNotifyDbId, long closedAnswerDbId) {
        ContentValues cv = new ContentValues();
        for(int i = 0; i< notifyEmailList.size(); i++) {
            NotifyEmail notifyEmail = notifyEmailList.get(i);
            // Entries without an address are skipped and keep no dbId.
            if(notifyEmail.getEmail() == null) continue;
            cv.clear();
            cv.put("email", notifyEmail.getEmail());
            cv.put("answerNotifyDbId", answerNotifyDbId);
            cv.put("surveyQuestionDbId", closedAnswerDbId);
            long notifyEmailDbId = db.insert("t_notify_email", null, cv);
            notifyEmail.setDbId(notifyEmailDbId);
            notifyEmail.setAnswerNotifyDbId(answerNotifyDbId);
        }
    }

    /**
     * There is one row per answer and language, so saving again replaces the text for that
     * language.
     */
    private void saveTranslations(SQLiteDatabase db, List<Translation> translations, long closedAnswerDbId) {
        ContentValues cv = new ContentValues();
        for (int j=0 ; j< translations.size(); j++){
            Translation translation = translations.get(j);
            cv.clear();
            cv.put("name", translation.getName());
            cv.put("description", translation.getDescription());
            cv.put("closedAnswerDbId", closedAnswerDbId);
            cv.put("languageId", translation.getLanguageId());
            cv.put("description", translation.getDescription());
            long dbId = insertOrUpdate(db, "t_translation",
                    where("closedAnswerDbId", "languageId"), args(closedAnswerDbId, translation.getLanguageId()), cv);
            translation.setDbId(dbId);
            translation.setClosedAnswerDbId(closedAnswerDbId);
        }
    }

    /**
     * There is one row per question and language.
     */
    private void saveQuestionTranslations(SQLiteDatabase db, List<QuestionTranslation> translations, long surveyQuestionDbId) {
        ContentValues cv = new ContentValues();
        for (int j = 0; j < translations.size(); j++) {
            QuestionTranslation translation = translations.get(j);
            cv.clear();
            cv.put("text", translation.getText());
            cv.put("surveyQuestionDbId", surveyQuestionDbId);
            cv.put("languageId", translation.getLanguageId());
            cv.put("htmlDescription", translation.getHtmlDescription());
            cv.put("detailedDescription", translation.getDetailedDescription());
            long dbId = insertOrUpdate(db, "t_question_translation",
                    where("surveyQuestionDbId", "languageId"),
                    args(surveyQuestionDbId, translation.getLanguageId()), cv);
            translation.setDbId(dbId);
            translation.setSurveyQuestionDbId(surveyQuestionDbId);
        }
    }



    private void saveSurveyLanguages(SQLiteDatabase db, List<SurveyLanguage> surveyLanguages, long surveyDbId, boolean isDefaultLanguage) {
        ContentValues cv = new ContentValues();
        for (int j = 0; j< surveyLanguages.size(); j++) {
            SurveyLanguage surveyLanguage = surveyLanguages.get(j);
            cv.clear();
            cv.put("id", surveyLanguage.getId());
            cv.put("languageId", surveyLanguage.getLanguageId());
            cv.put("surveyDbId", surveyDbId);
            cv.put("backButtonText", surveyLanguage.getBackButtonText());
            cv.put("nextButtonText", surveyLanguage.getNextButtonText());
            cv.put("endSurveyText", surveyLanguage.getEndSurveyText());
            cv.put("backToSurveyText", surveyLanguage.getBackToSurveyText());
            cv.put("takeSurveyAgainText", surveyLanguage.getTakeSurveyAgainText());
            cv.put("homeButtonText", surveyLanguage.getHomeButtonText());
            cv.put("loginText", surveyLanguage.getLoginText());
            cv.put("passwordText", surveyLanguage.getPasswordText());
            cv.put("registerText", surveyLanguage.getRegisterText());
            cv.put("signInText", surveyLanguage.getSignInText());
            cv.put("validateButtonText", surveyLanguage.getValidateButtonText());
            cv.put("redeemButtonText", surveyLanguage.getRedeemButtonText());
            cv.put("voucherNotFoundText", surveyLanguage.getVoucherNotFoundText());
            cv.put("voucherAlreadyRedeemedText", surveyLanguage.getVoucherAlreadyRedeemedText());
            cv.put("voucherExpiredText", surveyLanguage.getVoucherExpiredText());
            cv.put("voucherRedeemedText", surveyLanguage.getVoucherRedeemedText());

            // With a default language the match uses surveyDbId alone, so every entry in the list
            // writes to the same row and the last entry's texts are what remain. Otherwise each
            // language is matched on the pair surveyDbId and id.
            long surveyLanguageDbId = (isDefaultLanguage)  ? insertOrUpdate(db, "t_survey_language",
                    where("surveyDbId"), args(surveyDbId), cv) :
                    insertOrUpdate(db, "t_survey_language",
                            where("surveyDbId", "id"), args(surveyDbId, surveyLanguage.getId()), cv);
            surveyLanguage.setDbId(surveyLanguageDbId);
            surveyLanguage.setSurveyDbId(surveyDbId);
        }
    }

    public PromptAnswer readPromptAnswer(Integer promptValidationTableId, long questionId)
    {
        SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();
        Cursor c = null;
        // A "promptValidationTableId = ?" condition never matches a NULL column in SQL, so answers
        // without a validation table need the separate IS NULL condition.
        if(promptValidationTableId == null) {
            c = db.query(
                    "t_prompt_answer",  // The table to query
                    null,             // The columns to return
                    "questionId = ? AND promptValidationTableId IS NULL",
                    args(questionId),
                    null,
                    null,
                    null
            );

        } else {
            c = db.query(
                    "t_prompt_answer",  // The table to query
                    null,             // The columns to return
                    where("promptValidationTableId", "questionId"),
                    args(promptValidationTableId, questionId),
                    null,                                     // don't group the rows
                    null,                                     // don't filter by row groups
                    null
            );
        }

        try {

            PromptAnswer answer = new PromptAnswer();
            // If no row matches, null is returned rather than an empty PromptAnswer. The finally
            // block closes the cursor on both paths.
            if(c.moveToFirst()) {
                answer.setDbId(ContentProviderUtils.readLong(c, "_id"));
                answer.setAnswer(ContentProviderUtils.readString(c, "answer"));
                // The table id is read only when it was part of the query. For the IS NULL case
                // the model keeps its default value.
                if(promptValidationTableId != null)
                answer.setPromptValidationTableId(ContentProviderUtils.readInt(c, "promptValidationTableId"));
                answer.setQuestionId(ContentProviderUtils.readLong(c, "questionId"));
            } else {
                return null;
            }
            return answer;
        } finally {
            ContentProviderUtils.closeCursor(c);
        }

    }

    public void savePromptAnswer(PromptAnswer promptAnswer) {
        SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("answer", promptAnswer.getAnswer());
        cv.put("promptValidationTableId", promptAnswer.getPromptValidationTableId());
        cv.put("questionId", promptAnswer.getQuestionId());

        long dbId = 0;

        // Same NULL split as in readPromptAnswer. Without it a second save with a null table id
        // would not find the existing row and would add another one.
        if(promptAnswer.getPromptValidationTableId() == null) {
            dbId = insertOrUpdate(db, "t_prompt_answer",
                    "questionId = ? AND promptValidationTableId IS NULL", args(promptAnswer.getQuestionId()), cv);

        } else {
            dbId = insertOrUpdate(db, "t_prompt_answer",
                    where("promptValidationTableId", "questionId"),
                    args(promptAnswer.getPromptValidationTableId(), promptAnswer.getQuestionId()), cv);
        }


        Log.v(TAG, "savePromptAnswer:" + dbId);
    }

    @Override
    public void deletePromptAnswers() {
        SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();

        if(db != null) {
            // With a null where clause the delete clears every prompt answer.
            db.delete("t_prompt_answer", null, null);
        }
    }

    public void saveExternalDataSource(ExternalDataSource externalDataSource){
        SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("defaultAnswer", externalDataSource.getDefaultAnswer());
        cv.put("answerValue", externalDataSource.getAnswerValue());
        insertToDatabase(db, "t_external_data_source", cv);

    }

    public String getAnswerValueFromExternalDataSource(String defaultAnswer) {

        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Cursor cursor = db.query("t_external_data_source",
                null,
                where("defaultAnswer"),
                args(defaultAnswer),
                null,
                null,
                null);

        // Returns the answerValue of the first row whose defaultAnswer matches, or null when none
        // matches.
        if(cursor != null && cursor.moveToFirst()) {
            String answerValue = cursor.getString(cursor.getColumnIndex("answerValue"));
            return answerValue;
        } else {
            cursor.close();
        }

        return null;
    }

    public void clearExternalDataSourceTable() {
        SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();
        DatabaseHelper.clearExternalDataSourceTable(db);
    }

    public void clearTablesInDynamicMode() {
        SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();
        DatabaseHelper.clearTablesInDynamicMode(db);
    }

    public boolean isExternalDataSourceEmpty() {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        // Returns true when the table holds at least one row, and false when it is empty.
        Cursor cursor = db.query("t_external_data_source", null, null, null, null, null, null);
        if(cursor.getCount() > 0)
            return true;

        return false;
    }

    public long getTrayDataResponseDbId() {
        SQLiteDatabase db= getDatabaseHelper().getReadableDatabase();
        Cursor cursor = db.query("t_get_tray_data_response", null, null, null, null, null, null);
        // Gives the _id of the first row, or -1 when the table is empty.
        if(cursor.moveToFirst())
            return cursor.getLong(cursor.getColumnIndex("_id"));
        return -1;
    }

    public List<Integer> getExternalDataSourceIds(long surveyDbId) {

        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Cursor cursor = db.query("t_survey_question",
                columns("infExternalDataSourceId"), where("surveyDbId"),
                args(surveyDbId), null, null, null);

        List<Integer> ids = new ArrayList<>();
        // Keeps each positive id once, in the order of first appearance, so zero and negative ids
        // are dropped. For values 3, 0, 3, 5 the result is [3, 5].
        while (cursor.moveToNext()) {
            if(!ids.contains(cursor.getInt(cursor.getColumnIndex("infExternalDataSourceId"))) &&
                    cursor.getInt(cursor.getColumnIndex("infExternalDataSourceId")) > 0) {
                ids.add(cursor.getInt(cursor.getColumnIndex("infExternalDataSourceId")));
            }
        }
        return  ids;
    }

    public String getSurveyName(long id) {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Cursor cursor = db.query("t_survey",
                null, where("id"),
                args(id), null, null, null);


        if(cursor != null && cursor.moveToFirst()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            return name;
        } else {
            cursor.close();
        }

        return null;

    }

    public boolean isDynamicMode(long locationId) {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Cursor cursor = db.query("t_location",
                null, where("locationId"),
                args(locationId), null, null, null);


        // Any surveyMode other than 1 counts as dynamic. A location with no row counts as not
        // dynamic.
        if(cursor != null && cursor.moveToFirst()) {
            int surveyMode = cursor.getInt(cursor.getColumnIndex("surveyMode"));
            return surveyMode != 1;
        }

        return false;
    }

    public List<String> getSurveysNames() {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        List<String> names = new ArrayList<>();
        Cursor cursor = db.query("t_survey_header", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("surveyName"));
            names.add(name);
        }
        return names;
    }

    public List<SurveyHeader> getSurveysHeaders() {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        List<SurveyHeader> names = new ArrayList<>();
        Cursor cursor = db.query("t_survey_header", null, null, null, null, null, null);
        while (cursor.moveToNext()) {

            names.add(new SurveyHeader(cursor.getLong(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("surveyName")),
                    cursor.getInt(cursor.getColumnIndex("isChecklist"))));

        }
        return names;
    }

    public boolean isSurveyHeaderDraft(long surveyHeaderId) {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Cursor cursor = db.query("t_survey_header", null,
                where("id"), args(surveyHeaderId), null, null, null);
        if(cursor != null && cursor.moveToFirst()) {
            // Status 1 is treated as draft. A missing header also returns false.
            int surveyStatus = cursor.getInt(cursor.getColumnIndex("surveyStatus"));
            if(surveyStatus == 1)
                return true;
        }
        return false;
    }

    public boolean isSurveyDownloaded(long surveyHeaderId) {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        // The header id is looked up in t_survey. Any matching row there means the survey is
        // stored locally.
        Cursor cursor = db.query("t_survey", null,
                where("id"), args(surveyHeaderId), null, null, null);
        if(cursor != null && cursor.moveToFirst()) {
            if(cursor.getCount() > 0)
                return true;
        }
        return false;
    }

    public boolean isMultipleSurvey(long surveyHeaderId) {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Cursor cursor = db.query("t_survey_header", null,
                where("id"), args(surveyHeaderId), null, null, null);
        if(cursor != null && cursor.moveToFirst()) {
            // A NULL isChecklist means a multiple survey. getSurveysHeaders reads the same column
            // as an int.
            if(cursor.getString(cursor.getColumnIndex("isChecklist")) == null)
                return true;
        }
        return false;
    }

    @Override
    public boolean onCreate() {
        // Called for its side effect of setting up the helper before first use.
        getDatabaseHelper();
        return true;
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The type parameter is erased, so the cast is never checked and the original throwable is
        // thrown unchanged. Declaring a RuntimeException return only lets call sites write "throw
        // rethrow$(e)" so the compiler sees the branch ends.
        throw (T) thrown;
    }
}
