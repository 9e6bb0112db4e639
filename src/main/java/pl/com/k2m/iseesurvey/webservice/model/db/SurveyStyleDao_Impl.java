/*
 * Stores and reads SurveyStyle rows, using four numeric columns bound in a fixed order. The insert
 * adapter, the update adapter and the shared delete statement are built once in the constructor
 * and reused by every call. Each write wraps its statement in a transaction. getSurveyStyle maps
 * the first row back onto an entity through setters. updateData runs the interface's default body
 * inside one transaction.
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

import pl.selvario.echeckme.webservice.model.domain.SurveyStyle;

/**
 * Room data access for the SurveyStyle table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class SurveyStyleDao_Impl implements SurveyStyleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SurveyStyle> __insertionAdapterOfSurveyStyle;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final EntityDeletionOrUpdateAdapter<SurveyStyle> __updateAdapterOfSurveyStyle;

  public SurveyStyleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveyStyle = new EntityInsertionAdapter<SurveyStyle>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SurveyStyle` (`id`,`surveyDbId`,`apiId`,`orientation`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyStyle value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveyDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getOrientation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getOrientation());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SurveyStyle";
        return _query;
      }
    };
    this.__updateAdapterOfSurveyStyle = new EntityDeletionOrUpdateAdapter<SurveyStyle>(__db) {
      @Override
      public String createQuery() {
        // The fifth placeholder is the WHERE id, bound from the same getId as the first. An entity
        // with a null id therefore matches no row.
        return "UPDATE OR ABORT `SurveyStyle` SET `id` = ?,`surveyDbId` = ?,`apiId` = ?,`orientation` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyStyle value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveyDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getOrientation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getOrientation());
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
  }

  @Override
  public long insert(final SurveyStyle surveyStyle) {
    // Room's guard against calling this blocking method from inside a suspending transaction. It
    // runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insertAndReturnId throws, setTransactionSuccessful is skipped, and endTransaction in
      // finally rolls the insert back.
      long _result = __insertionAdapterOfSurveyStyle.insertAndReturnId(surveyStyle);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<SurveyStyle> surveyStyle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are written in the one transaction, so a failure part way leaves none of them
      // stored. An empty list commits nothing.
      __insertionAdapterOfSurveyStyle.insert(surveyStyle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<SurveyStyle> getSurveyStyle() {
    final String _sql = "SELECT * FROM SurveyStyle";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<SurveyStyle>() {
      @Override
      public SurveyStyle call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyDbId");
          final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final SurveyStyle _result;
          // Only the first row of an unfiltered, unordered scan is used. An empty table yields
          // null here and then the EmptyResultSetException below.
          if(_cursor.moveToFirst()) {
            // Unlike the other readers, this one builds the entity with its no-argument
            // constructor and fills it through setters, one column at a time. A NULL column leaves
            // its field null.
            _result = new SurveyStyle();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final Long _tmpSurveyDbId;
            if (_cursor.isNull(_cursorIndexOfSurveyDbId)) {
              _tmpSurveyDbId = null;
            } else {
              _tmpSurveyDbId = _cursor.getLong(_cursorIndexOfSurveyDbId);
            }
            _result.setSurveyDbId(_tmpSurveyDbId);
            final Integer _tmpApiId;
            if (_cursor.isNull(_cursorIndexOfApiId)) {
              _tmpApiId = null;
            } else {
              _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
            }
            _result.setApiId(_tmpApiId);
            final Integer _tmpOrientation;
            if (_cursor.isNull(_cursorIndexOfOrientation)) {
              _tmpOrientation = null;
            } else {
              _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
            }
            _result.setOrientation(_tmpOrientation);
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when the empty-result exception is
          // thrown.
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
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction. It goes back for reuse even when the delete throws. With no WHERE, every row
    // is removed.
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
  public void update(final SurveyStyle surveyStyle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one entity and discards the count of changed rows, so an
      // id that matches nothing passes silently.
      __updateAdapterOfSurveyStyle.handle(surveyStyle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final List<SurveyStyle> surveyStyle) {
    // Writes made by the default body through this object join this transaction and are committed
    // together at the end.
    __db.beginTransaction();
    try {
      SurveyStyleDao.DefaultImpls.updateData(SurveyStyleDao_Impl.this, surveyStyle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
