/*
 * Stores ResponseItemFile rows (an id, two row references and a file name) in a Room database,
 * reads one back and counts them. Writes follow the same pattern as the ResponseItem access class:
 * insert-or-replace and update adapters plus a shared DELETE. Each write runs in its own
 * transaction and rolls back when an exception escapes. getResponseItemFile defers its query until
 * a Single is subscribed, while getCountOfItems queries at once on the calling thread.
 */
package pl.selvario.echeckme.webservice.model.db;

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

import pl.selvario.echeckme.webservice.model.domain.ResponseItemFile;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResponseItemFileDao_Impl implements ResponseItemFileDao {
  private final RoomDatabase __db;

  // Binds four columns in the order id, responseItemDbId, responseObjectDbId, fileName; this order
  // must match the column list in the SQL.
  private final EntityInsertionAdapter<ResponseItemFile> __insertionAdapterOfResponseItemFile;

  // Five parameters: the four columns, then id again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<ResponseItemFile> __updateAdapterOfResponseItemFile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ResponseItemFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResponseItemFile = new EntityInsertionAdapter<ResponseItemFile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ResponseItemFile` (`id`,`responseItemDbId`,`responseObjectDbId`,`fileName`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResponseItemFile value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getResponseItemDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getResponseItemDbId());
        }
        if (value.getResponseObjectDbId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getResponseObjectDbId());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileName());
        }
      }
    };
    this.__updateAdapterOfResponseItemFile = new EntityDeletionOrUpdateAdapter<ResponseItemFile>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `ResponseItemFile` SET `id` = ?,`responseItemDbId` = ?,`responseObjectDbId` = ?,`fileName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResponseItemFile value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getResponseItemDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getResponseItemDbId());
        }
        if (value.getResponseObjectDbId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getResponseObjectDbId());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileName());
        }
        // If getId() is null, WHERE id = NULL matches no row and the update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ResponseItemFile";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ResponseItemFile model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row ID of the written row, after OR REPLACE has removed any row with
      // the same primary key.
      final long _result = __insertionAdapterOfResponseItemFile.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ResponseItemFile model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfResponseItemFile.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default updateData inside a single transaction; its return value passes
  // through unchanged.
  @Override
  public long updateData(final ResponseItemFile model) {
    __db.beginTransaction();
    try {
      long _result = ResponseItemFileDao.DefaultImpls.updateData(ResponseItemFileDao_Impl.this, model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it in finally, so the shared statement is
    // freed even if the delete throws.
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
  public Single<ResponseItemFile> getResponseItemFile() {
    // There is no filter or ordering, so only the first row SQLite returns is mapped.
    final String _sql = "SELECT * FROM ResponseItemFile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<ResponseItemFile>() {
      @Override
      public ResponseItemFile call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfResponseItemDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseItemDbId");
          final int _cursorIndexOfResponseObjectDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseObjectDbId");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final ResponseItemFile _result;
          // The entity is built through its constructor only after all four values are read,
          // passed in column order.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpResponseItemDbId;
            if (_cursor.isNull(_cursorIndexOfResponseItemDbId)) {
              _tmpResponseItemDbId = null;
            } else {
              _tmpResponseItemDbId = _cursor.getLong(_cursorIndexOfResponseItemDbId);
            }
            final Long _tmpResponseObjectDbId;
            if (_cursor.isNull(_cursorIndexOfResponseObjectDbId)) {
              _tmpResponseObjectDbId = null;
            } else {
              _tmpResponseObjectDbId = _cursor.getLong(_cursorIndexOfResponseObjectDbId);
            }
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            _result = new ResponseItemFile(_tmpId,_tmpResponseItemDbId,_tmpResponseObjectDbId,_tmpFileName);
          } else {
            _result = null;
          }
          // An empty table makes the Single fail with EmptyResultSetException rather than emit
          // null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the Callable is finalized, so repeated
      // subscriptions can reuse it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getCountOfItems() {
    // COUNT(id) counts rows whose id is not NULL; an empty table yields a single row holding 0.
    final String _sql = "SELECT COUNT(id) FROM ResponseItemFile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on the calling thread and blocks it until the count has been read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // An aggregate query returns one row, so this branch is only a fallback; it also yields 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released as soon as the cursor is closed, since the whole result is read before returning.
      _statement.release();
    }
  }
}
