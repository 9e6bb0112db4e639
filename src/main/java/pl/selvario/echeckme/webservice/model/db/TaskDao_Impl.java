/*
 * Stores Task rows in SQLite through Room and loads one task together with its users, files and
 * steps as a TaskRelation. getTaskById reads the task row, gathers the task's id into three
 * id-keyed maps of empty collections, and fills each map with one IN query against TaskUser,
 * TaskFile and TaskStepToSuccess by their taskDbId. After the fetches, it builds the Task from the
 * same cursor and pairs it with the collections found for its id. Writes bind thirteen columns in
 * a fixed order, each in its own transaction, and deleteAll clears only the Task table.
 */
package pl.selvario.echeckme.webservice.model.db;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import pl.selvario.echeckme.webservice.model.domain.Task;
import pl.selvario.echeckme.webservice.model.domain.TaskFile;
import pl.selvario.echeckme.webservice.model.domain.TaskStepToSuccess;
import pl.selvario.echeckme.webservice.model.domain.TaskUser;
import pl.selvario.echeckme.webservice.model.domain.relations.TaskRelation;

/**
 * Room data access for the Task table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class TaskDao_Impl implements TaskDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Task> __insertionAdapterOfTask;

  private final EntityDeletionOrUpdateAdapter<Task> __updateAdapterOfTask;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Thirteen columns and thirteen placeholders are paired by position, and bind below fills them
    // in exactly this order, from id at 1 to questionRescue at 13.
    this.__insertionAdapterOfTask = new EntityInsertionAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Task` (`id`,`deadline`,`status`,`description`,`guid`,`responseGUID`,`auditorId`,`auditId`,`isImmediate`,`surveyLocationId`,`surveySectionId`,`internalImprovement`,`questionRescue`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDeadline() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeadline());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getStatus());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getGuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGuid());
        }
        if (value.getResponseGUID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResponseGUID());
        }
        if (value.getAuditorId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAuditorId());
        }
        if (value.getAuditId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getAuditId());
        }
        // The isImmediate column is filled from getImmediate through bindLong, so it is stored as
        // the integer value the entity holds, with no Boolean conversion.
        if (value.getImmediate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getImmediate());
        }
        if (value.getSurveyLocationId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSurveyLocationId());
        }
        if (value.getSurveySectionId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getSurveySectionId());
        }
        if (value.getInternalImprovement() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInternalImprovement());
        }
        if (value.getQuestionRescue() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getQuestionRescue());
        }
      }
    };
    // Rewrites all thirteen columns of the row whose id matches; the id is bound again as the
    // fourteenth parameter for the WHERE clause.
    this.__updateAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Task` SET `id` = ?,`deadline` = ?,`status` = ?,`description` = ?,`guid` = ?,`responseGUID` = ?,`auditorId` = ?,`auditId` = ?,`isImmediate` = ?,`surveyLocationId` = ?,`surveySectionId` = ?,`internalImprovement` = ?,`questionRescue` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Task value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getDeadline() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeadline());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getStatus());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getGuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGuid());
        }
        if (value.getResponseGUID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResponseGUID());
        }
        if (value.getAuditorId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAuditorId());
        }
        if (value.getAuditId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getAuditId());
        }
        if (value.getImmediate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getImmediate());
        }
        if (value.getSurveyLocationId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSurveyLocationId());
        }
        if (value.getSurveySectionId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getSurveySectionId());
        }
        if (value.getInternalImprovement() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInternalImprovement());
        }
        if (value.getQuestionRescue() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getQuestionRescue());
        }
        // When the id is null it binds NULL, and `id = NULL` matches no row, so the update
        // silently changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getId());
        }
      }
    };
    // Deletes only Task rows; nothing here removes the TaskUser, TaskFile or TaskStepToSuccess
    // rows that refer to those tasks through taskDbId.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM task";
        return _query;
      }
    };
  }

  /**
   * Emits the task with the given id together with its related users, files and steps, all read
   * inside one transaction, or fails with EmptyResultSetException when no task has that id.
   */
  @Override
  public Single<TaskRelation> getTaskById(final long taskId) {
    final String _sql = "SELECT * FROM task WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taskId);
    return RxRoom.createSingle(new Callable<TaskRelation>() {
      @Override
      public TaskRelation call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
            final int _cursorIndexOfResponseGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "responseGUID");
            final int _cursorIndexOfAuditorId = CursorUtil.getColumnIndexOrThrow(_cursor, "auditorId");
            final int _cursorIndexOfAuditId = CursorUtil.getColumnIndexOrThrow(_cursor, "auditId");
            final int _cursorIndexOfIsImmediate = CursorUtil.getColumnIndexOrThrow(_cursor, "isImmediate");
            final int _cursorIndexOfSurveyLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyLocationId");
            final int _cursorIndexOfSurveySectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveySectionId");
            final int _cursorIndexOfInternalImprovement = CursorUtil.getColumnIndexOrThrow(_cursor, "internalImprovement");
            final int _cursorIndexOfQuestionRescue = CursorUtil.getColumnIndexOrThrow(_cursor, "questionRescue");
            // Each map goes from a task id to the collection that its fetch method will fill;
            // keeping all three keyed the same way lets the build step find a task's children by
            // its id.
            final LongSparseArray<HashSet<TaskUser>> _collectionTaskUser = new LongSparseArray<HashSet<TaskUser>>();
            final LongSparseArray<HashSet<TaskFile>> _collectionTaskFile_1 = new LongSparseArray<HashSet<TaskFile>>();
            final LongSparseArray<ArrayList<TaskStepToSuccess>> _collectionTaskStepToSuccess_2 = new LongSparseArray<ArrayList<TaskStepToSuccess>>();
            // The first pass only registers task ids, giving each one an empty collection in every
            // map; with LIMIT 1 there is at most one key.
            while (_cursor.moveToNext()) {
              // A row whose id is NULL gets no map entry, so no children are fetched for it, and
              // the build step gives it empty collections.
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_0 = _cursor.getLong(_cursorIndexOfId);
                HashSet<TaskUser> _tmpCollection_0 = _collectionTaskUser.get(_tmpKey_0);
                if (_tmpCollection_0 == null) {
                  _tmpCollection_0 = new HashSet<TaskUser>();
                  _collectionTaskUser.put(_tmpKey_0, _tmpCollection_0);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                HashSet<TaskFile> _tmpCollection_1 = _collectionTaskFile_1.get(_tmpKey_1);
                if (_tmpCollection_1 == null) {
                  _tmpCollection_1 = new HashSet<TaskFile>();
                  _collectionTaskFile_1.put(_tmpKey_1, _tmpCollection_1);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                ArrayList<TaskStepToSuccess> _tmpCollection_2 = _collectionTaskStepToSuccess_2.get(_tmpKey_2);
                if (_tmpCollection_2 == null) {
                  _tmpCollection_2 = new ArrayList<TaskStepToSuccess>();
                  _collectionTaskStepToSuccess_2.put(_tmpKey_2, _tmpCollection_2);
                }
              }
            }
            // Resets the cursor to before its first row after the registration pass, so the task
            // row can be read again when the result is built.
            _cursor.moveToPosition(-1);
            // The three fetches fill the registered collections in place, and they must finish
            // before the TaskRelation is built, because the build step reads those same collection
            // objects.
            __fetchRelationshipTaskUserAsplSelvarioEcheckmeWebserviceModelDomainTaskUser(_collectionTaskUser);
            __fetchRelationshipTaskFileAsplSelvarioEcheckmeWebserviceModelDomainTaskFile(_collectionTaskFile_1);
            __fetchRelationshipTaskStepToSuccessAsplSelvarioEcheckmeWebserviceModelDomainTaskStepToSuccess(_collectionTaskStepToSuccess_2);
            final TaskRelation _result;
            // The Task itself is filled through setters; String columns are read with getString,
            // which yields null for NULL values without an isNull check.
            if(_cursor.moveToFirst()) {
              final Task _tmpTask;
              _tmpTask = new Task();
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _tmpTask.setId(_tmpId);
              final String _tmpDeadline;
              _tmpDeadline = _cursor.getString(_cursorIndexOfDeadline);
              _tmpTask.setDeadline(_tmpDeadline);
              final Integer _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
              }
              _tmpTask.setStatus(_tmpStatus);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              _tmpTask.setDescription(_tmpDescription);
              final String _tmpGuid;
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
              _tmpTask.setGuid(_tmpGuid);
              final String _tmpResponseGUID;
              _tmpResponseGUID = _cursor.getString(_cursorIndexOfResponseGUID);
              _tmpTask.setResponseGUID(_tmpResponseGUID);
              final Long _tmpAuditorId;
              if (_cursor.isNull(_cursorIndexOfAuditorId)) {
                _tmpAuditorId = null;
              } else {
                _tmpAuditorId = _cursor.getLong(_cursorIndexOfAuditorId);
              }
              _tmpTask.setAuditorId(_tmpAuditorId);
              final Long _tmpAuditId;
              if (_cursor.isNull(_cursorIndexOfAuditId)) {
                _tmpAuditId = null;
              } else {
                _tmpAuditId = _cursor.getLong(_cursorIndexOfAuditId);
              }
              _tmpTask.setAuditId(_tmpAuditId);
              // isImmediate is read back as a nullable Integer, mirroring how it was bound on
              // insert.
              final Integer _tmpImmediate;
              if (_cursor.isNull(_cursorIndexOfIsImmediate)) {
                _tmpImmediate = null;
              } else {
                _tmpImmediate = _cursor.getInt(_cursorIndexOfIsImmediate);
              }
              _tmpTask.setImmediate(_tmpImmediate);
              final Long _tmpSurveyLocationId;
              if (_cursor.isNull(_cursorIndexOfSurveyLocationId)) {
                _tmpSurveyLocationId = null;
              } else {
                _tmpSurveyLocationId = _cursor.getLong(_cursorIndexOfSurveyLocationId);
              }
              _tmpTask.setSurveyLocationId(_tmpSurveyLocationId);
              final Long _tmpSurveySectionId;
              if (_cursor.isNull(_cursorIndexOfSurveySectionId)) {
                _tmpSurveySectionId = null;
              } else {
                _tmpSurveySectionId = _cursor.getLong(_cursorIndexOfSurveySectionId);
              }
              _tmpTask.setSurveySectionId(_tmpSurveySectionId);
              final String _tmpInternalImprovement;
              _tmpInternalImprovement = _cursor.getString(_cursorIndexOfInternalImprovement);
              _tmpTask.setInternalImprovement(_tmpInternalImprovement);
              final String _tmpQuestionRescue;
              _tmpQuestionRescue = _cursor.getString(_cursorIndexOfQuestionRescue);
              _tmpTask.setQuestionRescue(_tmpQuestionRescue);
              // Looks the task's collections up by the same id key used at registration; a null id
              // or a missing entry falls back to a new empty collection, so TaskRelation never
              // receives a null collection.
              HashSet<TaskUser> _tmpTaskUserCollection_0 = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKeyOfTaskUser_0 = _cursor.getLong(_cursorIndexOfId);
                _tmpTaskUserCollection_0 = _collectionTaskUser.get(_tmpKeyOfTaskUser_0);
              }
              if (_tmpTaskUserCollection_0 == null) {
                _tmpTaskUserCollection_0 = new HashSet<TaskUser>();
              }
              HashSet<TaskFile> _tmpTaskFileCollection_1 = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKeyOfTaskFile_1 = _cursor.getLong(_cursorIndexOfId);
                _tmpTaskFileCollection_1 = _collectionTaskFile_1.get(_tmpKeyOfTaskFile_1);
              }
              if (_tmpTaskFileCollection_1 == null) {
                _tmpTaskFileCollection_1 = new HashSet<TaskFile>();
              }
              ArrayList<TaskStepToSuccess> _tmpTaskStepToSuccessCollection_2 = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKeyOfTaskStepToSuccess_2 = _cursor.getLong(_cursorIndexOfId);
                _tmpTaskStepToSuccessCollection_2 = _collectionTaskStepToSuccess_2.get(_tmpKeyOfTaskStepToSuccess_2);
              }
              if (_tmpTaskStepToSuccessCollection_2 == null) {
                _tmpTaskStepToSuccessCollection_2 = new ArrayList<TaskStepToSuccess>();
              }
              // The constructor receives the task followed by its users, files and steps, in that
              // order.
              _result = new TaskRelation(_tmpTask,_tmpTaskUserCollection_0,_tmpTaskFileCollection_1,_tmpTaskStepToSuccessCollection_2);
            } else {
              _result = null;
            }
            // No task with the requested id leaves the result null, and the Single fails with
            // EmptyResultSetException, which rolls back the read transaction.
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

      // The bound query is shared by every subscription to the Single and returns to the pool only
      // when the Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the rowid of the new task; a constraint conflict under OR ABORT throws before the
   * commit, so nothing is written.
   */
  @Override
  public long insert(final Task task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTask.insertAndReturnId(task);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The number of changed rows is discarded, so updating a task with no stored row passes without
   * notice.
   */
  @Override
  public void update(final Task task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTask.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it ends in finally, so the shared
    // statement is always handed back, even when the delete throws.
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
   * Delegates to the interface's default updateData, passing this DAO as the instance it works on,
   * and returns that implementation's long result.
   */
  @Override
  public long updateData(final Task task) {
    return TaskDao.DefaultImpls.updateData(TaskDao_Impl.this, task);
  }

  /**
   * Fills each set in the map with the TaskUser rows whose taskDbId equals the set's key; when
   * there are more keys than one statement may bind, it splits them into chunks and calls itself
   * on each chunk.
   */
  private void __fetchRelationshipTaskUserAsplSelvarioEcheckmeWebserviceModelDomainTaskUser(@NonNull final LongSparseArray<HashSet<TaskUser>> _map) {
    // With no keys there is nothing to fetch, so no query with an empty IN list is ever built.
    if (_map.isEmpty()) {
      return;
    }
    // The keys are split into chunks no larger than the bind limit: for example, 2,100 keys with a
    // limit of 999 give calls of 999, 999 and then 102 keys, each of which fits in one statement.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<HashSet<TaskUser>> _tmpInnerMap = new LongSparseArray<HashSet<TaskUser>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk holds the same set objects as the full map, so rows added through a chunk land
        // in the caller's sets.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTaskUserAsplSelvarioEcheckmeWebserviceModelDomainTaskUser(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<HashSet<TaskUser>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk; when the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no empty call is made.
      if (_tmpIndex > 0) {
        __fetchRelationshipTaskUserAsplSelvarioEcheckmeWebserviceModelDomainTaskUser(_tmpInnerMap);
      }
      // Returns after the chunked calls, so the full map is never queried again with an oversized
      // IN list.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list gets one placeholder per key, and the key count is kept within the bind limit by
    // the chunking above.
    _stringBuilder.append("SELECT `id`,`login`,`email`,`mobilePhone`,`taskDbId` FROM `TaskUser` WHERE `taskDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, which for LongSparseArray is ascending key order;
    // one parameter is bound per key.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing, and without the taskDbId column no row can
      // be matched to a task, so the sets stay as they are.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "taskDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndex(_cursor, "login");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfMobilePhone = CursorUtil.getColumnIndex(_cursor, "mobilePhone");
      final int _cursorIndexOfTaskDbId = CursorUtil.getColumnIndex(_cursor, "taskDbId");
      while(_cursor.moveToNext()) {
        // Child rows whose taskDbId is NULL cannot belong to any task and are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          HashSet<TaskUser> _tmpRelation = _map.get(_tmpKey);
          // Only rows whose key is in this map are kept, so each row is added solely to the set of
          // its own task.
          if (_tmpRelation != null) {
            final TaskUser _item_1;
            final Integer _tmpId;
            // A column that is missing from the cursor is treated like NULL, and the matching
            // constructor argument becomes null.
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpLogin;
            if (_cursorIndexOfLogin == -1) {
              _tmpLogin = null;
            } else {
              _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
            }
            final String _tmpEmail;
            if (_cursorIndexOfEmail == -1) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpMobilePhone;
            if (_cursorIndexOfMobilePhone == -1) {
              _tmpMobilePhone = null;
            } else {
              _tmpMobilePhone = _cursor.getString(_cursorIndexOfMobilePhone);
            }
            final Long _tmpTaskDbId;
            if (_cursorIndexOfTaskDbId == -1 || _cursor.isNull(_cursorIndexOfTaskDbId)) {
              _tmpTaskDbId = null;
            } else {
              _tmpTaskDbId = _cursor.getLong(_cursorIndexOfTaskDbId);
            }
            _item_1 = new TaskUser(_tmpId,_tmpLogin,_tmpEmail,_tmpMobilePhone,_tmpTaskDbId);
            // The target is a HashSet, so a TaskUser equal to one already in the set under
            // TaskUser's equals is not added again.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same key collection, chunking and IN query as the TaskUser fetch, but each TaskFile is built
   * with its no-argument constructor and then filled through setters.
   */
  private void __fetchRelationshipTaskFileAsplSelvarioEcheckmeWebserviceModelDomainTaskFile(@NonNull final LongSparseArray<HashSet<TaskFile>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<HashSet<TaskFile>> _tmpInnerMap = new LongSparseArray<HashSet<TaskFile>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTaskFileAsplSelvarioEcheckmeWebserviceModelDomainTaskFile(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<HashSet<TaskFile>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTaskFileAsplSelvarioEcheckmeWebserviceModelDomainTaskFile(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects id, fileName and taskDbId for every file that belongs to one of the keyed tasks.
    _stringBuilder.append("SELECT `id`,`fileName`,`taskDbId` FROM `TaskFile` WHERE `taskDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "taskDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndex(_cursor, "fileName");
      final int _cursorIndexOfTaskDbId = CursorUtil.getColumnIndex(_cursor, "taskDbId");
      while(_cursor.moveToNext()) {
        // Rows with a NULL taskDbId, or with a key that has no set in the map, are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          HashSet<TaskFile> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final TaskFile _item_1;
            _item_1 = new TaskFile();
            // A setter runs only when its column exists in the cursor, so an absent column leaves
            // whatever value new TaskFile() gave that field.
            if (_cursorIndexOfId != -1) {
              final Integer _tmpId;
              if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _item_1.setId(_tmpId);
            }
            if (_cursorIndexOfFileName != -1) {
              final String _tmpFileName;
              if (_cursorIndexOfFileName == -1) {
                _tmpFileName = null;
              } else {
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
              }
              _item_1.setFileName(_tmpFileName);
            }
            if (_cursorIndexOfTaskDbId != -1) {
              final Long _tmpTaskDbId;
              if (_cursorIndexOfTaskDbId == -1 || _cursor.isNull(_cursorIndexOfTaskDbId)) {
                _tmpTaskDbId = null;
              } else {
                _tmpTaskDbId = _cursor.getLong(_cursorIndexOfTaskDbId);
              }
              _item_1.setTaskDbId(_tmpTaskDbId);
            }
            // The target is a HashSet, so files that are equal under TaskFile's equals are kept
            // once.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same chunked IN-query pattern as the other two fetches, but it fills ArrayLists, so duplicate
   * steps are kept and the steps stay in cursor order; with no ORDER BY, that order is whatever
   * SQLite returns.
   */
  private void __fetchRelationshipTaskStepToSuccessAsplSelvarioEcheckmeWebserviceModelDomainTaskStepToSuccess(@NonNull final LongSparseArray<ArrayList<TaskStepToSuccess>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<TaskStepToSuccess>> _tmpInnerMap = new LongSparseArray<ArrayList<TaskStepToSuccess>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTaskStepToSuccessAsplSelvarioEcheckmeWebserviceModelDomainTaskStepToSuccess(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<TaskStepToSuccess>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTaskStepToSuccessAsplSelvarioEcheckmeWebserviceModelDomainTaskStepToSuccess(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects all six step columns for the keyed tasks; only taskDbId is needed to route a row,
    // and the other five fill the step itself.
    _stringBuilder.append("SELECT `id`,`text`,`taskDbId`,`addToList`,`questionItemId`,`languageId` FROM `TaskStepToSuccess` WHERE `taskDbId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the taskDbId column no step can be routed to a task, so the method returns and
      // leaves every list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "taskDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
      final int _cursorIndexOfTaskDbId = CursorUtil.getColumnIndex(_cursor, "taskDbId");
      final int _cursorIndexOfAddToList = CursorUtil.getColumnIndex(_cursor, "addToList");
      final int _cursorIndexOfQuestionItemId = CursorUtil.getColumnIndex(_cursor, "questionItemId");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndex(_cursor, "languageId");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<TaskStepToSuccess> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final TaskStepToSuccess _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpText;
            if (_cursorIndexOfText == -1) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final Long _tmpTaskDbId;
            if (_cursorIndexOfTaskDbId == -1 || _cursor.isNull(_cursorIndexOfTaskDbId)) {
              _tmpTaskDbId = null;
            } else {
              _tmpTaskDbId = _cursor.getLong(_cursorIndexOfTaskDbId);
            }
            final Boolean _tmpAddToList;
            final Integer _tmp;
            if (_cursorIndexOfAddToList == -1 || _cursor.isNull(_cursorIndexOfAddToList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAddToList);
            }
            // addToList is stored as an integer: 0 reads as false, any nonzero value as true, and
            // NULL or a missing column as null.
            _tmpAddToList = _tmp == null ? null : _tmp != 0;
            final Long _tmpQuestionItemId;
            if (_cursorIndexOfQuestionItemId == -1 || _cursor.isNull(_cursorIndexOfQuestionItemId)) {
              _tmpQuestionItemId = null;
            } else {
              _tmpQuestionItemId = _cursor.getLong(_cursorIndexOfQuestionItemId);
            }
            final Long _tmpLanguageId;
            if (_cursorIndexOfLanguageId == -1 || _cursor.isNull(_cursorIndexOfLanguageId)) {
              _tmpLanguageId = null;
            } else {
              _tmpLanguageId = _cursor.getLong(_cursorIndexOfLanguageId);
            }
            // The step is built through its constructor in the order id, text, taskDbId,
            // addToList, questionItemId, languageId, so any change to that constructor's
            // parameters must be matched here.
            _item_1 = new TaskStepToSuccess(_tmpId,_tmpText,_tmpTaskDbId,_tmpAddToList,_tmpQuestionItemId,_tmpLanguageId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
