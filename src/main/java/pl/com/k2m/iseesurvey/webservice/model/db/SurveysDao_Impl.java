/*
 * Stores and reads Surveys rows, which hold an id, a numeric link value and a nullable flag kept
 * as an integer. Insert, update and delete-all each reuse a statement or adapter built once in the
 * constructor, inside their own transaction. getSurveys converts the stored integer back into a
 * Boolean. updateData runs the interface's default body inside one transaction.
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

import java.util.List;
import java.util.concurrent.Callable;

import pl.selvario.echeckme.webservice.model.domain.Surveys;

/**
 * Room data access for the Surveys table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class SurveysDao_Impl implements SurveysDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Surveys> __insertionAdapterOfSurveys;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final EntityDeletionOrUpdateAdapter<Surveys> __updateAdapterOfSurveys;

  public SurveysDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveys = new EntityInsertionAdapter<Surveys>(__db) {
      @Override
      public String createQuery() {
        // REPLACE overwrites an existing row with the same key instead of failing on the clash.
        return "INSERT OR REPLACE INTO `Surveys` (`id`,`getTrayDataDbId`,`isModified`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Surveys value) {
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
        // The Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays
        // NULL. A three-state value therefore survives the round trip.
        final Integer _tmp;
        if (value.getModified() == null) {
          _tmp = null;
        } else {
          _tmp = value.getModified() ? 1 : 0;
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
        final String _query = "DELETE FROM Surveys";
        return _query;
      }
    };
    this.__updateAdapterOfSurveys = new EntityDeletionOrUpdateAdapter<Surveys>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Surveys` SET `id` = ?,`getTrayDataDbId` = ?,`isModified` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Surveys value) {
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
        if (value.getModified() == null) {
          _tmp = null;
        } else {
          _tmp = value.getModified() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // The fourth placeholder repeats the id for the WHERE clause. A null id matches no row.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
  }

  @Override
  public long insert(final Surveys surveys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The rowid of the new row is returned only after the insert succeeded. A throw skips
      // setTransactionSuccessful, so the insert is rolled back.
      long _result = __insertionAdapterOfSurveys.insertAndReturnId(surveys);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Surveys> surveys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so either every row is stored or none is.
      __insertionAdapterOfSurveys.insert(surveys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Surveys> getSurveys() {
    final String _sql = "SELECT * FROM Surveys";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Surveys>() {
      @Override
      public Surveys call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGetTrayDataDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "getTrayDataDbId");
          final int _cursorIndexOfIsModified = CursorUtil.getColumnIndexOrThrow(_cursor, "isModified");
          final Surveys _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpGetTrayDataDbId;
            if (_cursor.isNull(_cursorIndexOfGetTrayDataDbId)) {
              _tmpGetTrayDataDbId = null;
            } else {
              _tmpGetTrayDataDbId = _cursor.getLong(_cursorIndexOfGetTrayDataDbId);
            }
            // NULL reads back as null, and any non-zero integer reads as true. For example, 1
            // gives true, 0 gives false, and a stored 2 would also give true.
            final Boolean _tmpModified;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsModified)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsModified);
            }
            _tmpModified = _tmp == null ? null : _tmp != 0;
            _result = new Surveys(_tmpId,_tmpGetTrayDataDbId,_tmpModified);
          } else {
            _result = null;
          }
          // An empty table reaches this throw, so subscribers receive EmptyResultSetException
          // rather than a null value. If several rows exist, only the first is returned.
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
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in finally after the transaction ends, so later deleteAll calls
    // can reuse it.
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
  public void update(final Surveys surveys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows from handle is dropped, so updating an id that is not stored
      // changes nothing and raises no error.
      __updateAdapterOfSurveys.handle(surveys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final List<Surveys> surveys) {
    // This method skips the suspending-transaction check. Nested transactions opened by this DAO's
    // other writes join this one, so nothing commits until the outer one ends successfully.
    __db.beginTransaction();
    try {
      SurveysDao.DefaultImpls.updateData(SurveysDao_Impl.this, surveys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
