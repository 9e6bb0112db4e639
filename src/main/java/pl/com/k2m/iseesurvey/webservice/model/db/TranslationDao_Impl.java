/*
 * Keeps Translation rows in Room; each row holds an id, a closedAnswerDbId link, a languageId, a
 * name and a description. The constructor prepares insert-or-replace, update-by-id and delete-all
 * statements that the write methods run, each inside its own transaction that rolls back on an
 * exception. getTranslation returns a Single that queries when subscribed and builds a Translation
 * from the first row through the all-field constructor, failing when the table is empty.
 * updateData runs the interface's default body within a single enclosing transaction.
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

import pl.selvario.echeckme.webservice.model.domain.Translation;

/**
 * Room data access for the Translation table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class TranslationDao_Impl implements TranslationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Translation> __insertionAdapterOfTranslation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final EntityDeletionOrUpdateAdapter<Translation> __updateAdapterOfTranslation;

  public TranslationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTranslation = new EntityInsertionAdapter<Translation>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE swaps out an existing row with the same id instead of failing.
        return "INSERT OR REPLACE INTO `Translation` (`id`,`closedAnswerDbId`,`languageId`,`name`,`description`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Translation value) {
        // Each absent field binds as SQL NULL; numbers use bindLong and the two texts use
        // bindString, in column order.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getClosedAnswerDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getClosedAnswerDbId());
        }
        if (value.getLanguageId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLanguageId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Translation";
        return _query;
      }
    };
    this.__updateAdapterOfTranslation = new EntityDeletionOrUpdateAdapter<Translation>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT throws on a constraint failure; the sixth placeholder selects the row by id.
        return "UPDATE OR ABORT `Translation` SET `id` = ?,`closedAnswerDbId` = ?,`languageId` = ?,`name` = ?,`description` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Translation value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getClosedAnswerDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getClosedAnswerDbId());
        }
        if (value.getLanguageId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLanguageId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        // The id is repeated as the WHERE key; a null id matches no row.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
  }

  @Override
  public long insert(final Translation translation) {
    // Checked before beginTransaction so that a failing check leaves no transaction open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id reported for the inserted row; the commit that follows runs only
      // if the insert did not throw.
      long _result = __insertionAdapterOfTranslation.insertAndReturnId(translation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Translation> getTranslation() {
    // The query has no filter or ordering; with several rows, only whichever one comes first is
    // mapped.
    final String _sql = "SELECT * FROM Translation";
    // The query object holds no bind arguments and is released only when the callable below is
    // finalized, so resubscribing reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Translation>() {
      @Override
      public Translation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices come from column names, and the lookup throws if a column is missing.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClosedAnswerDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "closedAnswerDbId");
          final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final Translation _result;
          if(_cursor.moveToFirst()) {
            // Numeric columns are tested with isNull so that NULL becomes a null boxed value, not
            // a number.
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpClosedAnswerDbId;
            if (_cursor.isNull(_cursorIndexOfClosedAnswerDbId)) {
              _tmpClosedAnswerDbId = null;
            } else {
              _tmpClosedAnswerDbId = _cursor.getLong(_cursorIndexOfClosedAnswerDbId);
            }
            final Integer _tmpLanguageId;
            if (_cursor.isNull(_cursorIndexOfLanguageId)) {
              _tmpLanguageId = null;
            } else {
              _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
            }
            final String _tmpName;
            // Both text columns are read without a null check and passed on as the cursor returns
            // them.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            // The argument order must match the constructor: id, closedAnswerDbId, languageId,
            // name, description.
            _result = new Translation(_tmpId,_tmpClosedAnswerDbId,_tmpLanguageId,_tmpName,_tmpDescription);
          } else {
            _result = null;
          }
          if(_result == null) {
            // With no rows the Single errors with EmptyResultSetException, since it cannot emit
            // null.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor closes whether mapping succeeded or threw.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to Room once the callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is reusable even after a failure.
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
  public void update(final Translation translation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows is discarded, so an id that matches nothing passes silently.
      __updateAdapterOfTranslation.handle(translation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final Translation translation) {
    // Transactions opened by the default body's calls nest in this one, and its writes commit only
    // if it returns normally.
    __db.beginTransaction();
    try {
      TranslationDao.DefaultImpls.updateData(TranslationDao_Impl.this, translation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
