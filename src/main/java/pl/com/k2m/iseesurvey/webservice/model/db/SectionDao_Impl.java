/*
 * Maps Section objects to and from the Section table through Room on top of SQLite. The
 * constructor builds three reusable statements tied to the given database: an insert that replaces
 * conflicting rows, an update keyed on id, and a delete of the whole table. Each write method runs
 * its work inside its own transaction and ends that transaction in a finally block, so an
 * exception rolls the work back. Both write adapters bind the same eighteen columns in the same
 * order. A new column therefore has to go at the same position in both SQL strings and both bind
 * methods, and be added to the cursor reads in getSection. getSection returns a Single that reads
 * at most one row, and only when it is subscribed.
 */
package pl.com.k2m.iseesurvey.webservice.model.db;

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

import java.util.concurrent.Callable;

import pl.selvario.echeckme.webservice.model.domain.Section;

/**
 * Every adapter and statement here is tied to the RoomDatabase passed to the constructor, so one
 * instance serves only that database.
 */
public final class SectionDao_Impl implements SectionDao {
  /**
   * Database that owns every statement below and supplies the transactions that each method opens.
   */
  private final RoomDatabase __db;

  /**
   * Wraps the INSERT OR REPLACE statement; Room keeps one compiled copy per adapter and reuses it
   * across calls instead of preparing the SQL each time.
   */
  private final EntityInsertionAdapter<Section> __insertionAdapterOfSection;

  /**
   * Update adapter keyed on id; handle binds one Section, executes the UPDATE and returns the
   * affected row count.
   */
  private final EntityDeletionOrUpdateAdapter<Section> __updateAdapterOfSection;

