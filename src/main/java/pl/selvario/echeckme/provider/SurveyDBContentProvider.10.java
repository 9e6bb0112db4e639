package pl.selvario.echeckme.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import pl.selvario.echeckme.database.model.webservice.MultipleResponse;
import pl.selvario.echeckme.database.model.webservice.NotifyDefOpen;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseItemFile;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionClosedAnswerGroup;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionClosedAnswerGroupLang;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionCommentLanguage;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionGroup;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionGroupItem;
import pl.selvario.echeckme.database.model.webservice.ValidationTable;
import pl.selvario.echeckme.database.model.webservice.ValidationTableItem;
import pl.selvario.echeckme.database.model.webservice.ValidationTables;
import pl.selvario.echeckme.utils.ContentProviderUtils;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.Utils;

/**
 * Writes survey responses, validation tables and survey definitions through one writable
 * SQLiteDatabase. Each saved model object gets its row id and parent id written back, so that
 * later saves update the same rows.
 */
public class SurveyDBContentProvider extends AbstractContentProvider implements SurveyContentProvider {

    private static final String TAG = SurveyDBContentProvider.class.getSimpleName();


    @Override
    public void saveMultipleResponse(MultipleResponse multipleResponse) {

        Log.v(TAG, "saving multiple response to database...");


        SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();

        // If no writable database is available, nothing is written and only an error is logged.
        // The model objects keep their old dbId values and the caller gets no signal.
        if(db != null) {

            Log.v(TAG, "Transaction ReadGetStatisticsResponse");
            // The multiple response, its response objects, their items and all file rows are
            // written in one transaction. If anything throws before setTransactionSuccessful,
            // endTransaction in the finally block rolls all of it back and the exception still
            // reaches the caller.
            db.beginTransaction();

            try {

                long guidLocationDbId = multipleResponse.getGuidLocationDbId();

                long dbId;
                ContentValues values = new ContentValues();
                values.put("serialNo", multipleResponse.getSerialNo());
                values.put("guidLocationDbId", guidLocationDbId);

                String selection = null;
                String[] selectionArgs = null;

                // Only a positive dbId selects an existing row by _id. With a zero or negative
                // dbId no selection is passed to insertOrUpdate.
                if (multipleResponse.getDbId() > 0) {
                    selection = where("_id");
                    selectionArgs = args(multipleResponse.getDbId());
                }

                dbId = insertOrUpdate(db, "t_multiple_response", selection, selectionArgs, values);

                // The row id is stored back on the model, so a later save of the same multiple
                // response targets the same row.
                multipleResponse.setDbId(dbId);
                multipleResponse.setGuidLocationDbId(guidLocationDbId);


                List<ResponseObject> responseObjects = multipleResponse.getResponseCollection();

                // The row id is passed down as the foreign key for every response object. The
                // parent row must therefore be written before the children.
                saveResponseObjectList(db, responseObjects, dbId);

                Log.v(TAG, "multiple response saved");

                db.setTransactionSuccessful();

            }finally {
                db.endTransaction();
            }

        }else {
            Log.e(TAG, "saveMultipleResponse: couldn't open database!");
        }

    }



