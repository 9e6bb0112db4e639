/*
 * Stores GuidLocation link rows; each ties a Guid row through guidDbId to a Location row through
 * guidLocationDbId. It finds a link's own id from a guid string and a Location's locationId by
 * joining both tables. Unlike the other tables here, inserts use OR REPLACE, so writing an
 * existing id overwrites that row. getDbId answers at once with 0 on a miss. getDbIdSingle runs
 * the same query as a Single that fails on a miss. updateData runs the interface default over a
 * list inside one transaction.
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

import java.util.List;
import java.util.concurrent.Callable;

import pl.selvario.echeckme.webservice.model.domain.GuidLocation;

/**
 * Room data access for the GuidLocation table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class GuidLocationDao_Impl implements GuidLocationDao {
  private final RoomDatabase __db;

  /**
   * This one compiled DELETE is shared; acquire and release are paired around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final EntityInsertionAdapter<GuidLocation> __insertionAdapterOfGuidLocation;

  private final EntityDeletionOrUpdateAdapter<GuidLocation> __updateAdapterOfGuidLocation;

  public GuidLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GuidLocation";
        return _query;
      }
    };
    // OR REPLACE deletes a row that clashes on id or any other unique key, then writes the new
    // values. Both insert and insertAll therefore overwrite instead of failing.
    this.__insertionAdapterOfGuidLocation = new EntityInsertionAdapter<GuidLocation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `GuidLocation` (`id`,`guidDbId`,`guidLocationDbId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GuidLocation value) {
        // Nullable boxed ids are bound as SQL NULL instead of being unboxed.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getGuidDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getGuidDbId());
        }
        if (value.getGuidLocationDbId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getGuidLocationDbId());
        }
      }
    };
    // Matched on the old id, every column is set. OR REPLACE removes other rows that clash on a
    // unique key.
    this.__updateAdapterOfGuidLocation = new EntityDeletionOrUpdateAdapter<GuidLocation>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `GuidLocation` SET `id` = ?,`guidDbId` = ?,`guidLocationDbId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GuidLocation value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getGuidDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getGuidDbId());
        }
        if (value.getGuidLocationDbId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getGuidLocationDbId());
        }
        // Parameter 4 is the WHERE id. A null id matches nothing, so no row is updated.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room rejects this blocking call inside a suspending transaction.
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

  @Override
  public void insert(final GuidLocation guidLocation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike the other DAOs, this insert returns no row id.
      __insertionAdapterOfGuidLocation.insert(guidLocation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<GuidLocation> guidLocation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction. A failure partway rolls back every row
      // written before it.
      __insertionAdapterOfGuidLocation.insert(guidLocation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<GuidLocation> getGuidLocation() {
    // With LIMIT 1 and no ORDER BY, which link comes back is not defined when several exist.
    final String _sql = "SELECT * FROM GuidLocation LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<GuidLocation>() {
      @Override
      public GuidLocation call() throws Exception {
        // The query runs on each subscription, not when getGuidLocation is called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGuidDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "guidDbId");
          final int _cursorIndexOfGuidLocationDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "guidLocationDbId");
          final GuidLocation _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpGuidDbId;
            if (_cursor.isNull(_cursorIndexOfGuidDbId)) {
              _tmpGuidDbId = null;
            } else {
              _tmpGuidDbId = _cursor.getLong(_cursorIndexOfGuidDbId);
            }
            final Long _tmpGuidLocationDbId;
            if (_cursor.isNull(_cursorIndexOfGuidLocationDbId)) {
              _tmpGuidLocationDbId = null;
            } else {
              _tmpGuidLocationDbId = _cursor.getLong(_cursorIndexOfGuidLocationDbId);
            }
            // The result is built through the three-argument constructor, taking values in column
            // order: id, guidDbId, guidLocationDbId.
            _result = new GuidLocation(_tmpId,_tmpGuidDbId,_tmpGuidLocationDbId);
          } else {
            _result = null;
          }
          if(_result == null) {
            // An empty table makes the Single fail with EmptyResultSetException.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is kept until the Callable is finalized, so the Single can be
        // subscribed more than once.
        _statement.release();
      }
    });
  }

  @Override
  public void update(final GuidLocation guidLocation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows that handle returns is discarded.
      __updateAdapterOfGuidLocation.handle(guidLocation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final List<GuidLocation> guidLocation) {
    // DAO calls made by the default method over the list nest inside this transaction. They all
    // commit, or all roll back, together.
    __db.beginTransaction();
    try {
      GuidLocationDao.DefaultImpls.updateData(GuidLocationDao_Impl.this, guidLocation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long getDbId(final long locationId, final String guid) {
    // Both joins must find a row, so a link whose guidDbId or guidLocationDbId points to no
    // existing row is never returned. The filter uses Location.locationId, not Location.id.
    // Example: Guid (3, "g"), Location with id 7 and locationId 42, and link (10, 3, 7).
    // getDbId(42, "g") gives 10, while getDbId(7, "g") gives 0.
    final String _sql = "SELECT GuidLocation.id FROM GuidLocation INNER JOIN Guid ON GuidLocation.guidDbId = Guid.id INNER JOIN Location ON GuidLocation.guidLocationDbId = Location.id WHERE Guid.guid = ? AND Location.locationId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The placeholders are bound guid first, then locationId, which is the reverse of the method's
    // parameter order. A null guid binds NULL, which never matches.
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, locationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // 0 means no link matched both conditions.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the pooled statement are freed in finally, even if reading fails.
      _statement.release();
    }
  }

  @Override
  public Single<Long> getDbIdSingle(final long locationId, final String guid) {
    // This is the same join as getDbId, but it runs when the Single is subscribed, not when this
    // method is called.
    final String _sql = "SELECT GuidLocation.id FROM GuidLocation INNER JOIN Guid ON GuidLocation.guidDbId = Guid.id INNER JOIN Location ON GuidLocation.guidLocationDbId = Location.id WHERE Guid.guid = ? AND Location.locationId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    _argIndex = 2;
    // Both arguments are bound now, so a later subscription still queries with the values passed
    // in this call.
    _statement.bindLong(_argIndex, locationId);
    return RxRoom.createSingle(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            // A NULL id is read as null, which takes the same failure path as an empty result.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if(_result == null) {
            // A miss makes the Single fail with EmptyResultSetException, where getDbId returns 0
            // instead.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the Callable is finalized, so it stays usable for
        // every subscription.
        _statement.release();
      }
    });
  }
}
