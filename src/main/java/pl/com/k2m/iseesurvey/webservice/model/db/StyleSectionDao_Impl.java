/*
 * Saves and loads StyleSection rows in SQLite through Room. The constructor builds three entity
 * writers and one shared delete statement from the database handle, and the DAO methods reuse
 * them: an insert that replaces on a key clash, an insert that aborts on a clash, and an update
 * matched by id. Each write runs inside a transaction that commits only if
 * setTransactionSuccessful is reached before endTransaction. getStyleSection returns an RxJava
 * Single whose query runs only when it is subscribed to. All three writers bind the same ten
 * columns at the same positions.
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

import pl.selvario.echeckme.webservice.model.domain.StyleSection;

@SuppressWarnings("unchecked")
public final class StyleSectionDao_Impl implements StyleSectionDao {
  /**
   * Database handle that every adapter, statement and transaction in this class goes through.
   */
  private final RoomDatabase __db;

  /**
   * Writer used by insert and insertAll. On a key clash the old row is replaced, so calling it
   * twice with the same id leaves one row holding the newer values.
   */
  private final EntityInsertionAdapter<StyleSection> __insertionAdapterOfStyleSection;

  /**
   * Writer with the same column list and bind order as the replacing one, kept apart so the two
   * conflict policies never share a compiled statement.
   */
  private final EntityInsertionAdapter<StyleSection> __insertionAdapterOfStyleSectionAbort;

  /**
   * Writer for update. It binds all ten columns and then the id again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<StyleSection> __updateAdapterOfStyleSection;

  /**
   * One DELETE statement compiled once and borrowed through acquire and release, so repeated
   * deleteAll calls do not recompile it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StyleSectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStyleSection = new EntityInsertionAdapter<StyleSection>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `StyleSection` (`id`,`surveyStyleDbId`,`height`,`font`,`isVisible`,`fontSizeP`,`textColor`,`textAlign`,`backgroundColor`,`freezeScrolling`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StyleSection value) {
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
        if (value.getHeight() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getHeight());
        }
        if (value.getFont() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFont());
        }
        // SQLite has no boolean type, so the nullable Boolean is folded to an Integer first: true
        // becomes 1, false becomes 0, and null stays NULL.
        final Integer _tmp;
        if (value.isVisible() == null) {
          _tmp = null;
        } else {
          _tmp = value.isVisible() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getFontSizeP() == null) {
          stmt.bindNull(6);
        } else {
          // The Float widens to a double for binding, so 12.5f is stored as 12.5.
          stmt.bindDouble(6, value.getFontSizeP());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTextColor());
        }
        if (value.getTextAlign() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTextAlign());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBackgroundColor());
        }
        if (value.getFreezeScrolling() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getFreezeScrolling());
        }
      }
    };
    this.__insertionAdapterOfStyleSectionAbort = new EntityInsertionAdapter<StyleSection>(__db) {
      @Override
      public String createQuery() {
        // ABORT throws on a key clash instead of overwriting.
        return "INSERT OR ABORT INTO `StyleSection` (`id`,`surveyStyleDbId`,`height`,`font`,`isVisible`,`fontSizeP`,`textColor`,`textAlign`,`backgroundColor`,`freezeScrolling`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StyleSection value) {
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
        if (value.getHeight() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getHeight());
        }
        if (value.getFont() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFont());
        }
        final Integer _tmp;
        if (value.isVisible() == null) {
          _tmp = null;
        } else {
          _tmp = value.isVisible() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getFontSizeP() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getFontSizeP());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTextColor());
        }
        if (value.getTextAlign() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTextAlign());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBackgroundColor());
        }
        if (value.getFreezeScrolling() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getFreezeScrolling());
        }
      }
    };
    // Shares its SET list and positions 1 to 10 with the insert writers. If the new values break a
    // unique constraint, OR REPLACE removes the conflicting row instead of failing.
    this.__updateAdapterOfStyleSection = new EntityDeletionOrUpdateAdapter<StyleSection>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `StyleSection` SET `id` = ?,`surveyStyleDbId` = ?,`height` = ?,`font` = ?,`isVisible` = ?,`fontSizeP` = ?,`textColor` = ?,`textAlign` = ?,`backgroundColor` = ?,`freezeScrolling` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StyleSection value) {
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
        if (value.getHeight() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getHeight());
        }
        if (value.getFont() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFont());
        }
        final Integer _tmp;
        if (value.isVisible() == null) {
          _tmp = null;
        } else {
          _tmp = value.isVisible() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getFontSizeP() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getFontSizeP());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTextColor());
        }
        if (value.getTextAlign() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTextAlign());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBackgroundColor());
        }
        if (value.getFreezeScrolling() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getFreezeScrolling());
        }
        // Position 11 fills WHERE id = ?, so id 7 updates the row whose id is 7. A null id binds
        // NULL, and id = NULL matches no row, so nothing changes.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StyleSection";
        return _query;
      }
    };
  }

  @Override
  public long insert(final StyleSection styleSection) {
    // Room guard that stops this blocking call from running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for the new row. The transaction commits only if
      // this line does not throw.
      long _result = __insertionAdapterOfStyleSection.insertAndReturnId(styleSection);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<StyleSection> style) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction. A clash replaces the existing row.
      __insertionAdapterOfStyleSection.insert(style);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final StyleSection styleSection) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is dropped. An entity whose id matches no row changes nothing
      // and raises no error.
      __updateAdapterOfStyleSection.handle(styleSection);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final List<StyleSection> style) {
    // Every call the default body makes on this DAO runs inside this one transaction, so its
    // deletes and inserts commit or roll back together.
    __db.beginTransaction();
    try {
      // Passing this lets the default body reach the transactional methods above. Their own begin
      // and end calls nest inside the outer transaction.
      StyleSectionDao.DefaultImpls.updateData(this, style);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and handed back after endTransaction in the
    // finally block, so it returns to reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // On an empty table this deletes nothing and still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<StyleSection> getStyleSection() {
    // The query has no WHERE, ORDER BY or LIMIT, so the result is whichever row the cursor yields
    // first.
    final String _sql = "SELECT * FROM StyleSection";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing is read when getStyleSection is called. Each subscription runs call again on the
    // same query object, and an exception thrown inside reaches the subscriber as an error.
    return RxRoom.createSingle(new Callable<StyleSection>() {
      @Override
      public StyleSection call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so they stay correct whatever column order
          // SELECT * returns, and a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyStyleDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStyleDbId");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfFont = CursorUtil.getColumnIndexOrThrow(_cursor, "font");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfFontSizeP = CursorUtil.getColumnIndexOrThrow(_cursor, "fontSizeP");
          final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
          final int _cursorIndexOfTextAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "textAlign");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfFreezeScrolling = CursorUtil.getColumnIndexOrThrow(_cursor, "freezeScrolling");
          final StyleSection _result;
          // Only the first row is turned into a StyleSection. A false result means the table is
          // empty.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // id is read as an int while surveyStyleDbId below is read as a long, matching the
              // boxed types that the constructor call expects.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSurveyStyleDbId;
            if (_cursor.isNull(_cursorIndexOfSurveyStyleDbId)) {
              _tmpSurveyStyleDbId = null;
            } else {
              _tmpSurveyStyleDbId = _cursor.getLong(_cursorIndexOfSurveyStyleDbId);
            }
            final Integer _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            final String _tmpFont;
            // font, textColor and backgroundColor are read with getString and no isNull check,
            // unlike the numeric columns.
            _tmpFont = _cursor.getString(_cursorIndexOfFont);
            final Boolean _tmpIsVisible;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsVisible)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
            }
            // Reverses the write-side folding: NULL gives null, 0 gives false, and any other
            // value, for example 2, gives true.
            _tmpIsVisible = _tmp == null ? null : _tmp != 0;
            final Float _tmpFontSizeP;
            if (_cursor.isNull(_cursorIndexOfFontSizeP)) {
              _tmpFontSizeP = null;
            } else {
              // Read back as a float, so a stored 12.5 returns 12.5f.
              _tmpFontSizeP = _cursor.getFloat(_cursorIndexOfFontSizeP);
            }
            final String _tmpTextColor;
            _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
            final Integer _tmpTextAlign;
            if (_cursor.isNull(_cursorIndexOfTextAlign)) {
              _tmpTextAlign = null;
            } else {
              _tmpTextAlign = _cursor.getInt(_cursorIndexOfTextAlign);
            }
            final String _tmpBackgroundColor;
            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            final Integer _tmpFreezeScrolling;
            if (_cursor.isNull(_cursorIndexOfFreezeScrolling)) {
              _tmpFreezeScrolling = null;
            } else {
              _tmpFreezeScrolling = _cursor.getInt(_cursorIndexOfFreezeScrolling);
            }
            _result = new StyleSection(_tmpId,_tmpSurveyStyleDbId,_tmpHeight,_tmpFont,_tmpIsVisible,_tmpFontSizeP,_tmpTextColor,_tmpTextAlign,_tmpBackgroundColor,_tmpFreezeScrolling);
          } else {
            _result = null;
          }
          // An empty table becomes an EmptyResultSetException carrying the SQL text, so the Single
          // fails instead of emitting null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed whether mapping succeeds or throws, including after the
          // empty-result exception.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is handed back only when this callable is finalized, because later
        // subscriptions may still need it.
        _statement.release();
      }
    });
  }
}
