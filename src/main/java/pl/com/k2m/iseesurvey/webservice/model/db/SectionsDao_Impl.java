/*
 * Stores and reads `Sections` rows through the Room database passed to the constructor. The
 * constructor builds three reusable write helpers: an insert-or-replace adapter, an update adapter
 * keyed by `id`, and a shared `DELETE` statement. Each write method wraps its work in one
 * transaction on `__db`, marks it successful, and ends it in `finally`, so a thrown exception
 * rolls the write back. `getSections` returns an RxJava `Single` that runs the `SELECT` each time
 * it is subscribed to, maps the first row to a `Sections`, and emits an error when the table is
 * empty.
 */
package pl.com.k2m.iseesurvey.webservice.model.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.concurrent.Callable;

import pl.selvario.echeckme.webservice.model.domain.Sections;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SectionsDao_Impl implements SectionsDao {
    // Shared database; every method opens and ends its transaction on this same object.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Sections> __insertionAdapterOfSections;

    private final EntityDeletionOrUpdateAdapter<Sections> __updateAdapterOfSections;

    // Compiled once and reused: `deleteAll` acquires it and must release it when done.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SectionsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // On a conflict with an existing row, `INSERT OR REPLACE` replaces that row instead of
        // failing the insert.
        this.__insertionAdapterOfSections = new EntityInsertionAdapter<Sections>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Sections` (`id`,`surveyDbId`,`isModified`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Sections value) {
                // Each nullable field is bound as SQL NULL rather than unboxed, since unboxing a
                // null `Long` would throw `NullPointerException`.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getSurveyDbId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getSurveyDbId());
                }
                // Boolean `modified` is stored as an integer: true becomes 1, false becomes 0, and
                // null stays NULL.
                final Integer _tmp;
                if (value.getModified() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getModified() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
            }
        };
        // `handle` binds the entity's values into `SET`, then binds `id` again for the `WHERE`
        // clause.
        this.__updateAdapterOfSections = new EntityDeletionOrUpdateAdapter<Sections>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `Sections` SET `id` = ?,`surveyDbId` = ?,`isModified` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Sections value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getSurveyDbId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getSurveyDbId());
                }
                final Integer _tmp;
                if (value.getModified() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getModified() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                // Fourth parameter picks the row to change. A null id gives `WHERE id = NULL`,
                // which matches no row in SQL, so nothing is updated.
                if (value.getId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Sections";
                return _query;
            }
        };
    }

    @Override
    public long insert(final Sections sections) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id SQLite reports for the newly inserted row.
            long _result = __insertionAdapterOfSections.insertAndReturnId(sections);
            // Marks the transaction to commit. If the insert throws, this is skipped and
            // `endTransaction` in `finally` rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final Sections sections) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfSections.handle(sections);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateData(final Sections sections) {
        __db.beginTransaction();
        try {
            // Runs the interface's default `updateData` body inside this transaction, so all of
            // its writes commit or roll back together.
            SectionsDao.DefaultImpls.updateData(this, sections);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in `finally` after it ends, so the shared
        // statement is handed back even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Removes every row. On an empty table it succeeds and removes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Single<Sections> getSections() {
        final String _sql = "SELECT * FROM Sections";
        // The query takes zero bind arguments. It is released only in the callable's `finalize`,
        // so the same statement serves every subscription to the returned `Single`.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<Sections>() {
            @Override
            public Sections call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name, not by position. A missing column throws before
                    // any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSurveyDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyDbId");
                    final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "isModified");
                    final Sections _result;
                    // Only the first row is mapped and any further rows are ignored. No row leaves
                    // `_result` null, which leads to the exception below.
                    if (_cursor.moveToFirst()) {
                        _result = new Sections();
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        _result.setId(_tmpId);
                        final Long _tmpSurveyDbId;
                        if (_cursor.isNull(_cursorIndexOfSurveyDbId)) {
                            _tmpSurveyDbId = null;
                        } else {
                            _tmpSurveyDbId = _cursor.getLong(_cursorIndexOfSurveyDbId);
                        }
                        _result.setSurveyDbId(_tmpSurveyDbId);
                        final Boolean _tmpModified;
                        final Integer _tmp;
                        // Decodes `isModified`: NULL becomes null, 0 becomes false, and any other
                        // value, such as 1 or 5, becomes true.
                        if (_cursor.isNull(_cursorIndexOfModified)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfModified);
                        }
                        if (_tmp == null) {
                            _tmpModified = null;
                        } else {
                            _tmpModified = _tmp != 0;
                        }
                        _result.setModified(_tmpModified);
                    } else {
                        _result = null;
                    }
                    if(_result == null) {
                        // Thrown inside the callable, so subscribers receive it as the `Single`'s
                        // error rather than a null item.
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Closed in `finally`, so the cursor is freed on both success and exception.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
