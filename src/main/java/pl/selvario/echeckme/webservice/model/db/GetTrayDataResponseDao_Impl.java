/*
 * Stores GetTrayDataResponse rows in a RoomDatabase and reads them back in three ways: as a flat
 * row, as single column values, or as a tree of related records. Writes use an insert-or-replace
 * adapter, an update adapter and a shared DELETE statement, all built once in the constructor, and
 * each write runs in its own transaction. The tree read puts the parent id into six maps from key
 * to collection and passes each map to a private fetch method. Each fetch method runs batched IN
 * queries and fills those collections in place, and fetchers for deeper levels repeat that pattern
 * on their own cursors.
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
import java.util.concurrent.Callable;

import pl.selvario.echeckme.webservice.model.domain.Configuration;
import pl.selvario.echeckme.webservice.model.domain.GetTrayDataResponse;
import pl.selvario.echeckme.webservice.model.domain.InputParameters;
import pl.selvario.echeckme.webservice.model.domain.Language;
import pl.selvario.echeckme.webservice.model.domain.Languages;
import pl.selvario.echeckme.webservice.model.domain.MultipleSurvey;
import pl.selvario.echeckme.webservice.model.domain.MultipleSurveyAction;
import pl.selvario.echeckme.webservice.model.domain.MultipleSurveys;
import pl.selvario.echeckme.webservice.model.domain.SocialMedia;
import pl.selvario.echeckme.webservice.model.domain.SurveyHeader;
import pl.selvario.echeckme.webservice.model.domain.TagValidation;
import pl.selvario.echeckme.webservice.model.domain.TagValidationAutoCorrection;
import pl.selvario.echeckme.webservice.model.domain.TagValidationExpression;
import pl.selvario.echeckme.webservice.model.domain.TagValidations;
import pl.selvario.echeckme.webservice.model.domain.TaskStatusIcon;
import pl.selvario.echeckme.webservice.model.domain.ValidationTable;
import pl.selvario.echeckme.webservice.model.domain.ValidationTableItem;
import pl.selvario.echeckme.webservice.model.domain.ValidationTables;
import pl.selvario.echeckme.webservice.model.domain.relations.ConfigurationRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.GetTrayDataResponseRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.LanguagesRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.MultipleSurveyActionRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.MultipleSurveysAndSurveysAndActions;
import pl.selvario.echeckme.webservice.model.domain.relations.SurveyHeaderRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.TagValidationRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.TagValidationsRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.ValidationTableRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.ValidationTablesRelation;

/**
 * Every method works against the one RoomDatabase passed to the constructor. The two adapters and
 * the shared DELETE statement are bound to that database and are never replaced, so a DAO instance
 * cannot be moved to another database.
 */
public final class GetTrayDataResponseDao_Impl implements GetTrayDataResponseDao {
  /**
   * The database that owns every transaction and cursor in this class. The private fetch helpers
   * query through it too, so a helper called from getTrayDataResponse runs inside the transaction
   * that method opened.
   */
  private final RoomDatabase __db;

  /**
   * Binds a GetTrayDataResponse to the five-column INSERT OR REPLACE statement built below. A row
   * that clashes with an existing row on a unique key, such as the same id, replaces that row
   * instead of failing.
   */
  private final EntityInsertionAdapter<GetTrayDataResponse> __insertionAdapterOfGetTrayDataResponse;

