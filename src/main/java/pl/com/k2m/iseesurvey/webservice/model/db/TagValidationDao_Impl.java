/*
 * Keeps TagValidation rows in an Android Room database and reads them back. The constructor builds
 * three reusable statements: an insert-or-replace, an update keyed on id, and a delete of every
 * row. Each write method runs one of them in its own transaction, so an exception leaves the table
 * unchanged. getTagValidation waits until its Single is subscribed, runs a SELECT, and maps the
 * first row into a TagValidation. updateData wraps the interface's default body in one outer
 * transaction, so the writes it makes commit or roll back together.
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

import pl.selvario.echeckme.webservice.model.domain.TagValidation;

/**
 * Room data access for the TagValidation table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class TagValidationDao_Impl implements TagValidationDao {
  /**
   * Owns the connection and the transactions; every adapter and query below is built against it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and how a TagValidation's fields bind to it; Room compiles the statement
   * when it is first acquired and reuses it afterwards.
   */
  private final EntityInsertionAdapter<TagValidation> __insertionAdapterOfTagValidation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final EntityDeletionOrUpdateAdapter<TagValidation> __updateAdapterOfTagValidation;

  public TagValidationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTagValidation = new EntityInsertionAdapter<TagValidation>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose id already exists is removed and replaced by the new values
        // instead of failing; the five placeholders take the fields in the listed column order.
        return "INSERT OR REPLACE INTO `TagValidation` (`id`,`tagValidationsDbId`,`apiId`,`name`,`keyboardType`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagValidation value) {
        // A missing field binds as SQL NULL, so placeholders 1 to 5 always line up with the column
        // list; numbers go through bindLong and the name through bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTagValidationsDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTagValidationsDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getKeyboardType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getKeyboardType());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TagValidation";
        return _query;
      }
    };
    this.__updateAdapterOfTagValidation = new EntityDeletionOrUpdateAdapter<TagValidation>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw out of this statement, which then rolls back
        // the caller's transaction; the sixth placeholder picks the row by id.
        return "UPDATE OR ABORT `TagValidation` SET `id` = ?,`tagValidationsDbId` = ?,`apiId` = ?,`name` = ?,`keyboardType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagValidation value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTagValidationsDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTagValidationsDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getKeyboardType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getKeyboardType());
        }
        // The id is bound a second time as the WHERE key; if it is null, id = NULL matches no row
        // and nothing changes.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
  }

  @Override
  public long insert(final TagValidation tagValidation) {
    // Room's guard against a blocking call inside a suspending transaction runs before
    // beginTransaction, so a failing check opens no transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id reported for the written row.
      long _result = __insertionAdapterOfTagValidation.insertAndReturnId(tagValidation);
      // This is reached only when the insert did not throw; without it, endTransaction would roll
      // the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<TagValidation> getTagValidation() {
    // The query has no WHERE or ORDER BY, so with several rows only the first the cursor yields is
    // mapped, and SQLite decides which one that is.
    final String _sql = "SELECT * FROM TagValidation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs at subscription time, not when this method returns; its result or
    // exception becomes the Single's success or error.
    return RxRoom.createSingle(new Callable<TagValidation>() {
      @Override
      public TagValidation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by column name, and the lookup throws if a column is missing, so
          // the mapping does not depend on the column order of SELECT *.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTagValidationsDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagValidationsDbId");
          final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfKeyboardType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyboardType");
          final TagValidation _result;
          if(_cursor.moveToFirst()) {
            _result = new TagValidation();
            final Integer _tmpId;
            // isNull is checked first so that a NULL stays null rather than being read as a
            // number; the other numeric columns follow the same pattern.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final Long _tmpTagValidationsDbId;
            if (_cursor.isNull(_cursorIndexOfTagValidationsDbId)) {
              _tmpTagValidationsDbId = null;
            } else {
              _tmpTagValidationsDbId = _cursor.getLong(_cursorIndexOfTagValidationsDbId);
            }
            _result.setTagValidationsDbId(_tmpTagValidationsDbId);
            final Integer _tmpApiId;
            if (_cursor.isNull(_cursorIndexOfApiId)) {
              _tmpApiId = null;
            } else {
              _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
            }
            _result.setApiId(_tmpApiId);
            final String _tmpName;
            // The name is read with no isNull check; whatever the cursor returns for NULL goes
            // straight to setName.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final Integer _tmpKeyboardType;
            if (_cursor.isNull(_cursorIndexOfKeyboardType)) {
              _tmpKeyboardType = null;
            } else {
              _tmpKeyboardType = _cursor.getInt(_cursorIndexOfKeyboardType);
            }
            _result.setKeyboardType(_tmpKeyboardType);
          } else {
            _result = null;
          }
          if(_result == null) {
            // An empty table makes the Single fail with EmptyResultSetException, because a Single
            // cannot emit null.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object goes back to Room only when this callable is garbage collected, so
        // every subscription to the same Single reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE is acquired before the transaction and released in finally after the
    // transaction ends, so it returns for reuse even when the delete throws.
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
  public void update(final TagValidation tagValidation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE; its count of changed rows is discarded, so an
      // id that matches nothing passes silently.
      __updateAdapterOfTagValidation.handle(tagValidation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final TagValidation tagValidation) {
    // Transactions begun by the writes inside the default body nest within this one, and
    // everything commits only if that body returns normally.
    __db.beginTransaction();
    try {
      TagValidationDao.DefaultImpls.updateData(TagValidationDao_Impl.this, tagValidation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
