/*
 * Stores and reads StyleProgressBar rows in SQLite through a Room database. The constructor builds
 * the insert, update and delete statements once against the shared database. Each write method
 * opens a transaction, runs one of those statements, marks it successful and ends it in a finally
 * block, so an exception rolls the write back. The read method returns a Single that runs the
 * query only when subscribed, maps the first row, and fails if the table is empty. Nullable fields
 * are bound as SQL NULL, and the Boolean flag is stored as the integer 1 or 0.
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

import pl.selvario.echeckme.webservice.model.domain.StyleProgressBar;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StyleProgressBarDao_Impl implements StyleProgressBarDao {
  private final RoomDatabase __db;

  // Insert statement with conflict mode REPLACE; it is the one used by insert and insertAll.
  private final EntityInsertionAdapter<StyleProgressBar> __insertionAdapterOfStyleProgressBar;

  // Same columns and binding as the adapter above, but INSERT OR ABORT, so a conflicting row makes
  // the statement fail instead of replacing the stored row.
  private final EntityInsertionAdapter<StyleProgressBar> __insertionAdapterOfStyleProgressBar_1;

  // Update statement that matches the stored row by id.
  private final EntityDeletionOrUpdateAdapter<StyleProgressBar> __updateAdapterOfStyleProgressBar;

  // Reusable DELETE statement; callers must acquire it and release it after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StyleProgressBarDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStyleProgressBar = new EntityInsertionAdapter<StyleProgressBar>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes placeholder indexes 1 to 11 in bind below, so adding or
        // reordering a column means changing both places together.
        return "INSERT OR REPLACE INTO `StyleProgressBar` (`id`,`surveyStyleDbId`,`isVisible`,`layout`,`heightP`,`width`,`backgroundColor`,`barColor`,`fontColor`,`font`,`frameColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StyleProgressBar value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveyStyleDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyStyleDbId());
        }
        // Converts the nullable Boolean to an Integer for SQLite: true becomes 1, false becomes 0,
        // and null stays NULL.
        final Integer _tmp;
        if (value.isVisible() == null) {
          _tmp = null;
        } else {
          _tmp = value.isVisible() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getLayout() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLayout());
        }
        if (value.getHeightP() == null) {
          stmt.bindNull(5);
        } else {
          // heightP is a Float and is widened to double for binding.
          stmt.bindDouble(5, value.getHeightP());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getWidth());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBackgroundColor());
        }
        if (value.getBarColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBarColor());
        }
        if (value.getFontColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFontColor());
        }
        if (value.getFont() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFont());
        }
        if (value.getFrameColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFrameColor());
        }
      }
    };
    this.__insertionAdapterOfStyleProgressBar_1 = new EntityInsertionAdapter<StyleProgressBar>(__db) {
      @Override
      public String createQuery() {
        // ABORT means a conflicting row fails this statement instead of replacing the existing
        // row.
        return "INSERT OR ABORT INTO `StyleProgressBar` (`id`,`surveyStyleDbId`,`isVisible`,`layout`,`heightP`,`width`,`backgroundColor`,`barColor`,`fontColor`,`font`,`frameColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StyleProgressBar value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveyStyleDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyStyleDbId());
        }
        final Integer _tmp;
        if (value.isVisible() == null) {
          _tmp = null;
        } else {
          _tmp = value.isVisible() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getLayout() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLayout());
        }
        if (value.getHeightP() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getHeightP());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getWidth());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBackgroundColor());
        }
        if (value.getBarColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBarColor());
        }
        if (value.getFontColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFontColor());
        }
        if (value.getFont() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFont());
        }
        if (value.getFrameColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFrameColor());
        }
      }
    };
    this.__updateAdapterOfStyleProgressBar = new EntityDeletionOrUpdateAdapter<StyleProgressBar>(__db) {
      @Override
      public String createQuery() {
        // The twelfth placeholder, in the WHERE clause, receives the id again. OR REPLACE lets a
        // constraint conflict caused by the new values delete the other row rather than fail.
        return "UPDATE OR REPLACE `StyleProgressBar` SET `id` = ?,`surveyStyleDbId` = ?,`isVisible` = ?,`layout` = ?,`heightP` = ?,`width` = ?,`backgroundColor` = ?,`barColor` = ?,`fontColor` = ?,`font` = ?,`frameColor` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StyleProgressBar value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveyStyleDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyStyleDbId());
        }
        final Integer _tmp;
        if (value.isVisible() == null) {
          _tmp = null;
        } else {
          _tmp = value.isVisible() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getLayout() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLayout());
        }
        if (value.getHeightP() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getHeightP());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getWidth());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBackgroundColor());
        }
        if (value.getBarColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBarColor());
        }
        if (value.getFontColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFontColor());
        }
        if (value.getFont() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFont());
        }
        if (value.getFrameColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFrameColor());
        }
        // With a null id the WHERE clause compares id = NULL, which matches no row, so the update
        // changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed; running it on an empty table is not an error.
        final String _query = "DELETE FROM StyleProgressBar";
        return _query;
      }
    };
  }

  @Override
  public long insert(final StyleProgressBar progressBar) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the inserted row. Under REPLACE, a row with the same id is
      // deleted first and the new row's rowid is returned.
      long _result = __insertionAdapterOfStyleProgressBar.insertAndReturnId(progressBar);
      // Without this mark, endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<StyleProgressBar> progressBarList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // INSERT OR REPLACE: a duplicate id replaces the row already stored.
      __insertionAdapterOfStyleProgressBar.insert(progressBarList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final StyleProgressBar progressBar) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is ignored, so an entity whose id matches no stored row is
      // silently skipped.
      __updateAdapterOfStyleProgressBar.handle(progressBar);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final List<StyleProgressBar> progressBarList) {
    // This method has no assertNotSuspendingTransaction check, unlike the other write methods.
    __db.beginTransaction();
    try {
      // Runs the interface's default updateData body inside this single transaction. If that body
      // calls this DAO's own methods, their transactions nest inside this one and commit or roll
      // back together with it.
      StyleProgressBarDao.DefaultImpls.updateData(StyleProgressBarDao_Impl.this, progressBarList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block
    // after it ends, so it goes back for reuse even when the delete throws.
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
  public Single<StyleProgressBar> getStyleProgressBar() {
    final String _sql = "SELECT * FROM StyleProgressBar";
    // The query has no bind arguments, so the argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable runs only when the Single is subscribed, and again on every new subscription.
    // Each run reflects the table's contents at that moment.
    return RxRoom.createSingle(new Callable<StyleProgressBar>() {
      @Override
      public StyleProgressBar call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up once before any row is read; a missing column throws
          // here instead of producing a partly filled object.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyStyleDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStyleDbId");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
          final int _cursorIndexOfHeightP = CursorUtil.getColumnIndexOrThrow(_cursor, "heightP");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfBarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "barColor");
          final int _cursorIndexOfFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fontColor");
          final int _cursorIndexOfFont = CursorUtil.getColumnIndexOrThrow(_cursor, "font");
          final int _cursorIndexOfFrameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "frameColor");
          final StyleProgressBar _result;
          // Only the first row is used. The query has no ORDER BY, so when several rows exist,
          // SQLite decides which one comes first.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // id is read as an int while surveyStyleDbId is read as a long, matching the Integer
              // and Long types the constructor expects.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSurveyStyleDbId;
            if (_cursor.isNull(_cursorIndexOfSurveyStyleDbId)) {
              _tmpSurveyStyleDbId = null;
            } else {
              _tmpSurveyStyleDbId = _cursor.getLong(_cursorIndexOfSurveyStyleDbId);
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
              // Any non-zero value counts as true; for example, a stored 2 gives true and 0 gives
              // false.
              _tmpIsVisible = _tmp != 0;
            }
            final Integer _tmpLayout;
            if (_cursor.isNull(_cursorIndexOfLayout)) {
              _tmpLayout = null;
            } else {
              _tmpLayout = _cursor.getInt(_cursorIndexOfLayout);
            }
            final Float _tmpHeightP;
            if (_cursor.isNull(_cursorIndexOfHeightP)) {
              _tmpHeightP = null;
            } else {
              // The value is stored as a double but read back as a float, so it may come back with
              // less precision than SQLite holds.
              _tmpHeightP = _cursor.getFloat(_cursorIndexOfHeightP);
            }
            final Float _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
            }
            final String _tmpBackgroundColor;
            // The string columns need no isNull check, because on SQLite cursors getString returns
            // null for a NULL column.
            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            final String _tmpBarColor;
            _tmpBarColor = _cursor.getString(_cursorIndexOfBarColor);
            final String _tmpFontColor;
            _tmpFontColor = _cursor.getString(_cursorIndexOfFontColor);
            final String _tmpFont;
            _tmpFont = _cursor.getString(_cursorIndexOfFont);
            final String _tmpFrameColor;
            _tmpFrameColor = _cursor.getString(_cursorIndexOfFrameColor);
            // Arguments are passed by position, so their order must follow the StyleProgressBar
            // constructor exactly.
            _result = new StyleProgressBar(_tmpId,_tmpSurveyStyleDbId,_tmpIsVisible,_tmpLayout,_tmpHeightP,_tmpWidth,_tmpBackgroundColor,_tmpBarColor,_tmpFontColor,_tmpFont,_tmpFrameColor);
          } else {
            _result = null;
          }
          if(_result == null) {
            // An empty table reaches subscribers as an onError with EmptyResultSetException, not
            // as a null value.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on both the success path and the exception path.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only when this Callable is garbage-collected, not after
        // each call, so the same Single can be subscribed again and reuse it.
        _statement.release();
      }
    });
  }
}
