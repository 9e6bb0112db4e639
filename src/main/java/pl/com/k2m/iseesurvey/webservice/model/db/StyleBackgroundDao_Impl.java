/*
 * Persists StyleBackground rows and reads one back as an RxJava Single. insert replaces
 * conflicting rows and returns the new row id. update matches on id and aborts on conflict.
 * deleteAll empties the table through a reused statement. Each write runs in its own transaction
 * that commits only if the statement completes. updateData wraps the interface's default logic in
 * an outer transaction, so inner calls to insert, update or deleteAll commit or roll back together
 * with it.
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

import pl.selvario.echeckme.webservice.model.domain.StyleBackground;

/**
 * Room data access for the StyleBackground table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class StyleBackgroundDao_Impl implements StyleBackgroundDao {
  /**
   * Database every adapter compiles against and every method opens transactions on.
   */
  private final RoomDatabase __db;

  /**
   * Replace-on-conflict insert; used by insert, which needs the row id back.
   */
  private final EntityInsertionAdapter<StyleBackground> __insertionAdapterOfStyleBackground;

  /**
   * Reusable DELETE for deleteAll; it must be released after each acquire.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Id-matched update with abort-on-conflict; used by update.
   */
  private final EntityDeletionOrUpdateAdapter<StyleBackground> __updateAdapterOfStyleBackground;

  public StyleBackgroundDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStyleBackground = new EntityInsertionAdapter<StyleBackground>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites any row that would violate a uniqueness constraint, so inserting
        // an existing id replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `StyleBackground` (`id`,`sectionDbId`,`surveyStyleDbId`,`type`,`picture`,`solidColor`,`pictureLayout`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StyleBackground value) {
        // Boxed numeric properties are checked for null first: null becomes SQL NULL, and any
        // other value is widened to long for bindLong; picture and solidColor go through
        // bindString.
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
        if (value.getSurveyStyleDbId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSurveyStyleDbId());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getType());
        }
        if (value.getPicture() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPicture());
        }
        if (value.getSolidColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSolidColor());
        }
        if (value.getPictureLayout() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getPictureLayout());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StyleBackground";
        return _query;
      }
    };
    this.__updateAdapterOfStyleBackground = new EntityDeletionOrUpdateAdapter<StyleBackground>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders for seven columns: the last one repeats id for the WHERE clause.
        return "UPDATE OR ABORT `StyleBackground` SET `id` = ?,`sectionDbId` = ?,`surveyStyleDbId` = ?,`type` = ?,`picture` = ?,`solidColor` = ?,`pictureLayout` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StyleBackground value) {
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
        if (value.getSurveyStyleDbId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSurveyStyleDbId());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getType());
        }
        if (value.getPicture() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPicture());
        }
        if (value.getSolidColor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSolidColor());
        }
        if (value.getPictureLayout() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getPictureLayout());
        }
        // The id bound at 8 selects the row; a null id matches nothing, so no row is written and
        // no error is raised.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
      }
    };
  }

  @Override
  public long insert(final StyleBackground styleBackground) {
    // Room throws here if the call happens inside one of its suspending transactions on this
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row; when a conflicting row was replaced, it is
      // the id of the new row.
      long _result = __insertionAdapterOfStyleBackground.insertAndReturnId(styleBackground);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<StyleBackground> getStyleBackground() {
    // There is no LIMIT, but only the first row the cursor returns is mapped; any further rows are
    // ignored.
    final String _sql = "SELECT * FROM StyleBackground";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<StyleBackground>() {
      @Override
      public StyleBackground call() throws Exception {
        // The cursor is used in place, not copied, and closed in finally whether mapping succeeds
        // or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSectionDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionDbId");
          final int _cursorIndexOfSurveyStyleDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStyleDbId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
          final int _cursorIndexOfSolidColor = CursorUtil.getColumnIndexOrThrow(_cursor, "solidColor");
          final int _cursorIndexOfPictureLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureLayout");
          final StyleBackground _result;
          // moveToFirst is false on an empty result, which leads to the EmptyResultSetException
          // below.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            // sectionDbId and surveyStyleDbId are read as Long and the other numbers as Integer;
            // each checks isNull first because getLong and getInt return 0 for NULL.
            final Long _tmpSectionDbId;
            if (_cursor.isNull(_cursorIndexOfSectionDbId)) {
              _tmpSectionDbId = null;
            } else {
              _tmpSectionDbId = _cursor.getLong(_cursorIndexOfSectionDbId);
            }
            final Long _tmpSurveyStyleDbId;
            if (_cursor.isNull(_cursorIndexOfSurveyStyleDbId)) {
              _tmpSurveyStyleDbId = null;
            } else {
              _tmpSurveyStyleDbId = _cursor.getLong(_cursorIndexOfSurveyStyleDbId);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            // Text columns need no null check: getString returns null for SQL NULL.
            final String _tmpPicture;
            _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
            final String _tmpSolidColor;
            _tmpSolidColor = _cursor.getString(_cursorIndexOfSolidColor);
            final Integer _tmpPictureLayout;
            if (_cursor.isNull(_cursorIndexOfPictureLayout)) {
              _tmpPictureLayout = null;
            } else {
              _tmpPictureLayout = _cursor.getInt(_cursorIndexOfPictureLayout);
            }
            _result = new StyleBackground(_tmpId,_tmpSectionDbId,_tmpSurveyStyleDbId,_tmpType,_tmpPicture,_tmpSolidColor,_tmpPictureLayout);
          } else {
            _result = null;
          }
          // No rows means the Single fails with EmptyResultSetException rather than completing
          // empty.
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
        // The pooled query is released only when this callable is collected, so every subscription
        // can rerun the same statement.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquire before the transaction and release in finally, so the shared statement is returned
    // even when the delete fails.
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
  public void update(final StyleBackground styleBackground) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count from handle is dropped; updating an absent id still commits.
      __updateAdapterOfStyleBackground.handle(styleBackground);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final StyleBackground styleBackground) {
    // The outer transaction makes the default updateData atomic, and the DAO calls it makes nest
    // inside it.
    __db.beginTransaction();
    try {
      StyleBackgroundDao.DefaultImpls.updateData(StyleBackgroundDao_Impl.this, styleBackground);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
