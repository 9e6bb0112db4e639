/*
 * Stores and reads MenuSetItems rows (id, surveyDbId, menuSetId) through the Room database passed
 * to the constructor. The constructor builds the SQL adapters and the DELETE statement once. Each
 * public write then opens a transaction, runs one adapter or statement, marks it successful and
 * ends it in finally, so a thrown exception leaves nothing committed. Every write except
 * updateData first asserts that no suspending transaction is active. Reads are lazy:
 * getMenuSetItems returns an RxJava Single whose callable queries only when subscribed, maps the
 * first row, and fails when the table is empty.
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

import pl.selvario.echeckme.webservice.model.domain.MenuSetItems;

/**
 * Room DAO for the MenuSetItems table. Every write runs in its own transaction on __db. List
 * inserts replace on conflict, while single inserts abort.
 */
@SuppressWarnings("unchecked")
public final class MenuSetItemsDao_Impl implements MenuSetItemsDao {
  /**
   * Shared by all adapters and methods; every transaction begun on it here must also be ended on
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Replace-on-conflict adapter, used only by insertAll().
   */
  private final EntityInsertionAdapter<MenuSetItems> __insertionAdapterOfMenuSetItems;

  /**
   * Abort-on-conflict adapter, used only by insert().
   */
  private final EntityInsertionAdapter<MenuSetItems> __insertionAdapterOfMenuSetItems_1;

  /**
   * Used only by update(); it matches the target row by id.
   */
  private final EntityDeletionOrUpdateAdapter<MenuSetItems> __updateAdapterOfMenuSetItems;

  /**
   * Pooled DELETE statement; deleteAll() acquires it and must release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MenuSetItemsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMenuSetItems = new EntityInsertionAdapter<MenuSetItems>(__db) {
      @Override
      public String createQuery() {
        // On a uniqueness conflict SQLite deletes the clashing row and inserts this one, so
        // insertAll() does not fail on a duplicate id.
        return "INSERT OR REPLACE INTO `MenuSetItems` (`id`,`surveyDbId`,`menuSetId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MenuSetItems value) {
        // Each nullable field binds SQL NULL when absent and an integer otherwise; parameter
        // numbers 1 to 3 follow the column list in createQuery.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveyDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyDbId());
        }
        if (value.getMenuSetId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getMenuSetId());
        }
      }
    };
    this.__insertionAdapterOfMenuSetItems_1 = new EntityInsertionAdapter<MenuSetItems>(__db) {
      @Override
      public String createQuery() {
        // A conflict throws, and since setTransactionSuccessful is then skipped, rows already
        // inserted in the same transaction are rolled back.
        return "INSERT OR ABORT INTO `MenuSetItems` (`id`,`surveyDbId`,`menuSetId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MenuSetItems value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveyDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyDbId());
        }
        if (value.getMenuSetId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getMenuSetId());
        }
      }
    };
    this.__updateAdapterOfMenuSetItems = new EntityDeletionOrUpdateAdapter<MenuSetItems>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: if the new values clash with a unique constraint held by another row, SQLite
        // deletes that row instead of failing.
        return "UPDATE OR REPLACE `MenuSetItems` SET `id` = ?,`surveyDbId` = ?,`menuSetId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MenuSetItems value) {
        // Parameters 1 to 3 feed SET and parameter 4 feeds WHERE, both taken from getId(), so the
        // row keeps its id: for id 7 the statement sets id = 7 where id = 7. A null id binds NULL
        // in WHERE, which matches no row, so nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveyDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyDbId());
        }
        if (value.getMenuSetId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getMenuSetId());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MenuSetItems";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MenuSetItems menuSetItems) {
    // Blocking write: the check stops it from running inside a coroutine transaction it could not
    // join. insertAll, update and deleteAll use the same guard.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMenuSetItems_1.insert(menuSetItems);
      // Reached only if the insert did not throw; without it endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<MenuSetItems> menuSetItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All list rows go in one transaction, so they commit together or not at all.
      __insertionAdapterOfMenuSetItems.insert(menuSetItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MenuSetItems menuSetItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() returns the count of changed rows, which is dropped here; an id with no matching
      // row changes nothing and raises no error.
      __updateAdapterOfMenuSetItems.handle(menuSetItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final MenuSetItems menuSetItems) {
    __db.beginTransaction();
    try {
      // Delegates to the interface's default body, passing this DAO. Any writes it makes through
      // this object nest inside this transaction, so they commit or roll back together.
      MenuSetItemsDao.DefaultImpls.updateData(this, menuSetItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it ends, in finally, so
    // it goes back to the pool even when the delete throws.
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
  public Single<MenuSetItems> getMenuSetItems() {
    final String _sql = "SELECT * FROM MenuSetItems";
    // The query has no bind arguments, so the argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<MenuSetItems>() {
      @Override
      public MenuSetItems call() throws Exception {
        // Runs when the Single is subscribed, not when getMenuSetItems() is called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyDbId");
          final int _cursorIndexOfMenuSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuSetId");
          final MenuSetItems _result;
          // Only the first row is mapped; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new MenuSetItems();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // id and menuSetId are read as int and surveyDbId as long, matching the types the
              // entity setters take.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final Long _tmpSurveyDbId;
            if (_cursor.isNull(_cursorIndexOfSurveyDbId)) {
              _tmpSurveyDbId = null;
            } else {
              _tmpSurveyDbId = _cursor.getLong(_cursorIndexOfSurveyDbId);
            }
            _result.setSurveyDbId(_tmpSurveyDbId);
            final Integer _tmpMenuSetId;
            if (_cursor.isNull(_cursorIndexOfMenuSetId)) {
              _tmpMenuSetId = null;
            } else {
              _tmpMenuSetId = _cursor.getInt(_cursorIndexOfMenuSetId);
            }
            _result.setMenuSetId(_tmpMenuSetId);
          } else {
            _result = null;
          }
          if(_result == null) {
            // An empty table reaches the subscriber as an error on the Single rather than as a
            // null value.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this callable is garbage-collected, so it stays
        // usable for repeated subscriptions.
        _statement.release();
      }
    });
  }
}
