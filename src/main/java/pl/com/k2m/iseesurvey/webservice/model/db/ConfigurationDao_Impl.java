/*
 * Each write runs in its own transaction and is marked successful only after its statement
 * returns, so an exception, such as an ABORT conflict, makes the finally block end it with a
 * rollback. The insert and update adapters turn a Configuration into bound arguments, mapping
 * nullable Booleans to 1, 0 or NULL. The read path maps a cursor row back through the entity's
 * setters. deleteAll reuses one shared prepared statement, getConfiguration defers its query to
 * subscription through RxRoom, and updateData wraps the interface's default logic in a single
 * transaction.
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

import java.util.concurrent.Callable;

import pl.selvario.echeckme.webservice.model.domain.Configuration;

/**
 * Room data access for the Configuration table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class ConfigurationDao_Impl implements ConfigurationDao {
  /**
   * Shared by every adapter and query below; all transactions begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Caches the INSERT statement and binds one Configuration to it per call.
   */
  private final EntityInsertionAdapter<Configuration> __insertionAdapterOfConfiguration;

  private final EntityDeletionOrUpdateAdapter<Configuration> __updateAdapterOfConfiguration;

  /**
   * Handed out by acquire and reused by later calls only after release gives it back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ConfigurationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfiguration = new EntityInsertionAdapter<Configuration>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw, so insert leaves without marking its
        // transaction successful.
        return "INSERT OR ABORT INTO `Configuration` (`id`,`getTrayDataDbId`,`isAuditsEnabled`,`isSurveysEnabled`,`countryId`,`isLoginRequired`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Configuration value) {
        // Placeholder positions follow the column list in the query; a null boxed value is bound
        // as SQL NULL rather than unboxed, which would throw.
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
        // Nullable Booleans are stored as 1, 0 or NULL, so all three states survive a save and
        // reload.
        if (value.isAuditsEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.isAuditsEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Integer _tmp_1;
        if (value.isSurveysEnabled() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isSurveysEnabled() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCountryId());
        }
        final Integer _tmp_2;
        if (value.isLoginRequired() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isLoginRequired() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfConfiguration = new EntityDeletionOrUpdateAdapter<Configuration>(__db) {
      @Override
      public String createQuery() {
        // The seventh placeholder repeats id for the WHERE clause, so the row is matched by the
        // entity's current id.
        return "UPDATE OR ABORT `Configuration` SET `id` = ?,`getTrayDataDbId` = ?,`isAuditsEnabled` = ?,`isSurveysEnabled` = ?,`countryId` = ?,`isLoginRequired` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Configuration value) {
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
        if (value.isAuditsEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.isAuditsEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Integer _tmp_1;
        if (value.isSurveysEnabled() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isSurveysEnabled() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCountryId());
        }
        final Integer _tmp_2;
        if (value.isLoginRequired() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isLoginRequired() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        // With a null id, the WHERE clause compares with NULL, which is never true in SQL, so no
        // row changes and no error is raised.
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
        final String _query = "DELETE FROM Configuration";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Configuration configuration) {
    // Room's precondition check for blocking DAO calls; it runs and can throw before any
    // transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives back the SQLite row id of the new row.
      long _result = __insertionAdapterOfConfiguration.insertAndReturnId(configuration);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Configuration configuration) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and runs the UPDATE; the affected-row count it returns is not passed on, so
      // callers cannot tell whether a row matched.
      __updateAdapterOfConfiguration.handle(configuration);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it ends, in finally, so the shared
    // statement goes back even when the delete throws.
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
  public Single<Configuration> getConfiguration() {
    // LIMIT 1 with no ORDER BY leaves the choice of row to SQLite when the table holds several.
    final String _sql = "SELECT * FROM Configuration LIMIT 1";
    // Acquired once here and reused by every subscription; it is released only when the Callable
    // is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the Callable on each subscription, so nothing reads the database when this
    // method returns.
    return RxRoom.createSingle(new Callable<Configuration>() {
      @Override
      public Configuration call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name, so the column order of SELECT * does not matter; a
          // column that is missing throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGetTrayDataDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "getTrayDataDbId");
          final int _cursorIndexOfIsAuditsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAuditsEnabled");
          final int _cursorIndexOfIsSurveysEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSurveysEnabled");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfIsLoginRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoginRequired");
          final Configuration _result;
          if(_cursor.moveToFirst()) {
            _result = new Configuration();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final Long _tmpGetTrayDataDbId;
            if (_cursor.isNull(_cursorIndexOfGetTrayDataDbId)) {
              _tmpGetTrayDataDbId = null;
            } else {
              _tmpGetTrayDataDbId = _cursor.getLong(_cursorIndexOfGetTrayDataDbId);
            }
            _result.setGetTrayDataDbId(_tmpGetTrayDataDbId);
            final Boolean _tmpIsAuditsEnabled;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsAuditsEnabled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsAuditsEnabled);
            }
            // Any nonzero stored value reads as true (2 gives true), and NULL stays null.
            _tmpIsAuditsEnabled = _tmp == null ? null : _tmp != 0;
            _result.setAuditsEnabled(_tmpIsAuditsEnabled);
            final Boolean _tmpIsSurveysEnabled;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsSurveysEnabled)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSurveysEnabled);
            }
            _tmpIsSurveysEnabled = _tmp_1 == null ? null : _tmp_1 != 0;
            _result.setSurveysEnabled(_tmpIsSurveysEnabled);
            final Integer _tmpCountryId;
            if (_cursor.isNull(_cursorIndexOfCountryId)) {
              _tmpCountryId = null;
            } else {
              _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
            }
            _result.setCountryId(_tmpCountryId);
            final Boolean _tmpIsLoginRequired;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsLoginRequired)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsLoginRequired);
            }
            _tmpIsLoginRequired = _tmp_2 == null ? null : _tmp_2 != 0;
            _result.setLoginRequired(_tmpIsLoginRequired);
          } else {
            _result = null;
          }
          // An empty table reaches subscribers as an EmptyResultSetException error, since a Single
          // cannot emit null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including the empty-table throw.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void updateData(final Configuration configuration) {
    // Unlike the other writes, there is no suspending-transaction check here; the default body
    // runs inside this transaction, so any transactional calls it makes on this DAO nest in it and
    // commit or roll back together.
    __db.beginTransaction();
    try {
      ConfigurationDao.DefaultImpls.updateData(ConfigurationDao_Impl.this, configuration);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
