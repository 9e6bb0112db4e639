package pl.selvario.echeckme.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import pl.selvario.echeckme.database.model.StatisticsCollected;
import pl.selvario.echeckme.database.model.webservice.Survey;
import pl.selvario.echeckme.database.model.webservice.SurveyHeader;
import pl.selvario.echeckme.database.model.webservice.Surveys;
import pl.selvario.echeckme.database.model.webservice.TagValidation;
import pl.selvario.echeckme.database.model.webservice.TagValidationAutoCorrection;
import pl.selvario.echeckme.database.model.webservice.TagValidationCollection;
import pl.selvario.echeckme.database.model.webservice.TagValidationExpression;
import pl.selvario.echeckme.network.isee_client.response.LocationObject;
import pl.selvario.echeckme.network.isee_client.response.SingleStatistics;
import pl.selvario.echeckme.network.isee_client.response.VariousStatistics;
import pl.selvario.echeckme.utils.ContentProviderUtils;
import pl.selvario.echeckme.utils.DateUtils;
import pl.selvario.echeckme.utils.Log;

/**
 * Cursors are closed through ContentProviderUtils.closeCursor in finally blocks rather than
 * try-with-resources.
 */
@SuppressWarnings("TryFinallyCanBeTryWithResources")
public class SurveyDBContentProvider extends AbstractContentProvider implements SurveyContentProvider {

    private static final String TAG = SurveyDBContentProvider.class.getSimpleName();

