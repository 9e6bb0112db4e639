/*
 * Persists and loads survey response records (ResponseObject rows) through Room, implementing
 * ResponseObjectDao over one RoomDatabase handle. Writes go through an insertion adapter, an
 * update adapter and four reusable statements built once in the constructor, and each write runs
 * in its own transaction on the calling thread. The two Single-returning reads take the first
 * ResponseObject row, then attach its ResponseItem rows (each with its own files) and the files
 * keyed by the object's id, using three private batch loaders that split large key sets into
 * chunks. The count and max queries return plain longs synchronously, with no transaction.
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
import java.util.concurrent.Callable;

import pl.selvario.echeckme.webservice.model.domain.ResponseItem;
import pl.selvario.echeckme.webservice.model.domain.ResponseItemFile;
import pl.selvario.echeckme.webservice.model.domain.ResponseObject;
import pl.selvario.echeckme.webservice.model.domain.relations.ResponseItemRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.ResponseObjectRelation;

/**
 * Holds one database handle and six reusable write helpers. Each read query instead acquires a
 * pooled RoomSQLiteQuery per call and releases it when done.
 */
public final class ResponseObjectDao_Impl implements ResponseObjectDao {
    /**
     * Database every helper below is bound to. Each public method starts its transactions and
     * queries through it, so all reads and writes share its connection pool and transaction state.
     */
    private final RoomDatabase __db;
    /**
     * Reusable INSERT OR REPLACE helper. insert() uses it to bind all 17 ResponseObject columns
     * and return the new row id.
     */
    private final EntityInsertionAdapter<ResponseObject> __insertionAdapterOfResponseObject;
    /**
     * Reusable UPDATE helper keyed on id. update() passes the entity through it, and the entity's
     * id selects the row to overwrite.
     */
    private final EntityDeletionOrUpdateAdapter<ResponseObject> __updateAdapterOfResponseObject;
    /**
     * Shared statement that removes rows for a guid only when partiallyCompleted is exactly 0. It
     * is acquired and released around each call, so one compiled statement can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteResponseObjectByGuidAndPartially;

    /**
     * Shared statement that removes every row carrying a given guid, whatever its completion
     * state.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteResponseObjectByGuid;

    /**
     * Shared statement with no parameters that empties the ResponseObject table. Related
     * ResponseItem or ResponseItemFile rows are not touched here.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Shared statement that rewrites responseId for all rows matching a guid. Its two parameters
     * are bound in the order responseId, then guid.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateResponseIdByGuid;

    /**
     * Builds all write helpers up front. The SQL text comes from createQuery, and the helpers
     * compile it against the database when they first need a statement.
     */
    public ResponseObjectDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binds ResponseObject fields to placeholders 1 to 17 in the exact column order of the
        // INSERT text. Reordering either side without the other would put values in the wrong
        // columns.
        this.__insertionAdapterOfResponseObject = new EntityInsertionAdapter<ResponseObject>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes on the primary key or a unique column is
                // deleted and the new row takes its place, so inserting an object with an existing
                // id overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `ResponseObject` (`id`,`multipleResponseDbId`,`date`,`guid`,`surveyId`,`responseId`,`languageId`,`surveyLocationId`,`sent`,`partiallyCompleted`,`pagesHistory`,`surveyCancelled`,`taskId`,`endDate`,`pauseDate`,`eBillEmailAddress`,`durationInSeconds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ResponseObject value) {
                // Each nullable field is checked first, because binding a null boxed Long through
                // bindLong would unbox and throw. A missing value is stored as SQL NULL instead.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getMultipleResponseDbId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getMultipleResponseDbId());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(3);
                } else {
                    // Text fields such as date go in as strings exactly as held on the entity. No
                    // parsing or format check happens here.
                    stmt.bindString(3, value.getDate());
                }
                if (value.getGuid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getGuid());
                }
                if (value.getSurveyId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getSurveyId());
                }
                if (value.getResponseId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getResponseId());
                }
                if (value.getLanguageId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getLanguageId());
                }
                if (value.getSurveyLocationId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getSurveyLocationId());
                }
                // Boolean sent is stored as an integer: true becomes 1, false becomes 0, and null
                // stays null. For example, sent = false binds 0, which the countResponseObject
                // filter sent = 0 then matches.
                final Integer _tmp;
                if (value.getSent() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getSent() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp);
                }
                // partiallyCompleted is an Integer, not a Boolean, so any value is stored as
                // given. Only a stored 0 lets deleteResponseObjectByGuidAndPartially remove the
                // row.
                if (value.getPartiallyCompleted() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getPartiallyCompleted());
                }
                if (value.getPagesHistory() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPagesHistory());
                }
                if (value.getSurveyCancelled() == null) {
                    stmt.bindNull(12);
                } else {
                    // surveyCancelled is also a plain Integer. countResponseObject counts a row
                    // only when this column holds 0.
                    stmt.bindLong(12, value.getSurveyCancelled());
                }
                if (value.getTaskId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getTaskId());
                }
                if (value.getEndDate() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getEndDate());
                }
                if (value.getPauseDate() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getPauseDate());
                }
                if (value.getEBillEmailAddress() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getEBillEmailAddress());
                }
                if (value.getDurationInSeconds() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getDurationInSeconds());
                }
            }
        };
        // Binds the same 17 columns as the insert adapter in the same order, then binds id a
        // second time as placeholder 18 for the WHERE clause.
        this.__updateAdapterOfResponseObject = new EntityDeletionOrUpdateAdapter<ResponseObject>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE here means that if the new values clash with another row's unique
                // key, the clashing row is removed so this update can go through.
                return "UPDATE OR REPLACE `ResponseObject` SET `id` = ?,`multipleResponseDbId` = ?,`date` = ?,`guid` = ?,`surveyId` = ?,`responseId` = ?,`languageId` = ?,`surveyLocationId` = ?,`sent` = ?,`partiallyCompleted` = ?,`pagesHistory` = ?,`surveyCancelled` = ?,`taskId` = ?,`endDate` = ?,`pauseDate` = ?,`eBillEmailAddress` = ?,`durationInSeconds` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ResponseObject value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getMultipleResponseDbId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getMultipleResponseDbId());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDate());
                }
                if (value.getGuid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getGuid());
                }
                if (value.getSurveyId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getSurveyId());
                }
                if (value.getResponseId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getResponseId());
                }
                if (value.getLanguageId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getLanguageId());
                }
                if (value.getSurveyLocationId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getSurveyLocationId());
                }
                final Integer _tmp;
                if (value.getSent() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getSent() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp);
                }
                if (value.getPartiallyCompleted() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getPartiallyCompleted());
                }
                if (value.getPagesHistory() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPagesHistory());
                }
                if (value.getSurveyCancelled() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getSurveyCancelled());
                }
                if (value.getTaskId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getTaskId());
                }
                if (value.getEndDate() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getEndDate());
                }
                if (value.getPauseDate() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getPauseDate());
                }
                if (value.getEBillEmailAddress() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getEBillEmailAddress());
                }
                if (value.getDurationInSeconds() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getDurationInSeconds());
                }
                // Placeholder 18 picks which row changes. If id is null, the bound NULL makes `id`
                // = ? false for every row, so nothing is updated.
                if (value.getId() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getId());
                }
            }
        };
        // The comparison partiallyCompleted = 0 is false when the column is NULL, so rows with no
        // value stored there survive this delete.
        this.__preparedStmtOfDeleteResponseObjectByGuidAndPartially = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A NULL guid parameter never matches, because guid = NULL is never true in SQL.
                final String _query = "DELETE FROM ResponseObject WHERE guid = ? AND partiallyCompleted = 0";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteResponseObjectByGuid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes all matching rows, however many share the guid.
                final String _query = "DELETE FROM ResponseObject WHERE guid = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row in the table goes.
                final String _query = "DELETE FROM ResponseObject";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateResponseIdByGuid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite compares column names without regard to case, so ResponseId here refers
                // to the responseId column that the insert writes.
                final String _query = "UPDATE ResponseObject SET ResponseId = ? WHERE guid = ?";
                return _query;
            }
        };
    }

    /**
     * Runs the insert in its own transaction and returns the row id of the inserted row. That id
     * is what getResponseObjectByDbId later takes as dbId.
     */
    @Override
    public long insert(final ResponseObject response) {
        // Room throws here if the caller is inside a suspending transaction, where blocking work
        // on this thread is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If the adapter throws, setTransactionSuccessful is skipped, so endTransaction in the
            // finally block rolls the insert back and the exception reaches the caller.
            long _result = __insertionAdapterOfResponseObject.insertAndReturnId(response);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Always runs, committing only if the success flag was set above. This keeps the
            // transaction depth balanced even on failure.
            __db.endTransaction();
        }
    }

    /**
     * Applies the update adapter in a transaction. The number of rows changed, which is zero when
     * id is null or absent, is not reported to the caller.
     */
    @Override
    public void update(final ResponseObject response) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the entity and runs the UPDATE once. The row is located by id only, so
            // every other column is overwritten with the entity's values, including nulls.
            __updateAdapterOfResponseObject.handle(response);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes only the fully completed rows (partiallyCompleted = 0) for one guid, inside a
     * transaction. The statement is taken from the shared pool and returned afterwards.
     */
    @Override
    public void deleteResponseObjectByGuidAndPartially(final String guid) {
        __db.assertNotSuspendingTransaction();
        // acquire hands back the shared compiled statement, or a new one if it is in use. It must
        // be released in the finally block, or later callers keep compiling new ones.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteResponseObjectByGuidAndPartially.acquire();
        int _argIndex = 1;
        // Null and non-null guids need different bind calls. A null guid deletes nothing because
        // the comparison with NULL is never true.
        if (guid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, guid);
        }
        // Binding happens before the transaction starts. Only the execution is inside it, so a
        // failure while executing rolls back just this delete.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction so the statement is free for reuse, even when the
            // delete threw.
            __preparedStmtOfDeleteResponseObjectByGuidAndPartially.release(_stmt);
        }
    }

    /**
     * Same flow as the partial delete, but removes every row for the guid regardless of
     * partiallyCompleted.
     */
    @Override
    public void deleteResponseObjectByGuid(final String guid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteResponseObjectByGuid.acquire();
        int _argIndex = 1;
        if (guid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, guid);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteResponseObjectByGuid.release(_stmt);
        }
    }

    /**
     * Clears the table in one statement inside a transaction. No parameter is bound, so the shared
     * statement is executed as is.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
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
     * Sets responseId on every row whose guid matches and returns nothing. A null responseId
     * stores NULL, and a null guid matches no rows.
     */
    @Override
    public void updateResponseIdByGuid(final Long responseId, final String guid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateResponseIdByGuid.acquire();
        int _argIndex = 1;
        if (responseId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, responseId);
        }
        // The second placeholder is the guid in the WHERE clause. The SET value must stay at index
        // 1 and the guid at index 2.
        _argIndex = 2;
        if (guid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, guid);
        }
        // As with the deletes, only the execution runs inside the transaction. It commits only if
        // executeUpdateDelete returns without throwing.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateResponseIdByGuid.release(_stmt);
        }
    }

    /**
     * Returns a Single that, when subscribed, loads the ResponseObject whose id equals dbId
     * together with its items and files. It errors with EmptyResultSetException if no row matches.
     */
    @Override
    public Single<ResponseObjectRelation> getResponseObjectByDbId(final long dbId) {
        final String _sql = "SELECT * FROM ResponseObject WHERE id = ?";
        // The query object is acquired and bound now, outside the Callable. Every subscription
        // reuses the same bound statement until finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, dbId);
        // RxRoom.createSingle runs the Callable on each subscription, so the database is read then
        // and not when this method returns.
        return RxRoom.createSingle(new Callable<ResponseObjectRelation>() {
            @Override
            public ResponseObjectRelation call() throws Exception {
                // The transaction wraps the main query and all relation queries, so the object,
                // its items and its files are read from one consistent state of the database.
                __db.beginTransaction();
                try {
                    // The cursor is opened on the shared statement. Its rows are read twice below:
                    // first to collect keys, then to build the result.
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        // getColumnIndexOrThrow fails fast with an exception if the SELECT *
                        // result lacks a column, unlike the relation loaders, which tolerate
                        // missing columns.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfMultipleResponseDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleResponseDbId");
                        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                        final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
                        final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
                        final int _cursorIndexOfResponseId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseId");
                        final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
                        final int _cursorIndexOfSurveyLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyLocationId");
                        final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
                        final int _cursorIndexOfPartiallyCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "partiallyCompleted");
                        final int _cursorIndexOfPagesHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesHistory");
                        final int _cursorIndexOfSurveyCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyCancelled");
                        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                        final int _cursorIndexOfPauseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseDate");
                        final int _cursorIndexOfEBillEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "eBillEmailAddress");
                        final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
                        // Two maps keyed by ResponseObject id collect the parent keys first. Their
                        // values are filled in afterwards by the batch loaders, so each relation
                        // needs one query per chunk rather than one per row.
                        final LongSparseArray<ArrayList<ResponseItemRelation>> _collectionResponteItem = new LongSparseArray<ArrayList<ResponseItemRelation>>();
                        final LongSparseArray<HashSet<ResponseItemFile>> _collectionResponseItemFile = new LongSparseArray<HashSet<ResponseItemFile>>();
                        // First pass: for every row with a non-null id, register an empty list and
                        // an empty set. A null id registers nothing, so that row later gets empty
                        // collections.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final long _tmpKey;
                                _tmpKey = _cursor.getLong(_cursorIndexOfId);
                                ArrayList<ResponseItemRelation> _tmpRelation = _collectionResponteItem.get(_tmpKey);
                                if (_tmpRelation == null) {
                                    _tmpRelation = new ArrayList<ResponseItemRelation>();
                                    _collectionResponteItem.put(_tmpKey, _tmpRelation);
                                }
                            }
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final long _tmpKey_1;
                                _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                                HashSet<ResponseItemFile> _tmpRelation_1 = _collectionResponseItemFile.get(_tmpKey_1);
                                if (_tmpRelation_1 == null) {
                                    _tmpRelation_1 = new HashSet<ResponseItemFile>();
                                    _collectionResponseItemFile.put(_tmpKey_1, _tmpRelation_1);
                                }
                            }
                        }
                        // Rewinds to before the first row so the second pass can read the same
                        // rows again after the relation queries have run.
                        _cursor.moveToPosition(-1);
                        // Fills each list with ResponseItemRelation entries whose
                        // responseObjectDbId equals the key. Each entry also carries that item's
                        // own files, loaded by responseItemDbId.
                        __fetchRelationshipResponseItemAsplSelvarioEcheckmeWebserviceModelDomainRelationsResponseItemRelation(_collectionResponteItem);
                        // Fills each set with every ResponseItemFile whose responseObjectDbId
                        // equals the key, independent of which item the file belongs to.
                        __fetchRelationshipResponseItemFileAsplSelvarioEcheckmeWebserviceModelDomainResponseItemFile_1(_collectionResponseItemFile);
                        final ResponseObjectRelation _result;
                        // Only the first row becomes the result. If more rows matched, they are
                        // ignored, though their keys were still loaded above.
                        if (_cursor.moveToFirst()) {
                            final ResponseObject _tmpResponseObject;
                            // When all 17 columns are NULL, the ResponseObject is left null, but a
                            // relation is still built around it with empty collections. A row with
                            // any non-null column is mapped in full.
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMultipleResponseDbId) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfGuid) && _cursor.isNull(_cursorIndexOfSurveyId) && _cursor.isNull(_cursorIndexOfResponseId) && _cursor.isNull(_cursorIndexOfLanguageId) && _cursor.isNull(_cursorIndexOfSurveyLocationId) && _cursor.isNull(_cursorIndexOfSent) && _cursor.isNull(_cursorIndexOfPartiallyCompleted) && _cursor.isNull(_cursorIndexOfPagesHistory) && _cursor.isNull(_cursorIndexOfSurveyCancelled) && _cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfPauseDate) && _cursor.isNull(_cursorIndexOfEBillEmailAddress) && _cursor.isNull(_cursorIndexOfDurationInSeconds))) {
                                _tmpResponseObject = new ResponseObject();
                                final Integer _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    // The id is read with getInt for the entity, while the map
                                    // keys use getLong. An id above the int range would therefore
                                    // differ between the two.
                                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                                }
                                _tmpResponseObject.setId(_tmpId);
                                final Long _tmpMultipleResponseDbId;
                                if (_cursor.isNull(_cursorIndexOfMultipleResponseDbId)) {
                                    _tmpMultipleResponseDbId = null;
                                } else {
                                    _tmpMultipleResponseDbId = _cursor.getLong(_cursorIndexOfMultipleResponseDbId);
                                }
                                _tmpResponseObject.setMultipleResponseDbId(_tmpMultipleResponseDbId);
                                final String _tmpDate;
                                // getString returns null for a NULL column, so text fields need no
                                // separate null check.
                                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                                _tmpResponseObject.setDate(_tmpDate);
                                final String _tmpGuid;
                                _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                                _tmpResponseObject.setGuid(_tmpGuid);
                                final Integer _tmpSurveyId;
                                if (_cursor.isNull(_cursorIndexOfSurveyId)) {
                                    _tmpSurveyId = null;
                                } else {
                                    _tmpSurveyId = _cursor.getInt(_cursorIndexOfSurveyId);
                                }
                                _tmpResponseObject.setSurveyId(_tmpSurveyId);
                                final Long _tmpResponseId;
                                if (_cursor.isNull(_cursorIndexOfResponseId)) {
                                    _tmpResponseId = null;
                                } else {
                                    _tmpResponseId = _cursor.getLong(_cursorIndexOfResponseId);
                                }
                                _tmpResponseObject.setResponseId(_tmpResponseId);
                                final Long _tmpLanguageId;
                                if (_cursor.isNull(_cursorIndexOfLanguageId)) {
                                    _tmpLanguageId = null;
                                } else {
                                    _tmpLanguageId = _cursor.getLong(_cursorIndexOfLanguageId);
                                }
                                _tmpResponseObject.setLanguageId(_tmpLanguageId);
                                final Integer _tmpSurveyLocationId;
                                if (_cursor.isNull(_cursorIndexOfSurveyLocationId)) {
                                    _tmpSurveyLocationId = null;
                                } else {
                                    _tmpSurveyLocationId = _cursor.getInt(_cursorIndexOfSurveyLocationId);
                                }
                                _tmpResponseObject.setSurveyLocationId(_tmpSurveyLocationId);
                                // Converts the stored integer back to a Boolean: NULL gives null,
                                // 0 gives false, and any other value gives true. For example, a
                                // stored 2 reads back as true.
                                final Boolean _tmpSent;
                                final Integer _tmp;
                                if (_cursor.isNull(_cursorIndexOfSent)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getInt(_cursorIndexOfSent);
                                }
                                if (_tmp == null) {
                                    _tmpSent = null;
                                } else {
                                    _tmpSent = _tmp != 0;
                                }
                                _tmpResponseObject.setSent(_tmpSent);
                                final Integer _tmpPartiallyCompleted;
                                if (_cursor.isNull(_cursorIndexOfPartiallyCompleted)) {
                                    _tmpPartiallyCompleted = null;
                                } else {
                                    _tmpPartiallyCompleted = _cursor.getInt(_cursorIndexOfPartiallyCompleted);
                                }
                                _tmpResponseObject.setPartiallyCompleted(_tmpPartiallyCompleted);
                                final String _tmpPagesHistory;
                                _tmpPagesHistory = _cursor.getString(_cursorIndexOfPagesHistory);
                                _tmpResponseObject.setPagesHistory(_tmpPagesHistory);
                                final Integer _tmpSurveyCancelled;
                                if (_cursor.isNull(_cursorIndexOfSurveyCancelled)) {
                                    _tmpSurveyCancelled = null;
                                } else {
                                    _tmpSurveyCancelled = _cursor.getInt(_cursorIndexOfSurveyCancelled);
                                }
                                _tmpResponseObject.setSurveyCancelled(_tmpSurveyCancelled);
                                final Integer _tmpTaskId;
                                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                                    _tmpTaskId = null;
                                } else {
                                    _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                                }
                                _tmpResponseObject.setTaskId(_tmpTaskId);
                                final String _tmpEndDate;
                                _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                                _tmpResponseObject.setEndDate(_tmpEndDate);
                                final String _tmpPauseDate;
                                _tmpPauseDate = _cursor.getString(_cursorIndexOfPauseDate);
                                _tmpResponseObject.setPauseDate(_tmpPauseDate);
                                final String _tmpEBillEmailAddress;
                                _tmpEBillEmailAddress = _cursor.getString(_cursorIndexOfEBillEmailAddress);
                                _tmpResponseObject.setEBillEmailAddress(_tmpEBillEmailAddress);
                                final Integer _tmpDurationInSeconds;
                                if (_cursor.isNull(_cursorIndexOfDurationInSeconds)) {
                                    _tmpDurationInSeconds = null;
                                } else {
                                    _tmpDurationInSeconds = _cursor.getInt(_cursorIndexOfDurationInSeconds);
                                }
                                _tmpResponseObject.setDurationInSeconds(_tmpDurationInSeconds);
                            } else {
                                _tmpResponseObject = null;
                            }
                            // Looks up the item list collected for this row's id. If the id is
                            // NULL there is no key, and an empty list is used instead.
                            ArrayList<ResponseItemRelation> _tmpResponteItemCollection = null;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final long _tmpKey_2;
                                _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                                _tmpResponteItemCollection = _collectionResponteItem.get(_tmpKey_2);
                            }
                            if (_tmpResponteItemCollection == null) {
                                _tmpResponteItemCollection = new ArrayList<ResponseItemRelation>();
                            }
                            // Same lookup for the file set. The result never holds null
                            // collections, even when the row has no id.
                            HashSet<ResponseItemFile> _tmpResponseItemFileCollection = null;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final long _tmpKey_3;
                                _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                                _tmpResponseItemFileCollection = _collectionResponseItemFile.get(_tmpKey_3);
                            }
                            if (_tmpResponseItemFileCollection == null) {
                                _tmpResponseItemFileCollection = new HashSet<ResponseItemFile>();
                            }
                            // Wraps the object, which may be null, with its item relations and its
                            // object-level files.
                            _result = new ResponseObjectRelation(_tmpResponseObject,_tmpResponteItemCollection,_tmpResponseItemFileCollection);
                        } else {
                            _result = null;
                        }
                        // A null result only arises when the cursor had no rows. Throwing
                        // EmptyResultSetException makes the Single signal an error instead of
                        // emitting a value.
                        if (_result != null) {
                            // Marked successful only on the value path. On the exception path
                            // endTransaction rolls back, which loses nothing because this path
                            // only reads.
                            __db.setTransactionSuccessful();
                            return _result;
                        } else {
                            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                        }
                    } finally {
                        // The cursor is closed before the transaction ends, because the nested
                        // finally blocks unwind inner first.
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // The pooled statement is returned only when this Callable is garbage collected.
            // Repeated subscriptions therefore keep working on the same bound query.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a Single over the first row of the whole table in whatever order SQLite yields,
     * built the same way as getResponseObjectByDbId. This one runs without a transaction.
     */
    @Override
    public Single<ResponseObjectRelation> getResponseObject() {
        final String _sql = "SELECT * FROM ResponseObject";
        // No parameters, so the statement is acquired with zero arguments and nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<ResponseObjectRelation>() {
            @Override
            public ResponseObjectRelation call() throws Exception {
                // Without a surrounding transaction, the relation queries below run separately
                // from this query, so a write between them could be seen by some of the queries
                // and not others.
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMultipleResponseDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleResponseDbId");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
                    final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
                    final int _cursorIndexOfResponseId = CursorUtil.getColumnIndexOrThrow(_cursor, "responseId");
                    final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
                    final int _cursorIndexOfSurveyLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyLocationId");
                    final int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
                    final int _cursorIndexOfPartiallyCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "partiallyCompleted");
                    final int _cursorIndexOfPagesHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesHistory");
                    final int _cursorIndexOfSurveyCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyCancelled");
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfPauseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseDate");
                    final int _cursorIndexOfEBillEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "eBillEmailAddress");
                    final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
                    final LongSparseArray<ArrayList<ResponseItemRelation>> _collectionResponteItem = new LongSparseArray<ArrayList<ResponseItemRelation>>();
                    final LongSparseArray<HashSet<ResponseItemFile>> _collectionResponseItemFile = new LongSparseArray<HashSet<ResponseItemFile>>();
                    // Keys are gathered for every row in the table, so the item and file queries
                    // load data for all objects even though only the first row is returned.
                    while (_cursor.moveToNext()) {
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<ResponseItemRelation> _tmpRelation = _collectionResponteItem.get(_tmpKey);
                            if (_tmpRelation == null) {
                                _tmpRelation = new ArrayList<ResponseItemRelation>();
                                _collectionResponteItem.put(_tmpKey, _tmpRelation);
                            }
                        }
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            final long _tmpKey_1;
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            HashSet<ResponseItemFile> _tmpRelation_1 = _collectionResponseItemFile.get(_tmpKey_1);
                            if (_tmpRelation_1 == null) {
                                _tmpRelation_1 = new HashSet<ResponseItemFile>();
                                _collectionResponseItemFile.put(_tmpKey_1, _tmpRelation_1);
                            }
                        }
                    }
                    // The rewind is needed before the second read, as in getResponseObjectByDbId.
                    _cursor.moveToPosition(-1);
                    __fetchRelationshipResponseItemAsplSelvarioEcheckmeWebserviceModelDomainRelationsResponseItemRelation(_collectionResponteItem);
                    __fetchRelationshipResponseItemFileAsplSelvarioEcheckmeWebserviceModelDomainResponseItemFile_1(_collectionResponseItemFile);
                    final ResponseObjectRelation _result;
                    if (_cursor.moveToFirst()) {
                        final ResponseObject _tmpResponseObject;
                        // The same all-NULL test as in getResponseObjectByDbId: a row with every
                        // column NULL yields a null object inside a non-null relation.
                        if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMultipleResponseDbId) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfGuid) && _cursor.isNull(_cursorIndexOfSurveyId) && _cursor.isNull(_cursorIndexOfResponseId) && _cursor.isNull(_cursorIndexOfLanguageId) && _cursor.isNull(_cursorIndexOfSurveyLocationId) && _cursor.isNull(_cursorIndexOfSent) && _cursor.isNull(_cursorIndexOfPartiallyCompleted) && _cursor.isNull(_cursorIndexOfPagesHistory) && _cursor.isNull(_cursorIndexOfSurveyCancelled) && _cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfPauseDate) && _cursor.isNull(_cursorIndexOfEBillEmailAddress) && _cursor.isNull(_cursorIndexOfDurationInSeconds))) {
                            _tmpResponseObject = new ResponseObject();
                            final Integer _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getInt(_cursorIndexOfId);
                            }
                            _tmpResponseObject.setId(_tmpId);
                            final Long _tmpMultipleResponseDbId;
                            if (_cursor.isNull(_cursorIndexOfMultipleResponseDbId)) {
                                _tmpMultipleResponseDbId = null;
                            } else {
                                _tmpMultipleResponseDbId = _cursor.getLong(_cursorIndexOfMultipleResponseDbId);
                            }
                            _tmpResponseObject.setMultipleResponseDbId(_tmpMultipleResponseDbId);
                            final String _tmpDate;
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                            _tmpResponseObject.setDate(_tmpDate);
                            final String _tmpGuid;
                            _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                            _tmpResponseObject.setGuid(_tmpGuid);
                            final Integer _tmpSurveyId;
                            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
                                _tmpSurveyId = null;
                            } else {
                                _tmpSurveyId = _cursor.getInt(_cursorIndexOfSurveyId);
                            }
                            _tmpResponseObject.setSurveyId(_tmpSurveyId);
                            final Long _tmpResponseId;
                            if (_cursor.isNull(_cursorIndexOfResponseId)) {
                                _tmpResponseId = null;
                            } else {
                                _tmpResponseId = _cursor.getLong(_cursorIndexOfResponseId);
                            }
                            _tmpResponseObject.setResponseId(_tmpResponseId);
                            final Long _tmpLanguageId;
                            if (_cursor.isNull(_cursorIndexOfLanguageId)) {
                                _tmpLanguageId = null;
                            } else {
                                _tmpLanguageId = _cursor.getLong(_cursorIndexOfLanguageId);
                            }
                            _tmpResponseObject.setLanguageId(_tmpLanguageId);
                            final Integer _tmpSurveyLocationId;
                            if (_cursor.isNull(_cursorIndexOfSurveyLocationId)) {
                                _tmpSurveyLocationId = null;
                            } else {
                                _tmpSurveyLocationId = _cursor.getInt(_cursorIndexOfSurveyLocationId);
                            }
                            _tmpResponseObject.setSurveyLocationId(_tmpSurveyLocationId);
                            final Boolean _tmpSent;
                            final Integer _tmp;
                            if (_cursor.isNull(_cursorIndexOfSent)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfSent);
                            }
                            if (_tmp == null) {
                                _tmpSent = null;
                            } else {
                                _tmpSent = _tmp != 0;
                            }
                            _tmpResponseObject.setSent(_tmpSent);
                            final Integer _tmpPartiallyCompleted;
                            if (_cursor.isNull(_cursorIndexOfPartiallyCompleted)) {
                                _tmpPartiallyCompleted = null;
                            } else {
                                _tmpPartiallyCompleted = _cursor.getInt(_cursorIndexOfPartiallyCompleted);
                            }
                            _tmpResponseObject.setPartiallyCompleted(_tmpPartiallyCompleted);
                            final String _tmpPagesHistory;
                            _tmpPagesHistory = _cursor.getString(_cursorIndexOfPagesHistory);
                            _tmpResponseObject.setPagesHistory(_tmpPagesHistory);
                            final Integer _tmpSurveyCancelled;
                            if (_cursor.isNull(_cursorIndexOfSurveyCancelled)) {
                                _tmpSurveyCancelled = null;
                            } else {
                                _tmpSurveyCancelled = _cursor.getInt(_cursorIndexOfSurveyCancelled);
                            }
                            _tmpResponseObject.setSurveyCancelled(_tmpSurveyCancelled);
                            final Integer _tmpTaskId;
                            if (_cursor.isNull(_cursorIndexOfTaskId)) {
                                _tmpTaskId = null;
                            } else {
                                _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                            }
                            _tmpResponseObject.setTaskId(_tmpTaskId);
                            final String _tmpEndDate;
                            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                            _tmpResponseObject.setEndDate(_tmpEndDate);
                            final String _tmpPauseDate;
                            _tmpPauseDate = _cursor.getString(_cursorIndexOfPauseDate);
                            _tmpResponseObject.setPauseDate(_tmpPauseDate);
                            final String _tmpEBillEmailAddress;
                            _tmpEBillEmailAddress = _cursor.getString(_cursorIndexOfEBillEmailAddress);
                            _tmpResponseObject.setEBillEmailAddress(_tmpEBillEmailAddress);
                            final Integer _tmpDurationInSeconds;
                            if (_cursor.isNull(_cursorIndexOfDurationInSeconds)) {
                                _tmpDurationInSeconds = null;
                            } else {
                                _tmpDurationInSeconds = _cursor.getInt(_cursorIndexOfDurationInSeconds);
                            }
                            _tmpResponseObject.setDurationInSeconds(_tmpDurationInSeconds);
                        } else {
                            _tmpResponseObject = null;
                        }
                        // Item and file collections come from the maps filled by the batch
                        // loaders, with empty defaults when the id is NULL.
                        ArrayList<ResponseItemRelation> _tmpResponteItemCollection = null;
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            final long _tmpKey_2;
                            _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            _tmpResponteItemCollection = _collectionResponteItem.get(_tmpKey_2);
                        }
                        if (_tmpResponteItemCollection == null) {
                            _tmpResponteItemCollection = new ArrayList<ResponseItemRelation>();
                        }
                        HashSet<ResponseItemFile> _tmpResponseItemFileCollection = null;
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            final long _tmpKey_3;
                            _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                            _tmpResponseItemFileCollection = _collectionResponseItemFile.get(_tmpKey_3);
                        }
                        if (_tmpResponseItemFileCollection == null) {
                            _tmpResponseItemFileCollection = new HashSet<ResponseItemFile>();
                        }
                        _result = new ResponseObjectRelation(_tmpResponseObject,_tmpResponteItemCollection,_tmpResponseItemFileCollection);
                    } else {
                        _result = null;
                    }
                    // An empty table leads to EmptyResultSetException. There is no transaction
                    // flag to set on this path.
                    if (_result != null) {
                        return _result;
                    } else {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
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
     * Runs synchronously on the calling thread and returns how many rows carry the guid. COUNT(id)
     * skips rows whose id is NULL.
     */
    @Override
    public long countResponseObjectByGuid(final String guid) {
        final String _sql = "SELECT COUNT(id) FROM ResponseObject WHERE guid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null guid is bound as NULL, so the comparison matches nothing and the count is 0.
        if (guid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, guid);
        }
        __db.assertNotSuspendingTransaction();
        // The false flag asks Room not to copy the cursor, since this query returns a single
        // number.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // COUNT always yields exactly one row. The 0L branch is reached only if the cursor
            // turns out empty.
            if(_cursor.moveToFirst()) {
                final long _tmp;
                _tmp = _cursor.getLong(0);
                _result = _tmp;
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            // The query object goes back to Room's pool right after use, unlike the Single
            // queries, which hold it until finalize.
            _statement.release();
        }
    }

    /**
     * Counts rows with both sent and surveyCancelled equal to 0. A NULL in either column excludes
     * the row, so a record saved with sent = null is not counted.
     */
    @Override
    public long countResponseObject() {
        final String _sql = "SELECT COUNT(id) FROM ResponseObject WHERE sent = 0 AND surveyCancelled = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            if(_cursor.moveToFirst()) {
                final long _tmp;
                _tmp = _cursor.getLong(0);
                _result = _tmp;
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the largest id in the table, synchronously on the calling thread.
     */
    @Override
    public long getLastDbIdNoSingle() {
        final String _sql = "SELECT MAX(id) FROM ResponseObject";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // On an empty table MAX still returns one row holding NULL. moveToFirst then succeeds,
            // and the value comes from getLong on that NULL rather than from the 0L branch.
            if(_cursor.moveToFirst()) {
                final long _tmp;
                _tmp = _cursor.getLong(0);
                _result = _tmp;
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fills lists keyed by ResponseItem id with the ResponseItemFile rows whose responseItemDbId
     * matches. It is called only from the ResponseItem loader, to attach files to each item.
     */
    private void __fetchRelationshipResponseItemFileAsplSelvarioEcheckmeWebserviceModelDomainResponseItemFile(
            final LongSparseArray<ArrayList<ResponseItemFile>> _map) {
        // Nothing to look up. Returning early also avoids building an IN () clause with no
        // placeholders.
        if (_map.isEmpty()) {
            return;
        }
        // check if the size is too big for one query
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // split the map into pieces
            LongSparseArray<ArrayList<ResponseItemFile>> _tmpInnerMap = new LongSparseArray<ArrayList<ResponseItemFile>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
            // Keys are copied into chunks of at most MAX_BIND_PARAMETER_CNT, and each full chunk
            // is loaded by a recursive call. For example, with a limit L and 2L + 5 keys, the
            // calls cover L, L and then 5 keys.
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The chunk holds the same list objects as the caller's map, so items added by the
                // recursive call land directly in the caller's lists.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipResponseItemFileAsplSelvarioEcheckmeWebserviceModelDomainResponseItemFile(_tmpInnerMap);
                    // A fresh chunk map is started after each flush, so keys are not sent twice.
                    _tmpInnerMap = new LongSparseArray<ArrayList<ResponseItemFile>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Flushes the final partial chunk. When the key count is an exact multiple of the
            // limit, this is skipped because _tmpIndex is back to 0.
            if (_tmpIndex > 0) {
                __fetchRelationshipResponseItemFileAsplSelvarioEcheckmeWebserviceModelDomainResponseItemFile(_tmpInnerMap);
            }
            // All chunks are done. Returning here keeps the single-query code below from running
            // with too many placeholders.
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // One placeholder per key is appended. For 3 keys the clause ends IN (?,?,?).
        _stringBuilder.append("SELECT `id`,`responseItemDbId`,`responseObjectDbId`,`fileName` FROM `ResponseItemFile` WHERE `responseItemDbId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the key count, and each key is bound as a long at indices 1 to
        // n in map order.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // getColumnIndex returns -1 for a missing column. Without the join column no row can
            // be matched to a key, so the lists stay empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "responseItemDbId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfResponseItemDbId = CursorUtil.getColumnIndex(_cursor, "responseItemDbId");
            final int _cursorIndexOfResponseObjectDbId = CursorUtil.getColumnIndex(_cursor, "responseObjectDbId");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndex(_cursor, "fileName");
            while(_cursor.moveToNext()) {
                final long _tmpKey;
                // Files with a NULL responseItemDbId belong to no item and are skipped.
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Only keys the caller asked for receive rows. Each row is appended in cursor
                // order, so the list keeps every row even if two are equal.
                final ArrayList<ResponseItemFile> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final ResponseItemFile _item_1;
                    final Integer _tmpId;
                    // Each column is read only if present and non-NULL. A missing column leaves
                    // that field null rather than throwing.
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
                    // fileName needs only the presence check, since getString already returns null
                    // for NULL.
                    if (_cursorIndexOfFileName == -1) {
                        _tmpFileName = null;
                    } else {
                        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                    }
                    // The constructor argument order is id, responseItemDbId, responseObjectDbId,
                    // fileName, matching the SELECT list.
                    _item_1 = new ResponseItemFile(_tmpId,_tmpResponseItemDbId,_tmpResponseObjectDbId,_tmpFileName);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills lists keyed by ResponseObject id with ResponseItemRelation entries. Each entry pairs a
     * ResponseItem with the files loaded for that item's own id, so this loader runs one nested
     * file query per chunk.
     */
    private void __fetchRelationshipResponseItemAsplSelvarioEcheckmeWebserviceModelDomainRelationsResponseItemRelation(
            final LongSparseArray<ArrayList<ResponseItemRelation>> _map) {
        // Same early exit as the file loader: no parents, no query.
        if (_map.isEmpty()) {
            return;
        }
        // check if the size is too big for one query
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // split the map into pieces
            LongSparseArray<ArrayList<ResponseItemRelation>> _tmpInnerMap = new LongSparseArray<ArrayList<ResponseItemRelation>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
            // Splits large key sets into chunks of at most MAX_BIND_PARAMETER_CNT and recurses on
            // each, using the same scheme as the file loader.
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The chunk shares the caller's list objects, so recursion fills them in place.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipResponseItemAsplSelvarioEcheckmeWebserviceModelDomainRelationsResponseItemRelation(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<ResponseItemRelation>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipResponseItemAsplSelvarioEcheckmeWebserviceModelDomainRelationsResponseItemRelation(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects all 17 ResponseItem columns for items whose responseObjectDbId is one of the
        // keys.
        _stringBuilder.append("SELECT `id`,`responseObjectDbId`,`isSkipped`,`subQuestionId`,`subQuestionText`,`closedAnswerId`,`validationItemId`,`surveyQuestionId`,`openQuestionAnswer`,`questionToAnswerTime`,`startPromptResponse`,`itemType`,`itemDate`,`questionType`,`responseTaskGUID`,`voucherId`,`validateValue` FROM `ResponseItem` WHERE `responseObjectDbId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        // This query uses the true flag, like the top-level reads, because its cursor is walked
        // twice below.
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            // Without the responseObjectDbId column no item could be matched to a parent, so the
            // method leaves the lists empty.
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
            // A nested map keyed by ResponseItem id collects item keys, so all of this batch's
            // item files can be loaded in one pass.
            final LongSparseArray<ArrayList<ResponseItemFile>> _collectionItemFile = new LongSparseArray<ArrayList<ResponseItemFile>>();
            while (_cursor.moveToNext()) {
                // Items with a NULL id get no entry and later receive an empty file list.
                if (!_cursor.isNull(_cursorIndexOfId)) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<ResponseItemFile> _tmpRelation = _collectionItemFile.get(_tmpKey);
                    if (_tmpRelation == null) {
                        _tmpRelation = new ArrayList<ResponseItemFile>();
                        _collectionItemFile.put(_tmpKey, _tmpRelation);
                    }
                }
            }
            // Rewinds so the items can be read again once their files are loaded.
            _cursor.moveToPosition(-1);
            // Attaches files by responseItemDbId before the items are built, so each
            // ResponseItemRelation gets a filled list.
            __fetchRelationshipResponseItemFileAsplSelvarioEcheckmeWebserviceModelDomainResponseItemFile(_collectionItemFile);
            while(_cursor.moveToNext()) {
                final long _tmpKey_1;
                // Items with a NULL responseObjectDbId belong to no parent and are skipped.
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
                final ArrayList<ResponseItemRelation> _tmpRelation_1 = _map.get(_tmpKey_1);
                // Only items whose parent key was requested are built. Others returned by the IN
                // query cannot occur, because every bound key came from the map.
                if (_tmpRelation_1 != null) {
                    final ResponseItem _item_1;
                    // If every column is missing or NULL, the item itself is null, but a
                    // ResponseItemRelation is still added with its file list.
                    if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfResponseObjectDbId == -1 || _cursor.isNull(_cursorIndexOfResponseObjectDbId)) && (_cursorIndexOfIsSkipped == -1 || _cursor.isNull(_cursorIndexOfIsSkipped)) && (_cursorIndexOfSubQuestionId == -1 || _cursor.isNull(_cursorIndexOfSubQuestionId)) && (_cursorIndexOfSubQuestionText == -1 || _cursor.isNull(_cursorIndexOfSubQuestionText)) && (_cursorIndexOfClosedAnswerId == -1 || _cursor.isNull(_cursorIndexOfClosedAnswerId)) && (_cursorIndexOfValidationItemId == -1 || _cursor.isNull(_cursorIndexOfValidationItemId)) && (_cursorIndexOfSurveyQuestionId == -1 || _cursor.isNull(_cursorIndexOfSurveyQuestionId)) && (_cursorIndexOfOpenQuestionAnswer == -1 || _cursor.isNull(_cursorIndexOfOpenQuestionAnswer)) && (_cursorIndexOfQuestionToAnswerTime == -1 || _cursor.isNull(_cursorIndexOfQuestionToAnswerTime)) && (_cursorIndexOfStartPromptResponse == -1 || _cursor.isNull(_cursorIndexOfStartPromptResponse)) && (_cursorIndexOfItemType == -1 || _cursor.isNull(_cursorIndexOfItemType)) && (_cursorIndexOfItemDate == -1 || _cursor.isNull(_cursorIndexOfItemDate)) && (_cursorIndexOfQuestionType == -1 || _cursor.isNull(_cursorIndexOfQuestionType)) && (_cursorIndexOfResponseTaskGUID == -1 || _cursor.isNull(_cursorIndexOfResponseTaskGUID)) && (_cursorIndexOfVoucherId == -1 || _cursor.isNull(_cursorIndexOfVoucherId)) && (_cursorIndexOfValidateValue == -1 || _cursor.isNull(_cursorIndexOfValidateValue))) {
                        _item_1 = null;
                    } else {
                        _item_1 = new ResponseItem();
                        // Each setter runs only when its column exists in the cursor, so a missing
                        // column leaves the ResponseItem default untouched instead of forcing
                        // null.
                        if (_cursorIndexOfId != -1) {
                            final Integer _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getInt(_cursorIndexOfId);
                            }
                            _item_1.setId(_tmpId);
                        }
                        if (_cursorIndexOfResponseObjectDbId != -1) {
                            final Long _tmpResponseObjectDbId;
                            if (_cursor.isNull(_cursorIndexOfResponseObjectDbId)) {
                                _tmpResponseObjectDbId = null;
                            } else {
                                _tmpResponseObjectDbId = _cursor.getLong(_cursorIndexOfResponseObjectDbId);
                            }
                            _item_1.setResponseObjectDbId(_tmpResponseObjectDbId);
                        }
                        if (_cursorIndexOfIsSkipped != -1) {
                            // isSkipped is stored as an integer: NULL reads as null, 0 as false,
                            // and any other value as true.
                            final Boolean _tmpIsSkipped;
                            final Integer _tmp;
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
                            _item_1.setSkipped(_tmpIsSkipped);
                        }
                        if (_cursorIndexOfSubQuestionId != -1) {
                            final Integer _tmpSubQuestionId;
                            if (_cursor.isNull(_cursorIndexOfSubQuestionId)) {
                                _tmpSubQuestionId = null;
                            } else {
                                _tmpSubQuestionId = _cursor.getInt(_cursorIndexOfSubQuestionId);
                            }
                            _item_1.setSubQuestionId(_tmpSubQuestionId);
                        }
                        if (_cursorIndexOfSubQuestionText != -1) {
                            final String _tmpSubQuestionText;
                            _tmpSubQuestionText = _cursor.getString(_cursorIndexOfSubQuestionText);
                            _item_1.setSubQuestionText(_tmpSubQuestionText);
                        }
                        if (_cursorIndexOfClosedAnswerId != -1) {
                            final Integer _tmpClosedAnswerId;
                            if (_cursor.isNull(_cursorIndexOfClosedAnswerId)) {
                                _tmpClosedAnswerId = null;
                            } else {
                                _tmpClosedAnswerId = _cursor.getInt(_cursorIndexOfClosedAnswerId);
                            }
                            _item_1.setClosedAnswerId(_tmpClosedAnswerId);
                        }
                        if (_cursorIndexOfValidationItemId != -1) {
                            final Integer _tmpValidationItemId;
                            if (_cursor.isNull(_cursorIndexOfValidationItemId)) {
                                _tmpValidationItemId = null;
                            } else {
                                _tmpValidationItemId = _cursor.getInt(_cursorIndexOfValidationItemId);
                            }
                            _item_1.setValidationItemId(_tmpValidationItemId);
                        }
                        if (_cursorIndexOfSurveyQuestionId != -1) {
                            final Integer _tmpSurveyQuestionId;
                            if (_cursor.isNull(_cursorIndexOfSurveyQuestionId)) {
                                _tmpSurveyQuestionId = null;
                            } else {
                                _tmpSurveyQuestionId = _cursor.getInt(_cursorIndexOfSurveyQuestionId);
                            }
                            _item_1.setSurveyQuestionId(_tmpSurveyQuestionId);
                        }
                        if (_cursorIndexOfOpenQuestionAnswer != -1) {
                            final String _tmpOpenQuestionAnswer;
                            _tmpOpenQuestionAnswer = _cursor.getString(_cursorIndexOfOpenQuestionAnswer);
                            _item_1.setOpenQuestionAnswer(_tmpOpenQuestionAnswer);
                        }
                        if (_cursorIndexOfQuestionToAnswerTime != -1) {
                            final Integer _tmpQuestionToAnswerTime;
                            if (_cursor.isNull(_cursorIndexOfQuestionToAnswerTime)) {
                                _tmpQuestionToAnswerTime = null;
                            } else {
                                _tmpQuestionToAnswerTime = _cursor.getInt(_cursorIndexOfQuestionToAnswerTime);
                            }
                            _item_1.setQuestionToAnswerTime(_tmpQuestionToAnswerTime);
                        }
                        if (_cursorIndexOfStartPromptResponse != -1) {
                            final Integer _tmpStartPromptResponse;
                            if (_cursor.isNull(_cursorIndexOfStartPromptResponse)) {
                                _tmpStartPromptResponse = null;
                            } else {
                                _tmpStartPromptResponse = _cursor.getInt(_cursorIndexOfStartPromptResponse);
                            }
                            _item_1.setStartPromptResponse(_tmpStartPromptResponse);
                        }
                        if (_cursorIndexOfItemType != -1) {
                            final Integer _tmpItemType;
                            if (_cursor.isNull(_cursorIndexOfItemType)) {
                                _tmpItemType = null;
                            } else {
                                _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
                            }
                            _item_1.setItemType(_tmpItemType);
                        }
                        if (_cursorIndexOfItemDate != -1) {
                            final String _tmpItemDate;
                            _tmpItemDate = _cursor.getString(_cursorIndexOfItemDate);
                            _item_1.setItemDate(_tmpItemDate);
                        }
                        if (_cursorIndexOfQuestionType != -1) {
                            final Integer _tmpQuestionType;
                            if (_cursor.isNull(_cursorIndexOfQuestionType)) {
                                _tmpQuestionType = null;
                            } else {
                                _tmpQuestionType = _cursor.getInt(_cursorIndexOfQuestionType);
                            }
                            _item_1.setQuestionType(_tmpQuestionType);
                        }
                        if (_cursorIndexOfResponseTaskGUID != -1) {
                            final String _tmpResponseTaskGUID;
                            _tmpResponseTaskGUID = _cursor.getString(_cursorIndexOfResponseTaskGUID);
                            _item_1.setResponseTaskGUID(_tmpResponseTaskGUID);
                        }
                        // voucherId is the one numeric item field read as a Long. The other
                        // numeric fields are read with getInt.
                        if (_cursorIndexOfVoucherId != -1) {
                            final Long _tmpVoucherId;
                            if (_cursor.isNull(_cursorIndexOfVoucherId)) {
                                _tmpVoucherId = null;
                            } else {
                                _tmpVoucherId = _cursor.getLong(_cursorIndexOfVoucherId);
                            }
                            _item_1.setVoucherId(_tmpVoucherId);
                        }
                        if (_cursorIndexOfValidateValue != -1) {
                            final String _tmpValidateValue;
                            _tmpValidateValue = _cursor.getString(_cursorIndexOfValidateValue);
                            _item_1.setValidateValue(_tmpValidateValue);
                        }
                    }
                    // Looks up this item's files by its id. A NULL id gives an empty list, so the
                    // relation never holds a null collection.
                    ArrayList<ResponseItemFile> _tmpFilesCollection = null;
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _tmpKey_2;
                        _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                        _tmpFilesCollection = _collectionItemFile.get(_tmpKey_2);
                    }
                    if (_tmpFilesCollection == null) {
                        _tmpFilesCollection = new ArrayList<ResponseItemFile>();
                    }
                    // Appends to the parent's list in cursor order. Several items for one parent
                    // all land in the same list.
                    _tmpRelation_1.add(new ResponseItemRelation(_item_1,_tmpFilesCollection));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills sets keyed by ResponseObject id with every ResponseItemFile whose responseObjectDbId
     * matches. Because the values are HashSets, whether two equal files are kept depends on
     * ResponseItemFile's equals and hashCode.
     */
    private void __fetchRelationshipResponseItemFileAsplSelvarioEcheckmeWebserviceModelDomainResponseItemFile_1(
            final LongSparseArray<HashSet<ResponseItemFile>> _map) {
        // No keys, no query. This also avoids an empty IN list.
        if (_map.isEmpty()) {
            return;
        }
        // check if the size is too big for one query
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // split the map into pieces
            LongSparseArray<HashSet<ResponseItemFile>> _tmpInnerMap = new LongSparseArray<HashSet<ResponseItemFile>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
            // Chunks the keys by MAX_BIND_PARAMETER_CNT and recurses, in the same way as the
            // list-based loaders.
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The chunk shares the caller's set objects, so recursive calls add to them
                // directly.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipResponseItemFileAsplSelvarioEcheckmeWebserviceModelDomainResponseItemFile_1(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<HashSet<ResponseItemFile>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Sends the leftover keys when the total is not an exact multiple of the chunk size.
            if (_tmpIndex > 0) {
                __fetchRelationshipResponseItemFileAsplSelvarioEcheckmeWebserviceModelDomainResponseItemFile_1(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The same column list as the item-level file loader, but filtered on responseObjectDbId
        // instead of responseItemDbId, so files are grouped by the response object they belong to.
        _stringBuilder.append("SELECT `id`,`responseItemDbId`,`responseObjectDbId`,`fileName` FROM `ResponseItemFile` WHERE `responseObjectDbId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        // Each key binds to one placeholder, and the count matches the keys in this chunk.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        // Uses the no-copy flag, since the cursor is read only once.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // A missing responseObjectDbId column leaves every set empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "responseObjectDbId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfResponseItemDbId = CursorUtil.getColumnIndex(_cursor, "responseItemDbId");
            final int _cursorIndexOfResponseObjectDbId = CursorUtil.getColumnIndex(_cursor, "responseObjectDbId");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndex(_cursor, "fileName");
            while(_cursor.moveToNext()) {
                final long _tmpKey;
                // Files with a NULL responseObjectDbId are skipped, since no parent key can match
                // them.
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                final HashSet<ResponseItemFile> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final ResponseItemFile _item_1;
                    final Integer _tmpId;
                    // The same per-column presence and NULL checks as the list-based file loader,
                    // so absent data yields null fields rather than errors.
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
                    // Adds the file to its parent's set, keyed by the responseObjectDbId read from
                    // this row.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
