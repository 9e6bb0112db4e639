/*
 * Writes and reads Location rows through one RoomDatabase. Writes go through reusable statements:
 * an ignore-on-conflict insert for single rows, a replace-on-conflict insert for lists, an update
 * keyed by id, and a shared delete-all, each run in its own transaction. getLocation returns an
 * RxJava Single that queries only when subscribed and errors on an empty table. getDbId and
 * getSurveyMode query at once and return 0 when nothing matches. updateData runs the interface's
 * default body inside one outer transaction, so what it writes commits or rolls back as a unit.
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

import pl.selvario.echeckme.webservice.model.domain.Location;

/**
 * Room data access for the Location table, in the form of Room's generated code; queries use the
 * columns of Db_Impl's schema.
 */
public final class LocationDao_Impl implements LocationDao {
  /**
   * Database that every statement, cursor and transaction below runs against; the adapters are
   * built on it too.
   */
  private final RoomDatabase __db;

  /**
   * Compiled delete-all statement kept for reuse; each use is bracketed by acquire and release so
   * one caller holds the cached copy at a time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Single-row insert: OR IGNORE skips a row that clashes with an existing key or unique
   * constraint and leaves the stored row untouched.
   */
  private final EntityInsertionAdapter<Location> __insertionAdapterOfLocation;

  /**
   * List insert: OR REPLACE deletes any clashing row and writes the new one, so re-sending a row
   * with the same key overwrites it.
   */
  private final EntityInsertionAdapter<Location> __insertionAdapterOfLocation_1;

  /**
   * Update adapter that binds all five columns and then the id a second time for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<Location> __updateAdapterOfLocation;

  /**
   * All statements and adapters are created here, but each compiles its SQL only on first acquire
   * and is then reused for the life of this object.
   */
  public LocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Location";
        return _query;
      }
    };
    this.__insertionAdapterOfLocation = new EntityInsertionAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Location` (`id`,`guidDbId`,`locationId`,`locationName`,`surveyMode`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        // Each nullable getter is checked before unboxing and bound as SQL NULL when empty, so a
        // null field never throws; positions 1 to 5 follow the column list in createQuery.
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
        if (value.getLocationId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLocationId());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocationName());
        }
        if (value.getSurveyMode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSurveyMode());
        }
      }
    };
    this.__insertionAdapterOfLocation_1 = new EntityInsertionAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Location` (`id`,`guidDbId`,`locationId`,`locationName`,`surveyMode`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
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
        if (value.getLocationId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLocationId());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocationName());
        }
        if (value.getSurveyMode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSurveyMode());
        }
      }
    };
    this.__updateAdapterOfLocation = new EntityDeletionOrUpdateAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE here means new values that collide with another row's unique key delete that
        // other row so the update still goes through.
        return "UPDATE OR REPLACE `Location` SET `id` = ?,`guidDbId` = ?,`locationId` = ?,`locationName` = ?,`surveyMode` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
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
        if (value.getLocationId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLocationId());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocationName());
        }
        if (value.getSurveyMode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSurveyMode());
        }
        // Position 6 feeds WHERE id = ?; a null id binds NULL, and id = NULL is never true in SQL,
        // so such an entity updates no row.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room's check that this blocking call is not made from inside a suspending transaction's
    // context; it throws IllegalStateException if it is.
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and handed back in finally, so it is freed
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // If executeUpdateDelete throws, this line is skipped and endTransaction rolls back, leaving
      // the table as it was.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public long insert(final Location location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id; when OR IGNORE skips a clashing row nothing is inserted and
      // Android reports -1.
      long _result = __insertionAdapterOfLocation.insertAndReturnId(location);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Location> location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so one failing row discards all of them; an empty
      // list commits an empty transaction.
      __insertionAdapterOfLocation_1.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Location> getLocation() {
    // There is no ORDER BY, so when the table holds several rows SQLite decides which one comes
    // back.
    final String _sql = "SELECT * FROM Location LIMIT 1";
    // Acquired from Room's pool once, when getLocation is called, and shared by every
    // subscription; it returns to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing is read here: the Callable runs on each subscribe, so the table is read at
    // subscription time and any exception reaches the subscriber's onError.
    return RxRoom.createSingle(new Callable<Location>() {
      @Override
      public Location call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the order of SELECT * does not matter; a missing column
          // makes the lookup throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGuidDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "guidDbId");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfSurveyMode = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyMode");
          final Location _result;
          // Only the first row is read, in line with LIMIT 1.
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
            final Integer _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getInt(_cursorIndexOfLocationId);
            }
            final String _tmpLocationName;
            // getString already yields null for a NULL column, so the name needs no isNull check.
            _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            final Integer _tmpSurveyMode;
            if (_cursor.isNull(_cursorIndexOfSurveyMode)) {
              _tmpSurveyMode = null;
            } else {
              _tmpSurveyMode = _cursor.getInt(_cursorIndexOfSurveyMode);
            }
            _result = new Location(_tmpId,_tmpGuidDbId,_tmpLocationId,_tmpLocationName,_tmpSurveyMode);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty table ends it with EmptyResultSetException
          // instead.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays acquired because later
          // subscriptions run it again.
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
  public void update(final Location location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE once; the affected-row count it returns is dropped, so an id with
      // no stored row passes silently.
      __updateAdapterOfLocation.handle(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final List<Location> location) {
    // Whatever the interface's default updateData does runs inside this transaction; if it throws,
    // setTransactionSuccessful is skipped and all it wrote is rolled back.
    __db.beginTransaction();
    try {
      LocationDao.DefaultImpls.updateData(LocationDao_Impl.this, location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long getDbId(final long locationId, final String guid) {
    // Finds the Location.id for a pair of locationId and guid string, reaching the guid through
    // Location.guidDbId = Guid.id.
    final String _sql = "SELECT Location.id FROM Location INNER JOIN Guid ON Location.guidDbId = Guid.id WHERE Location.locationId = ? AND Guid.guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, locationId);
    _argIndex = 2;
    // A null guid binds NULL; Guid.guid = NULL matches no row, so the result is 0.
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // The first matching row wins. Example: locationId 12 with guid "g1" stored as Location.id 4
      // returns 4; an unknown pair returns 0, so 0 doubles as not found.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // This query runs synchronously, so its statement goes back to the pool as soon as the
      // cursor is closed.
      _statement.release();
    }
  }

  @Override
  public int getSurveyMode(final long locationId) {
    // Looks up by locationId alone, without the guid used by getDbId, so any row with this
    // locationId can answer.
    final String _sql = "SELECT surveyMode FROM Location WHERE locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, locationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The first matching row gives the value; with no match the result is 0, the same as a
      // stored 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