    private void saveResponseObjectList(SQLiteDatabase db, List<ResponseObject> responseObjects, long multipleResponseDbId) {

        ContentValues values = new ContentValues();
        int totalItems = responseObjects.size();

        for(int i = 0; i < totalItems; i++) {

            ResponseObject responseObject = responseObjects.get(i);

            // One ContentValues is reused for every object, so it must be cleared first. Otherwise
            // columns set only on some objects, such as taskId, would leak into the next row.
            values.clear();
            values.put("guid", responseObject.getGuid());
            values.put("surveyId", responseObject.getSurveyId());
            // date and endDate are read without a null check, so both must be set on every
            // response object. They are stored as epoch milliseconds; a date one second after the
            // epoch is stored as 1000.
            values.put("date", responseObject.getDate().getTime());
            values.put("endDate", responseObject.getEndDate().getTime());
            // pauseDate is optional, and a null pause date is stored as SQL NULL.
            values.put("pauseDate", responseObject.getPauseDate() != null ? responseObject.getPauseDate().getTime() : null);
            values.put("responseId", responseObject.getResponseId());
            values.put("sent", responseObject.getSent());
            values.put("languageId", responseObject.getLanguageId());
            values.put("multipleResponseDbId", multipleResponseDbId);
            values.put("surveyLocationId", responseObject.getSurveyLocationId());
            values.put("partiallyCompleted", responseObject.getPartiallyCompleted());
            values.put("pagesHistory", responseObject.getPagesHistory());
            values.put("surveyCancelled", responseObject.getSurveyCancelled());
            // taskId is written only when it is present and positive. Otherwise the column is left
            // out of the values rather than written as null. Because values is cleared on each
            // pass, one object's taskId never carries over to the next.
            if (responseObject.getTaskId()!=null && responseObject.getTaskId()>0) {
                values.put("taskId", responseObject.getTaskId());
            }
            values.put("eBillEmailAddress", responseObject.geteBillEmailAddress());

            values.put("durationInSeconds", responseObject.getDurationInSeconds());

            long dbId;

            // An object with a positive dbId already has a row and is matched by _id. Any other
            // object is always inserted as a new row, and the id SQLite returns becomes the parent
            // key for its items and audit file.
            if (responseObject.getDbId() > 0) {
                String selection = where("_id");
                String[] selectionArgs = args(responseObject.getDbId());
                dbId = insertOrUpdate(db, "t_response_object", selection, selectionArgs, values);
            }else {
                dbId = db.insert("t_response_object", null, values);
            }

            List<ResponseItem> responseItems = responseObject.getResponseItems();

            String[] selectionArgs = args(dbId);

            // Every save replaces the object's response items wholesale: the old rows are deleted
            // here and the current list is inserted again, so item rows get new _id values on each
            // save. The delete must run before saveResponseItems, or the previous rows would
            // remain beside the new ones.
            db.delete("t_response_item", where("responseObjectDbId"), selectionArgs);
            saveResponseItems(db, responseItems, dbId);

            // save response item file
            db.delete("t_response_item_file", where("responseObjectDbId"), selectionArgs);

            ResponseItemFile responseItemFile = responseObject.getAuditFile();
            saveResponseItemFile(db, responseItemFile, dbId);

            // The generated ids are written back to the model so that the next save of the same
            // object updates its row instead of inserting a second one.
            responseObject.setDbId(dbId);
            responseObject.setMultipleResponseDbId(multipleResponseDbId);
        }
    }

    private void saveResponseItemFile(SQLiteDatabase db, ResponseItemFile responseItemFile, long dbId) {
        if(responseItemFile != null) {
            ContentValues values = new ContentValues();
            values.put("fileName", responseItemFile.getFileName());
            values.put("responseObjectDbId", dbId);
            long id = db.insert("t_response_item_file", null, values);
            responseItemFile.setDbId(id);
            responseItemFile.setResponseObjectDbId(dbId);
        }
    }




    /**
     * Items are inserted, not matched against existing rows. The caller deletes the previous items
     * for the same response object first.
     */
    private void saveResponseItems(SQLiteDatabase db, List<ResponseItem> responseItems, long dbId) {
        int totalItems;
        ContentValues values = new ContentValues();
        totalItems = responseItems.size();
        for(int i = 0; i < totalItems; i++) {

            ResponseItem responseItem = responseItems.get(i);

            // items marked to skip sending are not stored
            if(responseItem.isSkipSendingToServer())
                continue;

            values.clear();
            values.put("skipped", responseItem.isSkipped());
            values.put("responseObjectDbId", dbId);
            values.put("subQuestionId", responseItem.getSubQuestionId());
            values.put("closedAnswerId", responseItem.getClosedAnswerId());
            values.put("validationItemId", responseItem.getValidationItemId());
            values.put("surveyQuestionId", responseItem.getSurveyQuestionId());
            values.put("openQuestionAnswer", responseItem.getOpenQuestionAnswer());
            values.put("questionToAnswerTime", responseItem.getQuestionToAnswerTime());
            values.put("startPromptResponse", responseItem.getStartPromptResponse());
            // itemDate is read without a null check, so every stored item must have one.
            values.put("itemDate", responseItem.getItemDate().getTime());
            values.put("itemType", responseItem.getItemType());
            values.put("questionType", responseItem.getQuestionType());
            values.put("voucherId", responseItem.getVoucherId());
            values.put("responseTaskGUID", responseItem.getResponseTaskGUID());
            values.put("validateValue", responseItem.getValidatedValue());

            long responseItemDbId = db.insert("t_response_item", null, values);
            responseItem.setDbId(responseItemDbId);
            responseItem.setResponseObjectDbId(dbId);

            // save response item files
            List<ResponseItemFile> responseItemFiles = responseItem.getResponseItemFiles();

            // Files are saved only after the item row exists, because each file row references the
            // item's new dbId.
            if(Utils.isNotEmpty(responseItemFiles)) {
                saveResponseItemFiles(db, responseItemFiles, responseItemDbId);
            }

        }
    }

