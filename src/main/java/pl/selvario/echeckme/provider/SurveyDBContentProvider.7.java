package pl.selvario.echeckme.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import pl.selvario.echeckme.database.model.ResponseVO;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.SocialMedia;
import pl.selvario.echeckme.network.isee_client.response.GetStatisticsResponse;
import pl.selvario.echeckme.network.isee_client.response.GetTrayDataResponse;
import pl.selvario.echeckme.network.isee_client.response.VariousStatistics;
import pl.selvario.echeckme.utils.ContentProviderUtils;
import pl.selvario.echeckme.utils.DateUtils;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.Utils;

/**
 * Reads and writes survey, statistics and response data per guid location. Each public method does
 * its work in a single transaction and logs and returns null, 0 or an empty value when the
 * database cannot be opened.
 */
public class SurveyDBContentProvider extends AbstractContentProvider implements SurveyContentProvider {

    private static final String TAG = SurveyDBContentProvider.class.getSimpleName();

    @Override
    public ResponseVO getLastGetTrayDataResponse() {

        // Builds the last stored tray data response for the current guid location, with its
        // surveys, languages, validation tables and configuration. Only the first matching row is
        // used, and null is returned when there is none.
        final SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();

        if (db != null) {
            Long trayDataDbId;
            db.beginTransaction();
            try {
                long guidLocationDbId = readCurrentGuidLocationDbId(db);
                // Null columns selects every column of the row.
                Cursor cursor = db.query("t_get_tray_data_response", null, where("guidLocationDbId"), args(guidLocationDbId), null, null, null);
                try {
                    if (cursor.moveToFirst()) {

                        GetTrayDataResponse trayDataResponse = new GetTrayDataResponse();
                        trayDataResponse.setGuidLocationDbId(guidLocationDbId);

                        trayDataDbId = ContentProviderUtils.readLong(cursor, "_id");
                        trayDataResponse.setDbId(trayDataDbId);
                        trayDataResponse.setTimestamp(ContentProviderUtils.readLong(cursor, "timestamp"));
                        trayDataResponse.setLocalCurrentTime(ContentProviderUtils.readLong(cursor, "localCurrentTime"));
                        trayDataResponse.setLocalCurrentTimeString(ContentProviderUtils.readString(cursor, "localCurrentTimeString"));

                        long localCurrentTime = trayDataResponse.getLocalCurrentTime();
                        Log.e(TAG, "DeleteOldSurveys && setSurveys");
                        // Old surveys are deleted before the headers and surveys are read, so the
                        // reads below only see what survives the cut at localCurrentTime. The
                        // delete only commits if this method reaches setTransactionSuccessful.
                        deleteOldSurveys(db, trayDataDbId, localCurrentTime, guidLocationDbId);

                        trayDataResponse.setSurveyHeaders(readSurveyHeaders(db, trayDataDbId, localCurrentTime));
                        trayDataResponse.setSurveys(readSurveys(db, trayDataDbId, localCurrentTime));
                        trayDataResponse.setLanguages(readLanguages(db, trayDataDbId));
                        trayDataResponse.setSocialMedia(readSocialMedia(db, trayDataDbId));
                        trayDataResponse.setValidationTables(readValidationTables(db, trayDataDbId));
                        trayDataResponse.setTagValidationCollection(readTagValidationCollection(db, trayDataDbId));
                        trayDataResponse.setConfiguration(readConfiguration(db, trayDataDbId));

                        // Stays -1 when the stored local time string cannot be parsed; the
                        // ResponseVO is still built and returned with that value.
                        long currentDeviceTime = -1;

                        long delta = readDelta(db, guidLocationDbId);
                        try {
                            currentDeviceTime = DateUtils.getCurrentDeviceTime(DateUtils.transformCurrentLocalTimeString(trayDataResponse.getLocalCurrentTimeString()), delta);
                        } catch (ParseException e) {
                            Log.e(TAG, e.getMessage(), e);
                        }

                        ResponseVO result = new ResponseVO(currentDeviceTime, trayDataResponse, readAuditInfoList(db, delta, guidLocationDbId, false));
                        // Only marked successful once a tray data row was found. With no row
                        // nothing has been written, so ending the transaction without it changes
                        // nothing.
                        db.setTransactionSuccessful();
                        Log.v(TAG, "Transaction GetLastGetTrayDataResponse end");
                        return result;
                    }
                } finally {
                    ContentProviderUtils.closeCursor(cursor);
                }
            } finally {
                db.endTransaction();
            }
        } else {
            Log.e(TAG, "getLastGetTrayDataResponse: couldn't open database!");
        }
        return null;
    }

