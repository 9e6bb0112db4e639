/*
 * Stores and reads rows of the QuestionGroup table through Room on Android, where every column is
 * a nullable number. The constructor prepares an insert adapter, an update adapter that matches on
 * id, and a shared DELETE statement, all on one RoomDatabase. Writes run inside short transactions
 * that commit only when no exception escapes. getQuestionGroup returns an RxJava Single that reads
 * one row each time it is subscribed, filling an empty QuestionGroup through its setters.
 * updateData runs the interface's default updateData inside a single transaction.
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

import pl.selvario.echeckme.webservice.model.domain.QuestionGroup;

/**
 * Room data access for the QuestionGroup table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class QuestionGroupDao_Impl implements QuestionGroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuestionGroup> __insertionAdapterOfQuestionGroup;

  private final EntityDeletionOrUpdateAdapter<QuestionGroup> __updateAdapterOfQuestionGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public QuestionGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds id, surveyDbId, apiId and type in column order, with nulls bound as SQL NULL. OR ABORT
    // turns a constraint conflict into an exception, which insert lets escape before marking
    // success.
    this.__insertionAdapterOfQuestionGroup = new EntityInsertionAdapter<QuestionGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `QuestionGroup` (`id`,`surveyDbId`,`apiId`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionGroup value) {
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
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getType());
        }
      }
    };
    this.__updateAdapterOfQuestionGroup = new EntityDeletionOrUpdateAdapter<QuestionGroup>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `QuestionGroup` SET `id` = ?,`surveyDbId` = ?,`apiId` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionGroup value) {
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
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getType());
        }
        // The sixth-free WHERE id takes the same value as the first placeholder. For example, an
        // object with id 7 sets id = 7 on the row where id = 7, while a null id matches nothing.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM QuestionGroup";
        return _query;
      }
    };
  }

  @Override
  public long insert(final QuestionGroup questionGroup) {
    // Throws if called from inside a suspending transaction. On success it returns the row ID that
    // SQLite assigned to the inserted row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfQuestionGroup.insertAndReturnId(questionGroup);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final QuestionGroup questionGroup) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of rows changed is discarded, so an update that matched nothing looks the same
      // as one that succeeded.
      __updateAdapterOfQuestionGroup.handle(questionGroup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE is acquired outside the transaction and released in finally, so its
    // compiled statement can be reused by later calls even after an exception.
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
  public Single<QuestionGroup> getQuestionGroup() {
    // Without ORDER BY, LIMIT 1 gives whichever row SQLite returns first.
    final String _sql = "SELECT * FROM QuestionGroup LIMIT 1";
    // Taken from Room's query pool at call time and returned only in finalize, so every
    // subscription to this Single reuses the same statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<QuestionGroup>() {
      @Override
      public QuestionGroup call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looking columns up by name throws IllegalArgumentException if the table lacks one,
          // instead of reading the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyDbId");
          final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final QuestionGroup _result;
          if(_cursor.moveToFirst()) {
            // The object is built empty and then filled field by field through setters. If a read
            // or setter throws, the cursor is still closed and no object escapes.
            _result = new QuestionGroup();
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
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
          } else {
            _result = null;
          }
          // No row means _result stays null. EmptyResultSetException then becomes the Single's
          // error, since a Single cannot emit null.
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
  public void updateData(final QuestionGroup questionGroup) {
    // Wraps the interface's default updateData so its work commits only if it returns normally. If
    // it throws, endTransaction rolls back every change it made through this database.
    __db.beginTransaction();
    try {
      QuestionGroupDao.DefaultImpls.updateData(QuestionGroupDao_Impl.this, questionGroup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
