/*
 * Writes and reads NotificationRequest rows, each holding a response guid, a message, e-mail and
 * SMS targets, answer and question ids and a date string. Single inserts skip clashing rows,
 * updates replace colliding rows, and two shared delete statements clear either the whole table or
 * every row for one responseGuid. Each write runs in its own transaction, and
 * getNotificationRequest builds its list only when its RxJava Single is subscribed. updateData
 * takes one request and runs the interface's default body in one transaction.
 */
package pl.selvario.echeckme.webservice.model.db;

import android.database.Cursor;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import pl.selvario.echeckme.webservice.model.domain.NotificationRequest;

/**
 * Room data access for the NotificationRequest table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class NotificationRequestDao_Impl implements NotificationRequestDao {
  private final RoomDatabase __db;

  /**
   * Compiled delete-all statement, reused across calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * OR IGNORE: a row that clashes with an existing key or unique constraint is skipped and the
   * stored row is kept.
   */
  private final EntityInsertionAdapter<NotificationRequest> __insertionAdapterOfNotificationRequest;

  /**
   * OR REPLACE update: new values that collide with another row's unique key delete that other
   * row.
   */
  private final EntityDeletionOrUpdateAdapter<NotificationRequest> __updateAdapterOfNotificationRequest;

  /**
   * Parameterised delete compiled once; each call binds its own guid into the cached statement
   * before running it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByResponseGuid;

  public NotificationRequestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NotificationRequest";
        return _query;
      }
    };
    this.__insertionAdapterOfNotificationRequest = new EntityInsertionAdapter<NotificationRequest>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `NotificationRequest` (`id`,`surveyLocationId`,`responseGuid`,`message`,`notifyEmail`,`notifySMS`,`answerId`,`surveyQuestionId`,`date`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationRequest value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveyLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyLocationId());
        }
        if (value.getResponseGuid() == null) {
          stmt.bindNull(3);
        } else {
          // The text fields (responseGuid, message, notifyEmail, notifySMS, date) go in through
          // bindString, with null bound as SQL NULL.
          stmt.bindString(3, value.getResponseGuid());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getNotifyEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNotifyEmail());
        }
        if (value.getNotifySMS() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNotifySMS());
        }
        if (value.getAnswerId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAnswerId());
        }
        if (value.getSurveyQuestionId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSurveyQuestionId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(9);
        } else {
          // The date is stored as the exact string the getter returns, with no parsing or
          // conversion.
          stmt.bindString(9, value.getDate());
        }
      }
    };
    this.__updateAdapterOfNotificationRequest = new EntityDeletionOrUpdateAdapter<NotificationRequest>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `NotificationRequest` SET `id` = ?,`surveyLocationId` = ?,`responseGuid` = ?,`message` = ?,`notifyEmail` = ?,`notifySMS` = ?,`answerId` = ?,`surveyQuestionId` = ?,`date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationRequest value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveyLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyLocationId());
        }
        if (value.getResponseGuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResponseGuid());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getNotifyEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNotifyEmail());
        }
        if (value.getNotifySMS() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNotifySMS());
        }
        if (value.getAnswerId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAnswerId());
        }
        if (value.getSurveyQuestionId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSurveyQuestionId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDate());
        }
        // Position 10 is the WHERE key; a null id binds NULL, which matches nothing, so no row
        // changes.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteByResponseGuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NotificationRequest WHERE responseGuid = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and released in finally, so the statement is freed even when
    // the delete fails.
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
  public long insert(final NotificationRequest notificationRequestDao) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skips a clashing row and nothing is inserted.
      long _result = __insertionAdapterOfNotificationRequest.insertAndReturnId(notificationRequestDao);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<NotificationRequest>> getNotificationRequest() {
    // Reads every row, with no filter and no ORDER BY, so the order is SQLite's.
    final String _sql = "SELECT * FROM NotificationRequest";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Deferred: the Callable runs on each subscribe and errors reach onError; the statement
    // acquired above is reused by every subscription and released in finalize.
    return RxRoom.createSingle(new Callable<List<NotificationRequest>>() {
      @Override
      public List<NotificationRequest> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the layout of SELECT * does not matter; a missing column
          // makes the lookup throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyLocationId");
          final int _cursorIndexOfResponseGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "responseGuid");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfNotifyEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyEmail");
          final int _cursorIndexOfNotifySMS = CursorUtil.getColumnIndexOrThrow(_cursor, "notifySMS");
          final int _cursorIndexOfAnswerId = CursorUtil.getColumnIndexOrThrow(_cursor, "answerId");
          final int _cursorIndexOfSurveyQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyQuestionId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          // Sized to the row count; an empty table gives an empty list as a success, not an error.
          final List<NotificationRequest> _result = new ArrayList<NotificationRequest>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationRequest _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // id is read as an int, while surveyLocationId, answerId and surveyQuestionId are
              // read as long, matching the Integer and Long parameters of the constructor.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSurveyLocationId;
            if (_cursor.isNull(_cursorIndexOfSurveyLocationId)) {
              _tmpSurveyLocationId = null;
            } else {
              _tmpSurveyLocationId = _cursor.getLong(_cursorIndexOfSurveyLocationId);
            }
            final String _tmpResponseGuid;
            // getString gives null for a NULL column, so the string fields need no isNull check.
            _tmpResponseGuid = _cursor.getString(_cursorIndexOfResponseGuid);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpNotifyEmail;
            _tmpNotifyEmail = _cursor.getString(_cursorIndexOfNotifyEmail);
            final String _tmpNotifySMS;
            _tmpNotifySMS = _cursor.getString(_cursorIndexOfNotifySMS);
            final Long _tmpAnswerId;
            if (_cursor.isNull(_cursorIndexOfAnswerId)) {
              _tmpAnswerId = null;
            } else {
              _tmpAnswerId = _cursor.getLong(_cursorIndexOfAnswerId);
            }
            final Long _tmpSurveyQuestionId;
            if (_cursor.isNull(_cursorIndexOfSurveyQuestionId)) {
              _tmpSurveyQuestionId = null;
            } else {
              _tmpSurveyQuestionId = _cursor.getLong(_cursorIndexOfSurveyQuestionId);
            }
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            // Arguments follow the constructor's order; the indices looked up by name keep this
            // independent of the column order.
            _item = new NotificationRequest(_tmpId,_tmpSurveyLocationId,_tmpResponseGuid,_tmpMessage,_tmpNotifyEmail,_tmpNotifySMS,_tmpAnswerId,_tmpSurveyQuestionId,_tmpDate);
            _result.add(_item);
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
  public void update(final NotificationRequest notificationRequestDao) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE once and its affected-row count is dropped, so an unknown id passes
      // silently.
      __updateAdapterOfNotificationRequest.handle(notificationRequestDao);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final NotificationRequest notificationRequestDao) {
    // Whatever the interface's default updateData does with this single request runs inside this
    // transaction and rolls back together if it throws.
    __db.beginTransaction();
    try {
      NotificationRequestDao.DefaultImpls.updateData(NotificationRequestDao_Impl.this, notificationRequestDao);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByResponseGuid(final String responseGuid) {
    __db.assertNotSuspendingTransaction();
    // The guid is bound after acquiring the statement and before the transaction opens; release in
    // finally frees the statement even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByResponseGuid.acquire();
    int _argIndex = 1;
    // A null guid binds NULL; responseGuid = NULL is never true, so the call deletes nothing.
    if (responseGuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, responseGuid);
    }
    __db.beginTransaction();
    try {
      // Removes every row with this guid in one statement, any number including none; example:
      // three requests sharing one guid all go at once.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByResponseGuid.release(_stmt);
    }
  }
}