    /**
     * This method always inserts. Calling it twice with the same list creates duplicate file rows.
     */
    private void saveResponseItemFiles(SQLiteDatabase db, List<ResponseItemFile> responseItemFiles, long responseItemDbId) {

        ContentValues values = new ContentValues();
        int totalResponseItemFiles = responseItemFiles.size();

        for(int i = 0; i < totalResponseItemFiles; i++) {

            values.clear();

            ResponseItemFile responseItemFile = responseItemFiles.get(i);
            values.put("responseItemDbId", responseItemDbId);
            values.put("fileName", responseItemFile.getFileName());

            long responseItemFileDbId = db.insert("t_response_item_file", null, values);
            responseItemFile.setDbId(responseItemFileDbId);
            responseItemFile.setResponseItemDbId(responseItemDbId);
        }
    }

    /**
     * This builds the tables for one validation-tables row and runs one extra query per table to
     * load its items. The cursor is closed in finally even if reading a row throws.
     */
    private List<ValidationTable> getValidationTablesList(SQLiteDatabase db, long validationDbId) {

        String selection = where("validationTablesDbId");
        String[] selectionArgs = args(validationDbId);
        List<ValidationTable> validationTables;

        Cursor cursor = db.query("t_validation_table", null, selection, selectionArgs, null, null, null);

        try {

            // The cursor's row count is used only to size the list up front.
            validationTables = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {

                ValidationTable validationTable = new ValidationTable();
                validationTable.setValidationTablesDbId(validationDbId);
                validationTable.setId(ContentProviderUtils.readInt(cursor, "id"));
                validationTable.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
                validationTable.setValidationTableItems(readValidationTableItemsList(db, validationTable.getDbId()));

                validationTables.add(validationTable);

            }
        }finally {
            ContentProviderUtils.closeCursor(cursor);
        }

        return validationTables;
    }

    private List<ValidationTableItem> readValidationTableItemsList(SQLiteDatabase db, long validationTableDbId) {

        String selection = where("validationTableDbId");
        String[] selectionArgs = args(validationTableDbId);

        List<ValidationTableItem> validationTableItems;
        Cursor cursor = db.query("t_validation_table_item", null, selection, selectionArgs, null, null, null);

        try {

           validationTableItems = new ArrayList<ValidationTableItem>(cursor.getCount());

           while(cursor.moveToNext()) {

               ValidationTableItem validationTableItem = new ValidationTableItem();
               validationTableItem.setValidationTableDbId(validationTableDbId);
               validationTableItem.setId(ContentProviderUtils.readInt(cursor, "id"));
               validationTableItem.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
               validationTableItem.setName(ContentProviderUtils.readString(cursor, "name"));
               validationTableItem.setValue(ContentProviderUtils.readString(cursor, "value"));
               validationTableItem.setImageFileName(ContentProviderUtils.readString(cursor, "imageFileName"));

               validationTableItems.add(validationTableItem);
           }


       }finally {
            ContentProviderUtils.closeCursor(cursor);
        }

        return validationTableItems;
    }


    private void deleteValidationTables(SQLiteDatabase db, long getTrayDataResponseDbId) {
        Log.v(TAG, "deleteValidationTables: deleting all validation tables from database...");
        int deletedRows = db.delete("t_validation_tables", where("getTrayDataResponseDbId"), args(getTrayDataResponseDbId));
        Log.v(TAG, "deleteValidationTables: deleted: " + deletedRows + " validation tables");
    }


    /**
     * There is at most one t_validation_tables row per getTrayDataResponseDbId, matched on that
     * column alone. Its dbId then becomes the parent key for the individual tables.
     */
    private void saveValidationTables(SQLiteDatabase db, long getTrayDataResponseDbId, ValidationTables validationTables) {

        Log.v(TAG, "saving validation tables to database...");

        ContentValues values = new ContentValues();
        values.put("modified", validationTables.isModified());
        values.put("getTrayDataResponseDbId", getTrayDataResponseDbId);

        String selection;
        String[] selectionArgs;

        selection = where("getTrayDataResponseDbId");
        selectionArgs = args(getTrayDataResponseDbId);

        long dbId = insertOrUpdate(db, "t_validation_tables", selection, selectionArgs, values);

        validationTables.setDbId(dbId);

        // The list is passed on without a null check, and saveValidationTablesList calls size() on
        // it, so it must not be null.
        List<ValidationTable> validationTablesList = validationTables.getValidationTables();

        saveValidationTablesList(db, validationTablesList, dbId);

        Log.v(TAG, "validation tables saved");
    }


