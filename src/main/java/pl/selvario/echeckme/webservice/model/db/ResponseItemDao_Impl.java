/*
 * Stores ResponseItem rows in a Room database and reads one back as an RxJava Single. The
 * constructor builds three reusable statement helpers over the shared RoomDatabase: an
 * insert-or-replace adapter, an update adapter keyed on id, and a shared DELETE for the whole
 * table. Each write method opens its own transaction, runs one helper, marks the transaction
 * successful and ends it in finally. If an exception escapes before the success mark, the write is
 * rolled back. Both adapters bind the seventeen columns in one fixed order, and that order must
 * match the column list in their SQL text.
 */
package pl.selvario.echeckme.webservice.model.db;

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

import pl.selvario.echeckme.webservice.model.domain.ResponseItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResponseItemDao_Impl implements ResponseItemDao {
  // Database handle shared by every adapter and query below; all transactions begin and end on it.
  private final RoomDatabase __db;

  // Binds a ResponseItem into the INSERT OR REPLACE statement; the compiled statement is reused
  // across calls.
  private final EntityInsertionAdapter<ResponseItem> __insertionAdapterOfResponseItem;

  // Binds a ResponseItem into the UPDATE statement, with the id bound twice: once as a column
  // value and once for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<ResponseItem> __updateAdapterOfResponseItem;

  // Cached "DELETE FROM ResponseItem" statement; every acquire of it must be paired with a
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the helpers; none of them touches the database until a DAO method runs.
  public ResponseItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, inserting a row whose primary key already exists deletes the old row and
    // writes the new one instead of failing.
    this.__insertionAdapterOfResponseItem = new EntityInsertionAdapter<ResponseItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ResponseItem` (`id`,`responseObjectDbId`,`isSkipped`,`subQuestionId`,`subQuestionText`,`closedAnswerId`,`validationItemId`,`surveyQuestionId`,`openQuestionAnswer`,`questionToAnswerTime`,`startPromptResponse`,`itemType`,`itemDate`,`questionType`,`responseTaskGUID`,`voucherId`,`validateValue`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResponseItem value) {
        // Nullable boxed fields are bound as SQL NULL, because passing a null Integer or Long to
        // bindLong would throw on unboxing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getResponseObjectDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getResponseObjectDbId());
        }
        // isSkipped is stored as an integer: true becomes 1, false becomes 0 and null stays NULL,
        // so all three states survive a round trip.
        final Integer _tmp;
        if (value.isSkipped() == null) {
          _tmp = null;
        } else {
          _tmp = value.isSkipped() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getSubQuestionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSubQuestionId());
        }
        // Text columns use bindString; changing a getter's type here also means changing the bind
        // call and the matching read in getResponseItem.
        if (value.getSubQuestionText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubQuestionText());
        }
        if (value.getClosedAnswerId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getClosedAnswerId());
        }
        if (value.getValidationItemId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getValidationItemId());
        }
        if (value.getSurveyQuestionId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSurveyQuestionId());
        }
        if (value.getOpenQuestionAnswer() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOpenQuestionAnswer());
        }
        if (value.getQuestionToAnswerTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getQuestionToAnswerTime());
        }
        if (value.getStartPromptResponse() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getStartPromptResponse());
        }
        if (value.getItemType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getItemType());
        }
        if (value.getItemDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getItemDate());
        }
        if (value.getQuestionType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getQuestionType());
        }
        if (value.getResponseTaskGUID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getResponseTaskGUID());
        }
        if (value.getVoucherId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getVoucherId());
        }
        if (value.getValidateValue() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getValidateValue());
        }
      }
    };
    // OR REPLACE here means that if the new values collide with a uniqueness constraint on another
    // row, that row is deleted rather than the update failing.
    this.__updateAdapterOfResponseItem = new EntityDeletionOrUpdateAdapter<ResponseItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `ResponseItem` SET `id` = ?,`responseObjectDbId` = ?,`isSkipped` = ?,`subQuestionId` = ?,`subQuestionText` = ?,`closedAnswerId` = ?,`validationItemId` = ?,`surveyQuestionId` = ?,`openQuestionAnswer` = ?,`questionToAnswerTime` = ?,`startPromptResponse` = ?,`itemType` = ?,`itemDate` = ?,`questionType` = ?,`responseTaskGUID` = ?,`voucherId` = ?,`validateValue` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResponseItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getResponseObjectDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getResponseObjectDbId());
        }
        final Integer _tmp;
        if (value.isSkipped() == null) {
          _tmp = null;
        } else {
          _tmp = value.isSkipped() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getSubQuestionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSubQuestionId());
        }
        if (value.getSubQuestionText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubQuestionText());
        }
        if (value.getClosedAnswerId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getClosedAnswerId());
        }
        if (value.getValidationItemId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getValidationItemId());
        }
        if (value.getSurveyQuestionId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSurveyQuestionId());
        }
        if (value.getOpenQuestionAnswer() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOpenQuestionAnswer());
        }
        if (value.getQuestionToAnswerTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getQuestionToAnswerTime());
        }
        if (value.getStartPromptResponse() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getStartPromptResponse());
        }
        if (value.getItemType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getItemType());
        }
        if (value.getItemDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getItemDate());
        }
        if (value.getQuestionType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getQuestionType());
        }
        if (value.getResponseTaskGUID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getResponseTaskGUID());
        }
        if (value.getVoucherId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getVoucherId());
        }
        if (value.getValidateValue() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getValidateValue());
        }
        // Parameter 18 feeds WHERE `id` = ?; if getId() is null, the comparison with NULL is never
        // true, so no row is updated.
        if (value.getId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getId());
        }
      }
    };
    // The shared statement is compiled once and handed out by acquire; while it is in use, a
    // second caller gets a fresh statement instead.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ResponseItem";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ResponseItem model) {
    // Room check that throws if this blocking write is made while a suspending transaction is
    // active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row ID of the written row; with OR REPLACE, that is the new row's ID
      // after any old row with the same key was removed.
      final long _result = __insertionAdapterOfResponseItem.insertAndReturnId(model);
      // setTransactionSuccessful must come before endTransaction; without it, endTransaction rolls
      // the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ResponseItem model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of changed rows, which this method discards, so callers cannot
      // tell whether any row matched the id.
      __updateAdapterOfResponseItem.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default updateData body inside one transaction, so all statements it
  // issues commit together or roll back together if it throws; its long result is passed through
  // unchanged.
  @Override
  public long updateData(final ResponseItem model) {
    __db.beginTransaction();
    try {
      long _result = ResponseItemDao.DefaultImpls.updateData(ResponseItemDao_Impl.this, model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it ends, in finally, so
    // it returns to the cache even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; on an empty table it succeeds and changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns a Single whose query runs only on subscription, because RxRoom.createSingle invokes
  // the Callable at that point.
  @Override
  public Single<ResponseItem> getResponseItem() {
    // There is no WHERE or ORDER BY, so with several rows the one mapped is whichever SQLite
    // yields first, and the rest are ignored.
    final String _sql = "SELECT * FROM ResponseItem";
    // Takes no bind arguments; the pooled query is released in finalize below rather than after
    // the call, so it stays usable if the Single is subscribed more than once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<ResponseItem>() {
      @Override
      public ResponseItem call() throws Exception {
        // Runs the query without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is looked up by name once, before the row is read; a missing column throws
          // IllegalArgumentException here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfResponseObjectDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseObjectDbId");
          final int _cursorIndexOfIsSkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "isSkipped");
          final int _cursorIndexOfSubQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subQuestionId");
          final int _cursorIndexOfSubQuestionText = CursorUtil.getColumnIndexOrThrow(_cursor, "subQuestionText");
          final int _cursorIndexOfClosedAnswerId = CursorUtil.getColumnIndexOrThrow(_cursor, "closedAnswerId");
          final int _cursorIndexOfValidationItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "validationItemId");
          final int _cursorIndexOfSurveyQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyQuestionId");
          final int _cursorIndexOfOpenQuestionAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "openQuestionAnswer");
          final int _cursorIndexOfQuestionToAnswerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "questionToAnswerTime");
          final int _cursorIndexOfStartPromptResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "startPromptResponse");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfItemDate = CursorUtil.getColumnIndexOrThrow(_cursor, "itemDate");
          final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "questionType");
          final int _cursorIndexOfResponseTaskGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTaskGUID");
          final int _cursorIndexOfVoucherId = CursorUtil.getColumnIndexOrThrow(_cursor, "voucherId");
          final int _cursorIndexOfValidateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "validateValue");
          final ResponseItem _result;
          // moveToFirst returns false on an empty table, which leaves _result null.
          if (_cursor.moveToFirst()) {
            _result = new ResponseItem();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final Long _tmpResponseObjectDbId;
            if (_cursor.isNull(_cursorIndexOfResponseObjectDbId)) {
              _tmpResponseObjectDbId = null;
            } else {
              _tmpResponseObjectDbId = _cursor.getLong(_cursorIndexOfResponseObjectDbId);
            }
            _result.setResponseObjectDbId(_tmpResponseObjectDbId);
            final Boolean _tmpIsSkipped;
            final Integer _tmp;
            // isSkipped is decoded in two steps: NULL gives null, 0 gives false and any other
            // integer gives true; for example, a stored 2 reads as true.
            if (_cursor.isNull(_cursorIndexOfIsSkipped)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsSkipped);
            }
            if (_tmp == null) {
              _tmpIsSkipped = null;
            } else {
              _tmpIsSkipped = _tmp != 0;
            }
            _result.setSkipped(_tmpIsSkipped);
            final Integer _tmpSubQuestionId;
            if (_cursor.isNull(_cursorIndexOfSubQuestionId)) {
              _tmpSubQuestionId = null;
            } else {
              _tmpSubQuestionId = _cursor.getInt(_cursorIndexOfSubQuestionId);
            }
            _result.setSubQuestionId(_tmpSubQuestionId);
            final String _tmpSubQuestionText;
            // getString returns null for a NULL column, so the string fields need no isNull check.
            _tmpSubQuestionText = _cursor.getString(_cursorIndexOfSubQuestionText);
            _result.setSubQuestionText(_tmpSubQuestionText);
            final Integer _tmpClosedAnswerId;
            if (_cursor.isNull(_cursorIndexOfClosedAnswerId)) {
              _tmpClosedAnswerId = null;
            } else {
              _tmpClosedAnswerId = _cursor.getInt(_cursorIndexOfClosedAnswerId);
            }
            _result.setClosedAnswerId(_tmpClosedAnswerId);
            final Integer _tmpValidationItemId;
            if (_cursor.isNull(_cursorIndexOfValidationItemId)) {
              _tmpValidationItemId = null;
            } else {
              _tmpValidationItemId = _cursor.getInt(_cursorIndexOfValidationItemId);
            }
            _result.setValidationItemId(_tmpValidationItemId);
            final Integer _tmpSurveyQuestionId;
            if (_cursor.isNull(_cursorIndexOfSurveyQuestionId)) {
              _tmpSurveyQuestionId = null;
            } else {
              _tmpSurveyQuestionId = _cursor.getInt(_cursorIndexOfSurveyQuestionId);
            }
            _result.setSurveyQuestionId(_tmpSurveyQuestionId);
            final String _tmpOpenQuestionAnswer;
            _tmpOpenQuestionAnswer = _cursor.getString(_cursorIndexOfOpenQuestionAnswer);
            _result.setOpenQuestionAnswer(_tmpOpenQuestionAnswer);
            final Integer _tmpQuestionToAnswerTime;
            if (_cursor.isNull(_cursorIndexOfQuestionToAnswerTime)) {
              _tmpQuestionToAnswerTime = null;
            } else {
              _tmpQuestionToAnswerTime = _cursor.getInt(_cursorIndexOfQuestionToAnswerTime);
            }
            _result.setQuestionToAnswerTime(_tmpQuestionToAnswerTime);
            final Integer _tmpStartPromptResponse;
            if (_cursor.isNull(_cursorIndexOfStartPromptResponse)) {
              _tmpStartPromptResponse = null;
            } else {
              _tmpStartPromptResponse = _cursor.getInt(_cursorIndexOfStartPromptResponse);
            }
            _result.setStartPromptResponse(_tmpStartPromptResponse);
            final Integer _tmpItemType;
            if (_cursor.isNull(_cursorIndexOfItemType)) {
              _tmpItemType = null;
            } else {
              _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
            }
            _result.setItemType(_tmpItemType);
            final String _tmpItemDate;
            _tmpItemDate = _cursor.getString(_cursorIndexOfItemDate);
            _result.setItemDate(_tmpItemDate);
            final Integer _tmpQuestionType;
            if (_cursor.isNull(_cursorIndexOfQuestionType)) {
              _tmpQuestionType = null;
            } else {
              _tmpQuestionType = _cursor.getInt(_cursorIndexOfQuestionType);
            }
            _result.setQuestionType(_tmpQuestionType);
            final String _tmpResponseTaskGUID;
            _tmpResponseTaskGUID = _cursor.getString(_cursorIndexOfResponseTaskGUID);
            _result.setResponseTaskGUID(_tmpResponseTaskGUID);
            final Long _tmpVoucherId;
            if (_cursor.isNull(_cursorIndexOfVoucherId)) {
              _tmpVoucherId = null;
            } else {
              _tmpVoucherId = _cursor.getLong(_cursorIndexOfVoucherId);
            }
            _result.setVoucherId(_tmpVoucherId);
            final String _tmpValidateValue;
            _tmpValidateValue = _cursor.getString(_cursorIndexOfValidateValue);
            _result.setValidateValue(_tmpValidateValue);
          } else {
            _result = null;
          }
          // An empty table ends in EmptyResultSetException, which the Single delivers to
          // subscribers as an error instead of emitting null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on both the success path and the exception path.
          _cursor.close();
        }
      }

      // Returns the pooled query to RoomSQLiteQuery's pool when the Callable is finalized by the
      // garbage collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
