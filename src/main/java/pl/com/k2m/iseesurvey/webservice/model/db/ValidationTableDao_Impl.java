/*
 * Stores, updates, clears and reads ValidationTable rows through one shared RoomDatabase, and
 * every write runs in its own transaction. The constructor builds the insert, update and
 * delete-all statements once, and the methods then reuse them. Each read builds a pooled query per
 * call and maps every cursor row onto a new ValidationTable through its setters. Rows can be
 * fetched synchronously by validationTablesDbId, or for the whole table as an RxJava Single.
 * updateData runs the interface's default logic inside a single outer transaction.
 */
package pl.com.k2m.iseesurvey.webservice.model.db;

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

import pl.selvario.echeckme.webservice.model.domain.ValidationTable;

/**
 * Room data access for the ValidationTable table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class ValidationTableDao_Impl implements ValidationTableDao {
  /**
   * The database that every adapter, statement and cursor below is opened on; all transactions
   * begin and end through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call, which hands it one entity at a
   * time.
   */
  private final EntityInsertionAdapter<ValidationTable> __insertionAdapterOfValidationTable;

  /**
   * Reused DELETE statement for deleteAll; each acquire must be matched by a release so that later
   * calls can obtain it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final EntityDeletionOrUpdateAdapter<ValidationTable> __updateAdapterOfValidationTable;

  public ValidationTableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a row that clashes with an existing one on a unique key is deleted
    // and replaced, and the insert does not fail.
    this.__insertionAdapterOfValidationTable = new EntityInsertionAdapter<ValidationTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ValidationTable` (`id`,`validationTablesDbId`,`apiId`,`name`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ValidationTable value) {
        // Placeholders follow the column list: 1 id, 2 validationTablesDbId, 3 apiId, 4 name. Each
        // null getter binds SQL NULL instead of a default number.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getValidationTablesDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getValidationTablesDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ValidationTable";
        return _query;
      }
    };
    this.__updateAdapterOfValidationTable = new EntityDeletionOrUpdateAdapter<ValidationTable>(__db) {
      @Override
      public String createQuery() {
        // SET also rewrites id, but the WHERE clause picks the row by that same id, so the key is
        // unchanged. With OR ABORT, a constraint clash throws and undoes only this statement.
        return "UPDATE OR ABORT `ValidationTable` SET `id` = ?,`validationTablesDbId` = ?,`apiId` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ValidationTable value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getValidationTablesDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getValidationTablesDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // Placeholder 5 is the WHERE id, bound again from the same getter. With a null id, id =
        // NULL is never true, so no row is updated.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
  }

  @Override
  public long insert(final ValidationTable validationTable) {
    __db.assertNotSuspendingTransaction();
    // The transaction commits only if setTransactionSuccessful is reached. If the insert throws,
    // that call is skipped and endTransaction in finally rolls the work back.
    __db.beginTransaction();
    try {
      // Returns the id of the inserted row as given by the statement's executeInsert, which is -1
      // when SQLite reports failure.
      long _result = __insertionAdapterOfValidationTable.insertAndReturnId(validationTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ValidationTable> getValidationTableByTablesId(final long validationTablesDbId) {
    final String _sql = "SELECT * FROM ValidationTable WHERE validationTablesDbId =?";
    // Takes a query object from Room's pool, sized for one bound argument; it must go back to the
    // pool through release in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, validationTablesDbId);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread and blocks until the cursor is ready.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // instead of a wrong index being read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfValidationTablesDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "validationTablesDbId");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Presized to the row count. A validationTablesDbId with no rows gives an empty list, never
      // null.
      final List<ValidationTable> _result = new ArrayList<ValidationTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ValidationTable _item;
        _item = new ValidationTable();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpValidationTablesDbId;
        if (_cursor.isNull(_cursorIndexOfValidationTablesDbId)) {
          _tmpValidationTablesDbId = null;
        } else {
          _tmpValidationTablesDbId = _cursor.getLong(_cursorIndexOfValidationTablesDbId);
        }
        _item.setValidationTablesDbId(_tmpValidationTablesDbId);
        // apiId is read with getInt into an Integer, while both adapters write it with bindLong.
        final Integer _tmpApiId;
        if (_cursor.isNull(_cursorIndexOfApiId)) {
          _tmpApiId = null;
        } else {
          _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
        }
        _item.setApiId(_tmpApiId);
        final String _tmpName;
        // getString returns null for a NULL column, so name needs no isNull check.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, so the pooled query is
      // not reused while it is still being read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<ValidationTable>> getValidationTable() {
    final String _sql = "SELECT * FROM ValidationTable";
    // Acquired once, when the Single is built, not on each subscription; every run of the callable
    // reuses this statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs the query each time the Single is subscribed, on the subscribing thread.
    // An empty table emits an empty list.
    return RxRoom.createSingle(new Callable<List<ValidationTable>>() {
      @Override
      public List<ValidationTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValidationTablesDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "validationTablesDbId");
          final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<ValidationTable> _result = new ArrayList<ValidationTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ValidationTable _item;
            _item = new ValidationTable();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Long _tmpValidationTablesDbId;
            if (_cursor.isNull(_cursorIndexOfValidationTablesDbId)) {
              _tmpValidationTablesDbId = null;
            } else {
              _tmpValidationTablesDbId = _cursor.getLong(_cursorIndexOfValidationTablesDbId);
            }
            _item.setValidationTablesDbId(_tmpValidationTablesDbId);
            final Integer _tmpApiId;
            if (_cursor.isNull(_cursorIndexOfApiId)) {
              _tmpApiId = null;
            } else {
              _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
            }
            _item.setApiId(_tmpApiId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays with the callable for
          // later subscriptions.
          _cursor.close();
        }
      }

      // The pooled statement is handed back only when the callable is garbage collected, because
      // each repeated subscription still needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in one statement; the count it returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void update(final ValidationTable validationTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE. If no row has that id, nothing changes and no
      // error is raised.
      __updateAdapterOfValidationTable.handle(validationTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final ValidationTable validationTable) {
    // Opens one outer transaction around the interface's default updateData, so any writes it
    // makes through this DAO nest inside it and commit or roll back together. Unlike the other
    // writes, it makes no assertNotSuspendingTransaction check.
    __db.beginTransaction();
    try {
      ValidationTableDao.DefaultImpls.updateData(ValidationTableDao_Impl.this, validationTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