  /**
   * Shared delete statement; deleteAll acquires it and releases it around each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, a new row that hits a uniqueness conflict deletes the existing row instead
    // of failing, so insert also works as an upsert.
    this.__insertionAdapterOfSection = new EntityInsertionAdapter<Section>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Section` (`id`,`sectionsDbId`,`apiId`,`url`,`fileName`,`fileWidth`,`isNumbered`,`isAutoConfirm`,`type`,`fileTopMargin`,`isSpecialStyleDefinition`,`beforeFileName`,`afterFileName`,`orderNo`,`nextSectionId`,`isHidden`,`isRandom`,`menuSetId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Section value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSectionsDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSectionsDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileName());
        }
        // fileWidth and fileTopMargin are bound as doubles. A Float such as 1.5f widens exactly to
        // 1.5, and getSection reads both back with getFloat.
        if (value.getFileWidth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getFileWidth());
        }
        // The numbered, autoConfirm, specialStyleDefinition, hidden and random values are stored
        // as integer columns through bindLong.
        if (value.getNumbered() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getNumbered());
        }
        if (value.getAutoConfirm() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getAutoConfirm());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getType());
        }
        if (value.getFileTopMargin() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getFileTopMargin());
        }
        if (value.getSpecialStyleDefinition() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getSpecialStyleDefinition());
        }
        if (value.getBeforeFileName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBeforeFileName());
        }
        if (value.getAfterFileName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAfterFileName());
        }
        if (value.getOrderNo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getOrderNo());
        }
        if (value.getNextSectionId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getNextSectionId());
        }
        if (value.getHidden() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getHidden());
        }
        if (value.getRandom() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getRandom());
        }
        if (value.getMenuSetId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getMenuSetId());
        }
      }
    };
    // With UPDATE OR REPLACE, if the new values collide with another row on a unique constraint,
    // that other row is removed and the update goes ahead.
    this.__updateAdapterOfSection = new EntityDeletionOrUpdateAdapter<Section>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `Section` SET `id` = ?,`sectionsDbId` = ?,`apiId` = ?,`url` = ?,`fileName` = ?,`fileWidth` = ?,`isNumbered` = ?,`isAutoConfirm` = ?,`type` = ?,`fileTopMargin` = ?,`isSpecialStyleDefinition` = ?,`beforeFileName` = ?,`afterFileName` = ?,`orderNo` = ?,`nextSectionId` = ?,`isHidden` = ?,`isRandom` = ?,`menuSetId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Section value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSectionsDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSectionsDbId());
        }
        if (value.getApiId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getApiId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileName());
        }
        if (value.getFileWidth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getFileWidth());
        }
        if (value.getNumbered() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getNumbered());
        }
        if (value.getAutoConfirm() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getAutoConfirm());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getType());
        }
        if (value.getFileTopMargin() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getFileTopMargin());
        }
        if (value.getSpecialStyleDefinition() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getSpecialStyleDefinition());
        }
        if (value.getBeforeFileName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBeforeFileName());
        }
        if (value.getAfterFileName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAfterFileName());
        }
        if (value.getOrderNo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getOrderNo());
        }
        if (value.getNextSectionId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getNextSectionId());
        }
        if (value.getHidden() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getHidden());
        }
        if (value.getRandom() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getRandom());
        }
        if (value.getMenuSetId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getMenuSetId());
        }
        // Position 19 feeds the WHERE clause. With a null id the clause becomes id = NULL, which
        // is never true in SQL, so the update touches no row.
        if (value.getId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getId());
        }
      }
    };
    // Removes every row from Section. The statement takes no arguments, so one compiled copy can
    // be shared and reused.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Section";
        return _query;
      }
    };
  }

  @Override
  public long insert(Section section) {
    // Room guard that rejects this blocking call when it would clash with a suspending
    // transaction; it runs before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row. If this call throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
      final long _result = __insertionAdapterOfSection.insertAndReturnId(section);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits only if setTransactionSuccessful has already run; otherwise the transaction is
      // undone.
      __db.endTransaction();
    }
  }

  @Override
  public void update(Section section) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned count is discarded, so an id that matches no row goes unreported.
      __updateAdapterOfSection.handle(section);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(Section section) {
    // DAO calls made inside the default updateData join this outer transaction, because Room nests
    // the inner begin and end calls, so all of its steps commit or roll back together.
    __db.beginTransaction();
    try {
      // Delegates to the default method body of SectionDao and passes this instance, so any DAO
      // calls it makes reach the methods of this class.
      SectionDao.DefaultImpls.updateData(SectionDao_Impl.this, section);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the compiled
    // statement returns to the shared slot even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The deleted row count is discarded; on an empty table the statement simply deletes
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Builds the query at once but runs it only when the returned Single is subscribed, once per
   * subscription. It emits the first row that SQLite returns, in no set order since there is no
   * ORDER BY, or fails with EmptyResultSetException when the table is empty.
   */
  @Override
  public Single<Section> getSection() {
    final String _sql = "SELECT * FROM Section";
    // Takes zero bind arguments. The pooled query object goes back to Room's pool only from
    // finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Section>() {
      @Override
      public Section call() throws Exception {
        // Runs the SELECT on whatever thread subscribes; the finally block closes the cursor
        // whatever happens.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, so the column order of SELECT * does not
          // matter. A missing column makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSectionsDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionsDbId");
          final int _cursorIndexOfApiId = CursorUtil.getColumnIndexOrThrow(_cursor, "apiId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfFileWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "fileWidth");
          final int _cursorIndexOfNumbered = CursorUtil.getColumnIndexOrThrow(_cursor, "isNumbered");
          final int _cursorIndexOfAutoConfirm = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoConfirm");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFileTopMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTopMargin");
          final int _cursorIndexOfSpecialStyleDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecialStyleDefinition");
          final int _cursorIndexOfBeforeFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "beforeFileName");
          final int _cursorIndexOfAfterFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "afterFileName");
          final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
          final int _cursorIndexOfNextSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "nextSectionId");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
          final int _cursorIndexOfRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "isRandom");
          final int _cursorIndexOfMenuSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuSetId");
          final Section _result;
          // Only the first row is mapped; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            _result = new Section();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // id is read with getInt and held as an Integer; sectionsDbId below is the only
              // column read as a Long.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final Long _tmpSectionsDbId;
            if (_cursor.isNull(_cursorIndexOfSectionsDbId)) {
              _tmpSectionsDbId = null;
            } else {
              _tmpSectionsDbId = _cursor.getLong(_cursorIndexOfSectionsDbId);
            }
            _result.setSectionsDbId(_tmpSectionsDbId);
            final Integer _tmpApiId;
            if (_cursor.isNull(_cursorIndexOfApiId)) {
              _tmpApiId = null;
            } else {
              _tmpApiId = _cursor.getInt(_cursorIndexOfApiId);
            }
            _result.setApiId(_tmpApiId);
            final String _tmpUrl;
            // String columns go straight to their setters without an isNull branch. The numeric
            // columns need one because getInt, getLong and getFloat return primitives and cannot
            // yield null.
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _result.setUrl(_tmpUrl);
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            _result.setFileName(_tmpFileName);
            final Float _tmpFileWidth;
            if (_cursor.isNull(_cursorIndexOfFileWidth)) {
              _tmpFileWidth = null;
            } else {
              // Read as a float, the type the entity uses. The double stored by bindDouble is
              // narrowed back, so 1.5 comes back as 1.5f.
              _tmpFileWidth = _cursor.getFloat(_cursorIndexOfFileWidth);
            }
            _result.setFileWidth(_tmpFileWidth);
            final Integer _tmpNumbered;
            if (_cursor.isNull(_cursorIndexOfNumbered)) {
              _tmpNumbered = null;
            } else {
              _tmpNumbered = _cursor.getInt(_cursorIndexOfNumbered);
            }
            _result.setNumbered(_tmpNumbered);
            final Integer _tmpAutoConfirm;
            if (_cursor.isNull(_cursorIndexOfAutoConfirm)) {
              _tmpAutoConfirm = null;
            } else {
              _tmpAutoConfirm = _cursor.getInt(_cursorIndexOfAutoConfirm);
            }
            _result.setAutoConfirm(_tmpAutoConfirm);
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final Float _tmpFileTopMargin;
            if (_cursor.isNull(_cursorIndexOfFileTopMargin)) {
              _tmpFileTopMargin = null;
            } else {
              _tmpFileTopMargin = _cursor.getFloat(_cursorIndexOfFileTopMargin);
            }
            _result.setFileTopMargin(_tmpFileTopMargin);
            final Integer _tmpSpecialStyleDefinition;
            if (_cursor.isNull(_cursorIndexOfSpecialStyleDefinition)) {
              _tmpSpecialStyleDefinition = null;
            } else {
              _tmpSpecialStyleDefinition = _cursor.getInt(_cursorIndexOfSpecialStyleDefinition);
            }
            _result.setSpecialStyleDefinition(_tmpSpecialStyleDefinition);
            final String _tmpBeforeFileName;
            _tmpBeforeFileName = _cursor.getString(_cursorIndexOfBeforeFileName);
            _result.setBeforeFileName(_tmpBeforeFileName);
            final String _tmpAfterFileName;
            _tmpAfterFileName = _cursor.getString(_cursorIndexOfAfterFileName);
            _result.setAfterFileName(_tmpAfterFileName);
            final Integer _tmpOrderNo;
            if (_cursor.isNull(_cursorIndexOfOrderNo)) {
              _tmpOrderNo = null;
            } else {
              _tmpOrderNo = _cursor.getInt(_cursorIndexOfOrderNo);
            }
            _result.setOrderNo(_tmpOrderNo);
            final Integer _tmpNextSectionId;
            if (_cursor.isNull(_cursorIndexOfNextSectionId)) {
              _tmpNextSectionId = null;
            } else {
              _tmpNextSectionId = _cursor.getInt(_cursorIndexOfNextSectionId);
            }
            _result.setNextSectionId(_tmpNextSectionId);
            final Integer _tmpHidden;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmpHidden = null;
            } else {
              _tmpHidden = _cursor.getInt(_cursorIndexOfHidden);
            }
            _result.setHidden(_tmpHidden);
            final Integer _tmpRandom;
            if (_cursor.isNull(_cursorIndexOfRandom)) {
              _tmpRandom = null;
            } else {
              _tmpRandom = _cursor.getInt(_cursorIndexOfRandom);
            }
            _result.setRandom(_tmpRandom);
            final Integer _tmpMenuSetId;
            if (_cursor.isNull(_cursorIndexOfMenuSetId)) {
              _tmpMenuSetId = null;
            } else {
              _tmpMenuSetId = _cursor.getInt(_cursorIndexOfMenuSetId);
            }
            _result.setMenuSetId(_tmpMenuSetId);
          } else {
            _result = null;
          }
          // On an empty table _result stays null, and the Single fails with
          // EmptyResultSetException carrying the SQL text, since a Single cannot emit null.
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
}
