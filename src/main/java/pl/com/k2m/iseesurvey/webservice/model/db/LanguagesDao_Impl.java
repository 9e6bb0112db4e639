/*
 * Maps Languages objects to and from the Languages table: writes go through prebuilt insert,
 * update and delete statements, and the read is a lazily run query wrapped in an RxJava Single.
 * Each write method brackets its statement in a transaction on the shared RoomDatabase and commits
 * only when the statement returns without throwing. Nullable Integer, Boolean and Long fields
 * become SQL NULL on the way in and stay null on the way out, and a Boolean is stored as 1 or 0.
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

import pl.selvario.echeckme.webservice.model.domain.Languages;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LanguagesDao_Impl implements LanguagesDao {
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so writing a Languages whose id already exists replaces that row
  // instead of failing.
  private final EntityInsertionAdapter<Languages> __insertionAdapterOfLanguages;

  private final EntityDeletionOrUpdateAdapter<Languages> __updateAdapterOfLanguages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LanguagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLanguages = new EntityInsertionAdapter<Languages>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Languages` (`id`,`isModified`,`getTrayDataDbId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Languages value) {
        // Placeholder positions follow the column list in createQuery: 1 is id, 2 is isModified, 3
        // is getTrayDataDbId.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }

        final Integer _tmp;
        // Stores the Boolean as an integer: true becomes 1, false becomes 0, and null stays NULL.
        _tmp = value.isModified() == null ? null : (value.isModified() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }

        if (value.getGetTrayDataDbId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getGetTrayDataDbId());
        }
      }
    };
    this.__updateAdapterOfLanguages = new EntityDeletionOrUpdateAdapter<Languages>(__db) {
      @Override
      public String createQuery() {
        // The row to change is chosen by id, so a Languages with a null id matches no row, because
        // NULL = NULL is not true in SQL.
        return "UPDATE OR REPLACE `Languages` SET `id` = ?,`isModified` = ?,`getTrayDataDbId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Languages value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }

        final Integer _tmp;
        _tmp = value.isModified() == null ? null : (value.isModified() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }

        if (value.getGetTrayDataDbId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getGetTrayDataDbId());
        }

        // Slot 4 is the WHERE id, bound from the same getter as slot 1, so the row keeps its id.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
    // One compiled DELETE statement, borrowed per call through acquire and handed back through
    // release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Languages";
        return _query;
      }
    };
  }

  @Override
  public long insert(Languages language) {
    // Makes Room throw rather than block if a suspending transaction is open on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the row that was written.
      long _result = __insertionAdapterOfLanguages.insertAndReturnId(language);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Languages menuItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE for this object; if its id matches no row, nothing changes and no error is
      // raised.
      __updateAdapterOfLanguages.handle(menuItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final Languages language) {
    // Runs the delegated updateData inside one outer transaction, so any writes it makes through
    // this DAO are committed together only if it returns without throwing.
    __db.beginTransaction();
    try {
      LanguagesDao.DefaultImpls.updateData(LanguagesDao_Impl.this, language);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it is not reused while still running.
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
  public Single<Languages> getLanguages() {
    final String _sql = "SELECT * FROM Languages";
    // The query has no bind arguments, hence 0; the same query object is reused each time the
    // Single is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Languages>() {
      @Override
      public Languages call() throws Exception {
        // The query runs only when the Single is subscribed, not when getLanguages is called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsModified = CursorUtil.getColumnIndexOrThrow(_cursor, "isModified");
          final int _cursorIndexOfGetTrayDataDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "getTrayDataDbId");
          final Languages _result;
          // The SELECT has no LIMIT or ORDER BY, so only the first row the cursor returns is
          // mapped and any others are ignored.
          if(_cursor.moveToFirst()) {
            _result = new Languages();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final Boolean _tmpIsModified;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsModified)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsModified);
            }
            // Any stored value other than 0 reads back as true, for example 1 or 5 gives true and
            // 0 gives false.
            _tmpIsModified = _tmp == null ? null : _tmp != 0;
            _result.setModified(_tmpIsModified);
            final Long _tmpGetTrayDataDbId;
            if (_cursor.isNull(_cursorIndexOfGetTrayDataDbId)) {
              _tmpGetTrayDataDbId = null;
            } else {
              _tmpGetTrayDataDbId = _cursor.getLong(_cursorIndexOfGetTrayDataDbId);
            }
            _result.setGetTrayDataDbId(_tmpGetTrayDataDbId);
          } else {
            _result = null;
          }
          // An empty table makes the Single fail with EmptyResultSetException instead of emitting
          // null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is handed back only when this Callable is garbage collected, which keeps
      // it usable for every subscription until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
