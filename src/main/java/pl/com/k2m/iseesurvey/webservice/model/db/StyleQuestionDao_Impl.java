/*
 * Stores and reads StyleQuestion rows in a Room database through SQLite statements. Insert and
 * update go through entity adapters that bind the object's 27 nullable properties to positional
 * placeholders, writing a null property as SQL NULL. deleteAll reuses one shared prepared
 * statement. Every write method runs inside a database transaction that commits only if
 * setTransactionSuccessful is reached before endTransaction. getStyleQuestion returns an RxJava
 * Single that runs its SELECT when subscribed, builds a StyleQuestion from the first row through
 * the constructor, and signals an error when the table is empty.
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

import pl.selvario.echeckme.webservice.model.domain.StyleQuestion;

/**
 * Implements StyleQuestionDao against a single RoomDatabase, with every statement object created
 * once in the constructor and reused by the methods below.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class StyleQuestionDao_Impl implements StyleQuestionDao {
  // Database that every statement and transaction in this class runs against. The adapters and the
  // shared statement receive the same instance, so they use the same connection.
  private final RoomDatabase __db;

  // Binds and runs the INSERT OR REPLACE statement used by insert.
  private final EntityInsertionAdapter<StyleQuestion> __insertionAdapterOfStyleQuestion;

  // Binds and runs the UPDATE OR REPLACE statement used by update, matching the target row by id.
  private final EntityDeletionOrUpdateAdapter<StyleQuestion> __updateAdapterOfStyleQuestion;

  // Holds one compiled DELETE statement. deleteAll borrows it with acquire and must hand it back
  // with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the two entity adapters and the shared delete statement. Their SQL text is compiled
  // when a statement is first acquired, and the methods reuse these instances instead of creating
  // statements on each call.
  public StyleQuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in the INSERT text fixes the placeholder positions. bind must set index 1
    // for id through index 27 for answerGraphicTransparency in exactly this sequence, so adding a
    // column means editing the column list, the placeholders and bind together.
    this.__insertionAdapterOfStyleQuestion = new EntityInsertionAdapter<StyleQuestion>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that an insert hitting a constraint conflict deletes the existing row
        // and writes this one, instead of failing.
        return "INSERT OR REPLACE INTO `StyleQuestion` (`id`,`surveyStyleDbId`,`errorFont`,`answerFont`,`buttonLayout`,`questionFont`,`answerSpacingP`,`errorFontColor`,`errorFontSizeP`,`answerGroupFont`,`answerFontColor`,`buttonTextColor`,`answerFontSizeP`,`questionSpacingP`,`answerMarginLeft`,`questionFontColor`,`questionFontSizeP`,`answerGroupTextAlign`,`subquestionTextAlign`,`buttonBackgroundColor`,`answerGroupFontSizeP`,`buttonTextColorSelected`,`buttonBackgroundColorSelected`,`eMenuDescFont`,`eMenuDescFontSizeP`,`eMenuDescFontColor`,`answerGraphicTransparency`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the prepared statement from one object each time the adapter runs it. Indexes are
      // 1-based, as SQLite requires.
      @Override
      public void bind(SupportSQLiteStatement stmt, StyleQuestion value) {
        // Every property is nullable, so each one is tested and a null is written as SQL NULL
        // instead of being unboxed. A partly filled style is therefore stored as it is.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // Integer and Long values are widened to long for bindLong; for example, id 7 is stored
          // as the integer 7.
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveyStyleDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyStyleDbId());
        }
        if (value.getErrorFont() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getErrorFont());
        }
        if (value.getAnswerFont() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAnswerFont());
        }
        if (value.getButtonLayout() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getButtonLayout());
        }
        if (value.getQuestionFont() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQuestionFont());
        }
        if (value.getAnswerSpacingP() == null) {
          stmt.bindNull(7);
        } else {
          // Float properties are widened to double by bindDouble and narrowed back by getFloat on
          // read, so a value such as 1.5f reads back as 1.5f.
          stmt.bindDouble(7, value.getAnswerSpacingP());
        }
        if (value.getErrorFontColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getErrorFontColor());
        }
        if (value.getErrorFontSizeP() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getErrorFontSizeP());
        }
        if (value.getAnswerGroupFont() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAnswerGroupFont());
        }
        if (value.getAnswerFontColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAnswerFontColor());
        }
        if (value.getButtonTextColor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getButtonTextColor());
        }
        if (value.getAnswerFontSizeP() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getAnswerFontSizeP());
        }
        if (value.getQuestionSpacingP() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getQuestionSpacingP());
        }
        if (value.getAnswerMarginLeft() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getAnswerMarginLeft());
        }
        if (value.getQuestionFontColor() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getQuestionFontColor());
        }
        if (value.getQuestionFontSizeP() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getQuestionFontSizeP());
        }
        if (value.getAnswerGroupTextAlign() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getAnswerGroupTextAlign());
        }
        if (value.getSubquestionTextAlign() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getSubquestionTextAlign());
        }
        if (value.getButtonBackgroundColor() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getButtonBackgroundColor());
        }
        if (value.getAnswerGroupFontSizeP() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getAnswerGroupFontSizeP());
        }
        if (value.getButtonTextColorSelected() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getButtonTextColorSelected());
        }
        if (value.getButtonBackgroundColorSelected() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getButtonBackgroundColorSelected());
        }
        if (value.getEMenuDescFont() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getEMenuDescFont());
        }
        if (value.getEMenuDescFontSizeP() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getEMenuDescFontSizeP());
        }
        if (value.getEMenuDescFontColor() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getEMenuDescFontColor());
        }
        if (value.getAnswerGraphicTransparency() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getAnswerGraphicTransparency());
        }
      }
    };
    // Binds the same 27 values in the same order as the insert adapter, then binds the id again
    // for the WHERE clause, for 28 parameters in total.
    this.__updateAdapterOfStyleQuestion = new EntityDeletionOrUpdateAdapter<StyleQuestion>(__db) {
      @Override
      public String createQuery() {
        // Setting id to its own value leaves the key unchanged. OR REPLACE makes a
        // unique-constraint collision remove the conflicting row instead of aborting the update.
        return "UPDATE OR REPLACE `StyleQuestion` SET `id` = ?,`surveyStyleDbId` = ?,`errorFont` = ?,`answerFont` = ?,`buttonLayout` = ?,`questionFont` = ?,`answerSpacingP` = ?,`errorFontColor` = ?,`errorFontSizeP` = ?,`answerGroupFont` = ?,`answerFontColor` = ?,`buttonTextColor` = ?,`answerFontSizeP` = ?,`questionSpacingP` = ?,`answerMarginLeft` = ?,`questionFontColor` = ?,`questionFontSizeP` = ?,`answerGroupTextAlign` = ?,`subquestionTextAlign` = ?,`buttonBackgroundColor` = ?,`answerGroupFontSizeP` = ?,`buttonTextColorSelected` = ?,`buttonBackgroundColorSelected` = ?,`eMenuDescFont` = ?,`eMenuDescFontSizeP` = ?,`eMenuDescFontColor` = ?,`answerGraphicTransparency` = ? WHERE `id` = ?";
      }

      // Uses the same bindings as the insert adapter for positions 1 to 27; handle runs it once
      // per object.
      @Override
      public void bind(SupportSQLiteStatement stmt, StyleQuestion value) {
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
        if (value.getErrorFont() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getErrorFont());
        }
        if (value.getAnswerFont() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAnswerFont());
        }
        if (value.getButtonLayout() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getButtonLayout());
        }
        if (value.getQuestionFont() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQuestionFont());
        }
        if (value.getAnswerSpacingP() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getAnswerSpacingP());
        }
        if (value.getErrorFontColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getErrorFontColor());
        }
        if (value.getErrorFontSizeP() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getErrorFontSizeP());
        }
        if (value.getAnswerGroupFont() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAnswerGroupFont());
        }
        if (value.getAnswerFontColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAnswerFontColor());
        }
        if (value.getButtonTextColor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getButtonTextColor());
        }
        if (value.getAnswerFontSizeP() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getAnswerFontSizeP());
        }
        if (value.getQuestionSpacingP() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getQuestionSpacingP());
        }
        if (value.getAnswerMarginLeft() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getAnswerMarginLeft());
        }
        if (value.getQuestionFontColor() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getQuestionFontColor());
        }
        if (value.getQuestionFontSizeP() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getQuestionFontSizeP());
        }
        if (value.getAnswerGroupTextAlign() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getAnswerGroupTextAlign());
        }
        if (value.getSubquestionTextAlign() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getSubquestionTextAlign());
        }
        if (value.getButtonBackgroundColor() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getButtonBackgroundColor());
        }
        if (value.getAnswerGroupFontSizeP() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getAnswerGroupFontSizeP());
        }
        if (value.getButtonTextColorSelected() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getButtonTextColorSelected());
        }
        if (value.getButtonBackgroundColorSelected() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getButtonBackgroundColorSelected());
        }
        if (value.getEMenuDescFont() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getEMenuDescFont());
        }
        if (value.getEMenuDescFontSizeP() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getEMenuDescFontSizeP());
        }
        if (value.getEMenuDescFontColor() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getEMenuDescFontColor());
        }
        if (value.getAnswerGraphicTransparency() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getAnswerGraphicTransparency());
        }
        // WHERE `id` = ?
        if (value.getId() == null) {
          // With a null id the clause becomes id = NULL, which SQL never evaluates as true. No row
          // is updated and no error is raised.
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getId());
        }
      }
    };
    // A table-wide delete with no parameters, so the shared statement can be reused across calls
    // without rebinding anything.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StyleQuestion";
        return _query;
      }
    };
  }

  // Returns the row id that SQLite reports for the written row; under OR REPLACE this is the id of
  // the row that replaced the old one.
  @Override
  public long insert(final StyleQuestion styleQuestion) {
    // Room throws here if a suspending transaction is active on this database, because this
    // blocking call cannot take part in it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its shared statement, binds the object through the bind method above,
      // executes the insert and then releases the statement.
      final long _result = __insertionAdapterOfStyleQuestion.insertAndReturnId(styleQuestion);
      // This line is reached only if the insert did not throw. endTransaction then commits;
      // without this mark it rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both the normal and the exception path, so the transaction is always closed and
      // the connection is released.
      __db.endTransaction();
    }
  }

  // Overwrites the row whose id equals the object's id with the object's values. If no such row
  // exists, nothing changes and no error is reported.
  @Override
  public void update(final StyleQuestion styleQuestion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object through the adapter's bind and executes the UPDATE. The count of
      // changed rows it returns is discarded here.
      __updateAdapterOfStyleQuestion.handle(styleQuestion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default updateData body inside one transaction, so all of its writes
  // commit or roll back together.
  @Override
  public void updateData(final StyleQuestion data) {
    __db.beginTransaction();
    try {
      // Passes this DAO instance, so the default body can call back into this class's methods
      // while the outer transaction is open.
      StyleQuestionDao.DefaultImpls.updateData(StyleQuestionDao_Impl.this, data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every StyleQuestion row in one transaction. On an empty table it deletes nothing and
  // still succeeds.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block after the transaction
    // ends, so the shared statement is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which is not used here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Nothing is read when this method is called. The Callable runs when the Single is subscribed,
  // again for each subscription, on whatever thread or scheduler the subscriber uses.
  @Override
  public Single<StyleQuestion> getStyleQuestion() {
    // The query has no WHERE or ORDER BY. When the table holds several rows, SQLite decides which
    // comes first, and only that row is returned.
    final String _sql = "SELECT * FROM StyleQuestion";
    // Acquires a pooled query with zero bind arguments. It is released by finalize below rather
    // than after each run, so it stays usable for repeated subscriptions.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<StyleQuestion>() {
      @Override
      public StyleQuestion call() throws Exception {
        // Runs the query without copying the cursor and without a cancellation signal. The finally
        // block below closes the cursor whatever happens.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, so the column order of SELECT * does not matter.
          // A missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyStyleDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStyleDbId");
          final int _cursorIndexOfErrorFont = CursorUtil.getColumnIndexOrThrow(_cursor, "errorFont");
          final int _cursorIndexOfAnswerFont = CursorUtil.getColumnIndexOrThrow(_cursor, "answerFont");
          final int _cursorIndexOfButtonLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonLayout");
          final int _cursorIndexOfQuestionFont = CursorUtil.getColumnIndexOrThrow(_cursor, "questionFont");
          final int _cursorIndexOfAnswerSpacingP = CursorUtil.getColumnIndexOrThrow(_cursor, "answerSpacingP");
          final int _cursorIndexOfErrorFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "errorFontColor");
          final int _cursorIndexOfErrorFontSizeP = CursorUtil.getColumnIndexOrThrow(_cursor, "errorFontSizeP");
          final int _cursorIndexOfAnswerGroupFont = CursorUtil.getColumnIndexOrThrow(_cursor, "answerGroupFont");
          final int _cursorIndexOfAnswerFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "answerFontColor");
          final int _cursorIndexOfButtonTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonTextColor");
          final int _cursorIndexOfAnswerFontSizeP = CursorUtil.getColumnIndexOrThrow(_cursor, "answerFontSizeP");
          final int _cursorIndexOfQuestionSpacingP = CursorUtil.getColumnIndexOrThrow(_cursor, "questionSpacingP");
          final int _cursorIndexOfAnswerMarginLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "answerMarginLeft");
          final int _cursorIndexOfQuestionFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "questionFontColor");
          final int _cursorIndexOfQuestionFontSizeP = CursorUtil.getColumnIndexOrThrow(_cursor, "questionFontSizeP");
          final int _cursorIndexOfAnswerGroupTextAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "answerGroupTextAlign");
          final int _cursorIndexOfSubquestionTextAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "subquestionTextAlign");
          final int _cursorIndexOfButtonBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonBackgroundColor");
          final int _cursorIndexOfAnswerGroupFontSizeP = CursorUtil.getColumnIndexOrThrow(_cursor, "answerGroupFontSizeP");
          final int _cursorIndexOfButtonTextColorSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonTextColorSelected");
          final int _cursorIndexOfButtonBackgroundColorSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonBackgroundColorSelected");
          final int _cursorIndexOfEMenuDescFont = CursorUtil.getColumnIndexOrThrow(_cursor, "eMenuDescFont");
          final int _cursorIndexOfEMenuDescFontSizeP = CursorUtil.getColumnIndexOrThrow(_cursor, "eMenuDescFontSizeP");
          final int _cursorIndexOfEMenuDescFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "eMenuDescFontColor");
          final int _cursorIndexOfAnswerGraphicTransparency = CursorUtil.getColumnIndexOrThrow(_cursor, "answerGraphicTransparency");
          final StyleQuestion _result;
          // Only the first row is mapped. An empty result leaves _result null, and that case is
          // handled after the branch.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            // Numeric columns are checked with isNull first, because getInt and getFloat would
            // return 0 for NULL and the stored null would be lost.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // The id is read as an int into an Integer; surveyStyleDbId, by contrast, is read as
              // a long into a Long.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSurveyStyleDbId;
            if (_cursor.isNull(_cursorIndexOfSurveyStyleDbId)) {
              _tmpSurveyStyleDbId = null;
            } else {
              _tmpSurveyStyleDbId = _cursor.getLong(_cursorIndexOfSurveyStyleDbId);
            }
            final String _tmpErrorFont;
            // String columns have no isNull check, because the cursor's getString already returns
            // null for a NULL value.
            _tmpErrorFont = _cursor.getString(_cursorIndexOfErrorFont);
            final String _tmpAnswerFont;
            _tmpAnswerFont = _cursor.getString(_cursorIndexOfAnswerFont);
            final Integer _tmpButtonLayout;
            if (_cursor.isNull(_cursorIndexOfButtonLayout)) {
              _tmpButtonLayout = null;
            } else {
              _tmpButtonLayout = _cursor.getInt(_cursorIndexOfButtonLayout);
            }
            final String _tmpQuestionFont;
            _tmpQuestionFont = _cursor.getString(_cursorIndexOfQuestionFont);
            final Float _tmpAnswerSpacingP;
            if (_cursor.isNull(_cursorIndexOfAnswerSpacingP)) {
              _tmpAnswerSpacingP = null;
            } else {
              // The value was stored through bindDouble and is narrowed back to float here,
              // matching the Float the constructor takes.
              _tmpAnswerSpacingP = _cursor.getFloat(_cursorIndexOfAnswerSpacingP);
            }
            final String _tmpErrorFontColor;
            _tmpErrorFontColor = _cursor.getString(_cursorIndexOfErrorFontColor);
            final Float _tmpErrorFontSizeP;
            if (_cursor.isNull(_cursorIndexOfErrorFontSizeP)) {
              _tmpErrorFontSizeP = null;
            } else {
              _tmpErrorFontSizeP = _cursor.getFloat(_cursorIndexOfErrorFontSizeP);
            }
            final String _tmpAnswerGroupFont;
            _tmpAnswerGroupFont = _cursor.getString(_cursorIndexOfAnswerGroupFont);
            final String _tmpAnswerFontColor;
            _tmpAnswerFontColor = _cursor.getString(_cursorIndexOfAnswerFontColor);
            final String _tmpButtonTextColor;
            _tmpButtonTextColor = _cursor.getString(_cursorIndexOfButtonTextColor);
            final Float _tmpAnswerFontSizeP;
            if (_cursor.isNull(_cursorIndexOfAnswerFontSizeP)) {
              _tmpAnswerFontSizeP = null;
            } else {
              _tmpAnswerFontSizeP = _cursor.getFloat(_cursorIndexOfAnswerFontSizeP);
            }
            final Float _tmpQuestionSpacingP;
            if (_cursor.isNull(_cursorIndexOfQuestionSpacingP)) {
              _tmpQuestionSpacingP = null;
            } else {
              _tmpQuestionSpacingP = _cursor.getFloat(_cursorIndexOfQuestionSpacingP);
            }
            final Float _tmpAnswerMarginLeft;
            if (_cursor.isNull(_cursorIndexOfAnswerMarginLeft)) {
              _tmpAnswerMarginLeft = null;
            } else {
              _tmpAnswerMarginLeft = _cursor.getFloat(_cursorIndexOfAnswerMarginLeft);
            }
            final String _tmpQuestionFontColor;
            _tmpQuestionFontColor = _cursor.getString(_cursorIndexOfQuestionFontColor);
            final Float _tmpQuestionFontSizeP;
            if (_cursor.isNull(_cursorIndexOfQuestionFontSizeP)) {
              _tmpQuestionFontSizeP = null;
            } else {
              _tmpQuestionFontSizeP = _cursor.getFloat(_cursorIndexOfQuestionFontSizeP);
            }
            final Integer _tmpAnswerGroupTextAlign;
            if (_cursor.isNull(_cursorIndexOfAnswerGroupTextAlign)) {
              _tmpAnswerGroupTextAlign = null;
            } else {
              _tmpAnswerGroupTextAlign = _cursor.getInt(_cursorIndexOfAnswerGroupTextAlign);
            }
            final Integer _tmpSubquestionTextAlign;
            if (_cursor.isNull(_cursorIndexOfSubquestionTextAlign)) {
              _tmpSubquestionTextAlign = null;
            } else {
              _tmpSubquestionTextAlign = _cursor.getInt(_cursorIndexOfSubquestionTextAlign);
            }
            final String _tmpButtonBackgroundColor;
            _tmpButtonBackgroundColor = _cursor.getString(_cursorIndexOfButtonBackgroundColor);
            final Float _tmpAnswerGroupFontSizeP;
            if (_cursor.isNull(_cursorIndexOfAnswerGroupFontSizeP)) {
              _tmpAnswerGroupFontSizeP = null;
            } else {
              _tmpAnswerGroupFontSizeP = _cursor.getFloat(_cursorIndexOfAnswerGroupFontSizeP);
            }
            final String _tmpButtonTextColorSelected;
            _tmpButtonTextColorSelected = _cursor.getString(_cursorIndexOfButtonTextColorSelected);
            final String _tmpButtonBackgroundColorSelected;
            _tmpButtonBackgroundColorSelected = _cursor.getString(_cursorIndexOfButtonBackgroundColorSelected);
            final String _tmpEMenuDescFont;
            _tmpEMenuDescFont = _cursor.getString(_cursorIndexOfEMenuDescFont);
            final Float _tmpEMenuDescFontSizeP;
            if (_cursor.isNull(_cursorIndexOfEMenuDescFontSizeP)) {
              _tmpEMenuDescFontSizeP = null;
            } else {
              _tmpEMenuDescFontSizeP = _cursor.getFloat(_cursorIndexOfEMenuDescFontSizeP);
            }
            final String _tmpEMenuDescFontColor;
            _tmpEMenuDescFontColor = _cursor.getString(_cursorIndexOfEMenuDescFontColor);
            final Integer _tmpAnswerGraphicTransparency;
            if (_cursor.isNull(_cursorIndexOfAnswerGraphicTransparency)) {
              _tmpAnswerGraphicTransparency = null;
            } else {
              _tmpAnswerGraphicTransparency = _cursor.getInt(_cursorIndexOfAnswerGraphicTransparency);
            }
            // The arguments follow the constructor's parameter order, which matches the column
            // list of the insert statement; reordering either one silently swaps fields.
            _result = new StyleQuestion(_tmpId,_tmpSurveyStyleDbId,_tmpErrorFont,_tmpAnswerFont,_tmpButtonLayout,_tmpQuestionFont,_tmpAnswerSpacingP,_tmpErrorFontColor,_tmpErrorFontSizeP,_tmpAnswerGroupFont,_tmpAnswerFontColor,_tmpButtonTextColor,_tmpAnswerFontSizeP,_tmpQuestionSpacingP,_tmpAnswerMarginLeft,_tmpQuestionFontColor,_tmpQuestionFontSizeP,_tmpAnswerGroupTextAlign,_tmpSubquestionTextAlign,_tmpButtonBackgroundColor,_tmpAnswerGroupFontSizeP,_tmpButtonTextColorSelected,_tmpButtonBackgroundColorSelected,_tmpEMenuDescFont,_tmpEMenuDescFontSizeP,_tmpEMenuDescFontColor,_tmpAnswerGraphicTransparency);
          } else {
            _result = null;
          }
          // An empty table becomes an EmptyResultSetException, which the Single delivers to the
          // subscriber as an error, because a Single cannot emit null.
          if(_result == null) {
            // The message includes the SQL text, here SELECT * FROM StyleQuestion, so the failing
            // query can be identified.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closing the cursor here releases it on both the success path and the exception path,
          // including the empty-table exception just above.
          _cursor.close();
        }
      }

      // Releases the pooled query only when the Callable is garbage collected, since the same
      // Single may be subscribed many times and each subscription reuses _statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
