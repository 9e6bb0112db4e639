/*
 * Stores and reads TaskFile rows through Room: it inserts a row, updates a row by its id, deletes
 * every row, and reads one row as an RxJava Single. Each write opens its own transaction, runs a
 * statement prepared in the constructor, marks the transaction successful and ends it in finally,
 * so an exception rolls the write back. The read is deferred until the Single is subscribed.
 * updateData passes this DAO to the interface's default implementation, so any DAO calls it makes
 * run the methods here.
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

import pl.selvario.echeckme.webservice.model.domain.TaskFile;

/**
 * Room data access for the TaskFile table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class TaskFileDao_Impl implements TaskFileDao {
  /**
   * Every method opens and ends its transactions on this shared database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TaskFile> __insertionAdapterOfTaskFile;

  private final EntityDeletionOrUpdateAdapter<TaskFile> __updateAdapterOfTaskFile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TaskFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskFile = new EntityInsertionAdapter<TaskFile>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint conflict fails the statement with an exception instead of
        // replacing or skipping the row.
        return "INSERT OR ABORT INTO `TaskFile` (`id`,`fileName`,`taskDbId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskFile value) {
        // The boxed getters may return null, and each null is bound as SQL NULL rather than as 0
        // or an empty string.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileName());
        }
        if (value.getTaskDbId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTaskDbId());
        }
      }
    };
    this.__updateAdapterOfTaskFile = new EntityDeletionOrUpdateAdapter<TaskFile>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `TaskFile` SET `id` = ?,`fileName` = ?,`taskDbId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskFile value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileName());
        }
        if (value.getTaskDbId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTaskDbId());
        }
        // Parameter 4 repeats the id for the WHERE clause, so the row is found by the object's own
        // id and its id is rewritten to the same value. With a null id the clause becomes id =
        // NULL, which matches no row, so the update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
    // Compiled once and reused through acquire and release. The lower-case taskFile names the same
    // table as `TaskFile` because SQLite table names are case-insensitive.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM taskFile";
        return _query;
      }
    };
  }

  @Override
  public long insert(final TaskFile taskFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted row, so a caller that passed a null id still learns the
      // row's key.
      long _result = __insertionAdapterOfTaskFile.insertAndReturnId(taskFile);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TaskFile taskFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A TaskFile whose id matches no row is not an error; the update simply affects zero rows.
      __updateAdapterOfTaskFile.handle(taskFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns to the pool even when the delete throws.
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
  public Single<TaskFile> getTaskFile() {
    // There is no WHERE or ORDER BY clause, so every row is selected but only the first row the
    // cursor yields is mapped. With several rows, SQLite decides which one is returned.
    final String _sql = "SELECT * FROM taskFile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs only on subscription, and each new subscription runs the query again.
    return RxRoom.createSingle(new Callable<TaskFile>() {
      @Override
      public TaskFile call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfTaskDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDbId");
            final TaskFile _result;
            if(_cursor.moveToFirst()) {
              _result = new TaskFile();
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _result.setId(_tmpId);
              final String _tmpFileName;
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
              _result.setFileName(_tmpFileName);
              final Long _tmpTaskDbId;
              if (_cursor.isNull(_cursorIndexOfTaskDbId)) {
                _tmpTaskDbId = null;
              } else {
                _tmpTaskDbId = _cursor.getLong(_cursorIndexOfTaskDbId);
              }
              _result.setTaskDbId(_tmpTaskDbId);
            } else {
              _result = null;
            }
            // An empty table leaves _result null, and the exception reaches subscribers as the
            // Single's error. Because setTransactionSuccessful is skipped, the transaction ends
            // without being marked successful.
            if(_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The pooled query is released only when the callable is garbage-collected, so it stays
      // usable for repeated subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long updateData(final TaskFile taskFile) {
    // Passing this instance means the default logic acts on this DAO's methods and its database.
    return TaskFileDao.DefaultImpls.updateData(TaskFileDao_Impl.this, taskFile);
  }
}
