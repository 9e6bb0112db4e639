/*
 * Stores and reads TaskStepToSuccess rows through Room. It inserts a row, updates a row matched by
 * id, deletes all rows, and reads a single row as an RxJava Single. The Boolean addToList is
 * stored as an integer and converted back on read. Every write runs in its own transaction: the
 * transaction is marked successful only after the statement returns, and it is ended in finally,
 * so an exception undoes the write. The read is deferred until subscription and throws when the
 * table is empty. updateData hands this DAO to the interface's default implementation.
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

import pl.selvario.echeckme.webservice.model.domain.TaskStepToSuccess;

/**
 * Room data access for the TaskStepToSuccess table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class TaskStepToSuccessDao_Impl implements TaskStepToSuccessDao {
  /**
   * The database on which every method opens and closes its transaction.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TaskStepToSuccess> __insertionAdapterOfTaskStepToSuccess;

  private final EntityDeletionOrUpdateAdapter<TaskStepToSuccess> __updateAdapterOfTaskStepToSuccess;

  /**
   * One compiled DELETE statement, shared across deleteAll calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TaskStepToSuccessDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskStepToSuccess = new EntityInsertionAdapter<TaskStepToSuccess>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions 1 to 6 used below. OR ABORT turns a
        // constraint conflict into an exception and leaves the existing row untouched.
        return "INSERT OR ABORT INTO `TaskStepToSuccess` (`id`,`text`,`taskDbId`,`addToList`,`questionItemId`,`languageId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskStepToSuccess value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        if (value.getTaskDbId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTaskDbId());
        }
        // SQLite has no boolean type, so addToList is written as 1 for true, 0 for false and NULL
        // when unset. For example, Boolean.FALSE binds 0.
        final Integer _tmp;
        if (value.getAddToList() == null) {
          _tmp = null;
        } else {
          _tmp = value.getAddToList() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getQuestionItemId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getQuestionItemId());
        }
        if (value.getLanguageId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getLanguageId());
        }
      }
    };
    this.__updateAdapterOfTaskStepToSuccess = new EntityDeletionOrUpdateAdapter<TaskStepToSuccess>(__db) {
      @Override
      public String createQuery() {
        // The WHERE id = ? at the end is parameter 7, bound after the six SET values.
        return "UPDATE OR ABORT `TaskStepToSuccess` SET `id` = ?,`text` = ?,`taskDbId` = ?,`addToList` = ?,`questionItemId` = ?,`languageId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskStepToSuccess value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        if (value.getTaskDbId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTaskDbId());
        }
        final Integer _tmp;
        if (value.getAddToList() == null) {
          _tmp = null;
        } else {
          _tmp = value.getAddToList() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getQuestionItemId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getQuestionItemId());
        }
        if (value.getLanguageId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getLanguageId());
        }
        // Parameter 7 repeats the id, so the row is found by the object's current id. A null id
        // yields WHERE id = NULL, which matches nothing, and no row changes.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite treats taskStepToSuccess and `TaskStepToSuccess` as the same table because table
        // names are case-insensitive.
        final String _query = "DELETE FROM taskStepToSuccess";
        return _query;
      }
    };
  }

  @Override
  public long insert(final TaskStepToSuccess taskStepToSuccess) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned value is the rowid SQLite gave the new row, which is useful when id was null.
      long _result = __insertionAdapterOfTaskStepToSuccess.insertAndReturnId(taskStepToSuccess);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TaskStepToSuccess taskStepToSuccess) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An object whose id has no matching row is not an error; zero rows are updated.
      __updateAdapterOfTaskStepToSuccess.handle(taskStepToSuccess);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Release happens in finally, after endTransaction, so the pooled statement is returned even
    // if the delete throws.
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
  public Single<TaskStepToSuccess> getTaskStepToSuccess() {
    // No filter or ordering is applied: only the first row the cursor yields is mapped, and any
    // other rows are ignored.
    final String _sql = "SELECT * FROM taskStepToSuccess";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing touches the database until the Single is subscribed, and each subscription queries
    // again.
    return RxRoom.createSingle(new Callable<TaskStepToSuccess>() {
      @Override
      public TaskStepToSuccess call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Each lookup throws if the column is missing from the result, so a schema mismatch
            // fails here rather than returning a half-filled object.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfTaskDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDbId");
            final int _cursorIndexOfAddToList = CursorUtil.getColumnIndexOrThrow(_cursor, "addToList");
            final int _cursorIndexOfQuestionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionItemId");
            final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
            final TaskStepToSuccess _result;
            if(_cursor.moveToFirst()) {
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              final String _tmpText;
              _tmpText = _cursor.getString(_cursorIndexOfText);
              final Long _tmpTaskDbId;
              if (_cursor.isNull(_cursorIndexOfTaskDbId)) {
                _tmpTaskDbId = null;
              } else {
                _tmpTaskDbId = _cursor.getLong(_cursorIndexOfTaskDbId);
              }
              // The integer is read back as a tri-state value: NULL becomes null, 0 becomes false,
              // and any other value becomes true. For example, a stored 2 reads as true.
              final Boolean _tmpAddToList;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfAddToList)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfAddToList);
              }
              _tmpAddToList = _tmp == null ? null : _tmp != 0;
              final Long _tmpQuestionItemId;
              if (_cursor.isNull(_cursorIndexOfQuestionItemId)) {
                _tmpQuestionItemId = null;
              } else {
                _tmpQuestionItemId = _cursor.getLong(_cursorIndexOfQuestionItemId);
              }
              final Long _tmpLanguageId;
              if (_cursor.isNull(_cursorIndexOfLanguageId)) {
                _tmpLanguageId = null;
              } else {
                _tmpLanguageId = _cursor.getLong(_cursorIndexOfLanguageId);
              }
              // All six values go through the constructor, unlike TaskFile, which is filled
              // through setters.
              _result = new TaskStepToSuccess(_tmpId,_tmpText,_tmpTaskDbId,_tmpAddToList,_tmpQuestionItemId,_tmpLanguageId);
            } else {
              _result = null;
            }
            // An empty table leaves _result null, and the exception becomes the Single's error.
            // The transaction then ends without being marked successful.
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

      // The pooled query is freed only when the callable is garbage-collected, so repeated
      // subscriptions can reuse it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long updateData(final TaskStepToSuccess taskStepToSuccess) {
    // The interface's default implementation receives this instance, so whatever DAO calls it
    // makes run against this class.
    return TaskStepToSuccessDao.DefaultImpls.updateData(TaskStepToSuccessDao_Impl.this, taskStepToSuccess);
  }
}
