/*
 * Inserts, updates and deletes each open their own transaction on the shared RoomDatabase and
 * commit only when setTransactionSuccessful is reached, so an exception rolls them back in
 * finally. The two adapters bind an InputParameters to placeholders in column order. The read path
 * rebuilds one row through the five-argument constructor. getInputParameters returns a Single that
 * queries on subscription, and updateData groups the interface's default logic into one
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

import pl.selvario.echeckme.webservice.model.domain.InputParameters;

/**
 * Room data access for the InputParameters table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class InputParametersDao_Impl implements InputParametersDao {
  private final RoomDatabase __db;

  /**
   * Caches the INSERT statement; bind fills its five placeholders from one entity per call.
   */
  private final EntityInsertionAdapter<InputParameters> __insertionAdapterOfInputParameters;

  /**
   * Used for update; its bind fills one more placeholder than the insert's, the id in the WHERE
   * clause.
   */
  private final EntityDeletionOrUpdateAdapter<InputParameters> __updateAdapterOfInputParameters;

  /**
   * Reused across deleteAll calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public InputParametersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInputParameters = new EntityInsertionAdapter<InputParameters>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT turns a constraint conflict into an exception, which skips
        // setTransactionSuccessful and rolls the insert back.
        return "INSERT OR ABORT INTO `InputParameters` (`id`,`apiId`,`surveyDbId`,`name`,`allowEmpty`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InputParameters value) {
        // A null boxed field is bound as SQL NULL instead of being unboxed, which would throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getApiId());
        }
        if (value.getSurveyDbId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSurveyDbId());
        }
        // name is the only text column and is bound with bindString.
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // allowEmpty is stored as 1, 0 or NULL so a missing value stays distinct from false.
        final Integer _tmp;
        if (value.getAllowEmpty() == null) {
          _tmp = null;
        } else {
          _tmp = value.getAllowEmpty() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
      }
    };
    this.__updateAdapterOfInputParameters = new EntityDeletionOrUpdateAdapter<InputParameters>(__db) {
      @Override
      public String createQuery() {
        // The last placeholder repeats id, so the row to change is found by the entity's own id.
        return "UPDATE OR ABORT `InputParameters` SET `id` = ?,`apiId` = ?,`surveyDbId` = ?,`name` = ?,`allowEmpty` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InputParameters value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getApiId());
        }
        if (value.getSurveyDbId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSurveyDbId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        final Integer _tmp;
        if (value.getAllowEmpty() == null) {
          _tmp = null;
        } else {
          _tmp = value.getAllowEmpty() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        // A null id here makes the WHERE clause compare with NULL, which matches no row, so the
        // update does nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InputParameters";
        return _query;
      }
    };
  }

  @Override
  public void insert(final InputParameters inputParameters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Plain insert: unlike the other DAOs here, the new row id is not returned.
      __insertionAdapterOfInputParameters.insert(inputParameters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final InputParameters inputParameters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count from handle is not returned to the caller.
      __updateAdapterOfInputParameters.handle(inputParameters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens and released after it ends, so the shared statement is
    // given back even if the delete throws.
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
  public Single<InputParameters> getInputParameters() {
    // Without ORDER BY, which row LIMIT 1 picks from several is up to SQLite.
    final String _sql = "SELECT * FROM InputParameters LIMIT 1";
    // Held by the Callable and reused on each subscription; released only when the Callable is
    // finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<InputParameters>() {
      @Override
      public InputParameters call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so SELECT * order does not matter; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
          final int _cursorIndexOfSurveyDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyDbId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAllowEmpty = CursorUtil.getColumnIndexOrThrow(_cursor, "allowEmpty");
          final InputParameters _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpApiId;
            if (_cursor.isNull(_cursorIndexOfApiId)) {
              _tmpApiId = null;
            } else {
              _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
            }
            final Long _tmpSurveyDbId;
            if (_cursor.isNull(_cursorIndexOfSurveyDbId)) {
              _tmpSurveyDbId = null;
            } else {
              _tmpSurveyDbId = _cursor.getLong(_cursorIndexOfSurveyDbId);
            }
            final String _tmpName;
            // getString yields null for a NULL column, so unlike the numeric columns this one
            // needs no isNull check.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Boolean _tmpAllowEmpty;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAllowEmpty)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAllowEmpty);
            }
            // Any nonzero value reads as true, and NULL stays null.
            _tmpAllowEmpty = _tmp == null ? null : _tmp != 0;
            // Arguments must follow the constructor's parameter order, which here matches the
            // column order.
            _result = new InputParameters(_tmpId,_tmpApiId,_tmpSurveyDbId,_tmpName,_tmpAllowEmpty);
          } else {
            _result = null;
          }
          // An empty table becomes an EmptyResultSetException on the Single rather than a null
          // item.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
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
  public void updateData(final InputParameters inputParameters) {
    // The interface's default body runs inside this one transaction, so any transactional calls it
    // makes on this DAO nest in it and succeed or roll back together.
    __db.beginTransaction();
    try {
      InputParametersDao.DefaultImpls.updateData(InputParametersDao_Impl.this, inputParameters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
