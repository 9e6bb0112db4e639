/*
 * Keeps ValidationTables rows in a shared RoomDatabase; each row is linked to a getTrayDataDbId
 * and carries an isModified flag. Insert, update and delete-all statements are built once in the
 * constructor and run inside per-call transactions. The Boolean flag is stored as an integer: true
 * as 1, false as 0 and null as NULL; when read back, any nonzero value counts as true.
 * getValidationTables returns the first row for a given getTrayDataDbId, or null when none exists.
 */
package pl.com.k2m.iseesurvey.webservice.model.db;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import pl.selvario.echeckme.webservice.model.domain.ValidationTables;

/**
 * Room data access for the ValidationTables table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class ValidationTablesDao_Impl implements ValidationTablesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ValidationTables> __insertionAdapterOfValidationTables;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final EntityDeletionOrUpdateAdapter<ValidationTables> __updateAdapterOfValidationTables;

  public ValidationTablesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfValidationTables = new EntityInsertionAdapter<ValidationTables>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row that clashes on a unique key instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `ValidationTables` (`id`,`getTrayDataDbId`,`isModified`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ValidationTables value) {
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
        // Converts the Boolean to an integer: true binds 1, false binds 0, and a null flag stays
        // SQL NULL through bindNull, so all three states survive the round trip.
        final Integer _tmp;
        if (value.isModified() == null) {
          _tmp = null;
        } else {
          _tmp = value.isModified() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ValidationTables";
        return _query;
      }
    };
    this.__updateAdapterOfValidationTables = new EntityDeletionOrUpdateAdapter<ValidationTables>(__db) {
      @Override
      public String createQuery() {
        // The WHERE id uses placeholder 4, which is bound again from getId; a null id updates
        // nothing.
        return "UPDATE OR ABORT `ValidationTables` SET `id` = ?,`getTrayDataDbId` = ?,`isModified` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ValidationTables value) {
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
        final Integer _tmp;
        if (value.isModified() == null) {
          _tmp = null;
        } else {
          _tmp = value.isModified() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
  }

  @Override
  public long insert(final ValidationTables validationTables) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's id from executeInsert, or -1 if SQLite reports failure.
      long _result = __insertionAdapterOfValidationTables.insertAndReturnId(validationTables);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ValidationTables getValidationTables(final long getTrayDataDbId) {
    final String _sql = "SELECT * FROM ValidationTables WHERE getTrayDataDbId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, getTrayDataDbId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGetTrayDataDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "getTrayDataDbId");
      final int _cursorIndexOfIsModified = CursorUtil.getColumnIndexOrThrow(_cursor, "isModified");
      final ValidationTables _result;
      // Only the first match is read, so a getTrayDataDbId with several rows yields whichever one
      // SQLite returns first.
      if(_cursor.moveToFirst()) {
        _result = new ValidationTables();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmpGetTrayDataDbId;
        if (_cursor.isNull(_cursorIndexOfGetTrayDataDbId)) {
          _tmpGetTrayDataDbId = null;
        } else {
          _tmpGetTrayDataDbId = _cursor.getLong(_cursorIndexOfGetTrayDataDbId);
        }
        _result.setGetTrayDataDbId(_tmpGetTrayDataDbId);
        final Boolean _tmpIsModified;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsModified)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsModified);
        }
        // Converts the integer back to a Boolean: NULL gives null, 0 gives false, and any other
        // value, for example 2, gives true.
        _tmpIsModified = _tmp == null ? null : _tmp != 0;
        _result.setModified(_tmpIsModified);
      } else {
        // When no row matches, the method returns null rather than throwing, so callers must check
        // for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction.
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
  public void update(final ValidationTables validationTables) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle applies the UPDATE keyed on id; a missing row is not treated as an error.
      __updateAdapterOfValidationTables.handle(validationTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final ValidationTables validationTables) {
    // One outer transaction surrounds the interface's default updateData, so its writes through
    // this DAO commit or roll back together. No assertNotSuspendingTransaction check is made here.
    __db.beginTransaction();
    try {
      ValidationTablesDao.DefaultImpls.updateData(ValidationTablesDao_Impl.this, validationTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
