/*
 * Stores and reads SurveyLanguage rows through Room: each SurveyLanguage object maps to one row of
 * twenty columns, from its numeric ids to the texts for buttons, login and voucher messages.
 * Writes go through adapters and a shared statement that are built once in the constructor and
 * reused. Each write runs inside its own transaction on the shared RoomDatabase, and a failure
 * rolls it back. The one read returns an RxJava Single that runs its query only when subscribed
 * and reads just the first row.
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

import pl.selvario.echeckme.webservice.model.domain.SurveyLanguage;

/**
 * Implements SurveyLanguageDao on top of Room, and every public method here overrides a method of
 * that interface.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SurveyLanguageDao_Impl implements SurveyLanguageDao {
  // Database that every method here opens transactions on and runs queries against; it is the same
  // instance passed to each adapter below.
  private final RoomDatabase __db;

  // Writes one SurveyLanguage per call with INSERT OR REPLACE, so a row that clashes on a unique
  // key is replaced instead of failing the insert.
  private final EntityInsertionAdapter<SurveyLanguage> __insertionAdapterOfSurveyLanguage;

  // Rewrites every column of the row whose id matches the object's id.
  private final EntityDeletionOrUpdateAdapter<SurveyLanguage> __updateAdapterOfSurveyLanguage;

  // Pooled DELETE statement that deleteAll reuses, so the SQL is compiled once and not on each
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the three statement holders against the given database; their SQL is compiled later,
  // when a write first needs it.
  public SurveyLanguageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveyLanguage = new EntityInsertionAdapter<SurveyLanguage>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the placeholder positions that bind uses below, so both must
        // change together when a column is added.
        return "INSERT OR REPLACE INTO `SurveyLanguage` (`id`,`surveyDbId`,`apiId`,`languageId`,`backButtonText`,`nextButtonText`,`endSurveyText`,`backToSurveyText`,`takeSurveyAgainText`,`homeButtonText`,`loginText`,`passwordText`,`registerText`,`signInText`,`validateButtonText`,`redeemButtonText`,`voucherNotFoundText`,`voucherAlreadyRedeemedText`,`voucherExpiredText`,`voucherRedeemedText`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyLanguage value) {
        // Each nullable field binds SQL NULL, not a default value. For example, a SurveyLanguage
        // with a null id binds NULL at position 1.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveyDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getLanguageId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLanguageId());
        }
        // Positions 5 to 20 hold the texts, bound with bindString, in the same order as the column
        // list.
        if (value.getBackButtonText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBackButtonText());
        }
        if (value.getNextButtonText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNextButtonText());
        }
        if (value.getEndSurveyText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndSurveyText());
        }
        if (value.getBackToSurveyText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBackToSurveyText());
        }
        if (value.getTakeSurveyAgainText() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTakeSurveyAgainText());
        }
        if (value.getHomeButtonText() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHomeButtonText());
        }
        if (value.getLoginText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLoginText());
        }
        if (value.getPasswordText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPasswordText());
        }
        if (value.getRegisterText() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRegisterText());
        }
        if (value.getSignInText() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSignInText());
        }
        if (value.getValidateButtonText() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getValidateButtonText());
        }
        if (value.getRedeemButtonText() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRedeemButtonText());
        }
        if (value.getVoucherNotFoundText() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getVoucherNotFoundText());
        }
        if (value.getVoucherAlreadyRedeemedText() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getVoucherAlreadyRedeemedText());
        }
        if (value.getVoucherExpiredText() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getVoucherExpiredText());
        }
        if (value.getVoucherRedeemedText() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getVoucherRedeemedText());
        }
      }
    };
    // Uses the same binding as the insertion adapter, plus one more slot for the WHERE clause.
    this.__updateAdapterOfSurveyLanguage = new EntityDeletionOrUpdateAdapter<SurveyLanguage>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values clash with another row's unique key, SQLite
        // deletes that other row and the update goes ahead.
        return "UPDATE OR REPLACE `SurveyLanguage` SET `id` = ?,`surveyDbId` = ?,`apiId` = ?,`languageId` = ?,`backButtonText` = ?,`nextButtonText` = ?,`endSurveyText` = ?,`backToSurveyText` = ?,`takeSurveyAgainText` = ?,`homeButtonText` = ?,`loginText` = ?,`passwordText` = ?,`registerText` = ?,`signInText` = ?,`validateButtonText` = ?,`redeemButtonText` = ?,`voucherNotFoundText` = ?,`voucherAlreadyRedeemedText` = ?,`voucherExpiredText` = ?,`voucherRedeemedText` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyLanguage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveyDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getLanguageId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLanguageId());
        }
        if (value.getBackButtonText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBackButtonText());
        }
        if (value.getNextButtonText() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNextButtonText());
        }
        if (value.getEndSurveyText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndSurveyText());
        }
        if (value.getBackToSurveyText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBackToSurveyText());
        }
        if (value.getTakeSurveyAgainText() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTakeSurveyAgainText());
        }
        if (value.getHomeButtonText() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHomeButtonText());
        }
        if (value.getLoginText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLoginText());
        }
        if (value.getPasswordText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPasswordText());
        }
        if (value.getRegisterText() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRegisterText());
        }
        if (value.getSignInText() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSignInText());
        }
        if (value.getValidateButtonText() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getValidateButtonText());
        }
        if (value.getRedeemButtonText() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRedeemButtonText());
        }
        if (value.getVoucherNotFoundText() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getVoucherNotFoundText());
        }
        if (value.getVoucherAlreadyRedeemedText() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getVoucherAlreadyRedeemedText());
        }
        if (value.getVoucherExpiredText() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getVoucherExpiredText());
        }
        if (value.getVoucherRedeemedText() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getVoucherRedeemedText());
        }
        // Slot 21 feeds WHERE `id` = ?. An object with id 3 updates the row with id 3. A null id
        // gives `id = NULL`, which SQL never treats as true, so no row changes.
        if (value.getId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getId());
        }
      }
    };
    // Deletes every row of the table with no WHERE clause.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SurveyLanguage";
        return _query;
      }
    };
  }

  // Returns the SQLite row id of the written row, which comes from insertAndReturnId, or -1 if
  // SQLite reports that the insert failed.
  @Override
  public long insert(final SurveyLanguage language) {
    // Throws before any work if the caller is already inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful runs only if this returns normally. If it throws, endTransaction
      // in the finally block rolls the insert back and the exception reaches the caller.
      final long _result = __insertionAdapterOfSurveyLanguage.insertAndReturnId(language);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Changes nothing and raises no error when no row has the object's id; handle's count of changed
  // rows is dropped.
  @Override
  public void update(final SurveyLanguage language) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the object to the UPDATE above and runs it.
      __updateAdapterOfSurveyLanguage.handle(language);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the interface's own default updateData in one transaction, so everything that method
  // writes through this DAO commits or rolls back together.
  @Override
  public void updateData(final SurveyLanguage language) {
    // No assertNotSuspendingTransaction check is made here, unlike the other writes.
    __db.beginTransaction();
    try {
      // Passes this instance in, so the calls the default method makes come back through this
      // class's methods. Those methods open nested transactions inside this outer one.
      SurveyLanguageDao.DefaultImpls.updateData(this, language);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the SurveyLanguage table in a single transaction.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement before the transaction starts, so the finally block always has
    // one to give back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement to the pool after the transaction has ended, even when the delete
      // threw, so that later calls can reuse it.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Each subscription runs the query again, so a subscriber sees the table as it is at that moment
  // and not as it was when the Single was built.
  @Override
  public Single<SurveyLanguage> getSurveyLanguage() {
    final String _sql = "SELECT * FROM SurveyLanguage";
    // Built once, when the method is called, with no bind arguments, and shared by every
    // subscription to the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<SurveyLanguage>() {
      @Override
      public SurveyLanguage call() throws Exception {
        // Runs on whatever thread subscribes. The false argument means no cancellation signal is
        // passed and the cursor is not copied.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looks up column positions by name, so the read does not depend on the table's column
          // order. A missing column throws, and the Single ends with that error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyDbId");
          final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
          final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
          final int _cursorIndexOfBackButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "backButtonText");
          final int _cursorIndexOfNextButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "nextButtonText");
          final int _cursorIndexOfEndSurveyText = CursorUtil.getColumnIndexOrThrow(_cursor, "endSurveyText");
          final int _cursorIndexOfBackToSurveyText = CursorUtil.getColumnIndexOrThrow(_cursor, "backToSurveyText");
          final int _cursorIndexOfTakeSurveyAgainText = CursorUtil.getColumnIndexOrThrow(_cursor, "takeSurveyAgainText");
          final int _cursorIndexOfHomeButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "homeButtonText");
          final int _cursorIndexOfLoginText = CursorUtil.getColumnIndexOrThrow(_cursor, "loginText");
          final int _cursorIndexOfPasswordText = CursorUtil.getColumnIndexOrThrow(_cursor, "passwordText");
          final int _cursorIndexOfRegisterText = CursorUtil.getColumnIndexOrThrow(_cursor, "registerText");
          final int _cursorIndexOfSignInText = CursorUtil.getColumnIndexOrThrow(_cursor, "signInText");
          final int _cursorIndexOfValidateButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "validateButtonText");
          final int _cursorIndexOfRedeemButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "redeemButtonText");
          final int _cursorIndexOfVoucherNotFoundText = CursorUtil.getColumnIndexOrThrow(_cursor, "voucherNotFoundText");
          final int _cursorIndexOfVoucherAlreadyRedeemedText = CursorUtil.getColumnIndexOrThrow(_cursor, "voucherAlreadyRedeemedText");
          final int _cursorIndexOfVoucherExpiredText = CursorUtil.getColumnIndexOrThrow(_cursor, "voucherExpiredText");
          final int _cursorIndexOfVoucherRedeemedText = CursorUtil.getColumnIndexOrThrow(_cursor, "voucherRedeemedText");
          final SurveyLanguage _result;
          // Reads only the first row. If the table holds more than one, the rest are ignored and
          // which row comes first is not fixed, because the query has no ORDER BY.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            // Checks for NULL first because getInt turns NULL into 0, which would be taken for a
            // real id. surveyDbId is read as a Long and the other ids as Integers.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSurveyDbId;
            if (_cursor.isNull(_cursorIndexOfSurveyDbId)) {
              _tmpSurveyDbId = null;
            } else {
              _tmpSurveyDbId = _cursor.getLong(_cursorIndexOfSurveyDbId);
            }
            final Integer _tmpApiId;
            if (_cursor.isNull(_cursorIndexOfApiId)) {
              _tmpApiId = null;
            } else {
              _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
            }
            final Integer _tmpLanguageId;
            if (_cursor.isNull(_cursorIndexOfLanguageId)) {
              _tmpLanguageId = null;
            } else {
              _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
            }
            // Text columns need no NULL check because getString already returns null for SQL NULL.
            final String _tmpBackButtonText;
            _tmpBackButtonText = _cursor.getString(_cursorIndexOfBackButtonText);
            final String _tmpNextButtonText;
            _tmpNextButtonText = _cursor.getString(_cursorIndexOfNextButtonText);
            final String _tmpEndSurveyText;
            _tmpEndSurveyText = _cursor.getString(_cursorIndexOfEndSurveyText);
            final String _tmpBackToSurveyText;
            _tmpBackToSurveyText = _cursor.getString(_cursorIndexOfBackToSurveyText);
            final String _tmpTakeSurveyAgainText;
            _tmpTakeSurveyAgainText = _cursor.getString(_cursorIndexOfTakeSurveyAgainText);
            final String _tmpHomeButtonText;
            _tmpHomeButtonText = _cursor.getString(_cursorIndexOfHomeButtonText);
            final String _tmpLoginText;
            _tmpLoginText = _cursor.getString(_cursorIndexOfLoginText);
            final String _tmpPasswordText;
            _tmpPasswordText = _cursor.getString(_cursorIndexOfPasswordText);
            final String _tmpRegisterText;
            _tmpRegisterText = _cursor.getString(_cursorIndexOfRegisterText);
            final String _tmpSignInText;
            _tmpSignInText = _cursor.getString(_cursorIndexOfSignInText);
            final String _tmpValidateButtonText;
            _tmpValidateButtonText = _cursor.getString(_cursorIndexOfValidateButtonText);
            final String _tmpRedeemButtonText;
            _tmpRedeemButtonText = _cursor.getString(_cursorIndexOfRedeemButtonText);
            final String _tmpVoucherNotFoundText;
            _tmpVoucherNotFoundText = _cursor.getString(_cursorIndexOfVoucherNotFoundText);
            final String _tmpVoucherAlreadyRedeemedText;
            _tmpVoucherAlreadyRedeemedText = _cursor.getString(_cursorIndexOfVoucherAlreadyRedeemedText);
            final String _tmpVoucherExpiredText;
            _tmpVoucherExpiredText = _cursor.getString(_cursorIndexOfVoucherExpiredText);
            final String _tmpVoucherRedeemedText;
            _tmpVoucherRedeemedText = _cursor.getString(_cursorIndexOfVoucherRedeemedText);
            // Arguments follow the column order of the table, so this call must change along with
            // the column list above.
            _result = new SurveyLanguage(_tmpId,_tmpSurveyDbId,_tmpApiId,_tmpLanguageId,_tmpBackButtonText,_tmpNextButtonText,_tmpEndSurveyText,_tmpBackToSurveyText,_tmpTakeSurveyAgainText,_tmpHomeButtonText,_tmpLoginText,_tmpPasswordText,_tmpRegisterText,_tmpSignInText,_tmpValidateButtonText,_tmpRedeemButtonText,_tmpVoucherNotFoundText,_tmpVoucherAlreadyRedeemedText,_tmpVoucherExpiredText,_tmpVoucherRedeemedText);
          } else {
            // Only an empty cursor reaches this branch, so a null result here always means the
            // table had no rows.
            _result = null;
          }
          // An empty table ends the Single with this error instead of a null value. For example,
          // after deleteAll, a subscriber gets EmptyResultSetException through onError.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closes the cursor on every path, including the thrown empty-result error.
          _cursor.close();
        }
      }

      // Releases the shared query only when this Callable is garbage collected, which keeps
      // _statement usable for every later subscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
