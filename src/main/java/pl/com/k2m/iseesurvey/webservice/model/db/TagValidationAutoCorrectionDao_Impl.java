/*
 * Stores and reads TagValidationAutoCorrection rows, each holding an id, a link id, an apiId and
 * two text columns. The constructor builds an insert adapter, a shared delete-all statement and an
 * update adapter that the write methods reuse, each inside its own transaction. There is no bulk
 * insert, and updateData takes a single entity, which it passes to the interface's default body
 * inside one transaction. getTagValidationAutoCorrection returns an RxJava Single that yields the
 * first stored row.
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

import pl.selvario.echeckme.webservice.model.domain.TagValidationAutoCorrection;

/**
 * Room data access for the TagValidationAutoCorrection table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class TagValidationAutoCorrectionDao_Impl implements TagValidationAutoCorrectionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TagValidationAutoCorrection> __insertionAdapterOfTagValidationAutoCorrection;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final EntityDeletionOrUpdateAdapter<TagValidationAutoCorrection> __updateAdapterOfTagValidationAutoCorrection;

  public TagValidationAutoCorrectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTagValidationAutoCorrection = new EntityInsertionAdapter<TagValidationAutoCorrection>(__db) {
      @Override
      public String createQuery() {
        // REPLACE means an entity whose id is already stored overwrites that row instead of
        // causing a conflict error.
        return "INSERT OR REPLACE INTO `TagValidationAutoCorrection` (`id`,`tagValidationDbId`,`apiId`,`text`,`replacement`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagValidationAutoCorrection value) {
        // Values are bound by position in the column order above. The text fields use bindString,
        // and each null is bound as NULL so no unboxing or null string reaches the statement.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTagValidationDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTagValidationDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        if (value.getReplacement() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReplacement());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TagValidationAutoCorrection";
        return _query;
      }
    };
    this.__updateAdapterOfTagValidationAutoCorrection = new EntityDeletionOrUpdateAdapter<TagValidationAutoCorrection>(__db) {
      @Override
      public String createQuery() {
        // ABORT undoes only this statement on a constraint failure and raises an error.
        return "UPDATE OR ABORT `TagValidationAutoCorrection` SET `id` = ?,`tagValidationDbId` = ?,`apiId` = ?,`text` = ?,`replacement` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagValidationAutoCorrection value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTagValidationDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTagValidationDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        if (value.getReplacement() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReplacement());
        }
        // The sixth placeholder is the WHERE id, taken from the same getId as the first. The row
        // is matched by the entity's own id, and a null id matches nothing.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
  }

  @Override
  public long insert(final TagValidationAutoCorrection tagValidationAutoCorrection) {
    // Room's check that this blocking write is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Success is marked only after the insert returns its rowid. An exception skips that, and
      // endTransaction rolls back.
      long _result = __insertionAdapterOfTagValidationAutoCorrection.insertAndReturnId(tagValidationAutoCorrection);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<TagValidationAutoCorrection> getTagValidationAutoCorrection() {
    final String _sql = "SELECT * FROM TagValidationAutoCorrection";
    // The statement is acquired once, with no arguments, and shared by every subscription until
    // finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<TagValidationAutoCorrection>() {
      @Override
      public TagValidationAutoCorrection call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTagValidationDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagValidationDbId");
          final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfReplacement = CursorUtil.getColumnIndexOrThrow(_cursor, "replacement");
          final TagValidationAutoCorrection _result;
          // Only the first row is mapped, and with no WHERE or ORDER BY, SQLite chooses which row
          // that is.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpTagValidationDbId;
            if (_cursor.isNull(_cursorIndexOfTagValidationDbId)) {
              _tmpTagValidationDbId = null;
            } else {
              _tmpTagValidationDbId = _cursor.getLong(_cursorIndexOfTagValidationDbId);
            }
            final Integer _tmpApiId;
            if (_cursor.isNull(_cursorIndexOfApiId)) {
              _tmpApiId = null;
            } else {
              _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
            }
            // The text columns are read without an isNull check, so a NULL is passed on as
            // whatever getString gives for it.
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final String _tmpReplacement;
            _tmpReplacement = _cursor.getString(_cursorIndexOfReplacement);
            _result = new TagValidationAutoCorrection(_tmpId,_tmpTagValidationDbId,_tmpApiId,_tmpText,_tmpReplacement);
          } else {
            _result = null;
          }
          // An empty table leaves _result null, and this throw turns that into an error on the
          // Single.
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
        // The pooled statement is returned only when the Callable is garbage-collected, because
        // the query can run again on each subscribe.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquire comes before the transaction, and release comes in finally after it, so the shared
    // statement is always handed back, even if the delete throws.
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
  public void update(final TagValidationAutoCorrection tagValidationAutoCorrection) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows is discarded, so an entity whose id is not stored is silently
      // ignored.
      __updateAdapterOfTagValidationAutoCorrection.handle(tagValidationAutoCorrection);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final TagValidationAutoCorrection tagValidationAutoCorrection) {
    // The default body's writes through this object run inside this transaction, so they commit
    // together or are all rolled back if it throws.
    __db.beginTransaction();
    try {
      TagValidationAutoCorrectionDao.DefaultImpls.updateData(TagValidationAutoCorrectionDao_Impl.this, tagValidationAutoCorrection);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
