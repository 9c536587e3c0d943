/*
 * Runs the feedback table's SQL through Room: an insert-or-ignore statement, a shared delete-all
 * statement, and a select-all read that maps each row back into a FeedbackEntity. All three calls
 * go through CoroutinesRoom.execute, so each returns a suspend-style Object and completes through
 * its Continuation. The insertion adapter and the delete statement are built once in the
 * constructor and reused by every call on the same RoomDatabase.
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

import com.zalnenor.smartmansions.android.framework.datasource.cache.model.customer.FeedbackEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements FeedbackDao on the `feedback` table that AppDatabase_Impl creates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedbackDao_Impl implements FeedbackDao {
  private final RoomDatabase __db;

  // Reused for every insert. It binds one FeedbackEntity into the four-placeholder INSERT on each
  // call.
  private final EntityInsertionAdapter<FeedbackEntity> __insertionAdapterOfFeedbackEntity;
  // One compiled DELETE shared between calls. Every acquire() must be matched by release() so the
  // cached statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfClearFeedbackDetails;

  public FeedbackDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedbackEntity = new EntityInsertionAdapter<FeedbackEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE drops a row that breaks a table constraint without raising an error.
        // insertAndReturnId then yields -1 instead of a row id.
        return "INSERT OR IGNORE INTO `feedback` (`subject`,`body`,`extra`,`recipient`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedbackEntity value) {
        // Placeholders are 1-based and follow the column order in the INSERT text. A null property
        // is bound as SQL NULL rather than left unbound.
        if (value.getSubject() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubject());
        }
        if (value.getBody() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBody());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExtra());
        }
        if (value.getRecipient() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRecipient());
        }
      }
    };
    this.__preparedStmtOfClearFeedbackDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feedback";
        return _query;
      }
    };
  }

  @Override
  public Object insertFeedbackDetails(final FeedbackEntity feedbackEntity, final Continuation<? super Long> $completion) {
    // true marks the work as transactional, so Room runs it on its transaction executor rather
    // than the query executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // transaction back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfFeedbackEntity.insertAndReturnId(feedbackEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearFeedbackDetails(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction starts and released last in finally, after
        // endTransaction, so the shared statement is returned even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearFeedbackDetails.acquire();
        __db.beginTransaction();
        try {
          // Removes every feedback row. The affected-row count is discarded and the caller gets
          // Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearFeedbackDetails.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getFeedbackDetails(final Continuation<? super List<FeedbackEntity>> $completion) {
    final String _sql = "SELECT * FROM feedback";
    // 0 bind arguments, because the query has no placeholders. The pooled query is released in
    // finally once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room cancels this signal if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read, dispatched outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FeedbackEntity>>() {
      @Override
      public List<FeedbackEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once per query. A missing column throws before any row
          // is mapped.
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient");
          // Presized to the row count. An empty table gives an empty list, never null.
          final List<FeedbackEntity> _result = new ArrayList<FeedbackEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FeedbackEntity _item;
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpBody;
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _tmpBody = null;
            } else {
              _tmpBody = _cursor.getString(_cursorIndexOfBody);
            }
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            final String _tmpRecipient;
            if (_cursor.isNull(_cursorIndexOfRecipient)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
            }
            // Arguments go in the same subject, body, extra, recipient order the insert binds, so
            // a NULL column comes back as a null field.
            _item = new FeedbackEntity(_tmpSubject,_tmpBody,_tmpExtra,_tmpRecipient);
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

  // Returns an empty list: this DAO declares no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
