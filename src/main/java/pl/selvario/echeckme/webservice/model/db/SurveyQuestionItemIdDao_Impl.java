/*
 * Stores and reads SurveyQuestionItemId rows in SQLite through Room, pairing an id with
 * answerNotifyDbId and surveyQuestionItemId values. Inserts and updates bind the three fields in a
 * fixed column order inside their own transactions. The single read runs as a deferred Single and
 * builds its result through the entity's three-argument constructor. deleteAll reuses one compiled
 * statement across calls.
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

import pl.selvario.echeckme.webservice.model.domain.SurveyQuestionItemId;

/**
 * Room data access for the SurveyQuestionItemId table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class SurveyQuestionItemIdDao_Impl implements SurveyQuestionItemIdDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SurveyQuestionItemId> __insertionAdapterOfSurveyQuestionItemId;

  private final EntityDeletionOrUpdateAdapter<SurveyQuestionItemId> __updateAdapterOfSurveyQuestionItemId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SurveyQuestionItemIdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The three placeholders map in order to id, answerNotifyDbId and surveyQuestionItemId, each
    // binding NULL when its value is absent.
    this.__insertionAdapterOfSurveyQuestionItemId = new EntityInsertionAdapter<SurveyQuestionItemId>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `SurveyQuestionItemId` (`id`,`answerNotifyDbId`,`surveyQuestionItemId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyQuestionItemId value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getAnswerNotifyDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAnswerNotifyDbId());
        }
        if (value.getSurveyQuestionItemId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSurveyQuestionItemId());
        }
      }
    };
    // The update sets all three columns on the row whose id equals the entity's id, which is bound
    // again as the fourth parameter.
    this.__updateAdapterOfSurveyQuestionItemId = new EntityDeletionOrUpdateAdapter<SurveyQuestionItemId>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SurveyQuestionItemId` SET `id` = ?,`answerNotifyDbId` = ?,`surveyQuestionItemId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyQuestionItemId value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getAnswerNotifyDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getAnswerNotifyDbId());
        }
        if (value.getSurveyQuestionItemId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSurveyQuestionItemId());
        }
        // A null id binds NULL, so `WHERE id = NULL` matches no row and the update changes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
    // Compiled once and shared; the lowercase table name resolves to SurveyQuestionItemId because
    // SQLite table names are case-insensitive.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM surveyQuestionItemId";
        return _query;
      }
    };
  }

  /**
   * Returns the rowid of the inserted row; a conflict under OR ABORT throws before
   * setTransactionSuccessful, so the transaction rolls back.
   */
  @Override
  public long insert(final SurveyQuestionItemId surveyQuestionItemId) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSurveyQuestionItemId.insertAndReturnId(surveyQuestionItemId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SurveyQuestionItemId surveyQuestionItemId) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSurveyQuestionItemId.handle(surveyQuestionItemId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The shared statement is released in finally after the transaction ends, so it goes back for
   * reuse even when the delete fails.
   */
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

  /**
   * Emits the row with the highest id; on an empty table the Single fails with
   * EmptyResultSetException instead of emitting null.
   */
  @Override
  public Single<SurveyQuestionItemId> getSurveyQuestionItemId() {
    final String _sql = "SELECT * FROM surveyQuestionItemId ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<SurveyQuestionItemId>() {
      @Override
      public SurveyQuestionItemId call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAnswerNotifyDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "answerNotifyDbId");
            final int _cursorIndexOfSurveyQuestionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyQuestionItemId");
            final SurveyQuestionItemId _result;
            if(_cursor.moveToFirst()) {
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              final Long _tmpAnswerNotifyDbId;
              if (_cursor.isNull(_cursorIndexOfAnswerNotifyDbId)) {
                _tmpAnswerNotifyDbId = null;
              } else {
                _tmpAnswerNotifyDbId = _cursor.getLong(_cursorIndexOfAnswerNotifyDbId);
              }
              final Long _tmpSurveyQuestionItemId;
              if (_cursor.isNull(_cursorIndexOfSurveyQuestionItemId)) {
                _tmpSurveyQuestionItemId = null;
              } else {
                _tmpSurveyQuestionItemId = _cursor.getLong(_cursorIndexOfSurveyQuestionItemId);
              }
              // Unlike the setter-based reads in the other DAOs, this entity is built through its
              // constructor in the order id, answerNotifyDbId, surveyQuestionItemId.
              _result = new SurveyQuestionItemId(_tmpId,_tmpAnswerNotifyDbId,_tmpSurveyQuestionItemId);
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

      // The pooled query is shared across subscriptions and is released only when the Callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Delegates to the interface's default updateData, passing this DAO as the instance it works on,
   * and returns that implementation's long result.
   */
  @Override
  public long updateData(final SurveyQuestionItemId surveyQuestionItemId) {
    return SurveyQuestionItemIdDao.DefaultImpls.updateData(SurveyQuestionItemIdDao_Impl.this, surveyQuestionItemId);
  }
}
