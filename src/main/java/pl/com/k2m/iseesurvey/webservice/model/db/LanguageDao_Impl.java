/*
 * Stores and reads Language rows in a Room SQLite database, mapping each object's 24 properties
 * one-to-one onto 24 table columns. Two bind routines write objects and two cursor-reading
 * routines build them back. Writes run inside a database transaction that commits only when
 * setTransactionSuccessful is reached before endTransaction. getLanguage returns a lazy RxJava
 * Single holding the first row of the table, and signals an error when the table is empty.
 * getLanguageByApiId queries synchronously by apiId and returns null when nothing matches. Every
 * statement and transaction uses the one RoomDatabase given to the constructor.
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

import pl.selvario.echeckme.webservice.model.domain.Language;

/**
 * Implements LanguageDao against the RoomDatabase handed to the constructor. The three statement
 * helpers are built once there and reused by every call on this instance.
 */
@SuppressWarnings("unchecked")
public final class LanguageDao_Impl implements LanguageDao {
  /**
   * Database that every statement, cursor and transaction in this class runs against; the adapters
   * below also receive it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Holds and binds the INSERT OR REPLACE statement that insert delegates to.
   */
  private final EntityInsertionAdapter<Language> __insertionAdapterOfLanguage;

  /**
   * Holds and binds the UPDATE OR REPLACE statement keyed by id that update delegates to.
   */
  private final EntityDeletionOrUpdateAdapter<Language> __updateAdapterOfLanguage;

