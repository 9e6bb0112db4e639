/*
 * Stores and reads rows of the QuestionTranslation table through Room on Android, each row holding
 * one language's text and two descriptions for a question. The constructor prepares two insert
 * adapters over the same columns: a replacing one used by insertAll and an aborting one used by
 * insert. It also prepares an update adapter matched on id and a shared DELETE statement, all on
 * one RoomDatabase. Writes run in their own transactions and commit only if nothing throws.
 * getQuestionTranslation returns an RxJava Single that reads one row on each subscription, and
 * updateData runs the interface's default updateData for a whole list inside one transaction.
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

import pl.selvario.echeckme.webservice.model.domain.QuestionTranslation;

/**
 * Room data access for the QuestionTranslation table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class QuestionTranslationDao_Impl implements QuestionTranslationDao {
  /**
   * Every adapter below is compiled against this database, and every transaction here begins and
   * ends on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuestionTranslation> __insertionAdapterOfQuestionTranslation;

  private final EntityInsertionAdapter<QuestionTranslation> __insertionAdapterOfQuestionTranslation_1;

  private final EntityDeletionOrUpdateAdapter<QuestionTranslation> __updateAdapterOfQuestionTranslation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public QuestionTranslationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Used only by insertAll. OR REPLACE means that a row clashing on a unique or primary-key
    // constraint is deleted and the new one written, so no conflict exception is raised.
    this.__insertionAdapterOfQuestionTranslation = new EntityInsertionAdapter<QuestionTranslation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `QuestionTranslation` (`id`,`questionDbId`,`languageId`,`text`,`htmlDescription`,`detailedDescription`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionTranslation value) {
        // Each nullable field is bound as SQL NULL when absent, in the column-list order of the
        // INSERT above. Numeric fields use bindLong and text fields use bindString.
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
        if (value.getLanguageId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLanguageId());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        if (value.getHtmlDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHtmlDescription());
        }
        if (value.getDetailedDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDetailedDescription());
        }
      }
    };
    // Used only by insert. It has the same columns and binding as the adapter above, but OR ABORT
    // makes a conflict throw instead. For example, when a row with key 5 already exists and has a
    // unique key, insertAll with id 5 replaces it, while insert with id 5 throws.
    this.__insertionAdapterOfQuestionTranslation_1 = new EntityInsertionAdapter<QuestionTranslation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `QuestionTranslation` (`id`,`questionDbId`,`languageId`,`text`,`htmlDescription`,`detailedDescription`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionTranslation value) {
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
        if (value.getLanguageId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLanguageId());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        if (value.getHtmlDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHtmlDescription());
        }
        if (value.getDetailedDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDetailedDescription());
        }
      }
    };
    // Rewrites all six columns from the object, so a null description in memory overwrites the
    // stored one with NULL.
    this.__updateAdapterOfQuestionTranslation = new EntityDeletionOrUpdateAdapter<QuestionTranslation>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `QuestionTranslation` SET `id` = ?,`questionDbId` = ?,`languageId` = ?,`text` = ?,`htmlDescription` = ?,`detailedDescription` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionTranslation value) {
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
        if (value.getLanguageId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLanguageId());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        if (value.getHtmlDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHtmlDescription());
        }
        if (value.getDetailedDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDetailedDescription());
        }
        // The seventh placeholder is the WHERE key and repeats getId, so the row's id is never
        // changed. If id is null, the condition id = NULL matches nothing.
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
        final String _query = "DELETE FROM QuestionTranslation";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<QuestionTranslation> questionTranslation) {
    // Throws if called inside a suspending transaction. The adapter reuses one compiled statement
    // for every element, and the whole list shares this transaction, so one failure undoes all
    // earlier rows in the call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list runs no statement, and the transaction commits with no change.
      __insertionAdapterOfQuestionTranslation.insert(questionTranslation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final QuestionTranslation questionTranslation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row ID of the new row. A constraint conflict throws instead, leaving
      // the transaction unmarked so endTransaction rolls it back.
      long _result = __insertionAdapterOfQuestionTranslation_1.insertAndReturnId(questionTranslation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final QuestionTranslation questionTranslation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's count of changed rows is discarded, so a translation with no stored row is
      // updated without any error.
      __updateAdapterOfQuestionTranslation.handle(questionTranslation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The compiled DELETE is borrowed before the transaction begins and released in finally after
    // it ends, which keeps it usable by later deleteAll calls even after a failure.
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
  public Single<QuestionTranslation> getQuestionTranslation() {
    // With no ORDER BY, the row returned is whichever SQLite reads first, not one chosen by
    // language or question.
    final String _sql = "SELECT * FROM QuestionTranslation LIMIT 1";
    // The statement comes from Room's pool when this method runs and goes back only in finalize.
    // Every subscription re-executes it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<QuestionTranslation>() {
      @Override
      public QuestionTranslation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looking up all six columns by name first means a missing column throws
          // IllegalArgumentException before any value is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQuestionDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionDbId");
          final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHtmlDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "htmlDescription");
          final int _cursorIndexOfDetailedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "detailedDescription");
          final QuestionTranslation _result;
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
            final Integer _tmpLanguageId;
            if (_cursor.isNull(_cursorIndexOfLanguageId)) {
              _tmpLanguageId = null;
            } else {
              // Unlike the insert and update binding, which uses bindLong, languageId is read here
              // with getInt into an Integer.
              _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
            }
            final String _tmpText;
            // The three text columns have no isNull check because Cursor.getString already returns
            // null for NULL.
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final String _tmpHtmlDescription;
            _tmpHtmlDescription = _cursor.getString(_cursorIndexOfHtmlDescription);
            final String _tmpDetailedDescription;
            _tmpDetailedDescription = _cursor.getString(_cursorIndexOfDetailedDescription);
            // The six values are passed by position, so their order must match the
            // QuestionTranslation constructor's parameter order.
            _result = new QuestionTranslation(_tmpId,_tmpQuestionDbId,_tmpLanguageId,_tmpText,_tmpHtmlDescription,_tmpDetailedDescription);
          } else {
            _result = null;
          }
          // An empty table leaves _result null. EmptyResultSetException makes the Single fail
          // rather than emit null, which RxJava does not permit.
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
  public void updateData(final List<QuestionTranslation> questionTranslation) {
    // Runs the interface's default updateData for the whole list as one unit. If it throws for any
    // element, endTransaction rolls back all the changes it made through this database.
    __db.beginTransaction();
    try {
      QuestionTranslationDao.DefaultImpls.updateData(QuestionTranslationDao_Impl.this, questionTranslation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
