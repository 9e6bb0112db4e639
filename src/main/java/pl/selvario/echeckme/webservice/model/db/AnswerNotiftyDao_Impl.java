/*
 * Stores AnswerNotify rows through Room: an insert that skips a taken id, an update by id, a full
 * delete, and a Single that reads one row. Each write runs in its own transaction on the shared
 * RoomDatabase. updateData wraps the interface's default updateData in one enclosing transaction.
 * The statements and adapters are built once in the constructor and reused for as long as the DAO
 * lives.
 */
package pl.selvario.echeckme.webservice.model.db;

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

import pl.selvario.echeckme.webservice.model.domain.AnswerNotify;

/**
 * Room data access for the AnswerNotify table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class AnswerNotiftyDao_Impl implements AnswerNotiftyDao {
  private final RoomDatabase __db;

  /**
   * This one compiled DELETE is shared by all calls. Every acquire must be paired with a release
   * so the statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final EntityInsertionAdapter<AnswerNotify> __insertionAdapterOfAnswerNotify;

  private final EntityDeletionOrUpdateAdapter<AnswerNotify> __updateAdapterOfAnswerNotify;

  public AnswerNotiftyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AnswerNotify";
        return _query;
      }
    };
    // With OR IGNORE, a row whose id already exists is left unchanged. insertAndReturnId then
    // yields -1 instead of throwing.
    this.__insertionAdapterOfAnswerNotify = new EntityInsertionAdapter<AnswerNotify>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `AnswerNotify` (`id`,`closedAnswerDbId`,`template`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnswerNotify value) {
        // Nullable boxed fields are bound as SQL NULL. Unboxing them would throw.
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
        if (value.getTemplate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTemplate());
        }
      }
    };
    // This sets every column, id included, on the row found by the old id. Under OR REPLACE, a
    // clash with another row's unique key deletes that other row instead of failing.
    this.__updateAdapterOfAnswerNotify = new EntityDeletionOrUpdateAdapter<AnswerNotify>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `AnswerNotify` SET `id` = ?,`closedAnswerDbId` = ?,`template` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnswerNotify value) {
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
        if (value.getTemplate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTemplate());
        }
        // Parameter 4 is the WHERE id. A null id makes the condition id = NULL, which matches no
        // row, so nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room throws here if the thread is inside a suspending transaction, because this call blocks.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran, so an exception from the
      // delete rolls it back.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<AnswerNotify> getNotifyDef() {
    // With LIMIT 1 and no ORDER BY, which row comes back is not defined when the table holds
    // several.
    final String _sql = "SELECT * FROM AnswerNotify LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<AnswerNotify>() {
      @Override
      public AnswerNotify call() throws Exception {
        // This runs on each subscription, not when getNotifyDef is called. The bound statement is
        // kept until the Callable is finalized.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClosedAnswerDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "closedAnswerDbId");
          final int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
          final AnswerNotify _result;
          if(_cursor.moveToFirst()) {
            _result = new AnswerNotify();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final Long _tmpClosedAnswerDbId;
            if (_cursor.isNull(_cursorIndexOfClosedAnswerDbId)) {
              _tmpClosedAnswerDbId = null;
            } else {
              _tmpClosedAnswerDbId = _cursor.getLong(_cursorIndexOfClosedAnswerDbId);
            }
            _result.setClosedAnswerDbId(_tmpClosedAnswerDbId);
            final String _tmpTemplate;
            // template has no null check. Android's cursor returns null from getString for a NULL
            // column.
            _tmpTemplate = _cursor.getString(_cursorIndexOfTemplate);
            _result.setTemplate(_tmpTemplate);
          } else {
            _result = null;
          }
          if(_result == null) {
            // An empty table makes the Single fail with EmptyResultSetException; it never emits
            // null.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the Callable is garbage-collected, so the Single
        // can be subscribed again and again.
        _statement.release();
      }
    });
  }

  @Override
  public long insert(final AnswerNotify answerNotify) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAnswerNotify.insertAndReturnId(answerNotify);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AnswerNotify answerNotify) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows it changed; that count is dropped here.
      __updateAdapterOfAnswerNotify.handle(answerNotify);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final AnswerNotify answerNotify) {
    // Any DAO calls the default updateData makes start nested transactions inside this one. They
    // commit together, and only if this outer transaction ends successfully.
    __db.beginTransaction();
    try {
      AnswerNotiftyDao.DefaultImpls.updateData(AnswerNotiftyDao_Impl.this, answerNotify);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
