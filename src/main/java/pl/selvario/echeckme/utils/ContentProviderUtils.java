/*
 * Typed readers for the provider's cursors, plus direct calls into the app's own content provider.
 * Each provider call acquires a client, casts its local provider, makes one call and releases the
 * client in a finally block, so nothing stays acquired between calls or after a call throws.
 */
package pl.selvario.echeckme.utils;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;

import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.provider.AppInfo;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;

/**
 * Cursor readers for the content provider (each returns null when the column holds NULL) and
 * shortcuts that reach the in-process SurveyDBContentProvider from a context.
 */
public final class ContentProviderUtils {

    private ContentProviderUtils() {
    }

    public static Long readLong(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException for a column the cursor lacks, so
        // a misspelt name fails at once. The isNull check keeps a NULL from being read as 0; the
        // other readers follow the same pattern.
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    public static Integer readInt(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    public static Float readFloat(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getFloat(index);
    }

    public static String readString(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Booleans are stored as 0/1 integers.
     */
    public static Boolean readBoolean(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        // Any nonzero value reads as true, e.g. 2 gives true and 0 gives false.
        return cursor.isNull(index) ? null : cursor.getInt(index) != 0;
    }

    public static void closeCursor(Cursor cursor) {
        // Tolerates null so a finally block can call it even when the query never produced a
        // cursor.
        if (cursor != null) {
            cursor.close();
        }
    }

    public static AppInfo readAppInfo(Context context) {
        ContentProviderClient client = acquire(context);
        try {
            return provider(client).getAppInfo();
        } finally {
            client.release();
        }
    }

    public static ResponseObject loadResponseObject(Context context, long responseObjectDbId,
                                                    long statisticsCollectedDbId, int auditStatus) {
        ContentProviderClient client = acquire(context);
        try {
            return provider(client).getResponseObject(responseObjectDbId, statisticsCollectedDbId, auditStatus);
        } finally {
            client.release();
        }
    }

    public static String readActiveGuidAccount(Context context) {
        ContentProviderClient client = acquire(context);
        try {
            return provider(client).getActiveGuidAccount();
        } finally {
            client.release();
        }
    }

    /**
     * Server time of the active guid location (device time corrected by the stored delta), or
     * null when no delta is stored for it.
     */
    public static Long readCurrentGuidAndLocationServerTime(Context context) {
        ContentProviderClient client = acquire(context);
        try {
            Long delta = provider(client).getDelta();
            // Device time minus the delta, e.g. a device clock of 1,000,000 ms with delta 5,000
            // gives 995,000. Unlike DateUtils.getCurrentTime(provider, id), which counts a missing
            // delta as 0, this hands the absence to the caller.
            return delta != null ? DateUtils.getCurrentTime(delta) : null;
        } finally {
            client.release();
        }
    }

    private static ContentProviderClient acquire(Context context) {
        return context.getContentResolver().acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
    }

    private static SurveyDBContentProvider provider(ContentProviderClient client) {
        // getLocalContentProvider yields the provider object only when it runs in this process,
        // which the cast relies on. The cast gives access to methods such as getDelta that
        // ContentProvider itself lacks.
        return (SurveyDBContentProvider) client.getLocalContentProvider();
    }
}
