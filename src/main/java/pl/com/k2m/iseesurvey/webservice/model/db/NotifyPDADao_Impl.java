/*
 * Stores and reads rows of the NotifyPDA table through the RoomDatabase given to the constructor.
 * The constructor prepares three statements once: an insert that aborts on a constraint conflict,
 * an update keyed on id, and a shared delete-all. The write methods reuse them, each inside its
 * own transaction that commits only when setTransactionSuccessful is reached, so any exception
 * rolls the write back. getNotifyPDA returns a lazy Single that queries on subscription and fails
 * with EmptyResultSetException when the table is empty.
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

import pl.selvario.echeckme.webservice.model.domain.NotifyPDA;

/**
 * Room data access for the NotifyPDA table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class NotifyPDADao_Impl implements NotifyPDADao {
  /**
   * Owns the connection and the transaction state; every adapter and statement below is bound to
   * it, so they all share its transactions.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotifyPDA> __insertionAdapterOfNotifyPDA;

  private final EntityDeletionOrUpdateAdapter<NotifyPDA> __updateAdapterOfNotifyPDA;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotifyPDADao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotifyPDA = new EntityInsertionAdapter<NotifyPDA>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a row that breaks a table constraint, such as a duplicate key, throw and
        // undo only this statement, leaving the existing row in place.
        return "INSERT OR ABORT INTO `NotifyPDA` (`id`,`answerNotifyDbId`,`pagerno`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotifyPDA value) {
        // Positions follow the column order in the query (1 id, 2 answerNotifyDbId, 3 pagerno); a
        // null getter value is bound as SQL NULL instead of being unboxed, which would throw.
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
        if (value.getPagerno() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPagerno());
        }
      }
    };
    this.__updateAdapterOfNotifyPDA = new EntityDeletionOrUpdateAdapter<NotifyPDA>(__db) {
      @Override
      public String createQuery() {
        // The fourth placeholder repeats id for the WHERE clause, so the row is found by its id
        // and id is rewritten with the same value.
        return "UPDATE OR ABORT `NotifyPDA` SET `id` = ?,`answerNotifyDbId` = ?,`pagerno` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotifyPDA value) {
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
        if (value.getPagerno() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPagerno());
        }
        // With a null id the clause becomes id = NULL, which SQL never treats as true, so the
        // update changes no rows and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
    // Compiled once and lent out through acquire and release, so repeated deleteAll calls reuse
    // one statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NotifyPDA";
        return _query;
      }
    };
  }

  @Override
  public long insert(final NotifyPDA notifyPDA) {
    // Room rejects this blocking call while a coroutine suspending transaction is open on the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields the SQLite row id of the new row; if the insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back.
      long _result = __insertionAdapterOfNotifyPDA.insertAndReturnId(notifyPDA);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NotifyPDA notifyPDA) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is dropped here, so a caller cannot tell
      // a missing row from a successful update.
      __updateAdapterOfNotifyPDA.handle(notifyPDA);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the statement goes
    // back for reuse even when the delete throws.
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
  public Single<NotifyPDA> getNotifyPDA() {
    // There is no ORDER BY, so when the table holds several rows SQLite decides which one comes
    // back.
    final String _sql = "SELECT * FROM NotifyPDA LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs until the Single is subscribed, and each subscription runs call again with the
    // same pooled query.
    return RxRoom.createSingle(new Callable<NotifyPDA>() {
      @Override
      public NotifyPDA call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name, so a change in column order is harmless; a missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAnswerNotifyDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "answerNotifyDbId");
          final int _cursorIndexOfPagerno = CursorUtil.getColumnIndexOrThrow(_cursor, "pagerno");
          final NotifyPDA _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            // Numeric columns are checked for NULL first because getInt and getLong return 0 for
            // it; a NULL pagerno thus gives null, not 0.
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
            final Integer _tmpPagerno;
            if (_cursor.isNull(_cursorIndexOfPagerno)) {
              _tmpPagerno = null;
            } else {
              _tmpPagerno = _cursor.getInt(_cursorIndexOfPagerno);
            }
            _result = new NotifyPDA(_tmpId,_tmpAnswerNotifyDbId,_tmpPagerno);
          } else {
            _result = null;
          }
          // An empty table leaves the result null, and a Single cannot emit null, so the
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
        // The pooled query is released only when this callable is garbage collected, because the
        // Single may be subscribed again after call has finished.
        _statement.release();
      }
    });
  }

  @Override
  public void updateData(final NotifyPDA notifyPDA) {
    // Runs the interface's default updateData in one transaction; if it calls this DAO's insert or
    // update, their transactions nest inside this one and commit or roll back with it.
    __db.beginTransaction();
    try {
      NotifyPDADao.DefaultImpls.updateData(NotifyPDADao_Impl.this, notifyPDA);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