    private SocialMedia readSocialMedia(SQLiteDatabase db, long getTrayDataDbId) {
        Cursor cursor = db.query("t_social_media", null, where("getTrayDataDbId"), args(getTrayDataDbId), null, null, null);
        try {
            // Never returns null. With no row the returned object keeps its defaults and has no
            // dbId or tray data id set.
            SocialMedia socialMedia = new SocialMedia();
            if (cursor.moveToFirst()) {
                socialMedia.setGetTrayDataDbId(getTrayDataDbId);
                socialMedia.setDbId(ContentProviderUtils.readLong(cursor, "_id"));

                socialMedia.setTwitterMode(ContentProviderUtils.readInt(cursor, "twitterMode"));
                socialMedia.setFacebookMode(ContentProviderUtils.readInt(cursor, "facebookMode"));

                socialMedia.setTwitterStatus(ContentProviderUtils.readInt(cursor, "twitterStatus"));
                socialMedia.setTwitterLogin(ContentProviderUtils.readString(cursor, "twitterLogin"));
                socialMedia.setFacebookStatus(ContentProviderUtils.readInt(cursor, "facebookStatus"));

                socialMedia.setTwitterPostId(ContentProviderUtils.readString(cursor, "twitterPostId"));
                socialMedia.setFacebookPageId(ContentProviderUtils.readString(cursor, "facebookPageId"));

            }

            return socialMedia;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    @Override
    public long[] getActiveSurveysIds() {
        final SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        if (db != null) {
            Log.v(TAG, "Transaction GetActiveSurveysIds");
            db.beginTransaction();
            try {
                long guidLocationDbId = readCurrentGuidLocationDbId(db);

                Cursor cursor = db.query("t_get_tray_data_response", columns("_id"), where("guidLocationDbId"), args(guidLocationDbId), null, null, null);
                try {
                    if (cursor.moveToFirst()) {
                        Long trayDataDbId = ContentProviderUtils.readLong(cursor, "_id");
                        Cursor surveysCursor = db.query("t_surveys", columns("_id"), where("getTrayDataResponseDbId"), args(trayDataDbId), null, null, null);
                        try {
                            if (surveysCursor.moveToFirst()) {
                                Long surveysDbId = ContentProviderUtils.readLong(surveysCursor, "_id");
                                Cursor surveyCursor = db.query("t_survey", columns("id"), where("surveysDbId"), args(surveysDbId), null, null, null);
                                try {
                                    // The array is sized from the row count before reading. The
                                    // cursor starts before the first row, so moveToNext visits
                                    // every row exactly once.
                                    long[] ids = new long[surveyCursor.getCount()];
                                    int i = 0;
                                    while (surveyCursor.moveToNext()) {
                                        ids[i] = ContentProviderUtils.readLong(surveyCursor, "id");
                                        i++;
                                    }
                                    db.setTransactionSuccessful();
                                    return ids;
                                } finally {
                                    ContentProviderUtils.closeCursor(surveyCursor);
                                }
                            }
                        } finally {
                            ContentProviderUtils.closeCursor(surveysCursor);
                        }
                    }
                } finally {
                    ContentProviderUtils.closeCursor(cursor);
                }
            } finally {
                db.endTransaction();
            }
        } else {
            Log.e(TAG, "getActiveSurveysIds: couldn't open database!");
        }
        return new long[0];
    }

    @Override
    public String getActiveGuidAccount() {

        final SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        if (db != null) {
            Log.v(TAG, "Transaction GetActiveGuidAccount");
            db.beginTransaction();
            try {
                // The guid comes from shared preferences, not from the database. The account guid
                // of the first matching t_guid row is returned, or null when there is none.
                String guid = SharedPrefsUtils.readGuid(getContext());
                Cursor cursor = db.query("t_guid", columns("accountGuid"), where("guid"), args(guid), null, null, null);
                try {
                    if (cursor.moveToFirst()) {
                        String accountGuiId = ContentProviderUtils.readString(cursor, "accountGuid");
                        db.setTransactionSuccessful();
                        return accountGuiId;
                    }
                    db.setTransactionSuccessful();
                } finally {
                    ContentProviderUtils.closeCursor(cursor);
                }
            } finally {
                db.endTransaction();
            }
        } else {
            Log.e(TAG, "getActiveLocationAndAccountName: couldn't open database!");
        }
        return null;
    }

    @Override
    public void fireDatabaseUpgrade() {
        // Called only to open the writable database, which lets the helper carry out any pending
        // schema work. The returned handle is not used.
        getDatabaseHelper().getWritableDatabase();
    }

    @Override
    public List<Integer> getSurveysIdsByValidationTablesFromGuidLocation(long guidLocationDbId) {
        final SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        if (db != null) {
            Log.v(TAG, "Transaction GetSurveysIdsByValidationTablesFromGuidLocation");
            db.beginTransaction();
            try {
                // distinct collapses the repeats that come from a survey having several questions,
                // or a table having several items with images. If the database cannot be opened,
                // an empty list is returned and nothing is logged.
                final Cursor cursor = db.rawQuery("select distinct s.id from t_validation_table vt, t_survey s " +
                        "join t_validation_tables vts on vts._id = vt.validationTablesDbId " +
                        "join t_validation_table_item vi on vi.validationTableDbId = vt._id " +
                        "join t_surveys ss on ss._id = s.surveysDbId " +
                        "join t_get_tray_data_response res on res._id = vts.getTrayDataResponseDbId and res._id = ss.getTrayDataResponseDbId " +
                        "join t_guid_location gl on gl._id = res.guidLocationDbId " +
                        "join t_survey_question sq on sq.promptValidationTableId = vt.id and sq.surveyDbId = s._id " +
                        "where gl._id = ? and vi.imageFileName not null", args(guidLocationDbId));
                try {
                    List<Integer> ids = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ids.add(ContentProviderUtils.readInt(cursor, "id"));
                    }
                    db.setTransactionSuccessful();
                    return ids;
                } finally {
                    ContentProviderUtils.closeCursor(cursor);
                }
            } finally {
                db.endTransaction();
            }
        }
        return Collections.emptyList();
    }

    @Override
    public Map<String, Integer> getPromptImagesWithDesiredWidth(long guidLocationDbId, List<Integer> surveyIds) {
        // With no survey ids the database is never opened and an immutable empty map is returned.
        if (Utils.isNotEmpty(surveyIds)) {
            final SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
            if (db != null) {
                Log.v(TAG, "Transaction GetPromptImagesWithDesiredWidth");
                db.beginTransaction();
                try {
                    // For each image file the widest prompt that shows it is kept. For example, an
                    // image used by two questions with widths 300 and 500 maps to 500. The survey
                    // ids are written into the SQL text; only the location id is bound as an
                    // argument.
                    final Cursor cursor = db.rawQuery(
                            "select vi.imageFileName, max(sq.promptImageWidth) from t_validation_table_item vi " +
                                    "join t_validation_table v on v._id = vi.validationTableDbId " +
                                    "join t_survey_question sq on sq.promptValidationTableId = v.id " +
                                    "join t_survey s on s._id = sq.surveyDbId " +
                                    "join t_surveys ss on ss._id = s.surveysDbId " +
                                    "join t_get_tray_data_response gtdr on gtdr._id = ss.getTrayDataResponseDbId " +
                                    "join t_guid_location gl on gl._id = gtdr.guidLocationDbId " +
                                    "where vi.imageFileName not null " +
                                    "and s.id" + in(surveyIds, false) +
                                    " and gl._id = ? " +
                                    "group by vi.imageFileName", args(guidLocationDbId));
                    try {
                        Map<String, Integer> imagesWithDesiredWidth = new HashMap<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            String imageFileName = ContentProviderUtils.readString(cursor, "imageFileName");
                            Integer width;
                            try {
                                // The max() column has no plain name, so it is read by position. A
                                // read that throws leaves the image in the map with a null width.
                                width = cursor.getInt(1);
                            } catch (Exception e) {
                                width = null;
                            }
                            imagesWithDesiredWidth.put(imageFileName, width);
                        }
                        db.setTransactionSuccessful();
                        return imagesWithDesiredWidth;
                    } finally {
                        ContentProviderUtils.closeCursor(cursor);
                    }
                } finally {
                    db.endTransaction();
                }
            } else {
                Log.e(TAG, "getPromptImagesWithDesiredWidth: couldn't open database!");
            }
        }
        return Collections.emptyMap();
    }

