/*
 * Writes MultipleSurveyAction rows to the MultipleSurveyActions table through the Room database
 * passed to the constructor, and offers no read methods. The constructor builds two insert
 * adapters, an update adapter and a pooled DELETE statement. Each public method wraps one of them
 * in begin, mark-successful and end-in-finally, so a thrown exception rolls back that call's work.
 * insert, insertAll, update and deleteAll first assert that no suspending transaction is active,
 * while updateData only opens a transaction around the interface's default body. All thirteen
 * columns are bound in the same order in every adapter.
 */
package pl.com.k2m.iseesurvey.webservice.model.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import pl.selvario.echeckme.webservice.model.domain.MultipleSurveyAction;

/**
 * Room DAO for the MultipleSurveyActions table. Each write runs in its own transaction on __db.
 * insert() replaces on conflict and returns the row id, and insertAll() also replaces on conflict
 * for each row in the list.
 */
@SuppressWarnings("unchecked")
public final class MultipleSurveyActionsDao_Impl implements MultipleSurveyActionsDao {
  /**
   * Every adapter and statement below is tied to this database and its transactions.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insert(), which needs the new row id.
   */
  private final EntityInsertionAdapter<MultipleSurveyAction> __insertionAdapterOfMultipleSurveyAction;

  /**
   * Used only by insertAll(); its SQL is the same as the adapter above.
   */
  private final EntityInsertionAdapter<MultipleSurveyAction> __insertionAdapterOfMultipleSurveyAction_1;

  /**
   * Used only by update(); it matches the target row by id.
   */
  private final EntityDeletionOrUpdateAdapter<MultipleSurveyAction> __updateAdapterOfMultipleSurveyAction;

  /**
   * Pooled DELETE statement; deleteAll() acquires it and must release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MultipleSurveyActionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMultipleSurveyAction = new EntityInsertionAdapter<MultipleSurveyAction>(__db) {
      @Override
      public String createQuery() {
        // On a conflicting id the old row is deleted and this one inserted, so inserting again
        // acts as an overwrite.
        return "INSERT OR REPLACE INTO `MultipleSurveyActions` (`id`,`multipleSurveysDbId`,`type`,`sectionBarcodeOrder`,`sectionSurveysOrder`,`sectionTasksOrder`,`sectionTaskQueueOrder`,`x`,`y`,`width`,`height`,`fileId`,`isBackOnFirstPageEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MultipleSurveyAction value) {
        // Each null field binds SQL NULL, so absent values stay NULL in the table; parameter
        // numbers 1 to 13 follow the column list in createQuery.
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
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getType());
        }
        if (value.getSectionBarcodeOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSectionBarcodeOrder());
        }
        if (value.getSectionSurveysOrder() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSectionSurveysOrder());
        }
        if (value.getSectionTasksOrder() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSectionTasksOrder());
        }
        if (value.getSectionTaskQueueOrder() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSectionTaskQueueOrder());
        }
        // x, y, width and height are bound as doubles and stored as REAL; the other fields bind as
        // integers.
        if (value.getX() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getX());
        }
        if (value.getY() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getY());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getHeight());
        }
        if (value.getFileId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getFileId());
        }
        // The flag is bound through bindLong, so it is stored as a number, not as text.
        if (value.getBackOnFirstPageEnabled() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getBackOnFirstPageEnabled());
        }
      }
    };
    this.__insertionAdapterOfMultipleSurveyAction_1 = new EntityInsertionAdapter<MultipleSurveyAction>(__db) {
      @Override
      public String createQuery() {
        // Used by insertAll(): a conflicting row replaces the existing row with the same id.
        return "INSERT OR REPLACE INTO `MultipleSurveyActions` (`id`,`multipleSurveysDbId`,`type`,`sectionBarcodeOrder`,`sectionSurveysOrder`,`sectionTasksOrder`,`sectionTaskQueueOrder`,`x`,`y`,`width`,`height`,`fileId`,`isBackOnFirstPageEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MultipleSurveyAction value) {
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
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getType());
        }
        if (value.getSectionBarcodeOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSectionBarcodeOrder());
        }
        if (value.getSectionSurveysOrder() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSectionSurveysOrder());
        }
        if (value.getSectionTasksOrder() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSectionTasksOrder());
        }
        if (value.getSectionTaskQueueOrder() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSectionTaskQueueOrder());
        }
        if (value.getX() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getX());
        }
        if (value.getY() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getY());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getHeight());
        }
        if (value.getFileId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getFileId());
        }
        if (value.getBackOnFirstPageEnabled() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getBackOnFirstPageEnabled());
        }
      }
    };
    this.__updateAdapterOfMultipleSurveyAction = new EntityDeletionOrUpdateAdapter<MultipleSurveyAction>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets the update delete another row that would break a unique constraint,
        // rather than fail.
        return "UPDATE OR REPLACE `MultipleSurveyActions` SET `id` = ?,`multipleSurveysDbId` = ?,`type` = ?,`sectionBarcodeOrder` = ?,`sectionSurveysOrder` = ?,`sectionTasksOrder` = ?,`sectionTaskQueueOrder` = ?,`x` = ?,`y` = ?,`width` = ?,`height` = ?,`fileId` = ?,`isBackOnFirstPageEnabled` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MultipleSurveyAction value) {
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
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getType());
        }
        if (value.getSectionBarcodeOrder() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSectionBarcodeOrder());
        }
        if (value.getSectionSurveysOrder() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSectionSurveysOrder());
        }
        if (value.getSectionTasksOrder() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSectionTasksOrder());
        }
        if (value.getSectionTaskQueueOrder() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSectionTaskQueueOrder());
        }
        if (value.getX() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getX());
        }
        if (value.getY() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getY());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getHeight());
        }
        if (value.getFileId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getFileId());
        }
        if (value.getBackOnFirstPageEnabled() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getBackOnFirstPageEnabled());
        }
        // Parameter 14 fills the WHERE clause from the same id as parameter 1, so for id 5 the
        // statement rewrites row 5 and keeps id 5. A null id matches no row and updates nothing.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MultipleSurveyActions";
        return _query;
      }
    };
  }

  @Override
  public long insert(final MultipleSurveyAction action) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row. With REPLACE, a conflicting row is deleted
      // first, so the id refers to the new row.
      long _result = __insertionAdapterOfMultipleSurveyAction.insertAndReturnId(action);
      // Must come after the insert: if the insert throws, this line is skipped and endTransaction
      // rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<MultipleSurveyAction> actions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every list element is inserted inside this one transaction, so a failure on any element
      // rolls back the earlier ones too.
      __insertionAdapterOfMultipleSurveyAction_1.insert(actions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MultipleSurveyAction action) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count from handle() is ignored, so an unknown id causes no error.
      __updateAdapterOfMultipleSurveyAction.handle(action);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final List<MultipleSurveyAction> actions) {
    __db.beginTransaction();
    try {
      // Runs the interface's default body with this DAO inside the outer transaction. Any writes
      // it makes through this object nest in it and commit or roll back with it.
      MultipleSurveyActionsDao.DefaultImpls.updateData(this, actions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released after endTransaction in finally, so the pooled
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in one statement; on an empty table it changes nothing and does not
      // fail.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
