/*
 * Maps SectionLanguage objects to and from the SectionLanguage table through Room, with the same
 * structure as the Section DAO. It has an INSERT OR REPLACE adapter, an UPDATE OR REPLACE adapter
 * keyed on id and a shared DELETE of the whole table, and each write runs in its own transaction.
 * The five columns id, sectionDbId, languageId, name and message are bound in that order in both
 * adapters and read by name in getSectionLanguage. Unlike the Section read, this one builds the
 * entity through a five-argument constructor, not through setters.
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

import pl.selvario.echeckme.webservice.model.domain.SectionLanguage;

public final class SectionLanguageDao_Impl implements SectionLanguageDao {
  private final RoomDatabase __db;

  /**
   * Upsert adapter: a new row that conflicts on a unique constraint replaces the existing row
   * instead of raising an error.
   */
  private final EntityInsertionAdapter<SectionLanguage> __insertionAdapterOfSectionLanguage;

  private final EntityDeletionOrUpdateAdapter<SectionLanguage> __updateAdapterOfSectionLanguage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SectionLanguageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSectionLanguage = new EntityInsertionAdapter<SectionLanguage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SectionLanguage` (`id`,`sectionDbId`,`languageId`,`name`,`message`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SectionLanguage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSectionDbId() == null) {
          stmt.bindNull(2);
        } else {
          // sectionDbId is bound as a long and read back as a Long, while id and languageId are
          // read back as Integer.
          stmt.bindLong(2, value.getSectionDbId());
        }
        if (value.getLanguageId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLanguageId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessage());
        }
      }
    };
    this.__updateAdapterOfSectionLanguage = new EntityDeletionOrUpdateAdapter<SectionLanguage>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `SectionLanguage` SET `id` = ?,`sectionDbId` = ?,`languageId` = ?,`name` = ?,`message` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SectionLanguage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSectionDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSectionDbId());
        }
        if (value.getLanguageId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLanguageId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessage());
        }
        // Position 6 feeds WHERE id. A null id gives id = NULL, which no row satisfies, so the
        // update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
    // Clears the whole table in one statement with no arguments.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SectionLanguage";
        return _query;
      }
    };
  }

  @Override
  public long insert(SectionLanguage sectionLanguage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id from SQLite. On an exception setTransactionSuccessful is skipped, so
      // endTransaction rolls the insert back.
      final long _result = __insertionAdapterOfSectionLanguage.insertAndReturnId(sectionLanguage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SectionLanguage sectionLanguage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected row count is dropped, so an unmatched id is silent.
      __updateAdapterOfSectionLanguage.handle(sectionLanguage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(SectionLanguage sectionLanguage) {
    // DAO calls made from the interface's default updateData join this transaction and commit or
    // roll back together.
    __db.beginTransaction();
    try {
      SectionLanguageDao.DefaultImpls.updateData(SectionLanguageDao_Impl.this, sectionLanguage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Released after endTransaction in finally, so the shared statement is returned even when the
    // delete fails.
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
  public Single<SectionLanguage> getSectionLanguage() {
    // Has no ORDER BY, so SQLite decides which row comes first.
    final String _sql = "SELECT * FROM SectionLanguage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<SectionLanguage>() {
      @Override
      public SectionLanguage call() throws Exception {
        // Runs once per subscription, and the finally block closes the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSectionDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionDbId");
          final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final SectionLanguage _result;
          // Only the first row is used.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSectionDbId;
            if (_cursor.isNull(_cursorIndexOfSectionDbId)) {
              _tmpSectionDbId = null;
            } else {
              _tmpSectionDbId = _cursor.getLong(_cursorIndexOfSectionDbId);
            }
            final Integer _tmpLanguageId;
            if (_cursor.isNull(_cursorIndexOfLanguageId)) {
              _tmpLanguageId = null;
            } else {
              _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
            }
            final String _tmpName;
            // Strings go straight through without an isNull branch. The numeric columns need one
            // because getInt and getLong return primitives.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            // Arguments are passed by position as id, sectionDbId, languageId, name, message. The
            // table's column order plays no part here because the indexes were looked up by name.
            _result = new SectionLanguage(_tmpId,_tmpSectionDbId,_tmpLanguageId,_tmpName,_tmpMessage);
          } else {
            _result = null;
          }
          // On an empty table the Single fails with EmptyResultSetException naming the SQL, since
          // a Single cannot emit null.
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
        _statement.release();
      }
    });
  }
}
