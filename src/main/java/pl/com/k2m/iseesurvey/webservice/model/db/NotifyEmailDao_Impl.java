/*
 * Each write opens its own transaction and commits only after its statement succeeds; an exception
 * ends it in finally with a rollback. The adapters bind a NotifyEmail's four fields in column
 * order, and the update adapter adds the id again for its WHERE clause. The single-row read builds
 * the entity through its constructor inside a Callable that RxRoom runs on subscription. deleteAll
 * shares one prepared statement, and updateData runs the interface's default logic in one
 * transaction.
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

import pl.selvario.echeckme.webservice.model.domain.NotifyEmail;

/**
 * Room data access for the NotifyEmail table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class NotifyEmailDao_Impl implements NotifyEmailDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotifyEmail> __insertionAdapterOfNotifyEmail;

  private final EntityDeletionOrUpdateAdapter<NotifyEmail> __updateAdapterOfNotifyEmail;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotifyEmailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Caches the INSERT statement and fills its four placeholders from one entity per call.
    this.__insertionAdapterOfNotifyEmail = new EntityInsertionAdapter<NotifyEmail>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw, so insert skips setTransactionSuccessful and
        // the row is rolled back.
        return "INSERT OR ABORT INTO `NotifyEmail` (`id`,`answerNotifyDbId`,`questionDbId`,`email`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotifyEmail value) {
        // Null boxed values are bound as SQL NULL rather than unboxed, which would throw.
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
        if (value.getQuestionDbId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getQuestionDbId());
        }
        // email is the only text column and is bound with bindString.
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
      }
    };
    this.__updateAdapterOfNotifyEmail = new EntityDeletionOrUpdateAdapter<NotifyEmail>(__db) {
      @Override
      public String createQuery() {
        // The fifth placeholder repeats id to pick the row in the WHERE clause.
        return "UPDATE OR ABORT `NotifyEmail` SET `id` = ?,`answerNotifyDbId` = ?,`questionDbId` = ?,`email` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotifyEmail value) {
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
        if (value.getQuestionDbId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getQuestionDbId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        // With a null id, the WHERE clause compares with NULL and matches nothing, so the update
        // changes no row without error.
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
        final String _query = "DELETE FROM NotifyEmail";
        return _query;
      }
    };
  }

  @Override
  public long insert(final NotifyEmail notifyEmail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id that insertAndReturnId reports for the new row.
      long _result = __insertionAdapterOfNotifyEmail.insertAndReturnId(notifyEmail);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NotifyEmail notifyEmail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is not passed to the caller.
      __updateAdapterOfNotifyEmail.handle(notifyEmail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in finally, so the
    // statement goes back even when the delete fails.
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
  public Single<NotifyEmail> getNotifyEmail() {
    // With no ORDER BY, SQLite decides which row LIMIT 1 returns when several exist.
    final String _sql = "SELECT * FROM NotifyEmail LIMIT 1";
    // Held by the Callable and reused for every subscription until the Callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<NotifyEmail>() {
      @Override
      public NotifyEmail call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name lookup makes SELECT * column order irrelevant; an absent column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAnswerNotifyDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "answerNotifyDbId");
          final int _cursorIndexOfQuestionDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionDbId");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final NotifyEmail _result;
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
            final Long _tmpQuestionDbId;
            if (_cursor.isNull(_cursorIndexOfQuestionDbId)) {
              _tmpQuestionDbId = null;
            } else {
              _tmpQuestionDbId = _cursor.getLong(_cursorIndexOfQuestionDbId);
            }
            final String _tmpEmail;
            // getString returns null for a NULL column, so no isNull check is needed.
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            // Argument order follows the NotifyEmail constructor, which here matches the column
            // order.
            _result = new NotifyEmail(_tmpId,_tmpAnswerNotifyDbId,_tmpQuestionDbId,_tmpEmail);
          } else {
            _result = null;
          }
          // An empty table reaches subscribers as an EmptyResultSetException error rather than a
          // null item.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor on success and on the empty-table throw alike.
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
  public void updateData(final NotifyEmail notifyEmail) {
    // The default body runs inside this transaction, so any transactional calls it makes on this
    // DAO nest in it and commit or roll back together.
    __db.beginTransaction();
    try {
      NotifyEmailDao.DefaultImpls.updateData(NotifyEmailDao_Impl.this, notifyEmail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