    /**
     * Type and parent id are set from the arguments rather than read from the row. Returns an
     * empty list when nothing matches.
     */
    private List<SingleStatistics> readSingleStatistics(SQLiteDatabase db, long dbVariousStatisticsId,
                                                        int singleStatisticsType) {
        Cursor cursor = db.query("t_single_statistics", null, where("variousStatisticsDbId",
                "singleStatisticsType"), args(dbVariousStatisticsId, singleStatisticsType),
                null, null, null);
        try {
            List<SingleStatistics> singleStatistics = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                SingleStatistics singleStats = new SingleStatistics();
                singleStats.setSingleStatisticsType(singleStatisticsType);
                singleStats.setVariousStatisticsDbId(dbVariousStatisticsId);
                singleStats.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
                singleStats.setCount(ContentProviderUtils.readInt(cursor, "count"));
                singleStats.setTimeInterval(ContentProviderUtils.readString(cursor, "timeInterval"));
                singleStatistics.add(singleStats);
            }
            return singleStatistics;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Upserts one row per (location, type). The row id is stored on stats before the three child
     * lists are saved under it, and none of those lists may be null.
     */
    private void saveVariousStatistics(SQLiteDatabase dbWritable, long dbGuidLocationId,
                                      VariousStatistics stats) {
        ContentValues values = new ContentValues();
        int type = stats.getVariousStatisticsType();
        values.put("variousStatisticsType", type);
        values.put("guidLocationDbId", dbGuidLocationId);
        long dbVariousStatisticsId = insertOrUpdate(dbWritable, "t_various_statistics",
                where("guidLocationDbId", "variousStatisticsType"),
                args(dbGuidLocationId, type),
                values);
        stats.setDbId(dbVariousStatisticsId);
        saveSingleStatistics(dbWritable, dbVariousStatisticsId, stats.getEmails());
        saveSingleStatistics(dbWritable, dbVariousStatisticsId, stats.getSurveys());
        saveSingleStatistics(dbWritable, dbVariousStatisticsId, stats.getManagerAlerts());
    }

    /**
     * The list must not be null. Each item gets back its row id and parent id. The one
     * ContentValues is cleared per item so no column carries over.
     */
    private void saveSingleStatistics(SQLiteDatabase db, long dbVariousStatisticsId,
                                      List<SingleStatistics> singleStatistics) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < singleStatistics.size(); ++i) {
            values.clear();
            SingleStatistics singleStats = singleStatistics.get(i);
            String timeInterval = singleStats.getTimeInterval();
            values.put("timeInterval", timeInterval);
            int type = singleStats.getSingleStatisticsType();
            values.put("singleStatisticsType", type);
            values.put("count", singleStats.getCount());
            values.put("variousStatisticsDbId", dbVariousStatisticsId);
            // The key is (parent, type, timeInterval), so two list items sharing a type and
            // interval are matched to the same row.
            long dbSingleStatisticsId = insertOrUpdate(db, "t_single_statistics",
                    where("variousStatisticsDbId",
                            "singleStatisticsType",
                            "timeInterval"),
                    args(dbVariousStatisticsId, type, timeInterval), values);
            singleStats.setDbId(dbSingleStatisticsId);
            singleStats.setVariousStatisticsDbId(dbVariousStatisticsId);
        }
    }

    /**
     * One transaction covers the guid, the locations and their links. An exception before
     * setTransactionSuccessful rolls back all of them, including the guid row. An empty list saves
     * only the guid row.
     */
    @Override
    public void saveGuidLocations(String guid, String accountGuid, String accountName, List<LocationObject> locations) {
        SQLiteDatabase dbWritable = getDatabaseHelper().getWritableDatabase();
        if (dbWritable != null) {
            Log.v(TAG, "Transaction SaveGuidLocations");
            dbWritable.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                values.put("guid", guid);
                values.put("accountName", accountName);
                values.put("accountGuid", accountGuid);
                // Matched on guid alone, so accountName and accountGuid are overwritten on each
                // save.
                long guidDbId = insertOrUpdate(dbWritable, "t_guid", where("guid"),
                        args(guid), values);

                for (int i = 0; i < locations.size(); i++) {
                    values.clear();
                    LocationObject location = locations.get(i);
                    values.put("guidDbId", guidDbId);
                    long locationId = location.getLocationId();
                    values.put("locationId", locationId);
                    values.put("locationName", location.getLocationName());
                    values.put("surveyMode", location.getSurveyMode());

                    // Keyed by (locationId, guidDbId), so the same locationId under two guids
                    // gives two rows.
                    long locationDbId = insertOrUpdate(dbWritable, "t_location",
                            where("locationId", "guidDbId"), args(locationId, guidDbId),
                            values);

                    // Cleared so the location columns are not written into the link row.
                    values.clear();
                    values.put("guidDbId", guidDbId);
                    values.put("locationDbId", locationDbId);
                    insertOrUpdate(dbWritable, "t_guid_location",
                            where("guidDbId", "locationDbId"),
                            args(guidDbId, locationDbId), values);
                }
                dbWritable.setTransactionSuccessful();
            } finally {
                dbWritable.endTransaction();
            }
        } else {
            Log.e(TAG, "saveLocations: couldn't open database!");
        }
    }

    @Override
    public boolean hasImage(String imageName) {
        boolean result;
        Context context = getContext();
        if (context != null) {
            result = context.getFileStreamPath(imageName).exists();
        } else {
            Log.e(TAG, "hasImage, context == null!");
            result = false;
        }
        return result;
    }

    /**
     * Returns the row id, or -1 when the database can't be opened or the plain insert fails.
     */
    @Override
    public long saveStatisticsCollected(long dbGuidLocationId, long surveyId, long multipleStatisticsId, boolean completed,
                                        boolean isPartiallyCompleted, long responseObjectDbId, Date uniqueDate,
                                        String responseObjectGuid, Long multipleResponseDbId, boolean canBeAudit) {
        SQLiteDatabase dbWritable = getDatabaseHelper().getWritableDatabase();
        long result = -1L;
        if (dbWritable != null) {
            Log.v(TAG, "Transaction SaveStatisticsCollected");
            dbWritable.beginTransaction();
            try {
                // The date column is built from multipleStatisticsId with the same formatter later
                // used for uniqueDate.getTime().
                String date = StatisticsCollected.getFormattedDateAndTime(multipleStatisticsId);
                ContentValues values = new ContentValues();
                values.put("surveyId", surveyId);
                values.put("date", date);
                values.put("completed", completed);
                values.put("guidLocationDbId", dbGuidLocationId);
                values.put("partiallyCompleted",
                        (isPartiallyCompleted ? 1 : 0));
                values.put("responseObjectDbId", responseObjectDbId);
                // auditStatus is the inverse of the partial flag: 0 for a partial result, 1
                // otherwise.
                values.put("auditStatus", isPartiallyCompleted ? 0 : 1);
                values.put("isAudit", canBeAudit);
                values.put("responseObjectGuid", responseObjectGuid);
                if (multipleResponseDbId != null) {
                    values.put("taskId", multipleResponseDbId);
                }

                // There are three paths. With a task id a new row is always inserted. With
                // uniqueDate, the row whose date equals that moment is reused. Otherwise a plain
                // insert is done.
                if (multipleResponseDbId != null) {
                    result = insertToDatabase(dbWritable, "t_statistics_collected", values);
                } else if (uniqueDate != null) {
                    String formattedDate = StatisticsCollected.getFormattedDateAndTime(uniqueDate.getTime());
                    // Comparing datetime(date) normalises the stored text, so rows match on the
                    // moment rather than on the exact string. This condition does not filter by
                    // guidLocationDbId.
                    result = insertOrUpdate(dbWritable, "t_statistics_collected", "datetime(date) = ?",
                            args(formattedDate), values);
                    Log.v(TAG, "saveStatisticsCollected, updated row id: " + result);
                } else {
                    result = dbWritable.insert("t_statistics_collected", null, values);
                    Log.v(TAG, "saveStatisticsCollected, inserted row id: " + result);
                }
                dbWritable.setTransactionSuccessful();
            } finally {
                dbWritable.endTransaction();
            }
        } else {
            Log.e(TAG, "saveStatisticsCollected: couldn't open database!");
        }
        return result;
    }


    /**
     * Returns null when the location has no t_statistics row or its delta is null; otherwise
     * returns four counts and, as a side effect, prunes old rows first.
     */
    private int[] readStatisticsCollectedCancelledToday(SQLiteDatabase db, long guidLocationId) {
        String deltaColumn = "delta";
        String[] columns = columns(deltaColumn);
        Cursor c = db.query("t_statistics", columns, where("guidLocationDbId"),
                args(guidLocationId), null, null, null);
        try {
            if (c.moveToFirst()) {
                Long delta = ContentProviderUtils.readLong(c,
                        deltaColumn);
                if (delta == null) {
                    Log.e(TAG, "getStatisticsCollectedCancelledToday: delta == null!");
                    return null;
                }
                String deleteBeforeDate = StatisticsCollected.
                        getFormattedDate(DateUtils.getCurrentTime(delta));
                // Deletes rows dated before the current date for every location, not only
                // guidLocationId; partially completed rows are kept whatever their age. The
                // current date comes from DateUtils.getCurrentTime(delta), which uses the delta
                // stored in t_statistics.
                int deleteCount = db.delete("t_statistics_collected", "date(date) < ? and partiallyCompleted=?",
                        new String[]{deleteBeforeDate, String.valueOf(0)});
                Log.i(TAG, "getStatisticsCollectedCancelledToday" + ", deleted: " + deleteCount +
                        " rows from " + "t_statistics_collected");

                // A between with the same date on both ends matches only rows whose date part
                // equals deleteBeforeDate, so only today's rows are counted.
                String where = "select count(*) from t_statistics_collected where date(date) between date('"
                        + deleteBeforeDate + "') and date('" + deleteBeforeDate
                        + "') and guidLocationDbId=? and completed=? and partiallyCompleted=? and isAudit=?";
                Cursor completedCursor = db.rawQuery(where, args(guidLocationId, 1, 0, 0));
                Cursor auditCompletedCursor = db.rawQuery(where, args(guidLocationId, 1, 0, 1));

                Cursor notcompletedCursor = db.rawQuery(where, args(guidLocationId, 0, 0, 0));
                Cursor auditNotcompletedCursor = db.rawQuery(where, args(guidLocationId, 0, 0, 1));
                try {
                    int numcompleted = 0, numauditCompleted = 0, numpartially = 0, auditPartially = 0;


                    if(completedCursor.moveToFirst()){
                        numcompleted = completedCursor.getInt(0);
                    }
                    if(auditCompletedCursor.moveToFirst()){
                        numauditCompleted = auditCompletedCursor.getInt(0);
                    }
                    if(notcompletedCursor.moveToFirst()){
                        numpartially = notcompletedCursor.getInt(0);
                    }
                    if(auditNotcompletedCursor.moveToFirst()){
                        auditPartially = auditNotcompletedCursor.getInt(0);
                    }
                    // The order is {completed, not completed, audit completed, audit not
                    // completed}, which is not the order the cursors are opened in. The
                    // "partially" counts are rows with completed=0 and partiallyCompleted=0.
                    return new int[]{numcompleted, numpartially, numauditCompleted, auditPartially};
                } finally {
                    ContentProviderUtils.closeCursor(completedCursor);
                    ContentProviderUtils.closeCursor(notcompletedCursor);
                    ContentProviderUtils.closeCursor(auditCompletedCursor);
                    ContentProviderUtils.closeCursor(auditNotcompletedCursor);
                }
            } else {
                return null;
            }
        } finally {
            ContentProviderUtils.closeCursor(c);
        }
    }

    /**
     * Counts every row of t_response_item_file; 0 when the count query returns no row.
     */
    private int readUnsentImagesCount(SQLiteDatabase db, long guidLocationId){
        Cursor cursor = db.rawQuery("select count(*) from t_response_item_file", null);
        try{
            if (cursor.moveToFirst()) {
                int count = cursor.getInt(0);
                return count;
            }
            return 0;
        } finally{
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * The read runs inside a transaction on the readable database; 0 is returned when the database
     * can't be opened.
     */
    @Override
    public long getActiveGuidLocationDbId() {
        long result;
        SQLiteDatabase database = getDatabaseHelper().getReadableDatabase();
        if (database != null) {
            Log.v(TAG, "Transaction GetActiveGoudLocationDbId");
            database.beginTransaction();
            try {
                result = readCurrentGuidLocationDbId(database);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } else {
            result = 0L;
            Log.e(TAG, "getActiveGuidLocationDbId: couldn't open database!");
        }
        return result;
    }

    /**
     * Only the first t_surveys row for the response is examined. The returned count covers
     * t_survey rows only; the response objects and statistics removed below are not counted.
     */
    private int deleteOldSurveys(SQLiteDatabase db, long getTrayDataResponseDbId,
                                 long surveyMaxAge, long currentGuidLocationDbId) {
        int deleteCount;
        Cursor cursor = db.query("t_surveys", columns("_id"),
                where("getTrayDataResponseDbId"),
                args(getTrayDataResponseDbId), null, null, null);
        try {
            if (cursor.moveToFirst()) {
                Long surveysDbId = ContentProviderUtils.readLong(cursor, "_id");

                String[] projection = columns("id", "endDate");
                String selection = where("surveysDbId");
                Cursor surveyCursor = db.query("t_survey", projection, selection, args(surveysDbId),
                               null, null, null);
                try {
                    List<Long> oldSurveyIds = new ArrayList<>(surveyCursor.getCount());
                    while(surveyCursor.moveToNext()) {

                        Long endDate = ContentProviderUtils.readLong(surveyCursor, "endDate");
                        // surveyMaxAge is compared directly with endDate, so it is a cutoff in the
                        // same units as endDate, not an age. Surveys with a null endDate are never
                        // selected.
                        if (endDate != null && endDate < surveyMaxAge) {
                            Long surveyDbId = ContentProviderUtils.readLong(surveyCursor, "id");
                            oldSurveyIds.add(surveyDbId);
                        }
                    }
                    if (!oldSurveyIds.isEmpty()) {
                        // The same in-fragment is appended after "id", "ro.surveyId" and
                        // "sc.surveyId", so all three compare against the survey ids read from
                        // t_survey.
                        String inWhere = in(oldSurveyIds, false);
                        String deleteSurveyTableWhere = "id" + inWhere
                                + " and surveysDbId=?";
                        deleteCount = db.delete("t_survey", deleteSurveyTableWhere, args(surveysDbId));
                        Log.v(TAG, "deleteOldSurveys, deleted: " + deleteCount + " old surveys");
                        // Only partially completed response objects and statistics are removed,
                        // and only for currentGuidLocationDbId. Both statements filter on the
                        // surveyId list rather than joining t_survey, so deleting the t_survey
                        // rows first does not change what they match.
                        String wheree = "delete from t_response_object where _id in(select ro._id from t_response_object as ro join t_multiple_response as mr on mr."
                                + "_id=ro.multipleResponseDbId where mr.guidLocationDbId"
                                + "=? and ro.partiallyCompleted=? and ro.surveyId" + inWhere + ")";
                        String dateQuery = "delete from t_statistics_collected where _id in("
                                + "select sc._id from "
                                + "t_statistics_collected sc where sc."
                                + "guidLocationDbId=? and "
                                + "sc.partiallyCompleted=? and sc.surveyId"
                                + inWhere + ")";
                        db.execSQL(wheree, args(currentGuidLocationDbId, 1));
                        db.execSQL(dateQuery, args(currentGuidLocationDbId, 1));

                    } else {
                        deleteCount = 0;
                    }
                } finally {
                    ContentProviderUtils.closeCursor(surveyCursor);
                }
            } else {
                deleteCount = 0;
            }
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
        return deleteCount;
    }

    /**
     * Uses the first matching t_surveys row. When none exists, the result has an empty list and no
     * dbId.
     */
    private Surveys readSurveys(SQLiteDatabase db, long getTrayDataResponseDbId, long surveyMaxAge) {
        Log.v(TAG, "getSurveys: reading surveys from database...");
        Cursor c = db.query("t_surveys", null, where("getTrayDataResponseDbId"),
                args(getTrayDataResponseDbId), null, null, null);
        try {
            Surveys surveys = new Surveys();
            surveys.setGetTrayDataResponseDbId(getTrayDataResponseDbId);
            if (c.moveToFirst()) {
                surveys.setDbId(ContentProviderUtils.readLong(c, "_id"));
                surveys.setModified(ContentProviderUtils.readBoolean(c, "modified"));
                surveys.setSurveys(readSurveyList(db, surveys.getDbId(), surveyMaxAge));
                Log.v(TAG, "getSurveys: surveys read");
            } else {
                Log.e(TAG, "getSurveys: no surveys to read");
                surveys.setSurveys(new LinkedList<Survey>());
            }
            return surveys;
        } finally {
            ContentProviderUtils.closeCursor(c);
        }
    }

    /**
     * At most one header is returned, and it carries only surveysDbid; no column is read from the
     * cursor.
     */
    private ArrayList<SurveyHeader> readSurveyHeaders(SQLiteDatabase db, long surveysDbid, long surveyMaxAge) {
        Log.v(TAG, "getSurveys: reading surveys from database...");
        Cursor c = db.query("t_survey_header", null, where("surveysDbId"),
                args(surveysDbid), null, null, null);
        try {
            ArrayList<SurveyHeader> surveyHeaders = new ArrayList<SurveyHeader>();
            SurveyHeader item = new SurveyHeader();
            item.setSurveysDbId(surveysDbid);
            if (c.moveToNext()) {
                surveyHeaders.add(item);
            }
            return surveyHeaders;
        } finally {
            ContentProviderUtils.closeCursor(c);
        }
    }

    /**
     * Entries carry only a name and multipleSurveysId; every other Survey field stays at its
     * default.
     */
    private List<Survey> readMultipleSurveys(SQLiteDatabase db, Long getTrayDatabaseId) {
        Log.v(TAG, "readMultipleSurveys: reading multiple surveys from database...");
        Cursor c = db.query("t_multiple_surveys", null, where("getTrayDataResponseDbId"),
                args(getTrayDatabaseId), null, null, null);
        try {
            List<Survey> multipleSurveys = new ArrayList<Survey>();
            while (c.moveToNext()) {
                Survey multipleSurvey = new Survey();
                String title = ContentProviderUtils.readString(c, "name");
                Long multipleSurveysId = ContentProviderUtils.readLong(c, "id");
                multipleSurvey.setName(title);
                multipleSurvey.setMultipleSurveysId(multipleSurveysId);
                // Empty lists rather than null, so code that iterates languages or questions needs
                // no null check for multiple surveys.
                multipleSurvey.setSurveyLanguages(new ArrayList<>());
                multipleSurvey.setSurveyQuestions(new ArrayList<>());
                multipleSurveys.add(multipleSurvey);
            }
            return multipleSurveys;
        } finally {
            ContentProviderUtils.closeCursor(c);
        }
    }

    /**
     * Single surveys come first, sorted by name ignoring case; multiple surveys are appended after
     * them in query order.
     */
    private List<Survey> readSurveyList(SQLiteDatabase db,
                                        long surveysDbId, long surveyMaxAge) {
        List<Survey> surveyList = readSurveyList(db, surveysDbId, "name COLLATE NOCASE", surveyMaxAge);
        List<Survey> multipleSurveyList = readMultipleSurveys(db, surveysDbId);
        surveyList.addAll(multipleSurveyList);
        return surveyList;
    }


    /**
     * Null or empty validations save only the collection row. Each validation gets the collection
     * id before saving, because saveTagValidation uses it in its key.
     */
    private void saveTagValidationCollection(SQLiteDatabase db, long getTrayDataDbId, TagValidationCollection collection) {
        Log.v(TAG, "saveTagValidationCollection, saving tag validation collection to database...");
        ContentValues values = new ContentValues();
        values.put("getTrayDataDbId", getTrayDataDbId);
        values.put("modified", collection.isModified());
        long collectionId = insertOrUpdate(db, "t_tag_validation_collection",
                where("getTrayDataDbId"),
                args(getTrayDataDbId), values);
        collection.setDbId(collectionId);
        List<TagValidation> validations = collection.getTagValidations();
        if (validations != null && validations.size() > 0) {
            for (int i = 0; i < validations.size(); ++i) {
                TagValidation tagValidation = validations.get(i);
                tagValidation.setTagValidationCollectionDbId(collectionId);
                saveTagValidation(db, tagValidation);
            }
            Log.v(TAG, "saveTagValidationCollection, tag validation collection saved");
        }
    }

    /**
     * Keyed by (collection id, id). The row id is set on the children before they are saved, since
     * their own keys include it.
     */
    private void saveTagValidation(SQLiteDatabase db, TagValidation tagValidation) {
        ContentValues values = new ContentValues();
        values.put("id", tagValidation.getId());
        values.put("name", tagValidation.getName());
        values.put("keyboardType", tagValidation.getKeyboardType());
        values.put("tagValidationCollectionDbId",
                tagValidation.getTagValidationCollectionDbId());
        long validationId = insertOrUpdate(db, "t_tag_validation",
                where("tagValidationCollectionDbId", "id"),
                args(tagValidation.getTagValidationCollectionDbId(), tagValidation.getId()), values);
        tagValidation.setDbId(validationId);
        if (tagValidation.getTagValidationExpressions() != null) {
            for (int i = 0; i < tagValidation.getTagValidationExpressions().size(); ++i) {
                TagValidationExpression expression = tagValidation.getTagValidationExpressions().get(i);
                expression.setTagValidationDbId(validationId);
                saveTagValidationExpression(db, expression);
            }
        }
        if (tagValidation.getTagValidationAutoCorrections() != null) {
            for (int i = 0; i < tagValidation.getTagValidationAutoCorrections().size(); ++i) {
                TagValidationAutoCorrection correction = tagValidation.getTagValidationAutoCorrections().get(i);
                correction.setTagValidationDbId(validationId);
                saveTagValidationAutoCorrection(db, correction);
            }
        }
    }

    /**
     * Keyed by (tagValidationDbId, id), so the parent id must already be set on the correction.
     */
    private void saveTagValidationAutoCorrection(SQLiteDatabase db, TagValidationAutoCorrection correction) {
        ContentValues values = new ContentValues();
        values.put("id", correction.getId());
        values.put("text", correction.getText());
        values.put("replacement", correction.getReplacement());
        values.put("tagValidationDbId",
                correction.getTagValidationDbId());
        long correctionId = insertOrUpdate(db, "t_tag_validation_auto_correction",
                where("tagValidationDbId", "id"),
                args(correction.getTagValidationDbId(), correction.getId()), values);
        correction.setDbId(correctionId);
    }

    /**
     * Keyed by (tagValidationDbId, id), so the parent id must already be set on the expression.
     */
    private void saveTagValidationExpression(SQLiteDatabase db, TagValidationExpression expression) {
        ContentValues values = new ContentValues();
        values.put("id", expression.getId());
        values.put("regex", expression.getRegex());
        values.put("tagValidationDbId",
                expression.getTagValidationDbId());
        long expressionId = insertOrUpdate(db, "t_tag_validation_expression",
                where("tagValidationDbId", "id"),
                args(expression.getTagValidationDbId(), expression.getId()), values);
        expression.setDbId(expressionId);
    }

    /**
     * Runs without its own transaction and without a null check on the database, unlike the other
     * writers here.
     */
    public void saveSurvey(long getTrayDataId, Survey c) {
        SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();

        Log.v(TAG, "saveSurveys, saving surveys to database...");
        ContentValues values = new ContentValues();
        // Every save resets the modified flag of the t_surveys row to false.
        values.put("modified", false);
        values.put("getTrayDataResponseDbId", getTrayDataId);
        long surveysId = insertOrUpdate(db, "t_surveys",
                where("getTrayDataResponseDbId"), args(getTrayDataId), values);
        Log.e(TAG,  "surveys db id: "+surveysId);


        values.clear();
        values.put("id", c.getId());
        values.put("name", c.getName());
        values.put("surveysDbId", surveysId);
        values.put("endDate", c.getEndDate());
        values.put("startDate", c.getStartDate());
        values.put("surveyStatus", c.getSurveyStatus());
        values.put("firstQuestionId", c.getFirstQuestionId());
        values.put("surveyLocationId", c.getSurveyLocationId());
        values.put("surveyMaxQuestionIndex", c.getSurveyMaxQuestionIndex());
        values.put("isChecklist", c.getIsChecklist());
        values.put("canBeSaved", c.getCanBeSaved());
        values.put("isEmenu", c.getIsEmenu());
        values.put("showHomeBtn", c.getShowHomeBtn());
        values.put("loopSurvey", c.getLoopSurvey());
        values.put("showPageList", c.getShowPageList());
        values.put("notifyTemplate", c.getNotifyTemplate());
        values.put("pagesRandom", c.getIsPagesRandom());
        values.put("randomPagesCount", c.getRandomPagesCount());
        values.put("alertsLanguageId", c.getAlertsLanguageId());
        values.put("auditMaxAllowedCriticalFails", c.getAuditMaxAllowedCriticalFails());
        values.put("showTimer", c.isShowTimer());
        // The survey row is matched on surveysDbId alone, so each call writes to the one t_survey
        // row of this t_surveys row.
        long surveyId = insertOrUpdate(db, "t_survey", where("surveysDbId"),
                args(surveysId), values);
        Log.e(TAG,  "surveys db id: "+surveysId+", survey get id: "+c.getId());
        c.setDbId(surveyId);
        c.setSurveysDbId(surveysId);
        // Child lists are keyed by getTrayDataId, not by the survey's database id.
        saveSurveyLanguages(db, c.getSurveyLanguages(), getTrayDataId, true);
        saveSurveyQuestionList(db, c.getSurveyQuestions(), getTrayDataId);
        saveSections(db, c.getSections(), getTrayDataId);
        saveSurveyStyles(db, c.getSurveyStyles(), getTrayDataId);
        saveSurveyQuestionGroups(db, c.getSurveyQuestionGroups(), getTrayDataId);
    }

}