    private void saveValidationTablesList(SQLiteDatabase db, List<ValidationTable> validationTables, long validationTablesDbId) {

        ContentValues values = new ContentValues();

        int totalValidationTables = validationTables.size();

        for(int i = 0; i < totalValidationTables; i++) {

            ValidationTable validationTable = validationTables.get(i);

            values.clear();

            values.put("id", validationTable.getId());
            values.put("validationTablesDbId", validationTablesDbId);

            String selection;
            String[] selectionArgs;
            long dbId;

            // Tables are matched on (id, validationTablesDbId). A table missing from the new list
            // is not removed by this save.
            selection = where("id", "validationTablesDbId");
            selectionArgs = args(validationTable.getId(), validationTablesDbId);
            dbId = insertOrUpdate(db, "t_validation_table", selection, selectionArgs, values);

            validationTable.setDbId(dbId);
            validationTable.setValidationTablesDbId(validationTablesDbId);

            // A table with a null item list keeps whatever items it already has in the database.
            if(validationTable.getValidationTableItems() != null) {
                saveValidationTableItems(db, validationTable.getValidationTableItems(), dbId);
            }
        }
    }


    private void saveValidationTableItems(SQLiteDatabase db, List<ValidationTableItem> validationTableItems, long validationTableDbId) {
        ContentValues values = new ContentValues();
        int totalValidationTableItems = validationTableItems.size();

        for(int i = 0; i < totalValidationTableItems; i++) {
            ValidationTableItem validationTableItem = validationTableItems.get(i);
            values.clear();
            values.put("id", validationTableItem.getId());
            values.put("name", validationTableItem.getName());
            values.put("value", validationTableItem.getValue());
            values.put("validationTableDbId", validationTableDbId);
            values.put("imageFileName", validationTableItem.getImageFileName());

            long dbId;
            // Items are matched on (id, validationTableDbId), so the same item id can exist under
            // different tables.
            String selection = where("id", "validationTableDbId");
            String[] selectionArgs = args(validationTableItem.getId(), validationTableDbId);

            dbId = insertOrUpdate(db, "t_validation_table_item", selection, selectionArgs, values);

            validationTableItem.setDbId(dbId);
            validationTableItem.setValidationTableDbId(validationTableDbId);
        }
    }
    /**
     * Questions are matched on (id, surveyDbId). The child collections are saved after the
     * question row so that each of them gets this question's dbId as its foreign key.
     */
    private void saveSurveyQuestionList(SQLiteDatabase db, List<SurveyQuestion> surveyQuestions, long surveyDbId) {

        ContentValues values = new ContentValues();
        int totalSurveyQuestions = surveyQuestions.size();

        for(int i = 0; i < totalSurveyQuestions; i++) {

            values.clear();

            SurveyQuestion surveyQuestion = surveyQuestions.get(i);
            values.put("id", surveyQuestion.getId());
            values.put("surveyDbId", surveyDbId);
            values.put("email", surveyQuestion.isEmail());
            values.put("required", surveyQuestion.isRequired());
            values.put("sectionId", surveyQuestion.getSectionId());
            values.put("photoLimit", surveyQuestion.getPhotoLimit());
            values.put("promptType", surveyQuestion.getPromptType());
            values.put("openTypeSize", surveyQuestion.getOpenTypeSize());
            values.put("questionIndex", surveyQuestion.getQuestionIndex());
            values.put("multipleAnswer", surveyQuestion.isMultipleAnswer());
            values.put("afterFileName", surveyQuestion.getAfterFileName());
            values.put("questionNumber", surveyQuestion.getQuestionNumber());
            values.put("openTypeHeight", surveyQuestion.getOpenTypeHeight());
            values.put("beforeFileName", surveyQuestion.getBeforeFileName());
            values.put("questionTypeId", surveyQuestion.getQuestionTypeId());
            values.put("answerGroupGUI", surveyQuestion.getAnswerGroupGUI());
            values.put("defaultGUI", surveyQuestion.getDefaultGUI());
            values.put("isNumbered", surveyQuestion.getIsNumbered());
            values.put("answerIsGrouped", surveyQuestion.getAnswerIsGrouped());
            values.put("tagValidationId", surveyQuestion.getTagValidationId());
            values.put("answerIsGraphic", surveyQuestion.getAnswerIsGraphic());
            values.put("defaultAnswerId", surveyQuestion.getDefaultAnswerId());
            values.put("answerGraphicGUI", surveyQuestion.getAnswerGraphicGUI());
            values.put("promptImageWidth", surveyQuestion.getPromptImageWidth());
            values.put("commentDefaultGUI", surveyQuestion.getCommentDefaultGUI());
            values.put("promptDisplayType", surveyQuestion.getPromptDisplayType());
            values.put("closedAnswerWidth", surveyQuestion.getClosedAnswerWidth());
            values.put("promptClearValue", surveyQuestion.getPromptClearValue());
            values.put("nextQuestionNumber", surveyQuestion.getNextQuestionNumber());
            values.put("answerIsRandomized", surveyQuestion.getAnswerIsRandomized());
            values.put("multipleAnswerWidth", surveyQuestion.getMultipleAnswerWidth());
            values.put("questionCommentType", surveyQuestion.getQuestionCommentType());
            values.put("promptDisplayPlace", surveyQuestion.getPromptDisplayPlace());
            values.put("commentIsTickToOpen", surveyQuestion.getCommentIsTickToOpen());
            values.put("nextSurveyQuestionId", surveyQuestion.getNextSurveyQuestionId());
            values.put("multipleQuestionWidth", surveyQuestion.getMultipleQuestionWidth());
            values.put("questionCommentHeight", surveyQuestion.getQuestionCommentHeight());
            values.put("defaultOpenAnswerText", surveyQuestion.getDefaultOpenAnswerText());
            values.put("multipleAnswerLocation", surveyQuestion.getMultipleAnswerLocation());
            values.put("promptValidationTableId", surveyQuestion.getPromptValidationTableId());
            values.put("answerIsWeighted", surveyQuestion.getAnswerIsWeighted());
            values.put("closedAnswerGraphicWidth", surveyQuestion.getClosedAnswerGraphicWidth());
            values.put("closedAnswerAlignment", surveyQuestion.getClosedAnswerAlignment());
            values.put("hidden", surveyQuestion.getHidden());
            values.put("formX", surveyQuestion.getFormX());
            values.put("formKeepWithPrev", surveyQuestion.getFormKeepWithPrev());
            values.put("formWidth", surveyQuestion.getFormWidth());
            values.put("isEmenu", surveyQuestion.getFormWidth());
            values.put("hasTask", surveyQuestion.getHasTask());
            values.put("format", surveyQuestion.getFormat());
            // The dependency ids are stored as one JSON string. When they are null the column is
            // left out of the values, so no JSON is written for it.
            if (surveyQuestion.getPromptDependSQIds() != null) {
                values.put("promptDependSurveyQuestionIds", new Gson().toJson(surveyQuestion.getPromptDependSQIds()));
            }
            values.put("contentType",surveyQuestion.getContentType());
            values.put("loyaltyField", surveyQuestion.getLoyaltyField());
            values.put("openAnswerMinValue", surveyQuestion.getOpenAnswerMinValue());
            values.put("openAnswerMaxValue", surveyQuestion.getOpenAnswerMaxValue());
            values.put("textDescriptionCollapsedAtStart", surveyQuestion.getTextDescriptionCollapsedAtStartType());
            values.put("infExternalDataSourceId", surveyQuestion.getInfExternalDataSourceId());
            values.put("isExternalDataSourceParam", surveyQuestion.isExternalDataSourceParam());
            values.put("externalDataSourceUseCase",surveyQuestion.getExternalDataSourceUseCase());
            values.put("questionId", surveyQuestion.getQuestionId());
            values.put("loginCorrectNextSurveySectionId", surveyQuestion.getLoginCorrectNextSurveySectionId());
            values.put("loginInvalidNextSurveySectionId", surveyQuestion.getLoginInvalidNextSurveySectionId());

            String selection = where("id", "surveyDbId");
            String[] selectionArgs = args(surveyQuestion.getId(), surveyDbId);

            long dbId = insertOrUpdate(db, "t_survey_question", selection, selectionArgs, values);
            surveyQuestion.setDbId(dbId);
            surveyQuestion.setSurveyDbId(surveyDbId);

            saveQuestionTranslations(db, surveyQuestion.getQuestionTranslations(), dbId);
            saveClosedAnswerList(db, surveyQuestion.getClosedAnswers(), dbId);
            saveSubQuestions(db, surveyQuestion.getSubQuestions(), dbId);
            saveSurveyQuestionCommentLanguages(db, surveyQuestion.getSurveyQuestionCommentLanguages(), dbId);
            saveSurveyQuestionClosedAnswerGroups(db, surveyQuestion.getAnswerGroups(), dbId);

            saveSurveyQuestionNotifyDefOpen(db, surveyQuestion.getNotifyDefOpen(), dbId, surveyQuestion.getId());

        }
    }

