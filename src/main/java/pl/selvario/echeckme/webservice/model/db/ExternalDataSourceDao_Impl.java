/*
 * Stores ExternalDataSource rows, each pairing a defaultAnswer string with an answerValue string,
 * and looks rows up by defaultAnswer. The lookups block and return a sentinel on a miss, 0 or
 * null, instead of throwing. Each write runs in its own transaction, and updateData runs the
 * interface's default implementation inside one enclosing transaction and returns its long result.
 */
package pl.selvario.echeckme.webservice.model.db;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import pl.selvario.echeckme.webservice.model.domain.ExternalDataSource;

/**
 * Room data access for the ExternalDataSource table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class ExternalDataSourceDao_Impl implements ExternalDataSourceDao {
  private final RoomDatabase __db;

  /**
   * This one compiled DELETE is reused; each acquire is paired with a release in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final EntityInsertionAdapter<ExternalDataSource> __insertionAdapterOfExternalDataSource;

  private final EntityDeletionOrUpdateAdapter<ExternalDataSource> __updateAdapterOfExternalDataSource;

  public ExternalDataSourceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ExternalDataSource";
        return _query;
      }
    };
    // With OR IGNORE, a row whose id already exists stays as it is, and insertAndReturnId gives
    // -1.
    this.__insertionAdapterOfExternalDataSource = new EntityInsertionAdapter<ExternalDataSource>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `ExternalDataSource` (`id`,`defaultAnswer`,`answerValue`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExternalDataSource value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDefaultAnswer() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDefaultAnswer());
        }
        if (value.getAnswerValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAnswerValue());
        }
      }
    };
    // The row is found by its id and every column is overwritten. OR REPLACE deletes any other row
    // that clashes on a unique key.
    this.__updateAdapterOfExternalDataSource = new EntityDeletionOrUpdateAdapter<ExternalDataSource>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `ExternalDataSource` SET `id` = ?,`defaultAnswer` = ?,`answerValue` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExternalDataSource value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDefaultAnswer() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDefaultAnswer());
        }
        if (value.getAnswerValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAnswerValue());
        }
        // Parameter 4 feeds the WHERE clause. A null id matches no row, so the update does
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room rejects this blocking call inside a suspending transaction.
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
  public long insert(final ExternalDataSource externalDataSource) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfExternalDataSource.insertAndReturnId(externalDataSource);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The argument is matched against defaultAnswer, and the id of a matching row is returned. For a
   * row (5, "yes", "1"), "yes" gives 5 and "no" gives 0.
   */
  @Override
  public long getExternalDataSourceById(final String externalDataSource) {
    final String _sql = "SELECT id FROM ExternalDataSource WHERE defaultAnswer = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL. defaultAnswer = NULL is never true in SQL, so null always
    // returns the miss value.
    if (externalDataSource == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, externalDataSource);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // Without ORDER BY, it is not defined which id comes back when several rows share a
        // defaultAnswer.
        _result = _cursor.getLong(0);
      } else {
        // 0 stands for no matching row.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is taken from Room's shared pool. Releasing it in finally returns it to the pool
      // even when the query throws.
      _statement.release();
    }
  }

  @Override
  public String getAnswerValueFromExternalDataSource(final String defaultAnswer) {
    final String _sql = "SELECT answerValue FROM ExternalDataSource WHERE defaultAnswer = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (defaultAnswer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, defaultAnswer);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // null covers two cases: no row matched, or the matching row holds a NULL answerValue. For
        // a row (5, "yes", "1"), "yes" gives "1".
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final ExternalDataSource externalDataSource) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's count of changed rows is discarded here.
      __updateAdapterOfExternalDataSource.handle(externalDataSource);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long updateData(final ExternalDataSource externalDataSource) {
    // Any DAO calls the default method makes join this transaction as nested ones. They all commit
    // or roll back together, and its long result is passed through.
    __db.beginTransaction();
    try {
      long _result = ExternalDataSourceDao.DefaultImpls.updateData(ExternalDataSourceDao_Impl.this, externalDataSource);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
