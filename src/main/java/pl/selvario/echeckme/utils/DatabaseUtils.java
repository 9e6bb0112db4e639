/*
 * Each helper returns one SQL fragment, and createTable joins them with ", " inside parentheses.
 * For example, createTable("t", intPrimaryKey(), textCanBeNull("name")) gives "CREATE TABLE t (_id
 * INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)". Names go in verbatim, so they must be valid
 * SQLite identifiers.
 */
package pl.selvario.echeckme.utils;

import android.text.TextUtils;

/**
 * Builds the DDL strings of DatabaseHelper. Every table gets the _id primary key that the content
 * provider reads and matches on. A foreign key helper declares its column(s) and their
 * constraints, so it must be the last argument of createTable.
 */
public final class DatabaseUtils {

    private DatabaseUtils() {
    }

    public static String createTable(String table, String... columns) {
        return "CREATE TABLE " + table + " (" + TextUtils.join(", ", columns) + ")";
    }

    public static String dropTableIfExists(String table) {
        return "DROP TABLE IF EXISTS " + table;
    }

    public static String intPrimaryKey() {
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row.
        return "_id INTEGER PRIMARY KEY AUTOINCREMENT";
    }

    public static String intNotNull(String column) {
        return column + " INTEGER NOT NULL";
    }

    public static String intCanBeNull(String column) {
        return column + " INTEGER";
    }

    public static String realNotNull(String column) {
        return column + " REAL NOT NULL";
    }

    public static String realCanBeNull(String column) {
        return column + " REAL";
    }

    public static String textCanBeNull(String column) {
        return column + " TEXT";
    }

    /**
     * Stored as INTEGER, matching the 0/1 that ContentProviderUtils.readBoolean reads.
     */
    public static String booleanNotNull(String column) {
        return column + " INTEGER NOT NULL";
    }

    public static String booleanCanBeNull(String column) {
        return column + " INTEGER";
    }

    public static String dateTimeNotNull(String column) {
        return column + " DATETIME NOT NULL";
    }

    public static String foreignKeyOnDeleteCascade(String column, String parentTable) {
        // Gives the column definition followed by its table constraint, e.g. ("s_id", "survey")
        // gives "s_id INTEGER NOT NULL, FOREIGN KEY(s_id) REFERENCES survey(_id) ON DELETE
        // CASCADE". SQLite wants table constraints after all column definitions.
        return column + " INTEGER NOT NULL, " + references(column, parentTable);
    }

    public static String twoForeignKeysOnDeleteCascade(String column1, String column2, String parentTable1, String parentTable2) {
        return column1 + " INTEGER NOT NULL, " + column2 + " INTEGER NOT NULL, "
                + references(column1, parentTable1) + ", " + references(column2, parentTable2);
    }

    public static String twoForeignKeysNullOnDeleteCascade(String column1, String column2, String parentTable1, String parentTable2) {
        // Both columns may be NULL; SQLite does not check a NULL foreign key, so such a row has no
        // parent to cascade from.
        return column1 + " INTEGER, " + column2 + " INTEGER, "
                + references(column1, parentTable1) + ", " + references(column2, parentTable2);
    }

    private static String references(String column, String parentTable) {
        // SQLite enforces these constraints and the cascade only while foreign key support is on
        // for the connection.
        return "FOREIGN KEY(" + column + ") REFERENCES " + parentTable + "(_id) ON DELETE CASCADE";
    }
}
