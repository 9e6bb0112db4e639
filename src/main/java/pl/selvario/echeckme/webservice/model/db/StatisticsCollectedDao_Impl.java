/*
 * Implements the StatisticsCollectedDao contract over a Room database for the StatisticsCollected
 * table. Writes go through an insert-or-replace adapter, an update adapter matched on id, and
 * three reusable delete statements. Each write runs inside a beginTransaction /
 * setTransactionSuccessful / endTransaction sequence on the shared __db, so a statement that
 * throws leaves the table unchanged. Reads build a RoomSQLiteQuery, bind its arguments, and map
 * cursor rows column by column into StatisticsCollected objects; Boolean fields are stored as 1/0
 * and missing values as SQL NULL, and reads reverse that mapping. Count and max queries run at
 * once on the calling thread, while getConfiguration and the two audit-list queries return RxJava
 * Single values that query only when subscribed.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import pl.selvario.echeckme.webservice.model.domain.StatisticsCollected;

/**
 * Keeps one RoomDatabase plus five statement helpers, all built once in the constructor and reused
 * by every call on this instance, so the column lists in their SQL must stay in step with the bind
 * and read code below.
 */
public final class StatisticsCollectedDao_Impl implements StatisticsCollectedDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against; its
   * transaction methods give the commit-or-rollback behaviour of each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes one entity as a new row; because the SQL is INSERT OR REPLACE, a row that clashes with
   * an existing one on a unique key replaces it instead of failing.
   */
  private final EntityInsertionAdapter<StatisticsCollected> __insertionAdapterOfStatisticsCollected;

  /**
   * Rewrites the row whose id equals the entity's id, using UPDATE OR REPLACE so a constraint
   * clash removes the conflicting row rather than aborting.
   */
  private final EntityDeletionOrUpdateAdapter<StatisticsCollected> __updateAdapterOfStatisticsCollected;

  /**
   * Prepared once and handed out through acquire/release, so repeated calls reuse the compiled
   * statement instead of preparing it each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable delete keyed on responseObjectGuid; its single placeholder is rebound on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByResponseObjectGuid;

  /**
   * Reusable delete of old, not partially completed rows; its single placeholder is the cut-off
   * date.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDateAndPartiallyCompleted;

  public StatisticsCollectedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatisticsCollected = new EntityInsertionAdapter<StatisticsCollected>(__db) {
      @Override
      public String createQuery() {
        // The eleven placeholders are numbered in this column order, and bind below must use
        // positions 1 to 11 in exactly the same order or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `StatisticsCollected` (`id`,`guidLocationDbId`,`date`,`surveyId`,`completed`,`partiallyCompleted`,`responseObjectDbId`,`auditStatus`,`responseObjectGuid`,`taskId`,`isAudit`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticsCollected value) {
        // Each nullable field binds as SQL NULL when absent; numeric fields go through bindLong,
        // which widens Integer values to long.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getGuidLocationDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getGuidLocationDbId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getSurveyId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSurveyId());
        }
        // Booleans are stored as integers: true binds 1, false binds 0, and null stays NULL, so
        // the three states remain distinct in the table.
        final Integer _tmp;
        if (value.getCompleted() == null) {
          _tmp = null;
        } else {
          _tmp = value.getCompleted() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        if (value.getPartiallyCompleted() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getPartiallyCompleted() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.getResponseObjectDbId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getResponseObjectDbId());
        }
        if (value.getAuditStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getAuditStatus());
        }
        // Text fields use bindString, so a GUID is stored as written, with no conversion.
        if (value.getResponseObjectGuid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getResponseObjectGuid());
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getTaskId());
        }
        final Integer _tmp_2;
        // Same three-state Boolean mapping as completed; isAudit true is stored as 1 and later
        // matched by queries that pass isAudit = 1.
        if (value.isAudit() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isAudit() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfStatisticsCollected = new EntityDeletionOrUpdateAdapter<StatisticsCollected>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders: positions 1 to 11 set every column, including id to its own value,
        // and position 12 selects the row to change.
        return "UPDATE OR REPLACE `StatisticsCollected` SET `id` = ?,`guidLocationDbId` = ?,`date` = ?,`surveyId` = ?,`completed` = ?,`partiallyCompleted` = ?,`responseObjectDbId` = ?,`auditStatus` = ?,`responseObjectGuid` = ?,`taskId` = ?,`isAudit` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticsCollected value) {
        // Positions 1 to 11 are bound exactly as in the insertion adapter, so a change to the
        // column list must be made in both places.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getGuidLocationDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getGuidLocationDbId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getSurveyId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSurveyId());
        }
        final Integer _tmp;
        if (value.getCompleted() == null) {
          _tmp = null;
        } else {
          _tmp = value.getCompleted() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        if (value.getPartiallyCompleted() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getPartiallyCompleted() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.getResponseObjectDbId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getResponseObjectDbId());
        }
        if (value.getAuditStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getAuditStatus());
        }
        if (value.getResponseObjectGuid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getResponseObjectGuid());
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getTaskId());
        }
        final Integer _tmp_2;
        if (value.isAudit() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isAudit() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        // The id is bound a second time for the WHERE clause; when it is null the condition
        // becomes id = NULL, which is never true in SQL, so the update changes no row.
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
        // Has no WHERE clause, so it empties the whole table.
        final String _query = "DELETE FROM StatisticsCollected";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByResponseObjectGuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A NULL argument makes the condition responseObjectGuid = NULL, which matches nothing, so
        // no rows are deleted in that case.
        final String _query = "DELETE FROM StatisticsCollected WHERE responseObjectGuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDateAndPartiallyCompleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // DATE() reduces both sides to a calendar day, so time parts are ignored and only rows
        // from strictly earlier days go; rows from the same day as the argument stay. Rows whose
        // partiallyCompleted is 1 or NULL are kept, and a date string SQLite cannot parse yields
        // NULL from DATE(), which also keeps the row.
        final String _query = "DELETE FROM StatisticsCollected WHERE DATE(date) < DATE(?) AND partiallyCompleted = 0";
        return _query;
      }
    };
  }

  @Override
  public long insert(final StatisticsCollected entity) {
    // Room guard that fails fast if this blocking call is made while a suspending transaction is
    // in progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row ID of the written row; after a replace this is the ID of the new
      // row, not of the one removed.
      long _result = __insertionAdapterOfStatisticsCollected.insertAndReturnId(entity);
      // Marking success before endTransaction is what commits the insert; if insertAndReturnId
      // throws, this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final StatisticsCollected entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows matched, but the count is discarded, so an entity with no
      // matching id updates nothing and raises no error.
      __updateAdapterOfStatisticsCollected.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final StatisticsCollected entity) {
    // Runs the interface's default updateData body inside one transaction, so every write that
    // body performs through this DAO commits together or rolls back together.
    __db.beginTransaction();
    try {
      // The default body receives this instance, so its calls to insert, update or other methods
      // reuse this class's adapters inside the transaction opened above.
      StatisticsCollectedDao.DefaultImpls.updateData(this, entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction opens and must be returned in the
    // finally block; otherwise later callers could not reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement is not handed to another caller while
      // this transaction is still finishing, and the release happens even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByResponseObjectGuid(final String responseObjectGuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByResponseObjectGuid.acquire();
    // Binding happens outside the transaction because it touches only the acquired statement, not
    // the database.
    int _argIndex = 1;
    if (responseObjectGuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, responseObjectGuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByResponseObjectGuid.release(_stmt);
    }
  }

  @Override
  public void deleteByDateAndPartiallyCompleted(final String date) {
    // Same acquire, bind, transaction and release order as the other deletes, with the cut-off
    // date as the only argument.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDateAndPartiallyCompleted.acquire();
    int _argIndex = 1;
    // A null date binds NULL; DATE(NULL) is NULL, the comparison is never true, and the call
    // deletes nothing.
    if (date == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, date);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDateAndPartiallyCompleted.release(_stmt);
    }
  }

  @Override
  public Single<StatisticsCollected> getConfiguration() {
    // Selects the whole table but keeps only the first row the cursor returns; with no ORDER BY,
    // which stored row comes first is left to SQLite.
    final String _sql = "SELECT * FROM StatisticsCollected";
    // The query is acquired once per call to getConfiguration and lives as long as the returned
    // Single, so each subscription re-runs the same SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createSingle defers the callable until subscription, so the query runs on whatever
    // scheduler the subscriber uses, and a thrown exception is delivered as the Single's error.
    return RxRoom.createSingle(new Callable<StatisticsCollected>() {
      @Override
      public StatisticsCollected call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query rather than per row;
          // getColumnIndexOrThrow throws if the table lacks any of these columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGuidLocationDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "guidLocationDbId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfPartiallyCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "partiallyCompleted");
          final int _cursorIndexOfResponseObjectDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseObjectDbId");
          final int _cursorIndexOfAuditStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "auditStatus");
          final int _cursorIndexOfResponseObjectGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "responseObjectGuid");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfIsAudit = CursorUtil.getColumnIndexOrThrow(_cursor, "isAudit");
          final StatisticsCollected _result;
          // moveToFirst is false on an empty result, which leaves _result null and leads to the
          // exception below.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // The id is read as an int, while other numeric ids are read as long.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpGuidLocationDbId;
            if (_cursor.isNull(_cursorIndexOfGuidLocationDbId)) {
              _tmpGuidLocationDbId = null;
            } else {
              _tmpGuidLocationDbId = _cursor.getLong(_cursorIndexOfGuidLocationDbId);
            }
            final String _tmpDate;
            // No isNull check is needed for text columns because Cursor.getString returns null for
            // a NULL value.
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final Long _tmpSurveyId;
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _tmpSurveyId = null;
            } else {
              _tmpSurveyId = _cursor.getLong(_cursorIndexOfSurveyId);
            }
            final Boolean _tmpCompleted;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCompleted);
            }
            if (_tmp == null) {
              _tmpCompleted = null;
            } else {
              // Any nonzero stored value reads as true; for example a stored 1 or 2 both give true
              // and 0 gives false, while NULL keeps the field null.
              _tmpCompleted = _tmp != 0;
            }
            final Boolean _tmpPartiallyCompleted;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPartiallyCompleted)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfPartiallyCompleted);
            }
            if (_tmp_1 == null) {
              _tmpPartiallyCompleted = null;
            } else {
              _tmpPartiallyCompleted = _tmp_1 != 0;
            }
            final Long _tmpResponseObjectDbId;
            if (_cursor.isNull(_cursorIndexOfResponseObjectDbId)) {
              _tmpResponseObjectDbId = null;
            } else {
              _tmpResponseObjectDbId = _cursor.getLong(_cursorIndexOfResponseObjectDbId);
            }
            final Integer _tmpAuditStatus;
            if (_cursor.isNull(_cursorIndexOfAuditStatus)) {
              _tmpAuditStatus = null;
            } else {
              _tmpAuditStatus = _cursor.getInt(_cursorIndexOfAuditStatus);
            }
            final String _tmpResponseObjectGuid;
            _tmpResponseObjectGuid = _cursor.getString(_cursorIndexOfResponseObjectGuid);
            final Long _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
            }
            final Boolean _tmpIsAudit;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsAudit)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsAudit);
            }
            if (_tmp_2 == null) {
              _tmpIsAudit = null;
            } else {
              _tmpIsAudit = _tmp_2 != 0;
            }
            // Constructor arguments follow the table's column order; reordering the entity's
            // constructor requires reordering this call.
            _result = new StatisticsCollected(_tmpId,_tmpGuidLocationDbId,_tmpDate,_tmpSurveyId,_tmpCompleted,_tmpPartiallyCompleted,_tmpResponseObjectDbId,_tmpAuditStatus,_tmpResponseObjectGuid,_tmpTaskId,_tmpIsAudit);
          } else {
            _result = null;
          }
          // An empty table fails the Single with EmptyResultSetException, with the SQL text in the
          // message, rather than emitting null, which RxJava Single does not allow.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on every run, whether mapping succeeds or throws, but the query
          // object is kept so the Single can be subscribed again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the callable is finalized, tying its lifetime to the
        // garbage collection of the returned Single rather than to any single subscription.
        _statement.release();
      }
    });
  }

  @Override
  public long getLastDbIdNoSingle() {
    // MAX over an empty table yields one row holding NULL, and Cursor.getLong reads that NULL as
    // 0, so an empty table returns 0.
    final String _sql = "SELECT MAX(id) FROM StatisticsCollected";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An aggregate without GROUP BY always yields one row, so the 0 fallback applies only if the
      // cursor comes back with no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // This method runs the query immediately, so both cursor and query are released here rather
      // than in a finalizer.
      _statement.release();
    }
  }

  @Override
  public long countRowsByResponseObjectGuid(final String responseGuid) {
    // COUNT(id) counts only rows with a non-null id; a null responseGuid binds NULL, matches no
    // row and returns 0.
    final String _sql = "SELECT COUNT(id) FROM StatisticsCollected WHERE responseObjectGuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (responseGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, responseGuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<StatisticsCollected>> getAuditInfoList(final long locationId) {
    // Selects rows for one location whose partiallyCompleted flag is stored as 1, i.e. true; rows
    // where it is NULL or 0 are left out.
    final String _sql = "SELECT * FROM StatisticsCollected WHERE guidLocationDbId = ? AND partiallyCompleted = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The location id is bound when the method is called, not when the Single is subscribed, so
    // later subscriptions reuse this value.
    _statement.bindLong(_argIndex, locationId);
    return RxRoom.createSingle(new Callable<List<StatisticsCollected>>() {
      @Override
      public List<StatisticsCollected> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGuidLocationDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "guidLocationDbId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfPartiallyCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "partiallyCompleted");
          final int _cursorIndexOfResponseObjectDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseObjectDbId");
          final int _cursorIndexOfAuditStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "auditStatus");
          final int _cursorIndexOfResponseObjectGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "responseObjectGuid");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfIsAudit = CursorUtil.getColumnIndexOrThrow(_cursor, "isAudit");
          // The list is sized to the cursor's row count so adding each mapped row does not grow
          // the backing array.
          final List<StatisticsCollected> _result = new ArrayList<StatisticsCollected>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty result yields an empty list and,
          // unlike getConfiguration, no error.
          while(_cursor.moveToNext()) {
            final StatisticsCollected _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpGuidLocationDbId;
            if (_cursor.isNull(_cursorIndexOfGuidLocationDbId)) {
              _tmpGuidLocationDbId = null;
            } else {
              _tmpGuidLocationDbId = _cursor.getLong(_cursorIndexOfGuidLocationDbId);
            }
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final Long _tmpSurveyId;
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _tmpSurveyId = null;
            } else {
              _tmpSurveyId = _cursor.getLong(_cursorIndexOfSurveyId);
            }
            final Boolean _tmpCompleted;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCompleted);
            }
            if (_tmp == null) {
              _tmpCompleted = null;
            } else {
              _tmpCompleted = _tmp != 0;
            }
            final Boolean _tmpPartiallyCompleted;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPartiallyCompleted)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfPartiallyCompleted);
            }
            if (_tmp_1 == null) {
              _tmpPartiallyCompleted = null;
            } else {
              _tmpPartiallyCompleted = _tmp_1 != 0;
            }
            final Long _tmpResponseObjectDbId;
            if (_cursor.isNull(_cursorIndexOfResponseObjectDbId)) {
              _tmpResponseObjectDbId = null;
            } else {
              _tmpResponseObjectDbId = _cursor.getLong(_cursorIndexOfResponseObjectDbId);
            }
            final Integer _tmpAuditStatus;
            if (_cursor.isNull(_cursorIndexOfAuditStatus)) {
              _tmpAuditStatus = null;
            } else {
              _tmpAuditStatus = _cursor.getInt(_cursorIndexOfAuditStatus);
            }
            final String _tmpResponseObjectGuid;
            _tmpResponseObjectGuid = _cursor.getString(_cursorIndexOfResponseObjectGuid);
            final Long _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
            }
            final Boolean _tmpIsAudit;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsAudit)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsAudit);
            }
            if (_tmp_2 == null) {
              _tmpIsAudit = null;
            } else {
              _tmpIsAudit = _tmp_2 != 0;
            }
            // Each row becomes a separate StatisticsCollected built with the same field mapping as
            // getConfiguration, so all three readers return equivalent objects for the same stored
            // row.
            _item = new StatisticsCollected(_tmpId,_tmpGuidLocationDbId,_tmpDate,_tmpSurveyId,_tmpCompleted,_tmpPartiallyCompleted,_tmpResponseObjectDbId,_tmpAuditStatus,_tmpResponseObjectGuid,_tmpTaskId,_tmpIsAudit);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released at finalization, as in the other Single-returning queries, so the bound
        // arguments stay usable for every subscription.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<StatisticsCollected>> getAuditInfoListToSent(final long locationId,
      final int auditStatusTmpBeforeSent, final int auditStatusTmpOfSent) {
    // Narrows the getAuditInfoList selection to rows whose auditStatus equals either of two
    // caller-given values; passing the same value twice matches a single status, and rows with
    // NULL auditStatus never match.
    final String _sql = "SELECT * FROM StatisticsCollected WHERE guidLocationDbId = ? AND partiallyCompleted = 1 AND (auditStatus = ? OR auditStatus = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Arguments bind in placeholder order: location id at 1, then the two status values at 2 and
    // 3; swapping the two statuses gives the same result because they are ORed.
    _statement.bindLong(_argIndex, locationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, auditStatusTmpBeforeSent);
    _argIndex = 3;
    _statement.bindLong(_argIndex, auditStatusTmpOfSent);
    return RxRoom.createSingle(new Callable<List<StatisticsCollected>>() {
      @Override
      public List<StatisticsCollected> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGuidLocationDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "guidLocationDbId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfPartiallyCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "partiallyCompleted");
          final int _cursorIndexOfResponseObjectDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseObjectDbId");
          final int _cursorIndexOfAuditStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "auditStatus");
          final int _cursorIndexOfResponseObjectGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "responseObjectGuid");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfIsAudit = CursorUtil.getColumnIndexOrThrow(_cursor, "isAudit");
          // Same sizing and row-by-row mapping as getAuditInfoList; only the WHERE clause and its
          // bound arguments differ.
          final List<StatisticsCollected> _result = new ArrayList<StatisticsCollected>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StatisticsCollected _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpGuidLocationDbId;
            if (_cursor.isNull(_cursorIndexOfGuidLocationDbId)) {
              _tmpGuidLocationDbId = null;
            } else {
              _tmpGuidLocationDbId = _cursor.getLong(_cursorIndexOfGuidLocationDbId);
            }
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            final Long _tmpSurveyId;
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _tmpSurveyId = null;
            } else {
              _tmpSurveyId = _cursor.getLong(_cursorIndexOfSurveyId);
            }
            final Boolean _tmpCompleted;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfCompleted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfCompleted);
            }
            if (_tmp == null) {
              _tmpCompleted = null;
            } else {
              _tmpCompleted = _tmp != 0;
            }
            final Boolean _tmpPartiallyCompleted;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPartiallyCompleted)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfPartiallyCompleted);
            }
            if (_tmp_1 == null) {
              _tmpPartiallyCompleted = null;
            } else {
              _tmpPartiallyCompleted = _tmp_1 != 0;
            }
            final Long _tmpResponseObjectDbId;
            if (_cursor.isNull(_cursorIndexOfResponseObjectDbId)) {
              _tmpResponseObjectDbId = null;
            } else {
              _tmpResponseObjectDbId = _cursor.getLong(_cursorIndexOfResponseObjectDbId);
            }
            final Integer _tmpAuditStatus;
            if (_cursor.isNull(_cursorIndexOfAuditStatus)) {
              _tmpAuditStatus = null;
            } else {
              _tmpAuditStatus = _cursor.getInt(_cursorIndexOfAuditStatus);
            }
            final String _tmpResponseObjectGuid;
            _tmpResponseObjectGuid = _cursor.getString(_cursorIndexOfResponseObjectGuid);
            final Long _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
            }
            final Boolean _tmpIsAudit;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsAudit)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsAudit);
            }
            if (_tmp_2 == null) {
              _tmpIsAudit = null;
            } else {
              _tmpIsAudit = _tmp_2 != 0;
            }
            // Rows keep whatever auditStatus they hold, either of the two requested values, so
            // callers can tell them apart per item.
            _item = new StatisticsCollected(_tmpId,_tmpGuidLocationDbId,_tmpDate,_tmpSurveyId,_tmpCompleted,_tmpPartiallyCompleted,_tmpResponseObjectDbId,_tmpAuditStatus,_tmpResponseObjectGuid,_tmpTaskId,_tmpIsAudit);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getCountOfSurveysToday(final String date, final long guidLocationDb,
      final int completed, final int partiallyCompleted, final int isAudit) {
    // Counts rows for one location on the same calendar day as the date argument, ignoring time
    // parts, with exact matches on the three flag columns. Flags are stored as 0 or 1, so callers
    // should pass 1 for true and 0 for false; any other value, or a stored NULL, matches no row.
    final String _sql = "SELECT COUNT(id) FROM StatisticsCollected WHERE DATE(date) = DATE(?) AND guidLocationDbId = ? AND completed = ? AND partiallyCompleted = ? AND isAudit = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // A null date binds NULL, DATE(NULL) is NULL, the equality is never true and the count is 0.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    // The location id and the three flags are primitives, so they always bind as integers and
    // never as NULL.
    _statement.bindLong(_argIndex, guidLocationDb);
    _argIndex = 3;
    _statement.bindLong(_argIndex, completed);
    _argIndex = 4;
    _statement.bindLong(_argIndex, partiallyCompleted);
    _argIndex = 5;
    _statement.bindLong(_argIndex, isAudit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // COUNT always yields one row, so the result is the count itself and 0 when nothing
        // matches; it is read as int, matching the method's return type.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released right after use because the count is computed synchronously on the
      // calling thread.
      _statement.release();
    }
  }
}
