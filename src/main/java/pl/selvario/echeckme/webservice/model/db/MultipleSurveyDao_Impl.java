/*
 * Writes and reads MultipleSurvey rows, each tying a survey id to a MultipleSurveys group through
 * multipleSurveysDbId and carrying a position, a size and a button file id. Single and list
 * inserts share one replace-on-conflict adapter, updates abort on a constraint clash, and each
 * write runs in its own transaction. getSurveysIdByMultipleSurveyId joins to MultipleSurveys by
 * apiId and reads lazily through an RxJava Single. updateData runs the interface's default body
 * inside one transaction so its writes land together.
 */
package pl.selvario.echeckme.webservice.model.db;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import pl.selvario.echeckme.webservice.model.domain.MultipleSurvey;

/**
 * Room data access for the MultipleSurvey table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class MultipleSurveyDao_Impl implements MultipleSurveyDao {
  private final RoomDatabase __db;

  /**
   * Compiled delete-all statement, acquired and released around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Used by both insert and insertAll; OR REPLACE deletes a row whose key already exists and
   * writes the new one, so reinserting an id overwrites instead of failing.
   */
  private final EntityInsertionAdapter<MultipleSurvey> __insertionAdapterOfMultipleSurvey;

  /**
   * UPDATE OR ABORT: a constraint clash throws SQLiteConstraintException and the statement's
   * change is undone.
   */
  private final EntityDeletionOrUpdateAdapter<MultipleSurvey> __updateAdapterOfMultipleSurvey;

  public MultipleSurveyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MultipleSurvey";
        return _query;
      }
    };
    this.__insertionAdapterOfMultipleSurvey = new EntityInsertionAdapter<MultipleSurvey>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MultipleSurvey` (`id`,`multipleSurveysDbId`,`surveyId`,`x`,`y`,`width`,`height`,`buttonFileId`,`isBackOnFirstPageEnabled`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MultipleSurvey value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getMultipleSurveysDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getMultipleSurveysDbId());
        }
        if (value.getSurveyId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSurveyId());
        }
        if (value.getX() == null) {
          stmt.bindNull(4);
        } else {
          // x, y, width and height are stored as REAL through bindDouble, each unboxed only after
          // its null check.
          stmt.bindDouble(4, value.getX());
        }
        if (value.getY() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getY());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getHeight());
        }
        // getFileId fills the buttonFileId column; the names differ, and only position 8 ties them
        // together.
        if (value.getFileId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getFileId());
        }
        if (value.isBackOnFirstPageEnabled() == null) {
          stmt.bindNull(9);
        } else {
          // Bound with bindLong, so this flag is stored as an integer value.
          stmt.bindLong(9, value.isBackOnFirstPageEnabled());
        }
      }
    };
    this.__updateAdapterOfMultipleSurvey = new EntityDeletionOrUpdateAdapter<MultipleSurvey>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MultipleSurvey` SET `id` = ?,`multipleSurveysDbId` = ?,`surveyId` = ?,`x` = ?,`y` = ?,`width` = ?,`height` = ?,`buttonFileId` = ?,`isBackOnFirstPageEnabled` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MultipleSurvey value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getMultipleSurveysDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getMultipleSurveysDbId());
        }
        if (value.getSurveyId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSurveyId());
        }
        if (value.getX() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getX());
        }
        if (value.getY() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getY());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getHeight());
        }
        if (value.getFileId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getFileId());
        }
        if (value.isBackOnFirstPageEnabled() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.isBackOnFirstPageEnabled());
        }
        // Position 10 is the WHERE id = ? key; a null id binds NULL, which no row equals, so
        // nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Freed in finally, after the transaction ends, even when the delete throws.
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
  public void insertAll(final List<MultipleSurvey> multipleSurvey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list: a failing row rolls back the others, and an empty list
      // writes nothing.
      __insertionAdapterOfMultipleSurvey.insert(multipleSurvey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final MultipleSurvey multipleSurvey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under OR REPLACE the returned id is that of the row now holding the data, whether it is
      // new or replaced an old one.
      long _result = __insertionAdapterOfMultipleSurvey.insertAndReturnId(multipleSurvey);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<Integer>> getSurveysIdByMultipleSurveyId(final int multipleSurveysId) {
    // The argument is compared with MultipleSurveys.apiId, not its id; each MultipleSurvey row
    // reaches its group through multipleSurveysDbId.
    final String _sql = "SELECT MultipleSurvey.surveyId FROM MultipleSurvey INNER JOIN MultipleSurveys ON MultipleSurvey.multipleSurveysDbId = MultipleSurveys.id WHERE MultipleSurveys.apiId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, multipleSurveysId);
    // The query runs on each subscription rather than here; the bound statement is reused by every
    // subscription and released only in finalize.
    return RxRoom.createSingle(new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the row count up front. No match yields an empty list as a normal success;
          // example: apiId 7 whose rows hold surveyId 3 and 9 emits [3, 9], in the order SQLite
          // returns them.
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            // A NULL surveyId is added as a null element, not dropped, so the list length equals
            // the number of joined rows.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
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
  public void update(final MultipleSurvey multipleSurvey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so updating an id with no row is not
      // reported.
      __updateAdapterOfMultipleSurvey.handle(multipleSurvey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final List<MultipleSurvey> multipleSurvey) {
    // Whatever the interface's default updateData does runs inside this transaction; if it throws,
    // setTransactionSuccessful is skipped and all it wrote rolls back.
    __db.beginTransaction();
    try {
      MultipleSurveyDao.DefaultImpls.updateData(MultipleSurveyDao_Impl.this, multipleSurvey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