    /**
     * questionId is stored next to the question's dbId. The existing notify row is matched by its
     * own dbId together with the question's dbId.
     */
    private void saveSurveyQuestionNotifyDefOpen(SQLiteDatabase db, NotifyDefOpen notifyDefOpen, long dbId, long questionId) {

        if(notifyDefOpen != null) {

            ContentValues values = new ContentValues();
            values.put("maxValue", notifyDefOpen.getMaxValue());
            values.put("minValue", notifyDefOpen.getMinValue());
            values.put("surveyQuestionDbId", dbId);
            values.put("surveyQuestionId", questionId);
            values.put("template", notifyDefOpen.getTemplate());
            values.put("type", notifyDefOpen.getType());

            saveNotifyEmail(db, notifyDefOpen.getNotifyEmail(), -1, dbId);
            saveNotifySMS(db, notifyDefOpen.getNotifySMS(), -1, dbId);
            insertOrUpdate(db, "t_notify_def_open", where("_id", "surveyQuestionDbId"), args(notifyDefOpen.getDbId(), dbId), values);
        }
    }

    private void saveSurveyQuestionClosedAnswerGroups(SQLiteDatabase db, List<SurveyQuestionClosedAnswerGroup> answerGroups, long surveyQuestionDbId) {
        if(Utils.isNotEmpty(answerGroups)) {

            int totalAnswerGroups = answerGroups.size();
            ContentValues values = new ContentValues();

            for(int i = 0; i < totalAnswerGroups; i++) {
                values.clear();

                SurveyQuestionClosedAnswerGroup closedAnswerGroup = answerGroups.get(i);
                Integer id = closedAnswerGroup.getId();

                values.put("id", id);
                values.put("surveyQuestionDbId", surveyQuestionDbId);
                values.put("name", closedAnswerGroup.getName());
                values.put("color", closedAnswerGroup.getColor());

                // Answer groups are matched on (surveyQuestionDbId, id). Their translations are
                // saved after the group so they can use the group's dbId.
                long dbId = insertOrUpdate(db, "t_survey_question_closed_answer_group", where("surveyQuestionDbId", "id"), args(surveyQuestionDbId, id), values);
                closedAnswerGroup.setDbId(dbId);
                closedAnswerGroup.setSurveyQuestionDbId(surveyQuestionDbId);

                saveSurveyQuestionClosedAnswerGroupLangs(db, closedAnswerGroup.getTranslations(), dbId);
            }
        }
    }

