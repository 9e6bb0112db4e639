/*
 * Stores TagValidationExpression rows through Room; each row holds an id, a tagValidationDbId
 * link, an apiId and a regex string. Insert, update and delete-all each run a statement built once
 * in the constructor, inside a transaction of their own, and the transaction rolls back if the
 * statement throws. getTagValidationExpression returns a Single that runs its SELECT on
 * subscription and builds one entity from the first row through the all-field constructor.
 * updateData runs the interface's default body inside one enclosing transaction.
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

import pl.selvario.echeckme.webservice.model.domain.TagValidationExpression;

/**
 * Room data access for the TagValidationExpression table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class TagValidationExpressionDao_Impl implements TagValidationExpressionDao {
  /**
   * Shared by all adapters and methods below for statements and transactions.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the per-field binding; the compiled statement is reused across calls.
   */
  private final EntityInsertionAdapter<TagValidationExpression> __insertionAdapterOfTagValidationExpression;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final EntityDeletionOrUpdateAdapter<TagValidationExpression> __updateAdapterOfTagValidationExpression;

  public TagValidationExpressionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTagValidationExpression = new EntityInsertionAdapter<TagValidationExpression>(__db) {
      @Override
      public String createQuery() {
        // If a row with the same id is already present, it is replaced instead of the insert
        // failing.
        return "INSERT OR REPLACE INTO `TagValidationExpression` (`id`,`tagValidationDbId`,`apiId`,`regex`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagValidationExpression value) {
        // Null fields bind as SQL NULL; the three numbers use bindLong and the regex uses
        // bindString, at positions matching the column list.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTagValidationDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTagValidationDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getRegex() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRegex());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TagValidationExpression";
        return _query;
      }
    };
    this.__updateAdapterOfTagValidationExpression = new EntityDeletionOrUpdateAdapter<TagValidationExpression>(__db) {
      @Override
      public String createQuery() {
        // The last placeholder is the WHERE key, so the update touches only the row whose id
        // equals the entity's own id.
        return "UPDATE OR ABORT `TagValidationExpression` SET `id` = ?,`tagValidationDbId` = ?,`apiId` = ?,`regex` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagValidationExpression value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTagValidationDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTagValidationDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getRegex() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRegex());
        }
        // The id is bound a second time as the WHERE key; a null id matches no row.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
  }

  @Override
  public long insert(final TagValidationExpression tagValidationExpression) {
    // Checked before the transaction begins, so a failed check leaves nothing open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields the row id SQLite reports for the inserted or replacing row; the commit below
      // happens only if this line did not throw.
      long _result = __insertionAdapterOfTagValidationExpression.insertAndReturnId(tagValidationExpression);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<TagValidationExpression> getTagValidationExpression() {
    // The query has no filter or ordering, so with several rows only whichever one the cursor
    // yields first is returned.
    final String _sql = "SELECT * FROM TagValidationExpression";
    // The query object takes no bind arguments; it is kept by the callable below until that
    // callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing touches the database until the Single is subscribed; each subscription runs the
    // query again.
    return RxRoom.createSingle(new Callable<TagValidationExpression>() {
      @Override
      public TagValidationExpression call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, and the lookup throws if one is absent.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTagValidationDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagValidationDbId");
          final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
          final int _cursorIndexOfRegex = CursorUtil.getColumnIndexOrThrow(_cursor, "regex");
          final TagValidationExpression _result;
          if(_cursor.moveToFirst()) {
            // Numeric columns go through isNull first so that NULL maps to a null boxed value
            // rather than a number.
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpTagValidationDbId;
            if (_cursor.isNull(_cursorIndexOfTagValidationDbId)) {
              _tmpTagValidationDbId = null;
            } else {
              _tmpTagValidationDbId = _cursor.getLong(_cursorIndexOfTagValidationDbId);
            }
            final Integer _tmpApiId;
            if (_cursor.isNull(_cursorIndexOfApiId)) {
              _tmpApiId = null;
            } else {
              _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
            }
            final String _tmpRegex;
            // The regex is read without a null check; the cursor's value is passed on as is.
            _tmpRegex = _cursor.getString(_cursorIndexOfRegex);
            // Constructor argument order must match the entity's constructor: id,
            // tagValidationDbId, apiId, regex.
            _result = new TagValidationExpression(_tmpId,_tmpTagValidationDbId,_tmpApiId,_tmpRegex);
          } else {
            _result = null;
          }
          if(_result == null) {
            // With no rows the Single errors with EmptyResultSetException instead of emitting
            // null.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Runs whether mapping succeeded or threw.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query object once the callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in finally after it ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the returned count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void update(final TagValidationExpression tagValidationExpression) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is dropped, so updating an id with no row raises no error.
      __updateAdapterOfTagValidationExpression.handle(tagValidationExpression);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final TagValidationExpression tagValidationExpression) {
    // Nested transactions begun by the default body's own calls join this one, so its writes
    // commit as a unit or not at all.
    __db.beginTransaction();
    try {
      TagValidationExpressionDao.DefaultImpls.updateData(TagValidationExpressionDao_Impl.this, tagValidationExpression);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
