/*
 * Maps MenuSetItem objects to and from the MenuSetItem table, with twelve columns bound by fixed
 * position. Writes use prebuilt statement adapters on a shared RoomDatabase: insert and insertAll
 * go through the INSERT OR REPLACE adapter, update matches rows by id, and deleteAll empties the
 * table. Each write method opens a transaction, marks it successful only after the statement
 * returns, and ends it in a finally block, so a thrown exception rolls the write back. The read is
 * an RxJava Single that runs the SELECT when subscribed, builds one MenuSetItem from the first
 * row, and fails when the table is empty. Nullable numeric and Boolean fields map to SQL NULL both
 * ways, and a Boolean is stored as 1 or 0.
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

import java.util.List;
import java.util.concurrent.Callable;

import pl.selvario.echeckme.webservice.model.domain.MenuSetItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MenuSetItemDao_Impl implements MenuSetItemDao {
  private final RoomDatabase __db;

  // The adapter that insert and insertAll write through.
  private final EntityInsertionAdapter<MenuSetItem> __insertionAdapterOfMenuSetItem;

  // Binds the same twelve columns as the first adapter but uses the INSERT OR ABORT conflict rule.
  private final EntityInsertionAdapter<MenuSetItem> __insertionAdapterOfMenuSetItem_1;

  // Rewrites every column of the row whose id equals the object's id.
  private final EntityDeletionOrUpdateAdapter<MenuSetItem> __updateAdapterOfMenuSetItem;

  // Compiled once and borrowed per call through acquire and release in deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MenuSetItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMenuSetItem = new EntityInsertionAdapter<MenuSetItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes an existing row with the same id before writing, so insert and
        // insertAll overwrite on a duplicate id.
        return "INSERT OR REPLACE INTO `MenuSetItem` (`id`,`surveyDbId`,`menuSetId`,`languageId`,`isVisible`,`item`,`itemName`,`logoINFFileId`,`documentTemplateId`,`documentTemplateContentType`,`listOrder`,`fileCategoryId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MenuSetItem value) {
        // Placeholder n is the nth column named in createQuery, so changing the column order there
        // means changing these indices as well.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }

        if (value.getSurveyDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyDbId());
        }

        if (value.getMenuSetId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getMenuSetId());
        }

        if (value.getLanguageId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLanguageId());
        }

        // isVisible is stored as an integer: true becomes 1, false becomes 0, and null stays NULL.
        final Integer _tmp;
        _tmp = value.isVisible() == null ? null : (value.isVisible() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }

        // item, itemName and fileCategoryId are the only columns bound as text; every other column
        // is bound as an integer.
        if (value.getItem() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getItem());
        }

        if (value.getItemName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getItemName());
        }

        if (value.getLogoINFFileId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLogoINFFileId());
        }

        if (value.getDocumentTemplateId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDocumentTemplateId());
        }

        if (value.getDocumentTemplateContentType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDocumentTemplateContentType());
        }

        if (value.getListOrder() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getListOrder());
        }

        if (value.getFileCategoryId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileCategoryId());
        }
      }
    };
    this.__insertionAdapterOfMenuSetItem_1 = new EntityInsertionAdapter<MenuSetItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a duplicate id throw.
        return "INSERT OR ABORT INTO `MenuSetItem` (`id`,`surveyDbId`,`menuSetId`,`languageId`,`isVisible`,`item`,`itemName`,`logoINFFileId`,`documentTemplateId`,`documentTemplateContentType`,`listOrder`,`fileCategoryId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MenuSetItem value) {
        // Same binding layout as the replacing adapter, slot for slot.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }

        if (value.getSurveyDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyDbId());
        }

        if (value.getMenuSetId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getMenuSetId());
        }

        if (value.getLanguageId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLanguageId());
        }

        final Integer _tmp;
        _tmp = value.isVisible() == null ? null : (value.isVisible() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }

        if (value.getItem() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getItem());
        }

        if (value.getItemName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getItemName());
        }

        if (value.getLogoINFFileId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLogoINFFileId());
        }

        if (value.getDocumentTemplateId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDocumentTemplateId());
        }

        if (value.getDocumentTemplateContentType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDocumentTemplateContentType());
        }

        if (value.getListOrder() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getListOrder());
        }

        if (value.getFileCategoryId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileCategoryId());
        }
      }
    };
    this.__updateAdapterOfMenuSetItem = new EntityDeletionOrUpdateAdapter<MenuSetItem>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE with id both in SET and in WHERE; a null id matches no row, because
        // NULL = NULL is not true in SQL.
        return "UPDATE OR REPLACE `MenuSetItem` SET `id` = ?,`surveyDbId` = ?,`menuSetId` = ?,`languageId` = ?,`isVisible` = ?,`item` = ?,`itemName` = ?,`logoINFFileId` = ?,`documentTemplateId` = ?,`documentTemplateContentType` = ?,`listOrder` = ?,`fileCategoryId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MenuSetItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }

        if (value.getSurveyDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSurveyDbId());
        }

        if (value.getMenuSetId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getMenuSetId());
        }

        if (value.getLanguageId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLanguageId());
        }

        final Integer _tmp;
        _tmp = value.isVisible() == null ? null : (value.isVisible() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }

        if (value.getItem() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getItem());
        }

        if (value.getItemName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getItemName());
        }

        if (value.getLogoINFFileId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLogoINFFileId());
        }

        if (value.getDocumentTemplateId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDocumentTemplateId());
        }

        if (value.getDocumentTemplateContentType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getDocumentTemplateContentType());
        }

        if (value.getListOrder() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getListOrder());
        }

        if (value.getFileCategoryId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileCategoryId());
        }

        // Slot 13 is the WHERE id, bound from the same getter as slot 1, so the row keeps its id.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getId());
        }
      }
    };
    // Removes every MenuSetItem row without any filter.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MenuSetItem";
        return _query;
      }
    };
  }

  @Override
  public void insert(MenuSetItem menuItems) {
    // Makes Room throw rather than block if a suspending transaction is open on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMenuSetItem.insert(menuItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<MenuSetItem> menuItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so an exception on any element rolls back
      // the elements written before it; an empty list writes nothing and still commits.
      __insertionAdapterOfMenuSetItem.insert(menuItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MenuSetItem menuItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE for this object; if its id matches no row, nothing changes and no error is
      // raised.
      __updateAdapterOfMenuSetItem.handle(menuItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(final MenuSetItem menuItem) {
    // Runs the delegated updateData inside one outer transaction, so any writes it makes through
    // this DAO are committed together only if it returns without throwing.
    __db.beginTransaction();
    try {
      MenuSetItemDao.DefaultImpls.updateData(MenuSetItemDao_Impl.this, menuItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it is not reused while still running.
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
  public Single<MenuSetItem> getMenuSetItem() {
    final String _sql = "SELECT * FROM MenuSetItem";
    // The query has no bind arguments, hence 0; the same query object is reused each time the
    // Single is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<MenuSetItem>() {
      @Override
      public MenuSetItem call() throws Exception {
        // The query runs when the Single is subscribed, not when getMenuSetItem is called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column position is looked up by name and throws if the result has no such column,
          // so a renamed column fails here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyDbId");
          final int _cursorIndexOfMenuSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuSetId");
          final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
          final int _cursorIndexOfLogoINFFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "logoINFFileId");
          final int _cursorIndexOfDocumentTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentTemplateId");
          final int _cursorIndexOfDocumentTemplateContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "documentTemplateContentType");
          final int _cursorIndexOfListOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "listOrder");
          final int _cursorIndexOfFileCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileCategoryId");
          final MenuSetItem _result;
          // The SELECT has no LIMIT or ORDER BY, so only the first row the cursor returns becomes
          // the result and any others are ignored.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            // Each numeric column is checked with isNull first, so a NULL column becomes a null
            // field instead of a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // id is read with getInt into an Integer, while the other id-like columns are read
              // with getLong into Longs.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Long _tmpSurveyDbId;
            if (_cursor.isNull(_cursorIndexOfSurveyDbId)) {
              _tmpSurveyDbId = null;
            } else {
              _tmpSurveyDbId = _cursor.getLong(_cursorIndexOfSurveyDbId);
            }
            final Long _tmpMenuSetId;
            if (_cursor.isNull(_cursorIndexOfMenuSetId)) {
              _tmpMenuSetId = null;
            } else {
              _tmpMenuSetId = _cursor.getLong(_cursorIndexOfMenuSetId);
            }
            final Long _tmpLanguageId;
            if (_cursor.isNull(_cursorIndexOfLanguageId)) {
              _tmpLanguageId = null;
            } else {
              _tmpLanguageId = _cursor.getLong(_cursorIndexOfLanguageId);
            }
            final Boolean _tmpIsVisible;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsVisible)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
            }
            // Any stored value other than 0 reads back as true, for example 1 or 5 gives true and
            // 0 gives false.
            _tmpIsVisible = _tmp == null ? null : _tmp != 0;
            final String _tmpItem;
            // Text columns are read directly without an isNull check.
            _tmpItem = _cursor.getString(_cursorIndexOfItem);
            final String _tmpItemName;
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            final Long _tmpLogoINFFileId;
            if (_cursor.isNull(_cursorIndexOfLogoINFFileId)) {
              _tmpLogoINFFileId = null;
            } else {
              _tmpLogoINFFileId = _cursor.getLong(_cursorIndexOfLogoINFFileId);
            }
            final Long _tmpDocumentTemplateId;
            if (_cursor.isNull(_cursorIndexOfDocumentTemplateId)) {
              _tmpDocumentTemplateId = null;
            } else {
              _tmpDocumentTemplateId = _cursor.getLong(_cursorIndexOfDocumentTemplateId);
            }
            // documentTemplateContentType is the one numeric column besides id that is read as an
            // Integer.
            final Integer _tmpDocumentTemplateContentType;
            if (_cursor.isNull(_cursorIndexOfDocumentTemplateContentType)) {
              _tmpDocumentTemplateContentType = null;
            } else {
              _tmpDocumentTemplateContentType = _cursor.getInt(_cursorIndexOfDocumentTemplateContentType);
            }
            final Long _tmpListOrder;
            if (_cursor.isNull(_cursorIndexOfListOrder)) {
              _tmpListOrder = null;
            } else {
              _tmpListOrder = _cursor.getLong(_cursorIndexOfListOrder);
            }
            final String _tmpFileCategoryId;
            _tmpFileCategoryId = _cursor.getString(_cursorIndexOfFileCategoryId);
            // Arguments are passed by position, so their order must match the parameter order of
            // the MenuSetItem constructor.
            _result = new MenuSetItem(_tmpId,_tmpSurveyDbId,_tmpMenuSetId,_tmpLanguageId,_tmpIsVisible,_tmpItem,_tmpItemName,_tmpLogoINFFileId,_tmpDocumentTemplateId,_tmpDocumentTemplateContentType,_tmpListOrder,_tmpFileCategoryId);
          } else {
            _result = null;
          }
          // An empty table makes the Single fail with EmptyResultSetException instead of emitting
          // null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is handed back only when this Callable is garbage collected, which keeps
      // it usable for every subscription until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
