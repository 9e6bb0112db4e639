/*
 * Stores and reads TaskUser rows in the TaskUser table of a RoomDatabase. The constructor prepares
 * three reusable statements: an insert-or-replace, an update keyed on id and a delete-all. The
 * write methods run these inside their own transaction, which commits only when the statement
 * completes without throwing. updateData hands off to the interface's default implementation but
 * wraps it in one transaction, so its steps commit or roll back together. getTaskUser returns a
 * lazy Single that queries the table on each subscription and yields the first row, or an error
 * when the table is empty.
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

import pl.selvario.echeckme.webservice.model.domain.TaskUser;

@SuppressWarnings("unchecked")
public final class TaskUserDao_Impl implements TaskUserDao {
  /**
   * Database that every statement and transaction in this class runs against; the adapters built
   * in the constructor are bound to it as well.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TaskUser> __insertionAdapterOfTaskUser;

  private final EntityDeletionOrUpdateAdapter<TaskUser> __updateAdapterOfTaskUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TaskUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskUser = new EntityInsertionAdapter<TaskUser>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that clashes on a unique constraint and then
        // writes the new one, so inserting the same user twice leaves one row instead of failing.
        return "INSERT OR REPLACE INTO `TaskUser` (`id`,`login`,`email`,`mobilePhone`,`taskDbId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskUser value) {
        // Each nullable field is bound as SQL NULL or as its value; positions 1 to 5 follow the
        // column order in the query above, so reordering one without the other writes values into
        // the wrong columns.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getLogin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogin());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getMobilePhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobilePhone());
        }
        if (value.getTaskDbId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTaskDbId());
        }
      }
    };
    this.__updateAdapterOfTaskUser = new EntityDeletionOrUpdateAdapter<TaskUser>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice, in SET and in WHERE, so the row is located by the id the object
        // already carries; OR REPLACE makes a unique-constraint clash during the update remove the
        // clashing row instead of aborting.
        return "UPDATE OR REPLACE `TaskUser` SET `id` = ?,`login` = ?,`email` = ?,`mobilePhone` = ?,`taskDbId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskUser value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getLogin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogin());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getMobilePhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobilePhone());
        }
        if (value.getTaskDbId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTaskDbId());
        }
        // Position 6 feeds the WHERE clause; when id is null the test `id = NULL` matches no row,
        // so nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
    // One statement object backs every deleteAll call; each acquire must be paired with a release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TaskUser";
        return _query;
      }
    };
  }

  @Override
  public long insert(final TaskUser taskUser) {
    // Throws if called inside a suspending transaction; the insert runs in its own transaction,
    // and the row ID the adapter reports is returned only after the commit flag is set.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTaskUser.insertAndReturnId(taskUser);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; an exception from the insert
      // skips that call, so the transaction rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TaskUser taskUser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object and runs the UPDATE; the count of changed rows it returns is
      // discarded here.
      __updateAdapterOfTaskUser.handle(taskUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long updateData(final TaskUser taskUser) {
    // Wraps the interface's default updateData in one transaction, so every write it makes commits
    // together or, if it throws, rolls back together; its return value is passed through
    // unchanged.
    __db.beginTransaction();
    try {
      long _result = TaskUserDao.DefaultImpls.updateData(this, taskUser);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and released in the finally block after
    // it ends, so it is handed back even when the delete throws.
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
  public Single<TaskUser> getTaskUser() {
    final String _sql = "SELECT * FROM TaskUser";
    // The query object is acquired once per getTaskUser call, not once per subscription; it is
    // released only in the Callable's finalize, so every subscription to the same Single reuses
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<TaskUser>() {
      @Override
      public TaskUser call() throws Exception {
        // Runs when the Single is subscribed; columns are looked up by name, so the mapping does
        // not depend on the column order that SELECT * returns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfMobilePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "mobilePhone");
          final int _cursorIndexOfTaskDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDbId");
          final TaskUser _result;
          // Only the first row is mapped and any further rows are ignored, so with two stored
          // users the result depends on which row SQLite returns first.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            // The Integer and Long fields check isNull first, so a NULL column becomes null rather
            // than 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpLogin;
            _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpMobilePhone;
            _tmpMobilePhone = _cursor.getString(_cursorIndexOfMobilePhone);
            final Long _tmpTaskDbId;
            if (_cursor.isNull(_cursorIndexOfTaskDbId)) {
              _tmpTaskDbId = null;
            } else {
              _tmpTaskDbId = _cursor.getLong(_cursorIndexOfTaskDbId);
            }
            _result = new TaskUser(_tmpId,_tmpLogin,_tmpEmail,_tmpMobilePhone,_tmpTaskDbId);
          } else {
            _result = null;
          }
          // An empty table makes the Single fail with EmptyResultSetException instead of emitting
          // null, so subscribers must handle onError for the no-user case.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including after the exception above.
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
