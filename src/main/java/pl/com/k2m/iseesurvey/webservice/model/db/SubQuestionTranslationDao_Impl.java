/*
 * Stores and reads SubQuestionTranslation rows, binding the five entity fields to columns in one
 * fixed order. The constructor builds an insert adapter, a shared delete-all statement and an
 * update adapter once, and each write method runs one of them inside its own transaction. The read
 * returns an RxJava Single that runs its query only when subscribed. updateData hands a list to
 * the interface's default body inside one outer transaction.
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

import pl.selvario.echeckme.webservice.model.domain.SubQuestionTranslation;

/**
 * Room data access for the SubQuestionTranslation table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class SubQuestionTranslationDao_Impl implements SubQuestionTranslationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubQuestionTranslation> __insertionAdapterOfSubQuestionTranslation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final EntityDeletionOrUpdateAdapter<SubQuestionTranslation> __updateAdapterOfSubQuestionTranslation;

  public SubQuestionTranslationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubQuestionTranslation = new EntityInsertionAdapter<SubQuestionTranslation>(__db) {
      @Override
      public String createQuery() {
        // With REPLACE, a row whose key clashes with the new one is removed first and the new row
        // is written in its place. Inserting an entity whose id already exists therefore
        // overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `SubQuestionTranslation` (`id`,`subQuestionDbId`,`languageId`,`text`,`detailedDescription`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubQuestionTranslation value) {
        // Placeholders 1 to 5 follow the column order of the query above. Each null field is bound
        // as SQL NULL, because passing a null Long or Integer to bindLong would fail on unboxing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSubQuestionDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSubQuestionDbId());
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
        if (value.getDetailedDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDetailedDescription());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SubQuestionTranslation";
        return _query;
      }
    };
    this.__updateAdapterOfSubQuestionTranslation = new EntityDeletionOrUpdateAdapter<SubQuestionTranslation>(__db) {
      @Override
      public String createQuery() {
        // ABORT means a constraint failure undoes this one statement and raises an error. The
        // sixth placeholder picks the row to change by its id.
        return "UPDATE OR ABORT `SubQuestionTranslation` SET `id` = ?,`subQuestionDbId` = ?,`languageId` = ?,`text` = ?,`detailedDescription` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubQuestionTranslation value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSubQuestionDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSubQuestionDbId());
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
        if (value.getDetailedDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDetailedDescription());
        }
        // The id is bound twice, once as the new value in SET and once for the WHERE match. With a
        // null id the WHERE compares against NULL, which is never true, so no row changes.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
  }

  @Override
  public long insert(final SubQuestionTranslation subQuestionTranslation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert did not throw. endTransaction in
      // finally then commits on success and rolls back on failure, and the returned value is the
      // new row's rowid.
      long _result = __insertionAdapterOfSubQuestionTranslation.insertAndReturnId(subQuestionTranslation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<SubQuestionTranslation> subQuestionTranslation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubQuestionTranslation.insert(subQuestionTranslation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<SubQuestionTranslation> getSubQuestionTranslation() {
    final String _sql = "SELECT * FROM SubQuestionTranslation";
    // The statement is taken from Room's pool once, with zero arguments, and every subscription to
    // the Single reuses it until finalize returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<SubQuestionTranslation>() {
      @Override
      public SubQuestionTranslation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSubQuestionDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "subQuestionDbId");
          final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDetailedDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "detailedDescription");
          final SubQuestionTranslation _result;
          // Only the first row is read and any later rows are ignored. With no ORDER BY, SQLite
          // decides which row comes first. An empty table leaves _result null, which becomes
          // EmptyResultSetException below, so the Single signals an error instead of emitting
          // null.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSubQuestionDbId;
            if (_cursor.isNull(_cursorIndexOfSubQuestionDbId)) {
              _tmpSubQuestionDbId = null;
            } else {
              _tmpSubQuestionDbId = _cursor.getLong(_cursorIndexOfSubQuestionDbId);
            }
            final Integer _tmpLanguageId;
            if (_cursor.isNull(_cursorIndexOfLanguageId)) {
              _tmpLanguageId = null;
            } else {
              _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
            }
            final String _tmpText;
            // Unlike the numeric columns, the text columns have no isNull check, so a NULL is
            // passed on as whatever getString gives for it.
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final String _tmpDetailedDescription;
            _tmpDetailedDescription = _cursor.getString(_cursorIndexOfDetailedDescription);
            _result = new SubQuestionTranslation(_tmpId,_tmpSubQuestionDbId,_tmpLanguageId,_tmpText,_tmpDetailedDescription);
          } else {
            _result = null;
          }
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
        // The pooled statement goes back only when this Callable is garbage-collected, because the
        // Single may run the query again on each subscribe.
        _statement.release();
      }
    });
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
  public void update(final SubQuestionTranslation subQuestionTranslation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSubQuestionTranslation.handle(subQuestionTranslation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final List<SubQuestionTranslation> subQuestionTranslation) {
    // This method has no suspending-transaction check. Any call the default body makes back into
    // insert, insertAll, deleteAll or update opens a nested transaction that joins this one, so
    // the whole run commits or rolls back as a unit.
    __db.beginTransaction();
    try {
      SubQuestionTranslationDao.DefaultImpls.updateData(SubQuestionTranslationDao_Impl.this, subQuestionTranslation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
