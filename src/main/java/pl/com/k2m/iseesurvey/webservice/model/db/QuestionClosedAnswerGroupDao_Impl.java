/*
 * Persists and reads rows of the QuestionClosedAnswerGroup table, each a link to a question plus
 * an API id, a name and a color, through the RoomDatabase given to the constructor. Two insert
 * adapters differ only in conflict policy: insertAll replaces rows with a clashing key, while the
 * single insert aborts. Every write runs in its own transaction that commits only when
 * setTransactionSuccessful is reached, so a thrown exception rolls it back.
 * getQuestionClosedAnswerGroup returns a Single that runs its query on subscription and fills the
 * result through setters.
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

import pl.selvario.echeckme.webservice.model.domain.QuestionClosedAnswerGroup;

/**
 * Room data access for the QuestionClosedAnswerGroup table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class QuestionClosedAnswerGroupDao_Impl implements QuestionClosedAnswerGroupDao {
  /**
   * Every adapter and statement here is bound to this database, so all writes share its
   * transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insertAll; conflicting rows are replaced, not rejected.
   */
  private final EntityInsertionAdapter<QuestionClosedAnswerGroup> __insertionAdapterOfQuestionClosedAnswerGroup;

  /**
   * Used only by insert; the same columns and binding, but a conflict throws.
   */
  private final EntityInsertionAdapter<QuestionClosedAnswerGroup> __insertionAdapterOfQuestionClosedAnswerGroup_1;

  private final EntityDeletionOrUpdateAdapter<QuestionClosedAnswerGroup> __updateAdapterOfQuestionClosedAnswerGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public QuestionClosedAnswerGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionClosedAnswerGroup = new EntityInsertionAdapter<QuestionClosedAnswerGroup>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any existing row that clashes on a unique key before inserting, so
        // reloading a list with ids already stored overwrites them instead of failing.
        return "INSERT OR REPLACE INTO `QuestionClosedAnswerGroup` (`id`,`questionDbId`,`apiId`,`name`,`color`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionClosedAnswerGroup value) {
        // Positions follow the column list: 1 id, 2 questionDbId, 3 apiId, 4 name, 5 color; each
        // null value is bound as SQL NULL, with name and color as strings.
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
        if (value.getColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getColor());
        }
      }
    };
    this.__insertionAdapterOfQuestionClosedAnswerGroup_1 = new EntityInsertionAdapter<QuestionClosedAnswerGroup>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a duplicate key throw, leaving the stored row untouched.
        return "INSERT OR ABORT INTO `QuestionClosedAnswerGroup` (`id`,`questionDbId`,`apiId`,`name`,`color`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionClosedAnswerGroup value) {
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
        if (value.getColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getColor());
        }
      }
    };
    this.__updateAdapterOfQuestionClosedAnswerGroup = new EntityDeletionOrUpdateAdapter<QuestionClosedAnswerGroup>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders: five for SET and a sixth that repeats id to locate the row.
        return "UPDATE OR ABORT `QuestionClosedAnswerGroup` SET `id` = ?,`questionDbId` = ?,`apiId` = ?,`name` = ?,`color` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionClosedAnswerGroup value) {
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
        if (value.getColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getColor());
        }
        // A null id turns WHERE into id = NULL, which matches nothing, so the update changes no
        // row and reports no error.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
    // Compiled once and reused through acquire and release by every deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM QuestionClosedAnswerGroup";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<QuestionClosedAnswerGroup> questionClosedAnswerGroup) {
    // Room refuses this blocking call while a coroutine suspending transaction is open on the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so if any row throws, none of the list is
      // kept; an empty list inserts nothing and still commits.
      __insertionAdapterOfQuestionClosedAnswerGroup.insert(questionClosedAnswerGroup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final QuestionClosedAnswerGroup questionClosedAnswerGroup) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives the SQLite row id of the new row; a conflict throws here, skipping
      // setTransactionSuccessful so the transaction rolls back.
      long _result = __insertionAdapterOfQuestionClosedAnswerGroup_1.insertAndReturnId(questionClosedAnswerGroup);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final QuestionClosedAnswerGroup questionClosedAnswerGroup) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows changed, which is ignored, so an update that found no row is
      // indistinguishable from one that did.
      __updateAdapterOfQuestionClosedAnswerGroup.handle(questionClosedAnswerGroup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns to reuse even when the delete throws.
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
  public Single<QuestionClosedAnswerGroup> getQuestionClosedAnswerGroup() {
    // No ORDER BY is given, so with several rows SQLite chooses which one is returned.
    final String _sql = "SELECT * FROM QuestionClosedAnswerGroup LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query is deferred until subscription and rerun for every subscriber with the same pooled
    // query object.
    return RxRoom.createSingle(new Callable<QuestionClosedAnswerGroup>() {
      @Override
      public QuestionClosedAnswerGroup call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are found by column name, so the order of columns in SELECT * does not matter;
          // a missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQuestionDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionDbId");
          final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final QuestionClosedAnswerGroup _result;
          if(_cursor.moveToFirst()) {
            // The object is built empty and filled through setters, one column at a time, unlike
            // the constructor-based mapping used for the other tables.
            _result = new QuestionClosedAnswerGroup();
            final Integer _tmpId;
            // getInt would read NULL as 0, so NULL is tested first; a NULL id becomes null on the
            // result, not 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final Long _tmpQuestionDbId;
            if (_cursor.isNull(_cursorIndexOfQuestionDbId)) {
              _tmpQuestionDbId = null;
            } else {
              _tmpQuestionDbId = _cursor.getLong(_cursorIndexOfQuestionDbId);
            }
            _result.setQuestionDbId(_tmpQuestionDbId);
            final Integer _tmpApiId;
            if (_cursor.isNull(_cursorIndexOfApiId)) {
              _tmpApiId = null;
            } else {
              _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
            }
            _result.setApiId(_tmpApiId);
            final String _tmpName;
            // getString returns null for a NULL column, so name and color need no isNull check.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpColor;
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
            _result.setColor(_tmpColor);
          } else {
            _result = null;
          }
          // An empty table leaves the result null, and since a Single cannot emit null the
          // subscriber gets this exception as its error.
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
        // Released only when the callable is garbage collected, because the Single may run call
        // again on a later subscription.
        _statement.release();
      }
    });
  }

  @Override
  public void updateData(final QuestionClosedAnswerGroup questionClosedAnswerGroup) {
    // Runs the interface's default updateData as one transaction; any insert or update it makes
    // through this DAO nests inside and commits or rolls back with it.
    __db.beginTransaction();
    try {
      QuestionClosedAnswerGroupDao.DefaultImpls.updateData(QuestionClosedAnswerGroupDao_Impl.this, questionClosedAnswerGroup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
