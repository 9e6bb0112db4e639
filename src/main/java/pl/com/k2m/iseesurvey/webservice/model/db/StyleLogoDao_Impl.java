/*
 * Stores StyleLogo records in one SQLite table through Room and reads one back as an RxJava
 * Single. The constructor builds three reusable statement holders on the shared database: an
 * insert-or-replace, an update keyed on id and a delete-all. insert, update and deleteAll each run
 * one of them inside a transaction that commits only if the work finishes without throwing, while
 * updateData wraps the interface's default body in a transaction. Nullable Long, Float, String and
 * Boolean fields map to SQL NULL, and the Boolean is stored as 0 or 1 and turned back on read.
 * getStyleLogo defers its query until subscription and fails with EmptyResultSetException when the
 * table is empty.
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

import pl.selvario.echeckme.webservice.model.domain.StyleLogo;

@SuppressWarnings("unchecked")
public final class StyleLogoDao_Impl implements StyleLogoDao {
  /**
   * Database shared by every adapter and statement below; each write opens and ends its
   * transaction on it.
   */
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<StyleLogo> __insertionAdapterOfStyleLogo;
  private final EntityDeletionOrUpdateAdapter<StyleLogo> __updateAdapterOfStyleLogo;
  /**
   * Acquired on each deleteAll call and released afterwards, so the compiled statement is reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StyleLogoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStyleLogo = new EntityInsertionAdapter<StyleLogo>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting a StyleLogo whose id matches an existing row deletes that row
        // and writes the new one instead of failing on the key conflict.
        return "INSERT OR REPLACE INTO `StyleLogo` (`id`,`sectionDbId`,`surveyStyleDbId`,`logo`,`upperLeftX`,`upperLeftY`,`lowerRightX`,`lowerRightY`,`isVisible`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StyleLogo value) {
        // Placeholder indexes 1 to 9 follow the column list in createQuery, so changing either
        // means changing both.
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
        if (value.getLogo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogo());
        }
        if (value.getUpperLeftX() == null) {
          stmt.bindNull(5);
        } else {
          // Coordinates are bound as doubles and read back with getFloat in getStyleLogo, so a
          // Float written here comes back with the same value.
          stmt.bindDouble(5, value.getUpperLeftX());
        }
        if (value.getUpperLeftY() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getUpperLeftY());
        }
        if (value.getLowerRightX() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getLowerRightX());
        }
        if (value.getLowerRightY() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getLowerRightY());
        }
        // The Boolean becomes 1 for true and 0 for false, while null stays NULL rather than
        // defaulting to false.
        final Integer _tmp;
        if (value.isVisible() == null) {
          _tmp = null;
        } else {
          _tmp = value.isVisible() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
      }
    };
    this.__updateAdapterOfStyleLogo = new EntityDeletionOrUpdateAdapter<StyleLogo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any other row whose unique constraint the new values would break
        // instead of failing. An item with a null id matches no row, since id = NULL is never true
        // in SQL.
        return "UPDATE OR REPLACE `StyleLogo` SET `id` = ?,`sectionDbId` = ?,`surveyStyleDbId` = ?,`logo` = ?,`upperLeftX` = ?,`upperLeftY` = ?,`lowerRightX` = ?,`lowerRightY` = ?,`isVisible` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StyleLogo value) {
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
        if (value.getLogo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogo());
        }
        if (value.getUpperLeftX() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getUpperLeftX());
        }
        if (value.getUpperLeftY() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getUpperLeftY());
        }
        if (value.getLowerRightX() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getLowerRightX());
        }
        if (value.getLowerRightY() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getLowerRightY());
        }
        final Integer _tmp;
        if (value.isVisible() == null) {
          _tmp = null;
        } else {
          _tmp = value.isVisible() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        // The tenth placeholder is the WHERE id and repeats the value bound to index 1, so the row
        // keeps its id.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed.
        final String _query = "DELETE FROM StyleLogo";
        return _query;
      }
    };
  }

  @Override
  public long insert(final StyleLogo item) {
    // setTransactionSuccessful is reached only if the insert does not throw, so otherwise
    // endTransaction rolls the insert back. The result is the row id that insertAndReturnId gives.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfStyleLogo.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final StyleLogo item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the item and runs the UPDATE built above.
      __updateAdapterOfStyleLogo.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final StyleLogo item) {
    // The default body gets this DAO, so it can call the DAO's own methods. Their transactions
    // then nest inside this one, and everything commits or rolls back together.
    __db.beginTransaction();
    try {
      StyleLogoDao.DefaultImpls.updateData(this, item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back to the shared holder even if the delete throws.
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
  public Single<StyleLogo> getStyleLogo() {
    final String _sql = "SELECT * FROM StyleLogo";
    // The query has no bind arguments. The pooled query object stays held by the Callable until
    // finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the callable on each subscription, so the query sees the table as it is at
    // subscribe time, not when getStyleLogo was called.
    return RxRoom.createSingle(new Callable<StyleLogo>() {
      @Override
      public StyleLogo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, so the column order of SELECT * does not matter,
          // and a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSectionDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionDbId");
          final int _cursorIndexOfSurveyStyleDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStyleDbId");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfUpperLeftX = CursorUtil.getColumnIndexOrThrow(_cursor, "upperLeftX");
          final int _cursorIndexOfUpperLeftY = CursorUtil.getColumnIndexOrThrow(_cursor, "upperLeftY");
          final int _cursorIndexOfLowerRightX = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerRightX");
          final int _cursorIndexOfLowerRightY = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerRightY");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final StyleLogo _result;
          // Only the first row is read. The query has no ORDER BY, so when there are several rows,
          // SQLite decides which one comes back.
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
            final Long _tmpSurveyStyleDbId;
            if (_cursor.isNull(_cursorIndexOfSurveyStyleDbId)) {
              _tmpSurveyStyleDbId = null;
            } else {
              _tmpSurveyStyleDbId = _cursor.getLong(_cursorIndexOfSurveyStyleDbId);
            }
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final Float _tmpUpperLeftX;
            if (_cursor.isNull(_cursorIndexOfUpperLeftX)) {
              _tmpUpperLeftX = null;
            } else {
              _tmpUpperLeftX = _cursor.getFloat(_cursorIndexOfUpperLeftX);
            }
            final Float _tmpUpperLeftY;
            if (_cursor.isNull(_cursorIndexOfUpperLeftY)) {
              _tmpUpperLeftY = null;
            } else {
              _tmpUpperLeftY = _cursor.getFloat(_cursorIndexOfUpperLeftY);
            }
            final Float _tmpLowerRightX;
            if (_cursor.isNull(_cursorIndexOfLowerRightX)) {
              _tmpLowerRightX = null;
            } else {
              _tmpLowerRightX = _cursor.getFloat(_cursorIndexOfLowerRightX);
            }
            final Float _tmpLowerRightY;
            if (_cursor.isNull(_cursorIndexOfLowerRightY)) {
              _tmpLowerRightY = null;
            } else {
              _tmpLowerRightY = _cursor.getFloat(_cursorIndexOfLowerRightY);
            }
            final Boolean _tmpIsVisible;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsVisible)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
            }
            if (_tmp == null) {
              _tmpIsVisible = null;
            } else {
              // Any nonzero stored value is true: 1 or 5 gives true, 0 gives false and NULL gives
              // null.
              _tmpIsVisible = _tmp != 0;
            }
            _result = new StyleLogo(_tmpId,_tmpSectionDbId,_tmpSurveyStyleDbId,_tmpLogo,_tmpUpperLeftX,_tmpUpperLeftY,_tmpLowerRightX,_tmpLowerRightY,_tmpIsVisible);
          } else {
            _result = null;
          }
          // An empty table leaves _result null. Throwing here makes the Single signal an error
          // instead of emitting null, which RxJava does not allow.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed whether mapping succeeds or throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the Callable is garbage-collected, because the
        // Single may be subscribed to more than once.
        _statement.release();
      }
    });
  }
}
