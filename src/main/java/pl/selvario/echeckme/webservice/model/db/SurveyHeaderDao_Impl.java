/*
 * Stores and reads survey headers in the SQLite table SurveyHeader through Room, using one shared
 * RoomDatabase for every statement. Writes run through Room's insertion and update adapters, each
 * of which binds a SurveyHeader's seven fields to statement positions in a fixed column order.
 * Reads either build each row into a new SurveyHeader inside a deferred RxJava Single that runs
 * only on subscription, or, for the name lookup, run at once on the calling thread. Every blocking
 * write runs in its own transaction and commits only when the statement finishes without an
 * exception.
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

import pl.selvario.echeckme.webservice.model.domain.SurveyHeader;

/**
 * Room data access for the SurveyHeader table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class SurveyHeaderDao_Impl implements SurveyHeaderDao {
  /**
   * The database every statement and transaction in this DAO runs against; the adapters and the
   * shared delete statement are built on it as well.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SurveyHeader> __insertionAdapterOfSurveyHeader;

  private final EntityDeletionOrUpdateAdapter<SurveyHeader> __updateAdapterOfSurveyHeader;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SurveyHeaderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert SQL lists seven columns and seven placeholders, and bind must fill positions 1 to
    // 7 in that same order; reordering one side without the other would write values into the
    // wrong columns.
    this.__insertionAdapterOfSurveyHeader = new EntityInsertionAdapter<SurveyHeader>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `SurveyHeader` (`id`,`getTrayDataDbId`,`apiId`,`name`,`checklist`,`surveyStatus`,`inputParametersEnabled`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyHeader value) {
        // Every nullable field binds SQL NULL when absent and its typed value otherwise; id,
        // getTrayDataDbId, apiId, checklist and surveyStatus all bind through bindLong.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getGetTrayDataDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getGetTrayDataDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getChecklist() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getChecklist());
        }
        if (value.getSurveyStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSurveyStatus());
        }
        // The Boolean flag is stored as an integer: true binds 1, false binds 0, and null binds
        // NULL, so the column can hold three states.
        final Integer _tmp;
        if (value.getInputParametersEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.getInputParametersEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
      }
    };
    // The update rewrites all seven columns of the row whose id matches the entity's id, which is
    // bound a second time as the eighth parameter.
    this.__updateAdapterOfSurveyHeader = new EntityDeletionOrUpdateAdapter<SurveyHeader>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SurveyHeader` SET `id` = ?,`getTrayDataDbId` = ?,`apiId` = ?,`name` = ?,`checklist` = ?,`surveyStatus` = ?,`inputParametersEnabled` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyHeader value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getGetTrayDataDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getGetTrayDataDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getChecklist() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getChecklist());
        }
        if (value.getSurveyStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSurveyStatus());
        }
        final Integer _tmp;
        if (value.getInputParametersEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.getInputParametersEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        // A null id binds NULL here, and in SQL `id = NULL` is never true, so updating an entity
        // with no id changes no row and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
      }
    };
    // The delete statement is compiled once and reused by every deleteAll call; it names the table
    // surveyHeader, which SQLite resolves to SurveyHeader because table names are
    // case-insensitive.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM surveyHeader";
        return _query;
      }
    };
  }

  /**
   * Blocking insert that returns the rowid of the new row; it must run off the main thread, since
   * Room rejects main-thread queries unless the database allows them.
   */
  @Override
  public long insert(final SurveyHeader surveyHeader) {
    // Room's guard against making this blocking call while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSurveyHeader.insertAndReturnId(surveyHeader);
      // Reached only when the insert does not throw; an OR ABORT conflict raises an exception that
      // skips this line, so endTransaction rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking update keyed on id; the adapter's count of changed rows is discarded, so updating an
   * entity that has no stored row does nothing and reports nothing.
   */
  @Override
  public void update(final SurveyHeader surveyHeader) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSurveyHeader.handle(surveyHeader);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released in finally after
    // it ends, so it returns for reuse even when the delete throws.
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

  /**
   * Emits the header with the largest apiId; because SQLite sorts NULL below every value, a row
   * whose apiId is NULL comes first in DESC order only when every row's apiId is NULL.
   */
  @Override
  public Single<SurveyHeader> getSurveyHeader() {
    final String _sql = "SELECT * FROM surveyHeader ORDER BY apiId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<SurveyHeader>() {
      @Override
      public SurveyHeader call() throws Exception {
        // The read runs inside a transaction that is committed only after a row has been built,
        // and is rolled back when the result is empty.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGetTrayDataDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "getTrayDataDbId");
            final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist");
            final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStatus");
            final int _cursorIndexOfInputParametersEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "inputParametersEnabled");
            final SurveyHeader _result;
            // With LIMIT 1 there is at most one row, so only the first is read and turned into a
            // SurveyHeader through its setters.
            if(_cursor.moveToFirst()) {
              _result = new SurveyHeader();
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _result.setId(_tmpId);
              final Long _tmpGetTrayDataDbId;
              if (_cursor.isNull(_cursorIndexOfGetTrayDataDbId)) {
                _tmpGetTrayDataDbId = null;
              } else {
                _tmpGetTrayDataDbId = _cursor.getLong(_cursorIndexOfGetTrayDataDbId);
              }
              _result.setGetTrayDataDbId(_tmpGetTrayDataDbId);
              final Integer _tmpApiId;
              if (_cursor.isNull(_cursorIndexOfApiId)) {
                _tmpApiId = null;
              } else {
                _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
              }
              _result.setApiId(_tmpApiId);
              final String _tmpName;
              // name gets no isNull check, because getString already yields null for a NULL
              // column.
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _result.setName(_tmpName);
              final Integer _tmpChecklist;
              if (_cursor.isNull(_cursorIndexOfChecklist)) {
                _tmpChecklist = null;
              } else {
                _tmpChecklist = _cursor.getInt(_cursorIndexOfChecklist);
              }
              _result.setChecklist(_tmpChecklist);
              final Integer _tmpSurveyStatus;
              if (_cursor.isNull(_cursorIndexOfSurveyStatus)) {
                _tmpSurveyStatus = null;
              } else {
                _tmpSurveyStatus = _cursor.getInt(_cursorIndexOfSurveyStatus);
              }
              _result.setSurveyStatus(_tmpSurveyStatus);
              final Boolean _tmpInputParametersEnabled;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfInputParametersEnabled)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfInputParametersEnabled);
              }
              // Reverses the write mapping: 0 reads as false, any other integer (1, or even 2)
              // reads as true, and NULL stays null.
              _tmpInputParametersEnabled = _tmp == null ? null : _tmp != 0;
              _result.setInputParametersEnabled(_tmpInputParametersEnabled);
            } else {
              _result = null;
            }
            // An empty table ends here with EmptyResultSetException, which the Single delivers to
            // its subscriber as an error instead of emitting null.
            if(_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The pooled query is shared by every subscription to this Single, so it goes back to the
      // pool only when the Callable is garbage-collected, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits every header whose checklist column is not NULL, with no transaction and no ORDER BY;
   * when no row matches, it emits an empty list rather than an error.
   */
  @Override
  public Single<List<SurveyHeader>> getSingleSurveysHeaders() {
    final String _sql = "SELECT * FROM surveyHeader WHERE checklist IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SurveyHeader>>() {
      @Override
      public List<SurveyHeader> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGetTrayDataDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "getTrayDataDbId");
          final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStatus");
          final int _cursorIndexOfInputParametersEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "inputParametersEnabled");
          // The list is presized to the cursor's row count, since every row becomes exactly one
          // item.
          final List<SurveyHeader> _result = new ArrayList<SurveyHeader>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SurveyHeader _item;
            _item = new SurveyHeader();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Long _tmpGetTrayDataDbId;
            if (_cursor.isNull(_cursorIndexOfGetTrayDataDbId)) {
              _tmpGetTrayDataDbId = null;
            } else {
              _tmpGetTrayDataDbId = _cursor.getLong(_cursorIndexOfGetTrayDataDbId);
            }
            _item.setGetTrayDataDbId(_tmpGetTrayDataDbId);
            final Integer _tmpApiId;
            if (_cursor.isNull(_cursorIndexOfApiId)) {
              _tmpApiId = null;
            } else {
              _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
            }
            _item.setApiId(_tmpApiId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final Integer _tmpChecklist;
            if (_cursor.isNull(_cursorIndexOfChecklist)) {
              _tmpChecklist = null;
            } else {
              _tmpChecklist = _cursor.getInt(_cursorIndexOfChecklist);
            }
            _item.setChecklist(_tmpChecklist);
            final Integer _tmpSurveyStatus;
            if (_cursor.isNull(_cursorIndexOfSurveyStatus)) {
              _tmpSurveyStatus = null;
            } else {
              _tmpSurveyStatus = _cursor.getInt(_cursorIndexOfSurveyStatus);
            }
            _item.setSurveyStatus(_tmpSurveyStatus);
            final Boolean _tmpInputParametersEnabled;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfInputParametersEnabled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfInputParametersEnabled);
            }
            _tmpInputParametersEnabled = _tmp == null ? null : _tmp != 0;
            _item.setInputParametersEnabled(_tmpInputParametersEnabled);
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

  /**
   * Synchronous lookup of a header's name by its apiId, returning null both when no row matches
   * and when the matching row's name is NULL; if several rows share the apiId, LIMIT 1 keeps
   * whichever SQLite returns first.
   */
  @Override
  public String getSurveyHeaderNameBySurveyId(final long surveyId) {
    final String _sql = "SELECT name FROM surveyHeader WHERE apiId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // surveyId binds as a long against apiId, the same way apiId is written by the insert and
    // update adapters.
    _statement.bindLong(_argIndex, surveyId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Only one column is selected, so the name is read from index 0 with no name lookup.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This query runs immediately rather than in a Single, so it is released as soon as the
      // cursor is closed.
      _statement.release();
    }
  }

  /**
   * Emits every stored header in whatever order SQLite returns them, since there is no ORDER BY,
   * or an empty list for an empty table.
   */
  @Override
  public Single<List<SurveyHeader>> getAllSurveyHeaders() {
    final String _sql = "SELECT * FROM surveyHeader";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SurveyHeader>>() {
      @Override
      public List<SurveyHeader> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGetTrayDataDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "getTrayDataDbId");
          final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "checklist");
          final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyStatus");
          final int _cursorIndexOfInputParametersEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "inputParametersEnabled");
          final List<SurveyHeader> _result = new ArrayList<SurveyHeader>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SurveyHeader _item;
            _item = new SurveyHeader();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Long _tmpGetTrayDataDbId;
            if (_cursor.isNull(_cursorIndexOfGetTrayDataDbId)) {
              _tmpGetTrayDataDbId = null;
            } else {
              _tmpGetTrayDataDbId = _cursor.getLong(_cursorIndexOfGetTrayDataDbId);
            }
            _item.setGetTrayDataDbId(_tmpGetTrayDataDbId);
            final Integer _tmpApiId;
            if (_cursor.isNull(_cursorIndexOfApiId)) {
              _tmpApiId = null;
            } else {
              _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
            }
            _item.setApiId(_tmpApiId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final Integer _tmpChecklist;
            if (_cursor.isNull(_cursorIndexOfChecklist)) {
              _tmpChecklist = null;
            } else {
              _tmpChecklist = _cursor.getInt(_cursorIndexOfChecklist);
            }
            _item.setChecklist(_tmpChecklist);
            final Integer _tmpSurveyStatus;
            if (_cursor.isNull(_cursorIndexOfSurveyStatus)) {
              _tmpSurveyStatus = null;
            } else {
              _tmpSurveyStatus = _cursor.getInt(_cursorIndexOfSurveyStatus);
            }
            _item.setSurveyStatus(_tmpSurveyStatus);
            final Boolean _tmpInputParametersEnabled;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfInputParametersEnabled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfInputParametersEnabled);
            }
            _tmpInputParametersEnabled = _tmp == null ? null : _tmp != 0;
            _item.setInputParametersEnabled(_tmpInputParametersEnabled);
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

  /**
   * Delegates to the interface's default implementation of updateData, passing this instance as
   * the DAO that the implementation acts on.
   */
  @Override
  public void updateData(final SurveyHeader surveyHeader) {
    SurveyHeaderDao.DefaultImpls.updateData(SurveyHeaderDao_Impl.this, surveyHeader);
  }
}
