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

import java.util.List;
import java.util.concurrent.Callable;

import pl.selvario.echeckme.webservice.model.domain.Statistics;

/**
 * Room data access for the Statistics table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class StatisticsDao_Impl implements StatisticsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Statistics> __insertionAdapterOfStatistics;

  private final EntityDeletionOrUpdateAdapter<Statistics> __updateAdapterOfStatistics;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StatisticsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatistics = new EntityInsertionAdapter<Statistics>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Statistics` (`id`,`guidLocationDbId`,`delta`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Statistics value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getGuidLocationDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getGuidLocationDbId());
        }
        if (value.getDelta() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDelta());
        }
      }
    };
    this.__updateAdapterOfStatistics = new EntityDeletionOrUpdateAdapter<Statistics>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Statistics` SET `id` = ?,`guidLocationDbId` = ?,`delta` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Statistics value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getGuidLocationDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getGuidLocationDbId());
        }
        if (value.getDelta() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDelta());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM statistics";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Statistics statistics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStatistics.insert(statistics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Statistics> statistics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStatistics.insert(statistics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Statistics statistics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStatistics.handle(statistics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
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
  public Long getDelta(final Long guidLocationDbId) {
    final String _sql = "SELECT delta FROM Statistics WHERE guidLocationDbId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (guidLocationDbId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, guidLocationDbId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        _result = _tmp;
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
  public Single<Statistics> getStatistics() {
    final String _sql = "SELECT * FROM statistics ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Statistics>() {
      @Override
      public Statistics call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGuidLocationDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "guidLocationDbId");
            final int _cursorIndexOfDelta = CursorUtil.getColumnIndexOrThrow(_cursor, "delta");
            final Statistics _result;
            if(_cursor.moveToFirst()) {
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              final Long _tmpGuidLocationDbId;
              if (_cursor.isNull(_cursorIndexOfGuidLocationDbId)) {
                _tmpGuidLocationDbId = null;
              } else {
                _tmpGuidLocationDbId = _cursor.getLong(_cursorIndexOfGuidLocationDbId);
              }
              final Long _tmpDelta;
              if (_cursor.isNull(_cursorIndexOfDelta)) {
                _tmpDelta = null;
              } else {
                _tmpDelta = _cursor.getLong(_cursorIndexOfDelta);
              }
              _result = new Statistics(_tmpId,_tmpGuidLocationDbId,_tmpDelta);
            } else {
              _result = null;
            }
            if(_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void updateData(final Statistics statistics) {
    StatisticsDao.DefaultImpls.updateData(StatisticsDao_Impl.this, statistics);
  }
}
