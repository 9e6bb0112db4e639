/*
 * Stores and reads RepositoryFiles rows through the shared RoomDatabase. Each write wraps one
 * adapter or shared statement in its own transaction: commit happens only when the statement
 * returns, and any exception rolls the write back. Bulk inserts replace rows that conflict, while
 * single inserts and updates abort on a conflict. The one read returns an RxJava Single that runs
 * its query when subscribed. updateData runs the interface's default logic inside one outer
 * transaction, so writes made through this DAO inside it join that transaction.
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

import pl.selvario.echeckme.webservice.model.domain.RepositoryFiles;

/**
 * Room data access for the RepositoryFiles table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class RepositoryFilesDao_Impl implements RepositoryFilesDao {
  /**
   * Shared by all adapters and methods; every transaction begin/end pair below runs on this
   * instance, so nested calls join the outermost transaction.
   */
  private final RoomDatabase __db;

  /**
   * Replace-on-conflict insert; only insertAll uses it.
   */
  private final EntityInsertionAdapter<RepositoryFiles> __insertionAdapterOfRepositoryFiles;

  /**
   * Abort-on-conflict insert; only insert uses it, so a duplicate key fails instead of
   * overwriting.
   */
  private final EntityInsertionAdapter<RepositoryFiles> __insertionAdapterOfRepositoryFiles_1;

  /**
   * Matches the target row by id; update uses it.
   */
  private final EntityDeletionOrUpdateAdapter<RepositoryFiles> __updateAdapterOfRepositoryFiles;

  /**
   * One compiled DELETE reused across calls; acquire/release must bracket each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RepositoryFilesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRepositoryFiles = new EntityInsertionAdapter<RepositoryFiles>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any existing row that breaks a uniqueness constraint before
        // inserting, so re-inserting a row with an existing id overwrites it.
        return "INSERT OR REPLACE INTO `RepositoryFiles` (`id`,`apiId`,`name`,`url`,`categoryId`,`categoryName`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RepositoryFiles value) {
        // Parameter indexes are 1-based and follow the column list in the SQL above; each null
        // property is bound as SQL NULL rather than skipped, so all six placeholders are always
        // filled.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getApiId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategoryName());
        }
      }
    };
    this.__insertionAdapterOfRepositoryFiles_1 = new EntityInsertionAdapter<RepositoryFiles>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw and undo this statement, leaving the existing
        // row untouched.
        return "INSERT OR ABORT INTO `RepositoryFiles` (`id`,`apiId`,`name`,`url`,`categoryId`,`categoryName`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RepositoryFiles value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getApiId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategoryName());
        }
      }
    };
    this.__updateAdapterOfRepositoryFiles = new EntityDeletionOrUpdateAdapter<RepositoryFiles>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: once in SET and once in WHERE, which is why bind fills seven
        // placeholders for six columns.
        return "UPDATE OR ABORT `RepositoryFiles` SET `id` = ?,`apiId` = ?,`name` = ?,`url` = ?,`categoryId` = ?,`categoryName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RepositoryFiles value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getApiId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategoryName());
        }
        // Placeholder 7 feeds WHERE id = ?; a null id gives WHERE id = NULL, which matches no row,
        // so the update silently changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RepositoryFiles";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<RepositoryFiles> repositoryFiles) {
    // Room throws here if this blocking call is made inside one of its suspending transactions on
    // this thread.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list: if the fourth of ten rows fails, the first three are
    // rolled back too.
    __db.beginTransaction();
    try {
      // Binds and executes the statement once per element; an empty list executes nothing, and the
      // transaction still commits.
      __insertionAdapterOfRepositoryFiles.insert(repositoryFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final RepositoryFiles repositoryFiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On a conflict the exception skips setTransactionSuccessful, so endTransaction in finally
      // rolls back.
      __insertionAdapterOfRepositoryFiles_1.insert(repositoryFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RepositoryFiles repositoryFiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, but the count is dropped, so callers can't tell
      // a missing row from a success.
      __updateAdapterOfRepositoryFiles.handle(repositoryFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction opens and given back in finally, so it is
    // returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the shared statement is free again for the next
      // deleteAll.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<RepositoryFiles> getStatistics() {
    // LIMIT 1 means at most one row is ever mapped; which row comes first is left to SQLite
    // because there is no ORDER BY.
    final String _sql = "SELECT * FROM RepositoryFiles LIMIT 1";
    // Zero bind arguments; the query object is taken from Room's pool now, when the method is
    // called, not when the Single is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs on every subscription, so each subscriber re-reads the table at that
    // moment.
    return RxRoom.createSingle(new Callable<RepositoryFiles>() {
      @Override
      public RepositoryFiles call() throws Exception {
        // false means the cursor is read directly instead of being copied first; finally closes it
        // even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so column order in the table doesn't matter; a missing
          // column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final RepositoryFiles _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            // The isNull check is needed because getInt returns 0 for NULL, which would turn a
            // missing id into 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpApiId;
            // String columns skip the null check since getString already yields null for SQL NULL.
            _tmpApiId = _cursor.getString(_cursorIndexOfApiId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _result = new RepositoryFiles(_tmpId,_tmpApiId,_tmpName,_tmpUrl,_tmpCategoryId,_tmpCategoryName);
          } else {
            _result = null;
          }
          // An empty table ends the Single with EmptyResultSetException as onError instead of
          // emitting null, which RxJava forbids.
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
        // The pooled query goes back to the pool only when this callable is garbage-collected,
        // which lets repeated subscriptions keep reusing it.
        _statement.release();
      }
    });
  }

  @Override
  public void updateData(final RepositoryFiles repositoryFiles) {
    // Whatever the default updateData does runs as one unit: all its writes commit together or
    // none do.
    __db.beginTransaction();
    try {
      RepositoryFilesDao.DefaultImpls.updateData(RepositoryFilesDao_Impl.this, repositoryFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
