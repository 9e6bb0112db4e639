package pl.selvario.echeckme.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import pl.selvario.echeckme.database.model.StartPromptInfo;
import pl.selvario.echeckme.database.model.Statistics;
import pl.selvario.echeckme.database.model.StatisticsCollected;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.Task;
import pl.selvario.echeckme.database.model.webservice.TaskFile;
import pl.selvario.echeckme.database.model.webservice.TaskStepToSuccess;
import pl.selvario.echeckme.database.model.webservice.TaskUser;
import pl.selvario.echeckme.exceptions.YOLOException;
import pl.selvario.echeckme.utils.ContentProviderUtils;
import pl.selvario.echeckme.utils.DateUtils;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

/**
 * Reads and writes tasks, audit statistics and response objects in SQLite. Each public method runs
 * its queries inside one database transaction.
 */
public class SurveyDBContentProvider extends AbstractContentProvider implements SurveyContentProvider {

    private static final String TAG = SurveyDBContentProvider.class.getSimpleName();

    /**
     * Returns null when the database cannot be opened and an empty list when t_task has no rows.
     * Each task triggers three more queries on the same connection, all inside one transaction, so
     * the task and its child rows are read from one state of the database.
     */
    public List<Task> getTasks() {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        List<Task> taskList = null;
        if (db != null) {
            db.beginTransaction();
            try {
                Cursor cursor = db.query("t_task", null, null, null, null, null, null);
                try {
                    taskList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Task task = new Task();
                        task.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
                        task.setDeadline(ContentProviderUtils.readString(cursor, "deadline"));
                        task.setStatus(ContentProviderUtils.readInt(cursor, "status"));
                        task.setDescription(ContentProviderUtils.readString(cursor, "description"));
                        task.setGuid(ContentProviderUtils.readString(cursor, "guid"));
                        task.setResponseGuid(ContentProviderUtils.readString(cursor, "responseGuid"));
                        task.setAuditorId(ContentProviderUtils.readLong(cursor, "auditorId"));
                        task.setAuditId(ContentProviderUtils.readLong(cursor, "auditId"));
                        task.setIsImmediate(ContentProviderUtils.readInt(cursor, "isImmediate"));
                        task.setSurveyLocationId(ContentProviderUtils.readLong(cursor,
                                "surveyLocationId"));
                        task.setSurveySectionId(ContentProviderUtils.readLong(cursor, "surveySectionId"));
                        task.setInternalImprovement(ContentProviderUtils.readString(cursor,
                                "internalImprovement"));
                        task.setQuestionRescue(ContentProviderUtils.readString(cursor, "questionRescue"));
                        task.setTaskUser(getTaskUser(db, task.getDbId()));
                        task.setTaskStepToSuccess(getTaskStepToSuccess(db, task.getDbId()));
                        task.setFile(getTaskFile(db, task.getDbId()));
                        taskList.add(task);
                    }
                    db.setTransactionSuccessful();
                    Log.v(TAG, "getMultipleResponses: multiple responses read");
                } finally {
                    ContentProviderUtils.closeCursor(cursor);
                }
            } finally {
                db.endTransaction();
            }
        } else {
            Log.e(TAG, "getMultipleResponses: couldn't open database!");
        }
        return taskList;
    }

    /**
     * The result of moveToFirst is not checked. Only the first t_task_user row for the task is
     * used if several exist.
     */
    private TaskUser getTaskUser(SQLiteDatabase db, long taskDbId) {
        TaskUser taskUser;
        Cursor cursor = db.query("t_task_user", null, where("taskDbId"), args(taskDbId), null,
                null, null);
        try {
            cursor.moveToFirst();
            taskUser = new TaskUser();
            taskUser.setId(ContentProviderUtils.readLong(cursor, "id"));
            taskUser.setLogin(ContentProviderUtils.readString(cursor, "login"));
            taskUser.setEmail(ContentProviderUtils.readString(cursor, "email"));
            taskUser.setMobilePhone(ContentProviderUtils.readString(cursor, "mobilePhone"));
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
        return taskUser;
    }

    /**
     * Returns null when the task has no file row. If there are several rows, only the first one is
     * used.
     */
    private TaskFile getTaskFile(SQLiteDatabase db, long taskDbId) {
        TaskFile taskFile;
        Cursor cursor = db.query("t_task_file", null, where("taskDbId"), args(taskDbId), null,
                null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            taskFile = new TaskFile();
            taskFile.setFileName(ContentProviderUtils.readString(cursor, "fileName"));
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
        return taskFile;
    }

    /**
     * Only the first step row for the task is read. The result of moveToFirst is not checked.
     */
    private TaskStepToSuccess getTaskStepToSuccess(SQLiteDatabase db, long taskDbId) {
        TaskStepToSuccess taskStepToSuccess;
        Cursor cursor = db.query("t_task_step_to_success", null, where("taskDbId"),
                args(taskDbId), null, null, null);
        try {
            cursor.moveToFirst();
            taskStepToSuccess = new TaskStepToSuccess();
            taskStepToSuccess.setId(ContentProviderUtils.readLong(cursor, "id"));
            taskStepToSuccess.setText(ContentProviderUtils.readString(cursor, "text"));
            taskStepToSuccess.setAddToList(ContentProviderUtils.readBoolean(cursor,
                    "addToList"));
            taskStepToSuccess.setQuestionItemId(ContentProviderUtils.readLong(cursor,
                    "questionItemId"));
            taskStepToSuccess.setLanguageId(ContentProviderUtils.readLong(cursor,
                    "languageId"));
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
        return taskStepToSuccess;
    }

    /**
     * Same as getAuditsToSend, but without the auditStatus filter.
     */
    @Override
    public List<StatisticsCollected> getAuditInfoList() {
        return readAuditsList(false);
    }

    @Override
    public ResponseObject getResponseObject(long responseObjectDbId,
                                            long statisticsCollectedDbId,
                                            int auditStatus) {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Log.v(TAG, "Transaction GetResponseObject");
        // The status update and the read share one transaction. The status is committed only when
        // the response object exists, so a missing object leaves auditStatus untouched.
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("auditStatus", auditStatus);
            int colCount = db.update("t_statistics_collected", cv,
                    where("_id"), args(statisticsCollectedDbId));
            Log.v(TAG, "getResponseObject, updated " + colCount + " statistics");
            final Cursor cursor = db.query("t_response_object", null, where("_id"),
                    args(responseObjectDbId), null, null, null);
            ResponseObject ro;
            try {
                if (cursor.moveToFirst()) {
                    ro = new ResponseObject();
                    ro.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
                    ro.setDate(new Date(ContentProviderUtils.readLong(cursor, "date")));
                    ro.setEndDate(new Date(ContentProviderUtils.readLong(cursor, "endDate")));
                    // readLong returns a Long here. The null check is needed because a missing
                    // pauseDate would otherwise be unboxed into the Date constructor. When it is
                    // null, no pause date is set at all.
                    if (ContentProviderUtils.readLong(cursor, "pauseDate") != null) {
                        ro.setPauseDate(new Date(ContentProviderUtils.readLong(cursor, "pauseDate")));
                    }
                    ro.setLanguageId(ContentProviderUtils.readInt(cursor, "languageId"));
                    ro.setSurveyId(ContentProviderUtils.readInt(cursor, "surveyId"));
                    ro.setGuid(ContentProviderUtils.readString(cursor, "guid"));
                    ro.setResponseItems(readResponseItems(db, ro.getDbId()));
                    ro.setMultipleResponseDbId(ContentProviderUtils.readLong(cursor, "multipleResponseDbId"));
                    ro.setSurveyLocationId(ContentProviderUtils.readLong(cursor, "surveyLocationId"));
                    ro.setResponseId(ContentProviderUtils.readLong(cursor, "responseId"));
                    ro.setSent(ContentProviderUtils.readBoolean(cursor, "sent"));
                    ro.setPartiallyCompleted(ContentProviderUtils.readInt(cursor,
                            "partiallyCompleted"));
                    ro.setPagesHistory(ContentProviderUtils.readString(cursor, "pagesHistory"));
                    ro.setTaskId(ContentProviderUtils.readLong(cursor, "taskId"));
                    ro.seteBillEmailAddress(ContentProviderUtils.readString(cursor,
                            "eBillEmailAddress"));
                    ro.setDurationInSeconds(ContentProviderUtils.readInt(cursor,
                            "durationInSeconds"));
                    // Reached only when the row exists. Without this call, endTransaction would
                    // also undo the auditStatus update above.
                    db.setTransactionSuccessful();
                } else {
                    // the status update is rolled back when the response object is missing
                    ro = null;
                }
            } finally {
                ContentProviderUtils.closeCursor(cursor);
            }
            return ro;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns only partially completed audits for the current guid and location whose auditStatus
     * is 2 or 0.
     */
    @Override
    public List<StatisticsCollected> getAuditsToSend() {
        return readAuditsList(true);
    }

    @Override
    public void checkAndChangeAuditStatus(long statisticsCollectedDbId, int oldStatus, int newStatus) {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Log.v(TAG, "Transaction CheckAndChangeAuditStatus");
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("auditStatus", newStatus);
            // This is a compare-and-set. The row changes only while its auditStatus still equals
            // oldStatus. If another caller changed the status first, or the id is missing, zero
            // rows are updated and no error is raised. The transaction commits either way.
            int colCount = db.update("t_statistics_collected", cv,
                    where("_id", "auditStatus"),
                    args(statisticsCollectedDbId, oldStatus));
            db.setTransactionSuccessful();
            Log.v(TAG, "checkAndChangeAuditStatus, updated: " + colCount + " rows");
        } finally {
            db.endTransaction();
        }
    }

    /**
     * sendOnly adds the auditStatus filter. The location id and delta are read in the same
     * transaction as the audit rows.
     */
    private List<StatisticsCollected> readAuditsList(boolean sendOnly) {
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Log.v(TAG, "Transaction ReadAuditsList");
        db.beginTransaction();
        try {
            // When the stored guid is unknown, this is 0, and the query below simply matches rows
            // stored under 0.
            final long guidLocationDbId = readCurrentGuidLocationDbId(db);
            Long delta = readDelta(db, guidLocationDbId);
            List<StatisticsCollected> infos;
            // Without a stored delta, no audits are returned, even if rows exist. The list is
            // Collections.emptyList(), so callers must not add to it.
            if (delta != null) {
                infos = readAuditInfoList(db, delta, guidLocationDbId, sendOnly);
            } else {
                infos = Collections.emptyList();
            }
            db.setTransactionSuccessful();
            return infos;
        } finally {
            db.endTransaction();
        }
    }

    private List<StatisticsCollected> readAuditInfoList(SQLiteDatabase db, long delta,
                                                        long guidLocationDbId, boolean sendOnly) {
        String selection = where("partiallyCompleted", "guidLocationDbId");
        String[] selectionArgs;
        if (sendOnly) {
            selection += " and (auditStatus=? or auditStatus=?)";
            // The four values must follow the placeholder order: partiallyCompleted = 1, then
            // guidLocationDbId, then auditStatus 2 or 0. Adding a column to the where clause means
            // inserting its value at the matching position.
            selectionArgs =
                    args(Integer.valueOf(1), Long.valueOf(guidLocationDbId), 2, Integer.valueOf(0));
        } else {
            selectionArgs = args(Integer.valueOf(1), Long.valueOf(guidLocationDbId));
        }
        Cursor cursor = db.query("t_statistics_collected", null, selection, selectionArgs,
                null, null, null);
        try {
            List<StatisticsCollected> infos = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                StatisticsCollected info = new StatisticsCollected();
                info.setSurveyId(ContentProviderUtils.readLong(cursor, "surveyId"));
                long serverTime = StatisticsCollected.getTimestampFromFormattedDate(ContentProviderUtils.readString(cursor, "date"));
                info.setServerTime(serverTime);
                // A serverTime of -1 is treated as an unreadable date. Device time is then stored
                // as -1 too, instead of being shifted by delta, so callers must expect -1 in both
                // fields.
                if (serverTime != -1) {
                    info.setDeviceTime(DateUtils.getCurrentDeviceTime(info.getServerTime(), delta));
                } else {
                    Log.e(TAG, "getAuditInfoList, nie udało się uzyskać czasu urządzenia, "
                            + "delta: " + delta + " czas serwera: " + serverTime);
                    info.setDeviceTime(-1L);
                }
                Long responseObjectDbId = ContentProviderUtils.readLong(cursor, "responseObjectDbId");
                info.setResponseObjectDbId(responseObjectDbId);
                // responseObjectDbId may be null, and getPromptsAnswers then returns an empty list
                // instead of querying.
                info.setStartPromptInfoList(getPromptsAnswers(db, responseObjectDbId));
                info.setResponseObjectGuid(ContentProviderUtils.readString(cursor, "responseObjectGuid"));
                info.setTaskId(ContentProviderUtils.readLong(cursor, "taskId"));
                info.setAudit(ContentProviderUtils.readBoolean(cursor, "isAudit"));
                info.setAuditStatus(ContentProviderUtils.readInt(cursor, "auditStatus"));
                info.setPartiallyCompleted(ContentProviderUtils.readInt(cursor,
                        "partiallyCompleted"));
                // This is the id the rows were filtered by, not a value read from the cursor.
                info.setGuidLocationDbId(guidLocationDbId);
                info.setCompleted(ContentProviderUtils.readBoolean(cursor, "completed"));
                info.setDate(ContentProviderUtils.readString(cursor, "date"));
                info.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
                infos.add(info);
            }

            return infos;
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Counts the same rows readAuditInfoList returns when sendOnly is false.
     */
    private int getAuditsCount(SQLiteDatabase db, long guidLocationDbId) {
        final Cursor cursor = db.query("t_statistics_collected", null,
                where("partiallyCompleted", "guidLocationDbId"),
                args(1, guidLocationDbId), null, null, null);
        try {
            return cursor.getCount();
        } finally {
            ContentProviderUtils.closeCursor(cursor);
        }
    }

    /**
     * Only response items flagged startPromptResponse = 1 are returned. A null id gives an
     * immutable empty list.
     */
    private List<StartPromptInfo> getPromptsAnswers(SQLiteDatabase db, Long responseObjectDbId) {
        List<StartPromptInfo> startPromptsInfoList;
        if (responseObjectDbId != null) {
            String[] columns = columns("surveyQuestionId", "validationItemId", "openQuestionAnswer");
            Cursor cursor = db.query("t_response_item", columns,
                    where("startPromptResponse", "responseObjectDbId"),
                    args(Integer.valueOf(1), responseObjectDbId), null, null, null);
            try {
                startPromptsInfoList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    startPromptsInfoList.add(
                            new StartPromptInfo(
                                    ContentProviderUtils.readLong(cursor, "surveyQuestionId"),
                                    ContentProviderUtils.readLong(cursor, "validationItemId"),
                                    ContentProviderUtils.readString(cursor, "openQuestionAnswer")
                            )
                    );
                }
            } finally {
                ContentProviderUtils.closeCursor(cursor);
            }
        } else {
            startPromptsInfoList = Collections.emptyList();
        }
        return startPromptsInfoList;
    }

    // Returns 0 when the stored guid is not in the database.
    private long readCurrentGuidLocationDbId(SQLiteDatabase db) {
        try {
            Cursor cursorGuid = null;
            Cursor cursorLocation = null;
            Cursor cursorGuidLocation = null;
            try {
                String guid = SharedPrefsUtils.readGuid(getContext());
                // The lookup is a chain: guid from prefs to t_guid._id, then locationId plus
                // guidDbId to t_location._id, then both ids to t_guid_location._id. Each step
                // needs the id from the one before it.
                cursorGuid = db.query("t_guid", columns("_id"),
                        where("guid"), args(guid), null, null, null);
                if (!cursorGuid.moveToFirst()) {
                    return 0;
                }
                long guidDbId = ContentProviderUtils.readLong(cursorGuid, "_id");
                long locationId = SharedPrefsUtils.readLocationId(getContext());
                cursorLocation = db.query("t_location", columns("_id"),
                        where("locationId", "guidDbId"),
                        args(locationId, guidDbId), null, null, null);
                if (!cursorLocation.moveToFirst()) {
                    throw new YOLOException(
                            "błąd podczas odczytywania id wybranego guidu i lokacji"
                    );
                }
                long locationDbId = ContentProviderUtils.readLong(cursorLocation, "_id");
                cursorGuidLocation = db.query("t_guid_location", columns("_id"),
                        where("guidDbId", "locationDbId"),
                        args(guidDbId, locationDbId), null, null, null);
                if (!cursorGuidLocation.moveToFirst()) {
                    throw new YOLOException(
                            "błąd podczas odczytywania id wybranego guidu i lokacji"
                    );
                }
                return ContentProviderUtils.readLong(cursorGuidLocation, "_id");
            } finally {
                // All three cursors are closed here, even when an earlier step returned or threw.
                // closeCursor is therefore passed null for cursors that were never opened.
                ContentProviderUtils.closeCursor(cursorGuid);
                ContentProviderUtils.closeCursor(cursorLocation);
                ContentProviderUtils.closeCursor(cursorGuidLocation);
            }
        } catch (Throwable e) {
            throw rethrow$(e);
        }
    }

    @Override
    public Statistics getStatistics(long guidLocationDbId) {
        Log.v(TAG, "getStatisticsForLocationGuidDbId: reading statistics from database...");
        SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
        Statistics statistics;
        if (db != null) {
            Log.v(TAG, "Transaction GetStatistics");
            db.beginTransaction();
            try {
                Cursor cursor = db.query("t_statistics", null,
                        where("guidLocationDbId"),
                        args(guidLocationDbId), null, null, null);
                try {
                    if (cursor.moveToFirst()) {
                        statistics = new Statistics();
                        statistics.setGuidLocationDbId(guidLocationDbId);
                        statistics.setDbId(ContentProviderUtils.readLong(cursor, "_id"));
                        // delta is read as a Long and stays null if the column is null.
                        statistics.setDelta(ContentProviderUtils.readLong(cursor, "delta"));

                        Log.v(TAG, "getStatisticsForLocationGuidDbId: statistics read from database...");
                    } else {
                        statistics = new Statistics();
                        statistics.setGuidLocationDbId(guidLocationDbId);
                    }
                    db.setTransactionSuccessful();
                } finally {
                    ContentProviderUtils.closeCursor(cursor);
                }
            } finally {
                db.endTransaction();
            }
        } else {
            statistics = null;
            Log.e(TAG, "getStatisticsForLocationGuidDbId: couldn't open database!");
        }

        return statistics;
    }


    @Override
    public void saveStatistics(Statistics statistics) {
        Log.v(TAG, "saveStatistics: saving statistics to database...");
        SQLiteDatabase db = getDatabaseHelper().getWritableDatabase();
        if (db != null) {
            Log.v(TAG, "Transaction SaveStatistics");
            db.beginTransaction();
            try {
                ContentValues contentValues = new ContentValues();
                long guidLocationDbId = statistics.getGuidLocationDbId();
                contentValues.put("guidLocationDbId", guidLocationDbId);
                contentValues.put("delta", statistics.getDelta());
                Log.e(TAG, "delta: " + statistics.getDelta());
                // insertOrUpdate is keyed on guidLocationDbId, so saving again for the same
                // location overwrites the stored delta. It does not add a second row. The returned
                // id is written back into statistics.
                statistics.setDbId(insertOrUpdate(db, "t_statistics",
                        where("guidLocationDbId"),
                        args(guidLocationDbId), contentValues));
                statistics.setGuidLocationDbId(guidLocationDbId);
                db.setTransactionSuccessful();
                Log.v(TAG, "saveStatistics: statistics saved to database...");
            } finally {
                db.endTransaction();
            }
        } else {
            Log.e(TAG, "saveStatistics: couldn't open database!");
        }
    }

}
