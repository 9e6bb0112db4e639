/*
 * Stores StyleWorkingSpace records in a SQLite table through Room and reads one back as an RxJava
 * Single. The constructor prepares three reusable statements against the shared RoomDatabase: an
 * insert-or-replace, an update-or-replace matched on id, and a delete of every row. Each write
 * method runs its statement inside a transaction that is marked successful only if the statement
 * returns without throwing, so a failure rolls the change back. Reads map the same eleven columns
 * back into the StyleWorkingSpace constructor, with SQL NULL and Java null standing for each other
 * on both sides.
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

import pl.selvario.echeckme.webservice.model.domain.StyleWorkingSpace;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StyleWorkingSpaceDao_Impl implements StyleWorkingSpaceDao {
  // Shared by all three statements and both read paths; every write method here opens and closes
  // its own transaction on it.
  private final RoomDatabase __db;

  // OR REPLACE in its query means a new row that clashes on a unique key such as id replaces the
  // stored row instead of failing.
  private final EntityInsertionAdapter<StyleWorkingSpace> __insertionAdapterOfStyleWorkingSpace;

  private final EntityDeletionOrUpdateAdapter<StyleWorkingSpace> __updateAdapterOfStyleWorkingSpace;

  // Holds one compiled DELETE that is reused across calls; every acquire must be paired with a
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StyleWorkingSpaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStyleWorkingSpace = new EntityInsertionAdapter<StyleWorkingSpace>(__db) {
      @Override
      public String createQuery() {
        // The eleven placeholders follow the column list in order, and bind below fills them by
        // the same positions 1 to 11.
        return "INSERT OR REPLACE INTO `StyleWorkingSpace` (`id`,`surveyStyleDbId`,`upperLeftX`,`upperLeftY`,`lowerRightX`,`lowerRightY`,`backgroundColor`,`transparency`,`roundedEdges`,`questionNumbering`,`SubquestionNumbering`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StyleWorkingSpace value) {
        // Every boxed getter is tested for null before binding, because unboxing null would throw
        // NullPointerException; null becomes SQL NULL instead. For example, a null upperLeftX
        // binds NULL at position 3, while 0.5 binds a REAL 0.5 there.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveyStyleDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyStyleDbId());
        }
        if (value.getUpperLeftX() == null) {
          stmt.bindNull(3);
        } else {
          // Coordinates go through bindDouble and are stored as REAL; getStyleWorkingSpace reads
          // them back with getFloat.
          stmt.bindDouble(3, value.getUpperLeftX());
        }
        if (value.getUpperLeftY() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getUpperLeftY());
        }
        if (value.getLowerRightX() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLowerRightX());
        }
        if (value.getLowerRightY() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getLowerRightY());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBackgroundColor());
        }
        if (value.getTransparency() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTransparency());
        }
        if (value.getRoundedEdges() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getRoundedEdges());
        }
        if (value.getQuestionNumbering() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getQuestionNumbering());
        }
        if (value.getSubquestionNumbering() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getSubquestionNumbering());
        }
      }
    };
    this.__updateAdapterOfStyleWorkingSpace = new EntityDeletionOrUpdateAdapter<StyleWorkingSpace>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 11 set the new values and position 12 selects the row to change. OR
        // REPLACE means that if the new values clash with another row's unique key, that other row
        // is removed.
        return "UPDATE OR REPLACE `StyleWorkingSpace` SET `id` = ?,`surveyStyleDbId` = ?,`upperLeftX` = ?,`upperLeftY` = ?,`lowerRightX` = ?,`lowerRightY` = ?,`backgroundColor` = ?,`transparency` = ?,`roundedEdges` = ?,`questionNumbering` = ?,`SubquestionNumbering` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StyleWorkingSpace value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveyStyleDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyStyleDbId());
        }
        if (value.getUpperLeftX() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getUpperLeftX());
        }
        if (value.getUpperLeftY() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getUpperLeftY());
        }
        if (value.getLowerRightX() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLowerRightX());
        }
        if (value.getLowerRightY() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getLowerRightY());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBackgroundColor());
        }
        if (value.getTransparency() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTransparency());
        }
        if (value.getRoundedEdges() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getRoundedEdges());
        }
        if (value.getQuestionNumbering() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getQuestionNumbering());
        }
        if (value.getSubquestionNumbering() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getSubquestionNumbering());
        }
        // Position 12 repeats the id from position 1 for the WHERE clause. A null id binds NULL,
        // and since `id = NULL` is never true in SQL, no row is updated.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause this empties the whole table.
        final String _query = "DELETE FROM StyleWorkingSpace";
        return _query;
      }
    };
  }

  @Override
  public long insert(final StyleWorkingSpace item) {
    // Room throws here if the thread is inside a suspending transaction, so this blocking call
    // cannot run in that context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the inserted row, or -1 if the insert reports an error.
      final long _result = __insertionAdapterOfStyleWorkingSpace.insertAndReturnId(item);
      // Skipped if the insert throws, so the finally block's endTransaction rolls the change back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final StyleWorkingSpace item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, but that count is dropped here; an item whose
      // id matches no row changes nothing and raises no error.
      __updateAdapterOfStyleWorkingSpace.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final StyleWorkingSpace item) {
    // Runs the interface's default updateData inside one transaction. Any DAO calls that code
    // makes on this instance open nested transactions, so they commit or roll back together when
    // this outer one ends.
    __db.beginTransaction();
    try {
      StyleWorkingSpaceDao.DefaultImpls.updateData(StyleWorkingSpaceDao_Impl.this, item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction opens and released in finally after it ends,
    // so the shared slot is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<StyleWorkingSpace> getStyleWorkingSpace() {
    final String _sql = "SELECT * FROM StyleWorkingSpace";
    // Zero bind arguments. The pooled query is released only in finalize, not after each run, so
    // every subscription to the returned Single reuses the same object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs again on each subscription; the Single emits one value or one error and does
    // not follow later table changes.
    return RxRoom.createSingle(new Callable<StyleWorkingSpace>() {
      @Override
      public StyleWorkingSpace call() throws Exception {
        // false and null mean the cursor is not copied into memory and no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run; a missing column throws
          // IllegalArgumentException before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyStyleDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStyleDbId");
          final int _cursorIndexOfUpperLeftX = CursorUtil.getColumnIndexOrThrow(_cursor, "upperLeftX");
          final int _cursorIndexOfUpperLeftY = CursorUtil.getColumnIndexOrThrow(_cursor, "upperLeftY");
          final int _cursorIndexOfLowerRightX = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerRightX");
          final int _cursorIndexOfLowerRightY = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerRightY");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfTransparency = CursorUtil.getColumnIndexOrThrow(_cursor, "transparency");
          final int _cursorIndexOfRoundedEdges = CursorUtil.getColumnIndexOrThrow(_cursor, "roundedEdges");
          final int _cursorIndexOfQuestionNumbering = CursorUtil.getColumnIndexOrThrow(_cursor, "questionNumbering");
          final int _cursorIndexOfSubquestionNumbering = CursorUtil.getColumnIndexOrThrow(_cursor, "SubquestionNumbering");
          final StyleWorkingSpace _result;
          // Only the first row is used. The query has no ORDER BY or LIMIT, so with several rows
          // stored, which one comes back depends on SQLite's scan order.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // Written with bindLong but read with getInt into an Integer, matching the
              // constructor's parameter type.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSurveyStyleDbId;
            if (_cursor.isNull(_cursorIndexOfSurveyStyleDbId)) {
              _tmpSurveyStyleDbId = null;
            } else {
              _tmpSurveyStyleDbId = _cursor.getLong(_cursorIndexOfSurveyStyleDbId);
            }
            final Float _tmpUpperLeftX;
            if (_cursor.isNull(_cursorIndexOfUpperLeftX)) {
              _tmpUpperLeftX = null;
            } else {
              _tmpUpperLeftX = _cursor.getFloat(_cursorIndexOfUpperLeftX);
            }
            final Float _tmpUpperLeftY;
            if (_cursor.isNull(_cursorIndexOfUpperLeftY)) {
              _tmpUpperLeftY = null;
            } else {
              _tmpUpperLeftY = _cursor.getFloat(_cursorIndexOfUpperLeftY);
            }
            final Float _tmpLowerRightX;
            if (_cursor.isNull(_cursorIndexOfLowerRightX)) {
              _tmpLowerRightX = null;
            } else {
              _tmpLowerRightX = _cursor.getFloat(_cursorIndexOfLowerRightX);
            }
            final Float _tmpLowerRightY;
            if (_cursor.isNull(_cursorIndexOfLowerRightY)) {
              _tmpLowerRightY = null;
            } else {
              _tmpLowerRightY = _cursor.getFloat(_cursorIndexOfLowerRightY);
            }
            final String _tmpBackgroundColor;
            // There is no isNull check here; a NULL backgroundColor arrives as whatever getString
            // returns for a NULL column.
            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            final Integer _tmpTransparency;
            if (_cursor.isNull(_cursorIndexOfTransparency)) {
              _tmpTransparency = null;
            } else {
              _tmpTransparency = _cursor.getInt(_cursorIndexOfTransparency);
            }
            final Integer _tmpRoundedEdges;
            if (_cursor.isNull(_cursorIndexOfRoundedEdges)) {
              _tmpRoundedEdges = null;
            } else {
              _tmpRoundedEdges = _cursor.getInt(_cursorIndexOfRoundedEdges);
            }
            final Integer _tmpQuestionNumbering;
            if (_cursor.isNull(_cursorIndexOfQuestionNumbering)) {
              _tmpQuestionNumbering = null;
            } else {
              _tmpQuestionNumbering = _cursor.getInt(_cursorIndexOfQuestionNumbering);
            }
            final Integer _tmpSubquestionNumbering;
            if (_cursor.isNull(_cursorIndexOfSubquestionNumbering)) {
              _tmpSubquestionNumbering = null;
            } else {
              _tmpSubquestionNumbering = _cursor.getInt(_cursorIndexOfSubquestionNumbering);
            }
            // Arguments must stay in the constructor's parameter order; swapping two Float
            // coordinates would still compile but mix up the rectangle.
            _result = new StyleWorkingSpace(_tmpId,_tmpSurveyStyleDbId,_tmpUpperLeftX,_tmpUpperLeftY,_tmpLowerRightX,_tmpLowerRightY,_tmpBackgroundColor,_tmpTransparency,_tmpRoundedEdges,_tmpQuestionNumbering,_tmpSubquestionNumbering);
          } else {
            _result = null;
          }
          // An empty table becomes an EmptyResultSetException, which reaches subscribers through
          // onError, since a Single cannot emit null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is freed on success, on the empty-table error, and on
          // a missing-column error.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when the Callable is garbage-collected, which lets
        // repeated subscriptions keep using it until then.
        _statement.release();
      }
    });
  }
}
