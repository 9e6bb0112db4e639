/*
 * Writes and reads SubQuestion rows in the shared RoomDatabase. Single and bulk inserts both use
 * one replace-on-conflict adapter; insert returns the row id. Boolean isRequired is stored as 1, 0
 * or NULL and turned back into a Boolean on read. Each write runs in a transaction that commits
 * only if the statement completes. The read maps the first row into an object built by its
 * no-argument constructor and filled through setters. updateData runs the interface's default list
 * logic inside one outer transaction, so its inner writes commit together.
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

import pl.selvario.echeckme.webservice.model.domain.SubQuestion;

/**
 * Room data access for the SubQuestion table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class SubQuestionDao_Impl implements SubQuestionDao {
  /**
   * All adapters compile against this database, and every method's transaction runs on it.
   */
  private final RoomDatabase __db;

  /**
   * One replace-on-conflict adapter serves both insert and insertAll.
   */
  private final EntityInsertionAdapter<SubQuestion> __insertionAdapterOfSubQuestion;

  /**
   * Shared DELETE used by deleteAll; each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Update adapter keyed on id; used by update.
   */
  private final EntityDeletionOrUpdateAdapter<SubQuestion> __updateAdapterOfSubQuestion;

  public SubQuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubQuestion = new EntityInsertionAdapter<SubQuestion>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE swaps out any row whose key conflicts, so re-sending a sub-question with a
        // known id overwrites it.
        return "INSERT OR REPLACE INTO `SubQuestion` (`id`,`apiId`,`questionDbId`,`orderNo`,`isRequired`,`isCommentQuestionItem`,`questionItemId`,`isCritical`,`factor`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubQuestion value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getApiId());
        }
        if (value.getQuestionDbId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getQuestionDbId());
        }
        if (value.getOrderNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getOrderNo());
        }
        // A Boolean can't be bound directly, so it is mapped first: true becomes 1, false becomes
        // 0, null stays null and is then bound as SQL NULL.
        final Integer _tmp;
        if (value.isRequired() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        // isCommentQuestionItem and isCritical come from Integer getters and are bound as plain
        // numbers, not through the 1/0 mapping used for isRequired.
        if (value.getCommentQuestionItem() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCommentQuestionItem());
        }
        if (value.getQuestionItemId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getQuestionItemId());
        }
        if (value.getCritical() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCritical());
        }
        if (value.getFactor() == null) {
          stmt.bindNull(9);
        } else {
          // factor is bound with bindDouble; the Float getter's value widens to double exactly.
          stmt.bindDouble(9, value.getFactor());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SubQuestion";
        return _query;
      }
    };
    this.__updateAdapterOfSubQuestion = new EntityDeletionOrUpdateAdapter<SubQuestion>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders for nine columns: the last repeats id to pick the row to update.
        return "UPDATE OR ABORT `SubQuestion` SET `id` = ?,`apiId` = ?,`questionDbId` = ?,`orderNo` = ?,`isRequired` = ?,`isCommentQuestionItem` = ?,`questionItemId` = ?,`isCritical` = ?,`factor` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubQuestion value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getApiId());
        }
        if (value.getQuestionDbId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getQuestionDbId());
        }
        if (value.getOrderNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getOrderNo());
        }
        final Integer _tmp;
        if (value.isRequired() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRequired() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getCommentQuestionItem() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCommentQuestionItem());
        }
        if (value.getQuestionItemId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getQuestionItemId());
        }
        if (value.getCritical() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCritical());
        }
        if (value.getFactor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getFactor());
        }
        // A null id here makes WHERE id = NULL, which selects no row, so the update becomes a
        // silent no-op.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
      }
    };
  }

  @Override
  public long insert(final SubQuestion subQuestion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the new row, including when it replaced a conflicting one.
      long _result = __insertionAdapterOfSubQuestion.insertAndReturnId(subQuestion);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<SubQuestion> subQuestion) {
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction: a failure on any element rolls back the ones
    // before it, and an empty list commits without writing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubQuestion.insert(subQuestion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<SubQuestion> getSubQuestion() {
    // No LIMIT is used; the cursor may hold many rows, but only the first is read.
    final String _sql = "SELECT * FROM SubQuestion";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<SubQuestion>() {
      @Override
      public SubQuestion call() throws Exception {
        // The cursor is not copied; it is read in place and closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
          final int _cursorIndexOfQuestionDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionDbId");
          final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
          final int _cursorIndexOfIsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequired");
          final int _cursorIndexOfIsCommentQuestionItem = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentQuestionItem");
          final int _cursorIndexOfQuestionItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionItemId");
          final int _cursorIndexOfIsCritical = CursorUtil.getColumnIndexOrThrow(_cursor, "isCritical");
          final int _cursorIndexOfFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "factor");
          final SubQuestion _result;
          // An empty result skips mapping and leaves _result null, which triggers the exception
          // further down.
          if(_cursor.moveToFirst()) {
            // Unlike the constructor-built entities, this one is created empty and each column is
            // applied through its setter.
            _result = new SubQuestion();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final Integer _tmpApiId;
            if (_cursor.isNull(_cursorIndexOfApiId)) {
              _tmpApiId = null;
            } else {
              _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
            }
            _result.setApiId(_tmpApiId);
            final Long _tmpQuestionDbId;
            if (_cursor.isNull(_cursorIndexOfQuestionDbId)) {
              _tmpQuestionDbId = null;
            } else {
              _tmpQuestionDbId = _cursor.getLong(_cursorIndexOfQuestionDbId);
            }
            _result.setQuestionDbId(_tmpQuestionDbId);
            final Integer _tmpOrderNo;
            if (_cursor.isNull(_cursorIndexOfOrderNo)) {
              _tmpOrderNo = null;
            } else {
              _tmpOrderNo = _cursor.getInt(_cursorIndexOfOrderNo);
            }
            _result.setOrderNo(_tmpOrderNo);
            final Boolean _tmpIsRequired;
            // Reverses the write mapping: NULL gives null, 0 gives false, and any non-zero value
            // gives true, so a stored 5 also reads as true.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsRequired)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsRequired);
            }
            _tmpIsRequired = _tmp == null ? null : _tmp != 0;
            _result.setRequired(_tmpIsRequired);
            final Integer _tmpCommentQuestionItem;
            if (_cursor.isNull(_cursorIndexOfIsCommentQuestionItem)) {
              _tmpCommentQuestionItem = null;
            } else {
              _tmpCommentQuestionItem = _cursor.getInt(_cursorIndexOfIsCommentQuestionItem);
            }
            _result.setCommentQuestionItem(_tmpCommentQuestionItem);
            final Integer _tmpQuestionItemId;
            if (_cursor.isNull(_cursorIndexOfQuestionItemId)) {
              _tmpQuestionItemId = null;
            } else {
              _tmpQuestionItemId = _cursor.getInt(_cursorIndexOfQuestionItemId);
            }
            _result.setQuestionItemId(_tmpQuestionItemId);
            final Integer _tmpCritical;
            if (_cursor.isNull(_cursorIndexOfIsCritical)) {
              _tmpCritical = null;
            } else {
              _tmpCritical = _cursor.getInt(_cursorIndexOfIsCritical);
            }
            _result.setCritical(_tmpCritical);
            // factor is read with getFloat after an isNull check, since getFloat returns 0 for
            // NULL.
            final Float _tmpFactor;
            if (_cursor.isNull(_cursorIndexOfFactor)) {
              _tmpFactor = null;
            } else {
              _tmpFactor = _cursor.getFloat(_cursorIndexOfFactor);
            }
            _result.setFactor(_tmpFactor);
          } else {
            _result = null;
          }
          // No matching row ends the Single with EmptyResultSetException as an error.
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
        // The query is returned to Room's pool only when this callable is finalized, so
        // resubscribing reruns the same statement.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and always released in finally, even when
    // the delete throws.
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
  public void update(final SubQuestion subQuestion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so a missing id commits without any error.
      __updateAdapterOfSubQuestion.handle(subQuestion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final List<SubQuestion> subQuestion) {
    __db.beginTransaction();
    try {
      // The default updateData gets the list inside this transaction, so the DAO writes it makes
      // all commit or all roll back together.
      SubQuestionDao.DefaultImpls.updateData(SubQuestionDao_Impl.this, subQuestion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
