/*
 * Stores Guid rows, each holding a guid string with an account name and an account guid, and maps
 * a guid string to its row id. getGuid reads one row reactively and fails when the table is empty.
 * getDbId is a blocking lookup that returns 0 on a miss. Each write runs in its own transaction,
 * and updateData runs the interface's default implementation inside one enclosing transaction.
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

import pl.selvario.echeckme.webservice.model.domain.Guid;

/**
 * Room data access for the Guid table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class GuidDao_Impl implements GuidDao {
  private final RoomDatabase __db;

  /**
   * This one compiled DELETE clears the whole table. Each acquire is paired with a release so the
   * statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final EntityInsertionAdapter<Guid> __insertionAdapterOfGuid;

  private final EntityDeletionOrUpdateAdapter<Guid> __updateAdapterOfGuid;

  public GuidDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Guid";
        return _query;
      }
    };
    // With OR IGNORE, a row whose id already exists keeps its old values, and insertAndReturnId
    // returns -1 instead of the new row id.
    this.__insertionAdapterOfGuid = new EntityInsertionAdapter<Guid>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Guid` (`id`,`guid`,`accountName`,`accountGuid`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Guid value) {
        // Every field is boxed or a String. Nulls are bound as SQL NULL instead of being unboxed.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuid());
        }
        if (value.getAccountName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccountName());
        }
        if (value.getAccountGuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccountGuid());
        }
      }
    };
    // Every column is overwritten on the row found by id. OR REPLACE deletes another row that
    // would clash on a unique key.
    this.__updateAdapterOfGuid = new EntityDeletionOrUpdateAdapter<Guid>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `Guid` SET `id` = ?,`guid` = ?,`accountName` = ?,`accountGuid` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Guid value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getGuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGuid());
        }
        if (value.getAccountName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccountName());
        }
        if (value.getAccountGuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccountGuid());
        }
        // Parameter 5 is the WHERE id. A null id matches nothing, and no row changes.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room throws if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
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
  public long insert(final Guid guid) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfGuid.insertAndReturnId(guid);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Guid> getGuid() {
    // With LIMIT 1 and no ORDER BY, which row is read is not defined when several exist.
    final String _sql = "SELECT * FROM Guid LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Guid>() {
      @Override
      public Guid call() throws Exception {
        // The query runs on each subscription, not when getGuid is called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
          final int _cursorIndexOfAccountGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "accountGuid");
          final Guid _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpGuid;
            _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            final String _tmpAccountName;
            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            final String _tmpAccountGuid;
            _tmpAccountGuid = _cursor.getString(_cursorIndexOfAccountGuid);
            // Guid is built through its four-argument constructor, taking values in the order id,
            // guid, accountName, accountGuid, not through setters.
            _result = new Guid(_tmpId,_tmpGuid,_tmpAccountName,_tmpAccountGuid);
          } else {
            _result = null;
          }
          if(_result == null) {
            // An empty table makes the Single fail with EmptyResultSetException.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when the Callable is finalized, so every
        // subscription can reuse it.
        _statement.release();
      }
    });
  }

  @Override
  public void update(final Guid guid) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's count of changed rows is dropped.
      __updateAdapterOfGuid.handle(guid);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long updateData(final Guid guid) {
    __db.beginTransaction();
    try {
      // DAO calls made by the default method nest inside this transaction, so they commit
      // together. Its long result is passed back unchanged.
      long _result = GuidDao.DefaultImpls.updateData(GuidDao_Impl.this, guid);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long getDbId(final String guid) {
    // This is an exact match on the guid column. For a row (3, "g", "a", "b"), "g" gives 3, and an
    // unknown guid gives 0.
    final String _sql = "SELECT id FROM Guid WHERE guid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes guid=NULL, which is never true, so a null argument always yields 0.
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // 0 means no row matched.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor and releasing the pooled statement in finally happen even if reading
      // fails.
      _statement.release();
    }
  }
}