  /**
   * Binds a GetTrayDataResponse to the UPDATE statement below. It binds six parameters, with the
   * id bound twice: once in the SET list and once in the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<GetTrayDataResponse> __updateAdapterOfGetTrayDataResponse;

  /**
   * A single compiled DELETE that is reused across calls. Each use must acquire it and then
   * release it, which deleteAll does in its finally block, so the slot is free for the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the three statement helpers from their SQL text. No statement is executed here;
   * SQL runs only when a DAO method is called.
   */
  public GetTrayDataResponseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGetTrayDataResponse = new EntityInsertionAdapter<GetTrayDataResponse>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the bind positions 1 to 5 used by bind below, so
        // adding or moving a column means changing both places. With OR REPLACE, a conflicting
        // existing row is removed before the new one is written, so re-inserting an object with a
        // known id overwrites that row.
        return "INSERT OR REPLACE INTO `GetTrayDataResponse` (`id`,`guidLocationDbId`,`localCurrentTime`,`timestamp`,`localCurrentTimeString`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GetTrayDataResponse value) {
        // Position 1 is the id. Each nullable getter is bound as SQL NULL when it returns null, so
        // an object whose id has not been set can still be bound without a NullPointerException
        // from unboxing.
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
        // localCurrentTime and localCurrentTimeString are bound as text at positions 3 and 5.
        // guidLocationDbId at position 2 and timestamp at position 4 are bound as longs.
        if (value.getLocalCurrentTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalCurrentTime());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTimestamp());
        }
        if (value.getLocalCurrentTimeString() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalCurrentTimeString());
        }
      }
    };
    this.__updateAdapterOfGetTrayDataResponse = new EntityDeletionOrUpdateAdapter<GetTrayDataResponse>(__db) {
      @Override
      public String createQuery() {
        // The WHERE placeholder is parameter six. If the id is null this becomes id = NULL, which
        // SQL never evaluates to true, so nothing is updated and no error is raised. OR REPLACE
        // means that if the new values clash with another row on a unique constraint, SQLite
        // deletes that other row and the update goes ahead.
        return "UPDATE OR REPLACE `GetTrayDataResponse` SET `id` = ?,`guidLocationDbId` = ?,`localCurrentTime` = ?,`timestamp` = ?,`localCurrentTimeString` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GetTrayDataResponse value) {
        // Positions 1 to 5 mirror the insert adapter's bind order exactly, so the SET list and the
        // INSERT column list must stay in step if a column is added.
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
        if (value.getLocalCurrentTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalCurrentTime());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTimestamp());
        }
        if (value.getLocalCurrentTimeString() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalCurrentTimeString());
        }
        // The id is bound again as the sixth parameter, for the WHERE clause. So SET id = ? writes
        // back the same value that located the row, and the row keeps its key.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every GetTrayDataResponse row in one statement, with no WHERE clause. Rows in
        // the related tables read by the fetch helpers are not touched by this SQL.
        final String _query = "DELETE FROM GetTrayDataResponse";
        return _query;
      }
    };
  }

  @Override
  public long insert(GetTrayDataResponse getTrayData) {
    // Room's guard that throws if this blocking write is issued from inside a suspending
    // transaction, so the call fails before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the rowid SQLite reports for the row just written. With OR
      // REPLACE this is the id of the replacing row, not an error, when the id already existed.
      long _result = __insertionAdapterOfGetTrayDataResponse.insertAndReturnId(getTrayData);
      // Only this call makes the insert commit. If insertAndReturnId throws, the finally block
      // ends the transaction without it and the write is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(GetTrayDataResponse getTrayData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, but the count is dropped here. A caller of
      // update cannot tell whether any row matched the id.
      __updateAdapterOfGetTrayDataResponse.handle(getTrayData);
      // Success is marked after handle returns. An exception from the statement skips this line,
      // and endTransaction then discards the update.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(GetTrayDataResponse getTrayData) {
    // Everything the interface's default updateData body does through this DAO happens between
    // this begin and the end in finally. Its statements either commit together or, if the body
    // throws, are all rolled back.
    __db.beginTransaction();
    try {
      // Delegates to the default method body declared on GetTrayDataResponseDao, passing this DAO
      // so that body can call insert, update or queries on the same instance and database.
      GetTrayDataResponseDao.DefaultImpls.updateData(this, getTrayData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released after it closes, both
    // inside the finally block. So the shared slot is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows were deleted, and the value is ignored. Deleting
      // from an already empty table still succeeds.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement is not handed to another caller while
      // this transaction is still open.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<GetTrayDataResponseRelation> getTrayDataResponse(long id) {
    // Selects every column of the one table by primary-key-style id. Any related data comes from
    // the separate fetch helpers called below, not from joins in this SQL.
    final String _sql = "SELECT * FROM GetTrayDataResponse WHERE GetTrayDataResponse.id = ?";
    // The pooled query object is acquired and bound once, when the Single is created, not on each
    // subscription. Every subscription runs the same bound statement, and the object goes back to
    // the pool only from finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // RxRoom.createSingle runs the callable when the Single is subscribed. Anything the callable
    // throws, including EmptyResultSetException, reaches the subscriber as an error rather than a
    // value.
    return RxRoom.createSingle(new Callable<GetTrayDataResponseRelation>() {
      @Override
      public GetTrayDataResponseRelation call() throws Exception {
        // One transaction spans the parent query and every nested fetch below. Without it, a write
        // between the parent read and a child read could produce a tree whose children do not
        // match the parent.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // OrThrow lookups fail the whole read if a parent column is missing. The child
            // fetchers use getColumnIndex instead and fall back to null for missing columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGuidLocationDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "guidLocationDbId");
            final int _cursorIndexOfLocalCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localCurrentTime");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfLocalCurrentTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "localCurrentTimeString");
            // Six maps keyed by the parent id, one per relation. Each fetch helper adds rows to
            // the collections stored here; the result built further down reads those same
            // collection objects back out.
            final LongSparseArray<ArrayList<SurveyHeaderRelation>> _collectionGetTrayDataResponsesList = new LongSparseArray<ArrayList<SurveyHeaderRelation>>();
            // The configuration, social media, validation tables, languages and tag validations
            // relations are collected into HashSets. Their order is therefore not kept, and
            // elements that compare equal under their own equals collapse into one. Only survey
            // headers use an ordered ArrayList.
            final LongSparseArray<HashSet<ConfigurationRelation>> _collectionGetTrayDataResponsesList_1 = new LongSparseArray<HashSet<ConfigurationRelation>>();
            final LongSparseArray<HashSet<SocialMedia>> _collectionGetTrayDataResponsesList_2 = new LongSparseArray<HashSet<SocialMedia>>();
            final LongSparseArray<HashSet<ValidationTablesRelation>> _collectionGetTrayDataResponsesList_3 = new LongSparseArray<HashSet<ValidationTablesRelation>>();
            final LongSparseArray<HashSet<LanguagesRelation>> _collectionGetTrayDataResponsesList_4 = new LongSparseArray<HashSet<LanguagesRelation>>();
            final LongSparseArray<HashSet<TagValidationsRelation>> _collectionGetTrayDataResponsesList_5 = new LongSparseArray<HashSet<TagValidationsRelation>>();
            // First pass: register an empty collection under each non-null parent id so the
            // fetchers know which keys to query. Every row returned has the requested id, so each
            // map ends up with one key when the row exists and none when it does not.
            while(_cursor.moveToNext()) {
              // A NULL id gives no key to attach children to, so the row contributes nothing to
              // the maps. The column is the WHERE key, so a NULL here cannot equal the bound id in
              // any case.
              if (_cursor.isNull(_cursorIndexOfId)) {
                continue;
              }
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              // Get-or-create, so that a repeated id reuses the collection already stored instead
              // of replacing it and losing rows added earlier.
              ArrayList<SurveyHeaderRelation> _tmpList = _collectionGetTrayDataResponsesList.get(_tmpKey);
              if (_tmpList == null) {
                _tmpList = new ArrayList<SurveyHeaderRelation>();
                _collectionGetTrayDataResponsesList.put(_tmpKey, _tmpList);
              }
              HashSet<ConfigurationRelation> _tmpSet = _collectionGetTrayDataResponsesList_1.get(_tmpKey);
              if (_tmpSet == null) {
                _tmpSet = new HashSet<ConfigurationRelation>();
                _collectionGetTrayDataResponsesList_1.put(_tmpKey, _tmpSet);
              }
              HashSet<SocialMedia> _tmpSet_1 = _collectionGetTrayDataResponsesList_2.get(_tmpKey);
              if (_tmpSet_1 == null) {
                _tmpSet_1 = new HashSet<SocialMedia>();
                _collectionGetTrayDataResponsesList_2.put(_tmpKey, _tmpSet_1);
              }
              HashSet<ValidationTablesRelation> _tmpSet_2 = _collectionGetTrayDataResponsesList_3.get(_tmpKey);
              if (_tmpSet_2 == null) {
                _tmpSet_2 = new HashSet<ValidationTablesRelation>();
                _collectionGetTrayDataResponsesList_3.put(_tmpKey, _tmpSet_2);
              }
              HashSet<LanguagesRelation> _tmpSet_3 = _collectionGetTrayDataResponsesList_4.get(_tmpKey);
              if (_tmpSet_3 == null) {
                _tmpSet_3 = new HashSet<LanguagesRelation>();
                _collectionGetTrayDataResponsesList_4.put(_tmpKey, _tmpSet_3);
              }
              HashSet<TagValidationsRelation> _tmpSet_4 = _collectionGetTrayDataResponsesList_5.get(_tmpKey);
              if (_tmpSet_4 == null) {
                _tmpSet_4 = new HashSet<TagValidationsRelation>();
                _collectionGetTrayDataResponsesList_5.put(_tmpKey, _tmpSet_4);
              }
            }
            // Rewinds the cursor to before its first row. The fetch calls below use their own
            // cursors and do not move this one, and the result is then read from moveToFirst.
            _cursor.moveToPosition(-1);
            // The six fetches are independent: each uses only its own map and its own queries, so
            // their order does not matter. Example: for id 7 every map holds key 7, and after
            // these calls the first map's list under 7 holds each survey header whose
            // getTrayDataDbId is 7, with its input parameters.
            __fetchRelationshipSurveyHeaderAsplSelvarioEcheckmeWebserviceModelDomainRelationsSurveyHeaderRelation(_collectionGetTrayDataResponsesList);
            __fetchRelationshipConfigurationAsplSelvarioEcheckmeWebserviceModelDomainRelationsConfigurationRelation(_collectionGetTrayDataResponsesList_1);
            __fetchRelationshipSocialMediaAsplSelvarioEcheckmeWebserviceModelDomainSocialMedia(_collectionGetTrayDataResponsesList_2);
            __fetchRelationshipValidationTablesAsplSelvarioEcheckmeWebserviceModelDomainRelationsValidationTablesRelation(_collectionGetTrayDataResponsesList_3);
            __fetchRelationshipLanguagesAsplSelvarioEcheckmeWebserviceModelDomainRelationsLanguagesRelation(_collectionGetTrayDataResponsesList_4);
            __fetchRelationshipTagValidationsAsplSelvarioEcheckmeWebserviceModelDomainRelationsTagValidationsRelation(_collectionGetTrayDataResponsesList_5);
            final GetTrayDataResponseRelation _result;
            // Only the first row is turned into the result. Any later row with the same id is
            // ignored here, although its id has already been registered in the maps.
            if(_cursor.moveToFirst()) {
              final GetTrayDataResponse _tmpResponse;
              // The embedded GetTrayDataResponse is null only when all five columns are NULL. A
              // single non-null column, such as just a timestamp, is enough to build the object.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfGuidLocationDbId) && _cursor.isNull(_cursorIndexOfLocalCurrentTime) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfLocalCurrentTimeString))) {
                _tmpResponse = new GetTrayDataResponse();
                final Integer _tmpId;
                // Numeric columns get an explicit isNull test because their wrapper types must
                // carry null. The two text columns below are read directly with getString.
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                _tmpResponse.setId(_tmpId);
                final Long _tmpGuidLocationDbId;
                if (_cursor.isNull(_cursorIndexOfGuidLocationDbId)) {
                  _tmpGuidLocationDbId = null;
                } else {
                  _tmpGuidLocationDbId = _cursor.getLong(_cursorIndexOfGuidLocationDbId);
                }
                _tmpResponse.setGuidLocationDbId(_tmpGuidLocationDbId);
                final String _tmpLocalCurrentTime;
                _tmpLocalCurrentTime = _cursor.getString(_cursorIndexOfLocalCurrentTime);
                _tmpResponse.setLocalCurrentTime(_tmpLocalCurrentTime);
                final Long _tmpTimestamp;
                if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                  _tmpTimestamp = null;
                } else {
                  _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                }
                _tmpResponse.setTimestamp(_tmpTimestamp);
                final String _tmpLocalCurrentTimeString;
                _tmpLocalCurrentTimeString = _cursor.getString(_cursorIndexOfLocalCurrentTimeString);
                _tmpResponse.setLocalCurrentTimeString(_tmpLocalCurrentTimeString);
              }  else  {
                _tmpResponse = null;
              }
              // Each collection is fetched back by the row's id. When the id is NULL, or the map
              // has no entry for it, a new empty collection is used instead, so the relation is
              // never given a null collection.
              ArrayList<SurveyHeaderRelation> _tmpSurveyHeadersList = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_6;
                _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                _tmpSurveyHeadersList = _collectionGetTrayDataResponsesList.get(_tmpKey_6);
              }
              if (_tmpSurveyHeadersList == null) {
                _tmpSurveyHeadersList = new ArrayList<SurveyHeaderRelation>();
              }
              // Same lookup, for configurations. The set found here is the one the configuration
              // fetcher filled, with each configuration's multiple-surveys tree already nested
              // inside.
              HashSet<ConfigurationRelation> _tmpConfigurationsSet = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_7;
                _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                _tmpConfigurationsSet = _collectionGetTrayDataResponsesList_1.get(_tmpKey_7);
              }
              if (_tmpConfigurationsSet == null) {
                _tmpConfigurationsSet = new HashSet<ConfigurationRelation>();
              }
              HashSet<SocialMedia> _tmpSocialMediaSet = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_8;
                _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
                _tmpSocialMediaSet = _collectionGetTrayDataResponsesList_2.get(_tmpKey_8);
              }
              if (_tmpSocialMediaSet == null) {
                _tmpSocialMediaSet = new HashSet<SocialMedia>();
              }
              // Validation tables are fetched back the same way. Each element already holds its
              // ValidationTable entries and their items, loaded two levels deeper by the nested
              // fetchers.
              HashSet<ValidationTablesRelation> _tmpValidationTablesSet = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_9;
                _tmpKey_9 = _cursor.getLong(_cursorIndexOfId);
                _tmpValidationTablesSet = _collectionGetTrayDataResponsesList_3.get(_tmpKey_9);
              }
              if (_tmpValidationTablesSet == null) {
                _tmpValidationTablesSet = new HashSet<ValidationTablesRelation>();
              }
              HashSet<LanguagesRelation> _tmpLanguagesSet = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_10;
                _tmpKey_10 = _cursor.getLong(_cursorIndexOfId);
                _tmpLanguagesSet = _collectionGetTrayDataResponsesList_4.get(_tmpKey_10);
              }
              if (_tmpLanguagesSet == null) {
                _tmpLanguagesSet = new HashSet<LanguagesRelation>();
              }
              // Last of the six lookups. The tag validations set comes with its TagValidation
              // rows, and each of those carries its expressions and auto-corrections.
              HashSet<TagValidationsRelation> _tmpTagValidationsSet = null;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey_11;
                _tmpKey_11 = _cursor.getLong(_cursorIndexOfId);
                _tmpTagValidationsSet = _collectionGetTrayDataResponsesList_5.get(_tmpKey_11);
              }
              if (_tmpTagValidationsSet == null) {
                _tmpTagValidationsSet = new HashSet<TagValidationsRelation>();
              }
              // Constructor argument order: response, survey headers, configurations, social
              // media, validation tables, languages, tag validations. It must match
              // GetTrayDataResponseRelation's parameter order.
              _result = new GetTrayDataResponseRelation(_tmpResponse,_tmpSurveyHeadersList,_tmpConfigurationsSet,_tmpSocialMediaSet,_tmpValidationTablesSet,_tmpLanguagesSet,_tmpTagValidationsSet);
            } else {
              _result = null;
            }
            // No row yields null here and becomes an EmptyResultSetException carrying the SQL
            // text. So the Single ends with an error and never emits null.
            if(_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            // Success is marked only after the whole tree is built. If a fetch throws, this line
            // is skipped and endTransaction ends the read-only transaction without committing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The inner finally closes the cursor before the outer finally ends the transaction,
            // so the cursor never outlives the transaction it was read in.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this callable is garbage-collected. Until then,
        // each resubscription reuses the bound statement without rebinding the id.
        _statement.release();
      }
    });
  }

  @Override
  public Single<GetTrayDataResponse> getTrayDataResponseById(long id) {
    // Same SQL as the relation read, but with no transaction and no related collections. Only the
    // five columns of this table are mapped.
    final String _sql = "SELECT * FROM GetTrayDataResponse WHERE GetTrayDataResponse.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<GetTrayDataResponse>() {
      @Override
      public GetTrayDataResponse call() throws Exception {
        // No transaction is opened because a single query reads a single table, so there is
        // nothing to keep consistent across reads.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGuidLocationDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "guidLocationDbId");
          final int _cursorIndexOfLocalCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localCurrentTime");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfLocalCurrentTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "localCurrentTimeString");
          final GetTrayDataResponse _result;
          // Unlike the relation read, any found row always yields an object, even when all five
          // columns are NULL. A missing row becomes EmptyResultSetException below.
          if(_cursor.moveToFirst()) {
            _result = new GetTrayDataResponse();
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
            final String _tmpLocalCurrentTime;
            // localCurrentTime is read as text with no isNull test, as in the relation read. Only
            // the numeric columns are checked for NULL.
            _tmpLocalCurrentTime = _cursor.getString(_cursorIndexOfLocalCurrentTime);
            _result.setLocalCurrentTime(_tmpLocalCurrentTime);
            final Long _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _result.setTimestamp(_tmpTimestamp);
            final String _tmpLocalCurrentTimeString;
            _tmpLocalCurrentTimeString = _cursor.getString(_cursorIndexOfLocalCurrentTimeString);
            _result.setLocalCurrentTimeString(_tmpLocalCurrentTimeString);
          } else {
            _result = null;
          }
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
        _statement.release();
      }
    });
  }

  @Override
  public Single<Long> getTrayDataResponseDbId(long guidLocationDbId) {
    // Selects only the id of rows linked to a guidLocationDbId. The query has no ORDER BY, so when
    // several rows match, which one comes first is not fixed by SQL.
    final String _sql = "SELECT GetTrayDataResponse.id FROM GetTrayDataResponse WHERE GetTrayDataResponse.guidLocationDbId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, guidLocationDbId);
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // Only the first matching row is read, so at most one id is emitted even when several
          // rows share the same guidLocationDbId.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            // Column 0 is the one selected column. A NULL id becomes null and is then treated
            // exactly like no row, producing EmptyResultSetException.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // The Single therefore errors both when no row matches and when the matching row's id is
          // NULL; callers see the same exception type for both.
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
        _statement.release();
      }
    });
  }

  @Override
  public long getTrayDataResponseDbIdNoSingle(long guidLocationDbId) {
    // Same query as getTrayDataResponseDbId, but the call blocks on the caller's thread and
    // returns a primitive long.
    final String _sql = "SELECT GetTrayDataResponse.id FROM GetTrayDataResponse WHERE GetTrayDataResponse.guidLocationDbId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, guidLocationDbId);
    // Room throws here if this blocking read is issued from inside a suspending transaction. The
    // check comes after acquire and bind but before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // Returns the first matching id, or 0 when no row matches. A result of 0 therefore means not
      // found, and cannot be told apart from a stored id of 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query goes back in finally, right after the cursor closes, unlike the Single
      // reads, which keep their query until finalize.
      _statement.release();
    }
  }

  @Override
  public long getTimestampNoSingle(long guidLocationDbId) {
    // Reads the timestamp column for a guidLocationDbId. As there is no ORDER BY, several matches
    // give no defined first row.
    final String _sql = "SELECT timestamp FROM GetTrayDataResponse WHERE guidLocationDbId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, guidLocationDbId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // When a row exists, its timestamp is returned as a primitive long. With no match the method
      // returns 0, so 0 also stands for not found.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally, so the pooled query returns to the pool even when the query or the
      // read throws.
      _statement.release();
    }
  }

  /**
   * Blocking read of localCurrentTimeString for a guidLocationDbId. It returns null both when no row
   * matches and when the stored value is NULL.
   */
  @Override
  public String getCurrentTime(long guidLocationDbId) {
    // Selects only the text column, filtered on guidLocationDbId, with no ordering. So with
    // several matches, the value returned comes from whichever row SQLite yields first.
    final String _sql = "SELECT localCurrentTimeString FROM GetTrayDataResponse WHERE guidLocationDbId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, guidLocationDbId);
    // The same suspending-transaction guard as the other blocking reads; it runs after the
    // statement is acquired and bound.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is examined, and the explicit isNull test decides between null and
      // getString.
      if(_cursor.moveToFirst()) {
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
      // The cursor closes first and the pooled query is released second, both in finally, so
      // neither leaks when getString throws.
      _statement.release();
    }
  }

  /**
   * Fills the caller's lists with InputParameters rows whose surveyDbId equals a map key. The keys
   * are SurveyHeader ids collected by the survey-header fetcher. Nothing is returned; lists for
   * keys with no matching rows stay empty.
   */
  private void __fetchRelationshipInputParametersAsplSelvarioEcheckmeWebserviceModelDomainInputParameters(
      @NonNull final LongSparseArray<ArrayList<InputParameters>> _map) {
    // With no keys there is nothing to look up. Returning early also avoids building an IN ()
    // clause with no placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters per statement, so an oversized map is split into
    // batches. Example, were the cap 999: 2,100 keys run as batches of 999, 999 and 102. Each
    // batch is a recursive call that takes the direct path below.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<InputParameters>> _tmpInnerMap = new LongSparseArray<ArrayList<InputParameters>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map holds the same list objects as _map, not copies. Rows added during the
        // recursive call therefore land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipInputParametersAsplSelvarioEcheckmeWebserviceModelDomainInputParameters(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<InputParameters>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial batch. If the key count is an exact multiple of the cap,
      // _tmpIndex is 0 here and no empty batch is sent.
      if (_tmpIndex > 0) {
        __fetchRelationshipInputParametersAsplSelvarioEcheckmeWebserviceModelDomainInputParameters(_tmpInnerMap);
      }
      // The recursive calls have already filled every list. Returning here stops the full,
      // oversized map from reaching the single-query path below.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`apiId`,`surveyDbId`,`name`,`allowEmpty` FROM `InputParameters` WHERE `surveyDbId` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key, separated by commas. With 3 keys the clause reads IN
    // (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed parameters come before the IN list, so the argument count is just the number of
    // keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // LongSparseArray keeps its keys sorted, so the ids are bound in ascending order starting at
    // index 1. Example: keys 4 and 9 bind 4 to ?1 and 9 to ?2.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // key column linking rows to the parent entity
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surveyDbId");
      // Without the key column no row can be matched to a parent. The method returns and every
      // list stays empty; the finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // entity fields
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndex(_cursor, "apiId");
      final int _cursorIndexOfSurveyDbId = CursorUtil.getColumnIndex(_cursor, "surveyDbId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfAllowEmpty = CursorUtil.getColumnIndex(_cursor, "allowEmpty");
      while(_cursor.moveToNext()) {
        // Rows whose surveyDbId is NULL have no parent to attach to, so they are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<InputParameters> _tmpCollection = _map.get(_tmpKey);
        // A null collection means the row's key was not among the requested keys. Such a row is
        // dropped rather than creating a new list.
        if (_tmpCollection != null) {
          final InputParameters _item_1;
          final Integer _tmpId;
          if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final Integer _tmpApiId;
          if (_cursorIndexOfApiId == -1 || _cursor.isNull(_cursorIndexOfApiId)) {
            _tmpApiId = null;
          } else {
            _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
          }
          final Long _tmpSurveyDbId;
          if (_cursorIndexOfSurveyDbId == -1 || _cursor.isNull(_cursorIndexOfSurveyDbId)) {
            _tmpSurveyDbId = null;
          } else {
            _tmpSurveyDbId = _cursor.getLong(_cursorIndexOfSurveyDbId);
          }
          final String _tmpName;
          // The name check only guards against a missing column. A present column is read with
          // getString whether or not it holds NULL.
          if (_cursorIndexOfName == -1) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final Boolean _tmpAllowEmpty;
          if (_cursorIndexOfAllowEmpty == -1) {
            _tmpAllowEmpty = null;
          } else {
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAllowEmpty)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAllowEmpty);
            }
            // allowEmpty is stored as an integer. NULL stays null, 0 becomes false, and any other
            // value, for example 1 or 2, becomes true.
            _tmpAllowEmpty = _tmp == null ? null : _tmp != 0;
          }
          // Argument order must match the InputParameters constructor: id, apiId, surveyDbId,
          // name, allowEmpty.
          _item_1 = new InputParameters(_tmpId,_tmpApiId,_tmpSurveyDbId,_tmpName,_tmpAllowEmpty);
          _tmpCollection.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills lists keyed by GetTrayDataResponse id with SurveyHeaderRelation pairs, each a
   * SurveyHeader and its InputParameters. It matches SurveyHeader rows on getTrayDataDbId, then
   * passes over the cursor twice. The first pass gathers header ids and loads their parameters;
   * the second pass builds the pairs.
   */
  private void __fetchRelationshipSurveyHeaderAsplSelvarioEcheckmeWebserviceModelDomainRelationsSurveyHeaderRelation(
      @NonNull final LongSparseArray<ArrayList<SurveyHeaderRelation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Same batching as the other fetchers. Example, were the cap 999: 1,000 keys go out as one
    // batch of 999 and one of 1, and the flush after the loop sends the final key.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<SurveyHeaderRelation>> _tmpInnerMap = new LongSparseArray<ArrayList<SurveyHeaderRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSurveyHeaderAsplSelvarioEcheckmeWebserviceModelDomainRelationsSurveyHeaderRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SurveyHeaderRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipSurveyHeaderAsplSelvarioEcheckmeWebserviceModelDomainRelationsSurveyHeaderRelation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Seven columns are selected. getTrayDataDbId serves both as the link to the parent and as a
    // field copied into each SurveyHeader.
    _stringBuilder.append("SELECT `id`,`getTrayDataDbId`,`apiId`,`name`,`checklist`,`surveyStatus`,`inputParametersEnabled` FROM `SurveyHeader` WHERE `getTrayDataDbId` IN (");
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
    // Each header row found here feeds two maps: by id into the nested input-parameters lookup,
    // and by getTrayDataDbId into the caller's lists.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // key column linking rows to the parent entity
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "getTrayDataDbId");
      // An early return here leaves every list in _map empty and skips the nested input-parameters
      // query entirely.
      if (_itemKeyIndex == -1) {
        return;
      }
      // entity fields
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfGetTrayDataDbId = CursorUtil.getColumnIndex(_cursor, "getTrayDataDbId");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndex(_cursor, "apiId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfChecklist = CursorUtil.getColumnIndex(_cursor, "checklist");
      final int _cursorIndexOfSurveyStatus = CursorUtil.getColumnIndex(_cursor, "surveyStatus");
      final int _cursorIndexOfInputParametersEnabled = CursorUtil.getColumnIndex(_cursor, "inputParametersEnabled");
      // Keyed by SurveyHeader id. The InputParameters fetcher fills it before the second pass
      // reads from it.
      final LongSparseArray<ArrayList<InputParameters>> _collectionInputParameters = new LongSparseArray<ArrayList<InputParameters>>();
      // First pass: one empty list per distinct non-null header id. Example: headers with ids 4
      // and 9 give keys 4 and 9, so the nested query asks for surveyDbId IN (4,9).
      while(_cursor.moveToNext()) {
        // The header id is used without a -1 check because this pass needs a real id to key the
        // nested lookup. Headers with a NULL id get no input parameters.
        if (_cursor.isNull(_cursorIndexOfId)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<InputParameters> _tmpInputParametersCollection = _collectionInputParameters.get(_tmpKey);
        if (_tmpInputParametersCollection == null) {
          _tmpInputParametersCollection = new ArrayList<InputParameters>();
          _collectionInputParameters.put(_tmpKey, _tmpInputParametersCollection);
        }
      }
      // The rewind is required because the second pass starts with moveToNext. After the first
      // pass the cursor sits past the last row, so without the rewind the second loop would run
      // zero times.
      _cursor.moveToPosition(-1);
      // Loads every collected header's input parameters in batched queries on its own cursor, so
      // this cursor's position is unaffected.
      __fetchRelationshipInputParametersAsplSelvarioEcheckmeWebserviceModelDomainInputParameters(_collectionInputParameters);
      while(_cursor.moveToNext()) {
        // The second pass is keyed by getTrayDataDbId, the parent link, to find which caller list
        // each header belongs to.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        ArrayList<SurveyHeaderRelation> _tmpCollection = _map.get(_tmpKey_1);
        if (_tmpCollection != null) {
          final SurveyHeaderRelation _item_1;
          final SurveyHeader _tmpFirst;
          // The SurveyHeader is null only when every column is NULL or absent. A row holding only
          // a name still yields an object.
          if (!((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfGetTrayDataDbId == -1 || _cursor.isNull(_cursorIndexOfGetTrayDataDbId)) && (_cursorIndexOfApiId == -1 || _cursor.isNull(_cursorIndexOfApiId)) && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) && (_cursorIndexOfChecklist == -1 || _cursor.isNull(_cursorIndexOfChecklist)) && (_cursorIndexOfSurveyStatus == -1 || _cursor.isNull(_cursorIndexOfSurveyStatus)) && (_cursorIndexOfInputParametersEnabled == -1 || _cursor.isNull(_cursorIndexOfInputParametersEnabled)))) {
            _tmpFirst = new SurveyHeader();
            // For an absent column the setter is simply not called, so that field keeps whatever
            // value the no-argument constructor gave it.
            if (_cursorIndexOfId != -1) {
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _tmpFirst.setId(_tmpId);
            }
            if (_cursorIndexOfGetTrayDataDbId != -1) {
              final Long _tmpGetTrayDataDbId;
              if (_cursor.isNull(_cursorIndexOfGetTrayDataDbId)) {
                _tmpGetTrayDataDbId = null;
              } else {
                _tmpGetTrayDataDbId = _cursor.getLong(_cursorIndexOfGetTrayDataDbId);
              }
              _tmpFirst.setGetTrayDataDbId(_tmpGetTrayDataDbId);
            }
            if (_cursorIndexOfApiId != -1) {
              final Integer _tmpApiId;
              if (_cursor.isNull(_cursorIndexOfApiId)) {
                _tmpApiId = null;
              } else {
                _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
              }
              _tmpFirst.setApiId(_tmpApiId);
            }
            if (_cursorIndexOfName != -1) {
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpFirst.setName(_tmpName);
            }
            if (_cursorIndexOfChecklist != -1) {
              final Integer _tmpChecklist;
              if (_cursor.isNull(_cursorIndexOfChecklist)) {
                _tmpChecklist = null;
              } else {
                _tmpChecklist = _cursor.getInt(_cursorIndexOfChecklist);
              }
              _tmpFirst.setChecklist(_tmpChecklist);
            }
            if (_cursorIndexOfSurveyStatus != -1) {
              final Integer _tmpSurveyStatus;
              if (_cursor.isNull(_cursorIndexOfSurveyStatus)) {
                _tmpSurveyStatus = null;
              } else {
                _tmpSurveyStatus = _cursor.getInt(_cursorIndexOfSurveyStatus);
              }
              _tmpFirst.setSurveyStatus(_tmpSurveyStatus);
            }
            if (_cursorIndexOfInputParametersEnabled != -1) {
              final Boolean _tmpInputParametersEnabled;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfInputParametersEnabled)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfInputParametersEnabled);
              }
              // Stored integer to Boolean: NULL gives null, 0 gives false, and any non-zero value
              // gives true.
              _tmpInputParametersEnabled = _tmp == null ? null : _tmp != 0;
              _tmpFirst.setInputParametersEnabled(_tmpInputParametersEnabled);
            }
          }  else  {
            _tmpFirst = null;
          }
          // A header with a NULL id gets a new empty list that is not stored in any map, rather
          // than sharing one.
          ArrayList<InputParameters> _tmpSecondCollection = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            _tmpSecondCollection = _collectionInputParameters.get(_tmpKey_2);
          }
          if (_tmpSecondCollection == null) {
            _tmpSecondCollection = new ArrayList<InputParameters>();
          }
          // The caller's collection is an ArrayList, so headers keep their cursor order and
          // duplicates are kept.
          _item_1 = new SurveyHeaderRelation(_tmpFirst,_tmpSecondCollection);
          _tmpCollection.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills lists keyed by MultipleSurveys id with MultipleSurvey rows matched on
   * multipleSurveysDbId. This is a leaf level: each row goes straight into the constructor, with
   * no deeper query.
   */
  private void __fetchRelationshipMultipleSurveyAsplSelvarioEcheckmeWebserviceModelDomainMultipleSurvey(
      @NonNull final LongSparseArray<ArrayList<MultipleSurvey>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Batching guard, as elsewhere. Example, were the cap 999: 1,998 keys give exactly two full
    // batches and no flush call.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<MultipleSurvey>> _tmpInnerMap = new LongSparseArray<ArrayList<MultipleSurvey>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipMultipleSurveyAsplSelvarioEcheckmeWebserviceModelDomainMultipleSurvey(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<MultipleSurvey>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipMultipleSurveyAsplSelvarioEcheckmeWebserviceModelDomainMultipleSurvey(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Nine columns. x, y, width and height are read as floats and the rest as integers or longs.
    _stringBuilder.append("SELECT `id`,`multipleSurveysDbId`,`surveyId`,`x`,`y`,`width`,`height`,`buttonFileId`,`isBackOnFirstPageEnabled` FROM `MultipleSurvey` WHERE `multipleSurveysDbId` IN (");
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
      // key column linking rows to the parent entity
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "multipleSurveysDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // entity fields
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfMultipleSurveysDbId = CursorUtil.getColumnIndex(_cursor, "multipleSurveysDbId");
      final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndex(_cursor, "surveyId");
      final int _cursorIndexOfX = CursorUtil.getColumnIndex(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndex(_cursor, "y");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
      final int _cursorIndexOfButtonFileId = CursorUtil.getColumnIndex(_cursor, "buttonFileId");
      final int _cursorIndexOfIsBackOnFirstPageEnabled = CursorUtil.getColumnIndex(_cursor, "isBackOnFirstPageEnabled");
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<MultipleSurvey> _tmpCollection = _map.get(_tmpKey);
        if (_tmpCollection != null) {
          final MultipleSurvey _item_1;
          final Integer _tmpId;
          if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final Long _tmpMultipleSurveysDbId;
          if (_cursorIndexOfMultipleSurveysDbId == -1 || _cursor.isNull(_cursorIndexOfMultipleSurveysDbId)) {
            _tmpMultipleSurveysDbId = null;
          } else {
            _tmpMultipleSurveysDbId = _cursor.getLong(_cursorIndexOfMultipleSurveysDbId);
          }
          final Long _tmpSurveyId;
          if (_cursorIndexOfSurveyId == -1 || _cursor.isNull(_cursorIndexOfSurveyId)) {
            _tmpSurveyId = null;
          } else {
            _tmpSurveyId = _cursor.getLong(_cursorIndexOfSurveyId);
          }
          final Float _tmpX;
          // Each numeric field is null when its column is missing or NULL, so neither case throws.
          if (_cursorIndexOfX == -1 || _cursor.isNull(_cursorIndexOfX)) {
            _tmpX = null;
          } else {
            _tmpX = _cursor.getFloat(_cursorIndexOfX);
          }
          final Float _tmpY;
          if (_cursorIndexOfY == -1 || _cursor.isNull(_cursorIndexOfY)) {
            _tmpY = null;
          } else {
            _tmpY = _cursor.getFloat(_cursorIndexOfY);
          }
          final Float _tmpWidth;
          if (_cursorIndexOfWidth == -1 || _cursor.isNull(_cursorIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
          }
          final Float _tmpHeight;
          if (_cursorIndexOfHeight == -1 || _cursor.isNull(_cursorIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
          }
          final Long _tmpButtonFileId;
          if (_cursorIndexOfButtonFileId == -1 || _cursor.isNull(_cursorIndexOfButtonFileId)) {
            _tmpButtonFileId = null;
          } else {
            _tmpButtonFileId = _cursor.getLong(_cursorIndexOfButtonFileId);
          }
          // isBackOnFirstPageEnabled stays an Integer here: no 0-or-non-zero to Boolean conversion
          // is applied for this entity.
          final Integer _tmpIsBackOnFirstPageEnabled;
          if (_cursorIndexOfIsBackOnFirstPageEnabled == -1 || _cursor.isNull(_cursorIndexOfIsBackOnFirstPageEnabled)) {
            _tmpIsBackOnFirstPageEnabled = null;
          } else {
            _tmpIsBackOnFirstPageEnabled = _cursor.getInt(_cursorIndexOfIsBackOnFirstPageEnabled);
          }
          // Argument order: id, multipleSurveysDbId, surveyId, x, y, width, height, buttonFileId,
          // isBackOnFirstPageEnabled.
          _item_1 = new MultipleSurvey(_tmpId,_tmpMultipleSurveysDbId,_tmpSurveyId,_tmpX,_tmpY,_tmpWidth,_tmpHeight,_tmpButtonFileId,_tmpIsBackOnFirstPageEnabled);
          _tmpCollection.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills lists keyed by MultipleSurveyActions ids with TaskStatusIcon rows matched on
   * surveyActionsDbId. This is the deepest level of the configuration branch.
   */
  private void __fetchRelationshipTaskStatusIconAsplSelvarioEcheckmeWebserviceModelDomainTaskStatusIcon(
      @NonNull final LongSparseArray<ArrayList<TaskStatusIcon>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Batching guard. Example, were the cap 999: 1,500 keys run as 999 and then 501.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<TaskStatusIcon>> _tmpInnerMap = new LongSparseArray<ArrayList<TaskStatusIcon>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTaskStatusIconAsplSelvarioEcheckmeWebserviceModelDomainTaskStatusIcon(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<TaskStatusIcon>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTaskStatusIconAsplSelvarioEcheckmeWebserviceModelDomainTaskStatusIcon(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The keys bound below are action ids collected by the multiple-survey-actions fetcher,
    // compared here with the surveyActionsDbId column.
    _stringBuilder.append("SELECT `id`,`surveyActionsDbId`,`status`,`iconUrl` FROM `TaskStatusIcon` WHERE `surveyActionsDbId` IN (");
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
      // key column linking rows to the parent entity
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surveyActionsDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // entity fields
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSurveyActionsDbId = CursorUtil.getColumnIndex(_cursor, "surveyActionsDbId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndex(_cursor, "iconUrl");
      while(_cursor.moveToNext()) {
        // Icons whose surveyActionsDbId is NULL belong to no action and are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<TaskStatusIcon> _tmpCollection = _map.get(_tmpKey);
        if (_tmpCollection != null) {
          final TaskStatusIcon _item_1;
          final Integer _tmpId;
          if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final Long _tmpSurveyActionsDbId;
          if (_cursorIndexOfSurveyActionsDbId == -1 || _cursor.isNull(_cursorIndexOfSurveyActionsDbId)) {
            _tmpSurveyActionsDbId = null;
          } else {
            _tmpSurveyActionsDbId = _cursor.getLong(_cursorIndexOfSurveyActionsDbId);
          }
          final Integer _tmpStatus;
          if (_cursorIndexOfStatus == -1 || _cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          }
          final String _tmpIconUrl;
          // iconUrl falls back to null only when the column is absent. A present column is read
          // with getString.
          if (_cursorIndexOfIconUrl == -1) {
            _tmpIconUrl = null;
          } else {
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
          }
          // Argument order: id, surveyActionsDbId, status, iconUrl.
          _item_1 = new TaskStatusIcon(_tmpId,_tmpSurveyActionsDbId,_tmpStatus,_tmpIconUrl);
          _tmpCollection.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds MultipleSurveyActionRelation pairs, each an action and its status icons, for each
   * MultipleSurveys id. It reads MultipleSurveyActions rows matched on multipleSurveysDbId, then
   * loads their icons through the TaskStatusIcon fetcher.
   */
  private void __fetchRelationshipMultipleSurveyActionsAsplSelvarioEcheckmeWebserviceModelDomainRelationsMultipleSurveyActionRelation(
      @NonNull final LongSparseArray<ArrayList<MultipleSurveyActionRelation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Batching guard. Example, were the cap 999: 3,000 keys run as three full batches and then one
    // batch of 3.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<MultipleSurveyActionRelation>> _tmpInnerMap = new LongSparseArray<ArrayList<MultipleSurveyActionRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipMultipleSurveyActionsAsplSelvarioEcheckmeWebserviceModelDomainRelationsMultipleSurveyActionRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<MultipleSurveyActionRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipMultipleSurveyActionsAsplSelvarioEcheckmeWebserviceModelDomainRelationsMultipleSurveyActionRelation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Thirteen columns. The four section*Order columns and type are read as integers, and the
    // layout values as floats.
    _stringBuilder.append("SELECT `id`,`multipleSurveysDbId`,`type`,`sectionBarcodeOrder`,`sectionSurveysOrder`,`sectionTasksOrder`,`sectionTaskQueueOrder`,`x`,`y`,`width`,`height`,`fileId`,`isBackOnFirstPageEnabled` FROM `MultipleSurveyActions` WHERE `multipleSurveysDbId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // key column linking rows to the parent entity
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "multipleSurveysDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // entity fields
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfMultipleSurveysDbId = CursorUtil.getColumnIndex(_cursor, "multipleSurveysDbId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfSectionBarcodeOrder = CursorUtil.getColumnIndex(_cursor, "sectionBarcodeOrder");
      final int _cursorIndexOfSectionSurveysOrder = CursorUtil.getColumnIndex(_cursor, "sectionSurveysOrder");
      final int _cursorIndexOfSectionTasksOrder = CursorUtil.getColumnIndex(_cursor, "sectionTasksOrder");
      final int _cursorIndexOfSectionTaskQueueOrder = CursorUtil.getColumnIndex(_cursor, "sectionTaskQueueOrder");
      final int _cursorIndexOfX = CursorUtil.getColumnIndex(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndex(_cursor, "y");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndex(_cursor, "fileId");
      final int _cursorIndexOfIsBackOnFirstPageEnabled = CursorUtil.getColumnIndex(_cursor, "isBackOnFirstPageEnabled");
      // Keyed by action id. These ids become the surveyActionsDbId values that the icon query asks
      // for.
      final LongSparseArray<ArrayList<TaskStatusIcon>> _collectionTaskStatusIcon = new LongSparseArray<ArrayList<TaskStatusIcon>>();
      // First pass: one empty icon list per distinct non-null action id. Example: actions 11 and
      // 12 give an icon query with surveyActionsDbId IN (11,12).
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_cursorIndexOfId)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<TaskStatusIcon> _tmpTaskStatusIconCollection = _collectionTaskStatusIcon.get(_tmpKey);
        if (_tmpTaskStatusIconCollection == null) {
          _tmpTaskStatusIconCollection = new ArrayList<TaskStatusIcon>();
          _collectionTaskStatusIcon.put(_tmpKey, _tmpTaskStatusIconCollection);
        }
      }
      // Rewinds so that the second loop's moveToNext starts at the first row again.
      _cursor.moveToPosition(-1);
      __fetchRelationshipTaskStatusIconAsplSelvarioEcheckmeWebserviceModelDomainTaskStatusIcon(_collectionTaskStatusIcon);
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        ArrayList<MultipleSurveyActionRelation> _tmpCollection = _map.get(_tmpKey_1);
        if (_tmpCollection != null) {
          final MultipleSurveyActionRelation _item_1;
          final MultipleSurveyAction _tmpFirst;
          // With thirteen columns, the action is null only when every one is NULL or absent.
          if (!((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfMultipleSurveysDbId == -1 || _cursor.isNull(_cursorIndexOfMultipleSurveysDbId)) && (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) && (_cursorIndexOfSectionBarcodeOrder == -1 || _cursor.isNull(_cursorIndexOfSectionBarcodeOrder)) && (_cursorIndexOfSectionSurveysOrder == -1 || _cursor.isNull(_cursorIndexOfSectionSurveysOrder)) && (_cursorIndexOfSectionTasksOrder == -1 || _cursor.isNull(_cursorIndexOfSectionTasksOrder)) && (_cursorIndexOfSectionTaskQueueOrder == -1 || _cursor.isNull(_cursorIndexOfSectionTaskQueueOrder)) && (_cursorIndexOfX == -1 || _cursor.isNull(_cursorIndexOfX)) && (_cursorIndexOfY == -1 || _cursor.isNull(_cursorIndexOfY)) && (_cursorIndexOfWidth == -1 || _cursor.isNull(_cursorIndexOfWidth)) && (_cursorIndexOfHeight == -1 || _cursor.isNull(_cursorIndexOfHeight)) && (_cursorIndexOfFileId == -1 || _cursor.isNull(_cursorIndexOfFileId)) && (_cursorIndexOfIsBackOnFirstPageEnabled == -1 || _cursor.isNull(_cursorIndexOfIsBackOnFirstPageEnabled)))) {
            _tmpFirst = new MultipleSurveyAction();
            if (_cursorIndexOfId != -1) {
              final Long _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                // The action id is read into a Long for setId, while the lookup keys below also
                // read it as a long.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
              }
              _tmpFirst.setId(_tmpId);
            }
            if (_cursorIndexOfMultipleSurveysDbId != -1) {
              final Long _tmpMultipleSurveysDbId;
              if (_cursor.isNull(_cursorIndexOfMultipleSurveysDbId)) {
                _tmpMultipleSurveysDbId = null;
              } else {
                _tmpMultipleSurveysDbId = _cursor.getLong(_cursorIndexOfMultipleSurveysDbId);
              }
              _tmpFirst.setMultipleSurveysDbId(_tmpMultipleSurveysDbId);
            }
            if (_cursorIndexOfType != -1) {
              final Integer _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getInt(_cursorIndexOfType);
              }
              _tmpFirst.setType(_tmpType);
            }
            if (_cursorIndexOfSectionBarcodeOrder != -1) {
              final Integer _tmpSectionBarcodeOrder;
              if (_cursor.isNull(_cursorIndexOfSectionBarcodeOrder)) {
                _tmpSectionBarcodeOrder = null;
              } else {
                _tmpSectionBarcodeOrder = _cursor.getInt(_cursorIndexOfSectionBarcodeOrder);
              }
              _tmpFirst.setSectionBarcodeOrder(_tmpSectionBarcodeOrder);
            }
            if (_cursorIndexOfSectionSurveysOrder != -1) {
              final Integer _tmpSectionSurveysOrder;
              if (_cursor.isNull(_cursorIndexOfSectionSurveysOrder)) {
                _tmpSectionSurveysOrder = null;
              } else {
                _tmpSectionSurveysOrder = _cursor.getInt(_cursorIndexOfSectionSurveysOrder);
              }
              _tmpFirst.setSectionSurveysOrder(_tmpSectionSurveysOrder);
            }
            if (_cursorIndexOfSectionTasksOrder != -1) {
              final Integer _tmpSectionTasksOrder;
              if (_cursor.isNull(_cursorIndexOfSectionTasksOrder)) {
                _tmpSectionTasksOrder = null;
              } else {
                _tmpSectionTasksOrder = _cursor.getInt(_cursorIndexOfSectionTasksOrder);
              }
              _tmpFirst.setSectionTasksOrder(_tmpSectionTasksOrder);
            }
            if (_cursorIndexOfSectionTaskQueueOrder != -1) {
              final Integer _tmpSectionTaskQueueOrder;
              if (_cursor.isNull(_cursorIndexOfSectionTaskQueueOrder)) {
                _tmpSectionTaskQueueOrder = null;
              } else {
                _tmpSectionTaskQueueOrder = _cursor.getInt(_cursorIndexOfSectionTaskQueueOrder);
              }
              _tmpFirst.setSectionTaskQueueOrder(_tmpSectionTaskQueueOrder);
            }
            if (_cursorIndexOfX != -1) {
              final Float _tmpX;
              if (_cursor.isNull(_cursorIndexOfX)) {
                _tmpX = null;
              } else {
                _tmpX = _cursor.getFloat(_cursorIndexOfX);
              }
              _tmpFirst.setX(_tmpX);
            }
            if (_cursorIndexOfY != -1) {
              final Float _tmpY;
              if (_cursor.isNull(_cursorIndexOfY)) {
                _tmpY = null;
              } else {
                _tmpY = _cursor.getFloat(_cursorIndexOfY);
              }
              _tmpFirst.setY(_tmpY);
            }
            if (_cursorIndexOfWidth != -1) {
              final Float _tmpWidth;
              if (_cursor.isNull(_cursorIndexOfWidth)) {
                _tmpWidth = null;
              } else {
                _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
              }
              _tmpFirst.setWidth(_tmpWidth);
            }
            if (_cursorIndexOfHeight != -1) {
              final Float _tmpHeight;
              if (_cursor.isNull(_cursorIndexOfHeight)) {
                _tmpHeight = null;
              } else {
                _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
              }
              _tmpFirst.setHeight(_tmpHeight);
            }
            if (_cursorIndexOfFileId != -1) {
              final Integer _tmpFileId;
              if (_cursor.isNull(_cursorIndexOfFileId)) {
                _tmpFileId = null;
              } else {
                _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
              }
              _tmpFirst.setFileId(_tmpFileId);
            }
            if (_cursorIndexOfIsBackOnFirstPageEnabled != -1) {
              final Integer _tmpIsBackOnFirstPageEnabled;
              if (_cursor.isNull(_cursorIndexOfIsBackOnFirstPageEnabled)) {
                _tmpIsBackOnFirstPageEnabled = null;
              } else {
                _tmpIsBackOnFirstPageEnabled = _cursor.getInt(_cursorIndexOfIsBackOnFirstPageEnabled);
              }
              // The setter drops the is prefix, and the stored integer is passed through
              // unconverted.
              _tmpFirst.setBackOnFirstPageEnabled(_tmpIsBackOnFirstPageEnabled);
            }
          }  else  {
            _tmpFirst = null;
          }
          // A NULL action id gets a new empty icon list instead of one from the map.
          ArrayList<TaskStatusIcon> _tmpSecondCollection = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            _tmpSecondCollection = _collectionTaskStatusIcon.get(_tmpKey_2);
          }
          if (_tmpSecondCollection == null) {
            _tmpSecondCollection = new ArrayList<TaskStatusIcon>();
          }
          // Argument order: the action first, its icons second.
          _item_1 = new MultipleSurveyActionRelation(_tmpFirst,_tmpSecondCollection);
          _tmpCollection.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills lists with MultipleSurveysAndSurveysAndActions objects: a MultipleSurveys row, its
   * MultipleSurvey entries and its action relations. The keys it receives are Configuration ids
   * from the configuration fetcher. Each is compared with the getTrayDataDbId column of
   * MultipleSurveys.
   */
  private void __fetchRelationshipMultipleSurveysAsplSelvarioEcheckmeWebserviceModelDomainRelationsMultipleSurveysAndSurveysAndActions(
      @NonNull final LongSparseArray<ArrayList<MultipleSurveysAndSurveysAndActions>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Batching guard. Example, were the cap 999: 2,000 keys go out as 999, 999 and 2.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<MultipleSurveysAndSurveysAndActions>> _tmpInnerMap = new LongSparseArray<ArrayList<MultipleSurveysAndSurveysAndActions>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipMultipleSurveysAsplSelvarioEcheckmeWebserviceModelDomainRelationsMultipleSurveysAndSurveysAndActions(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<MultipleSurveysAndSurveysAndActions>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipMultipleSurveysAsplSelvarioEcheckmeWebserviceModelDomainRelationsMultipleSurveysAndSurveysAndActions(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Twenty columns. backgroundColor, password, buttonColor, fontColor, name and
    // lastUpdateTimestamp are read as text, and the rest as numbers.
    _stringBuilder.append("SELECT `id`,`apiId`,`name`,`roundedEdges`,`backgroundColor`,`backgroundFileId`,`backgroundLayout`,`password`,`isAutoOpen`,`promptLoc`,`orientation`,`surveyMode`,`buttonColor`,`fontColor`,`font`,`fontSize`,`showLastSurveys`,`lastUpdateTimestamp`,`workType`,`getTrayDataDbId` FROM `MultipleSurveys` WHERE `getTrayDataDbId` IN (");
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
    // Each MultipleSurveys row found here is the parent of two child lists, both keyed by its id.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // key column linking rows to the parent entity
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "getTrayDataDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // entity fields
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndex(_cursor, "apiId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfRoundedEdges = CursorUtil.getColumnIndex(_cursor, "roundedEdges");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndex(_cursor, "backgroundColor");
      final int _cursorIndexOfBackgroundFileId = CursorUtil.getColumnIndex(_cursor, "backgroundFileId");
      final int _cursorIndexOfBackgroundLayout = CursorUtil.getColumnIndex(_cursor, "backgroundLayout");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndex(_cursor, "password");
      final int _cursorIndexOfAutoOpen = CursorUtil.getColumnIndex(_cursor, "isAutoOpen");
      final int _cursorIndexOfPromptLoc = CursorUtil.getColumnIndex(_cursor, "promptLoc");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndex(_cursor, "orientation");
      final int _cursorIndexOfSurveyMode = CursorUtil.getColumnIndex(_cursor, "surveyMode");
      final int _cursorIndexOfButtonColor = CursorUtil.getColumnIndex(_cursor, "buttonColor");
      final int _cursorIndexOfFontColor = CursorUtil.getColumnIndex(_cursor, "fontColor");
      final int _cursorIndexOfFont = CursorUtil.getColumnIndex(_cursor, "font");
      final int _cursorIndexOfFontSize = CursorUtil.getColumnIndex(_cursor, "fontSize");
      final int _cursorIndexOfShowLastSurveys = CursorUtil.getColumnIndex(_cursor, "showLastSurveys");
      final int _cursorIndexOfLastUpdateTimestamp = CursorUtil.getColumnIndex(_cursor, "lastUpdateTimestamp");
      final int _cursorIndexOfWorkType = CursorUtil.getColumnIndex(_cursor, "workType");
      final int _cursorIndexOfGetTrayDataDbId = CursorUtil.getColumnIndex(_cursor, "getTrayDataDbId");
      // Both maps get the same keys: every non-null MultipleSurveys id has an entry in each.
      final LongSparseArray<ArrayList<MultipleSurvey>> _collectionMultipleSurvey = new LongSparseArray<ArrayList<MultipleSurvey>>();
      final LongSparseArray<ArrayList<MultipleSurveyActionRelation>> _collectionMultipleSurveysActions = new LongSparseArray<ArrayList<MultipleSurveyActionRelation>>();
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_cursorIndexOfId)) {
          continue;
        }
        // Example: rows with ids 2 and 6 give both maps keys 2 and 6, so the survey query and the
        // action query each bind (2,6).
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<MultipleSurvey> _tmpMultipleSurveyCollection = _collectionMultipleSurvey.get(_tmpKey);
        if (_tmpMultipleSurveyCollection == null) {
          _tmpMultipleSurveyCollection = new ArrayList<MultipleSurvey>();
          _collectionMultipleSurvey.put(_tmpKey, _tmpMultipleSurveyCollection);
        }
        ArrayList<MultipleSurveyActionRelation> _tmpMultipleSurveysActionsCollection = _collectionMultipleSurveysActions.get(_tmpKey);
        if (_tmpMultipleSurveysActionsCollection == null) {
          _tmpMultipleSurveysActionsCollection = new ArrayList<MultipleSurveyActionRelation>();
          _collectionMultipleSurveysActions.put(_tmpKey, _tmpMultipleSurveysActionsCollection);
        }
      }
      // The rewind lets the second pass begin again at the first row; without it, the second loop
      // would find no rows.
      _cursor.moveToPosition(-1);
      // Both child fetches finish before the second pass. The actions fetch goes one level deeper,
      // to load task status icons.
      __fetchRelationshipMultipleSurveyAsplSelvarioEcheckmeWebserviceModelDomainMultipleSurvey(_collectionMultipleSurvey);
      __fetchRelationshipMultipleSurveyActionsAsplSelvarioEcheckmeWebserviceModelDomainRelationsMultipleSurveyActionRelation(_collectionMultipleSurveysActions);
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
        ArrayList<MultipleSurveysAndSurveysAndActions> _tmpCollection = _map.get(_tmpKey_2);
        if (_tmpCollection != null) {
          final MultipleSurveysAndSurveysAndActions _item_1;
          final MultipleSurveys _tmpFirst;
          // The MultipleSurveys object is null only when all twenty columns are NULL or absent.
          if (!((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfApiId == -1 || _cursor.isNull(_cursorIndexOfApiId)) && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) && (_cursorIndexOfRoundedEdges == -1 || _cursor.isNull(_cursorIndexOfRoundedEdges)) && (_cursorIndexOfBackgroundColor == -1 || _cursor.isNull(_cursorIndexOfBackgroundColor)) && (_cursorIndexOfBackgroundFileId == -1 || _cursor.isNull(_cursorIndexOfBackgroundFileId)) && (_cursorIndexOfBackgroundLayout == -1 || _cursor.isNull(_cursorIndexOfBackgroundLayout)) && (_cursorIndexOfPassword == -1 || _cursor.isNull(_cursorIndexOfPassword)) && (_cursorIndexOfAutoOpen == -1 || _cursor.isNull(_cursorIndexOfAutoOpen)) && (_cursorIndexOfPromptLoc == -1 || _cursor.isNull(_cursorIndexOfPromptLoc)) && (_cursorIndexOfOrientation == -1 || _cursor.isNull(_cursorIndexOfOrientation)) && (_cursorIndexOfSurveyMode == -1 || _cursor.isNull(_cursorIndexOfSurveyMode)) && (_cursorIndexOfButtonColor == -1 || _cursor.isNull(_cursorIndexOfButtonColor)) && (_cursorIndexOfFontColor == -1 || _cursor.isNull(_cursorIndexOfFontColor)) && (_cursorIndexOfFont == -1 || _cursor.isNull(_cursorIndexOfFont)) && (_cursorIndexOfFontSize == -1 || _cursor.isNull(_cursorIndexOfFontSize)) && (_cursorIndexOfShowLastSurveys == -1 || _cursor.isNull(_cursorIndexOfShowLastSurveys)) && (_cursorIndexOfLastUpdateTimestamp == -1 || _cursor.isNull(_cursorIndexOfLastUpdateTimestamp)) && (_cursorIndexOfWorkType == -1 || _cursor.isNull(_cursorIndexOfWorkType)) && (_cursorIndexOfGetTrayDataDbId == -1 || _cursor.isNull(_cursorIndexOfGetTrayDataDbId)))) {
            _tmpFirst = new MultipleSurveys();
            if (_cursorIndexOfId != -1) {
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _tmpFirst.setId(_tmpId);
            }
            if (_cursorIndexOfApiId != -1) {
              final Long _tmpApiId;
              if (_cursor.isNull(_cursorIndexOfApiId)) {
                _tmpApiId = null;
              } else {
                // apiId is read as a Long for this entity, whereas most apiId fields in this file
                // are read as Integer.
                _tmpApiId = _cursor.getLong(_cursorIndexOfApiId);
              }
              _tmpFirst.setApiId(_tmpApiId);
            }
            if (_cursorIndexOfName != -1) {
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpFirst.setName(_tmpName);
            }
            if (_cursorIndexOfRoundedEdges != -1) {
              final Integer _tmpRoundedEdges;
              if (_cursor.isNull(_cursorIndexOfRoundedEdges)) {
                _tmpRoundedEdges = null;
              } else {
                _tmpRoundedEdges = _cursor.getInt(_cursorIndexOfRoundedEdges);
              }
              _tmpFirst.setRoundedEdges(_tmpRoundedEdges);
            }
            if (_cursorIndexOfBackgroundColor != -1) {
              final String _tmpBackgroundColor;
              _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
              _tmpFirst.setBackgroundColor(_tmpBackgroundColor);
            }
            if (_cursorIndexOfBackgroundFileId != -1) {
              final Integer _tmpBackgroundFileId;
              if (_cursor.isNull(_cursorIndexOfBackgroundFileId)) {
                _tmpBackgroundFileId = null;
              } else {
                _tmpBackgroundFileId = _cursor.getInt(_cursorIndexOfBackgroundFileId);
              }
              _tmpFirst.setBackgroundFileId(_tmpBackgroundFileId);
            }
            if (_cursorIndexOfBackgroundLayout != -1) {
              final Integer _tmpBackgroundLayout;
              if (_cursor.isNull(_cursorIndexOfBackgroundLayout)) {
                _tmpBackgroundLayout = null;
              } else {
                _tmpBackgroundLayout = _cursor.getInt(_cursorIndexOfBackgroundLayout);
              }
              _tmpFirst.setBackgroundLayout(_tmpBackgroundLayout);
            }
            if (_cursorIndexOfPassword != -1) {
              // The password column is copied into the entity as plain text, with no processing
              // here.
              final String _tmpPassword;
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
              _tmpFirst.setPassword(_tmpPassword);
            }
            // The column is named isAutoOpen but its index variable and setter drop the is prefix.
            // The stored integer is passed unconverted.
            if (_cursorIndexOfAutoOpen != -1) {
              final Integer _tmpAutoOpen;
              if (_cursor.isNull(_cursorIndexOfAutoOpen)) {
                _tmpAutoOpen = null;
              } else {
                _tmpAutoOpen = _cursor.getInt(_cursorIndexOfAutoOpen);
              }
              _tmpFirst.setAutoOpen(_tmpAutoOpen);
            }
            if (_cursorIndexOfPromptLoc != -1) {
              final Integer _tmpPromptLoc;
              if (_cursor.isNull(_cursorIndexOfPromptLoc)) {
                _tmpPromptLoc = null;
              } else {
                _tmpPromptLoc = _cursor.getInt(_cursorIndexOfPromptLoc);
              }
              _tmpFirst.setPromptLoc(_tmpPromptLoc);
            }
            if (_cursorIndexOfOrientation != -1) {
              final Integer _tmpOrientation;
              if (_cursor.isNull(_cursorIndexOfOrientation)) {
                _tmpOrientation = null;
              } else {
                _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
              }
              _tmpFirst.setOrientation(_tmpOrientation);
            }
            if (_cursorIndexOfSurveyMode != -1) {
              final Integer _tmpSurveyMode;
              if (_cursor.isNull(_cursorIndexOfSurveyMode)) {
                _tmpSurveyMode = null;
              } else {
                _tmpSurveyMode = _cursor.getInt(_cursorIndexOfSurveyMode);
              }
              _tmpFirst.setSurveyMode(_tmpSurveyMode);
            }
            if (_cursorIndexOfButtonColor != -1) {
              final String _tmpButtonColor;
              _tmpButtonColor = _cursor.getString(_cursorIndexOfButtonColor);
              _tmpFirst.setButtonColor(_tmpButtonColor);
            }
            if (_cursorIndexOfFontColor != -1) {
              final String _tmpFontColor;
              _tmpFontColor = _cursor.getString(_cursorIndexOfFontColor);
              _tmpFirst.setFontColor(_tmpFontColor);
            }
            if (_cursorIndexOfFont != -1) {
              final Integer _tmpFont;
              if (_cursor.isNull(_cursorIndexOfFont)) {
                _tmpFont = null;
              } else {
                _tmpFont = _cursor.getInt(_cursorIndexOfFont);
              }
              _tmpFirst.setFont(_tmpFont);
            }
            if (_cursorIndexOfFontSize != -1) {
              final Integer _tmpFontSize;
              if (_cursor.isNull(_cursorIndexOfFontSize)) {
                _tmpFontSize = null;
              } else {
                _tmpFontSize = _cursor.getInt(_cursorIndexOfFontSize);
              }
              _tmpFirst.setFontSize(_tmpFontSize);
            }
            if (_cursorIndexOfShowLastSurveys != -1) {
              final Integer _tmpShowLastSurveys;
              if (_cursor.isNull(_cursorIndexOfShowLastSurveys)) {
                _tmpShowLastSurveys = null;
              } else {
                _tmpShowLastSurveys = _cursor.getInt(_cursorIndexOfShowLastSurveys);
              }
              _tmpFirst.setShowLastSurveys(_tmpShowLastSurveys);
            }
            if (_cursorIndexOfLastUpdateTimestamp != -1) {
              final String _tmpLastUpdateTimestamp;
              // lastUpdateTimestamp is stored and passed on as text, unlike the numeric timestamp
              // of GetTrayDataResponse.
              _tmpLastUpdateTimestamp = _cursor.getString(_cursorIndexOfLastUpdateTimestamp);
              _tmpFirst.setLastUpdateTimestamp(_tmpLastUpdateTimestamp);
            }
            if (_cursorIndexOfWorkType != -1) {
              final Integer _tmpWorkType;
              if (_cursor.isNull(_cursorIndexOfWorkType)) {
                _tmpWorkType = null;
              } else {
                _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
              }
              _tmpFirst.setWorkType(_tmpWorkType);
            }
            if (_cursorIndexOfGetTrayDataDbId != -1) {
              final Long _tmpGetTrayDataDbId;
              if (_cursor.isNull(_cursorIndexOfGetTrayDataDbId)) {
                _tmpGetTrayDataDbId = null;
              } else {
                _tmpGetTrayDataDbId = _cursor.getLong(_cursorIndexOfGetTrayDataDbId);
              }
              _tmpFirst.setGetTrayDataDbId(_tmpGetTrayDataDbId);
            }
          }  else  {
            _tmpFirst = null;
          }
          // Both child lists come from their maps by the row's id. A NULL id gives fresh empty
          // lists for both.
          ArrayList<MultipleSurvey> _tmpSecondCollection = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _tmpSecondCollection = _collectionMultipleSurvey.get(_tmpKey_3);
          }
          if (_tmpSecondCollection == null) {
            _tmpSecondCollection = new ArrayList<MultipleSurvey>();
          }
          ArrayList<MultipleSurveyActionRelation> _tmpThirdCollection = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            _tmpThirdCollection = _collectionMultipleSurveysActions.get(_tmpKey_4);
          }
          if (_tmpThirdCollection == null) {
            _tmpThirdCollection = new ArrayList<MultipleSurveyActionRelation>();
          }
          // Argument order: the MultipleSurveys row, its surveys, then its actions.
          _item_1 = new MultipleSurveysAndSurveysAndActions(_tmpFirst,_tmpSecondCollection,_tmpThirdCollection);
          _tmpCollection.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills sets keyed by GetTrayDataResponse id with ConfigurationRelation pairs, each a
   * Configuration row and the multiple-surveys tree under it. The Configuration ids gathered here
   * are the keys the MultipleSurveys fetcher compares with its getTrayDataDbId column.
   */
  private void __fetchRelationshipConfigurationAsplSelvarioEcheckmeWebserviceModelDomainRelationsConfigurationRelation(
      @NonNull final LongSparseArray<HashSet<ConfigurationRelation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Batching guard. Example, were the cap 999: 1,001 keys run as 999 and then 2.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<HashSet<ConfigurationRelation>> _tmpInnerMap = new LongSparseArray<HashSet<ConfigurationRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipConfigurationAsplSelvarioEcheckmeWebserviceModelDomainRelationsConfigurationRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<HashSet<ConfigurationRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipConfigurationAsplSelvarioEcheckmeWebserviceModelDomainRelationsConfigurationRelation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Six columns. The three is-flags are read as integers and turned into Booleans below.
    _stringBuilder.append("SELECT `id`,`getTrayDataDbId`,`isAuditsEnabled`,`isSurveysEnabled`,`countryId`,`isLoginRequired` FROM `Configuration` WHERE `getTrayDataDbId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // key column linking rows to the parent entity
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "getTrayDataDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // entity fields
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfGetTrayDataDbId = CursorUtil.getColumnIndex(_cursor, "getTrayDataDbId");
      final int _cursorIndexOfIsAuditsEnabled = CursorUtil.getColumnIndex(_cursor, "isAuditsEnabled");
      final int _cursorIndexOfIsSurveysEnabled = CursorUtil.getColumnIndex(_cursor, "isSurveysEnabled");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndex(_cursor, "countryId");
      final int _cursorIndexOfIsLoginRequired = CursorUtil.getColumnIndex(_cursor, "isLoginRequired");
      // Keyed by Configuration id. Example: configurations 3 and 5 give keys 3 and 5, so the
      // nested query reads MultipleSurveys WHERE getTrayDataDbId IN (3,5).
      final LongSparseArray<ArrayList<MultipleSurveysAndSurveysAndActions>> _collectionMultipleSurveysAndSurveysAndActions = new LongSparseArray<ArrayList<MultipleSurveysAndSurveysAndActions>>();
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_cursorIndexOfId)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<MultipleSurveysAndSurveysAndActions> _tmpMultipleSurveysAndSurveysAndActionsCollection = _collectionMultipleSurveysAndSurveysAndActions.get(_tmpKey);
        if (_tmpMultipleSurveysAndSurveysAndActionsCollection == null) {
          _tmpMultipleSurveysAndSurveysAndActionsCollection = new ArrayList<MultipleSurveysAndSurveysAndActions>();
          _collectionMultipleSurveysAndSurveysAndActions.put(_tmpKey, _tmpMultipleSurveysAndSurveysAndActionsCollection);
        }
      }
      // The rewind is needed so the second pass, which starts with moveToNext, sees the first row
      // again.
      _cursor.moveToPosition(-1);
      // This call loads the whole multiple-surveys branch, three levels deep, before any
      // ConfigurationRelation is built.
      __fetchRelationshipMultipleSurveysAsplSelvarioEcheckmeWebserviceModelDomainRelationsMultipleSurveysAndSurveysAndActions(_collectionMultipleSurveysAndSurveysAndActions);
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // The parent collection is a HashSet, so order is lost and relations that compare equal
        // are stored once.
        HashSet<ConfigurationRelation> _tmpCollection = _map.get(_tmpKey_1);
        if (_tmpCollection != null) {
          final ConfigurationRelation _item_1;
          final Configuration _tmpFirst;
          // The Configuration object is null only when all six columns are NULL or absent.
          if (!((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfGetTrayDataDbId == -1 || _cursor.isNull(_cursorIndexOfGetTrayDataDbId)) && (_cursorIndexOfIsAuditsEnabled == -1 || _cursor.isNull(_cursorIndexOfIsAuditsEnabled)) && (_cursorIndexOfIsSurveysEnabled == -1 || _cursor.isNull(_cursorIndexOfIsSurveysEnabled)) && (_cursorIndexOfCountryId == -1 || _cursor.isNull(_cursorIndexOfCountryId)) && (_cursorIndexOfIsLoginRequired == -1 || _cursor.isNull(_cursorIndexOfIsLoginRequired)))) {
            _tmpFirst = new Configuration();
            if (_cursorIndexOfId != -1) {
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _tmpFirst.setId(_tmpId);
            }
            if (_cursorIndexOfGetTrayDataDbId != -1) {
              final Long _tmpGetTrayDataDbId;
              if (_cursor.isNull(_cursorIndexOfGetTrayDataDbId)) {
                _tmpGetTrayDataDbId = null;
              } else {
                _tmpGetTrayDataDbId = _cursor.getLong(_cursorIndexOfGetTrayDataDbId);
              }
              _tmpFirst.setGetTrayDataDbId(_tmpGetTrayDataDbId);
            }
            if (_cursorIndexOfIsAuditsEnabled != -1) {
              final Boolean _tmpIsAuditsEnabled;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfIsAuditsEnabled)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfIsAuditsEnabled);
              }
              // The three flags share one mapping: NULL gives null, 0 gives false, and any
              // non-zero value, such as 1, gives true.
              _tmpIsAuditsEnabled = _tmp == null ? null : _tmp != 0;
              _tmpFirst.setAuditsEnabled(_tmpIsAuditsEnabled);
            }
            if (_cursorIndexOfIsSurveysEnabled != -1) {
              final Boolean _tmpIsSurveysEnabled;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfIsSurveysEnabled)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSurveysEnabled);
              }
              _tmpIsSurveysEnabled = _tmp_1 == null ? null : _tmp_1 != 0;
              _tmpFirst.setSurveysEnabled(_tmpIsSurveysEnabled);
            }
            if (_cursorIndexOfCountryId != -1) {
              final Integer _tmpCountryId;
              if (_cursor.isNull(_cursorIndexOfCountryId)) {
                _tmpCountryId = null;
              } else {
                _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
              }
              _tmpFirst.setCountryId(_tmpCountryId);
            }
            if (_cursorIndexOfIsLoginRequired != -1) {
              final Boolean _tmpIsLoginRequired;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIsLoginRequired)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsLoginRequired);
              }
              _tmpIsLoginRequired = _tmp_2 == null ? null : _tmp_2 != 0;
              _tmpFirst.setLoginRequired(_tmpIsLoginRequired);
            }
          }  else  {
            _tmpFirst = null;
          }
          ArrayList<MultipleSurveysAndSurveysAndActions> _tmpSecondCollection = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            _tmpSecondCollection = _collectionMultipleSurveysAndSurveysAndActions.get(_tmpKey_2);
          }
          if (_tmpSecondCollection == null) {
            _tmpSecondCollection = new ArrayList<MultipleSurveysAndSurveysAndActions>();
          }
          // Argument order: the Configuration row, then its list of multiple-surveys trees.
          _item_1 = new ConfigurationRelation(_tmpFirst,_tmpSecondCollection);
          _tmpCollection.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills sets keyed by GetTrayDataResponse id with SocialMedia rows matched on getTrayDataDbId.
   * This is a leaf fetcher of twelve columns, with no nested query.
   */
  private void __fetchRelationshipSocialMediaAsplSelvarioEcheckmeWebserviceModelDomainSocialMedia(
      @NonNull final LongSparseArray<HashSet<SocialMedia>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Batching guard. Example, were the cap 999: 1,200 keys run as 999 and then 201.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<HashSet<SocialMedia>> _tmpInnerMap = new LongSparseArray<HashSet<SocialMedia>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSocialMediaAsplSelvarioEcheckmeWebserviceModelDomainSocialMedia(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<HashSet<SocialMedia>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipSocialMediaAsplSelvarioEcheckmeWebserviceModelDomainSocialMedia(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`getTrayDataDbId`,`facebookStatus`,`facebookPageId`,`facebookMode`,`twitterStatus`,`twitterLogin`,`twitterPostId`,`twitterMode`,`instagramStatus`,`instagramMode`,`instagramMediaId` FROM `SocialMedia` WHERE `getTrayDataDbId` IN (");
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
      // key column linking rows to the parent entity
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "getTrayDataDbId");
      // Returning here leaves every set empty; finally still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // entity fields
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfGetTrayDataDbId = CursorUtil.getColumnIndex(_cursor, "getTrayDataDbId");
      final int _cursorIndexOfFacebookStatus = CursorUtil.getColumnIndex(_cursor, "facebookStatus");
      final int _cursorIndexOfFacebookPageId = CursorUtil.getColumnIndex(_cursor, "facebookPageId");
      final int _cursorIndexOfFacebookMode = CursorUtil.getColumnIndex(_cursor, "facebookMode");
      final int _cursorIndexOfTwitterStatus = CursorUtil.getColumnIndex(_cursor, "twitterStatus");
      final int _cursorIndexOfTwitterLogin = CursorUtil.getColumnIndex(_cursor, "twitterLogin");
      final int _cursorIndexOfTwitterPostId = CursorUtil.getColumnIndex(_cursor, "twitterPostId");
      final int _cursorIndexOfTwitterMode = CursorUtil.getColumnIndex(_cursor, "twitterMode");
      final int _cursorIndexOfInstagramStatus = CursorUtil.getColumnIndex(_cursor, "instagramStatus");
      final int _cursorIndexOfInstagramMode = CursorUtil.getColumnIndex(_cursor, "instagramMode");
      final int _cursorIndexOfInstagramMediaId = CursorUtil.getColumnIndex(_cursor, "instagramMediaId");
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // The sets were created by getTrayDataResponse, so each SocialMedia lands in the caller's
        // set for its parent id.
        HashSet<SocialMedia> _tmpCollection = _map.get(_tmpKey);
        if (_tmpCollection != null) {
          final SocialMedia _item_1;
          final Integer _tmpId;
          if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final Long _tmpGetTrayDataDbId;
          if (_cursorIndexOfGetTrayDataDbId == -1 || _cursor.isNull(_cursorIndexOfGetTrayDataDbId)) {
            _tmpGetTrayDataDbId = null;
          } else {
            _tmpGetTrayDataDbId = _cursor.getLong(_cursorIndexOfGetTrayDataDbId);
          }
          final Integer _tmpFacebookStatus;
          if (_cursorIndexOfFacebookStatus == -1 || _cursor.isNull(_cursorIndexOfFacebookStatus)) {
            _tmpFacebookStatus = null;
          } else {
            _tmpFacebookStatus = _cursor.getInt(_cursorIndexOfFacebookStatus);
          }
          // facebookPageId, twitterLogin, twitterPostId and instagramMediaId are read as text and
          // fall back to null only for a missing column.
          final String _tmpFacebookPageId;
          if (_cursorIndexOfFacebookPageId == -1) {
            _tmpFacebookPageId = null;
          } else {
            _tmpFacebookPageId = _cursor.getString(_cursorIndexOfFacebookPageId);
          }
          final Integer _tmpFacebookMode;
          if (_cursorIndexOfFacebookMode == -1 || _cursor.isNull(_cursorIndexOfFacebookMode)) {
            _tmpFacebookMode = null;
          } else {
            _tmpFacebookMode = _cursor.getInt(_cursorIndexOfFacebookMode);
          }
          final Integer _tmpTwitterStatus;
          if (_cursorIndexOfTwitterStatus == -1 || _cursor.isNull(_cursorIndexOfTwitterStatus)) {
            _tmpTwitterStatus = null;
          } else {
            _tmpTwitterStatus = _cursor.getInt(_cursorIndexOfTwitterStatus);
          }
          final String _tmpTwitterLogin;
          if (_cursorIndexOfTwitterLogin == -1) {
            _tmpTwitterLogin = null;
          } else {
            _tmpTwitterLogin = _cursor.getString(_cursorIndexOfTwitterLogin);
          }
          final String _tmpTwitterPostId;
          if (_cursorIndexOfTwitterPostId == -1) {
            _tmpTwitterPostId = null;
          } else {
            _tmpTwitterPostId = _cursor.getString(_cursorIndexOfTwitterPostId);
          }
          final Integer _tmpTwitterMode;
          if (_cursorIndexOfTwitterMode == -1 || _cursor.isNull(_cursorIndexOfTwitterMode)) {
            _tmpTwitterMode = null;
          } else {
            _tmpTwitterMode = _cursor.getInt(_cursorIndexOfTwitterMode);
          }
          final Integer _tmpInstagramStatus;
          if (_cursorIndexOfInstagramStatus == -1 || _cursor.isNull(_cursorIndexOfInstagramStatus)) {
            _tmpInstagramStatus = null;
          } else {
            _tmpInstagramStatus = _cursor.getInt(_cursorIndexOfInstagramStatus);
          }
          final Integer _tmpInstagramMode;
          if (_cursorIndexOfInstagramMode == -1 || _cursor.isNull(_cursorIndexOfInstagramMode)) {
            _tmpInstagramMode = null;
          } else {
            _tmpInstagramMode = _cursor.getInt(_cursorIndexOfInstagramMode);
          }
          final String _tmpInstagramMediaId;
          if (_cursorIndexOfInstagramMediaId == -1) {
            _tmpInstagramMediaId = null;
          } else {
            _tmpInstagramMediaId = _cursor.getString(_cursorIndexOfInstagramMediaId);
          }
          // Argument order follows the selected columns exactly: id, getTrayDataDbId, then the
          // Facebook, Twitter and Instagram fields in query order.
          _item_1 = new SocialMedia(_tmpId,_tmpGetTrayDataDbId,_tmpFacebookStatus,_tmpFacebookPageId,_tmpFacebookMode,_tmpTwitterStatus,_tmpTwitterLogin,_tmpTwitterPostId,_tmpTwitterMode,_tmpInstagramStatus,_tmpInstagramMode,_tmpInstagramMediaId);
          _tmpCollection.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills lists keyed by ValidationTable id with ValidationTableItem rows matched on
   * validationTableDbId. This is the deepest level of the validation branch.
   */
  private void __fetchRelationshipValidationTableItemAsplSelvarioEcheckmeWebserviceModelDomainValidationTableItem(
      @NonNull final LongSparseArray<ArrayList<ValidationTableItem>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Batching guard. Example, were the cap 999: 4,000 keys run as four full batches and then 4.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ValidationTableItem>> _tmpInnerMap = new LongSparseArray<ArrayList<ValidationTableItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipValidationTableItemAsplSelvarioEcheckmeWebserviceModelDomainValidationTableItem(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ValidationTableItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipValidationTableItemAsplSelvarioEcheckmeWebserviceModelDomainValidationTableItem(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Status is spelled with a capital S both in this query and in the index lookup below, so the
    // two must change together.
    _stringBuilder.append("SELECT `id`,`validationTableDbId`,`apiId`,`value`,`name`,`Status`,`locationId`,`orderNumber`,`imageFileName` FROM `ValidationTableItem` WHERE `validationTableDbId` IN (");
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
      // key column linking rows to the parent entity
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "validationTableDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // entity fields
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfValidationTableDbId = CursorUtil.getColumnIndex(_cursor, "validationTableDbId");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndex(_cursor, "apiId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "Status");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "locationId");
      final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndex(_cursor, "orderNumber");
      final int _cursorIndexOfImageFileName = CursorUtil.getColumnIndex(_cursor, "imageFileName");
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<ValidationTableItem> _tmpCollection = _map.get(_tmpKey);
        // Only rows whose key was requested are kept. An item whose table id was not asked for is
        // dropped.
        if (_tmpCollection != null) {
          final ValidationTableItem _item_1;
          final Integer _tmpId;
          if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final Long _tmpValidationTableDbId;
          if (_cursorIndexOfValidationTableDbId == -1 || _cursor.isNull(_cursorIndexOfValidationTableDbId)) {
            _tmpValidationTableDbId = null;
          } else {
            _tmpValidationTableDbId = _cursor.getLong(_cursorIndexOfValidationTableDbId);
          }
          final Integer _tmpApiId;
          if (_cursorIndexOfApiId == -1 || _cursor.isNull(_cursorIndexOfApiId)) {
            _tmpApiId = null;
          } else {
            _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
          }
          final String _tmpValue;
          if (_cursorIndexOfValue == -1) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          final String _tmpName;
          if (_cursorIndexOfName == -1) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final Integer _tmpStatus;
          if (_cursorIndexOfStatus == -1 || _cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          }
          final Integer _tmpLocationId;
          if (_cursorIndexOfLocationId == -1 || _cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
          }
          final Integer _tmpOrderNumber;
          if (_cursorIndexOfOrderNumber == -1 || _cursor.isNull(_cursorIndexOfOrderNumber)) {
            _tmpOrderNumber = null;
          } else {
            _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
          }
          final String _tmpImageFileName;
          if (_cursorIndexOfImageFileName == -1) {
            _tmpImageFileName = null;
          } else {
            _tmpImageFileName = _cursor.getString(_cursorIndexOfImageFileName);
          }
          // Argument order: id, validationTableDbId, apiId, value, name, Status, locationId,
          // orderNumber, imageFileName.
          _item_1 = new ValidationTableItem(_tmpId,_tmpValidationTableDbId,_tmpApiId,_tmpValue,_tmpName,_tmpStatus,_tmpLocationId,_tmpOrderNumber,_tmpImageFileName);
          _tmpCollection.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds ValidationTableRelation pairs, a table with its items, for each ValidationTables id,
   * matching on validationTablesDbId. The column names differ by one letter. validationTablesDbId
   * links to the parent container, and validationTableDbId on items links to this table.
   */
  private void __fetchRelationshipValidationTableAsplSelvarioEcheckmeWebserviceModelDomainRelationsValidationTableRelation(
      @NonNull final LongSparseArray<ArrayList<ValidationTableRelation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Batching guard. Example, were the cap 999: 999 keys exactly take the single-query path,
    // since the test is strictly greater.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ValidationTableRelation>> _tmpInnerMap = new LongSparseArray<ArrayList<ValidationTableRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipValidationTableAsplSelvarioEcheckmeWebserviceModelDomainRelationsValidationTableRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ValidationTableRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipValidationTableAsplSelvarioEcheckmeWebserviceModelDomainRelationsValidationTableRelation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`validationTablesDbId`,`apiId`,`name` FROM `ValidationTable` WHERE `validationTablesDbId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // key column linking rows to the parent entity
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "validationTablesDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // entity fields
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfValidationTablesDbId = CursorUtil.getColumnIndex(_cursor, "validationTablesDbId");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndex(_cursor, "apiId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      // Keyed by ValidationTable id. The item fetcher compares these keys with
      // validationTableDbId.
      final LongSparseArray<ArrayList<ValidationTableItem>> _collectionValidationTableItem = new LongSparseArray<ArrayList<ValidationTableItem>>();
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_cursorIndexOfId)) {
          continue;
        }
        // Example: tables 20 and 21 give an item query with validationTableDbId IN (20,21).
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<ValidationTableItem> _tmpValidationTableItemCollection = _collectionValidationTableItem.get(_tmpKey);
        if (_tmpValidationTableItemCollection == null) {
          _tmpValidationTableItemCollection = new ArrayList<ValidationTableItem>();
          _collectionValidationTableItem.put(_tmpKey, _tmpValidationTableItemCollection);
        }
      }
      // The rewind is required so that the second loop starts from the first row again.
      _cursor.moveToPosition(-1);
      __fetchRelationshipValidationTableItemAsplSelvarioEcheckmeWebserviceModelDomainValidationTableItem(_collectionValidationTableItem);
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        ArrayList<ValidationTableRelation> _tmpCollection = _map.get(_tmpKey_1);
        if (_tmpCollection != null) {
          final ValidationTableRelation _item_1;
          final ValidationTable _tmpFirst;
          // The ValidationTable object is null only when all four columns are NULL or absent.
          if (!((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfValidationTablesDbId == -1 || _cursor.isNull(_cursorIndexOfValidationTablesDbId)) && (_cursorIndexOfApiId == -1 || _cursor.isNull(_cursorIndexOfApiId)) && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)))) {
            _tmpFirst = new ValidationTable();
            if (_cursorIndexOfId != -1) {
              // The table id is read as a Long to match setId on ValidationTable.
              final Long _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
              }
              _tmpFirst.setId(_tmpId);
            }
            if (_cursorIndexOfValidationTablesDbId != -1) {
              final Long _tmpValidationTablesDbId;
              if (_cursor.isNull(_cursorIndexOfValidationTablesDbId)) {
                _tmpValidationTablesDbId = null;
              } else {
                _tmpValidationTablesDbId = _cursor.getLong(_cursorIndexOfValidationTablesDbId);
              }
              _tmpFirst.setValidationTablesDbId(_tmpValidationTablesDbId);
            }
            if (_cursorIndexOfApiId != -1) {
              final Integer _tmpApiId;
              if (_cursor.isNull(_cursorIndexOfApiId)) {
                _tmpApiId = null;
              } else {
                _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
              }
              _tmpFirst.setApiId(_tmpApiId);
            }
            if (_cursorIndexOfName != -1) {
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpFirst.setName(_tmpName);
            }
          }  else  {
            _tmpFirst = null;
          }
          ArrayList<ValidationTableItem> _tmpSecondCollection = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            _tmpSecondCollection = _collectionValidationTableItem.get(_tmpKey_2);
          }
          if (_tmpSecondCollection == null) {
            _tmpSecondCollection = new ArrayList<ValidationTableItem>();
          }
          // Argument order: the table, then its items.
          _item_1 = new ValidationTableRelation(_tmpFirst,_tmpSecondCollection);
          _tmpCollection.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills sets keyed by GetTrayDataResponse id with ValidationTablesRelation pairs, each a
   * ValidationTables row and its tables. This begins the three-level validation branch:
   * ValidationTables, ValidationTable, then ValidationTableItem.
   */
  private void __fetchRelationshipValidationTablesAsplSelvarioEcheckmeWebserviceModelDomainRelationsValidationTablesRelation(
      @NonNull final LongSparseArray<HashSet<ValidationTablesRelation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Batching guard. Example, were the cap 999: 2,500 keys run as 999, 999 and 502.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<HashSet<ValidationTablesRelation>> _tmpInnerMap = new LongSparseArray<HashSet<ValidationTablesRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipValidationTablesAsplSelvarioEcheckmeWebserviceModelDomainRelationsValidationTablesRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<HashSet<ValidationTablesRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipValidationTablesAsplSelvarioEcheckmeWebserviceModelDomainRelationsValidationTablesRelation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`getTrayDataDbId`,`isModified` FROM `ValidationTables` WHERE `getTrayDataDbId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // key column linking rows to the parent entity
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "getTrayDataDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // entity fields
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfGetTrayDataDbId = CursorUtil.getColumnIndex(_cursor, "getTrayDataDbId");
      // The isModified column feeds setModified; the index variable drops the is prefix.
      final int _cursorIndexOfModified = CursorUtil.getColumnIndex(_cursor, "isModified");
      // Keyed by ValidationTables id. The nested fetcher compares these keys with
      // validationTablesDbId.
      final LongSparseArray<ArrayList<ValidationTableRelation>> _collectionValidationTableAndItemRelation = new LongSparseArray<ArrayList<ValidationTableRelation>>();
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_cursorIndexOfId)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<ValidationTableRelation> _tmpValidationTableAndItemRelationCollection = _collectionValidationTableAndItemRelation.get(_tmpKey);
        if (_tmpValidationTableAndItemRelationCollection == null) {
          _tmpValidationTableAndItemRelationCollection = new ArrayList<ValidationTableRelation>();
          _collectionValidationTableAndItemRelation.put(_tmpKey, _tmpValidationTableAndItemRelationCollection);
        }
      }
      // Rewinds for the second pass, whose moveToNext would otherwise find the cursor past the
      // end.
      _cursor.moveToPosition(-1);
      // Loads the tables and, through them, their items before any relation here is built.
      __fetchRelationshipValidationTableAsplSelvarioEcheckmeWebserviceModelDomainRelationsValidationTableRelation(_collectionValidationTableAndItemRelation);
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        HashSet<ValidationTablesRelation> _tmpCollection = _map.get(_tmpKey_1);
        if (_tmpCollection != null) {
          final ValidationTablesRelation _item_1;
          final ValidationTables _tmpFirst;
          if (!((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfGetTrayDataDbId == -1 || _cursor.isNull(_cursorIndexOfGetTrayDataDbId)) && (_cursorIndexOfModified == -1 || _cursor.isNull(_cursorIndexOfModified)))) {
            _tmpFirst = new ValidationTables();
            if (_cursorIndexOfId != -1) {
              final Long _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getLong(_cursorIndexOfId);
              }
              _tmpFirst.setId(_tmpId);
            }
            if (_cursorIndexOfGetTrayDataDbId != -1) {
              final Long _tmpGetTrayDataDbId;
              if (_cursor.isNull(_cursorIndexOfGetTrayDataDbId)) {
                _tmpGetTrayDataDbId = null;
              } else {
                _tmpGetTrayDataDbId = _cursor.getLong(_cursorIndexOfGetTrayDataDbId);
              }
              _tmpFirst.setGetTrayDataDbId(_tmpGetTrayDataDbId);
            }
            if (_cursorIndexOfModified != -1) {
              final Boolean _tmpModified;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfModified)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfModified);
              }
              // The stored integer becomes a Boolean: NULL gives null, 0 gives false, and non-zero
              // gives true.
              _tmpModified = _tmp == null ? null : _tmp != 0;
              _tmpFirst.setModified(_tmpModified);
            }
          }  else  {
            _tmpFirst = null;
          }
          ArrayList<ValidationTableRelation> _tmpSecondCollection = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            _tmpSecondCollection = _collectionValidationTableAndItemRelation.get(_tmpKey_2);
          }
          if (_tmpSecondCollection == null) {
            _tmpSecondCollection = new ArrayList<ValidationTableRelation>();
          }
          // Argument order: the ValidationTables row, then its table relations. The relation goes
          // into the caller's HashSet.
          _item_1 = new ValidationTablesRelation(_tmpFirst,_tmpSecondCollection);
          _tmpCollection.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills lists keyed by Languages id with Language rows matched on languagesDbId. This leaf has
   * twenty-four columns, most of them UI text strings.
   */
  private void __fetchRelationshipLanguageAsplSelvarioEcheckmeWebserviceModelDomainLanguage(
      @NonNull final LongSparseArray<ArrayList<Language>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Batching guard. Example, were the cap 999: 1,100 keys run as 999 and then 101.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<Language>> _tmpInnerMap = new LongSparseArray<ArrayList<Language>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLanguageAsplSelvarioEcheckmeWebserviceModelDomainLanguage(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Language>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipLanguageAsplSelvarioEcheckmeWebserviceModelDomainLanguage(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The selected columns follow the order of the Language constructor arguments below. A new
    // column must be added to the query, the index lookups and the constructor call.
    _stringBuilder.append("SELECT `id`,`languagesDbId`,`apiId`,`leftToRight`,`language`,`abbreviation`,`endSurveyText`,`backButtonText`,`nextButtonText`,`skipButtonText`,`saveButtonText`,`backToSurveyText`,`cancelButtonText`,`dropDownListText`,`dropDownSearchText`,`surveyCompleteText`,`selectLanguageText`,`takeSurveyAgainText`,`homeButtonText`,`orderNo`,`loginText`,`passwordText`,`registerText`,`signInText` FROM `Language` WHERE `languagesDbId` IN (");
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
      // key column linking rows to the parent entity
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "languagesDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // entity fields
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfLanguagesDbId = CursorUtil.getColumnIndex(_cursor, "languagesDbId");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndex(_cursor, "apiId");
      final int _cursorIndexOfLeftToRight = CursorUtil.getColumnIndex(_cursor, "leftToRight");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
      final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndex(_cursor, "abbreviation");
      final int _cursorIndexOfEndSurveyText = CursorUtil.getColumnIndex(_cursor, "endSurveyText");
      final int _cursorIndexOfBackButtonText = CursorUtil.getColumnIndex(_cursor, "backButtonText");
      final int _cursorIndexOfNextButtonText = CursorUtil.getColumnIndex(_cursor, "nextButtonText");
      final int _cursorIndexOfSkipButtonText = CursorUtil.getColumnIndex(_cursor, "skipButtonText");
      final int _cursorIndexOfSaveButtonText = CursorUtil.getColumnIndex(_cursor, "saveButtonText");
      final int _cursorIndexOfBackToSurveyText = CursorUtil.getColumnIndex(_cursor, "backToSurveyText");
      final int _cursorIndexOfCancelButtonText = CursorUtil.getColumnIndex(_cursor, "cancelButtonText");
      final int _cursorIndexOfDropDownListText = CursorUtil.getColumnIndex(_cursor, "dropDownListText");
      final int _cursorIndexOfDropDownSearchText = CursorUtil.getColumnIndex(_cursor, "dropDownSearchText");
      final int _cursorIndexOfSurveyCompleteText = CursorUtil.getColumnIndex(_cursor, "surveyCompleteText");
      final int _cursorIndexOfSelectLanguageText = CursorUtil.getColumnIndex(_cursor, "selectLanguageText");
      final int _cursorIndexOfTakeSurveyAgainText = CursorUtil.getColumnIndex(_cursor, "takeSurveyAgainText");
      final int _cursorIndexOfHomeButtonText = CursorUtil.getColumnIndex(_cursor, "homeButtonText");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndex(_cursor, "orderNo");
      final int _cursorIndexOfLoginText = CursorUtil.getColumnIndex(_cursor, "loginText");
      final int _cursorIndexOfPasswordText = CursorUtil.getColumnIndex(_cursor, "passwordText");
      final int _cursorIndexOfRegisterText = CursorUtil.getColumnIndex(_cursor, "registerText");
      final int _cursorIndexOfSignInText = CursorUtil.getColumnIndex(_cursor, "signInText");
      while(_cursor.moveToNext()) {
        // Language rows with a NULL languagesDbId belong to no Languages row and are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<Language> _tmpCollection = _map.get(_tmpKey);
        if (_tmpCollection != null) {
          final Language _item_1;
          final Integer _tmpId;
          if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final Long _tmpLanguagesDbId;
          if (_cursorIndexOfLanguagesDbId == -1 || _cursor.isNull(_cursorIndexOfLanguagesDbId)) {
            _tmpLanguagesDbId = null;
          } else {
            _tmpLanguagesDbId = _cursor.getLong(_cursorIndexOfLanguagesDbId);
          }
          final Integer _tmpApiId;
          if (_cursorIndexOfApiId == -1 || _cursor.isNull(_cursorIndexOfApiId)) {
            _tmpApiId = null;
          } else {
            _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
          }
          // leftToRight stays an Integer: no Boolean conversion is applied.
          final Integer _tmpLeftToRight;
          if (_cursorIndexOfLeftToRight == -1 || _cursor.isNull(_cursorIndexOfLeftToRight)) {
            _tmpLeftToRight = null;
          } else {
            _tmpLeftToRight = _cursor.getInt(_cursorIndexOfLeftToRight);
          }
          // Every text field from language through homeButtonText falls back to null only when its
          // column is absent.
          final String _tmpLanguage;
          if (_cursorIndexOfLanguage == -1) {
            _tmpLanguage = null;
          } else {
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
          }
          final String _tmpAbbreviation;
          if (_cursorIndexOfAbbreviation == -1) {
            _tmpAbbreviation = null;
          } else {
            _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
          }
          final String _tmpEndSurveyText;
          if (_cursorIndexOfEndSurveyText == -1) {
            _tmpEndSurveyText = null;
          } else {
            _tmpEndSurveyText = _cursor.getString(_cursorIndexOfEndSurveyText);
          }
          final String _tmpBackButtonText;
          if (_cursorIndexOfBackButtonText == -1) {
            _tmpBackButtonText = null;
          } else {
            _tmpBackButtonText = _cursor.getString(_cursorIndexOfBackButtonText);
          }
          final String _tmpNextButtonText;
          if (_cursorIndexOfNextButtonText == -1) {
            _tmpNextButtonText = null;
          } else {
            _tmpNextButtonText = _cursor.getString(_cursorIndexOfNextButtonText);
          }
          final String _tmpSkipButtonText;
          if (_cursorIndexOfSkipButtonText == -1) {
            _tmpSkipButtonText = null;
          } else {
            _tmpSkipButtonText = _cursor.getString(_cursorIndexOfSkipButtonText);
          }
          final String _tmpSaveButtonText;
          if (_cursorIndexOfSaveButtonText == -1) {
            _tmpSaveButtonText = null;
          } else {
            _tmpSaveButtonText = _cursor.getString(_cursorIndexOfSaveButtonText);
          }
          final String _tmpBackToSurveyText;
          if (_cursorIndexOfBackToSurveyText == -1) {
            _tmpBackToSurveyText = null;
          } else {
            _tmpBackToSurveyText = _cursor.getString(_cursorIndexOfBackToSurveyText);
          }
          final String _tmpCancelButtonText;
          if (_cursorIndexOfCancelButtonText == -1) {
            _tmpCancelButtonText = null;
          } else {
            _tmpCancelButtonText = _cursor.getString(_cursorIndexOfCancelButtonText);
          }
          final String _tmpDropDownListText;
          if (_cursorIndexOfDropDownListText == -1) {
            _tmpDropDownListText = null;
          } else {
            _tmpDropDownListText = _cursor.getString(_cursorIndexOfDropDownListText);
          }
          final String _tmpDropDownSearchText;
          if (_cursorIndexOfDropDownSearchText == -1) {
            _tmpDropDownSearchText = null;
          } else {
            _tmpDropDownSearchText = _cursor.getString(_cursorIndexOfDropDownSearchText);
          }
          final String _tmpSurveyCompleteText;
          if (_cursorIndexOfSurveyCompleteText == -1) {
            _tmpSurveyCompleteText = null;
          } else {
            _tmpSurveyCompleteText = _cursor.getString(_cursorIndexOfSurveyCompleteText);
          }
          final String _tmpSelectLanguageText;
          if (_cursorIndexOfSelectLanguageText == -1) {
            _tmpSelectLanguageText = null;
          } else {
            _tmpSelectLanguageText = _cursor.getString(_cursorIndexOfSelectLanguageText);
          }
          final String _tmpTakeSurveyAgainText;
          if (_cursorIndexOfTakeSurveyAgainText == -1) {
            _tmpTakeSurveyAgainText = null;
          } else {
            _tmpTakeSurveyAgainText = _cursor.getString(_cursorIndexOfTakeSurveyAgainText);
          }
          final String _tmpHomeButtonText;
          if (_cursorIndexOfHomeButtonText == -1) {
            _tmpHomeButtonText = null;
          } else {
            _tmpHomeButtonText = _cursor.getString(_cursorIndexOfHomeButtonText);
          }
          // orderNo is the only numeric column after the text fields, so it alone gets an isNull
          // test.
          final Integer _tmpOrderNo;
          if (_cursorIndexOfOrderNo == -1 || _cursor.isNull(_cursorIndexOfOrderNo)) {
            _tmpOrderNo = null;
          } else {
            _tmpOrderNo = _cursor.getInt(_cursorIndexOfOrderNo);
          }
          final String _tmpLoginText;
          if (_cursorIndexOfLoginText == -1) {
            _tmpLoginText = null;
          } else {
            _tmpLoginText = _cursor.getString(_cursorIndexOfLoginText);
          }
          final String _tmpPasswordText;
          if (_cursorIndexOfPasswordText == -1) {
            _tmpPasswordText = null;
          } else {
            _tmpPasswordText = _cursor.getString(_cursorIndexOfPasswordText);
          }
          final String _tmpRegisterText;
          if (_cursorIndexOfRegisterText == -1) {
            _tmpRegisterText = null;
          } else {
            _tmpRegisterText = _cursor.getString(_cursorIndexOfRegisterText);
          }
          final String _tmpSignInText;
          if (_cursorIndexOfSignInText == -1) {
            _tmpSignInText = null;
          } else {
            _tmpSignInText = _cursor.getString(_cursorIndexOfSignInText);
          }
          // Constructor arguments follow the selected column order exactly, from id through
          // signInText.
          _item_1 = new Language(_tmpId,_tmpLanguagesDbId,_tmpApiId,_tmpLeftToRight,_tmpLanguage,_tmpAbbreviation,_tmpEndSurveyText,_tmpBackButtonText,_tmpNextButtonText,_tmpSkipButtonText,_tmpSaveButtonText,_tmpBackToSurveyText,_tmpCancelButtonText,_tmpDropDownListText,_tmpDropDownSearchText,_tmpSurveyCompleteText,_tmpSelectLanguageText,_tmpTakeSurveyAgainText,_tmpHomeButtonText,_tmpOrderNo,_tmpLoginText,_tmpPasswordText,_tmpRegisterText,_tmpSignInText);
          _tmpCollection.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills sets keyed by GetTrayDataResponse id with LanguagesRelation pairs: a Languages row plus
   * the Language entries whose languagesDbId equals its id.
   */
  private void __fetchRelationshipLanguagesAsplSelvarioEcheckmeWebserviceModelDomainRelationsLanguagesRelation(
      @NonNull final LongSparseArray<HashSet<LanguagesRelation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Batching guard. Example, were the cap 999: 1,998 keys run as two full batches.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<HashSet<LanguagesRelation>> _tmpInnerMap = new LongSparseArray<HashSet<LanguagesRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLanguagesAsplSelvarioEcheckmeWebserviceModelDomainRelationsLanguagesRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<HashSet<LanguagesRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipLanguagesAsplSelvarioEcheckmeWebserviceModelDomainRelationsLanguagesRelation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order here is id, isModified, getTrayDataDbId, which differs from the
    // ValidationTables and TagValidations queries. The index lookups below are by name, so the
    // order does not affect mapping.
    _stringBuilder.append("SELECT `id`,`isModified`,`getTrayDataDbId` FROM `Languages` WHERE `getTrayDataDbId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // key column linking rows to the parent entity
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "getTrayDataDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // entity fields
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndex(_cursor, "isModified");
      final int _cursorIndexOfGetTrayDataDbId = CursorUtil.getColumnIndex(_cursor, "getTrayDataDbId");
      // Keyed by Languages id. The Language fetcher compares these keys with languagesDbId.
      final LongSparseArray<ArrayList<Language>> _collectionLanguage = new LongSparseArray<ArrayList<Language>>();
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_cursorIndexOfId)) {
          continue;
        }
        // Example: Languages rows 1 and 8 give a Language query with languagesDbId IN (1,8).
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<Language> _tmpLanguageCollection = _collectionLanguage.get(_tmpKey);
        if (_tmpLanguageCollection == null) {
          _tmpLanguageCollection = new ArrayList<Language>();
          _collectionLanguage.put(_tmpKey, _tmpLanguageCollection);
        }
      }
      // The rewind lets the second pass read every row again from the first.
      _cursor.moveToPosition(-1);
      __fetchRelationshipLanguageAsplSelvarioEcheckmeWebserviceModelDomainLanguage(_collectionLanguage);
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        HashSet<LanguagesRelation> _tmpCollection = _map.get(_tmpKey_1);
        if (_tmpCollection != null) {
          final LanguagesRelation _item_1;
          final Languages _tmpFirst;
          // The Languages object is null only when all three columns are NULL or absent.
          if (!((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfModified == -1 || _cursor.isNull(_cursorIndexOfModified)) && (_cursorIndexOfGetTrayDataDbId == -1 || _cursor.isNull(_cursorIndexOfGetTrayDataDbId)))) {
            _tmpFirst = new Languages();
            if (_cursorIndexOfId != -1) {
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _tmpFirst.setId(_tmpId);
            }
            if (_cursorIndexOfModified != -1) {
              final Boolean _tmpModified;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfModified)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfModified);
              }
              // isModified is mapped the same way: NULL gives null, 0 gives false, and non-zero
              // gives true.
              _tmpModified = _tmp == null ? null : _tmp != 0;
              _tmpFirst.setModified(_tmpModified);
            }
            if (_cursorIndexOfGetTrayDataDbId != -1) {
              final Long _tmpGetTrayDataDbId;
              if (_cursor.isNull(_cursorIndexOfGetTrayDataDbId)) {
                _tmpGetTrayDataDbId = null;
              } else {
                _tmpGetTrayDataDbId = _cursor.getLong(_cursorIndexOfGetTrayDataDbId);
              }
              _tmpFirst.setGetTrayDataDbId(_tmpGetTrayDataDbId);
            }
          }  else  {
            _tmpFirst = null;
          }
          ArrayList<Language> _tmpSecondCollection = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            _tmpSecondCollection = _collectionLanguage.get(_tmpKey_2);
          }
          if (_tmpSecondCollection == null) {
            _tmpSecondCollection = new ArrayList<Language>();
          }
          // Argument order: the Languages row, then its Language list.
          _item_1 = new LanguagesRelation(_tmpFirst,_tmpSecondCollection);
          _tmpCollection.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills lists keyed by TagValidation id with TagValidationExpression rows matched on
   * tagValidationDbId. The regex text is copied unchanged.
   */
  private void __fetchRelationshipTagValidationExpressionAsplSelvarioEcheckmeWebserviceModelDomainTagValidationExpression(
      @NonNull final LongSparseArray<ArrayList<TagValidationExpression>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Batching guard. Example, were the cap 999: 1,003 keys run as 999 and then 4.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<TagValidationExpression>> _tmpInnerMap = new LongSparseArray<ArrayList<TagValidationExpression>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTagValidationExpressionAsplSelvarioEcheckmeWebserviceModelDomainTagValidationExpression(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<TagValidationExpression>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTagValidationExpressionAsplSelvarioEcheckmeWebserviceModelDomainTagValidationExpression(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`tagValidationDbId`,`apiId`,`regex` FROM `TagValidationExpression` WHERE `tagValidationDbId` IN (");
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
      // key column linking rows to the parent entity
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "tagValidationDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // entity fields
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTagValidationDbId = CursorUtil.getColumnIndex(_cursor, "tagValidationDbId");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndex(_cursor, "apiId");
      final int _cursorIndexOfRegex = CursorUtil.getColumnIndex(_cursor, "regex");
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<TagValidationExpression> _tmpCollection = _map.get(_tmpKey);
        if (_tmpCollection != null) {
          final TagValidationExpression _item_1;
          final Integer _tmpId;
          if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final Long _tmpTagValidationDbId;
          if (_cursorIndexOfTagValidationDbId == -1 || _cursor.isNull(_cursorIndexOfTagValidationDbId)) {
            _tmpTagValidationDbId = null;
          } else {
            _tmpTagValidationDbId = _cursor.getLong(_cursorIndexOfTagValidationDbId);
          }
          final Integer _tmpApiId;
          if (_cursorIndexOfApiId == -1 || _cursor.isNull(_cursorIndexOfApiId)) {
            _tmpApiId = null;
          } else {
            _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
          }
          final String _tmpRegex;
          // regex falls back to null only when the column is absent. A present column is read with
          // getString.
          if (_cursorIndexOfRegex == -1) {
            _tmpRegex = null;
          } else {
            _tmpRegex = _cursor.getString(_cursorIndexOfRegex);
          }
          // Argument order: id, tagValidationDbId, apiId, regex.
          _item_1 = new TagValidationExpression(_tmpId,_tmpTagValidationDbId,_tmpApiId,_tmpRegex);
          _tmpCollection.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Loads TagValidationAutoCorrection rows for the same TagValidation ids as the expression
   * fetcher, also matched on tagValidationDbId. Each row carries a text and replacement pair.
   */
  private void __fetchRelationshipTagValidationAutoCorrectionAsplSelvarioEcheckmeWebserviceModelDomainTagValidationAutoCorrection(
      @NonNull final LongSparseArray<ArrayList<TagValidationAutoCorrection>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Batching guard. Example, were the cap 999: 2,997 keys run as three full batches.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<TagValidationAutoCorrection>> _tmpInnerMap = new LongSparseArray<ArrayList<TagValidationAutoCorrection>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTagValidationAutoCorrectionAsplSelvarioEcheckmeWebserviceModelDomainTagValidationAutoCorrection(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<TagValidationAutoCorrection>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTagValidationAutoCorrectionAsplSelvarioEcheckmeWebserviceModelDomainTagValidationAutoCorrection(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`tagValidationDbId`,`apiId`,`text`,`replacement` FROM `TagValidationAutoCorrection` WHERE `tagValidationDbId` IN (");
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
      // key column linking rows to the parent entity
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "tagValidationDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // entity fields
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTagValidationDbId = CursorUtil.getColumnIndex(_cursor, "tagValidationDbId");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndex(_cursor, "apiId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
      final int _cursorIndexOfReplacement = CursorUtil.getColumnIndex(_cursor, "replacement");
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<TagValidationAutoCorrection> _tmpCollection = _map.get(_tmpKey);
        if (_tmpCollection != null) {
          final TagValidationAutoCorrection _item_1;
          final Integer _tmpId;
          if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final Long _tmpTagValidationDbId;
          if (_cursorIndexOfTagValidationDbId == -1 || _cursor.isNull(_cursorIndexOfTagValidationDbId)) {
            _tmpTagValidationDbId = null;
          } else {
            _tmpTagValidationDbId = _cursor.getLong(_cursorIndexOfTagValidationDbId);
          }
          final Integer _tmpApiId;
          if (_cursorIndexOfApiId == -1 || _cursor.isNull(_cursorIndexOfApiId)) {
            _tmpApiId = null;
          } else {
            _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
          }
          final String _tmpText;
          if (_cursorIndexOfText == -1) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final String _tmpReplacement;
          if (_cursorIndexOfReplacement == -1) {
            _tmpReplacement = null;
          } else {
            _tmpReplacement = _cursor.getString(_cursorIndexOfReplacement);
          }
          // Argument order: id, tagValidationDbId, apiId, text, replacement.
          _item_1 = new TagValidationAutoCorrection(_tmpId,_tmpTagValidationDbId,_tmpApiId,_tmpText,_tmpReplacement);
          _tmpCollection.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Builds TagValidationRelation triples for each TagValidations id: the TagValidation row, its
   * expressions and its auto-corrections. Rows are matched on tagValidationsDbId, with an s;
   * children link back through tagValidationDbId, with no s.
   */
  private void __fetchRelationshipTagValidationAsplSelvarioEcheckmeWebserviceModelDomainRelationsTagValidationRelation(
      @NonNull final LongSparseArray<ArrayList<TagValidationRelation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Batching guard. Example, were the cap 999: 1,999 keys run as 999, 999 and 1.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<TagValidationRelation>> _tmpInnerMap = new LongSparseArray<ArrayList<TagValidationRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTagValidationAsplSelvarioEcheckmeWebserviceModelDomainRelationsTagValidationRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<TagValidationRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTagValidationAsplSelvarioEcheckmeWebserviceModelDomainRelationsTagValidationRelation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`tagValidationsDbId`,`apiId`,`name`,`keyboardType` FROM `TagValidation` WHERE `tagValidationsDbId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // key column linking rows to the parent entity
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "tagValidationsDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // entity fields
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfTagValidationsDbId = CursorUtil.getColumnIndex(_cursor, "tagValidationsDbId");
      final int _cursorIndexOfApiId = CursorUtil.getColumnIndex(_cursor, "apiId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfKeyboardType = CursorUtil.getColumnIndex(_cursor, "keyboardType");
      // Two maps with the same keys, so both child fetchers query the same TagValidation ids.
      final LongSparseArray<ArrayList<TagValidationExpression>> _collectionTagValidationExpression = new LongSparseArray<ArrayList<TagValidationExpression>>();
      final LongSparseArray<ArrayList<TagValidationAutoCorrection>> _collectionTagValidationAutoCorrection = new LongSparseArray<ArrayList<TagValidationAutoCorrection>>();
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_cursorIndexOfId)) {
          continue;
        }
        // Example: TagValidation rows 30 and 31 produce an expression query and an auto-correction
        // query, each binding (30,31).
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<TagValidationExpression> _tmpTagValidationExpressionCollection = _collectionTagValidationExpression.get(_tmpKey);
        if (_tmpTagValidationExpressionCollection == null) {
          _tmpTagValidationExpressionCollection = new ArrayList<TagValidationExpression>();
          _collectionTagValidationExpression.put(_tmpKey, _tmpTagValidationExpressionCollection);
        }
        ArrayList<TagValidationAutoCorrection> _tmpTagValidationAutoCorrectionCollection = _collectionTagValidationAutoCorrection.get(_tmpKey);
        if (_tmpTagValidationAutoCorrectionCollection == null) {
          _tmpTagValidationAutoCorrectionCollection = new ArrayList<TagValidationAutoCorrection>();
          _collectionTagValidationAutoCorrection.put(_tmpKey, _tmpTagValidationAutoCorrectionCollection);
        }
      }
      // The rewind is needed before the second loop, which begins with moveToNext.
      _cursor.moveToPosition(-1);
      // The two child fetches do not depend on each other, and each runs its own batched query.
      // Both finish before any triple is built.
      __fetchRelationshipTagValidationExpressionAsplSelvarioEcheckmeWebserviceModelDomainTagValidationExpression(_collectionTagValidationExpression);
      __fetchRelationshipTagValidationAutoCorrectionAsplSelvarioEcheckmeWebserviceModelDomainTagValidationAutoCorrection(_collectionTagValidationAutoCorrection);
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
        ArrayList<TagValidationRelation> _tmpCollection = _map.get(_tmpKey_2);
        if (_tmpCollection != null) {
          final TagValidationRelation _item_1;
          final TagValidation _tmpFirst;
          // The TagValidation object is null only when all five columns are NULL or absent.
          if (!((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfTagValidationsDbId == -1 || _cursor.isNull(_cursorIndexOfTagValidationsDbId)) && (_cursorIndexOfApiId == -1 || _cursor.isNull(_cursorIndexOfApiId)) && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) && (_cursorIndexOfKeyboardType == -1 || _cursor.isNull(_cursorIndexOfKeyboardType)))) {
            _tmpFirst = new TagValidation();
            if (_cursorIndexOfId != -1) {
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _tmpFirst.setId(_tmpId);
            }
            if (_cursorIndexOfTagValidationsDbId != -1) {
              final Long _tmpTagValidationsDbId;
              if (_cursor.isNull(_cursorIndexOfTagValidationsDbId)) {
                _tmpTagValidationsDbId = null;
              } else {
                _tmpTagValidationsDbId = _cursor.getLong(_cursorIndexOfTagValidationsDbId);
              }
              _tmpFirst.setTagValidationsDbId(_tmpTagValidationsDbId);
            }
            if (_cursorIndexOfApiId != -1) {
              final Integer _tmpApiId;
              if (_cursor.isNull(_cursorIndexOfApiId)) {
                _tmpApiId = null;
              } else {
                _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
              }
              _tmpFirst.setApiId(_tmpApiId);
            }
            if (_cursorIndexOfName != -1) {
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpFirst.setName(_tmpName);
            }
            if (_cursorIndexOfKeyboardType != -1) {
              final Integer _tmpKeyboardType;
              if (_cursor.isNull(_cursorIndexOfKeyboardType)) {
                _tmpKeyboardType = null;
              } else {
                _tmpKeyboardType = _cursor.getInt(_cursorIndexOfKeyboardType);
              }
              _tmpFirst.setKeyboardType(_tmpKeyboardType);
            }
          }  else  {
            _tmpFirst = null;
          }
          // Both child lists are taken by the row's id. A NULL id gives fresh empty lists that are
          // not stored in any map.
          ArrayList<TagValidationExpression> _tmpSecondCollection = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_3;
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _tmpSecondCollection = _collectionTagValidationExpression.get(_tmpKey_3);
          }
          if (_tmpSecondCollection == null) {
            _tmpSecondCollection = new ArrayList<TagValidationExpression>();
          }
          ArrayList<TagValidationAutoCorrection> _tmpThirdCollection = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_4;
            _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
            _tmpThirdCollection = _collectionTagValidationAutoCorrection.get(_tmpKey_4);
          }
          if (_tmpThirdCollection == null) {
            _tmpThirdCollection = new ArrayList<TagValidationAutoCorrection>();
          }
          // Argument order: the TagValidation row, its expressions, then its auto-corrections.
          _item_1 = new TagValidationRelation(_tmpFirst,_tmpSecondCollection,_tmpThirdCollection);
          _tmpCollection.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * The top of the tag-validation branch. It fills sets keyed by GetTrayDataResponse id with
   * TagValidationsRelation pairs, each a TagValidations row and its TagValidation relations,
   * matched on getTrayDataDbId like the other first-level fetchers.
   */
  private void __fetchRelationshipTagValidationsAsplSelvarioEcheckmeWebserviceModelDomainRelationsTagValidationsRelation(
      @NonNull final LongSparseArray<HashSet<TagValidationsRelation>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Batching guard. Example, were the cap 999: 1,250 keys run as 999 and then 251.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<HashSet<TagValidationsRelation>> _tmpInnerMap = new LongSparseArray<HashSet<TagValidationsRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTagValidationsAsplSelvarioEcheckmeWebserviceModelDomainRelationsTagValidationsRelation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<HashSet<TagValidationsRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTagValidationsAsplSelvarioEcheckmeWebserviceModelDomainRelationsTagValidationsRelation(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`getTrayDataDbId`,`isModified` FROM `TagValidations` WHERE `getTrayDataDbId` IN (");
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // key column linking rows to the parent entity
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "getTrayDataDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // entity fields
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfGetTrayDataDbId = CursorUtil.getColumnIndex(_cursor, "getTrayDataDbId");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndex(_cursor, "isModified");
      // Keyed by TagValidations id. The TagValidation fetcher compares these keys with
      // tagValidationsDbId.
      final LongSparseArray<ArrayList<TagValidationRelation>> _collectionTagValidationRelation = new LongSparseArray<ArrayList<TagValidationRelation>>();
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_cursorIndexOfId)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
        ArrayList<TagValidationRelation> _tmpTagValidationRelationCollection = _collectionTagValidationRelation.get(_tmpKey);
        if (_tmpTagValidationRelationCollection == null) {
          _tmpTagValidationRelationCollection = new ArrayList<TagValidationRelation>();
          _collectionTagValidationRelation.put(_tmpKey, _tmpTagValidationRelationCollection);
        }
      }
      // The rewind is needed so the second pass starts again from the first row.
      _cursor.moveToPosition(-1);
      // Loads TagValidation rows and, through them, their expressions and auto-corrections, before
      // the second pass.
      __fetchRelationshipTagValidationAsplSelvarioEcheckmeWebserviceModelDomainRelationsTagValidationRelation(_collectionTagValidationRelation);
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        HashSet<TagValidationsRelation> _tmpCollection = _map.get(_tmpKey_1);
        if (_tmpCollection != null) {
          final TagValidationsRelation _item_1;
          final TagValidations _tmpFirst;
          // The TagValidations object is null only when all three columns are NULL or absent.
          if (!((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfGetTrayDataDbId == -1 || _cursor.isNull(_cursorIndexOfGetTrayDataDbId)) && (_cursorIndexOfModified == -1 || _cursor.isNull(_cursorIndexOfModified)))) {
            _tmpFirst = new TagValidations();
            if (_cursorIndexOfId != -1) {
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              _tmpFirst.setId(_tmpId);
            }
            if (_cursorIndexOfGetTrayDataDbId != -1) {
              final Long _tmpGetTrayDataDbId;
              if (_cursor.isNull(_cursorIndexOfGetTrayDataDbId)) {
                _tmpGetTrayDataDbId = null;
              } else {
                _tmpGetTrayDataDbId = _cursor.getLong(_cursorIndexOfGetTrayDataDbId);
              }
              _tmpFirst.setGetTrayDataDbId(_tmpGetTrayDataDbId);
            }
            if (_cursorIndexOfModified != -1) {
              final Boolean _tmpModified;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfModified)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfModified);
              }
              // isModified maps NULL to null, 0 to false and any non-zero value to true.
              _tmpModified = _tmp == null ? null : _tmp != 0;
              _tmpFirst.setModified(_tmpModified);
            }
          }  else  {
            _tmpFirst = null;
          }
          ArrayList<TagValidationRelation> _tmpSecondCollection = null;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            _tmpSecondCollection = _collectionTagValidationRelation.get(_tmpKey_2);
          }
          if (_tmpSecondCollection == null) {
            _tmpSecondCollection = new ArrayList<TagValidationRelation>();
          }
          // Argument order: the TagValidations row, then its TagValidation relations. The pair
          // goes into the caller's HashSet.
          _item_1 = new TagValidationsRelation(_tmpFirst,_tmpSecondCollection);
          _tmpCollection.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
