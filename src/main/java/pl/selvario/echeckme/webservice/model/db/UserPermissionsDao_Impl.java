/*
 * Stores and queries UserPermissions rows in the UserPermissions table of a RoomDatabase. Insert,
 * update and delete-all follow one pattern: each runs a statement prepared in the constructor
 * inside its own transaction, which commits only if the statement finishes without throwing.
 * updateData runs the interface's default implementation inside a single transaction.
 * checkIsPermission answers synchronously on the calling thread, while getUserPermissions returns
 * a lazy Single that reads the whole table on each subscription. A permission counts as granted
 * only when a row has the requested permissionNumber and a permissionValue of exactly 1.
 */
package pl.selvario.echeckme.webservice.model.db;

import android.database.Cursor;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import pl.selvario.echeckme.webservice.model.domain.UserPermissions;

@SuppressWarnings("unchecked")
public final class UserPermissionsDao_Impl implements UserPermissionsDao {
  /**
   * Database that every statement and transaction here runs against; the adapters built in the
   * constructor are bound to it as well.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserPermissions> __insertionAdapterOfUserPermissions;

  private final EntityDeletionOrUpdateAdapter<UserPermissions> __updateAdapterOfUserPermissions;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserPermissionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserPermissions = new EntityInsertionAdapter<UserPermissions>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any row that clashes on a unique constraint before writing, so
        // re-inserting a permission with an existing key overwrites it rather than failing.
        return "INSERT OR REPLACE INTO `UserPermissions` (`permissionID`,`permissionName`,`permissionNumber`,`permissionValue`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPermissions value) {
        // Positions 1 to 4 must follow the column order in the query above; a null field is bound
        // as SQL NULL.
        if (value.getPermissionID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPermissionID());
        }
        if (value.getPermissionName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPermissionName());
        }
        if (value.getPermissionNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPermissionNumber());
        }
        if (value.getPermissionValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPermissionValue());
        }
      }
    };
    this.__updateAdapterOfUserPermissions = new EntityDeletionOrUpdateAdapter<UserPermissions>(__db) {
      @Override
      public String createQuery() {
        // permissionID is bound both as the new value and as the WHERE key, so the row is found by
        // the ID the object already holds.
        return "UPDATE OR REPLACE `UserPermissions` SET `permissionID` = ?,`permissionName` = ?,`permissionNumber` = ?,`permissionValue` = ? WHERE `permissionID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPermissions value) {
        if (value.getPermissionID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPermissionID());
        }
        if (value.getPermissionName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPermissionName());
        }
        if (value.getPermissionNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPermissionNumber());
        }
        if (value.getPermissionValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPermissionValue());
        }
        // When permissionID is null, the test `permissionID = NULL` matches no row and the update
        // changes nothing.
        if (value.getPermissionID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPermissionID());
        }
      }
    };
    // One statement object backs every deleteAll call; acquire and release must stay paired.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserPermissions";
        return _query;
      }
    };
  }

  @Override
  public long insert(final UserPermissions userPermissions) {
    // Throws inside a suspending transaction; the returned row ID is handed back only after the
    // commit flag is set.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUserPermissions.insertAndReturnId(userPermissions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Without setTransactionSuccessful, which an exception skips, endTransaction rolls the
      // insert back.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UserPermissions userPermissions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and runs the UPDATE; its changed-row count is discarded.
      __updateAdapterOfUserPermissions.handle(userPermissions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long updateData(final UserPermissions userPermissions) {
    // The default updateData runs inside one transaction, so its writes commit or roll back
    // together, and its result is returned as is.
    __db.beginTransaction();
    try {
      long _result = UserPermissionsDao.DefaultImpls.updateData(this, userPermissions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in finally after endTransaction, so it is handed back even if the
    // delete throws.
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

  /**
   * Returns true when at least one row has permissionNumber equal to the argument and
   * permissionValue 1; for example, rows (number 3, value 1) and (number 4, value 0) give true for
   * 3 and false for 4 and 7.
   */
  @Override
  public boolean checkIsPermission(final int permission) {
    // EXISTS always yields one row holding 0 or 1; a permission stored with value 2 or NULL is
    // treated as not granted.
    final String _sql = "SELECT EXISTS(SELECT * FROM UserPermissions WHERE permissionNumber = ? AND permissionValue = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, permission);
    // Runs on the caller's thread, unlike the Single-returning reads, and throws if a suspending
    // transaction is active.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // A fallback only: with EXISTS the first row is always present.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is released right after use, since no deferred work holds it.
      _statement.release();
    }
  }

  @Override
  public Single<List<UserPermissions>> getUserPermissions() {
    final String _sql = "SELECT * FROM UserPermissions";
    // Acquired once per getUserPermissions call and released only in the Callable's finalize, so
    // every subscription to the same Single reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<UserPermissions>>() {
      @Override
      public List<UserPermissions> call() throws Exception {
        // Executes on subscription, so each subscriber sees the table as it is at that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPermissionID = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionID");
          final int _cursorIndexOfPermissionName = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionName");
          final int _cursorIndexOfPermissionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionNumber");
          final int _cursorIndexOfPermissionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionValue");
          // Sized to the row count; an empty table yields an empty list, so this Single succeeds
          // where getTaskUser would fail.
          final List<UserPermissions> _result = new ArrayList<UserPermissions>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserPermissions _item;
            final Integer _tmpPermissionID;
            // Nullable integer columns are checked with isNull so NULL maps to null instead of 0.
            if (_cursor.isNull(_cursorIndexOfPermissionID)) {
              _tmpPermissionID = null;
            } else {
              _tmpPermissionID = _cursor.getInt(_cursorIndexOfPermissionID);
            }
            final String _tmpPermissionName;
            _tmpPermissionName = _cursor.getString(_cursorIndexOfPermissionName);
            final Integer _tmpPermissionNumber;
            if (_cursor.isNull(_cursorIndexOfPermissionNumber)) {
              _tmpPermissionNumber = null;
            } else {
              _tmpPermissionNumber = _cursor.getInt(_cursorIndexOfPermissionNumber);
            }
            final Integer _tmpPermissionValue;
            if (_cursor.isNull(_cursorIndexOfPermissionValue)) {
              _tmpPermissionValue = null;
            } else {
              _tmpPermissionValue = _cursor.getInt(_cursorIndexOfPermissionValue);
            }
            _item = new UserPermissions(_tmpPermissionID,_tmpPermissionName,_tmpPermissionNumber,_tmpPermissionValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed whether mapping succeeds or throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to the pool once the Callable is garbage collected.
        _statement.release();
      }
    });
  }
}
