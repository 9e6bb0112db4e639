/*
 * Stores and loads StyleButton objects in the StyleButton table through a RoomDatabase. The
 * constructor builds reusable statements once: two insert adapters that bind the same fourteen
 * columns in the same order, an update adapter keyed on id, and a shared delete-all statement.
 * Each write method wraps its adapter call in a transaction on the shared database, and updateData
 * wraps the interface's default routine the same way so its work commits or rolls back as a unit.
 * getStyleButton returns a Single that runs its query when subscribed, builds one StyleButton from
 * the first row, and signals an error when the table is empty.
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

import pl.selvario.echeckme.webservice.model.domain.StyleButton;

public final class StyleButtonDao_Impl implements StyleButtonDao {
  /**
   * Shared database handle; every adapter and statement is compiled against it, and every
   * transaction in this class is opened on it.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter used by insert and insertAll.
   */
  private final EntityInsertionAdapter<StyleButton> __insertionAdapterOfStyleButton;

  private final EntityInsertionAdapter<StyleButton> __insertionAdapterOfStyleButton_1;

  /**
   * Update adapter used by update; it binds every column plus the id for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<StyleButton> __updateAdapterOfStyleButton;

  /**
   * Keeps one compiled DELETE statement for reuse while it is not in use; deleteAll acquires it
   * and hands it back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StyleButtonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStyleButton = new EntityInsertionAdapter<StyleButton>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 14 in bind() below, so the column
        // list, the placeholders and the indexes must change together. With OR REPLACE, a row that
        // clashes on a unique constraint is deleted before the new row is written.
        return "INSERT OR REPLACE INTO `StyleButton` (`id`,`surveyStyleDbId`,`location`,`layout`,`heightP`,`buttonFont`,`paddingWidth`,`paddingHeight`,`pageListButtonWidth`,`pageListButtonPaddingHeight`,`backgroundColor`,`textColor`,`backgroundPicture`,`freezeButtons`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StyleButton value) {
        // Each nullable getter maps to bindNull or to a typed bind: whole-number fields use
        // bindLong, fractional fields use bindDouble, and text fields use bindString.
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
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLocation());
        }
        if (value.getLayout() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLayout());
        }
        // Fractional fields are widened to double here but are read back as Float by
        // getStyleButton, so a stored value returns with float precision.
        if (value.getHeightP() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getHeightP());
        }
        if (value.getButtonFont() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getButtonFont());
        }
        if (value.getPaddingWidth() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getPaddingWidth());
        }
        if (value.getPaddingHeight() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getPaddingHeight());
        }
        if (value.getPageListButtonWidth() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getPageListButtonWidth());
        }
        if (value.getPageListButtonPaddingHeight() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getPageListButtonPaddingHeight());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBackgroundColor());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTextColor());
        }
        if (value.getBackgroundPicture() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBackgroundPicture());
        }
        if (value.getFreezeButtons() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getFreezeButtons());
        }
      }
    };
    this.__insertionAdapterOfStyleButton_1 = new EntityInsertionAdapter<StyleButton>(__db) {
      @Override
      public String createQuery() {
        // ABORT makes any conflicting row throw.
        return "INSERT OR ABORT INTO `StyleButton` (`id`,`surveyStyleDbId`,`location`,`layout`,`heightP`,`buttonFont`,`paddingWidth`,`paddingHeight`,`pageListButtonWidth`,`pageListButtonPaddingHeight`,`backgroundColor`,`textColor`,`backgroundPicture`,`freezeButtons`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StyleButton value) {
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
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLocation());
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
        if (value.getButtonFont() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getButtonFont());
        }
        if (value.getPaddingWidth() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getPaddingWidth());
        }
        if (value.getPaddingHeight() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getPaddingHeight());
        }
        if (value.getPageListButtonWidth() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getPageListButtonWidth());
        }
        if (value.getPageListButtonPaddingHeight() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getPageListButtonPaddingHeight());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBackgroundColor());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTextColor());
        }
        if (value.getBackgroundPicture() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBackgroundPicture());
        }
        if (value.getFreezeButtons() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getFreezeButtons());
        }
      }
    };
    this.__updateAdapterOfStyleButton = new EntityDeletionOrUpdateAdapter<StyleButton>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: index 1 rewrites the column and index 15 selects the row. Both
        // come from the same object, so this update never moves a row to a new id. A null id gives
        // WHERE id = NULL, which matches no row. OR REPLACE deletes other rows that the new values
        // would clash with on a unique constraint.
        return "UPDATE OR REPLACE `StyleButton` SET `id` = ?,`surveyStyleDbId` = ?,`location` = ?,`layout` = ?,`heightP` = ?,`buttonFont` = ?,`paddingWidth` = ?,`paddingHeight` = ?,`pageListButtonWidth` = ?,`pageListButtonPaddingHeight` = ?,`backgroundColor` = ?,`textColor` = ?,`backgroundPicture` = ?,`freezeButtons` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StyleButton value) {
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
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLocation());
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
        if (value.getButtonFont() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getButtonFont());
        }
        if (value.getPaddingWidth() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getPaddingWidth());
        }
        if (value.getPaddingHeight() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getPaddingHeight());
        }
        if (value.getPageListButtonWidth() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getPageListButtonWidth());
        }
        if (value.getPageListButtonPaddingHeight() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getPageListButtonPaddingHeight());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBackgroundColor());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTextColor());
        }
        if (value.getBackgroundPicture() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBackgroundPicture());
        }
        if (value.getFreezeButtons() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getFreezeButtons());
        }
        // This fifteenth binding fills the WHERE placeholder and must stay after the fourteen SET
        // values.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table.
        final String _query = "DELETE FROM StyleButton";
        return _query;
      }
    };
  }

  @Override
  public long insert(final StyleButton button) {
    // Guards against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row. setTransactionSuccessful runs before the return, so
      // endTransaction in the finally block commits. Any exception skips the flag, and
      // endTransaction then rolls back.
      long _result = __insertionAdapterOfStyleButton.insertAndReturnId(button);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction; a conflicting row replaces the stored one.
   */
  @Override
  public void insertAll(final List<StyleButton> buttons) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one statement for every element. An exception partway through rolls
      // back the rows that were already written, so the list is stored all or nothing.
      __insertionAdapterOfStyleButton.insert(buttons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final StyleButton button) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE for this object and discards the affected-row count, so an id that matches
      // nothing passes without an error.
      __updateAdapterOfStyleButton.handle(button);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released after endTransaction in
    // the finally block, so it returns to the shared holder even when the delete throws.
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
  public void updateData(List<StyleButton> data) {
    // Runs the interface's default updateData with this instance. Whatever that routine does
    // through this DAO happens inside this transaction, and an exception from it skips
    // setTransactionSuccessful, so the whole batch rolls back.
    __db.beginTransaction();
    try {
      StyleButtonDao.DefaultImpls.updateData(StyleButtonDao_Impl.this, data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<StyleButton> getStyleButton() {
    // The query has no LIMIT; only the first row of the result is used.
    final String _sql = "SELECT * FROM StyleButton";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the callable each time the Single is subscribed, so every subscriber
    // queries the table afresh. An exception thrown by call() reaches the subscriber as an error.
    return RxRoom.createSingle(new Callable<StyleButton>() {
      @Override
      public StyleButton call() throws Exception {
        // Reads straight from the database cursor, without copying it and without a cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the column is missing, so a table that lacks any of the fourteen
          // columns fails the Single before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyStyleDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStyleDbId");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
          final int _cursorIndexOfHeightP = CursorUtil.getColumnIndexOrThrow(_cursor, "heightP");
          final int _cursorIndexOfButtonFont = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonFont");
          final int _cursorIndexOfPaddingWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "paddingWidth");
          final int _cursorIndexOfPaddingHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "paddingHeight");
          final int _cursorIndexOfPageListButtonWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "pageListButtonWidth");
          final int _cursorIndexOfPageListButtonPaddingHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "pageListButtonPaddingHeight");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
          final int _cursorIndexOfBackgroundPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundPicture");
          final int _cursorIndexOfFreezeButtons = CursorUtil.getColumnIndexOrThrow(_cursor, "freezeButtons");
          final StyleButton _result;
          // moveToFirst returns false when the table has no rows, which leaves _result null for
          // the check further down.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // The id is written with bindLong but read back with getInt into an Integer.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSurveyStyleDbId;
            if (_cursor.isNull(_cursorIndexOfSurveyStyleDbId)) {
              _tmpSurveyStyleDbId = null;
            } else {
              // surveyStyleDbId is the only numeric field read as Long, which matches its bindLong
              // on the write side.
              _tmpSurveyStyleDbId = _cursor.getLong(_cursorIndexOfSurveyStyleDbId);
            }
            final Integer _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getInt(_cursorIndexOfLocation);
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
              _tmpHeightP = _cursor.getFloat(_cursorIndexOfHeightP);
            }
            final String _tmpButtonFont;
            // Text columns skip the isNull check because Android's getString returns null for a
            // NULL column.
            _tmpButtonFont = _cursor.getString(_cursorIndexOfButtonFont);
            final Float _tmpPaddingWidth;
            if (_cursor.isNull(_cursorIndexOfPaddingWidth)) {
              _tmpPaddingWidth = null;
            } else {
              _tmpPaddingWidth = _cursor.getFloat(_cursorIndexOfPaddingWidth);
            }
            final Float _tmpPaddingHeight;
            if (_cursor.isNull(_cursorIndexOfPaddingHeight)) {
              _tmpPaddingHeight = null;
            } else {
              _tmpPaddingHeight = _cursor.getFloat(_cursorIndexOfPaddingHeight);
            }
            final Float _tmpPageListButtonWidth;
            if (_cursor.isNull(_cursorIndexOfPageListButtonWidth)) {
              _tmpPageListButtonWidth = null;
            } else {
              _tmpPageListButtonWidth = _cursor.getFloat(_cursorIndexOfPageListButtonWidth);
            }
            final Float _tmpPageListButtonPaddingHeight;
            if (_cursor.isNull(_cursorIndexOfPageListButtonPaddingHeight)) {
              _tmpPageListButtonPaddingHeight = null;
            } else {
              _tmpPageListButtonPaddingHeight = _cursor.getFloat(_cursorIndexOfPageListButtonPaddingHeight);
            }
            final String _tmpBackgroundColor;
            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            final String _tmpTextColor;
            _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
            final String _tmpBackgroundPicture;
            _tmpBackgroundPicture = _cursor.getString(_cursorIndexOfBackgroundPicture);
            final Integer _tmpFreezeButtons;
            if (_cursor.isNull(_cursorIndexOfFreezeButtons)) {
              _tmpFreezeButtons = null;
            } else {
              _tmpFreezeButtons = _cursor.getInt(_cursorIndexOfFreezeButtons);
            }
            // The arguments follow the StyleButton constructor's parameter order, which matches
            // the column order of the insert statements.
            _result = new StyleButton(_tmpId,_tmpSurveyStyleDbId,_tmpLocation,_tmpLayout,_tmpHeightP,_tmpButtonFont,_tmpPaddingWidth,_tmpPaddingHeight,_tmpPageListButtonWidth,_tmpPageListButtonPaddingHeight,_tmpBackgroundColor,_tmpTextColor,_tmpBackgroundPicture,_tmpFreezeButtons);
          } else {
            _result = null;
          }
          // For example, after deleteAll a subscriber receives EmptyResultSetException, and its
          // message ends with the query text.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closes the cursor on every path, including the throw for an empty result.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when this callable is finalized, so the same Single can be
        // subscribed repeatedly without losing its statement.
        _statement.release();
      }
    });
  }
}
