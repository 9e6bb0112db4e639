/*
 * Stores and reads rows of the QuestionClosedAnswerGroupLanguage table, each holding a link to a
 * group row, an API id, a text and a language id, through the RoomDatabase passed in. The
 * constructor prepares an insert that aborts on conflict, an update located by id and a reusable
 * delete-all statement. insert, update and deleteAll each use one of these in their own
 * transaction, which rolls back if the statement throws. getQuestionClosedAnswerGroupLanguage
 * returns a Single that queries on subscription and turns an empty table into
 * EmptyResultSetException.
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

import pl.selvario.echeckme.webservice.model.domain.QuestionClosedAnswerGroupLanguage;

/**
 * Room data access for the QuestionClosedAnswerGroupLanguage table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class QuestionClosedAnswerGroupLanguageDao_Impl implements QuestionClosedAnswerGroupLanguageDao {
  /**
   * Shared by every adapter and statement below, so all writes join this database's transactions.
   */
  private final RoomDatabase __db;

  /**
   * Reused for each insert; binds five values in the order of the column list.
   */
  private final EntityInsertionAdapter<QuestionClosedAnswerGroupLanguage> __insertionAdapterOfQuestionClosedAnswerGroupLanguage;

  private final EntityDeletionOrUpdateAdapter<QuestionClosedAnswerGroupLanguage> __updateAdapterOfQuestionClosedAnswerGroupLanguage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public QuestionClosedAnswerGroupLanguageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionClosedAnswerGroupLanguage = new EntityInsertionAdapter<QuestionClosedAnswerGroupLanguage>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as an id that already exists, throw instead
        // of replacing the stored row.
        return "INSERT OR ABORT INTO `QuestionClosedAnswerGroupLanguage` (`id`,`questionClosedAnswerGroupDbId`,`apiId`,`text`,`languageId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionClosedAnswerGroupLanguage value) {
        // Positions are 1 id, 2 questionClosedAnswerGroupDbId, 3 apiId, 4 text, 5 languageId;
        // nulls are bound as SQL NULL because unboxing them would throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getQuestionClosedAnswerGroupDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getQuestionClosedAnswerGroupDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        if (value.getLanguageId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getLanguageId());
        }
      }
    };
    this.__updateAdapterOfQuestionClosedAnswerGroupLanguage = new EntityDeletionOrUpdateAdapter<QuestionClosedAnswerGroupLanguage>(__db) {
      @Override
      public String createQuery() {
        // The sixth placeholder repeats id for WHERE, so the row is matched by its id and id is
        // rewritten with the same value.
        return "UPDATE OR ABORT `QuestionClosedAnswerGroupLanguage` SET `id` = ?,`questionClosedAnswerGroupDbId` = ?,`apiId` = ?,`text` = ?,`languageId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionClosedAnswerGroupLanguage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getQuestionClosedAnswerGroupDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getQuestionClosedAnswerGroupDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        if (value.getLanguageId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getLanguageId());
        }
        // A null id gives WHERE id = NULL, which no row satisfies, so the update does nothing and
        // raises no error.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
    // Prepared once; acquire and release let each deleteAll reuse the same compiled statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM QuestionClosedAnswerGroupLanguage";
        return _query;
      }
    };
  }

  @Override
  public long insert(final QuestionClosedAnswerGroupLanguage languages) {
    // Room refuses this blocking call while a coroutine suspending transaction is running on the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's SQLite row id; if the insert throws, the transaction is never marked
      // successful and rolls back.
      long _result = __insertionAdapterOfQuestionClosedAnswerGroupLanguage.insertAndReturnId(languages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final QuestionClosedAnswerGroupLanguage languages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of rows changed is discarded, so a caller cannot tell whether any row matched
      // the id.
      __updateAdapterOfQuestionClosedAnswerGroupLanguage.handle(languages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the statement is
    // handed back even when the delete fails.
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
  public Single<QuestionClosedAnswerGroupLanguage> getQuestionClosedAnswerGroupLanguage() {
    // With no ORDER BY, SQLite picks which row comes back when there are several.
    final String _sql = "SELECT * FROM QuestionClosedAnswerGroupLanguage LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing is read until subscription, and every subscriber reruns call with the same pooled
    // query.
    return RxRoom.createSingle(new Callable<QuestionClosedAnswerGroupLanguage>() {
      @Override
      public QuestionClosedAnswerGroupLanguage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so their order in SELECT * does not matter; a missing one
          // throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQuestionClosedAnswerGroupDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionClosedAnswerGroupDbId");
          final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
          final QuestionClosedAnswerGroupLanguage _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            // getInt and getLong return 0 for NULL, so each numeric column is tested first; a NULL
            // languageId, for example, becomes null rather than 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpQuestionClosedAnswerGroupDbId;
            if (_cursor.isNull(_cursorIndexOfQuestionClosedAnswerGroupDbId)) {
              _tmpQuestionClosedAnswerGroupDbId = null;
            } else {
              _tmpQuestionClosedAnswerGroupDbId = _cursor.getLong(_cursorIndexOfQuestionClosedAnswerGroupDbId);
            }
            final Integer _tmpApiId;
            if (_cursor.isNull(_cursorIndexOfApiId)) {
              _tmpApiId = null;
            } else {
              _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
            }
            final String _tmpText;
            // getString yields null for a NULL text column, so no isNull test is needed.
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final Integer _tmpLanguageId;
            if (_cursor.isNull(_cursorIndexOfLanguageId)) {
              _tmpLanguageId = null;
            } else {
              _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
            }
            // Arguments follow the constructor's order, which matches the column order used by the
            // adapters above.
            _result = new QuestionClosedAnswerGroupLanguage(_tmpId,_tmpQuestionClosedAnswerGroupDbId,_tmpApiId,_tmpText,_tmpLanguageId);
          } else {
            _result = null;
          }
          // An empty table leaves the result null; a Single cannot emit null, so the subscriber
          // receives this exception as its error.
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
        // Releasing at garbage collection rather than after call keeps the query usable for later
        // subscriptions to this Single.
        _statement.release();
      }
    });
  }

  @Override
  public void updateData(final QuestionClosedAnswerGroupLanguage languages) {
    // Runs the interface's default updateData inside one transaction; writes it makes through this
    // DAO's insert or update nest in it and commit only together.
    __db.beginTransaction();
    try {
      QuestionClosedAnswerGroupLanguageDao.DefaultImpls.updateData(QuestionClosedAnswerGroupLanguageDao_Impl.this, languages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
