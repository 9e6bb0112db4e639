/*
 * Persists and reads ValidationTableItem rows of nine columns each through a shared RoomDatabase.
 * The constructor prepares the insert, update and delete-all statements once, and each write
 * method runs its statement inside its own transaction, which commits only when the call succeeds.
 * Reads walk the cursor and pass all nine column values, in a fixed order, to the
 * ValidationTableItem constructor rather than to setters. Items can be listed synchronously by
 * validationTableDbId, or one item can be fetched as a Single that fails when the table is empty.
 * updateData runs the interface's default logic inside one transaction.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import pl.selvario.echeckme.webservice.model.domain.ValidationTableItem;

/**
 * Room data access for the ValidationTableItem table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class ValidationTableItemDao_Impl implements ValidationTableItemDao {
  /**
   * The single database on which every statement, transaction and cursor in this class is opened.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert call; it binds an entity's nine fields into the INSERT below.
   */
  private final EntityInsertionAdapter<ValidationTableItem> __insertionAdapterOfValidationTableItem;

  /**
   * Shared DELETE statement; acquire and release must be paired so that the next caller can obtain
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reused by update; it binds nine SET values plus the id for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<ValidationTableItem> __updateAdapterOfValidationTableItem;

  public ValidationTableItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfValidationTableItem = new EntityInsertionAdapter<ValidationTableItem>(__db) {
      @Override
      public String createQuery() {
        // A clash on a unique or primary key constraint deletes the old row and writes this one.
        // Re-inserting an item whose key already exists therefore overwrites it without throwing.
        return "INSERT OR REPLACE INTO `ValidationTableItem` (`id`,`validationTableDbId`,`apiId`,`value`,`name`,`Status`,`locationId`,`orderNumber`,`imageFileName`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ValidationTableItem value) {
        // Bind order follows the column list: id, validationTableDbId, apiId, value, name, Status,
        // locationId, orderNumber, imageFileName. A null getter binds SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getValidationTableDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getValidationTableDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        // Status, locationId and orderNumber are bound here as longs and read back later with
        // getInt.
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStatus());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLocationId());
        }
        if (value.getOrderNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getOrderNumber());
        }
        if (value.getImageFileName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageFileName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ValidationTableItem";
        return _query;
      }
    };
    this.__updateAdapterOfValidationTableItem = new EntityDeletionOrUpdateAdapter<ValidationTableItem>(__db) {
      @Override
      public String createQuery() {
        // SET rewrites all nine columns, including id, while the WHERE clause selects the row by
        // the entity's id. With OR ABORT, a constraint clash throws and undoes only this
        // statement.
        return "UPDATE OR ABORT `ValidationTableItem` SET `id` = ?,`validationTableDbId` = ?,`apiId` = ?,`value` = ?,`name` = ?,`Status` = ?,`locationId` = ?,`orderNumber` = ?,`imageFileName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ValidationTableItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getValidationTableDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getValidationTableDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getStatus());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLocationId());
        }
        if (value.getOrderNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getOrderNumber());
        }
        if (value.getImageFileName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageFileName());
        }
        // Placeholder 10 binds id a second time for the WHERE clause. With a null id, id = NULL is
        // never true and nothing changes.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final ValidationTableItem validationTableItem) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is never reached and endTransaction in
    // finally rolls back, so a failed insert leaves the table unchanged.
    __db.beginTransaction();
    try {
      // Uses insert rather than insertAndReturnId, so the new row id is dropped and the method
      // returns nothing.
      __insertionAdapterOfValidationTableItem.insert(validationTableItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ValidationTableItem> getValidationTableItemByTableId(final long validationTableDbId) {
    final String _sql = "SELECT * FROM ValidationTableItem WHERE validationTableDbId =?";
    // Takes a pooled query sized for one bound argument; it is returned to the pool in the finally
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, validationTableDbId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once by column name, including the capitalised Status. A renamed
      // column throws IllegalArgumentException here instead of misreading data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfValidationTableDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "validationTableDbId");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
      final int _cursorIndexOfImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFileName");
      // Sized to the row count. A table id with no items yields an empty list.
      final List<ValidationTableItem> _result = new ArrayList<ValidationTableItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ValidationTableItem _item;
        // Here id is read as an Integer with getInt, whereas ValidationTable ids are read as Long.
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Long _tmpValidationTableDbId;
        if (_cursor.isNull(_cursorIndexOfValidationTableDbId)) {
          _tmpValidationTableDbId = null;
        } else {
          _tmpValidationTableDbId = _cursor.getLong(_cursorIndexOfValidationTableDbId);
        }
        final Integer _tmpApiId;
        if (_cursor.isNull(_cursorIndexOfApiId)) {
          _tmpApiId = null;
        } else {
          _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
        }
        final String _tmpValue;
        // value and name use getString, which already yields null for NULL columns.
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        final Integer _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
        }
        final Integer _tmpOrderNumber;
        if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
          _tmpOrderNumber = null;
        } else {
          _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
        }
        final String _tmpImageFileName;
        _tmpImageFileName = _cursor.getString(_cursorIndexOfImageFileName);
        // The arguments must stay in this exact order to match the nine-parameter constructor.
        // Swapping two arguments of the same type, such as value and name, would still compile but
        // would mix up the fields.
        _item = new ValidationTableItem(_tmpId,_tmpValidationTableDbId,_tmpApiId,_tmpValue,_tmpName,_tmpStatus,_tmpLocationId,_tmpOrderNumber,_tmpImageFileName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, and only then does the query go back to the pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<ValidationTableItem> getValidationTableItem() {
    final String _sql = "SELECT * FROM ValidationTableItem";
    // Acquired once, when the Single is created, and reused by every subscription; it is released
    // only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<ValidationTableItem>() {
      @Override
      public ValidationTableItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValidationTableDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "validationTableDbId");
          final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNumber");
          final int _cursorIndexOfImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFileName");
          final ValidationTableItem _result;
          // Only the first row is mapped. The query has no ORDER BY or LIMIT, so which row comes
          // first is left to SQLite, and the remaining rows are ignored.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpValidationTableDbId;
            if (_cursor.isNull(_cursorIndexOfValidationTableDbId)) {
              _tmpValidationTableDbId = null;
            } else {
              _tmpValidationTableDbId = _cursor.getLong(_cursorIndexOfValidationTableDbId);
            }
            final Integer _tmpApiId;
            if (_cursor.isNull(_cursorIndexOfApiId)) {
              _tmpApiId = null;
            } else {
              _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
            }
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final Integer _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
            }
            final Integer _tmpOrderNumber;
            if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
              _tmpOrderNumber = null;
            } else {
              _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
            }
            final String _tmpImageFileName;
            _tmpImageFileName = _cursor.getString(_cursorIndexOfImageFileName);
            _result = new ValidationTableItem(_tmpId,_tmpValidationTableDbId,_tmpApiId,_tmpValue,_tmpName,_tmpStatus,_tmpLocationId,_tmpOrderNumber,_tmpImageFileName);
          } else {
            // With no row, the result stays null, so the check below turns an empty table into an
            // error.
            _result = null;
          }
          if(_result == null) {
            // The Single fails with EmptyResultSetException carrying the SQL text, because a
            // Single cannot emit null.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement outlives it for later subscriptions.
          _cursor.close();
        }
      }

      // Releasing in finalize ties the pooled query's lifetime to the callable, which is kept for
      // repeated subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired outside the transaction and handed back in finally after
    // endTransaction, even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // One statement clears the whole table; its affected-row count is dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void update(final ValidationTableItem validationTableItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one entity. If no row has its id, the call changes nothing
      // and does not fail.
      __updateAdapterOfValidationTableItem.handle(validationTableItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final ValidationTableItem validationTableItem) {
    // Wraps the interface's default updateData in one transaction, so writes it makes through this
    // DAO join that transaction and are rolled back together on an exception. It makes no
    // assertNotSuspendingTransaction check first.
    __db.beginTransaction();
    try {
      ValidationTableItemDao.DefaultImpls.updateData(ValidationTableItemDao_Impl.this, validationTableItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
