/*
 * Stores and reads rows of the QuestionGroupItem table through Room on Android, where each row
 * links to a question group and a survey question by number. The constructor sets up an insert
 * adapter, an update adapter matching on id, and a shared DELETE statement, all bound to one
 * RoomDatabase. Each write runs inside its own transaction and commits only when no exception
 * escapes. getQuestionGroupItem returns an RxJava Single that re-runs its one-row query on every
 * subscription and maps the columns into the five-argument constructor. updateData runs the
 * interface's default updateData as one transaction.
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

import pl.selvario.echeckme.webservice.model.domain.QuestionGroupItem;

/**
 * Room data access for the QuestionGroupItem table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class QuestionGroupItemDao_Impl implements QuestionGroupItemDao {
  /**
   * The database shared by all methods here: the adapters compile their SQL against it, and every
   * transaction starts and ends on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuestionGroupItem> __insertionAdapterOfQuestionGroupItem;

  private final EntityDeletionOrUpdateAdapter<QuestionGroupItem> __updateAdapterOfQuestionGroupItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public QuestionGroupItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the five nullable numeric fields in column order, with each null bound as SQL NULL. OR
    // ABORT makes a constraint conflict throw, so the calling insert never marks its transaction
    // successful.
    this.__insertionAdapterOfQuestionGroupItem = new EntityInsertionAdapter<QuestionGroupItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `QuestionGroupItem` (`id`,`surveyQuestionGroupDbId`,`apiId`,`type`,`surveyQuestionId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionGroupItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveyQuestionGroupDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyQuestionGroupDbId());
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
        if (value.getSurveyQuestionId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSurveyQuestionId());
        }
      }
    };
    // All five columns are written from the object. So a field that is null in memory replaces
    // whatever was stored with NULL; it does not keep the old value.
    this.__updateAdapterOfQuestionGroupItem = new EntityDeletionOrUpdateAdapter<QuestionGroupItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `QuestionGroupItem` SET `id` = ?,`surveyQuestionGroupDbId` = ?,`apiId` = ?,`type` = ?,`surveyQuestionId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionGroupItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveyQuestionGroupDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyQuestionGroupDbId());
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
        if (value.getSurveyQuestionId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSurveyQuestionId());
        }
        // The sixth placeholder, the WHERE key, repeats getId. An item with id 12 therefore
        // updates only the row whose id is 12, and id = NULL never matches any row.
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
        final String _query = "DELETE FROM QuestionGroupItem";
        return _query;
      }
    };
  }

  @Override
  public long insert(final QuestionGroupItem questionGroupItem) {
    // Throws if reached from a suspending transaction. The long returned is the SQLite row ID of
    // the inserted row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfQuestionGroupItem.insertAndReturnId(questionGroupItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final QuestionGroupItem questionGroupItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows it changed, but the count is ignored, so updating an item
      // with no stored row is silent.
      __updateAdapterOfQuestionGroupItem.handle(questionGroupItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The compiled DELETE is borrowed before the transaction starts and released in finally after
    // it ends, so an exception cannot keep it from later deleteAll calls.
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
  public Single<QuestionGroupItem> getQuestionGroupItem() {
    // There is no ORDER BY, so the single row returned is whichever SQLite reads first.
    final String _sql = "SELECT * FROM QuestionGroupItem LIMIT 1";
    // Acquired from Room's pool when the Single is created and released only in finalize. Each
    // subscription re-executes this same statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<QuestionGroupItem>() {
      @Override
      public QuestionGroupItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every column is found by name up front. A missing column throws
          // IllegalArgumentException before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyQuestionGroupDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyQuestionGroupDbId");
          final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSurveyQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyQuestionId");
          final QuestionGroupItem _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSurveyQuestionGroupDbId;
            if (_cursor.isNull(_cursorIndexOfSurveyQuestionGroupDbId)) {
              _tmpSurveyQuestionGroupDbId = null;
            } else {
              _tmpSurveyQuestionGroupDbId = _cursor.getLong(_cursorIndexOfSurveyQuestionGroupDbId);
            }
            final Integer _tmpApiId;
            if (_cursor.isNull(_cursorIndexOfApiId)) {
              _tmpApiId = null;
            } else {
              _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final Integer _tmpSurveyQuestionId;
            if (_cursor.isNull(_cursorIndexOfSurveyQuestionId)) {
              _tmpSurveyQuestionId = null;
            } else {
              // surveyQuestionId is read with getInt into an Integer, even though insert and
              // update bind it with bindLong.
              _tmpSurveyQuestionId = _cursor.getInt(_cursorIndexOfSurveyQuestionId);
            }
            // All five values are gathered first and then passed positionally. Their order must
            // match the QuestionGroupItem constructor's parameter order, or values land in the
            // wrong fields.
            _result = new QuestionGroupItem(_tmpId,_tmpSurveyQuestionGroupDbId,_tmpApiId,_tmpType,_tmpSurveyQuestionId);
          } else {
            _result = null;
          }
          // An empty table leaves _result null. Throwing EmptyResultSetException sends the Single
          // to onError, because RxJava forbids emitting null.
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
  public void updateData(final QuestionGroupItem questionGroupItem) {
    // Commits only when the interface's default updateData returns without throwing. Otherwise
    // endTransaction rolls back every change it made through this database.
    __db.beginTransaction();
    try {
      QuestionGroupItemDao.DefaultImpls.updateData(QuestionGroupItemDao_Impl.this, questionGroupItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
