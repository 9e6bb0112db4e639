/*
 * Stores and reads ClosedAnswer rows in a SQLite table through Room, mapping each object's
 * eighteen nullable properties to the table's columns by position. The constructor builds four
 * reusable statement holders around one RoomDatabase: a replacing insert, an aborting insert, a
 * replacing update keyed on id, and a table-wide delete. The insert, insertAll, update and
 * deleteAll methods each run their statement inside a transaction on that database and commit only
 * if the statement returns without throwing, so a failure leaves the table as it was.
 * getClosedAnswer defers its query to an RxJava Single and rebuilds one object from the first row,
 * while updateData runs the interface's default routine inside its own transaction.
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

import java.util.List;
import java.util.concurrent.Callable;

import pl.selvario.echeckme.webservice.model.domain.ClosedAnswer;

/**
 * Every field is final and set once in the constructor, so one instance serves all calls against
 * the same database without further setup.
 */
public final class ClosedAnswerDao_Impl implements ClosedAnswerDao {
    /**
     * The database whose connection and transactions every method here shares; each public method
     * begins or ends its work on it.
     */
    private final RoomDatabase __db;
    /**
     * Insert holder whose SQL uses OR REPLACE: when a new row clashes with an existing one on a
     * unique key such as id, SQLite deletes the old row and writes the new one, so insert does not
     * fail on a duplicate key.
     */
    private final EntityInsertionAdapter<ClosedAnswer> __insertionAdapterOfClosedAnswer;
    /**
     * Second insert holder with the same columns but OR ABORT, used only by insertAll, so a
     * duplicate key there makes the statement throw instead of overwriting.
     */
    private final EntityInsertionAdapter<ClosedAnswer> __insertionAdapterOfClosedAnswer_1;
    /**
     * Update holder that rewrites every column of the row matched by id, with OR REPLACE resolving
     * any unique-key clash that the new values cause.
     */
    private final EntityDeletionOrUpdateAdapter<ClosedAnswer> __updateAdapterOfClosedAnswer;
    /**
     * Parameterless delete statement, acquired and released around each deleteAll call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ClosedAnswerDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfClosedAnswer = new EntityInsertionAdapter<ClosedAnswer>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder indexes 1 to 18 that bind uses
                // below; adding or moving a column means changing both together, and the same list
                // is repeated in the aborting adapter.
                return "INSERT OR REPLACE INTO `ClosedAnswer` (`id`,`questionDbId`,`apiId`,`answerId`,`orderNo`,`x`,`y`,`width`,`height`,`isCommentAnswer`,`weight`,`pictureFileName`,`emoticonFileName`,`groupId`,`nextSurveyQuestionId`,`nextSectionId`,`hasNotify`,`fsPictureFilename`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ClosedAnswer value) {
                // Each nullable property is bound as SQL NULL when absent; otherwise its number is
                // widened to long, so an id of 42 becomes bindLong(1, 42).
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
                if (value.getQuestionDbId() == null) {
                    stmt.bindNull(2);
                } else {
                    // questionDbId is the only id read as a long; the other numeric properties go
                    // through intValue before the widening.
                    stmt.bindLong(2, value.getQuestionDbId().longValue());
                }
                if (value.getApiId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getApiId().intValue());
                }
                if (value.getAnswerId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getAnswerId().intValue());
                }
                if (value.getOrderNo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getOrderNo().intValue());
                }
                if (value.getX() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getX().intValue());
                }
                if (value.getY() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getY().intValue());
                }
                if (value.getWidth() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getWidth().intValue());
                }
                if (value.getHeight() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getHeight().intValue());
                }
                if (value.getCommentAnswer() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getCommentAnswer().intValue());
                }
                if (value.getWeight() == null) {
                    stmt.bindNull(11);
                } else {
                    // Weight is a float widened to double for binding; the widening is exact, so a
                    // weight of 0.5f is stored as 0.5 and reads back unchanged through getFloat.
                    stmt.bindDouble(11, value.getWeight().floatValue());
                }
                if (value.getPictureFileName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPictureFileName());
                }
                if (value.getEmoticonFileName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getEmoticonFileName());
                }
                if (value.getGroupId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getGroupId().intValue());
                }
                if (value.getNextSurveyQuestionId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, value.getNextSurveyQuestionId().intValue());
                }
                if (value.getNextSectionId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getNextSectionId().intValue());
                }
                // SQLite has no boolean type, so hasNotify is stored as 1 for true, 0 for false
                // and NULL when unset; getClosedAnswer reverses this mapping when reading.
                Integer tmp = value.getHasNotify() == null ? null : Integer.valueOf(value.getHasNotify().booleanValue() ? 1 : 0);
                if (tmp == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, tmp.intValue());
                }
                if (value.getFsPictureFilename() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getFsPictureFilename());
                }
            }
        };
        // Same column list and same binding as the replacing adapter; only the conflict clause
        // differs, so the two must be kept in step whenever a column changes.
        this.__insertionAdapterOfClosedAnswer_1 = new EntityInsertionAdapter<ClosedAnswer>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `ClosedAnswer` (`id`,`questionDbId`,`apiId`,`answerId`,`orderNo`,`x`,`y`,`width`,`height`,`isCommentAnswer`,`weight`,`pictureFileName`,`emoticonFileName`,`groupId`,`nextSurveyQuestionId`,`nextSectionId`,`hasNotify`,`fsPictureFilename`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ClosedAnswer value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
                if (value.getQuestionDbId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getQuestionDbId().longValue());
                }
                if (value.getApiId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getApiId().intValue());
                }
                if (value.getAnswerId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getAnswerId().intValue());
                }
                if (value.getOrderNo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getOrderNo().intValue());
                }
                if (value.getX() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getX().intValue());
                }
                if (value.getY() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getY().intValue());
                }
                if (value.getWidth() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getWidth().intValue());
                }
                if (value.getHeight() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getHeight().intValue());
                }
                if (value.getCommentAnswer() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getCommentAnswer().intValue());
                }
                if (value.getWeight() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindDouble(11, value.getWeight().floatValue());
                }
                if (value.getPictureFileName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPictureFileName());
                }
                if (value.getEmoticonFileName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getEmoticonFileName());
                }
                if (value.getGroupId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getGroupId().intValue());
                }
                if (value.getNextSurveyQuestionId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, value.getNextSurveyQuestionId().intValue());
                }
                if (value.getNextSectionId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getNextSectionId().intValue());
                }
                Integer tmp = value.getHasNotify() == null ? null : Integer.valueOf(value.getHasNotify().booleanValue() ? 1 : 0);
                if (tmp == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, tmp.intValue());
                }
                if (value.getFsPictureFilename() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getFsPictureFilename());
                }
            }
        };
        this.__updateAdapterOfClosedAnswer = new EntityDeletionOrUpdateAdapter<ClosedAnswer>(__db) {
            @Override
            public String createQuery() {
                // Nineteen placeholders: the first eighteen set every column, including id itself,
                // and the last one selects the row, so with an id of 7 both slot 1 and slot 19 get
                // 7 and the key is rewritten to its own value.
                return "UPDATE OR REPLACE `ClosedAnswer` SET `id` = ?,`questionDbId` = ?,`apiId` = ?,`answerId` = ?,`orderNo` = ?,`x` = ?,`y` = ?,`width` = ?,`height` = ?,`isCommentAnswer` = ?,`weight` = ?,`pictureFileName` = ?,`emoticonFileName` = ?,`groupId` = ?,`nextSurveyQuestionId` = ?,`nextSectionId` = ?,`hasNotify` = ?,`fsPictureFilename` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ClosedAnswer value) {
                // Slots 1 to 18 follow the same order and null handling as the two insert
                // adapters.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
                if (value.getQuestionDbId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getQuestionDbId().longValue());
                }
                if (value.getApiId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getApiId().intValue());
                }
                if (value.getAnswerId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getAnswerId().intValue());
                }
                if (value.getOrderNo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getOrderNo().intValue());
                }
                if (value.getX() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getX().intValue());
                }
                if (value.getY() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getY().intValue());
                }
                if (value.getWidth() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getWidth().intValue());
                }
                if (value.getHeight() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getHeight().intValue());
                }
                if (value.getCommentAnswer() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getCommentAnswer().intValue());
                }
                if (value.getWeight() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindDouble(11, value.getWeight().floatValue());
                }
                if (value.getPictureFileName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPictureFileName());
                }
                if (value.getEmoticonFileName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getEmoticonFileName());
                }
                if (value.getGroupId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getGroupId().intValue());
                }
                if (value.getNextSurveyQuestionId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, value.getNextSurveyQuestionId().intValue());
                }
                if (value.getNextSectionId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getNextSectionId().intValue());
                }
                Integer tmp = value.getHasNotify() == null ? null : Integer.valueOf(value.getHasNotify().booleanValue() ? 1 : 0);
                if (tmp == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, tmp.intValue());
                }
                if (value.getFsPictureFilename() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getFsPictureFilename());
                }
                // Slot 19 feeds the WHERE clause; a null id binds NULL, and because id = NULL is
                // never true in SQL, no row is updated in that case.
                if (value.getId() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, value.getId().intValue());
                }
            }
        };
        // The statement has no placeholders, so the instance acquired in deleteAll runs without
        // any binding.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ClosedAnswer";
            }
        };
    }

    @Override
    public long insert(ClosedAnswer closedAnswer) {
        // Room check that throws if a suspending transaction is active, since this blocking call
        // must not run inside one; the other write methods open with the same check.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the SQLite row id of the written row, both for a fresh row and for one that
            // replaced an existing key.
            long _result = this.__insertionAdapterOfClosedAnswer.insertAndReturnId(closedAnswer);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            // Commits only if setTransactionSuccessful was reached; if the insert throws, the
            // transaction rolls back and the exception still reaches the caller.
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<ClosedAnswer> closedAnswers) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All rows go in one transaction with OR ABORT, so one clashing id throws before
            // setTransactionSuccessful and rolls back every row of the list, not just the clashing
            // one; an empty list commits an empty transaction.
            this.__insertionAdapterOfClosedAnswer_1.insert(closedAnswers);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(ClosedAnswer closedAnswer) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the object and runs the update; an id that is not in the table changes
            // nothing and raises no error.
            this.__updateAdapterOfClosedAnswer.handle(closedAnswer);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction opens and handed back in the finally block
        // after it ends, so it is returned to the holder even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Removes every row, since the SQL has no WHERE clause; the affected-row count it
            // returns is discarded.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Single<ClosedAnswer> getClosedAnswer() {
        // Zero bind arguments because the query has no placeholders; this query object lives as
        // long as the Single and is released only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ClosedAnswer", 0);
        // RxRoom.createSingle runs the callable on each subscription rather than now, so the
        // result reflects the table at subscription time, not at the time of this call.
        return RxRoom.createSingle(new Callable<ClosedAnswer>() {
            @Override
            public ClosedAnswer call() throws Exception {
                ClosedAnswer _result;
                // Runs the query without copying the cursor and without a cancellation signal.
                Cursor _cursor = DBUtil.query(ClosedAnswerDao_Impl.this.__db, _statement, false, null);
                try {
                    // Indexes are looked up by column name on every call, and a missing column
                    // throws, so a table lacking any of these eighteen columns fails here before
                    // any row is read.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfQuestionDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionDbId");
                    int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
                    int _cursorIndexOfAnswerId = CursorUtil.getColumnIndexOrThrow(_cursor, "answerId");
                    int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
                    int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
                    int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
                    int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    int _cursorIndexOfCommentAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentAnswer");
                    int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    int _cursorIndexOfPictureFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureFileName");
                    int _cursorIndexOfEmoticonFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "emoticonFileName");
                    int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
                    int _cursorIndexOfNextSurveyQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "nextSurveyQuestionId");
                    int _cursorIndexOfNextSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "nextSectionId");
                    int _cursorIndexOfHasNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNotify");
                    int _cursorIndexOfFsPictureFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "fsPictureFilename");
                    // Only the first row is used; the query has no ORDER BY, so when the table
                    // holds several rows, SQLite decides which one comes first.
                    if (_cursor.moveToFirst()) {
                        _result = new ClosedAnswer();
                        // Stays null unless the hasNotify column holds a value, so a NULL column
                        // yields a null Boolean rather than false.
                        Boolean valueOf = null;
                        // Because getInt returns a primitive, each numeric column is checked with
                        // isNull first so that a NULL stays a null Integer instead of becoming a
                        // number.
                        _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId)));
                        _result.setQuestionDbId(_cursor.isNull(_cursorIndexOfQuestionDbId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfQuestionDbId)));
                        _result.setApiId(_cursor.isNull(_cursorIndexOfApiId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfApiId)));
                        _result.setAnswerId(_cursor.isNull(_cursorIndexOfAnswerId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAnswerId)));
                        _result.setOrderNo(_cursor.isNull(_cursorIndexOfOrderNo) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfOrderNo)));
                        _result.setX(_cursor.isNull(_cursorIndexOfX) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfX)));
                        _result.setY(_cursor.isNull(_cursorIndexOfY) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfY)));
                        _result.setWidth(_cursor.isNull(_cursorIndexOfWidth) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfWidth)));
                        _result.setHeight(_cursor.isNull(_cursorIndexOfHeight) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHeight)));
                        _result.setCommentAnswer(_cursor.isNull(_cursorIndexOfCommentAnswer) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfCommentAnswer)));
                        _result.setWeight(_cursor.isNull(_cursorIndexOfWeight) ? null : Float.valueOf(_cursor.getFloat(_cursorIndexOfWeight)));
                        _result.setPictureFileName(_cursor.getString(_cursorIndexOfPictureFileName));
                        _result.setEmoticonFileName(_cursor.getString(_cursorIndexOfEmoticonFileName));
                        _result.setGroupId(_cursor.isNull(_cursorIndexOfGroupId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfGroupId)));
                        _result.setNextSurveyQuestionId(_cursor.isNull(_cursorIndexOfNextSurveyQuestionId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfNextSurveyQuestionId)));
                        _result.setNextSectionId(_cursor.isNull(_cursorIndexOfNextSectionId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfNextSectionId)));
                        Integer _tmp = _cursor.isNull(_cursorIndexOfHasNotify) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHasNotify));
                        if (_tmp != null) {
                            // Any nonzero value reads as true, so a stored 1 or 2 both give true
                            // and only 0 gives false.
                            valueOf = Boolean.valueOf(_tmp.intValue() != 0);
                        }
                        _result.setHasNotify(valueOf);
                        _result.setFsPictureFilename(_cursor.getString(_cursorIndexOfFsPictureFilename));
                    } else {
                        _result = null;
                    }
                    if (_result != null) {
                        return _result;
                    }
                    // An empty table ends here with an EmptyResultSetException carrying the SQL
                    // text, which the Single delivers to its subscriber as an error instead of a
                    // value.
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                } finally {
                    // Closing in finally frees the cursor on the return path and on the throw path
                    // alike.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query object is released only when the callable is garbage-collected, so
                // every subscription to the same Single reuses it until then.
                _statement.release();
            }
        });
    }

    @Override
    public void updateData(ClosedAnswer answer) {
        // Everything the default routine does runs inside this one transaction, committed only if
        // it returns without throwing; writes it makes on the same database join this transaction
        // instead of committing on their own.
        this.__db.beginTransaction();
        try {
            // Passes this instance so the interface's default routine can call the DAO methods
            // defined above.
            ClosedAnswerDao.DefaultImpls.updateData(this, answer);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
