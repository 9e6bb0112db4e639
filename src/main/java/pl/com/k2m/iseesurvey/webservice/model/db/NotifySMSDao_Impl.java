/*
 * Writes and reads rows of the NotifySMS table, which holds two numeric links and a phone number
 * string, through the RoomDatabase passed in. The constructor builds an insert that aborts on
 * conflict, an update matched by id and a reusable delete-all statement; insert, update and
 * deleteAll each run one of these in a transaction of its own. A failed statement skips
 * setTransactionSuccessful, so endTransaction rolls the change back. getNotifySMS defers its query
 * to subscription of a Single and reports an empty table as EmptyResultSetException.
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

import pl.selvario.echeckme.webservice.model.domain.NotifySMS;

/**
 * Room data access for the NotifySMS table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class NotifySMSDao_Impl implements NotifySMSDao {
  /**
   * Shared by all adapters and statements here, so every write joins this database's transaction
   * state.
   */
  private final RoomDatabase __db;

  /**
   * Reused for each insert; the four placeholders take id, answerNotifyDbId, questionDbId and
   * phoneNo in that order.
   */
  private final EntityInsertionAdapter<NotifySMS> __insertionAdapterOfNotifySMS;

  private final EntityDeletionOrUpdateAdapter<NotifySMS> __updateAdapterOfNotifySMS;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotifySMSDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotifySMS = new EntityInsertionAdapter<NotifySMS>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint conflict, such as an id already present, throws instead of
        // overwriting the stored row.
        return "INSERT OR ABORT INTO `NotifySMS` (`id`,`answerNotifyDbId`,`questionDbId`,`phoneNo`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotifySMS value) {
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
        // phoneNo is a string column, so it goes through bindString; a null phone number is stored
        // as SQL NULL.
        if (value.getPhoneNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNo());
        }
      }
    };
    this.__updateAdapterOfNotifySMS = new EntityDeletionOrUpdateAdapter<NotifySMS>(__db) {
      @Override
      public String createQuery() {
        // Five placeholders: four for the SET list and a fifth that repeats id to pick the row in
        // WHERE.
        return "UPDATE OR ABORT `NotifySMS` SET `id` = ?,`answerNotifyDbId` = ?,`questionDbId` = ?,`phoneNo` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotifySMS value) {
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
        if (value.getPhoneNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNo());
        }
        // A null id makes the WHERE test id = NULL, which matches no row, so such an update
        // silently changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
    // Prepared once and handed out through acquire and release, so deleteAll does not recompile
    // its SQL on each call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NotifySMS";
        return _query;
      }
    };
  }

  @Override
  public long insert(final NotifySMS notiftySMS) {
    // Room refuses this blocking call while a coroutine suspending transaction is running on the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite gave the new row; an exception leaves the transaction unmarked,
      // so it rolls back.
      long _result = __insertionAdapterOfNotifySMS.insertAndReturnId(notiftySMS);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NotifySMS notiftySMS) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of rows changed is thrown away, so an update that matched no row looks the same
      // to the caller as one that did.
      __updateAdapterOfNotifySMS.handle(notiftySMS);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in finally after endTransaction, so the shared
    // statement is returned even if the delete fails.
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
  public Single<NotifySMS> getNotifySMS() {
    // Without ORDER BY, which row is picked from a table of several is left to SQLite.
    final String _sql = "SELECT * FROM NotifySMS LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on each subscription, not when this method is called, and every run reuses
    // the same pooled query object.
    return RxRoom.createSingle(new Callable<NotifySMS>() {
      @Override
      public NotifySMS call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looking columns up by name keeps SELECT * working whatever the column order; a missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAnswerNotifyDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "answerNotifyDbId");
          final int _cursorIndexOfQuestionDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionDbId");
          final int _cursorIndexOfPhoneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNo");
          final NotifySMS _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            // getInt would turn a NULL id into 0, so NULL is tested first and kept as null.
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
            final String _tmpPhoneNo;
            // getString gives null for a NULL column, so phoneNo needs no isNull check.
            _tmpPhoneNo = _cursor.getString(_cursorIndexOfPhoneNo);
            _result = new NotifySMS(_tmpId,_tmpAnswerNotifyDbId,_tmpQuestionDbId,_tmpPhoneNo);
          } else {
            _result = null;
          }
          // No row leaves the result null; since a Single cannot emit null, the subscriber
          // receives this exception as an error.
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
        // Releasing here, at garbage collection, rather than after call, keeps the query usable
        // for later subscriptions to the same Single.
        _statement.release();
      }
    });
  }

  @Override
  public void updateData(final NotifySMS notiftySMS) {
    // Wraps the interface's default updateData in one transaction; any insert or update it makes
    // through this DAO nests inside and commits only with it.
    __db.beginTransaction();
    try {
      NotifySMSDao.DefaultImpls.updateData(NotifySMSDao_Impl.this, notiftySMS);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