    @Override
    public void clearAllTimestamps() {

        final SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();

        if (db != null) {
            Log.v(TAG, "Transaction ClearAllTimestamps");
            db.beginTransaction();
            try {


                ContentValues values = new ContentValues();
                values.put("timestamp", 0);

                // A null where clause updates every row, so timestamps are reset to 0 for all
                // locations, not just the current one.
                int cleared = db.update("t_get_tray_data_response", values, null, null);

                Log.i(TAG, "clearAllTimestamps, cleared: " + cleared + " timestamps");

                db.setTransactionSuccessful();

            } finally {
                db.endTransaction();
            }
        } else {
            Log.e(TAG, "clearAllTimestamps: couldn't open database!");
        }
    }

    @Override
    public AppInfo getAppInfo() {

        final SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        if (db != null) {
            Log.v(TAG, "Transaction GetAppInfo");
            db.beginTransaction();
            AppInfo appInfo;
            try {
                appInfo = new AppInfo();

                long guidLocationDbId = readCurrentGuidLocationDbId(db);

                Long delta = readDelta(db, guidLocationDbId);
                // The location date is only set when a statistics row with a delta exists for this
                // location.
                if (delta != null) {
                    appInfo.setLocationDate(DateUtils.getCurrentTime(delta));
                }

                appInfo.setStatisticsCollectedCancelledToday(readStatisticsCollectedCancelledToday(db, guidLocationDbId));
                appInfo.setUnsentImages(readUnsentImagesCount(db, guidLocationDbId));

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return appInfo;
        } else {
            Log.e(TAG, "getAppInfo, database == null!");
        }

        return null;
    }

    @Override
    public int[] getUnsentCollectedCount() {

        final SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        if (db != null) {
            Log.v(TAG, "Transaction GetUnsentCollectedCount");
            db.beginTransaction();
            try {

                int[] unsentCollected;

                long guidLocationDbId = readCurrentGuidLocationDbId(db);

                int unsentResultsCount = getUnsentResultsCount(db, guidLocationDbId);
                int unsentAuditsCount = getAuditsCount(db, guidLocationDbId);
                int[] statisticsCounts = readStatisticsCollectedCancelledToday(db, guidLocationDbId);

                int collectedCount;

                if (statisticsCounts != null) {
                    // Adds the first and third counts from the statistics. For example, {5, 2, 3}
                    // gives 8. The second count is left out.
                    collectedCount = statisticsCounts[0] + statisticsCounts[2];
                } else {
                    collectedCount = 0;
                }

                // The order of this array is what callers index by: unsent results, collected,
                // unsent audits.
                unsentCollected = new int[]{unsentResultsCount, collectedCount, unsentAuditsCount};

                db.setTransactionSuccessful();
                return unsentCollected;

            } finally {
                db.endTransaction();
            }
        } else {
            Log.e(TAG, "getUnsentCollectedCount, database == null!");
        }

        return null;
    }

    @Override
    public int deleteAndMarkAsSent(long multipleResponseDbId, List<ResponseObject> responsesToDelete, List<ResponseObject> responsesToMarkAsSent) {
        Log.v(TAG, "deleteAndMarkAsSent, starting...");
        int deleted;
        SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();
        if (db != null) {
            db.beginTransaction();
            try {
                // Marking and deleting run in one transaction, so if either throws, neither is
                // kept.
                markAsSent(db, responsesToMarkAsSent);
                deleted = deleteResponses(db, responsesToDelete, multipleResponseDbId);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return deleted;
        } else {
            Log.e(TAG, "deleteAndMarkAsSent: couldn't open database!");
            Log.v(TAG, "deleteAndMarkAsSent, end");
        }
        return 0;
    }

    private int deleteResponses(SQLiteDatabase db, List<ResponseObject> responses, long multipleResponseDbId) {
        int deleted = 0;
        // With an empty list no delete runs and 0 is returned.
        if (Utils.isNotEmpty(responses)) {
            int size = responses.size();
            List<String> guids = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                guids.add(responses.get(i).getGuid());
            }
            // Rows are deleted only when both the guid is in the list and they belong to the given
            // multiple response, so a guid under another multiple response is kept.
            deleted = db.delete("t_response_object", "guid" + in(guids, true) + " and multipleResponseDbId=?", args(multipleResponseDbId));
            Log.v(TAG, "deleteResponses deleted: " + deleted + " response objects");
        }
        return deleted;
    }

    private void markAsSent(SQLiteDatabase db, List<ResponseObject> responsesToMarkAsSent) {
        if (Utils.isNotEmpty(responsesToMarkAsSent)) {
            ContentValues values = new ContentValues();
            String where = where("guid");
            for (int i = 0, size = responsesToMarkAsSent.size(); i < size; i++) {
                // The same ContentValues is reused for every response, so it is cleared first to
                // keep one response's values from leaking into the next update.
                values.clear();
                ResponseObject responseObject = responsesToMarkAsSent.get(i);
                String guid = responseObject.getGuid();
                values.put("sent", true);
                values.put("responseId", responseObject.getResponseId());
                // Each guid should match exactly one row. Any other count is only logged, not
                // thrown, so the transaction still commits with that row left unchanged.
                if (db.update("t_response_object", values, where, args(guid)) == 1) {
                    Log.v(TAG, "markAsSent, updated guid: " + guid + " to sent: true");
                } else {
                    Log.e(TAG, "markAsSent, couldn't update guid: " + guid + " to sent: true");
                }
            }
        }
    }

    private int getUnsentResultsCount(SQLiteDatabase db, long guidLocationDbId) {
        // Counts only responses with partiallyCompleted = 0 that belong to a multiple response of
        // this location.
        Cursor mainCursor = db.rawQuery("select count(*) from t_response_object ro " +
                "join t_multiple_response mr on mr._id = ro.multipleResponseDbId " +
                "join t_guid_location gl on gl._id = mr.guidLocationDbId " +
                "where gl._id = ? and ro.partiallyCompleted=?", args(guidLocationDbId, 0));
        try {
            if (mainCursor.moveToFirst()) {
                return mainCursor.getInt(0);
            }
        } finally {
            ContentProviderUtils.closeCursor(mainCursor);
        }
        return 0;
    }

    @Override
    public Long getDelta(long guidDbId) {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        if (db != null) {
            Log.v(TAG, "Transaction GetDelta");
            db.beginTransaction();
            try {
                Long delta = readDelta(db, guidDbId);
                db.setTransactionSuccessful();
                return delta;
            } finally {
                db.endTransaction();
            }
        } else {
            Log.e(TAG, "getDelta: couldn't open database!");
        }
        return null;
    }

    @Override
    public Long getDelta() {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Log.v(TAG, "Transaction GetDelta");
        db.beginTransaction();
        try {
            // Same as getDelta(long), but for the guid location currently in use.
            long guidDbId = readCurrentGuidLocationDbId(db);
            Long delta = readDelta(db, guidDbId);
            db.setTransactionSuccessful();
            return delta;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Reads the first statistics row of the location and returns null when there is none.
     */
    private Long readDelta(SQLiteDatabase db, long guidLocationDbId) {
        Cursor mainCursor = db.query("t_statistics", columns("delta"), where("guidLocationDbId"), args(guidLocationDbId), null, null, null);
        try {
            if (mainCursor.moveToFirst()) {
                return ContentProviderUtils.readLong(mainCursor, "delta");
            }
        } finally {
            ContentProviderUtils.closeCursor(mainCursor);
        }
        return null;
    }

    @Override
    public void saveGetStatisticsResponse(long guidLocationDbId, GetStatisticsResponse getStatisticsResponse) {

        final SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();

        if (db != null) {
            Log.v(TAG, "Transaction SaveGetStatisticsResponse");
            db.beginTransaction();
            try {
                // All statistics for the location are removed before the unit and location
                // statistics are saved again, inside one transaction. A reader sees either the old
                // set or the new one.
                int deletedVariousStatistics = db.delete("t_various_statistics", where("guidLocationDbId"), args(guidLocationDbId));

                Log.v(TAG, "saveGetStatisticsResponse: deleted: " + deletedVariousStatistics + " rows from t_various_statistics");

                saveVariousStatistics(db, guidLocationDbId, getStatisticsResponse.getUnitStatistics());
                saveVariousStatistics(db, guidLocationDbId, getStatisticsResponse.getLocationStatistics());

                db.setTransactionSuccessful();

            } finally {
                db.endTransaction();
            }
        } else {
            Log.e(TAG, "saveGetStatisticsResponse: couldn't open database!");
        }

    }

    @Override
    public GetStatisticsResponse readGetStatisticsResponse(long guidLocationDbId) {

        final SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();

        if (db != null) {
            Log.v(TAG, "Transaction ReadGetStatisticsResponse");
            db.beginTransaction();
            GetStatisticsResponse getStatisticsResponse;
            try {
                Cursor cursor = db.query("t_various_statistics", null, where("guidLocationDbId"), args(guidLocationDbId), null, null, null);
                try {

                    // Returned even when there are no rows, so callers get an empty response
                    // rather than null unless the database cannot be opened.
                    getStatisticsResponse = new GetStatisticsResponse();

                    while (cursor.moveToNext()) {

                        VariousStatistics variousStatistics = new VariousStatistics();

                        int variousStatisticsType = ContentProviderUtils.readInt(cursor, "variousStatisticsType");

                        variousStatistics.setVariousStatisticsType(variousStatisticsType);
                        variousStatistics.setGuidLocationDbId(guidLocationDbId);

                        Long variousStatisticsDbId = ContentProviderUtils.readLong(cursor, "_id");
                        variousStatistics.setDbId(variousStatisticsDbId);

                        // single statistics types: 0 = emails, 1 = surveys, 2 = manager alerts
                        variousStatistics.setEmails(readSingleStatistics(db, variousStatisticsDbId, 0));
                        variousStatistics.setSurveys(readSingleStatistics(db, variousStatisticsDbId, 1));
                        variousStatistics.setManagerAlerts(readSingleStatistics(db, variousStatisticsDbId, 2));

                        // Rows that are neither unit nor location type are skipped. If several
                        // rows share a type, the last one read wins.
                        if (variousStatistics.isTypeUnit()) {
                            getStatisticsResponse.setUnitStatistics(variousStatistics);
                        } else if (variousStatistics.isTypeLocation()) {
                            getStatisticsResponse.setLocationStatistics(variousStatistics);
                        }

                    }

                    db.setTransactionSuccessful();
                } finally {
                    ContentProviderUtils.closeCursor(cursor);
                }
            } finally {
                db.endTransaction();
            }
            return getStatisticsResponse;
        } else {
            Log.e(TAG, "readGetStatisticsResponse: couldn't open database!");
        }

        return null;
    }
}
