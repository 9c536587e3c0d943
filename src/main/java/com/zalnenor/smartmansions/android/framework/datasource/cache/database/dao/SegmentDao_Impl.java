/*
 * Stores and reads rows of the segment table through Room, and each call is a suspend function run
 * through CoroutinesRoom.execute. The constructor builds a reusable insertion adapter and a shared
 * DELETE statement once. Writes run in an explicit transaction, and the single read maps every row
 * to a SegmentEntity by column name. Every column here, sequence included, is text and may be
 * null.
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

import com.zalnenor.smartmansions.android.framework.datasource.cache.model.ux.SegmentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements SegmentDao on the `segment` table that AppDatabase_Impl creates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SegmentDao_Impl implements SegmentDao {
  private final RoomDatabase __db;

  // Binds six SegmentEntity properties to the INSERT placeholders, in the order named in
  // createQuery.
  private final EntityInsertionAdapter<SegmentEntity> __insertionAdapterOfSegmentEntity;
  private final SharedSQLiteStatement __preparedStmtOfClearSegmentDetails;

  public SegmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSegmentEntity = new EntityInsertionAdapter<SegmentEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE skips a row that would break a table constraint, so the stored row is kept and
        // no error reaches the caller.
        return "INSERT OR IGNORE INTO `segment` (`name`,`colorCode`,`link`,`onClick`,`safari`,`sequence`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SegmentEntity value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getColorCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getColorCode());
        }
        if (value.getLink() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLink());
        }
        if (value.getOnClick() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOnClick());
        }
        if (value.getSafari() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSafari());
        }
        // Here sequence is a nullable string bound with bindString, unlike the integer sequence in
        // the menu table.
        if (value.getSequence() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSequence());
        }
      }
    };
    // Each clearSegmentDetails call acquires this shared statement and releases it afterwards.
    this.__preparedStmtOfClearSegmentDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM segment";
        return _query;
      }
    };
  }

  @Override
  public Object insertSegmentDetails(final SegmentEntity segmentEntity, final Continuation<? super Long> $completion) {
    // true runs the Callable on the transaction dispatcher, and the transaction itself is opened
    // inside the Callable.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row id, or -1 when OR IGNORE dropped the row.
          long _result = __insertionAdapterOfSegmentEntity.insertAndReturnId(segmentEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearSegmentDetails(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in finally whatever the outcome, so the
        // shared statement is always returned.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSegmentDetails.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Without this call, endTransaction would roll the delete back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearSegmentDetails.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getSegmentDetails(final Continuation<? super List<SegmentEntity>> $completion) {
    final String _sql = "SELECT * FROM segment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets the query be cancelled along with the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SegmentEntity>>() {
      @Override
      public List<SegmentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by name once, and a missing column throws instead of misreading
          // data.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfOnClick = CursorUtil.getColumnIndexOrThrow(_cursor, "onClick");
          final int _cursorIndexOfSafari = CursorUtil.getColumnIndexOrThrow(_cursor, "safari");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final List<SegmentEntity> _result = new ArrayList<SegmentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SegmentEntity _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpColorCode;
            if (_cursor.isNull(_cursorIndexOfColorCode)) {
              _tmpColorCode = null;
            } else {
              _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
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
            // sequence gets the same null check as the other text columns, so a stored NULL comes
            // back as null.
            final String _tmpSequence;
            if (_cursor.isNull(_cursorIndexOfSequence)) {
              _tmpSequence = null;
            } else {
              _tmpSequence = _cursor.getString(_cursorIndexOfSequence);
            }
            // Argument order: name, colorCode, link, onClick, safari, sequence.
            _item = new SegmentEntity(_tmpName,_tmpColorCode,_tmpLink,_tmpOnClick,_tmpSafari,_tmpSequence);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Frees the cursor and the pooled query even if reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Empty because every column is a plain string that needs no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
