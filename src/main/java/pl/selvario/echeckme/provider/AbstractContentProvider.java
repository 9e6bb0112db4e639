package pl.selvario.echeckme.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.List;

import pl.selvario.echeckme.database.DatabaseHelper;
import pl.selvario.echeckme.utils.ContentProviderUtils;
import pl.selvario.echeckme.utils.Log;

/**
 * Base for the app's content providers. It shares one database helper and builds selection strings
 * and argument arrays for queries.
 */
abstract class AbstractContentProvider extends ContentProvider {

	private static final String TAG = AbstractContentProvider.class.getSimpleName();
	/**
	 * Static, so every provider subclass in the process shares one helper, created with the first
	 * caller's context.
	 */
	private static DatabaseHelper databaseHelper;
	/**
	 * Projection holding only _id, used to check whether a row exists.
	 */
	private String[] dbId = new String[] { "_id" };

	DatabaseHelper getDatabaseHelper() {
		if (databaseHelper == null) {
			databaseHelper = new DatabaseHelper(getContext());
		}
		return databaseHelper;
	}

	/**
	 * Updates the rows matching the selection, or inserts a new row when
	 * no row matches.
	 *
	 * @param database database to write to
	 * @param table table to insert or update
	 * @param where selection used to find an existing row
	 * @param args arguments of the selection
	 * @param values values to update or insert
	 * @return _id of the existing row, or the id of the inserted row
	 */
	long insertOrUpdate(SQLiteDatabase database, String table, final String where, final String[] args, final ContentValues values) {
		Cursor cursor = database.query(table, dbId, where, args, null, null, null);
		try {
			if (cursor.moveToFirst()) {
				// row exists, so it is updated
				database.update(table, values, where, args);
				return ContentProviderUtils.readLong(cursor, BaseColumns._ID);
			} else {
				return insertToDatabase(database, table, values);
			}
		} finally {
			// The cursor is closed only after _id has been read from it.
			ContentProviderUtils.closeCursor(cursor);
		}
	}

	long insertToDatabase(SQLiteDatabase database, String table, final ContentValues values) {
		return database.insert(table, null, values);
	}

	/**
	 * Needs at least one part, because the final " and " (5 characters) is cut off. Example:
	 * where("a", "b") gives "a=? and b=?".
	 */
	String where(String ...parts) {
		String where = "";
		for (int i = 0; i < parts.length; i ++) {
			where += parts[i] + "=? and "; 
		}
		return where.substring(0, where.length() - 5);
	}
	
	String[] args(Object ...args) {
		String temp[] = new String[args.length];
		for (int i = 0; i < args.length; i ++) {
			temp[i] = String.valueOf(args[i]);
		}
		return temp;
	}
	
	<T> String in(List<T> list, boolean is) {
		String temp = " in (";
		for (int i = 0; i < list.size(); i ++) {
			String t = list.get(i).toString();
			temp += is ? "\"" + t + "\", " : t + ", ";
		}
		if (!list.isEmpty()) temp = temp.substring(0, temp.length() - 2);
		temp += ")";
		return temp;
	}
	
	String[] columns(String ...args) {
		return args;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
		if(db != null) {
			// Always reads t_survey, whatever the uri.
			return db.query("t_survey", projection, selection, selectionArgs, null, null, sortOrder);
		} else {
			Log.e(TAG, "couldn't open database!");
			return null;
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}
    
}
