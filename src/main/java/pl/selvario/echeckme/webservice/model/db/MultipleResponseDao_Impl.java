/*
 * Stores MultipleResponse rows in a Room database and reads them back, either alone or as a tree
 * with their ResponseObject rows, each ResponseObject's ResponseItem rows and the ResponseItemFile
 * rows under both. Writes run inside a transaction on __db that commits only when the work returns
 * normally. The tree read goes top-down: each level first collects its own row ids into a
 * LongSparseArray of empty collections, then passes that map to the fetch method for the next
 * level down, which fills those same collections in place. After the fetch, the level rewinds its
 * cursor and wraps each row together with the collection found under its id. Both Single-returning
 * reads signal EmptyResultSetException instead of emitting null when no row matches.
 */
package pl.selvario.echeckme.webservice.model.db;

import android.database.Cursor;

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

import pl.selvario.echeckme.webservice.model.domain.MultipleResponse;
import pl.selvario.echeckme.webservice.model.domain.ResponseItem;
import pl.selvario.echeckme.webservice.model.domain.ResponseItemFile;
import pl.selvario.echeckme.webservice.model.domain.ResponseObject;
import pl.selvario.echeckme.webservice.model.domain.relations.MultipleResponseRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.ResponseItemRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.ResponseObjectRelation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MultipleResponseDao_Impl implements MultipleResponseDao {
  // The one database behind every adapter, statement and transaction in this class; the adapters
  // built in the constructor keep a reference to it and run their SQL through it.
  private final RoomDatabase __db;

  // Used by insert(). INSERT OR REPLACE means a row whose id already exists is overwritten rather
  // than making the insert fail.
  private final EntityInsertionAdapter<MultipleResponse> __insertionAdapterOfMultipleResponse;

  // Used only by insertAll(). With INSERT OR REPLACE, a later duplicate id in the list replaces the
  // earlier row.
  private final EntityInsertionAdapter<MultipleResponse> __insertionAdapterOfMultipleResponse_1;

  // Used by update(); it writes all three columns and selects the target row by the same id it
  // writes.
  private final EntityDeletionOrUpdateAdapter<MultipleResponse> __updateAdapterOfMultipleResponse;

  // One compiled DELETE reused across calls; every acquire() must be matched by a release() so the
  // next deleteAll() can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapters and the shared statement; no SQL runs until one of the DAO methods is
  // called.
  public MultipleResponseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMultipleResponse = new EntityInsertionAdapter<MultipleResponse>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MultipleResponse` (`id`,`guidLocationDbId`,`serialNo`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MultipleResponse value) {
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
        if (value.getSerialNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSerialNo());
        }
      }
    };
    // Same SQL and binding as the adapter above; only the method that uses it differs.
    this.__insertionAdapterOfMultipleResponse_1 = new EntityInsertionAdapter<MultipleResponse>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MultipleResponse` (`id`,`guidLocationDbId`,`serialNo`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MultipleResponse value) {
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
        if (value.getSerialNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSerialNo());
        }
      }
    };
    this.__updateAdapterOfMultipleResponse = new EntityDeletionOrUpdateAdapter<MultipleResponse>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `MultipleResponse` SET `id` = ?,`guidLocationDbId` = ?,`serialNo` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MultipleResponse value) {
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
        if (value.getSerialNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSerialNo());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every MultipleResponse row is removed in one statement.
        final String _query = "DELETE FROM MultipleResponse";
        return _query;
      }
    };
  }

  @Override
  public long insert(final MultipleResponse mResponse) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMultipleResponse.insertAndReturnId(mResponse);
      // The commit flag is set only after the insert returns; if it throws, the flag is never set
      // and endTransaction() in the finally block rolls the transaction back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<MultipleResponse> multipleResponses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMultipleResponse_1.insert(multipleResponses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MultipleResponse mResponse) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMultipleResponse.handle(mResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final List<MultipleResponse> multipleResponses) {
    __db.beginTransaction();
    try {
      MultipleResponseDao.DefaultImpls.updateData(MultipleResponseDao_Impl.this, multipleResponses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in finally only after
    // endTransaction(), so it returns to the shared slot even when the delete throws.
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
  public Single<MultipleResponse> getMultipleResponse() {
    final String _sql = "SELECT * FROM MultipleResponse";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<MultipleResponse>() {
      @Override
      public MultipleResponse call() throws Exception {
        // The third argument is false here but true in the relation read below, whose cursor is
        // walked twice.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails fast when a column is missing. The relation fetch methods
          // further down use getColumnIndex, which returns -1, and treat a missing column as
          // "leave that field unset".
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGuidLocationDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "guidLocationDbId");
          final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo");
          final MultipleResponse _result;
          // When the table is empty, moveToFirst() returns false and _result stays null. The check
          // after this branch then turns that into EmptyResultSetException, which reaches the
          // subscriber as onError, because a Single cannot emit null.
          if(_cursor.moveToFirst()) {
            _result = new MultipleResponse();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final Long _tmpGuidLocationDbId;
            if (_cursor.isNull(_cursorIndexOfGuidLocationDbId)) {
              _tmpGuidLocationDbId = null;
            } else {
              _tmpGuidLocationDbId = _cursor.getLong(_cursorIndexOfGuidLocationDbId);
            }
            _result.setGuidLocationDbId(_tmpGuidLocationDbId);
            final String _tmpSerialNo;
            _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNo);
            _result.setSerialNo(_tmpSerialNo);
          } else {
            _result = null;
          }
          if (_result == null) {
            // The message carries the SQL text so the failing query can be found in logs.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query object is released only when this Callable is garbage-collected, not
      // after each call, because a resubscribed Single runs call() again and needs the statement
      // to still exist.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<MultipleResponseRelation> getMultipleResponseByGuidLocationDbId(final long guid) {
    final String _sql = "SELECT * FROM MultipleResponse WHERE guidLocationDbId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, guid);
    return RxRoom.createSingle(new Callable<MultipleResponseRelation>() {
      @Override
      public MultipleResponseRelation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGuidLocationDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "guidLocationDbId");
          final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNo");
          // Maps MultipleResponse id to the list that the ResponseObject fetch fills. Keys are the
          // parent ids; values start empty.
          final LongSparseArray<ArrayList<ResponseObjectRelation>> _collectionResponseObject = new LongSparseArray<ArrayList<ResponseObjectRelation>>();
          while (_cursor.moveToNext()) {
            // A row with a NULL id gets no entry and therefore never gets children.
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<ResponseObjectRelation> _tmpResponseObjectCollection = _collectionResponseObject.get(_tmpKey);
              // Several rows with the same id share one list, so each id is registered once and
              // queried once.
              if (_tmpResponseObjectCollection == null) {
                _tmpResponseObjectCollection = new ArrayList<ResponseObjectRelation>();
                _collectionResponseObject.put(_tmpKey, _tmpResponseObjectCollection);
              }
            }
          }
          // Puts the cursor back before its first row, so the cursor ends up in a known place once
          // the first pass is finished.
          _cursor.moveToPosition(-1);
          // Must run before the result is built: the lists read further down are the same objects
          // this call fills, and before it they are empty.
          __fetchRelationshipResponseObjectAsplSelvarioEcheckmeWebserviceModelDomainRelationsResponseObjectRelation(_collectionResponseObject);
          final MultipleResponseRelation _result;
          if(_cursor.moveToFirst()) {
            final MultipleResponse _tmpMResponseRelation;
            // The entity is left null only when all three columns are NULL. A row with just some
            // NULL columns still produces an object, with those fields set to null.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfGuidLocationDbId) && _cursor.isNull(_cursorIndexOfSerialNo))) {
              _tmpMResponseRelation = new MultipleResponse();
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _tmpMResponseRelation.setId(_tmpId);
              final Long _tmpGuidLocationDbId;
              if (_cursor.isNull(_cursorIndexOfGuidLocationDbId)) {
                _tmpGuidLocationDbId = null;
              } else {
                _tmpGuidLocationDbId = _cursor.getLong(_cursorIndexOfGuidLocationDbId);
              }
              _tmpMResponseRelation.setGuidLocationDbId(_tmpGuidLocationDbId);
              final String _tmpSerialNo;
              _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNo);
              _tmpMResponseRelation.setSerialNo(_tmpSerialNo);
            }  else  {
              _tmpMResponseRelation = null;
            }
            ArrayList<ResponseObjectRelation> _tmpResponseObjectCollection_1 = null;
            // Example: a row with id 7 gets the list registered under key 7, now holding every
            // ResponseObject whose multipleResponseDbId is 7. A NULL id, or an id with no
            // children, ends up with a fresh empty list.
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpResponseObjectCollection_1 = _collectionResponseObject.get(_tmpKey_1);
            }
            if (_tmpResponseObjectCollection_1 == null) {
              _tmpResponseObjectCollection_1 = new ArrayList<ResponseObjectRelation>();
            }
            // The children list passed here is never null, so callers can iterate it without
            // checking.
            _result = new MultipleResponseRelation(_tmpMResponseRelation,_tmpResponseObjectCollection_1);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
  public long getMultipleResponseDbIdByGuidLocationDbId(final long guidLocationDbId) {
    final String _sql = "SELECT id FROM MultipleResponse WHERE guidLocationDbId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, guidLocationDbId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is used because the query selects only the id column.
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Single reads, this call uses the query once, so it releases the query as soon
      // as the cursor is closed.
      _statement.release();
    }
  }

  // Fills, in place, the lists in _map, which is keyed by ResponseItem id, with the
  // ResponseItemFile rows whose responseItemDbId matches a key. Each list grows in cursor order,
  // and files whose responseItemDbId is NULL or not a key are skipped.
  private void __fetchRelationshipResponseItemFileAsplSelvarioEcheckmeWebserviceModelDomainResponseItemFile(
      final LongSparseArray<ArrayList<ResponseItemFile>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits how many parameters one statement can bind, so a map with more keys than
    // RoomDatabase.MAX_BIND_PARAMETER_CNT is split into chunks. If that limit is 999, a map of
    // 2500 keys runs as chunks of 999, 999 and 502.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ResponseItemFile>> _tmpInnerMap = new LongSparseArray<ArrayList<ResponseItemFile>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk holds the same list objects as _map, so the recursive call fills the caller's
        // lists directly and nothing has to be copied back afterwards.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is queried at once and then replaced with a new empty one. Since the chunk
        // size equals the limit, the recursive call never splits again.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipResponseItemFileAsplSelvarioEcheckmeWebserviceModelDomainResponseItemFile(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ResponseItemFile>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the remaining keys when the map size is not an exact multiple of the limit. In the
      // 2500-key example, this queries the last 502.
      if (_tmpIndex > 0) {
        __fetchRelationshipResponseItemFileAsplSelvarioEcheckmeWebserviceModelDomainResponseItemFile(_tmpInnerMap);
      }
      // Returns here so that the whole oversized map is never queried in one statement.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`responseItemDbId`,`responseObjectDbId`,`fileName` FROM `ResponseItemFile` WHERE `responseItemDbId` IN (");
    final int _inputSize = _map.size();
    // Appends one "?" per key, separated by commas; for three keys the clause reads IN (?,?,?).
    // The binding loop below fills those placeholders in the map's key order, starting at index 1.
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "responseItemDbId");
      // When the key column is absent, nothing is filled and the caller's lists stay empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfResponseItemDbId = CursorUtil.getColumnIndex(_cursor, "responseItemDbId");
      final int _cursorIndexOfResponseObjectDbId = CursorUtil.getColumnIndex(_cursor, "responseObjectDbId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndex(_cursor, "fileName");
      while(_cursor.moveToNext()) {
        // Keys from separate chunks do not overlap, so a file row is added to at most one list
        // across all the chunked queries.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<ResponseItemFile> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ResponseItemFile _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpResponseItemDbId;
            if (_cursorIndexOfResponseItemDbId == -1 || _cursor.isNull(_cursorIndexOfResponseItemDbId)) {
              _tmpResponseItemDbId = null;
            } else {
              _tmpResponseItemDbId = _cursor.getLong(_cursorIndexOfResponseItemDbId);
            }
            final Long _tmpResponseObjectDbId;
            if (_cursorIndexOfResponseObjectDbId == -1 || _cursor.isNull(_cursorIndexOfResponseObjectDbId)) {
              _tmpResponseObjectDbId = null;
            } else {
              _tmpResponseObjectDbId = _cursor.getLong(_cursorIndexOfResponseObjectDbId);
            }
            final String _tmpFileName;
            // Only a missing column is turned into null here; a NULL value in an existing column
            // is passed through getString as it is.
            if (_cursorIndexOfFileName == -1) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _item_1 = new ResponseItemFile(_tmpId,_tmpResponseItemDbId,_tmpResponseObjectDbId,_tmpFileName);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the lists in _map, which is keyed by ResponseObject id, with ResponseItemRelation
  // objects, one per ResponseItem whose responseObjectDbId matches a key. Like the tree read at
  // the top, it walks its cursor twice. The first pass registers an empty file list per
  // ResponseItem id. The file fetch then fills those lists. The second pass builds each item and
  // attaches its files.
  private void __fetchRelationshipResponseItemAsplSelvarioEcheckmeWebserviceModelDomainRelationsResponseItemRelation(
      final LongSparseArray<ArrayList<ResponseItemRelation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Splits the keys into chunks exactly like the file fetch above, and for the same
    // bound-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ResponseItemRelation>> _tmpInnerMap = new LongSparseArray<ArrayList<ResponseItemRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipResponseItemAsplSelvarioEcheckmeWebserviceModelDomainRelationsResponseItemRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ResponseItemRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipResponseItemAsplSelvarioEcheckmeWebserviceModelDomainRelationsResponseItemRelation(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`responseObjectDbId`,`isSkipped`,`subQuestionId`,`subQuestionText`,`closedAnswerId`,`validationItemId`,`surveyQuestionId`,`openQuestionAnswer`,`questionToAnswerTime`,`startPromptResponse`,`itemType`,`itemDate`,`questionType`,`responseTaskGUID`,`voucherId`,`validateValue` FROM `ResponseItem` WHERE `responseObjectDbId` IN (");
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
    // Passes true, as the other cursor that is walked twice does.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "responseObjectDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfResponseObjectDbId = CursorUtil.getColumnIndex(_cursor, "responseObjectDbId");
      final int _cursorIndexOfIsSkipped = CursorUtil.getColumnIndex(_cursor, "isSkipped");
      final int _cursorIndexOfSubQuestionId = CursorUtil.getColumnIndex(_cursor, "subQuestionId");
      final int _cursorIndexOfSubQuestionText = CursorUtil.getColumnIndex(_cursor, "subQuestionText");
      final int _cursorIndexOfClosedAnswerId = CursorUtil.getColumnIndex(_cursor, "closedAnswerId");
      final int _cursorIndexOfValidationItemId = CursorUtil.getColumnIndex(_cursor, "validationItemId");
      final int _cursorIndexOfSurveyQuestionId = CursorUtil.getColumnIndex(_cursor, "surveyQuestionId");
      final int _cursorIndexOfOpenQuestionAnswer = CursorUtil.getColumnIndex(_cursor, "openQuestionAnswer");
      final int _cursorIndexOfQuestionToAnswerTime = CursorUtil.getColumnIndex(_cursor, "questionToAnswerTime");
      final int _cursorIndexOfStartPromptResponse = CursorUtil.getColumnIndex(_cursor, "startPromptResponse");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndex(_cursor, "itemType");
      final int _cursorIndexOfItemDate = CursorUtil.getColumnIndex(_cursor, "itemDate");
      final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndex(_cursor, "questionType");
      final int _cursorIndexOfResponseTaskGUID = CursorUtil.getColumnIndex(_cursor, "responseTaskGUID");
      final int _cursorIndexOfVoucherId = CursorUtil.getColumnIndex(_cursor, "voucherId");
      final int _cursorIndexOfValidateValue = CursorUtil.getColumnIndex(_cursor, "validateValue");
      // Maps ResponseItem id to its file list. The key is the item's own id, not the
      // responseObjectDbId that links the item to _map.
      final LongSparseArray<ArrayList<ResponseItemFile>> _collectionResponseItemFile = new LongSparseArray<ArrayList<ResponseItemFile>>();
      while (_cursor.moveToNext()) {
        // Items with a NULL id get no file list, and below they receive an empty one.
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<ResponseItemFile> _tmpResponseItemFileCollection = _collectionResponseItemFile.get(_tmpKey);
          if (_tmpResponseItemFileCollection == null) {
            _tmpResponseItemFileCollection = new ArrayList<ResponseItemFile>();
            _collectionResponseItemFile.put(_tmpKey, _tmpResponseItemFileCollection);
          }
        }
      }
      // Rewinds so that the second pass starts from the first row again.
      _cursor.moveToPosition(-1);
      // Must finish before the second pass, because the lists attached to each item below are the
      // ones this call fills.
      __fetchRelationshipResponseItemFileAsplSelvarioEcheckmeWebserviceModelDomainResponseItemFile(_collectionResponseItemFile);
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
          // Rows whose parent key is NULL or absent from _map are skipped. Because the IN clause
          // holds only map keys, a skip here can come only from a NULL key.
          final ArrayList<ResponseItemRelation> _tmpRelation = _map.get(_tmpKey_1);
          if (_tmpRelation != null) {
            final ResponseItemRelation _item_1;
            final ResponseItem _tmpResponseItem;
            // The item is left null only if every selected column is missing or NULL; one non-null
            // column is enough to build an object.
            if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfResponseObjectDbId == -1 || _cursor.isNull(_cursorIndexOfResponseObjectDbId)) && (_cursorIndexOfIsSkipped == -1 || _cursor.isNull(_cursorIndexOfIsSkipped)) && (_cursorIndexOfSubQuestionId == -1 || _cursor.isNull(_cursorIndexOfSubQuestionId)) && (_cursorIndexOfSubQuestionText == -1 || _cursor.isNull(_cursorIndexOfSubQuestionText)) && (_cursorIndexOfClosedAnswerId == -1 || _cursor.isNull(_cursorIndexOfClosedAnswerId)) && (_cursorIndexOfValidationItemId == -1 || _cursor.isNull(_cursorIndexOfValidationItemId)) && (_cursorIndexOfSurveyQuestionId == -1 || _cursor.isNull(_cursorIndexOfSurveyQuestionId)) && (_cursorIndexOfOpenQuestionAnswer == -1 || _cursor.isNull(_cursorIndexOfOpenQuestionAnswer)) && (_cursorIndexOfQuestionToAnswerTime == -1 || _cursor.isNull(_cursorIndexOfQuestionToAnswerTime)) && (_cursorIndexOfStartPromptResponse == -1 || _cursor.isNull(_cursorIndexOfStartPromptResponse)) && (_cursorIndexOfItemType == -1 || _cursor.isNull(_cursorIndexOfItemType)) && (_cursorIndexOfItemDate == -1 || _cursor.isNull(_cursorIndexOfItemDate)) && (_cursorIndexOfQuestionType == -1 || _cursor.isNull(_cursorIndexOfQuestionType)) && (_cursorIndexOfResponseTaskGUID == -1 || _cursor.isNull(_cursorIndexOfResponseTaskGUID)) && (_cursorIndexOfVoucherId == -1 || _cursor.isNull(_cursorIndexOfVoucherId)) && (_cursorIndexOfValidateValue == -1 || _cursor.isNull(_cursorIndexOfValidateValue))) {
              _tmpResponseItem = null;
            }  else  {
              _tmpResponseItem = new ResponseItem();
              // When a column is missing, its setter is not called at all, so the field keeps
              // whatever value the ResponseItem constructor gave it, rather than being set to
              // null.
              if (_cursorIndexOfId != -1) {
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _tmpResponseItem.setId(_tmpId);
              }
              if (_cursorIndexOfResponseObjectDbId != -1) {
                final Long _tmpResponseObjectDbId;
                if (_cursor.isNull(_cursorIndexOfResponseObjectDbId)) {
                  _tmpResponseObjectDbId = null;
                } else {
                  _tmpResponseObjectDbId = _cursor.getLong(_cursorIndexOfResponseObjectDbId);
                }
                _tmpResponseItem.setResponseObjectDbId(_tmpResponseObjectDbId);
              }
              // Stored as an integer: NULL becomes null, 0 becomes false, and any other value, for
              // example 2, becomes true.
              if (_cursorIndexOfIsSkipped != -1) {
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsSkipped)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfIsSkipped);
                }
                final Boolean _tmpIsSkipped;
                if (_tmp == null) {
                  _tmpIsSkipped = null;
                } else {
                  _tmpIsSkipped = _tmp != 0;
                }
                _tmpResponseItem.setSkipped(_tmpIsSkipped);
              }
              if (_cursorIndexOfSubQuestionId != -1) {
                final Integer _tmpSubQuestionId;
                if (_cursor.isNull(_cursorIndexOfSubQuestionId)) {
                  _tmpSubQuestionId = null;
                } else {
                  _tmpSubQuestionId = _cursor.getInt(_cursorIndexOfSubQuestionId);
                }
                _tmpResponseItem.setSubQuestionId(_tmpSubQuestionId);
              }
              // String columns are read without an isNull check; whatever getString returns for a
              // NULL is stored as it is.
              if (_cursorIndexOfSubQuestionText != -1) {
                final String _tmpSubQuestionText;
                _tmpSubQuestionText = _cursor.getString(_cursorIndexOfSubQuestionText);
                _tmpResponseItem.setSubQuestionText(_tmpSubQuestionText);
              }
              if (_cursorIndexOfClosedAnswerId != -1) {
                final Integer _tmpClosedAnswerId;
                if (_cursor.isNull(_cursorIndexOfClosedAnswerId)) {
                  _tmpClosedAnswerId = null;
                } else {
                  _tmpClosedAnswerId = _cursor.getInt(_cursorIndexOfClosedAnswerId);
                }
                _tmpResponseItem.setClosedAnswerId(_tmpClosedAnswerId);
              }
              if (_cursorIndexOfValidationItemId != -1) {
                final Integer _tmpValidationItemId;
                if (_cursor.isNull(_cursorIndexOfValidationItemId)) {
                  _tmpValidationItemId = null;
                } else {
                  _tmpValidationItemId = _cursor.getInt(_cursorIndexOfValidationItemId);
                }
                _tmpResponseItem.setValidationItemId(_tmpValidationItemId);
              }
              if (_cursorIndexOfSurveyQuestionId != -1) {
                final Integer _tmpSurveyQuestionId;
                if (_cursor.isNull(_cursorIndexOfSurveyQuestionId)) {
                  _tmpSurveyQuestionId = null;
                } else {
                  _tmpSurveyQuestionId = _cursor.getInt(_cursorIndexOfSurveyQuestionId);
                }
                _tmpResponseItem.setSurveyQuestionId(_tmpSurveyQuestionId);
              }
              if (_cursorIndexOfOpenQuestionAnswer != -1) {
                final String _tmpOpenQuestionAnswer;
                _tmpOpenQuestionAnswer = _cursor.getString(_cursorIndexOfOpenQuestionAnswer);
                _tmpResponseItem.setOpenQuestionAnswer(_tmpOpenQuestionAnswer);
              }
              if (_cursorIndexOfQuestionToAnswerTime != -1) {
                final Integer _tmpQuestionToAnswerTime;
                if (_cursor.isNull(_cursorIndexOfQuestionToAnswerTime)) {
                  _tmpQuestionToAnswerTime = null;
                } else {
                  _tmpQuestionToAnswerTime = _cursor.getInt(_cursorIndexOfQuestionToAnswerTime);
                }
                _tmpResponseItem.setQuestionToAnswerTime(_tmpQuestionToAnswerTime);
              }
              if (_cursorIndexOfStartPromptResponse != -1) {
                final Integer _tmpStartPromptResponse;
                if (_cursor.isNull(_cursorIndexOfStartPromptResponse)) {
                  _tmpStartPromptResponse = null;
                } else {
                  _tmpStartPromptResponse = _cursor.getInt(_cursorIndexOfStartPromptResponse);
                }
                _tmpResponseItem.setStartPromptResponse(_tmpStartPromptResponse);
              }
              if (_cursorIndexOfItemType != -1) {
                final Integer _tmpItemType;
                if (_cursor.isNull(_cursorIndexOfItemType)) {
                  _tmpItemType = null;
                } else {
                  _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
                }
                _tmpResponseItem.setItemType(_tmpItemType);
              }
              if (_cursorIndexOfItemDate != -1) {
                final String _tmpItemDate;
                _tmpItemDate = _cursor.getString(_cursorIndexOfItemDate);
                _tmpResponseItem.setItemDate(_tmpItemDate);
              }
              if (_cursorIndexOfQuestionType != -1) {
                final Integer _tmpQuestionType;
                if (_cursor.isNull(_cursorIndexOfQuestionType)) {
                  _tmpQuestionType = null;
                } else {
                  _tmpQuestionType = _cursor.getInt(_cursorIndexOfQuestionType);
                }
                _tmpResponseItem.setQuestionType(_tmpQuestionType);
              }
              if (_cursorIndexOfResponseTaskGUID != -1) {
                final String _tmpResponseTaskGUID;
                _tmpResponseTaskGUID = _cursor.getString(_cursorIndexOfResponseTaskGUID);
                _tmpResponseItem.setResponseTaskGUID(_tmpResponseTaskGUID);
              }
              if (_cursorIndexOfVoucherId != -1) {
                final Long _tmpVoucherId;
                if (_cursor.isNull(_cursorIndexOfVoucherId)) {
                  _tmpVoucherId = null;
                } else {
                  _tmpVoucherId = _cursor.getLong(_cursorIndexOfVoucherId);
                }
                _tmpResponseItem.setVoucherId(_tmpVoucherId);
              }
              if (_cursorIndexOfValidateValue != -1) {
                final String _tmpValidateValue;
                _tmpValidateValue = _cursor.getString(_cursorIndexOfValidateValue);
                _tmpResponseItem.setValidateValue(_tmpValidateValue);
              }
            }
            // Files are looked up by this item's own id. An item with a NULL id, or one with no
            // files, gets a new empty list.
            ArrayList<ResponseItemFile> _tmpResponseItemFileCollection_1 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpResponseItemFileCollection_1 = _collectionResponseItemFile.get(_tmpKey_2);
            }
            if (_tmpResponseItemFileCollection_1 == null) {
              _tmpResponseItemFileCollection_1 = new ArrayList<ResponseItemFile>();
            }
            _item_1 = new ResponseItemRelation(_tmpResponseItem,_tmpResponseItemFileCollection_1);
            // Appended to the list owned by the caller's map, so the caller sees the item without
            // taking any return value.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same chunked IN-query as the list-based file fetch, but it matches files on responseObjectDbId
  // and collects them into HashSets keyed by ResponseObject id. Whether two rows with equal fields
  // collapse into one entry depends on ResponseItemFile's equals and hashCode, and a set does not
  // keep the cursor order.
  private void __fetchRelationshipResponseItemFileAsplSelvarioEcheckmeWebserviceModelDomainResponseItemFile_1(
      final LongSparseArray<HashSet<ResponseItemFile>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<HashSet<ResponseItemFile>> _tmpInnerMap = new LongSparseArray<HashSet<ResponseItemFile>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipResponseItemFileAsplSelvarioEcheckmeWebserviceModelDomainResponseItemFile_1(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<HashSet<ResponseItemFile>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipResponseItemFileAsplSelvarioEcheckmeWebserviceModelDomainResponseItemFile_1(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Filters on responseObjectDbId, whereas the other file fetch filters on responseItemDbId. A
    // file row with both columns set can therefore be loaded twice: once under its item and once
    // in its object's set.
    _stringBuilder.append("SELECT `id`,`responseItemDbId`,`responseObjectDbId`,`fileName` FROM `ResponseItemFile` WHERE `responseObjectDbId` IN (");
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
      // The key comes from responseObjectDbId, matching the column this query filters on.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "responseObjectDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfResponseItemDbId = CursorUtil.getColumnIndex(_cursor, "responseItemDbId");
      final int _cursorIndexOfResponseObjectDbId = CursorUtil.getColumnIndex(_cursor, "responseObjectDbId");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndex(_cursor, "fileName");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final HashSet<ResponseItemFile> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ResponseItemFile _item_1;
            final Integer _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpResponseItemDbId;
            if (_cursorIndexOfResponseItemDbId == -1 || _cursor.isNull(_cursorIndexOfResponseItemDbId)) {
              _tmpResponseItemDbId = null;
            } else {
              _tmpResponseItemDbId = _cursor.getLong(_cursorIndexOfResponseItemDbId);
            }
            final Long _tmpResponseObjectDbId;
            if (_cursorIndexOfResponseObjectDbId == -1 || _cursor.isNull(_cursorIndexOfResponseObjectDbId)) {
              _tmpResponseObjectDbId = null;
            } else {
              _tmpResponseObjectDbId = _cursor.getLong(_cursorIndexOfResponseObjectDbId);
            }
            final String _tmpFileName;
            if (_cursorIndexOfFileName == -1) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _item_1 = new ResponseItemFile(_tmpId,_tmpResponseItemDbId,_tmpResponseObjectDbId,_tmpFileName);
            // Adds to the set held by the caller's map. A row equal to one already in the set
            // leaves the set unchanged.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the lists in _map, which is keyed by MultipleResponse id, with ResponseObjectRelation
  // objects for the ResponseObject rows whose multipleResponseDbId matches a key. Its first pass
  // registers two collections per ResponseObject id: a list for ResponseItem relations and a set
  // for files linked directly to the object. Both are filled before the second pass builds the
  // objects.
  private void __fetchRelationshipResponseObjectAsplSelvarioEcheckmeWebserviceModelDomainRelationsResponseObjectRelation(
      final LongSparseArray<ArrayList<ResponseObjectRelation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Splits the keys into chunks exactly like the fetches above, so a large number of parent ids
    // still stays under the bind limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ResponseObjectRelation>> _tmpInnerMap = new LongSparseArray<ArrayList<ResponseObjectRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipResponseObjectAsplSelvarioEcheckmeWebserviceModelDomainRelationsResponseObjectRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ResponseObjectRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipResponseObjectAsplSelvarioEcheckmeWebserviceModelDomainRelationsResponseObjectRelation(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`multipleResponseDbId`,`date`,`guid`,`surveyId`,`responseId`,`languageId`,`surveyLocationId`,`sent`,`partiallyCompleted`,`pagesHistory`,`surveyCancelled`,`taskId`,`endDate`,`pauseDate`,`eBillEmailAddress`,`durationInSeconds` FROM `ResponseObject` WHERE `multipleResponseDbId` IN (");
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
    // Passes true, as the other cursors that are walked twice do.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "multipleResponseDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfMultipleResponseDbId = CursorUtil.getColumnIndex(_cursor, "multipleResponseDbId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndex(_cursor, "guid");
      final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndex(_cursor, "surveyId");
      final int _cursorIndexOfResponseId = CursorUtil.getColumnIndex(_cursor, "responseId");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndex(_cursor, "languageId");
      final int _cursorIndexOfSurveyLocationId = CursorUtil.getColumnIndex(_cursor, "surveyLocationId");
      final int _cursorIndexOfSent = CursorUtil.getColumnIndex(_cursor, "sent");
      final int _cursorIndexOfPartiallyCompleted = CursorUtil.getColumnIndex(_cursor, "partiallyCompleted");
      final int _cursorIndexOfPagesHistory = CursorUtil.getColumnIndex(_cursor, "pagesHistory");
      final int _cursorIndexOfSurveyCancelled = CursorUtil.getColumnIndex(_cursor, "surveyCancelled");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndex(_cursor, "taskId");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndex(_cursor, "endDate");
      final int _cursorIndexOfPauseDate = CursorUtil.getColumnIndex(_cursor, "pauseDate");
      final int _cursorIndexOfEBillEmailAddress = CursorUtil.getColumnIndex(_cursor, "eBillEmailAddress");
      final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndex(_cursor, "durationInSeconds");
      // Keyed by ResponseObject id. This map is passed to the ResponseItem fetch, which fills each
      // list with that object's items and their files.
      final LongSparseArray<ArrayList<ResponseItemRelation>> _collectionResponseItem = new LongSparseArray<ArrayList<ResponseItemRelation>>();
      // Keyed by the same ResponseObject ids. It receives files that point at the object through
      // responseObjectDbId.
      final LongSparseArray<HashSet<ResponseItemFile>> _collectionResponseItemFile_1 = new LongSparseArray<HashSet<ResponseItemFile>>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<ResponseItemRelation> _tmpResponseItemCollection = _collectionResponseItem.get(_tmpKey);
          if (_tmpResponseItemCollection == null) {
            _tmpResponseItemCollection = new ArrayList<ResponseItemRelation>();
            _collectionResponseItem.put(_tmpKey, _tmpResponseItemCollection);
          }
        }
        // Repeats the id check so that both maps always get the same key set, and every object
        // with an id has an entry in each map.
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          HashSet<ResponseItemFile> _tmpResponseItemFileCollection = _collectionResponseItemFile_1.get(_tmpKey_1);
          if (_tmpResponseItemFileCollection == null) {
            _tmpResponseItemFileCollection = new HashSet<ResponseItemFile>();
            _collectionResponseItemFile_1.put(_tmpKey_1, _tmpResponseItemFileCollection);
          }
        }
      }
      // Rewinds so that the second pass sees every row again from the start.
      _cursor.moveToPosition(-1);
      // The two fetches fill separate maps and read nothing from each other, so neither depends on
      // the other. Both must complete before the second pass, which attaches the collections they
      // fill.
      __fetchRelationshipResponseItemAsplSelvarioEcheckmeWebserviceModelDomainRelationsResponseItemRelation(_collectionResponseItem);
      __fetchRelationshipResponseItemFileAsplSelvarioEcheckmeWebserviceModelDomainResponseItemFile_1(_collectionResponseItemFile_1);
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
          // Rows whose multipleResponseDbId is NULL are skipped, and so are rows whose value is
          // not a key in _map.
          final ArrayList<ResponseObjectRelation> _tmpRelation = _map.get(_tmpKey_2);
          if (_tmpRelation != null) {
            final ResponseObjectRelation _item_1;
            final ResponseObject _tmpResponseObject;
            // The object is null only if all seventeen selected columns are missing or NULL;
            // otherwise it is built and only the present columns are applied.
            if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfMultipleResponseDbId == -1 || _cursor.isNull(_cursorIndexOfMultipleResponseDbId)) && (_cursorIndexOfDate == -1 || _cursor.isNull(_cursorIndexOfDate)) && (_cursorIndexOfGuid == -1 || _cursor.isNull(_cursorIndexOfGuid)) && (_cursorIndexOfSurveyId == -1 || _cursor.isNull(_cursorIndexOfSurveyId)) && (_cursorIndexOfResponseId == -1 || _cursor.isNull(_cursorIndexOfResponseId)) && (_cursorIndexOfLanguageId == -1 || _cursor.isNull(_cursorIndexOfLanguageId)) && (_cursorIndexOfSurveyLocationId == -1 || _cursor.isNull(_cursorIndexOfSurveyLocationId)) && (_cursorIndexOfSent == -1 || _cursor.isNull(_cursorIndexOfSent)) && (_cursorIndexOfPartiallyCompleted == -1 || _cursor.isNull(_cursorIndexOfPartiallyCompleted)) && (_cursorIndexOfPagesHistory == -1 || _cursor.isNull(_cursorIndexOfPagesHistory)) && (_cursorIndexOfSurveyCancelled == -1 || _cursor.isNull(_cursorIndexOfSurveyCancelled)) && (_cursorIndexOfTaskId == -1 || _cursor.isNull(_cursorIndexOfTaskId)) && (_cursorIndexOfEndDate == -1 || _cursor.isNull(_cursorIndexOfEndDate)) && (_cursorIndexOfPauseDate == -1 || _cursor.isNull(_cursorIndexOfPauseDate)) && (_cursorIndexOfEBillEmailAddress == -1 || _cursor.isNull(_cursorIndexOfEBillEmailAddress)) && (_cursorIndexOfDurationInSeconds == -1 || _cursor.isNull(_cursorIndexOfDurationInSeconds))) {
              _tmpResponseObject = null;
            }  else  {
              _tmpResponseObject = new ResponseObject();
              if (_cursorIndexOfId != -1) {
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _tmpResponseObject.setId(_tmpId);
              }
              if (_cursorIndexOfMultipleResponseDbId != -1) {
                final Long _tmpMultipleResponseDbId;
                if (_cursor.isNull(_cursorIndexOfMultipleResponseDbId)) {
                  _tmpMultipleResponseDbId = null;
                } else {
                  _tmpMultipleResponseDbId = _cursor.getLong(_cursorIndexOfMultipleResponseDbId);
                }
                _tmpResponseObject.setMultipleResponseDbId(_tmpMultipleResponseDbId);
              }
              if (_cursorIndexOfDate != -1) {
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _tmpResponseObject.setDate(_tmpDate);
              }
              if (_cursorIndexOfGuid != -1) {
                final String _tmpGuid;
                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                _tmpResponseObject.setGuid(_tmpGuid);
              }
              if (_cursorIndexOfSurveyId != -1) {
                final Integer _tmpSurveyId;
                if (_cursor.isNull(_cursorIndexOfSurveyId)) {
                  _tmpSurveyId = null;
                } else {
                  _tmpSurveyId = _cursor.getInt(_cursorIndexOfSurveyId);
                }
                _tmpResponseObject.setSurveyId(_tmpSurveyId);
              }
              if (_cursorIndexOfResponseId != -1) {
                final Long _tmpResponseId;
                if (_cursor.isNull(_cursorIndexOfResponseId)) {
                  _tmpResponseId = null;
                } else {
                  _tmpResponseId = _cursor.getLong(_cursorIndexOfResponseId);
                }
                _tmpResponseObject.setResponseId(_tmpResponseId);
              }
              if (_cursorIndexOfLanguageId != -1) {
                final Long _tmpLanguageId;
                if (_cursor.isNull(_cursorIndexOfLanguageId)) {
                  _tmpLanguageId = null;
                } else {
                  _tmpLanguageId = _cursor.getLong(_cursorIndexOfLanguageId);
                }
                _tmpResponseObject.setLanguageId(_tmpLanguageId);
              }
              if (_cursorIndexOfSurveyLocationId != -1) {
                final Integer _tmpSurveyLocationId;
                if (_cursor.isNull(_cursorIndexOfSurveyLocationId)) {
                  _tmpSurveyLocationId = null;
                } else {
                  _tmpSurveyLocationId = _cursor.getInt(_cursorIndexOfSurveyLocationId);
                }
                _tmpResponseObject.setSurveyLocationId(_tmpSurveyLocationId);
              }
              // An integer column turned into a Boolean: NULL becomes null, 0 becomes false, and
              // any other value becomes true.
              if (_cursorIndexOfSent != -1) {
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSent)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getInt(_cursorIndexOfSent);
                }
                final Boolean _tmpSent;
                if (_tmp == null) {
                  _tmpSent = null;
                } else {
                  _tmpSent = _tmp != 0;
                }
                _tmpResponseObject.setSent(_tmpSent);
              }
              // Kept as an Integer rather than converted to a Boolean, so values other than 0 and
              // 1 reach the object unchanged.
              if (_cursorIndexOfPartiallyCompleted != -1) {
                final Integer _tmpPartiallyCompleted;
                if (_cursor.isNull(_cursorIndexOfPartiallyCompleted)) {
                  _tmpPartiallyCompleted = null;
                } else {
                  _tmpPartiallyCompleted = _cursor.getInt(_cursorIndexOfPartiallyCompleted);
                }
                _tmpResponseObject.setPartiallyCompleted(_tmpPartiallyCompleted);
              }
              if (_cursorIndexOfPagesHistory != -1) {
                final String _tmpPagesHistory;
                _tmpPagesHistory = _cursor.getString(_cursorIndexOfPagesHistory);
                _tmpResponseObject.setPagesHistory(_tmpPagesHistory);
              }
              if (_cursorIndexOfSurveyCancelled != -1) {
                final Integer _tmpSurveyCancelled;
                if (_cursor.isNull(_cursorIndexOfSurveyCancelled)) {
                  _tmpSurveyCancelled = null;
                } else {
                  _tmpSurveyCancelled = _cursor.getInt(_cursorIndexOfSurveyCancelled);
                }
                _tmpResponseObject.setSurveyCancelled(_tmpSurveyCancelled);
              }
              if (_cursorIndexOfTaskId != -1) {
                final Integer _tmpTaskId;
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                  _tmpTaskId = null;
                } else {
                  _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                }
                _tmpResponseObject.setTaskId(_tmpTaskId);
              }
              if (_cursorIndexOfEndDate != -1) {
                final String _tmpEndDate;
                _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                _tmpResponseObject.setEndDate(_tmpEndDate);
              }
              if (_cursorIndexOfPauseDate != -1) {
                final String _tmpPauseDate;
                _tmpPauseDate = _cursor.getString(_cursorIndexOfPauseDate);
                _tmpResponseObject.setPauseDate(_tmpPauseDate);
              }
              if (_cursorIndexOfEBillEmailAddress != -1) {
                final String _tmpEBillEmailAddress;
                _tmpEBillEmailAddress = _cursor.getString(_cursorIndexOfEBillEmailAddress);
                _tmpResponseObject.setEBillEmailAddress(_tmpEBillEmailAddress);
              }
              if (_cursorIndexOfDurationInSeconds != -1) {
                final Integer _tmpDurationInSeconds;
                if (_cursor.isNull(_cursorIndexOfDurationInSeconds)) {
                  _tmpDurationInSeconds = null;
                } else {
                  _tmpDurationInSeconds = _cursor.getInt(_cursorIndexOfDurationInSeconds);
                }
                _tmpResponseObject.setDurationInSeconds(_tmpDurationInSeconds);
              }
            }
            // Items are looked up by this object's own id; an object with a NULL id, or one with
            // no items, gets an empty list.
            ArrayList<ResponseItemRelation> _tmpResponseItemCollection_1 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpResponseItemCollection_1 = _collectionResponseItem.get(_tmpKey_3);
            }
            if (_tmpResponseItemCollection_1 == null) {
              _tmpResponseItemCollection_1 = new ArrayList<ResponseItemRelation>();
            }
            // The same lookup against the file-set map; an object without an id, or without
            // directly linked files, gets an empty set.
            HashSet<ResponseItemFile> _tmpResponseItemFileCollection_1 = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
              _tmpResponseItemFileCollection_1 = _collectionResponseItemFile_1.get(_tmpKey_4);
            }
            if (_tmpResponseItemFileCollection_1 == null) {
              _tmpResponseItemFileCollection_1 = new HashSet<ResponseItemFile>();
            }
            // Each relation carries non-null item and file collections, and it is appended to the
            // caller's list for the object's multipleResponseDbId.
            _item_1 = new ResponseObjectRelation(_tmpResponseObject,_tmpResponseItemCollection_1,_tmpResponseItemFileCollection_1);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
