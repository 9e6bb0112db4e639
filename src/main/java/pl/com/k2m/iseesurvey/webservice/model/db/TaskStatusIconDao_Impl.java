/*
 * Writes TaskStatusIcon rows (an id, a surveyActionsDbId link, a status and an icon URL) through
 * Room, with no read method. Single and bulk inserts share one insert-or-replace statement; update
 * matches by id, and delete-all empties the table. Each write runs in its own transaction that
 * commits only if the statement returns normally. updateData takes a whole list and runs the
 * interface's default body inside one enclosing transaction.
 */
package pl.com.k2m.iseesurvey.webservice.model.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import pl.selvario.echeckme.webservice.model.domain.TaskStatusIcon;

/**
 * Room data access for the TaskStatusIcon table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class TaskStatusIconDao_Impl implements TaskStatusIconDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TaskStatusIcon> __insertionAdapterOfTaskStatusIcon;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final EntityDeletionOrUpdateAdapter<TaskStatusIcon> __updateAdapterOfTaskStatusIcon;

  public TaskStatusIconDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskStatusIcon = new EntityInsertionAdapter<TaskStatusIcon>(__db) {
      @Override
      public String createQuery() {
        // A row whose id already exists is replaced by the new values.
        return "INSERT OR REPLACE INTO `TaskStatusIcon` (`id`,`surveyActionsDbId`,`status`,`iconUrl`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskStatusIcon value) {
        // Null fields bind as SQL NULL so the four placeholders keep the column order; status
        // binds as a number and iconUrl as a string.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveyActionsDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyActionsDbId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getStatus());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TaskStatusIcon";
        return _query;
      }
    };
    this.__updateAdapterOfTaskStatusIcon = new EntityDeletionOrUpdateAdapter<TaskStatusIcon>(__db) {
      @Override
      public String createQuery() {
        // The row to change is chosen by the fifth placeholder, the entity's id.
        return "UPDATE OR ABORT `TaskStatusIcon` SET `id` = ?,`surveyActionsDbId` = ?,`status` = ?,`iconUrl` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskStatusIcon value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSurveyActionsDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyActionsDbId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getStatus());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconUrl());
        }
        // The id is bound again as the WHERE key; a null id updates nothing.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final TaskStatusIcon taskStatusIcon) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike the other inserts, this returns no row id.
      __insertionAdapterOfTaskStatusIcon.insert(taskStatusIcon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<TaskStatusIcon> taskStatusIcon) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element is inserted within this single transaction, so if any insert throws, none of
      // them is kept; an empty list commits nothing.
      __insertionAdapterOfTaskStatusIcon.insert(taskStatusIcon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally after the transaction ends, so it can be reused
    // after a failure.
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
  public void update(final TaskStatusIcon taskStatusIcon) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is dropped, so an unmatched id gives no error.
      __updateAdapterOfTaskStatusIcon.handle(taskStatusIcon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final List<TaskStatusIcon> taskStatusIcon) {
    // The writes the default body makes for the list nest in this transaction and commit together
    // only if the body returns normally.
    __db.beginTransaction();
    try {
      TaskStatusIconDao.DefaultImpls.updateData(TaskStatusIconDao_Impl.this, taskStatusIcon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