    private void saveSurveyQuestionClosedAnswerGroupLangs(SQLiteDatabase db, List<SurveyQuestionClosedAnswerGroupLang> closedAnswerGroupLangs, long surveyQuestionClosedAnswerGroupDbId) {
        if(Utils.isNotEmpty(closedAnswerGroupLangs)) {

            int totalLangs = closedAnswerGroupLangs.size();
            ContentValues values = new ContentValues();

            for(int i = 0; i < totalLangs; i ++) {
                values.clear();
                SurveyQuestionClosedAnswerGroupLang closedAnswerGroupLang = closedAnswerGroupLangs.get(i);

                Integer id = closedAnswerGroupLang.getId();

                values.put("id", id);
                values.put("text", closedAnswerGroupLang.getText());
                values.put("languageId", closedAnswerGroupLang.getLanguageId());
                values.put("surveyQuestionClosedAnswerGroupDbId", surveyQuestionClosedAnswerGroupDbId);

                // Translations are matched on the group's dbId and the translation id.
                long dbId = insertOrUpdate(db, "t_survey_question_closed_answer_group_lang", where("surveyQuestionClosedAnswerGroupDbId", "id"), args(surveyQuestionClosedAnswerGroupDbId, id), values);
                closedAnswerGroupLang.setDbId(dbId);
                closedAnswerGroupLang.setSurveyQuestionClosedAnswerGroupDbId(surveyQuestionClosedAnswerGroupDbId);
            }
        }
    }


