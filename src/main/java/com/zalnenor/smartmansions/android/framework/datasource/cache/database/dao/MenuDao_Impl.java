/*
 * Stores and reads menu rows in the menu table of a Room database, and each operation is a Kotlin
 * suspend function: it hands a Callable to CoroutinesRoom.execute together with the caller's
 * Continuation. The constructor builds two reusable helpers on the same RoomDatabase, an insertion
 * adapter that maps a MenuEntity's eight properties onto the INSERT placeholders and a shared
 * DELETE statement. Writes open an explicit transaction and pass true as the transaction flag.
 * Reads pass false and a CancellationSignal, then map every cursor row back to a MenuEntity by
 * column name.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnenor.smartmansions.android.framework.datasource.cache.model.ux.MenuEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements MenuDao on the `menu` table that AppDatabase_Impl creates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MenuDao_Impl implements MenuDao {
  // Every statement, transaction and query in this class runs against this database, and the
  // adapter and shared statement are built on the same instance.
  private final RoomDatabase __db;

  // Built once and reused for every insert: it prepares the SQL from createQuery and fills the
  // placeholders through bind for each entity.
  private final EntityInsertionAdapter<MenuEntity> __insertionAdapterOfMenuEntity;
  // A single compiled DELETE that each call acquires and must release afterwards, so the statement
  // can be reused across calls.
  private final SharedSQLiteStatement __preparedStmtOfClearMenuItems;

  public MenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMenuEntity = new EntityInsertionAdapter<MenuEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE skips a row that would break a table constraint instead of raising an error;
        // the column order listed here fixes the 1-based indexes used in bind.
        return "INSERT OR IGNORE INTO `menu` (`name`,`type`,`extra`,`imagePath`,`link`,`onClick`,`safari`,`sequence`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MenuEntity value) {
        // Each nullable string property binds SQL NULL when it is absent, because a null has to go
        // through bindNull rather than bindString; index 1 is name, the first column in the
        // INSERT.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExtra());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImagePath());
        }
        if (value.getLink() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLink());
        }
        if (value.getOnClick() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOnClick());
        }
        if (value.getSafari() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSafari());
        }
        // sequence has no null branch, so it is always stored as a number, unlike the seven text
        // columns before it.
        stmt.bindLong(8, value.getSequence());
      }
    };
    this.__preparedStmtOfClearMenuItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in menu is removed.
        final String _query = "DELETE FROM menu";
        return _query;
      }
    };
  }

  @Override
  public Object insertMenuItem(final MenuEntity menuEntity, final Continuation<? super Long> $completion) {
    // The true flag marks the work as transactional so CoroutinesRoom runs it on the database's
    // transaction dispatcher; the Callable opens the transaction itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Yields the new row id, or -1 when OR IGNORE skipped the row; for example, inserting an
          // item that conflicts with a stored one returns -1 and leaves the stored row unchanged.
          long _result = __insertionAdapterOfMenuEntity.insertAndReturnId(menuEntity);
          // Marking success before the finally block is what lets endTransaction commit; if the
          // insert throws, this step is skipped and the transaction rolls back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearMenuItems(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released in finally even if
        // the delete fails, so the shared statement is always handed back for the next call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearMenuItems.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows is discarded, and the method completes with Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearMenuItems.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getMenuItemList(final Continuation<? super List<MenuEntity>> $completion) {
    final String _sql = "SELECT * FROM menu";
    // Zero bind arguments, because the query has no placeholders; the pooled query is released in
    // the Callable's finally block once the rows are read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This signal lets the running query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MenuEntity>>() {
      @Override
      public List<MenuEntity> call() throws Exception {
        // The false argument means the cursor is read in place rather than copied first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop, and getColumnIndexOrThrow
          // fails if a column is missing, so a changed schema fails here instead of reading the
          // wrong data.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfOnClick = CursorUtil.getColumnIndexOrThrow(_cursor, "onClick");
          final int _cursorIndexOfSafari = CursorUtil.getColumnIndexOrThrow(_cursor, "safari");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          // Capacity comes from the row count, so an empty table gives an empty list, never null.
          final List<MenuEntity> _result = new ArrayList<MenuEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MenuEntity _item;
            final String _tmpName;
            // isNull is checked first so that a stored NULL becomes a null field on the entity.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpOnClick;
            if (_cursor.isNull(_cursorIndexOfOnClick)) {
              _tmpOnClick = null;
            } else {
              _tmpOnClick = _cursor.getString(_cursorIndexOfOnClick);
            }
            final String _tmpSafari;
            if (_cursor.isNull(_cursorIndexOfSafari)) {
              _tmpSafari = null;
            } else {
              _tmpSafari = _cursor.getString(_cursorIndexOfSafari);
            }
            final int _tmpSequence;
            // Read with no null check, which matches the non-null binding of sequence in the
            // insert.
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            // The constructor arguments follow the table's column order: name, type, extra,
            // imagePath, link, onClick, safari, sequence.
            _item = new MenuEntity(_tmpName,_tmpType,_tmpExtra,_tmpImagePath,_tmpLink,_tmpOnClick,_tmpSafari,_tmpSequence);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released in finally, so both are returned
          // even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getMenuItemsListForType(final String menuType, final Continuation<? super List<MenuEntity>> $completion) {
    // Selects only rows whose type matches exactly; the rest of the read works the same way as
    // getMenuItemList.
    final String _sql = "SELECT * FROM menu WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null menuType binds NULL, and in SQL "type = NULL" is never true, so a null argument
    // returns an empty list rather than the rows that have no type.
    if (menuType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuType);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MenuEntity>>() {
      @Override
      public List<MenuEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfOnClick = CursorUtil.getColumnIndexOrThrow(_cursor, "onClick");
          final int _cursorIndexOfSafari = CursorUtil.getColumnIndexOrThrow(_cursor, "safari");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final List<MenuEntity> _result = new ArrayList<MenuEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MenuEntity _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final String _tmpOnClick;
            if (_cursor.isNull(_cursorIndexOfOnClick)) {
              _tmpOnClick = null;
            } else {
              _tmpOnClick = _cursor.getString(_cursorIndexOfOnClick);
            }
            final String _tmpSafari;
            if (_cursor.isNull(_cursorIndexOfSafari)) {
              _tmpSafari = null;
            } else {
              _tmpSafari = _cursor.getString(_cursorIndexOfSafari);
            }
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            _item = new MenuEntity(_tmpName,_tmpType,_tmpExtra,_tmpImagePath,_tmpLink,_tmpOnClick,_tmpSafari,_tmpSequence);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns an empty list because none of the mapped columns needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
