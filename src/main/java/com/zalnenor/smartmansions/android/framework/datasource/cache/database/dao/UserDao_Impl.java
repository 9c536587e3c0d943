/*
 * Saves and reads account rows in the user_table table, and each call is a suspend function run
 * through CoroutinesRoom.execute. The constructor prepares one insertion adapter, which binds
 * eight nullable string properties of a UserEntity, and two shared DELETE statements, one filtered
 * by userName and one for the whole table. Writes open an explicit transaction and release any
 * shared statement in finally. The read maps every row into a UserEntity by column name.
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

import com.zalnenor.smartmansions.android.framework.datasource.cache.model.user.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements UserDao on the `user_table` table that AppDatabase_Impl creates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  // Binds a UserEntity to the INSERT in the column order listed in createQuery; all eight values
  // are strings or NULL.
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;
  // A delete with one placeholder, which is bound again on each deleteUserWithName call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserWithName;
  // Deletes every row in user_table and takes no arguments.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUsers;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE leaves an existing conflicting row untouched and makes insertUser return -1
        // instead of throwing.
        return "INSERT OR IGNORE INTO `user_table` (`userId`,`customerEmail`,`userPassword`,`userName`,`passwordRedeemCount`,`userPdfLink`,`userTourDistance`,`userAppKey`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserEntity value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getCustomerEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCustomerEmail());
        }
        if (value.getUserPassword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserPassword());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserName());
        }
        // passwordRedeemCount and userTourDistance are bound as text like every other column, so
        // they are read back as strings.
        if (value.getPasswordRedeemCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPasswordRedeemCount());
        }
        if (value.getUserPdfLink() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserPdfLink());
        }
        if (value.getUserTourDistance() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserTourDistance());
        }
        if (value.getUserAppKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserAppKey());
        }
      }
    };
    this.__preparedStmtOfDeleteUserWithName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_table WHERE userName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_table";
        return _query;
      }
    };
  }

  @Override
  public Object insertUser(final UserEntity userEntity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Holds the row id of the inserted user, or -1 when the insert was ignored.
          long _result = __insertionAdapterOfUserEntity.insertAndReturnId(userEntity);
          // Success must be marked before finally runs, or endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteUserWithName(final String userName, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The argument is bound onto the shared statement acquired here, before the transaction
        // begins.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserWithName.acquire();
        int _argIndex = 1;
        // A null userName binds NULL, and in SQL "userName = NULL" matches no row, so nothing is
        // deleted; rows whose userName is NULL are removed only by deleteAllUsers.
        if (userName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userName);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction and also on failure, so the next caller gets the
          // statement back.
          __preparedStmtOfDeleteUserWithName.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllUsers(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUsers.acquire();
        __db.beginTransaction();
        try {
          // Clears the whole table, and the count of removed rows is not returned.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllUsers.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getUsers(final Continuation<? super List<UserEntity>> $completion) {
    final String _sql = "SELECT * FROM user_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine cancels the query through this signal.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserEntity>>() {
      @Override
      public List<UserEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once by name, and getColumnIndexOrThrow fails at once if a
          // column is missing from the result.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCustomerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "customerEmail");
          final int _cursorIndexOfUserPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "userPassword");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfPasswordRedeemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "passwordRedeemCount");
          final int _cursorIndexOfUserPdfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "userPdfLink");
          final int _cursorIndexOfUserTourDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "userTourDistance");
          final int _cursorIndexOfUserAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userAppKey");
          // Sized from the row count, so an empty table returns an empty list.
          final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserEntity _item;
            final String _tmpUserId;
            // Each column is checked with isNull first so that a stored NULL becomes a null field.
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpCustomerEmail;
            if (_cursor.isNull(_cursorIndexOfCustomerEmail)) {
              _tmpCustomerEmail = null;
            } else {
              _tmpCustomerEmail = _cursor.getString(_cursorIndexOfCustomerEmail);
            }
            final String _tmpUserPassword;
            if (_cursor.isNull(_cursorIndexOfUserPassword)) {
              _tmpUserPassword = null;
            } else {
              _tmpUserPassword = _cursor.getString(_cursorIndexOfUserPassword);
            }
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpPasswordRedeemCount;
            if (_cursor.isNull(_cursorIndexOfPasswordRedeemCount)) {
              _tmpPasswordRedeemCount = null;
            } else {
              _tmpPasswordRedeemCount = _cursor.getString(_cursorIndexOfPasswordRedeemCount);
            }
            final String _tmpUserPdfLink;
            if (_cursor.isNull(_cursorIndexOfUserPdfLink)) {
              _tmpUserPdfLink = null;
            } else {
              _tmpUserPdfLink = _cursor.getString(_cursorIndexOfUserPdfLink);
            }
            final String _tmpUserTourDistance;
            if (_cursor.isNull(_cursorIndexOfUserTourDistance)) {
              _tmpUserTourDistance = null;
            } else {
              _tmpUserTourDistance = _cursor.getString(_cursorIndexOfUserTourDistance);
            }
            final String _tmpUserAppKey;
            if (_cursor.isNull(_cursorIndexOfUserAppKey)) {
              _tmpUserAppKey = null;
            } else {
              _tmpUserAppKey = _cursor.getString(_cursorIndexOfUserAppKey);
            }
            // Constructor order follows the INSERT column order, with userId first and userAppKey
            // last.
            _item = new UserEntity(_tmpUserId,_tmpCustomerEmail,_tmpUserPassword,_tmpUserName,_tmpPasswordRedeemCount,_tmpUserPdfLink,_tmpUserTourDistance,_tmpUserAppKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the pooled query are freed even when building an entity throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Empty, because every column is a plain string that needs no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
