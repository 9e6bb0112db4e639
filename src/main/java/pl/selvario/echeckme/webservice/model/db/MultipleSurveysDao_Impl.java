/*
 * Stores and reads MultipleSurveys rows in a Room-backed SQLite database, and assembles them with
 * their linked MultipleSurvey rows, MultipleSurveyActions rows and each action's TaskStatusIcon
 * rows. Write methods use adapters built once in the constructor. Each adapter binds an entity
 * field by field from its getters and runs inside a transaction on the shared database handle.
 * Most reads map flat rows straight into objects. The lookup by apiId first collects parent ids,
 * fills child lists through the private batched relationship fetchers, and only then builds the
 * combined object. The fetchers fill lists the caller already holds, and the action fetcher calls
 * the icon fetcher between its own two passes over the cursor.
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
import java.util.List;
import java.util.concurrent.Callable;

import pl.selvario.echeckme.fragment.main_screen_all_surveys.grouped.AllGroupedFragment;
import pl.selvario.echeckme.webservice.model.domain.MultipleSurvey;
import pl.selvario.echeckme.webservice.model.domain.MultipleSurveyAction;
import pl.selvario.echeckme.webservice.model.domain.MultipleSurveys;
import pl.selvario.echeckme.webservice.model.domain.TaskStatusIcon;
import pl.selvario.echeckme.webservice.model.domain.relations.MultipleSurveyActionRelation;
import pl.selvario.echeckme.webservice.model.domain.relations.MultipleSurveysAndSurveysAndActions;

/**
 * Implements MultipleSurveysDao on top of one RoomDatabase. Each instance reuses its three entity
 * adapters and its shared DELETE statement across every call, so these objects live as long as the
 * DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MultipleSurveysDao_Impl implements MultipleSurveysDao {
    // Database handle that every method uses for transactions, queries and Room's thread checks;
    // every adapter below is created against this same instance, so they all share its connection
    // and transaction state.
    private final RoomDatabase __db;

    // Used only by insert(). Its INSERT OR REPLACE statement means a row that collides with an
    // existing key replaces the old row instead of raising a constraint error.
    private final EntityInsertionAdapter<MultipleSurveys> __insertionAdapterOfMultipleSurveys;

    // Used only by insertAll(). It has the same columns and binding as the adapter above but uses
    // INSERT OR ABORT, so a key collision raises an error that rolls back the whole batch through
    // the surrounding transaction.
    private final EntityInsertionAdapter<MultipleSurveys> __insertionAdapterOfMultipleSurveys_1;

    // Used only by update(). It rewrites all twenty columns of the row whose id equals the
    // entity's id.
    private final EntityDeletionOrUpdateAdapter<MultipleSurveys> __updateAdapterOfMultipleSurveys;

    // Reusable DELETE statement for deleteAll(). It must be acquired before use and released
    // afterwards, which deleteAll does in its finally block.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Only wires the adapters and the shared statement to the given database. No SQL runs here;
    // each statement is executed only when the matching DAO method is called.
    public MultipleSurveysDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMultipleSurveys = new EntityInsertionAdapter<MultipleSurveys>(__db) {
            @Override
            public String createQuery() {
                // Twenty columns and twenty placeholders. bind() below must fill positions 1 to 20
                // in exactly this column order, so adding or moving a column means editing this
                // list and bind() together.
                return "INSERT OR REPLACE INTO `MultipleSurveys` (`id`,`apiId`,`name`,`roundedEdges`,`backgroundColor`,`backgroundFileId`,`backgroundLayout`,`password`,`isAutoOpen`,`promptLoc`,`orientation`,`surveyMode`,`buttonColor`,`fontColor`,`font`,`fontSize`,`showLastSurveys`,`lastUpdateTimestamp`,`workType`,`getTrayDataDbId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies each getter into its placeholder and writes SQL NULL when a boxed value is
            // null, so nothing is unboxed and no NullPointerException can occur. Numbers go
            // through bindLong and text through bindString. Example: an entity with id 7, apiId
            // 42, name "A" and a null password binds 7 at 1, 42 at 2, "A" at 3 and NULL at 8.
            @Override
            public void bind(SupportSQLiteStatement stmt, MultipleSurveys value) {
                // Position 1 is the id column. A null id is sent as NULL rather than being
                // replaced by a default number.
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
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getRoundedEdges() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getRoundedEdges());
                }
                if (value.getBackgroundColor() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBackgroundColor());
                }
                if (value.getBackgroundFileId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getBackgroundFileId());
                }
                if (value.getBackgroundLayout() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getBackgroundLayout());
                }
                if (value.getPassword() == null) {
                    stmt.bindNull(8);
                } else {
                    // The password is bound as plain text exactly as the getter returns it. No
                    // transformation happens in this adapter.
                    stmt.bindString(8, value.getPassword());
                }
                // The isAutoOpen column is filled from getAutoOpen(). The column and getter names
                // differ, but position 9 keeps them paired.
                if (value.getAutoOpen() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getAutoOpen());
                }
                if (value.getPromptLoc() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getPromptLoc());
                }
                if (value.getOrientation() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getOrientation());
                }
                if (value.getSurveyMode() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getSurveyMode());
                }
                if (value.getButtonColor() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getButtonColor());
                }
                if (value.getFontColor() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getFontColor());
                }
                if (value.getFont() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, value.getFont());
                }
                if (value.getFontSize() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getFontSize());
                }
                if (value.getShowLastSurveys() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getShowLastSurveys());
                }
                // lastUpdateTimestamp is stored as text, not as a number, so whatever string
                // format the entity holds goes to the database unchanged.
                if (value.getLastUpdateTimestamp() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getLastUpdateTimestamp());
                }
                if (value.getWorkType() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, value.getWorkType());
                }
                // Position 20, getTrayDataDbId, is the last column in the list. Together with the
                // nineteen binds above, this uses every placeholder exactly once.
                if (value.getGetTrayDataDbId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, value.getGetTrayDataDbId());
                }
            }
        };
        this.__insertionAdapterOfMultipleSurveys_1 = new EntityInsertionAdapter<MultipleSurveys>(__db) {
            @Override
            public String createQuery() {
                // Same column list as the REPLACE adapter; only the conflict clause differs. A
                // duplicate key makes SQLite raise a constraint error instead of deleting the
                // existing row.
                return "INSERT OR ABORT INTO `MultipleSurveys` (`id`,`apiId`,`name`,`roundedEdges`,`backgroundColor`,`backgroundFileId`,`backgroundLayout`,`password`,`isAutoOpen`,`promptLoc`,`orientation`,`surveyMode`,`buttonColor`,`fontColor`,`font`,`fontSize`,`showLastSurveys`,`lastUpdateTimestamp`,`workType`,`getTrayDataDbId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds position for position like the REPLACE adapter's bind(). The two methods must
            // be kept in step whenever a column is added, removed or reordered.
            @Override
            public void bind(SupportSQLiteStatement stmt, MultipleSurveys value) {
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
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getRoundedEdges() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getRoundedEdges());
                }
                if (value.getBackgroundColor() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBackgroundColor());
                }
                if (value.getBackgroundFileId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getBackgroundFileId());
                }
                if (value.getBackgroundLayout() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getBackgroundLayout());
                }
                if (value.getPassword() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPassword());
                }
                if (value.getAutoOpen() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getAutoOpen());
                }
                if (value.getPromptLoc() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getPromptLoc());
                }
                if (value.getOrientation() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getOrientation());
                }
                if (value.getSurveyMode() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getSurveyMode());
                }
                if (value.getButtonColor() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getButtonColor());
                }
                if (value.getFontColor() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getFontColor());
                }
                if (value.getFont() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, value.getFont());
                }
                if (value.getFontSize() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getFontSize());
                }
                if (value.getShowLastSurveys() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getShowLastSurveys());
                }
                if (value.getLastUpdateTimestamp() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getLastUpdateTimestamp());
                }
                if (value.getWorkType() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, value.getWorkType());
                }
                if (value.getGetTrayDataDbId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, value.getGetTrayDataDbId());
                }
            }
        };
        this.__updateAdapterOfMultipleSurveys = new EntityDeletionOrUpdateAdapter<MultipleSurveys>(__db) {
            @Override
            public String createQuery() {
                // Sets all twenty columns, id included, and finds the target row through a
                // twenty-first placeholder holding the id. With OR REPLACE, if the new values
                // collide with another row's unique key, SQLite deletes that other row instead of
                // failing the update.
                return "UPDATE OR REPLACE `MultipleSurveys` SET `id` = ?,`apiId` = ?,`name` = ?,`roundedEdges` = ?,`backgroundColor` = ?,`backgroundFileId` = ?,`backgroundLayout` = ?,`password` = ?,`isAutoOpen` = ?,`promptLoc` = ?,`orientation` = ?,`surveyMode` = ?,`buttonColor` = ?,`fontColor` = ?,`font` = ?,`fontSize` = ?,`showLastSurveys` = ?,`lastUpdateTimestamp` = ?,`workType` = ?,`getTrayDataDbId` = ? WHERE `id` = ?";
            }

            // Positions 1 to 20 follow the SET list and mirror the insert adapters. Position 21
            // repeats the id for the WHERE clause.
            @Override
            public void bind(SupportSQLiteStatement stmt, MultipleSurveys value) {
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
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getRoundedEdges() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getRoundedEdges());
                }
                if (value.getBackgroundColor() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getBackgroundColor());
                }
                if (value.getBackgroundFileId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getBackgroundFileId());
                }
                if (value.getBackgroundLayout() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getBackgroundLayout());
                }
                if (value.getPassword() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPassword());
                }
                if (value.getAutoOpen() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getAutoOpen());
                }
                if (value.getPromptLoc() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getPromptLoc());
                }
                if (value.getOrientation() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getOrientation());
                }
                if (value.getSurveyMode() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getSurveyMode());
                }
                if (value.getButtonColor() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getButtonColor());
                }
                if (value.getFontColor() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getFontColor());
                }
                if (value.getFont() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, value.getFont());
                }
                if (value.getFontSize() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getFontSize());
                }
                if (value.getShowLastSurveys() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getShowLastSurveys());
                }
                if (value.getLastUpdateTimestamp() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getLastUpdateTimestamp());
                }
                if (value.getWorkType() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, value.getWorkType());
                }
                if (value.getGetTrayDataDbId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, value.getGetTrayDataDbId());
                }
                // Position 21 is the WHERE id and uses the entity's current id. The row is
                // therefore updated in place: for id 7 the statement ends WHERE id = 7. A null id
                // gives WHERE id = NULL, which matches no row, so nothing changes and no error is
                // raised.
                if (value.getId() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Names only MultipleSurveys. Any effect on MultipleSurvey, MultipleSurveyActions
                // or TaskStatusIcon rows comes from the table definitions, not from this
                // statement.
                final String _query = "DELETE FROM MultipleSurveys";
                return _query;
            }
        };
    }

    // Inserts or replaces one row and returns the rowid SQLite reports for it. The transaction
    // commits only if the adapter call returns normally; if it throws, the finally block ends the
    // transaction without the success mark and the insert is rolled back.
    @Override
    public long insert(final MultipleSurveys data) {
        // Room's check that this blocking call is not made from inside a suspending transaction;
        // it throws if it is, before any transaction is opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId executes the statement once and hands back the rowid of the row
            // just written. With OR REPLACE this is the new row's rowid even when an old row was
            // removed to make room.
            final long _result = __insertionAdapterOfMultipleSurveys.insertAndReturnId(data);
            // Must run after the adapter call and before endTransaction. Without it,
            // endTransaction rolls back even a successful insert.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Inserts the list through the ABORT adapter inside one transaction, so either every row is
    // stored or, if any row conflicts, none are. An empty list opens and commits a transaction
    // that writes nothing.
    @Override
    public void insertAll(final List<MultipleSurveys> data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The same prepared statement is bound and executed once per element, in list order.
            // The first conflict throws, skips setTransactionSuccessful, and rolls back the rows
            // already inserted.
            __insertionAdapterOfMultipleSurveys_1.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Applies the update adapter to one entity inside a transaction. An entity whose id is null or
    // matches no row changes nothing and raises no error.
    @Override
    public void update(final MultipleSurveys data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle() binds this entity and runs the UPDATE once. The count of affected rows it
            // reports is dropped, so callers cannot tell a matched update from a miss.
            __updateAdapterOfMultipleSurveys.handle(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Delegates to the interface's default implementation with this DAO as the receiver and wraps
    // the whole call in one transaction. Any writes that implementation makes through this DAO's
    // own methods open transactions nested inside this one. A failure in any of them keeps the
    // outer transaction from committing, so the batch is applied together or not at all.
    @Override
    public void updateData(final List<MultipleSurveys> data) {
        __db.beginTransaction();
        try {
            MultipleSurveysDao.DefaultImpls.updateData(this, data);
            // Reached only if the delegated call returns without throwing. That is what makes the
            // nested writes permanent when endTransaction runs.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Borrows the shared DELETE statement, runs it in a transaction, and hands it back in the
    // finally block after the transaction ends. The statement is returned even when the delete
    // throws. On an empty table the delete succeeds and removes nothing.
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before beginTransaction. The release in the finally block therefore has to run
        // whether or not the transaction commits, and it does.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed. This void method discards
            // that count.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing after endTransaction returns the statement to SharedSQLiteStatement, so a
            // later deleteAll can reuse it instead of compiling a new one.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Returns a Single that loads, on each subscription, the first MultipleSurveys row whose apiId
    // equals the argument, with its MultipleSurvey rows and action relations. The argument is
    // matched against apiId, not the id column. If no row matches, the Single fails with
    // EmptyResultSetException instead of emitting a value.
    @Override
    public Single<MultipleSurveysAndSurveysAndActions> getMultipleSurveysById(final long id) {
        final String _sql = "SELECT * FROM MultipleSurveys WHERE MultipleSurveys.apiId = ?";
        // Acquired once, with room for one argument, and bound right away. Every run of call()
        // reuses this bound statement, and it is released only in finalize().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The argument is a primitive long and cannot be null, so there is no bindNull branch. For
        // example, calling with 42 binds 42 at position 1.
        _statement.bindLong(_argIndex, id);
        // createSingle wraps call(), so no database work happens until something subscribes. Any
        // exception thrown in call(), including the empty-result one, is delivered as the Single's
        // error.
        return RxRoom.createSingle(new Callable<MultipleSurveysAndSurveysAndActions>() {
            @Override
            public MultipleSurveysAndSurveysAndActions call() throws Exception {
                // The parent query and the child queries all run inside this one transaction, so
                // the three reads see a single consistent state of the tables.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        // getColumnIndexOrThrow is used because the query is SELECT *. A column
                        // absent from the table stops the read with an exception rather than
                        // silently leaving a field unset.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfRoundedEdges = CursorUtil.getColumnIndexOrThrow(_cursor, "roundedEdges");
                        final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
                        final int _cursorIndexOfBackgroundFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundFileId");
                        final int _cursorIndexOfBackgroundLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundLayout");
                        final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                        final int _cursorIndexOfIsAutoOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoOpen");
                        final int _cursorIndexOfPromptLoc = CursorUtil.getColumnIndexOrThrow(_cursor, "promptLoc");
                        final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
                        final int _cursorIndexOfSurveyMode = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyMode");
                        final int _cursorIndexOfButtonColor = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonColor");
                        final int _cursorIndexOfFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fontColor");
                        final int _cursorIndexOfFont = CursorUtil.getColumnIndexOrThrow(_cursor, "font");
                        final int _cursorIndexOfFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fontSize");
                        final int _cursorIndexOfShowLastSurveys = CursorUtil.getColumnIndexOrThrow(_cursor, "showLastSurveys");
                        final int _cursorIndexOfLastUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTimestamp");
                        final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
                        final int _cursorIndexOfGetTrayDataDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "getTrayDataDbId");
                        // Both maps are keyed by MultipleSurveys.id: one gathers MultipleSurvey
                        // children, the other gathers action relations. Each list is created empty
                        // here and later filled in place by the fetchers.
                        final LongSparseArray<ArrayList<MultipleSurvey>> _collectionMultipleSurvey = new LongSparseArray<ArrayList<MultipleSurvey>>();
                        final LongSparseArray<ArrayList<MultipleSurveyActionRelation>> _collectionMultipleSurveyActionRelation = new LongSparseArray<ArrayList<MultipleSurveyActionRelation>>();
                        // The first pass only registers keys. Every row with a non-null id gets an
                        // empty list in each map, which tells the fetchers which ids to query. A
                        // repeated id reuses its existing list instead of creating a second one.
                        while (_cursor.moveToNext()) {
                            // A row whose id is NULL has no key to join children on, so it is left
                            // out of both maps.
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                continue;
                            }
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<MultipleSurvey> _tmpMultipleSurveysCollection = _collectionMultipleSurvey.get(_tmpKey);
                            if (_tmpMultipleSurveysCollection == null) {
                                _tmpMultipleSurveysCollection = new ArrayList<MultipleSurvey>();
                                _collectionMultipleSurvey.put(_tmpKey, _tmpMultipleSurveysCollection);
                            }
                            final long _tmpKey_1;
                            // Reads the same id a second time for the second map, so both maps
                            // always end up with the same set of keys.
                            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            ArrayList<MultipleSurveyActionRelation> _tmpMultipleSurveyActionsCollection_1 = _collectionMultipleSurveyActionRelation.get(_tmpKey_1);
                            if (_tmpMultipleSurveyActionsCollection_1 == null) {
                                _tmpMultipleSurveyActionsCollection_1 = new ArrayList<MultipleSurveyActionRelation>();
                                _collectionMultipleSurveyActionRelation.put(_tmpKey_1, _tmpMultipleSurveyActionsCollection_1);
                            }
                        }
                        // Rewinds the cursor to before its first row once key collection is done.
                        // The row-reading step below then positions it again with moveToFirst.
                        _cursor.moveToPosition(-1);
                        // Must run after the key pass and before the result is built, because the
                        // result takes the very list objects this call fills. With no collected
                        // keys it returns at once without querying.
                        __fetchRelationshipMultipleSurveyAsMultipleSurvey(_collectionMultipleSurvey);
                        // Fills the action relations. Inside it, each action's TaskStatusIcon list
                        // is fetched with one more query per batch of action ids.
                        __fetchRelationshipMultipleSurveyActionsAsMultipleSurveyActionRelation(_collectionMultipleSurveyActionRelation);
                        final MultipleSurveysAndSurveysAndActions _result;
                        // Only the first row becomes the result. If several rows share the apiId,
                        // their children were still fetched by the key pass, but those rows are
                        // dropped here.
                        if (_cursor.moveToFirst()) {
                            final MultipleSurveys _tmpMultipleSurveysDbTable;
                            // The entity is null only when all twenty columns are NULL. A single
                            // non-null column is enough to build it; for example, a row with only
                            // name set yields an entity whose other fields are null.
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfApiId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRoundedEdges) && _cursor.isNull(_cursorIndexOfBackgroundColor) && _cursor.isNull(_cursorIndexOfBackgroundFileId) && _cursor.isNull(_cursorIndexOfBackgroundLayout) && _cursor.isNull(_cursorIndexOfPassword) && _cursor.isNull(_cursorIndexOfIsAutoOpen) && _cursor.isNull(_cursorIndexOfPromptLoc) && _cursor.isNull(_cursorIndexOfOrientation) && _cursor.isNull(_cursorIndexOfSurveyMode) && _cursor.isNull(_cursorIndexOfButtonColor) && _cursor.isNull(_cursorIndexOfFontColor) && _cursor.isNull(_cursorIndexOfFont) && _cursor.isNull(_cursorIndexOfFontSize) && _cursor.isNull(_cursorIndexOfShowLastSurveys) && _cursor.isNull(_cursorIndexOfLastUpdateTimestamp) && _cursor.isNull(_cursorIndexOfWorkType) && _cursor.isNull(_cursorIndexOfGetTrayDataDbId))) {
                                _tmpMultipleSurveysDbTable = new MultipleSurveys();
                                final Integer _tmpId;
                                if (_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = null;
                                } else {
                                    // id is read with getInt into an Integer for the entity. The
                                    // relation keys read the same column with getLong.
                                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                                }
                                _tmpMultipleSurveysDbTable.setId(_tmpId);
                                final Long _tmpApiId;
                                if (_cursor.isNull(_cursorIndexOfApiId)) {
                                    _tmpApiId = null;
                                } else {
                                    _tmpApiId = _cursor.getLong(_cursorIndexOfApiId);
                                }
                                _tmpMultipleSurveysDbTable.setApiId(_tmpApiId);
                                final String _tmpName;
                                // Text columns need no isNull branch, because getString returns
                                // null for a NULL column and the setter stores that null as is.
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                                _tmpMultipleSurveysDbTable.setName(_tmpName);
                                final Integer _tmpRoundedEdges;
                                if (_cursor.isNull(_cursorIndexOfRoundedEdges)) {
                                    _tmpRoundedEdges = null;
                                } else {
                                    _tmpRoundedEdges = _cursor.getInt(_cursorIndexOfRoundedEdges);
                                }
                                _tmpMultipleSurveysDbTable.setRoundedEdges(_tmpRoundedEdges);
                                final String _tmpBackgroundColor;
                                _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                                _tmpMultipleSurveysDbTable.setBackgroundColor(_tmpBackgroundColor);
                                final Integer _tmpBackgroundFileId;
                                if (_cursor.isNull(_cursorIndexOfBackgroundFileId)) {
                                    _tmpBackgroundFileId = null;
                                } else {
                                    _tmpBackgroundFileId = _cursor.getInt(_cursorIndexOfBackgroundFileId);
                                }
                                _tmpMultipleSurveysDbTable.setBackgroundFileId(_tmpBackgroundFileId);
                                final Integer _tmpBackgroundLayout;
                                if (_cursor.isNull(_cursorIndexOfBackgroundLayout)) {
                                    _tmpBackgroundLayout = null;
                                } else {
                                    _tmpBackgroundLayout = _cursor.getInt(_cursorIndexOfBackgroundLayout);
                                }
                                _tmpMultipleSurveysDbTable.setBackgroundLayout(_tmpBackgroundLayout);
                                final String _tmpPassword;
                                _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                                _tmpMultipleSurveysDbTable.setPassword(_tmpPassword);
                                final Integer _tmpAutoOpen;
                                if (_cursor.isNull(_cursorIndexOfIsAutoOpen)) {
                                    _tmpAutoOpen = null;
                                } else {
                                    _tmpAutoOpen = _cursor.getInt(_cursorIndexOfIsAutoOpen);
                                }
                                _tmpMultipleSurveysDbTable.setAutoOpen(_tmpAutoOpen);
                                final Integer _tmpPromptLoc;
                                if (_cursor.isNull(_cursorIndexOfPromptLoc)) {
                                    _tmpPromptLoc = null;
                                } else {
                                    _tmpPromptLoc = _cursor.getInt(_cursorIndexOfPromptLoc);
                                }
                                _tmpMultipleSurveysDbTable.setPromptLoc(_tmpPromptLoc);
                                final Integer _tmpOrientation;
                                if (_cursor.isNull(_cursorIndexOfOrientation)) {
                                    _tmpOrientation = null;
                                } else {
                                    _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                                }
                                _tmpMultipleSurveysDbTable.setOrientation(_tmpOrientation);
                                final Integer _tmpSurveyMode;
                                if (_cursor.isNull(_cursorIndexOfSurveyMode)) {
                                    _tmpSurveyMode = null;
                                } else {
                                    _tmpSurveyMode = _cursor.getInt(_cursorIndexOfSurveyMode);
                                }
                                _tmpMultipleSurveysDbTable.setSurveyMode(_tmpSurveyMode);
                                final String _tmpButtonColor;
                                _tmpButtonColor = _cursor.getString(_cursorIndexOfButtonColor);
                                _tmpMultipleSurveysDbTable.setButtonColor(_tmpButtonColor);
                                final String _tmpFontColor;
                                _tmpFontColor = _cursor.getString(_cursorIndexOfFontColor);
                                _tmpMultipleSurveysDbTable.setFontColor(_tmpFontColor);
                                final Integer _tmpFont;
                                if (_cursor.isNull(_cursorIndexOfFont)) {
                                    _tmpFont = null;
                                } else {
                                    _tmpFont = _cursor.getInt(_cursorIndexOfFont);
                                }
                                _tmpMultipleSurveysDbTable.setFont(_tmpFont);
                                final Integer _tmpFontSize;
                                if (_cursor.isNull(_cursorIndexOfFontSize)) {
                                    _tmpFontSize = null;
                                } else {
                                    _tmpFontSize = _cursor.getInt(_cursorIndexOfFontSize);
                                }
                                _tmpMultipleSurveysDbTable.setFontSize(_tmpFontSize);
                                final Integer _tmpShowLastSurveys;
                                if (_cursor.isNull(_cursorIndexOfShowLastSurveys)) {
                                    _tmpShowLastSurveys = null;
                                } else {
                                    _tmpShowLastSurveys = _cursor.getInt(_cursorIndexOfShowLastSurveys);
                                }
                                _tmpMultipleSurveysDbTable.setShowLastSurveys(_tmpShowLastSurveys);
                                final String _tmpLastUpdateTimestamp;
                                _tmpLastUpdateTimestamp = _cursor.getString(_cursorIndexOfLastUpdateTimestamp);
                                _tmpMultipleSurveysDbTable.setLastUpdateTimestamp(_tmpLastUpdateTimestamp);
                                final Integer _tmpWorkType;
                                if (_cursor.isNull(_cursorIndexOfWorkType)) {
                                    _tmpWorkType = null;
                                } else {
                                    _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
                                }
                                _tmpMultipleSurveysDbTable.setWorkType(_tmpWorkType);
                                final Long _tmpGetTrayDataDbId;
                                if (_cursor.isNull(_cursorIndexOfGetTrayDataDbId)) {
                                    // apiId and getTrayDataDbId are the only numeric columns read
                                    // as Long. The rest are read with getInt into Integer.
                                    _tmpGetTrayDataDbId = null;
                                } else {
                                    _tmpGetTrayDataDbId = _cursor.getLong(_cursorIndexOfGetTrayDataDbId);
                                }
                                _tmpMultipleSurveysDbTable.setGetTrayDataDbId(_tmpGetTrayDataDbId);
                            } else {
                                _tmpMultipleSurveysDbTable = null;
                            }
                            // Looks up the children gathered for this row's id. A NULL id, or no
                            // list in the map, falls back to a new empty list, so the result's
                            // child lists are never null.
                            ArrayList<MultipleSurvey> _tmpMultipleSurveysCollection_1 = null;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final long _tmpKey_2;
                                _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                                _tmpMultipleSurveysCollection_1 = _collectionMultipleSurvey.get(_tmpKey_2);
                            }
                            if (_tmpMultipleSurveysCollection_1 == null) {
                                _tmpMultipleSurveysCollection_1 = new ArrayList<MultipleSurvey>();
                            }
                            // Same lookup for the action relations. They use the same id key, so
                            // parent, children and actions all describe one MultipleSurveys row.
                            ArrayList<MultipleSurveyActionRelation> _tmpMultipleSurveyActionsCollection_2 = null;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final long _tmpKey_3;
                                _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                                _tmpMultipleSurveyActionsCollection_2 = _collectionMultipleSurveyActionRelation.get(_tmpKey_3);
                            }
                            if (_tmpMultipleSurveyActionsCollection_2 == null) {
                                _tmpMultipleSurveyActionsCollection_2 = new ArrayList<MultipleSurveyActionRelation>();
                            }
                            // Combines the parent (null in the all-NULL case) with its two child
                            // lists into the object the Single emits.
                            _result = new MultipleSurveysAndSurveysAndActions(_tmpMultipleSurveysDbTable,_tmpMultipleSurveysCollection_1,_tmpMultipleSurveyActionsCollection_2);
                        } else {
                            // No row matched the apiId, so the result stays null and the exception
                            // path below is taken.
                            _result = null;
                        }
                        // Only a built result marks the transaction successful. The empty case
                        // leaves it unmarked, so endTransaction rolls back a read that changed
                        // nothing.
                        if (_result != null) {
                            __db.setTransactionSuccessful();
                            return _result;
                        }
                        // Turns "no matching row" into an error on the Single. The message carries
                        // the SQL text, not the bound apiId value.
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    } finally {
                        // The inner finally closes the cursor first; the outer finally then ends
                        // the transaction, so the cursor never outlives it.
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // The statement lives as long as this Callable, because every subscription reruns
            // call() with the same bound argument. It returns to Room's statement pool only when
            // the Callable is garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Emits every MultipleSurveys row with all twenty fields, in whatever order SQLite returns
    // them, since there is no ORDER BY. An empty table gives an empty list rather than an error.
    // No explicit transaction is opened because only one SELECT runs.
    @Override
    public Single<List<MultipleSurveys>> getAllMultipleSurveysDynamic() {
        final String _sql = "SELECT * FROM MultipleSurveys";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return androidx.room.RxRoom.createSingle(new Callable<List<MultipleSurveys>>() {
            @Override
            public List<MultipleSurveys> call() throws Exception {
                // Unlike the apiId lookup, this read passes false to DBUtil.query and reads the
                // cursor once from start to end.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfRoundedEdges = CursorUtil.getColumnIndexOrThrow(_cursor, "roundedEdges");
                    final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
                    final int _cursorIndexOfBackgroundFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundFileId");
                    final int _cursorIndexOfBackgroundLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundLayout");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfIsAutoOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoOpen");
                    final int _cursorIndexOfPromptLoc = CursorUtil.getColumnIndexOrThrow(_cursor, "promptLoc");
                    final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
                    final int _cursorIndexOfSurveyMode = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyMode");
                    final int _cursorIndexOfButtonColor = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonColor");
                    final int _cursorIndexOfFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fontColor");
                    final int _cursorIndexOfFont = CursorUtil.getColumnIndexOrThrow(_cursor, "font");
                    final int _cursorIndexOfFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fontSize");
                    final int _cursorIndexOfShowLastSurveys = CursorUtil.getColumnIndexOrThrow(_cursor, "showLastSurveys");
                    final int _cursorIndexOfLastUpdateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTimestamp");
                    final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
                    final int _cursorIndexOfGetTrayDataDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "getTrayDataDbId");
                    // Pre-sized from the row count, so the list never grows while it is being
                    // filled.
                    final List<MultipleSurveys> _result = new ArrayList<MultipleSurveys>(_cursor.getCount());
                    // Each row becomes a new entity. Boxed numeric columns are checked with isNull
                    // first, so a NULL stays null instead of being read as a number.
                    while(_cursor.moveToNext()) {
                        final MultipleSurveys _item;
                        _item = new MultipleSurveys();
                        final Integer _tmpId;
                        // id is read as an int into an Integer, matching how the apiId lookup
                        // reads it.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final Long _tmpApiId;
                        if (_cursor.isNull(_cursorIndexOfApiId)) {
                            _tmpApiId = null;
                        } else {
                            _tmpApiId = _cursor.getLong(_cursorIndexOfApiId);
                        }
                        _item.setApiId(_tmpApiId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final Integer _tmpRoundedEdges;
                        if (_cursor.isNull(_cursorIndexOfRoundedEdges)) {
                            _tmpRoundedEdges = null;
                        } else {
                            _tmpRoundedEdges = _cursor.getInt(_cursorIndexOfRoundedEdges);
                        }
                        _item.setRoundedEdges(_tmpRoundedEdges);
                        final String _tmpBackgroundColor;
                        _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                        _item.setBackgroundColor(_tmpBackgroundColor);
                        final Integer _tmpBackgroundFileId;
                        if (_cursor.isNull(_cursorIndexOfBackgroundFileId)) {
                            _tmpBackgroundFileId = null;
                        } else {
                            _tmpBackgroundFileId = _cursor.getInt(_cursorIndexOfBackgroundFileId);
                        }
                        _item.setBackgroundFileId(_tmpBackgroundFileId);
                        final Integer _tmpBackgroundLayout;
                        if (_cursor.isNull(_cursorIndexOfBackgroundLayout)) {
                            _tmpBackgroundLayout = null;
                        } else {
                            _tmpBackgroundLayout = _cursor.getInt(_cursorIndexOfBackgroundLayout);
                        }
                        _item.setBackgroundLayout(_tmpBackgroundLayout);
                        final String _tmpPassword;
                        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        _item.setPassword(_tmpPassword);
                        final Integer _tmpAutoOpen;
                        if (_cursor.isNull(_cursorIndexOfIsAutoOpen)) {
                            _tmpAutoOpen = null;
                        } else {
                            _tmpAutoOpen = _cursor.getInt(_cursorIndexOfIsAutoOpen);
                        }
                        _item.setAutoOpen(_tmpAutoOpen);
                        final Integer _tmpPromptLoc;
                        if (_cursor.isNull(_cursorIndexOfPromptLoc)) {
                            _tmpPromptLoc = null;
                        } else {
                            _tmpPromptLoc = _cursor.getInt(_cursorIndexOfPromptLoc);
                        }
                        _item.setPromptLoc(_tmpPromptLoc);
                        final Integer _tmpOrientation;
                        if (_cursor.isNull(_cursorIndexOfOrientation)) {
                            _tmpOrientation = null;
                        } else {
                            _tmpOrientation = _cursor.getInt(_cursorIndexOfOrientation);
                        }
                        _item.setOrientation(_tmpOrientation);
                        final Integer _tmpSurveyMode;
                        if (_cursor.isNull(_cursorIndexOfSurveyMode)) {
                            _tmpSurveyMode = null;
                        } else {
                            _tmpSurveyMode = _cursor.getInt(_cursorIndexOfSurveyMode);
                        }
                        _item.setSurveyMode(_tmpSurveyMode);
                        final String _tmpButtonColor;
                        _tmpButtonColor = _cursor.getString(_cursorIndexOfButtonColor);
                        _item.setButtonColor(_tmpButtonColor);
                        final String _tmpFontColor;
                        _tmpFontColor = _cursor.getString(_cursorIndexOfFontColor);
                        _item.setFontColor(_tmpFontColor);
                        final Integer _tmpFont;
                        if (_cursor.isNull(_cursorIndexOfFont)) {
                            _tmpFont = null;
                        } else {
                            _tmpFont = _cursor.getInt(_cursorIndexOfFont);
                        }
                        _item.setFont(_tmpFont);
                        final Integer _tmpFontSize;
                        if (_cursor.isNull(_cursorIndexOfFontSize)) {
                            _tmpFontSize = null;
                        } else {
                            _tmpFontSize = _cursor.getInt(_cursorIndexOfFontSize);
                        }
                        _item.setFontSize(_tmpFontSize);
                        final Integer _tmpShowLastSurveys;
                        if (_cursor.isNull(_cursorIndexOfShowLastSurveys)) {
                            _tmpShowLastSurveys = null;
                        } else {
                            _tmpShowLastSurveys = _cursor.getInt(_cursorIndexOfShowLastSurveys);
                        }
                        _item.setShowLastSurveys(_tmpShowLastSurveys);
                        final String _tmpLastUpdateTimestamp;
                        _tmpLastUpdateTimestamp = _cursor.getString(_cursorIndexOfLastUpdateTimestamp);
                        _item.setLastUpdateTimestamp(_tmpLastUpdateTimestamp);
                        final Integer _tmpWorkType;
                        if (_cursor.isNull(_cursorIndexOfWorkType)) {
                            _tmpWorkType = null;
                        } else {
                            _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
                        }
                        _item.setWorkType(_tmpWorkType);
                        // getTrayDataDbId is read as a Long, like apiId. All other numeric columns
                        // in this loop are read as Integer.
                        final Long _tmpGetTrayDataDbId;
                        if (_cursor.isNull(_cursorIndexOfGetTrayDataDbId)) {
                            _tmpGetTrayDataDbId = null;
                        } else {
                            _tmpGetTrayDataDbId = _cursor.getLong(_cursorIndexOfGetTrayDataDbId);
                        }
                        _item.setGetTrayDataDbId(_tmpGetTrayDataDbId);
                        _result.add(_item);
                    }
                    // Each run of call() builds and returns its own list. A later subscription
                    // gets a new list, not a shared one.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Same pooled-statement lifetime as the apiId lookup: the statement is released when
            // the Callable is collected, not after each run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Emits one lightweight MultipleSurveys per apiId that has at least one linked MultipleSurvey
    // whose surveyId matches an existing Survey.apiId. Only name and apiId are set; every other
    // field keeps whatever a freshly constructed MultipleSurveys holds.
    @Override
    public Single<List<MultipleSurveys>> getAllMultipleSurveysStatic() {
        // The WHERE clause repeats both join conditions. Rows with no matching MultipleSurvey or
        // Survey, which LEFT JOIN would keep with NULLs, are therefore dropped, so the joins act
        // as inner joins. GROUP BY apiId then collapses the joined rows: a MultipleSurveys with
        // three linked surveys, all present in Survey, yields one row.
        final String _sql = "\n        SELECT MultipleSurveys.name, MultipleSurveys.apiId FROM MultipleSurveys LEFT JOIN MultipleSurvey ON MultipleSurveys.id = MultipleSurvey.multipleSurveysDbId \n        LEFT JOIN Survey ON MultipleSurvey.surveyId = Survey.apiId WHERE MultipleSurveys.id = MultipleSurvey.multipleSurveysDbId AND MultipleSurvey.surveyId = Survey.apiId GROUP BY MultipleSurveys.apiId\n        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return androidx.room.RxRoom.createSingle(new Callable<List<MultipleSurveys>>() {
            @Override
            public List<MultipleSurveys> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Only the two selected columns exist in this result set. Looking up any other
                    // column with getColumnIndexOrThrow would throw.
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
                    // The count is taken after GROUP BY, so it equals the number of distinct
                    // apiIds returned, not the number of joined rows.
                    final List<MultipleSurveys> _result = new ArrayList<MultipleSurveys>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final MultipleSurveys _item;
                        _item = new MultipleSurveys();
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final Long _tmpApiId;
                        if (_cursor.isNull(_cursorIndexOfApiId)) {
                            _tmpApiId = null;
                        } else {
                            // apiId is nullable in the entity. A NULL apiId still forms its own
                            // group and reaches the list with apiId null.
                            _tmpApiId = _cursor.getLong(_cursorIndexOfApiId);
                        }
                        _item.setApiId(_tmpApiId);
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

    // Runs synchronously on the calling thread, unlike the Single-returning reads. It maps each
    // row's id and name into a HeadersName, in the order SQLite returns them. Because this method
    // owns the statement for exactly one run, it releases the statement in the same finally that
    // closes the cursor.
    @Override
    public List<AllGroupedFragment.HeadersName> getMultipleSurveysHeadersName() {
        // There is no WHERE, so every MultipleSurveys row produces a header, including rows
        // without any linked survey.
        final String _sql = "SELECT MultipleSurveys.id, MultipleSurveys.name FROM MultipleSurveys";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room's check that this blocking query is not issued from inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final List<AllGroupedFragment.HeadersName> _result = new ArrayList<AllGroupedFragment.HeadersName>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AllGroupedFragment.HeadersName _item;
                final int _tmpId;
                // Read into a primitive int with no isNull check, because the HeadersName
                // constructor takes a plain int id.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item = new AllGroupedFragment.HeadersName(_tmpId,_tmpName);
                _result.add(_item);
            }
            // An empty table returns an empty list. The cursor and the statement are still cleaned
            // up by the finally block.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Fills, in place, the list stored under each key with the MultipleSurvey rows whose
    // multipleSurveysDbId equals that key. The lists are the caller's own objects, so nothing is
    // returned. Maps larger than the bound-parameter limit are split into batches and handled
    // recursively.
    private void __fetchRelationshipMultipleSurveyAsMultipleSurvey(
            LongSparseArray<ArrayList<MultipleSurvey>> _map) {
        // With no keys there is nothing to match, so no query is built or run.
        if (_map.isEmpty()) {
            return;
        }
        // check if the size is too big, if so divide;
        if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT)  {
            // Keys are copied into a fresh map of at most MAX_BIND_PARAMETER_CNT entries, together
            // with their list objects, and each full map is fetched recursively. A map holding
            // twice the limit plus three keys leads to three calls, with limit, limit and three
            // keys. Because the values are shared references, filling a batch fills the caller's
            // lists.
            LongSparseArray<ArrayList<MultipleSurvey>> _tmpInnerMap = new LongSparseArray<ArrayList<MultipleSurvey>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while(_mapIndex < _limit) {
                // valueAt hands over the same ArrayList instance, not a copy. This is why rows
                // found through a batch land in the caller's map.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipMultipleSurveyAsMultipleSurvey(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<MultipleSurvey>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Sends the last, partly filled batch. It is skipped when the key count is an exact
            // multiple of the limit, because the loop has then already sent every batch.
            if(_tmpIndex > 0) {
                __fetchRelationshipMultipleSurveyAsMultipleSurvey(_tmpInnerMap);
            }
            // The oversized map itself is never queried; its batches have already covered every
            // key.
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects the nine MultipleSurvey columns, with multipleSurveysDbId as the join column,
        // and leaves the IN list open for placeholders.
        _stringBuilder.append("SELECT `id`,`multipleSurveysDbId`,`surveyId`,`x`,`y`,`width`,`height`,`buttonFileId`,`isBackOnFirstPageEnabled` FROM `MultipleSurvey` WHERE `multipleSurveysDbId` IN (");
        final int _inputSize = _map.size();
        // Appends one placeholder per key. For example, three keys give IN (?,?,?), so the
        // argument count always equals the map size.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Zero fixed arguments plus one per key; this must match the placeholders just appended.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds keys in the map's index order, which for LongSparseArray is ascending key order.
        // The order only has to match the placeholders; it does not set the order of the results.
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // The columns below are found with getColumnIndex, which gives -1 instead of throwing, so
        // every field read is guarded.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "multipleSurveysDbId");
            // Without the join column, no row can be matched to a key, so the method returns
            // without adding anything. The cursor is still closed by the finally block.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfMultipleSurveysDbId = CursorUtil.getColumnIndex(_cursor, "multipleSurveysDbId");
            final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndex(_cursor, "surveyId");
            final int _cursorIndexOfX = CursorUtil.getColumnIndex(_cursor, "x");
            final int _cursorIndexOfY = CursorUtil.getColumnIndex(_cursor, "y");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndex(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
            final int _cursorIndexOfButtonFileId = CursorUtil.getColumnIndex(_cursor, "buttonFileId");
            final int _cursorIndexOfIsBackOnFirstPageEnabled = CursorUtil.getColumnIndex(_cursor, "isBackOnFirstPageEnabled");
            while (_cursor.moveToNext()) {
                // A child whose foreign key is NULL belongs to no parent and is skipped.
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // get returns the caller's own list, so the add() below is visible to the caller
                // right away. A key not in this batch returns null and the row is ignored.
                final ArrayList<MultipleSurvey> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final MultipleSurvey _item_1;
                    final Integer _tmpId;
                    // Each read checks for a missing column (-1) and then for NULL, so an absent
                    // or empty field becomes null instead of throwing.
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
                    if (_cursorIndexOfX == -1 || _cursor.isNull(_cursorIndexOfX)) {
                        _tmpX = null;
                    } else {
                        // x, y, width and height are read as floats, while the id columns are read
                        // as Integer or Long.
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
                    final Integer _tmpIsBackOnFirstPageEnabled;
                    if (_cursorIndexOfIsBackOnFirstPageEnabled == -1 || _cursor.isNull(_cursorIndexOfIsBackOnFirstPageEnabled)) {
                        _tmpIsBackOnFirstPageEnabled = null;
                    } else {
                        _tmpIsBackOnFirstPageEnabled = _cursor.getInt(_cursorIndexOfIsBackOnFirstPageEnabled);
                    }
                    // The child is built through its constructor, with arguments in column order.
                    // Each missing or NULL column is passed as null.
                    _item_1 = new MultipleSurvey(_tmpId,_tmpMultipleSurveysDbId,_tmpSurveyId,_tmpX,_tmpY,_tmpWidth,_tmpHeight,_tmpButtonFileId,_tmpIsBackOnFirstPageEnabled);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Same batched pattern for TaskStatusIcon rows, keyed by surveyActionsDbId. In this class it
    // is called only from the action fetcher, with MultipleSurveyActions ids as keys, so each
    // action receives its own icons.
    private void __fetchRelationshipTaskStatusIconAsTaskStatusIcon(
            LongSparseArray<ArrayList<TaskStatusIcon>> _map) {
        // An action fetch that collected no action ids arrives here empty and returns without
        // querying.
        if (_map.isEmpty()) {
            return;
        }
        // check if the size is too big, if so divide;
        if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT)  {
            // Batches the keys exactly as the MultipleSurvey fetcher does, sharing the list
            // objects so the caller's icon lists are filled.
            LongSparseArray<ArrayList<TaskStatusIcon>> _tmpInnerMap = new LongSparseArray<ArrayList<TaskStatusIcon>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while(_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipTaskStatusIconAsTaskStatusIcon(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<TaskStatusIcon>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            if(_tmpIndex > 0) {
                __fetchRelationshipTaskStatusIconAsTaskStatusIcon(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The keys bound here are action ids. With ids 4 and 9 the query ends IN (?,?), binds 4
        // and 9, and each icon found goes into the list for its surveyActionsDbId.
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
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "surveyActionsDbId");
            // If the join column cannot be found, no icon can be matched to an action, so all icon
            // lists stay empty.
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfSurveyActionsDbId = CursorUtil.getColumnIndex(_cursor, "surveyActionsDbId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndex(_cursor, "iconUrl");
            while (_cursor.moveToNext()) {
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // An icon whose surveyActionsDbId is not among this batch's keys has no list here
                // and is ignored.
                final ArrayList<TaskStatusIcon> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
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
                    // iconUrl is the only text column in this fetch. A missing column and a NULL
                    // value both give null.
                    if (_cursorIndexOfIconUrl == -1) {
                        _tmpIconUrl = null;
                    } else {
                        if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                            _tmpIconUrl = null;
                        } else {
                            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                        }
                    }
                    // Built through the constructor with id, action key, status and URL in column
                    // order, then appended to the action's list.
                    _item_1 = new TaskStatusIcon(_tmpId,_tmpSurveyActionsDbId,_tmpStatus,_tmpIconUrl);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Fills each parent's list with MultipleSurveyActionRelation objects, each pairing one
    // MultipleSurveyActions row with its TaskStatusIcon list. It walks the cursor twice: the first
    // pass collects action ids, the icons for all of them are fetched, and the second pass builds
    // the relations. Batching by MAX_BIND_PARAMETER_CNT works as in the other fetchers.
    private void __fetchRelationshipMultipleSurveyActionsAsMultipleSurveyActionRelation(
            LongSparseArray<ArrayList<MultipleSurveyActionRelation>> _map) {
        // With no parent keys there are no actions to load, so no action or icon query runs.
        if (_map.isEmpty()) {
            return;
        }
        // check if the size is too big, if so divide;
        if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT)  {
            // Batches parent keys the same way. Each recursive call runs its own action query, and
            // that query's own icon fetch.
            LongSparseArray<ArrayList<MultipleSurveyActionRelation>> _tmpInnerMap = new LongSparseArray<ArrayList<MultipleSurveyActionRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while(_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipMultipleSurveyActionsAsMultipleSurveyActionRelation(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<MultipleSurveyActionRelation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            if(_tmpIndex > 0) {
                __fetchRelationshipMultipleSurveyActionsAsMultipleSurveyActionRelation(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects the thirteen action columns. The join column multipleSurveysDbId is matched
        // against the parent MultipleSurveys.id values bound below.
        _stringBuilder.append("SELECT `id`,`multipleSurveysDbId`,`type`,`sectionBarcodeOrder`,`sectionSurveysOrder`,`sectionTasksOrder`,`sectionTaskQueueOrder`,`x`,`y`,`width`,`height`,`fileId`,`isBackOnFirstPageEnabled` FROM `MultipleSurveyActions` WHERE `multipleSurveysDbId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        // One argument slot per parent key; for two parents this is IN (?,?) with two arguments.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            // If the join column is missing, the method returns before either pass, so every
            // parent keeps an empty action list.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "multipleSurveysDbId");
            if (_itemKeyIndex == -1) {
                return;
            }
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
            // Icon lists keyed by MultipleSurveyActions.id. They are created empty in the first
            // pass and filled by the icon fetcher before the second pass takes them.
            final LongSparseArray<ArrayList<TaskStatusIcon>> _collectionTaskStatusIcon = new LongSparseArray<ArrayList<TaskStatusIcon>>();
            while (_cursor.moveToNext()) {
                // An action whose id is NULL gets no icon list here; it receives a fresh empty one
                // in the second pass.
                if (!_cursor.isNull(_cursorIndexOfId)) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<TaskStatusIcon> _tmpTaskStatusIconsCollection = _collectionTaskStatusIcon.get(_tmpKey);
                    if (_tmpTaskStatusIconsCollection == null) {
                        _tmpTaskStatusIconsCollection = new ArrayList<TaskStatusIcon>();
                        _collectionTaskStatusIcon.put(_tmpKey, _tmpTaskStatusIconsCollection);
                    }
                }
            }
            // Rewinds so the second pass starts again from the first action row.
            _cursor.moveToPosition(-1);
            // Loads icons for all collected action ids with one query per batch, instead of one
            // query per action.
            __fetchRelationshipTaskStatusIconAsTaskStatusIcon(_collectionTaskStatusIcon);
            while (_cursor.moveToNext()) {
                // Second pass: rows with a NULL parent key are skipped, and the map lookup below
                // skips keys that are not in this batch.
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
                final ArrayList<MultipleSurveyActionRelation> _tmpRelation = _map.get(_tmpKey_1);
                if (_tmpRelation != null) {
                    final MultipleSurveyAction _tmpMultipleSurveyDbTable;
                    // The action entity is null only if every column is missing or NULL. Any
                    // single present value, for example only type, is enough to build it.
                    if (!(_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) || !(_cursorIndexOfMultipleSurveysDbId == -1 || _cursor.isNull(_cursorIndexOfMultipleSurveysDbId)) || !(_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) || !(_cursorIndexOfSectionBarcodeOrder == -1 || _cursor.isNull(_cursorIndexOfSectionBarcodeOrder)) || !(_cursorIndexOfSectionSurveysOrder == -1 || _cursor.isNull(_cursorIndexOfSectionSurveysOrder)) || !(_cursorIndexOfSectionTasksOrder == -1 || _cursor.isNull(_cursorIndexOfSectionTasksOrder)) || !(_cursorIndexOfSectionTaskQueueOrder == -1 || _cursor.isNull(_cursorIndexOfSectionTaskQueueOrder)) || !(_cursorIndexOfX == -1 || _cursor.isNull(_cursorIndexOfX)) || !(_cursorIndexOfY == -1 || _cursor.isNull(_cursorIndexOfY)) || !(_cursorIndexOfWidth == -1 || _cursor.isNull(_cursorIndexOfWidth)) || !(_cursorIndexOfHeight == -1 || _cursor.isNull(_cursorIndexOfHeight)) || !(_cursorIndexOfFileId == -1 || _cursor.isNull(_cursorIndexOfFileId)) || !(_cursorIndexOfIsBackOnFirstPageEnabled == -1 || _cursor.isNull(_cursorIndexOfIsBackOnFirstPageEnabled))) {
                        _tmpMultipleSurveyDbTable = new MultipleSurveyAction();
                        // A column missing from the cursor leaves its setter uncalled, so that
                        // field keeps whatever the new object holds. A column that is present but
                        // NULL sets null explicitly.
                        if (_cursorIndexOfId != -1) {
                            final Long _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                // The action id is read as a Long, matching the long keys used for
                                // its icon list.
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                            }
                            _tmpMultipleSurveyDbTable.setId(_tmpId);
                        }
                        if (_cursorIndexOfMultipleSurveysDbId != -1) {
                            final Long _tmpMultipleSurveysDbId;
                            if (_cursor.isNull(_cursorIndexOfMultipleSurveysDbId)) {
                                _tmpMultipleSurveysDbId = null;
                            } else {
                                _tmpMultipleSurveysDbId = _cursor.getLong(_cursorIndexOfMultipleSurveysDbId);
                            }
                            _tmpMultipleSurveyDbTable.setMultipleSurveysDbId(_tmpMultipleSurveysDbId);
                        }
                        if (_cursorIndexOfType != -1) {
                            final Integer _tmpType;
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = _cursor.getInt(_cursorIndexOfType);
                            }
                            _tmpMultipleSurveyDbTable.setType(_tmpType);
                        }
                        if (_cursorIndexOfSectionBarcodeOrder != -1) {
                            final Integer _tmpSectionBarcodeOrder;
                            if (_cursor.isNull(_cursorIndexOfSectionBarcodeOrder)) {
                                _tmpSectionBarcodeOrder = null;
                            } else {
                                _tmpSectionBarcodeOrder = _cursor.getInt(_cursorIndexOfSectionBarcodeOrder);
                            }
                            _tmpMultipleSurveyDbTable.setSectionBarcodeOrder(_tmpSectionBarcodeOrder);
                        }
                        if (_cursorIndexOfSectionSurveysOrder != -1) {
                            final Integer _tmpSectionSurveysOrder;
                            if (_cursor.isNull(_cursorIndexOfSectionSurveysOrder)) {
                                _tmpSectionSurveysOrder = null;
                            } else {
                                _tmpSectionSurveysOrder = _cursor.getInt(_cursorIndexOfSectionSurveysOrder);
                            }
                            _tmpMultipleSurveyDbTable.setSectionSurveysOrder(_tmpSectionSurveysOrder);
                        }
                        if (_cursorIndexOfSectionTasksOrder != -1) {
                            final Integer _tmpSectionTasksOrder;
                            if (_cursor.isNull(_cursorIndexOfSectionTasksOrder)) {
                                _tmpSectionTasksOrder = null;
                            } else {
                                _tmpSectionTasksOrder = _cursor.getInt(_cursorIndexOfSectionTasksOrder);
                            }
                            _tmpMultipleSurveyDbTable.setSectionTasksOrder(_tmpSectionTasksOrder);
                        }
                        if (_cursorIndexOfSectionTaskQueueOrder != -1) {
                            final Integer _tmpSectionTaskQueueOrder;
                            if (_cursor.isNull(_cursorIndexOfSectionTaskQueueOrder)) {
                                _tmpSectionTaskQueueOrder = null;
                            } else {
                                _tmpSectionTaskQueueOrder = _cursor.getInt(_cursorIndexOfSectionTaskQueueOrder);
                            }
                            _tmpMultipleSurveyDbTable.setSectionTaskQueueOrder(_tmpSectionTaskQueueOrder);
                        }
                        if (_cursorIndexOfX != -1) {
                            final Float _tmpX;
                            if (_cursor.isNull(_cursorIndexOfX)) {
                                _tmpX = null;
                            } else {
                                // Coordinates and sizes are read as floats, like the matching
                                // fields in MultipleSurvey.
                                _tmpX = _cursor.getFloat(_cursorIndexOfX);
                            }
                            _tmpMultipleSurveyDbTable.setX(_tmpX);
                        }
                        if (_cursorIndexOfY != -1) {
                            final Float _tmpY;
                            if (_cursor.isNull(_cursorIndexOfY)) {
                                _tmpY = null;
                            } else {
                                _tmpY = _cursor.getFloat(_cursorIndexOfY);
                            }
                            _tmpMultipleSurveyDbTable.setY(_tmpY);
                        }
                        if (_cursorIndexOfWidth != -1) {
                            final Float _tmpWidth;
                            if (_cursor.isNull(_cursorIndexOfWidth)) {
                                _tmpWidth = null;
                            } else {
                                _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
                            }
                            _tmpMultipleSurveyDbTable.setWidth(_tmpWidth);
                        }
                        if (_cursorIndexOfHeight != -1) {
                            final Float _tmpHeight;
                            if (_cursor.isNull(_cursorIndexOfHeight)) {
                                _tmpHeight = null;
                            } else {
                                _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
                            }
                            _tmpMultipleSurveyDbTable.setHeight(_tmpHeight);
                        }
                        if (_cursorIndexOfFileId != -1) {
                            final Integer _tmpFileId;
                            if (_cursor.isNull(_cursorIndexOfFileId)) {
                                _tmpFileId = null;
                            } else {
                                // fileId is read as an Integer, whereas MultipleSurvey's
                                // buttonFileId in the sibling fetcher is read as a Long.
                                _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
                            }
                            _tmpMultipleSurveyDbTable.setFileId(_tmpFileId);
                        }
                        if (_cursorIndexOfIsBackOnFirstPageEnabled != -1) {
                            final Integer _tmpIsBackOnFirstPageEnabled;
                            if (_cursor.isNull(_cursorIndexOfIsBackOnFirstPageEnabled)) {
                                _tmpIsBackOnFirstPageEnabled = null;
                            } else {
                                _tmpIsBackOnFirstPageEnabled = _cursor.getInt(_cursorIndexOfIsBackOnFirstPageEnabled);
                            }
                            // The isBackOnFirstPageEnabled column is written through
                            // setBackOnFirstPageEnabled, as an Integer rather than a boolean.
                            _tmpMultipleSurveyDbTable.setBackOnFirstPageEnabled(_tmpIsBackOnFirstPageEnabled);
                        }
                    } else {
                        _tmpMultipleSurveyDbTable = null;
                    }
                    // Icons are looked up by this row's action id. A NULL id or a missing list
                    // falls back to an empty list, so every relation has a non-null icon list.
                    ArrayList<TaskStatusIcon> _tmpTaskStatusIconsCollection_1 = null;
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _tmpKey_2;
                        _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                        _tmpTaskStatusIconsCollection_1 = _collectionTaskStatusIcon.get(_tmpKey_2);
                    }
                    if (_tmpTaskStatusIconsCollection_1 == null) {
                        _tmpTaskStatusIconsCollection_1 = new ArrayList<TaskStatusIcon>();
                    }
                    // The relation may hold a null action when every column was NULL, but it is
                    // still added to the parent's list.
                    final MultipleSurveyActionRelation _item_1 = new MultipleSurveyActionRelation(_tmpMultipleSurveyDbTable,_tmpTaskStatusIconsCollection_1);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // Closing the cursor ends this fetch. The icon fetcher's cursor was already closed
            // inside that call.
            _cursor.close();
        }
    }
}