    private void saveSurveyQuestionGroups(SQLiteDatabase db, List<SurveyQuestionGroup> surveyQuestionGroups, long surveyDbId) {

        // A null list stores no groups, and existing group rows are left as they are.
        if(surveyQuestionGroups != null) {

            int totalSurveyQuestionGroups = surveyQuestionGroups.size();
            ContentValues values = new ContentValues();

            for(int i = 0; i < totalSurveyQuestionGroups; i++) {

                SurveyQuestionGroup surveyQuestionGroup = surveyQuestionGroups.get(i);

                Long id = surveyQuestionGroup.getId();

                values.clear();
                values.put("surveyDbId", surveyDbId);
                values.put("id", id);
                values.put("type", surveyQuestionGroup.getType());

                // Groups are matched on (surveyDbId, id). The group's dbId is then passed down as
                // the parent key for its items.
                long dbId = insertOrUpdate(db, "t_survey_question_group", where("surveyDbId", "id"), args(surveyDbId, id), values);
                surveyQuestionGroup.setSurveyDbId(surveyDbId);
                surveyQuestionGroup.setDbId(dbId);

                saveSurveyQuestionGroupItems(db, surveyQuestionGroup.getSurveyQuestionGroupItems(), dbId);
            }
        }
    }


    private void saveSurveyQuestionGroupItems(SQLiteDatabase db, List<SurveyQuestionGroupItem> surveyQuestionGroupItems, long surveyQuestionGroupDbId) {

        if(Utils.isNotEmpty(surveyQuestionGroupItems)) {

            int totalSurveyQuestionGroupItems = surveyQuestionGroupItems.size();
            ContentValues values = new ContentValues();

            for(int i = 0; i < totalSurveyQuestionGroupItems; i++) {

                SurveyQuestionGroupItem surveyQuestionGroupItem = surveyQuestionGroupItems.get(i);

                Long id = surveyQuestionGroupItem.getId();

                values.clear();
                values.put("id", id);
                values.put("type", surveyQuestionGroupItem.getType());
                values.put("surveyQuestionGroupDbId", surveyQuestionGroupDbId);
                values.put("surveyQuestionId", surveyQuestionGroupItem.getSurveyQuestionId());
                // Group items are matched on (surveyQuestionGroupDbId, id), so item ids only need
                // to be unique within one group.
                long dbId = insertOrUpdate(db, "t_survey_question_group_item", where("surveyQuestionGroupDbId", "id"), args(surveyQuestionGroupDbId, id), values);
                surveyQuestionGroupItem.setDbId(dbId);
                surveyQuestionGroupItem.setSurveyQuestionGroupDbId(surveyQuestionGroupDbId);
            }
        }
    }



    private void saveSurveyQuestionCommentLanguages(SQLiteDatabase db, List<SurveyQuestionCommentLanguage> surveyQuestionCommentLanguages, long surveyQuestionDbId) {

        ContentValues values = new ContentValues();
        // Unlike the answer-group and group-item lists, this list is not checked before size(), so
        // it must not be null.
        int totalSurveyQuestionCommentLanguages = surveyQuestionCommentLanguages.size();

        for(int i = 0; i < totalSurveyQuestionCommentLanguages; i++) {

            SurveyQuestionCommentLanguage surveyQuestionCommentLanguage = surveyQuestionCommentLanguages.get(i);
            values.clear();
            values.put("text", surveyQuestionCommentLanguage.getText());
            values.put("surveyQuestionDbId", surveyQuestionDbId);
            values.put("languageId", surveyQuestionCommentLanguage.getLanguageId());


            // Rows are matched on (surveyQuestionDbId, languageId), so there is one row per
            // language per question. Two entries with the same language target the same row.
            long dbId = insertOrUpdate(db, "t_survey_question_comment_language", where("surveyQuestionDbId", "languageId"), args(surveyQuestionDbId, surveyQuestionCommentLanguage.getLanguageId()), values);
            surveyQuestionCommentLanguage.setDbId(dbId);
            surveyQuestionCommentLanguage.setSurveyQuestionDbId(surveyQuestionDbId);
        }
    }

}
