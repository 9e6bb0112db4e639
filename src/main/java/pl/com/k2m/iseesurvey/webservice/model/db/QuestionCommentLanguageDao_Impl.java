/*
 * Stores and reads rows of the QuestionCommentLanguage table through Room on Android. The
 * constructor builds three reusable SQL helpers on one RoomDatabase: an insert adapter, an update
 * adapter keyed on id, and a shared DELETE statement. Each write method runs its helper inside its
 * own transaction, which commits only if the helper returns without throwing.
 * getQuestionCommentLanguage returns an RxJava Single that runs its query on each subscription.
 * updateData wraps the interface's default updateData in one transaction.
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

import pl.selvario.echeckme.webservice.model.domain.QuestionCommentLanguage;

/**
 * Room data access for the QuestionCommentLanguage table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class QuestionCommentLanguageDao_Impl implements QuestionCommentLanguageDao {
  /**
   * Every method runs on this database: transactions begin and end on it, and each adapter below
   * is bound to it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuestionCommentLanguage> __insertionAdapterOfQuestionCommentLanguage;

  private final EntityDeletionOrUpdateAdapter<QuestionCommentLanguage> __updateAdapterOfQuestionCommentLanguage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public QuestionCommentLanguageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the four fields to the placeholders in column-list order, and each null field is bound
    // as SQL NULL. With OR ABORT, a constraint conflict throws instead of overwriting, so insert
    // leaves its transaction unmarked and nothing is kept.
    this.__insertionAdapterOfQuestionCommentLanguage = new EntityInsertionAdapter<QuestionCommentLanguage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `QuestionCommentLanguage` (`id`,`questionDbId`,`text`,`languageId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionCommentLanguage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getQuestionDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getQuestionDbId());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getLanguageId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLanguageId());
        }
      }
    };
    // Every column is rewritten from the object, so a field left null overwrites the stored value
    // with NULL.
    this.__updateAdapterOfQuestionCommentLanguage = new EntityDeletionOrUpdateAdapter<QuestionCommentLanguage>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `QuestionCommentLanguage` SET `id` = ?,`questionDbId` = ?,`text` = ?,`languageId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionCommentLanguage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getQuestionDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getQuestionDbId());
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getLanguageId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLanguageId());
        }
        // The fifth placeholder is the WHERE key and comes from the same getId as the first, so
        // update never moves a row to a new id. If id is null, the clause becomes id = NULL, which
        // SQL never treats as true, so no row changes and no error is raised.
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
        final String _query = "DELETE FROM QuestionCommentLanguage";
        return _query;
      }
    };
  }

  @Override
  public long insert(final QuestionCommentLanguage questionCommentLanguage) {
    // Fails fast if called inside a suspending transaction. The value returned is the SQLite row
    // ID of the new row, as reported by insertAndReturnId.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfQuestionCommentLanguage.insertAndReturnId(questionCommentLanguage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final QuestionCommentLanguage questionCommentLanguage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows matched, but the count is dropped, so an object with no
      // stored row passes silently.
      __updateAdapterOfQuestionCommentLanguage.handle(questionCommentLanguage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The compiled DELETE is taken before the transaction and handed back in finally after it
    // ends, so a failed delete still frees it for the next deleteAll call.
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
  public Single<QuestionCommentLanguage> getQuestionCommentLanguage() {
    // There is no ORDER BY, so the row returned is whichever one SQLite yields first.
    final String _sql = "SELECT * FROM QuestionCommentLanguage LIMIT 1";
    // The query is taken from Room's pool when this method is called, not on subscribe. It goes
    // back to the pool only in finalize below, once the Callable is garbage-collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<QuestionCommentLanguage>() {
      @Override
      public QuestionCommentLanguage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a missing column throws IllegalArgumentException on
          // every read instead of giving a partial object.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQuestionDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionDbId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
          final QuestionCommentLanguage _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpQuestionDbId;
            if (_cursor.isNull(_cursorIndexOfQuestionDbId)) {
              _tmpQuestionDbId = null;
            } else {
              _tmpQuestionDbId = _cursor.getLong(_cursorIndexOfQuestionDbId);
            }
            final String _tmpText;
            // There is no isNull check here because Cursor.getString already returns null for a
            // NULL column.
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final Long _tmpLanguageId;
            if (_cursor.isNull(_cursorIndexOfLanguageId)) {
              _tmpLanguageId = null;
            } else {
              _tmpLanguageId = _cursor.getLong(_cursorIndexOfLanguageId);
            }
            _result = new QuestionCommentLanguage(_tmpId,_tmpQuestionDbId,_tmpText,_tmpLanguageId);
          } else {
            _result = null;
          }
          // An empty table leaves _result null. Throwing EmptyResultSetException ends the Single
          // with that error, since RxJava does not allow a Single to emit null.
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
  public void updateData(final QuestionCommentLanguage questionCommentLanguage) {
    // Commits only if the interface's default updateData returns normally. If it throws,
    // endTransaction rolls back every change it made through this database.
    __db.beginTransaction();
    try {
      QuestionCommentLanguageDao.DefaultImpls.updateData(QuestionCommentLanguageDao_Impl.this, questionCommentLanguage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
