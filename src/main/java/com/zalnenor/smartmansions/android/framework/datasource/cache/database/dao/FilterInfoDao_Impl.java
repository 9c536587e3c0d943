/*
 * Stores and reads filter rows through Room: an insert-or-ignore adapter, a shared delete-all
 * statement, and three reads that differ only in their WHERE clause and result shape. The two list
 * reads and both writes are suspend-style and run through CoroutinesRoom.execute.
 * getFilterInfoForFilterId is a blocking call that runs on the caller's thread. Every read builds
 * FilterInfoEntity from the same seven columns in the order name, belongsTo, description,
 * filterID, headerText, imagePath, sequence. A schema or constructor change must therefore be
 * mirrored in all three mapping blocks and in the insert binding.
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

import com.zalnenor.smartmansions.android.framework.datasource.cache.model.tour.filter.FilterInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements FilterInfoDao on the `filter` table that AppDatabase_Impl creates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FilterInfoDao_Impl implements FilterInfoDao {
  // The RoomDatabase that runs every statement, query and transaction in this DAO. Reads and
  // writes all go through it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused. It binds a FilterInfoEntity into the
  // seven-placeholder INSERT.
  private final EntityInsertionAdapter<FilterInfoEntity> __insertionAdapterOfFilterInfoEntity;
  // Compiled DELETE shared between calls to clearFilter. It is acquired and released around each
  // use.
  private final SharedSQLiteStatement __preparedStmtOfClearFilter;

  public FilterInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFilterInfoEntity = new EntityInsertionAdapter<FilterInfoEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE means a row that conflicts with a table constraint is skipped quietly.
        // insertAndReturnId then reports -1 rather than throwing.
        return "INSERT OR IGNORE INTO `filter` (`name`,`belongsTo`,`description`,`filterID`,`headerText`,`imagePath`,`sequence`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FilterInfoEntity value) {
        // Positions 1 to 6 follow the column list of the INSERT. Each string column binds SQL NULL
        // when its property is null, so a null value is stored rather than rejected.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getBelongsTo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBelongsTo());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getFilterID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilterID());
        }
        if (value.getHeaderText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHeaderText());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImagePath());
        }
        // sequence has no null branch and is always bound as a number widened to long. The reads
        // take it back with getInt.
        stmt.bindLong(7, value.getSequence());
      }
    };
    this.__preparedStmtOfClearFilter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM filter";
        return _query;
      }
    };
  }

  @Override
  public Object insertFilterInfo(final FilterInfoEntity filterInfoEntity, final Continuation<? super Long> $completion) {
    // true sends the work to Room's transaction executor, so writes do not interleave with other
    // transactional work on that executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The explicit transaction covers the single insert. If insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        __db.beginTransaction();
        try {
          // The new row id, or -1 when OR IGNORE skipped the row. For example, a second insert
          // that hits a unique constraint returns -1.
          long _result = __insertionAdapterOfFilterInfoEntity.insertAndReturnId(filterInfoEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearFilter(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released after endTransaction in finally, so the
        // shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearFilter.acquire();
        __db.beginTransaction();
        try {
          // Deletes every row in filter. The affected-row count is ignored and callers only get
          // Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearFilter.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getFilterInfoList(final Continuation<? super List<FilterInfoEntity>> $completion) {
    final String _sql = "SELECT * FROM filter";
    // The 0 argument count matches the placeholder-free SQL. The pooled query is released after
    // the cursor in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room cancels this signal when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a read outside any transaction, dispatched on Room's query executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FilterInfoEntity>>() {
      @Override
      public List<FilterInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved by name once per query. A renamed or missing column throws before
          // any row is read.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBelongsTo = CursorUtil.getColumnIndexOrThrow(_cursor, "belongsTo");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFilterID = CursorUtil.getColumnIndexOrThrow(_cursor, "filterID");
          final int _cursorIndexOfHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          // Presized from the cursor count. An empty table yields an empty list, never null.
          final List<FilterInfoEntity> _result = new ArrayList<FilterInfoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FilterInfoEntity _item;
            final String _tmpName;
            // Each string column becomes null when the stored value is SQL NULL, mirroring the
            // null binds on insert.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpBelongsTo;
            if (_cursor.isNull(_cursorIndexOfBelongsTo)) {
              _tmpBelongsTo = null;
            } else {
              _tmpBelongsTo = _cursor.getString(_cursorIndexOfBelongsTo);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpFilterID;
            if (_cursor.isNull(_cursorIndexOfFilterID)) {
              _tmpFilterID = null;
            } else {
              _tmpFilterID = _cursor.getString(_cursorIndexOfFilterID);
            }
            final String _tmpHeaderText;
            if (_cursor.isNull(_cursorIndexOfHeaderText)) {
              _tmpHeaderText = null;
            } else {
              _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
            }
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final int _tmpSequence;
            // Read as a plain int with no null branch, matching the unconditional numeric bind on
            // insert.
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            // The argument order here is the column order every read uses. Keep it in step with
            // the other two mapping blocks.
            _item = new FilterInfoEntity(_tmpName,_tmpBelongsTo,_tmpDescription,_tmpFilterID,_tmpHeaderText,_tmpImagePath,_tmpSequence);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor closes first, then the pooled query is returned. Both happen even if
          // mapping throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getFilterInfoListForBelongsTo(final String belongsTo, final Continuation<? super List<FilterInfoEntity>> $completion) {
    // A single placeholder, hence the 1 passed to acquire. The argument is bound here on the
    // caller's thread, before the work is handed to Room.
    final String _sql = "SELECT * FROM filter WHERE belongsTo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null belongsTo binds NULL, and because `belongsTo = NULL` is never true in SQL, that call
    // returns an empty list.
    if (belongsTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongsTo);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same dispatch as getFilterInfoList: non-transactional, and cancellable through the signal
    // created above.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FilterInfoEntity>>() {
      @Override
      public List<FilterInfoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBelongsTo = CursorUtil.getColumnIndexOrThrow(_cursor, "belongsTo");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfFilterID = CursorUtil.getColumnIndexOrThrow(_cursor, "filterID");
          final int _cursorIndexOfHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final List<FilterInfoEntity> _result = new ArrayList<FilterInfoEntity>(_cursor.getCount());
          // The row mapping is identical to getFilterInfoList, so both must change together when
          // FilterInfoEntity changes.
          while (_cursor.moveToNext()) {
            final FilterInfoEntity _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpBelongsTo;
            if (_cursor.isNull(_cursorIndexOfBelongsTo)) {
              _tmpBelongsTo = null;
            } else {
              _tmpBelongsTo = _cursor.getString(_cursorIndexOfBelongsTo);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpFilterID;
            if (_cursor.isNull(_cursorIndexOfFilterID)) {
              _tmpFilterID = null;
            } else {
              _tmpFilterID = _cursor.getString(_cursorIndexOfFilterID);
            }
            final String _tmpHeaderText;
            if (_cursor.isNull(_cursorIndexOfHeaderText)) {
              _tmpHeaderText = null;
            } else {
              _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
            }
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            _item = new FilterInfoEntity(_tmpName,_tmpBelongsTo,_tmpDescription,_tmpFilterID,_tmpHeaderText,_tmpImagePath,_tmpSequence);
            _result.add(_item);
          }
          // Every row whose belongsTo equals the argument, in cursor order. This is empty when
          // nothing matches.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public FilterInfoEntity getFilterInfoForFilterId(final String filterId) {
    final String _sql = "SELECT * FROM filter WHERE filterID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null filterId binds NULL, which `filterID = ?` never matches, so the method returns null.
    if (filterId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterId);
    }
    // Throws if called while a suspending Room transaction is active, because a blocking read here
    // would run outside that transaction's coroutine context.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBelongsTo = CursorUtil.getColumnIndexOrThrow(_cursor, "belongsTo");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfFilterID = CursorUtil.getColumnIndexOrThrow(_cursor, "filterID");
      final int _cursorIndexOfHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final FilterInfoEntity _item;
      // Only the first row is mapped. If several rows share a filterID, the rest are ignored, and
      // an empty result leads to the null branch below.
      if (_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpBelongsTo;
        if (_cursor.isNull(_cursorIndexOfBelongsTo)) {
          _tmpBelongsTo = null;
        } else {
          _tmpBelongsTo = _cursor.getString(_cursorIndexOfBelongsTo);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpFilterID;
        if (_cursor.isNull(_cursorIndexOfFilterID)) {
          _tmpFilterID = null;
        } else {
          _tmpFilterID = _cursor.getString(_cursorIndexOfFilterID);
        }
        final String _tmpHeaderText;
        if (_cursor.isNull(_cursorIndexOfHeaderText)) {
          _tmpHeaderText = null;
        } else {
          _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
        }
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _item = new FilterInfoEntity(_tmpName,_tmpBelongsTo,_tmpDescription,_tmpFilterID,_tmpHeaderText,_tmpImagePath,_tmpSequence);
      } else {
        // No matching row: callers must handle a null FilterInfoEntity.
        _item = null;
      }
      return _item;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, since this DAO declares no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
