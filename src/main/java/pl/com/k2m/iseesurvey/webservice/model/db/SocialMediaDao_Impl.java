/*
 * Persists a single-row-style `SocialMedia` record and reads it back through the Room database
 * given to the constructor. The record holds a tray-data reference plus Facebook, Twitter and
 * Instagram status, mode and identifier fields. The constructor prepares an insert-or-replace
 * adapter, an update adapter matched on `id`, and a shared `DELETE` statement. Each writer runs
 * inside its own transaction on `__db`, which commits only when `setTransactionSuccessful` is
 * reached before `endTransaction`. `getSocialMedia` wraps a `SELECT` in an RxJava `Single` that
 * maps the first row through the `SocialMedia` constructor and signals an error when the table is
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

import pl.selvario.echeckme.webservice.model.domain.SocialMedia;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SocialMediaDao_Impl implements SocialMediaDao {
    // Database shared by all methods; transactions and queries all run against it.
    private final RoomDatabase __db;

    // Writes all twelve columns. The placeholder order must match the `bind` positions below.
    private final EntityInsertionAdapter<SocialMedia> __insertionAdapterOfSocialMedia;

    // Rewrites every column of the row whose `id` equals the entity's own id.
    private final EntityDeletionOrUpdateAdapter<SocialMedia> __updateAdapterOfSocialMedia;

    // One compiled `DELETE` reused across `deleteAll` calls through acquire and release.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SocialMediaDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSocialMedia = new EntityInsertionAdapter<SocialMedia>(__db) {
            @Override
            public String createQuery() {
                // If the new row clashes with an existing one, `OR REPLACE` deletes the old row
                // and inserts this one instead of raising a constraint error.
                return "INSERT OR REPLACE INTO `SocialMedia` (`id`,`getTrayDataDbId`,`facebookStatus`,`facebookPageId`,`facebookMode`,`twitterStatus`,`twitterLogin`,`twitterPostId`,`twitterMode`,`instagramStatus`,`instagramMode`,`instagramMediaId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SocialMedia value) {
                // Numeric fields are bound with `bindLong` only when non-null. A null is written
                // as SQL NULL, which also avoids unboxing a null.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getGetTrayDataDbId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getGetTrayDataDbId());
                }
                if (value.getFacebookStatus() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getFacebookStatus());
                }
                if (value.getFacebookPageId() == null) {
                    stmt.bindNull(4);
                } else {
                    // String fields go through `bindString`. A null is bound as NULL explicitly,
                    // because `bindString` is not given null here.
                    stmt.bindString(4, value.getFacebookPageId());
                }
                if (value.getFacebookMode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getFacebookMode());
                }
                if (value.getTwitterStatus() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getTwitterStatus());
                }
                if (value.getTwitterLogin() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTwitterLogin());
                }
                if (value.getTwitterPostId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTwitterPostId());
                }
                if (value.getTwitterMode() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getTwitterMode());
                }
                if (value.getInstagramStatus() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getInstagramStatus());
                }
                if (value.getInstagramMode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getInstagramMode());
                }
                // Position 12 is the last column of the `INSERT`, so its count of twelve `?` marks
                // matches the twelve binds.
                if (value.getInstagramMediaId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getInstagramMediaId());
                }
            }
        };
        this.__updateAdapterOfSocialMedia = new EntityDeletionOrUpdateAdapter<SocialMedia>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `SocialMedia` SET `id` = ?,`getTrayDataDbId` = ?,`facebookStatus` = ?,`facebookPageId` = ?,`facebookMode` = ?,`twitterStatus` = ?,`twitterLogin` = ?,`twitterPostId` = ?,`twitterMode` = ?,`instagramStatus` = ?,`instagramMode` = ?,`instagramMediaId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SocialMedia value) {
                // Positions 1 to 12 are the new values, in the same order as the insert adapter.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getGetTrayDataDbId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getGetTrayDataDbId());
                }
                if (value.getFacebookStatus() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getFacebookStatus());
                }
                if (value.getFacebookPageId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFacebookPageId());
                }
                if (value.getFacebookMode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getFacebookMode());
                }
                if (value.getTwitterStatus() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getTwitterStatus());
                }
                if (value.getTwitterLogin() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTwitterLogin());
                }
                if (value.getTwitterPostId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTwitterPostId());
                }
                if (value.getTwitterMode() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getTwitterMode());
                }
                if (value.getInstagramStatus() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getInstagramStatus());
                }
                if (value.getInstagramMode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getInstagramMode());
                }
                if (value.getInstagramMediaId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getInstagramMediaId());
                }
                // Position 13 fills `WHERE id = ?`. With a null id the condition is `id = NULL`,
                // which no row satisfies, so the update changes nothing.
                if (value.getId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no `WHERE`, so it clears the whole table.
                final String _query = "DELETE FROM SocialMedia";
                return _query;
            }
        };
    }

    @Override
    public void insert(final SocialMedia socialMedia) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Uses `insert`, not `insertAndReturnId`, so the new row id is not returned to the
            // caller.
            __insertionAdapterOfSocialMedia.insert(socialMedia);
            // Reached only if the insert did not throw. Otherwise the transaction ends uncommitted
            // and is rolled back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final SocialMedia socialMedia) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the `UPDATE` for this one entity. `handle` reports an affected-row count, but
            // this method discards it.
            __updateAdapterOfSocialMedia.handle(socialMedia);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateData(final SocialMedia socialMedia) {
        __db.beginTransaction();
        try {
            // Delegates to the interface's default `updateData` body. Wrapping it here makes any
            // several writes it performs atomic.
            SocialMediaDao.DefaultImpls.updateData(this, socialMedia);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Taken from the shared holder before the transaction begins. The `finally` releases it
        // only after `endTransaction`, keeping the order acquire, begin, end, release even on
        // failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Deletes every row. An already empty table is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Single<SocialMedia> getSocialMedia() {
        final String _sql = "SELECT * FROM SocialMedia";
        // Borrowed from Room's query pool with zero arguments. It is released in the callable's
        // `finalize` rather than per call, because each subscription re-runs the same query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The callable runs on each subscription. Its return value becomes the `Single`'s success
        // item, and a thrown exception becomes its error.
        return RxRoom.createSingle(new Callable<SocialMedia>() {
            @Override
            public SocialMedia call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are resolved by column name once per call. A renamed or missing
                    // column throws here.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfGetTrayDataDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "getTrayDataDbId");
                    final int _cursorIndexOfFacebookStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "facebookStatus");
                    final int _cursorIndexOfFacebookPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "facebookPageId");
                    final int _cursorIndexOfFacebookMode = CursorUtil.getColumnIndexOrThrow(_cursor, "facebookMode");
                    final int _cursorIndexOfTwitterStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterStatus");
                    final int _cursorIndexOfTwitterLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterLogin");
                    final int _cursorIndexOfTwitterPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterPostId");
                    final int _cursorIndexOfTwitterMode = CursorUtil.getColumnIndexOrThrow(_cursor, "twitterMode");
                    final int _cursorIndexOfInstagramStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "instagramStatus");
                    final int _cursorIndexOfInstagramMode = CursorUtil.getColumnIndexOrThrow(_cursor, "instagramMode");
                    final int _cursorIndexOfInstagramMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "instagramMediaId");
                    final SocialMedia _result;
                    // Only the first row is used. With twelve columns read, further rows are never
                    // visited.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmpId;
                        // Integer-typed columns check `isNull` first, so a NULL becomes a null
                        // field rather than the 0 that `getInt` would give.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final Long _tmpGetTrayDataDbId;
                        if (_cursor.isNull(_cursorIndexOfGetTrayDataDbId)) {
                            _tmpGetTrayDataDbId = null;
                        } else {
                            _tmpGetTrayDataDbId = _cursor.getLong(_cursorIndexOfGetTrayDataDbId);
                        }
                        final Integer _tmpFacebookStatus;
                        if (_cursor.isNull(_cursorIndexOfFacebookStatus)) {
                            _tmpFacebookStatus = null;
                        } else {
                            _tmpFacebookStatus = _cursor.getInt(_cursorIndexOfFacebookStatus);
                        }
                        final String _tmpFacebookPageId;
                        // String columns are read directly with `getString`, with no `isNull`
                        // check before the call.
                        _tmpFacebookPageId = _cursor.getString(_cursorIndexOfFacebookPageId);
                        final Integer _tmpFacebookMode;
                        if (_cursor.isNull(_cursorIndexOfFacebookMode)) {
                            _tmpFacebookMode = null;
                        } else {
                            _tmpFacebookMode = _cursor.getInt(_cursorIndexOfFacebookMode);
                        }
                        final Integer _tmpTwitterStatus;
                        if (_cursor.isNull(_cursorIndexOfTwitterStatus)) {
                            _tmpTwitterStatus = null;
                        } else {
                            _tmpTwitterStatus = _cursor.getInt(_cursorIndexOfTwitterStatus);
                        }
                        final String _tmpTwitterLogin;
                        _tmpTwitterLogin = _cursor.getString(_cursorIndexOfTwitterLogin);
                        final String _tmpTwitterPostId;
                        _tmpTwitterPostId = _cursor.getString(_cursorIndexOfTwitterPostId);
                        final Integer _tmpTwitterMode;
                        if (_cursor.isNull(_cursorIndexOfTwitterMode)) {
                            _tmpTwitterMode = null;
                        } else {
                            _tmpTwitterMode = _cursor.getInt(_cursorIndexOfTwitterMode);
                        }
                        final Integer _tmpInstagramStatus;
                        if (_cursor.isNull(_cursorIndexOfInstagramStatus)) {
                            _tmpInstagramStatus = null;
                        } else {
                            _tmpInstagramStatus = _cursor.getInt(_cursorIndexOfInstagramStatus);
                        }
                        final Integer _tmpInstagramMode;
                        if (_cursor.isNull(_cursorIndexOfInstagramMode)) {
                            _tmpInstagramMode = null;
                        } else {
                            _tmpInstagramMode = _cursor.getInt(_cursorIndexOfInstagramMode);
                        }
                        final String _tmpInstagramMediaId;
                        _tmpInstagramMediaId = _cursor.getString(_cursorIndexOfInstagramMediaId);
                        // The object is built through its constructor, so the argument order must
                        // follow the constructor's parameters, not the table's column order.
                        _result = new SocialMedia(_tmpId,_tmpGetTrayDataDbId,_tmpFacebookStatus,_tmpFacebookPageId,_tmpFacebookMode,_tmpTwitterStatus,_tmpTwitterLogin,_tmpTwitterPostId,_tmpTwitterMode,_tmpInstagramStatus,_tmpInstagramMode,_tmpInstagramMediaId);
                    } else {
                        // An empty table leaves `_result` null and falls into the throw below.
                        _result = null;
                    }
                    if(_result == null) {
                        // The message carries the SQL text, here `SELECT * FROM SocialMedia`, so
                        // the error shows which query found no row.
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Closing in `finally` frees the cursor whether mapping succeeded or threw.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query once the callable itself is discarded, not after each
                // run.
                _statement.release();
            }
        });
    }
}