  /**
   * One reusable DELETE statement; deleteAll acquires it before use and releases it afterwards so
   * later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the helpers; no statement is executed here, and each helper keeps its SQL text
   * until a method needs it.
   */
  public LanguageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLanguage = new EntityInsertionAdapter<Language>(__db) {
      @Override
      public String createQuery() {
        // The order of the column list fixes the bind positions used below: id is position 1 and
        // signInText is position 24. OR REPLACE means a row that collides on a key constraint is
        // deleted and replaced, instead of the insert failing.
        return "INSERT OR REPLACE INTO `Language` (`id`,`languagesDbId`,`apiId`,`leftToRight`,`language`,`abbreviation`,`endSurveyText`,`backButtonText`,`nextButtonText`,`skipButtonText`,`saveButtonText`,`backToSurveyText`,`cancelButtonText`,`dropDownListText`,`dropDownSearchText`,`surveyCompleteText`,`selectLanguageText`,`takeSurveyAgainText`,`homeButtonText`,`orderNo`,`loginText`,`passwordText`,`registerText`,`signInText`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 24 placeholders from the object's getters in column order, using bindLong for
      // numeric properties and bindString for text.
      @Override
      public void bind(SupportSQLiteStatement stmt, Language value) {
        // A null boxed value would throw when unboxed into bindLong, so each nullable property is
        // checked first and bound as SQL NULL when absent.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getLanguagesDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLanguagesDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        // leftToRight is stored as an integer column, and both readers read it back through
        // getInt.
        if (value.getLeftToRight() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLeftToRight());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLanguage());
        }
        if (value.getAbbreviation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAbbreviation());
        }
        if (value.getEndSurveyText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndSurveyText());
        }
        if (value.getBackButtonText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBackButtonText());
        }
        if (value.getNextButtonText() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNextButtonText());
        }
        if (value.getSkipButtonText() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSkipButtonText());
        }
        if (value.getSaveButtonText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSaveButtonText());
        }
        if (value.getBackToSurveyText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBackToSurveyText());
        }
        if (value.getCancelButtonText() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCancelButtonText());
        }
        if (value.getDropDownListText() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDropDownListText());
        }
        if (value.getDropDownSearchText() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDropDownSearchText());
        }
        if (value.getSurveyCompleteText() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSurveyCompleteText());
        }
        if (value.getSelectLanguageText() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSelectLanguageText());
        }
        if (value.getTakeSurveyAgainText() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTakeSurveyAgainText());
        }
        if (value.getHomeButtonText() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getHomeButtonText());
        }
        // orderNo is the only numeric column after the text block, so it is bound with bindLong at
        // position 20, between homeButtonText at 19 and loginText at 21. Adding a column anywhere
        // in the list shifts every later position.
        if (value.getOrderNo() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getOrderNo());
        }
        if (value.getLoginText() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLoginText());
        }
        if (value.getPasswordText() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPasswordText());
        }
        if (value.getRegisterText() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRegisterText());
        }
        if (value.getSignInText() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSignInText());
        }
      }
    };
    // Update adapter that repeats the 24 insert bindings and adds the id once more for the WHERE
    // clause.
    this.__updateAdapterOfLanguage = new EntityDeletionOrUpdateAdapter<Language>(__db) {
      @Override
      public String createQuery() {
        // SET rewrites every column including id, and WHERE id = ? picks the row. Because NULL
        // never equals anything in SQL, an object with a null id updates no row. OR REPLACE turns
        // a unique-key clash caused by the new values into replacing the clashing row instead of
        // aborting.
        return "UPDATE OR REPLACE `Language` SET `id` = ?,`languagesDbId` = ?,`apiId` = ?,`leftToRight` = ?,`language` = ?,`abbreviation` = ?,`endSurveyText` = ?,`backButtonText` = ?,`nextButtonText` = ?,`skipButtonText` = ?,`saveButtonText` = ?,`backToSurveyText` = ?,`cancelButtonText` = ?,`dropDownListText` = ?,`dropDownSearchText` = ?,`surveyCompleteText` = ?,`selectLanguageText` = ?,`takeSurveyAgainText` = ?,`homeButtonText` = ?,`orderNo` = ?,`loginText` = ?,`passwordText` = ?,`registerText` = ?,`signInText` = ? WHERE `id` = ?";
      }

      // Positions 1 to 24 mirror the insert binding exactly; only position 25 is extra.
      @Override
      public void bind(SupportSQLiteStatement stmt, Language value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getLanguagesDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLanguagesDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getLeftToRight() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLeftToRight());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLanguage());
        }
        if (value.getAbbreviation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAbbreviation());
        }
        if (value.getEndSurveyText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndSurveyText());
        }
        if (value.getBackButtonText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBackButtonText());
        }
        if (value.getNextButtonText() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNextButtonText());
        }
        if (value.getSkipButtonText() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSkipButtonText());
        }
        if (value.getSaveButtonText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSaveButtonText());
        }
        if (value.getBackToSurveyText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBackToSurveyText());
        }
        if (value.getCancelButtonText() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCancelButtonText());
        }
        if (value.getDropDownListText() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDropDownListText());
        }
        if (value.getDropDownSearchText() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDropDownSearchText());
        }
        if (value.getSurveyCompleteText() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSurveyCompleteText());
        }
        if (value.getSelectLanguageText() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSelectLanguageText());
        }
        if (value.getTakeSurveyAgainText() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTakeSurveyAgainText());
        }
        if (value.getHomeButtonText() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getHomeButtonText());
        }
        if (value.getOrderNo() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getOrderNo());
        }
        if (value.getLoginText() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLoginText());
        }
        if (value.getPasswordText() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPasswordText());
        }
        if (value.getRegisterText() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRegisterText());
        }
        if (value.getSignInText() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getSignInText());
        }
        // Position 25 is the WHERE placeholder. It reuses the id from the SET clause, so the
        // matched row is rewritten under an unchanged id.
        if (value.getId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getId());
        }
      }
    };
    // Shared DELETE statement with no placeholders, reused across deleteAll calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, it empties the whole table.
        final String _query = "DELETE FROM Language";
        return _query;
      }
    };
  }

  /**
   * Inserts one row and returns the rowid reported by insertAndReturnId. If the insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the write back.
   */
  @Override
  public long insert(final Language language) {
    // Throws when this blocking call is made from inside a suspending (coroutine-based)
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Opened only after the check, so a rejected call starts no transaction.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfLanguage.insertAndReturnId(language);
      // Marks the transaction for commit. It must come after the last write and before
      // endTransaction; otherwise endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // The finally block closes the transaction on success and on failure alike. Whether it
      // commits or rolls back depends on whether setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row whose id matches the given object.
   */
  @Override
  public void update(final Language language) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, which is dropped here, so an id that matches
      // no row passes silently.
      __updateAdapterOfLanguage.handle(language);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The default body runs between beginTransaction and endTransaction, so any DAO calls it makes
   * on this instance become nested levels of this one transaction. If the body or any nested call
   * ends without success, the whole group rolls back.
   */
  @Override
  public void updateData(final Language language) {
    __db.beginTransaction();
    try {
      // Runs the interface's default implementation inside one transaction.
      LanguageDao.DefaultImpls.updateData(this, language);
      // Reached only if the default body returned normally.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row in one transaction; on an empty table the statement simply affects zero
   * rows.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in the finally block after
    // endTransaction, so the shared statement is given back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of deleted rows, which is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes last so the next deleteAll can reuse this compiled statement.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Builds a Single that runs the query only when subscribed, once per subscription. It emits the
   * first row of the table, and an empty table ends it with EmptyResultSetException instead of an
   * item.
   */
  @Override
  public Single<Language> getLanguage() {
    // There is no WHERE or ORDER BY, so with several rows SQLite decides which row comes first;
    // subscribers receive exactly one Language either way.
    final String _sql = "SELECT * FROM Language";
    // Pooled query with zero arguments. The Callable holds it across every subscription and
    // releases it only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Language>() {
      @Override
      public Language call() throws Exception {
        // Runs the query each time the Callable is invoked; the null argument passes no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is resolved by name once before reading, so the physical column
          // order does not matter. A missing column throws IllegalArgumentException rather than
          // reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLanguagesDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "languagesDbId");
          final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
          final int _cursorIndexOfLeftToRight = CursorUtil.getColumnIndexOrThrow(_cursor, "leftToRight");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbreviation");
          final int _cursorIndexOfEndSurveyText = CursorUtil.getColumnIndexOrThrow(_cursor, "endSurveyText");
          final int _cursorIndexOfBackButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "backButtonText");
          final int _cursorIndexOfNextButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "nextButtonText");
          final int _cursorIndexOfSkipButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "skipButtonText");
          final int _cursorIndexOfSaveButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "saveButtonText");
          final int _cursorIndexOfBackToSurveyText = CursorUtil.getColumnIndexOrThrow(_cursor, "backToSurveyText");
          final int _cursorIndexOfCancelButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelButtonText");
          final int _cursorIndexOfDropDownListText = CursorUtil.getColumnIndexOrThrow(_cursor, "dropDownListText");
          final int _cursorIndexOfDropDownSearchText = CursorUtil.getColumnIndexOrThrow(_cursor, "dropDownSearchText");
          final int _cursorIndexOfSurveyCompleteText = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyCompleteText");
          final int _cursorIndexOfSelectLanguageText = CursorUtil.getColumnIndexOrThrow(_cursor, "selectLanguageText");
          final int _cursorIndexOfTakeSurveyAgainText = CursorUtil.getColumnIndexOrThrow(_cursor, "takeSurveyAgainText");
          final int _cursorIndexOfHomeButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "homeButtonText");
          final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
          final int _cursorIndexOfLoginText = CursorUtil.getColumnIndexOrThrow(_cursor, "loginText");
          final int _cursorIndexOfPasswordText = CursorUtil.getColumnIndexOrThrow(_cursor, "passwordText");
          final int _cursorIndexOfRegisterText = CursorUtil.getColumnIndexOrThrow(_cursor, "registerText");
          final int _cursorIndexOfSignInText = CursorUtil.getColumnIndexOrThrow(_cursor, "signInText");
          final Language _result;
          // moveToFirst returns false for an empty result, which leaves _result null and leads to
          // the exception below. Only the first row is ever read.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            // getInt returns 0 for a NULL column, so numeric columns test isNull first to keep
            // NULL distinct from 0. A stored NULL id yields a null Integer, while a stored 0
            // yields 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpLanguagesDbId;
            if (_cursor.isNull(_cursorIndexOfLanguagesDbId)) {
              _tmpLanguagesDbId = null;
            } else {
              // languagesDbId is read with getLong to match its Long type, while id, apiId,
              // leftToRight and orderNo come back through getInt.
              _tmpLanguagesDbId = _cursor.getLong(_cursorIndexOfLanguagesDbId);
            }
            final Integer _tmpApiId;
            if (_cursor.isNull(_cursorIndexOfApiId)) {
              _tmpApiId = null;
            } else {
              _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
            }
            final Integer _tmpLeftToRight;
            if (_cursor.isNull(_cursorIndexOfLeftToRight)) {
              _tmpLeftToRight = null;
            } else {
              _tmpLeftToRight = _cursor.getInt(_cursorIndexOfLeftToRight);
            }
            final String _tmpLanguage;
            // Text columns need no isNull check, because getString already returns null for a NULL
            // column.
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final String _tmpAbbreviation;
            _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
            final String _tmpEndSurveyText;
            _tmpEndSurveyText = _cursor.getString(_cursorIndexOfEndSurveyText);
            final String _tmpBackButtonText;
            _tmpBackButtonText = _cursor.getString(_cursorIndexOfBackButtonText);
            final String _tmpNextButtonText;
            _tmpNextButtonText = _cursor.getString(_cursorIndexOfNextButtonText);
            final String _tmpSkipButtonText;
            _tmpSkipButtonText = _cursor.getString(_cursorIndexOfSkipButtonText);
            final String _tmpSaveButtonText;
            _tmpSaveButtonText = _cursor.getString(_cursorIndexOfSaveButtonText);
            final String _tmpBackToSurveyText;
            _tmpBackToSurveyText = _cursor.getString(_cursorIndexOfBackToSurveyText);
            final String _tmpCancelButtonText;
            _tmpCancelButtonText = _cursor.getString(_cursorIndexOfCancelButtonText);
            final String _tmpDropDownListText;
            _tmpDropDownListText = _cursor.getString(_cursorIndexOfDropDownListText);
            final String _tmpDropDownSearchText;
            _tmpDropDownSearchText = _cursor.getString(_cursorIndexOfDropDownSearchText);
            final String _tmpSurveyCompleteText;
            _tmpSurveyCompleteText = _cursor.getString(_cursorIndexOfSurveyCompleteText);
            final String _tmpSelectLanguageText;
            _tmpSelectLanguageText = _cursor.getString(_cursorIndexOfSelectLanguageText);
            final String _tmpTakeSurveyAgainText;
            _tmpTakeSurveyAgainText = _cursor.getString(_cursorIndexOfTakeSurveyAgainText);
            final String _tmpHomeButtonText;
            _tmpHomeButtonText = _cursor.getString(_cursorIndexOfHomeButtonText);
            final Integer _tmpOrderNo;
            if (_cursor.isNull(_cursorIndexOfOrderNo)) {
              _tmpOrderNo = null;
            } else {
              _tmpOrderNo = _cursor.getInt(_cursorIndexOfOrderNo);
            }
            final String _tmpLoginText;
            _tmpLoginText = _cursor.getString(_cursorIndexOfLoginText);
            final String _tmpPasswordText;
            _tmpPasswordText = _cursor.getString(_cursorIndexOfPasswordText);
            final String _tmpRegisterText;
            _tmpRegisterText = _cursor.getString(_cursorIndexOfRegisterText);
            final String _tmpSignInText;
            _tmpSignInText = _cursor.getString(_cursorIndexOfSignInText);
            // Constructor arguments follow the same 24-column order as the insert column list, so
            // moving a column means changing both places.
            _result = new Language(_tmpId,_tmpLanguagesDbId,_tmpApiId,_tmpLeftToRight,_tmpLanguage,_tmpAbbreviation,_tmpEndSurveyText,_tmpBackButtonText,_tmpNextButtonText,_tmpSkipButtonText,_tmpSaveButtonText,_tmpBackToSurveyText,_tmpCancelButtonText,_tmpDropDownListText,_tmpDropDownSearchText,_tmpSurveyCompleteText,_tmpSelectLanguageText,_tmpTakeSurveyAgainText,_tmpHomeButtonText,_tmpOrderNo,_tmpLoginText,_tmpPasswordText,_tmpRegisterText,_tmpSignInText);
          } else {
            _result = null;
          }
          // Turns an empty table into an error on the Single; the message carries the SQL text to
          // aid diagnosis.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closes the cursor on every path, including the exception above. The query object
          // itself stays alive for later subscriptions.
          _cursor.close();
        }
      }

      // Returns the pooled query to Room's pool once the Callable is garbage-collected. The Single
      // may be subscribed again at any time, so the query cannot be released after a single run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Synchronous lookup by apiId that runs on the calling thread. It returns the first matching
   * row, or null when none matches, and unlike getLanguage never throws for an empty result.
   */
  @Override
  public Language getLanguageByApiId(final long value) {
    final String _sql = "SELECT * FROM Language WHERE apiId = ?";
    // Pooled query sized for exactly one argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are 1-based, so the single apiId value goes to position 1. For a value of 7,
    // the query behaves as SELECT * FROM Language WHERE apiId = 7.
    _statement.bindLong(_argIndex, value);
    __db.assertNotSuspendingTransaction();
    // Reads outside any transaction, after the same suspending-transaction check as the writers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLanguagesDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "languagesDbId");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
      final int _cursorIndexOfLeftToRight = CursorUtil.getColumnIndexOrThrow(_cursor, "leftToRight");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbreviation");
      final int _cursorIndexOfEndSurveyText = CursorUtil.getColumnIndexOrThrow(_cursor, "endSurveyText");
      final int _cursorIndexOfBackButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "backButtonText");
      final int _cursorIndexOfNextButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "nextButtonText");
      final int _cursorIndexOfSkipButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "skipButtonText");
      final int _cursorIndexOfSaveButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "saveButtonText");
      final int _cursorIndexOfBackToSurveyText = CursorUtil.getColumnIndexOrThrow(_cursor, "backToSurveyText");
      final int _cursorIndexOfCancelButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelButtonText");
      final int _cursorIndexOfDropDownListText = CursorUtil.getColumnIndexOrThrow(_cursor, "dropDownListText");
      final int _cursorIndexOfDropDownSearchText = CursorUtil.getColumnIndexOrThrow(_cursor, "dropDownSearchText");
      final int _cursorIndexOfSurveyCompleteText = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyCompleteText");
      final int _cursorIndexOfSelectLanguageText = CursorUtil.getColumnIndexOrThrow(_cursor, "selectLanguageText");
      final int _cursorIndexOfTakeSurveyAgainText = CursorUtil.getColumnIndexOrThrow(_cursor, "takeSurveyAgainText");
      final int _cursorIndexOfHomeButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "homeButtonText");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfLoginText = CursorUtil.getColumnIndexOrThrow(_cursor, "loginText");
      final int _cursorIndexOfPasswordText = CursorUtil.getColumnIndexOrThrow(_cursor, "passwordText");
      final int _cursorIndexOfRegisterText = CursorUtil.getColumnIndexOrThrow(_cursor, "registerText");
      final int _cursorIndexOfSignInText = CursorUtil.getColumnIndexOrThrow(_cursor, "signInText");
      final Language _result;
      // When several rows share the apiId, only the first row SQLite returns is mapped and the
      // rest are ignored.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        // Same isNull guards as in getLanguage, keeping NULL apart from 0 for the numeric columns.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Long _tmpLanguagesDbId;
        if (_cursor.isNull(_cursorIndexOfLanguagesDbId)) {
          _tmpLanguagesDbId = null;
        } else {
          _tmpLanguagesDbId = _cursor.getLong(_cursorIndexOfLanguagesDbId);
        }
        final Integer _tmpApiId;
        if (_cursor.isNull(_cursorIndexOfApiId)) {
          _tmpApiId = null;
        } else {
          _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
        }
        final Integer _tmpLeftToRight;
        if (_cursor.isNull(_cursorIndexOfLeftToRight)) {
          _tmpLeftToRight = null;
        } else {
          _tmpLeftToRight = _cursor.getInt(_cursorIndexOfLeftToRight);
        }
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final String _tmpAbbreviation;
        _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
        final String _tmpEndSurveyText;
        _tmpEndSurveyText = _cursor.getString(_cursorIndexOfEndSurveyText);
        final String _tmpBackButtonText;
        _tmpBackButtonText = _cursor.getString(_cursorIndexOfBackButtonText);
        final String _tmpNextButtonText;
        _tmpNextButtonText = _cursor.getString(_cursorIndexOfNextButtonText);
        final String _tmpSkipButtonText;
        _tmpSkipButtonText = _cursor.getString(_cursorIndexOfSkipButtonText);
        final String _tmpSaveButtonText;
        _tmpSaveButtonText = _cursor.getString(_cursorIndexOfSaveButtonText);
        final String _tmpBackToSurveyText;
        _tmpBackToSurveyText = _cursor.getString(_cursorIndexOfBackToSurveyText);
        final String _tmpCancelButtonText;
        _tmpCancelButtonText = _cursor.getString(_cursorIndexOfCancelButtonText);
        final String _tmpDropDownListText;
        _tmpDropDownListText = _cursor.getString(_cursorIndexOfDropDownListText);
        final String _tmpDropDownSearchText;
        _tmpDropDownSearchText = _cursor.getString(_cursorIndexOfDropDownSearchText);
        final String _tmpSurveyCompleteText;
        _tmpSurveyCompleteText = _cursor.getString(_cursorIndexOfSurveyCompleteText);
        final String _tmpSelectLanguageText;
        _tmpSelectLanguageText = _cursor.getString(_cursorIndexOfSelectLanguageText);
        final String _tmpTakeSurveyAgainText;
        _tmpTakeSurveyAgainText = _cursor.getString(_cursorIndexOfTakeSurveyAgainText);
        final String _tmpHomeButtonText;
        _tmpHomeButtonText = _cursor.getString(_cursorIndexOfHomeButtonText);
        final Integer _tmpOrderNo;
        if (_cursor.isNull(_cursorIndexOfOrderNo)) {
          _tmpOrderNo = null;
        } else {
          _tmpOrderNo = _cursor.getInt(_cursorIndexOfOrderNo);
        }
        final String _tmpLoginText;
        _tmpLoginText = _cursor.getString(_cursorIndexOfLoginText);
        final String _tmpPasswordText;
        _tmpPasswordText = _cursor.getString(_cursorIndexOfPasswordText);
        final String _tmpRegisterText;
        _tmpRegisterText = _cursor.getString(_cursorIndexOfRegisterText);
        final String _tmpSignInText;
        _tmpSignInText = _cursor.getString(_cursorIndexOfSignInText);
        _result = new Language(_tmpId,_tmpLanguagesDbId,_tmpApiId,_tmpLeftToRight,_tmpLanguage,_tmpAbbreviation,_tmpEndSurveyText,_tmpBackButtonText,_tmpNextButtonText,_tmpSkipButtonText,_tmpSaveButtonText,_tmpBackToSurveyText,_tmpCancelButtonText,_tmpDropDownListText,_tmpDropDownSearchText,_tmpSurveyCompleteText,_tmpSelectLanguageText,_tmpTakeSurveyAgainText,_tmpHomeButtonText,_tmpOrderNo,_tmpLoginText,_tmpPasswordText,_tmpRegisterText,_tmpSignInText);
      } else {
        _result = null;
      }
      // Null here means no row matched, and callers must handle it.
      return _result;
    } finally {
      // Both the cursor and the pooled query are released here, because nothing outlives this
      // call, unlike the Single in getLanguage.
      _cursor.close();
      _statement.release();
    }
  }
}
