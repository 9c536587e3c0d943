/*
 * Stores and reads back rows of the `customer` table in a Room-managed SQLite database, one
 * CustomerEntity per row, through three calls that each wrap their work in a Callable passed to
 * CoroutinesRoom.execute. Writes use an insertion adapter that binds 67 entity values in a fixed
 * column order and replaces any conflicting row, and a reusable DELETE that empties the table.
 * Both writes run inside an explicit transaction that commits only if the statement finishes
 * without throwing. Reads run SELECT * outside a transaction and rebuild entities by column name.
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

import com.zalnenor.smartmansions.android.framework.datasource.cache.model.customer.CustomerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The annotation silences unchecked and deprecation warnings for the whole class, so such warnings
 * caused by later edits anywhere in it will not be reported. Each instance is tied to the database
 * given to its constructor, because both statement wrappers are built against that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerDao_Impl implements CustomerDao {
  // Every call runs against this database. Its beginTransaction, setTransactionSuccessful and
  // endTransaction bracket both writes, and CoroutinesRoom.execute receives it to choose where
  // each Callable runs.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the mapping of one entity onto it. insertAndReturnId
  // reuses one compiled statement across calls instead of recompiling the SQL each time.
  private final EntityInsertionAdapter<CustomerEntity> __insertionAdapterOfCustomerEntity;

  // Wraps the table-wide DELETE. Every acquire on it must be matched by a release, as
  // clearCustomerDetails does in its outer finally, so that the compiled statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfClearCustomerDetails;

  // Only builds the two statement wrappers and runs no SQL. Each wrapper's createQuery is called
  // when its statement is first acquired, so a malformed query would only fail on first use.
  public CustomerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter whose createQuery and bind must agree column for column. The adapter takes
    // care of acquiring and releasing its statement around each insert.
    this.__insertionAdapterOfCustomerEntity = new EntityInsertionAdapter<CustomerEntity>(__db) {
      @Override
      protected String createQuery() {
        // The position of a column in this list fixes its bind index: the nth name receives
        // whatever bind places at index n. For example, mapBase is the 30th name and is bound at
        // index 30. With OR REPLACE, a row that collides with an existing row on a unique or
        // primary key makes SQLite delete the old row and write the new one, so re-inserting the
        // same customer raises no constraint error.
        return "INSERT OR REPLACE INTO `customer` (`name`,`actionShowImage`,`appStartPage`,`audioFinishedAction`,`autoPlayButtonPath`,`bottomMenuColor`,`closeButtonImagePath`,`colorCode`,`copywrite`,`defaultPreview`,`disableCheckMark`,`deleteButtonImagePath`,`demoTourButton`,`demoTourButtonText`,`donateLink`,`downloadButton`,`extra`,`filterCount`,`googleMapImageURL`,`gridImageIpad`,`gridImageIphone`,`homeButtonSelector`,`homeButtonText`,`isAutoPlay`,`listViewDefaultImagePath`,`listViewSearchIcon`,`listViewSelectedImagePath`,`mansionLeftArrowPath`,`mansionRightArrowPath`,`mapBase`,`maximizeImagePath`,`nearbyPlacesToSearch`,`passwordDialogText`,`popoverButtonPath`,`registrationEnabled`,`segmentViewName`,`selectItemButton`,`selectMansionText`,`shareEnable`,`sideMenuColor`,`sideMenuImage`,`startTourButton`,`subStopBackgroundColor`,`hideSubStopImagePath`,`showSubStopImagePath`,`subStopText`,`tagLine`,`topMenuColor`,`totalFilters`,`tourNextArrowPath`,`tourPauseButtonPath`,`tourPlayButtonPath`,`tourPreviousArrowPath`,`transcriptMainStopEnable`,`transcriptSubStopEnable`,`turnByTurnEnabled`,`website`,`welcomePopUp`,`appKey`,`authenticationUrl`,`prismImagePath`,`gpsPreviewLabel`,`gpsDirectionsLabel`,`alwaysOfflineTiles`,`systemUnits`,`drivingSide`,`emailOption`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Writes every value with 1-based indices matching the column list above. On the platform
      // SQLite binding, passing null to bindString throws IllegalArgumentException, so each getter
      // used here must return a value even though the read path allows nulls.
      @Override
      protected void bind(SupportSQLiteStatement stmt, CustomerEntity value) {
        // Bind indices start at 1, so name, the first column, goes to index 1. An index of 0 or
        // one above the placeholder count is rejected when binding.
        stmt.bindString(1, value.getName());
        stmt.bindString(2, value.getActionShowImage());
        stmt.bindString(3, value.getAppStartPage());
        stmt.bindString(4, value.getAudioFinishedAction());
        stmt.bindString(5, value.getAutoPlayButtonPath());
        stmt.bindString(6, value.getBottomMenuColor());
        stmt.bindString(7, value.getCloseButtonImagePath());
        stmt.bindString(8, value.getColorCode());
        stmt.bindString(9, value.getCopywrite());
        stmt.bindString(10, value.getDefaultPreview());
        stmt.bindString(11, value.getDisableCheckMark());
        stmt.bindString(12, value.getDeleteButtonImagePath());
        stmt.bindString(13, value.getDemoTourButton());
        stmt.bindString(14, value.getDemoTourButtonText());
        stmt.bindString(15, value.getDonateLink());
        stmt.bindString(16, value.getDownloadButton());
        stmt.bindString(17, value.getExtra());
        stmt.bindString(18, value.getFilterCount());
        stmt.bindString(19, value.getGoogleMapImageURL());
        stmt.bindString(20, value.getGridImageIpad());
        stmt.bindString(21, value.getGridImageIphone());
        stmt.bindString(22, value.getHomeButtonSelector());
        stmt.bindString(23, value.getHomeButtonText());
        // isAutoPlay returns text here and is bound with bindString. The column therefore stores a
        // string rather than a 0 or 1, and getCustomerDetails reads it back with getString.
        stmt.bindString(24, value.isAutoPlay());
        stmt.bindString(25, value.getListViewDefaultImagePath());
        stmt.bindString(26, value.getListViewSearchIcon());
        stmt.bindString(27, value.getListViewSelectedImagePath());
        stmt.bindString(28, value.getMansionLeftArrowPath());
        stmt.bindString(29, value.getMansionRightArrowPath());
        // mapBase is the only numeric value. Its int is widened to long for bindLong, so 3 is
        // stored as INTEGER 3. getCustomerDetails reads it back with getInt, which narrows it to
        // int again.
        stmt.bindLong(30, value.getMapBase());
        stmt.bindString(31, value.getMaximizeImagePath());
        stmt.bindString(32, value.getNearbyPlacesToSearch());
        stmt.bindString(33, value.getPasswordDialogText());
        stmt.bindString(34, value.getPopoverButtonPath());
        stmt.bindString(35, value.getRegistrationEnabled());
        stmt.bindString(36, value.getSegmentViewName());
        stmt.bindString(37, value.getSelectItemButton());
        stmt.bindString(38, value.getSelectMansionText());
        stmt.bindString(39, value.getShareEnable());
        stmt.bindString(40, value.getSideMenuColor());
        stmt.bindString(41, value.getSideMenuImage());
        stmt.bindString(42, value.getStartTourButton());
        stmt.bindString(43, value.getSubStopBackgroundColor());
        stmt.bindString(44, value.getHideSubStopImagePath());
        stmt.bindString(45, value.getShowSubStopImagePath());
        stmt.bindString(46, value.getSubStopText());
        stmt.bindString(47, value.getTagLine());
        stmt.bindString(48, value.getTopMenuColor());
        stmt.bindString(49, value.getTotalFilters());
        stmt.bindString(50, value.getTourNextArrowPath());
        stmt.bindString(51, value.getTourPauseButtonPath());
        stmt.bindString(52, value.getTourPlayButtonPath());
        stmt.bindString(53, value.getTourPreviousArrowPath());
        stmt.bindString(54, value.getTranscriptMainStopEnable());
        stmt.bindString(55, value.getTranscriptSubStopEnable());
        stmt.bindString(56, value.getTurnByTurnEnabled());
        stmt.bindString(57, value.getWebsite());
        stmt.bindString(58, value.getWelcomePopUp());
        stmt.bindString(59, value.getAppKey());
        stmt.bindString(60, value.getAuthenticationUrl());
        stmt.bindString(61, value.getPrismImagePath());
        stmt.bindString(62, value.getGpsPreviewLabel());
        stmt.bindString(63, value.getGpsDirectionsLabel());
        stmt.bindString(64, value.getAlwaysOfflineTiles());
        stmt.bindString(65, value.getSystemUnits());
        stmt.bindString(66, value.getDrivingSide());
        // Index 67 is the last column, emailOption. Adding a column means changing the column
        // list, this method, the cursor index lookups and the constructor argument list, all at
        // the same position; otherwise values shift into the wrong fields.
        stmt.bindString(67, value.getEmailOption());
      }
    };
    // Reused DELETE wrapper. The statement has no WHERE clause, so each run removes every row of
    // the table, not only one customer.
    this.__preparedStmtOfClearCustomerDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The query has no placeholders, so the acquired statement can be executed without binding
        // anything.
        final String _query = "DELETE FROM customer";
        return _query;
      }
    };
  }

  // Java form of a suspending call: the row id arrives through $completion, or it is returned
  // directly if the work finishes without suspending. The id is the SQLite rowid that
  // insertAndReturnId reports for the written row.
  @Override
  public Object insertCustomerDetails(final CustomerEntity customerEntity,
      final Continuation<? super Long> $completion) {
    // The true flag marks this as a transactional write. CoroutinesRoom runs the Callable on
    // Room's transaction executor, or directly if the calling coroutine is already inside a
    // database transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Opening the transaction before the insert makes the insert and the commit one atomic
        // unit. If the insert throws, nothing is left half-written.
        __db.beginTransaction();
        try {
          // The adapter acquires its compiled statement, binds the entity, executes it and
          // releases the statement, then returns the rowid reported by SQLite.
          long _result = __insertionAdapterOfCustomerEntity.insertAndReturnId(customerEntity);
          // Only reached when the insert did not throw. Without this call, endTransaction would
          // roll the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // The finally ensures the transaction is ended on every path. An exception from the
          // insert still propagates to the awaiting coroutine after the rollback.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes all customer rows and completes with Unit. The number of rows deleted is not reported
  // to the caller.
  @Override
  public Object clearCustomerDetails(final Continuation<? super Unit> $completion) {
    // A write in a transaction, dispatched the same way as insertCustomerDetails.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction opens. It may return the shared compiled statement or a
        // fresh one if the shared one is already in use on another call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearCustomerDetails.acquire();
        try {
          __db.beginTransaction();
          try {
            // Returns the count of deleted rows, e.g. 1 when a single customer row exists, but the
            // value is discarded. On an empty table it deletes 0 rows and the transaction still
            // commits.
            _stmt.executeUpdateDelete();
            // Marks the delete for commit. Skipping it would make endTransaction roll the delete
            // back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            // Ends the transaction. It commits if the delete succeeded and rolls back if
            // executeUpdateDelete threw.
            __db.endTransaction();
          }
        } finally {
          // The release sits in an outer finally, so the statement goes back to the wrapper even
          // if beginTransaction or endTransaction throws. A later clear can then reuse the
          // compiled DELETE.
          __preparedStmtOfClearCustomerDetails.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns every row as a new list in cursor order. An empty table yields an empty list, not
  // null. The method relies on no particular ordering, since the query has no ORDER BY.
  @Override
  public Object getCustomerDetails(final Continuation<? super List<CustomerEntity>> $completion) {
    final String _sql = "SELECT * FROM customer";
    // Takes a query object from Room's pool with 0 bind arguments. It is acquired on the calling
    // thread before the Callable runs, and it is released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Created for this call and passed to execute, so cancelling the awaiting coroutine can also
    // signal cancellation for this read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction, on Room's query executor rather than the
    // transaction executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CustomerEntity>>() {
      @Override
      public List<CustomerEntity> call() throws Exception {
        // Runs SELECT * and returns the cursor without copying it (maybeCopy is false). The
        // cancellation argument passed here is null.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop, so the order in which
          // SELECT * returns columns does not matter. If any column is missing,
          // getColumnIndexOrThrow throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfActionShowImage = CursorUtil.getColumnIndexOrThrow(_cursor, "actionShowImage");
          final int _cursorIndexOfAppStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "appStartPage");
          final int _cursorIndexOfAudioFinishedAction = CursorUtil.getColumnIndexOrThrow(_cursor, "audioFinishedAction");
          final int _cursorIndexOfAutoPlayButtonPath = CursorUtil.getColumnIndexOrThrow(_cursor, "autoPlayButtonPath");
          final int _cursorIndexOfBottomMenuColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomMenuColor");
          final int _cursorIndexOfCloseButtonImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "closeButtonImagePath");
          final int _cursorIndexOfColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "colorCode");
          final int _cursorIndexOfCopywrite = CursorUtil.getColumnIndexOrThrow(_cursor, "copywrite");
          final int _cursorIndexOfDefaultPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultPreview");
          final int _cursorIndexOfDisableCheckMark = CursorUtil.getColumnIndexOrThrow(_cursor, "disableCheckMark");
          final int _cursorIndexOfDeleteButtonImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteButtonImagePath");
          final int _cursorIndexOfDemoTourButton = CursorUtil.getColumnIndexOrThrow(_cursor, "demoTourButton");
          final int _cursorIndexOfDemoTourButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "demoTourButtonText");
          final int _cursorIndexOfDonateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "donateLink");
          final int _cursorIndexOfDownloadButton = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadButton");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfFilterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "filterCount");
          final int _cursorIndexOfGoogleMapImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "googleMapImageURL");
          final int _cursorIndexOfGridImageIpad = CursorUtil.getColumnIndexOrThrow(_cursor, "gridImageIpad");
          final int _cursorIndexOfGridImageIphone = CursorUtil.getColumnIndexOrThrow(_cursor, "gridImageIphone");
          final int _cursorIndexOfHomeButtonSelector = CursorUtil.getColumnIndexOrThrow(_cursor, "homeButtonSelector");
          final int _cursorIndexOfHomeButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "homeButtonText");
          // Index of the text column that isAutoPlay is written to. It is read back as a string
          // below, like the other flag-like columns.
          final int _cursorIndexOfIsAutoPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoPlay");
          final int _cursorIndexOfListViewDefaultImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "listViewDefaultImagePath");
          final int _cursorIndexOfListViewSearchIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "listViewSearchIcon");
          final int _cursorIndexOfListViewSelectedImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "listViewSelectedImagePath");
          final int _cursorIndexOfMansionLeftArrowPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mansionLeftArrowPath");
          final int _cursorIndexOfMansionRightArrowPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mansionRightArrowPath");
          // Index of the only column read as a number, mapBase.
          final int _cursorIndexOfMapBase = CursorUtil.getColumnIndexOrThrow(_cursor, "mapBase");
          final int _cursorIndexOfMaximizeImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "maximizeImagePath");
          final int _cursorIndexOfNearbyPlacesToSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "nearbyPlacesToSearch");
          final int _cursorIndexOfPasswordDialogText = CursorUtil.getColumnIndexOrThrow(_cursor, "passwordDialogText");
          final int _cursorIndexOfPopoverButtonPath = CursorUtil.getColumnIndexOrThrow(_cursor, "popoverButtonPath");
          final int _cursorIndexOfRegistrationEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "registrationEnabled");
          final int _cursorIndexOfSegmentViewName = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentViewName");
          final int _cursorIndexOfSelectItemButton = CursorUtil.getColumnIndexOrThrow(_cursor, "selectItemButton");
          final int _cursorIndexOfSelectMansionText = CursorUtil.getColumnIndexOrThrow(_cursor, "selectMansionText");
          final int _cursorIndexOfShareEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "shareEnable");
          final int _cursorIndexOfSideMenuColor = CursorUtil.getColumnIndexOrThrow(_cursor, "sideMenuColor");
          final int _cursorIndexOfSideMenuImage = CursorUtil.getColumnIndexOrThrow(_cursor, "sideMenuImage");
          final int _cursorIndexOfStartTourButton = CursorUtil.getColumnIndexOrThrow(_cursor, "startTourButton");
          final int _cursorIndexOfSubStopBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "subStopBackgroundColor");
          final int _cursorIndexOfHideSubStopImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "hideSubStopImagePath");
          final int _cursorIndexOfShowSubStopImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "showSubStopImagePath");
          final int _cursorIndexOfSubStopText = CursorUtil.getColumnIndexOrThrow(_cursor, "subStopText");
          final int _cursorIndexOfTagLine = CursorUtil.getColumnIndexOrThrow(_cursor, "tagLine");
          final int _cursorIndexOfTopMenuColor = CursorUtil.getColumnIndexOrThrow(_cursor, "topMenuColor");
          final int _cursorIndexOfTotalFilters = CursorUtil.getColumnIndexOrThrow(_cursor, "totalFilters");
          final int _cursorIndexOfTourNextArrowPath = CursorUtil.getColumnIndexOrThrow(_cursor, "tourNextArrowPath");
          final int _cursorIndexOfTourPauseButtonPath = CursorUtil.getColumnIndexOrThrow(_cursor, "tourPauseButtonPath");
          final int _cursorIndexOfTourPlayButtonPath = CursorUtil.getColumnIndexOrThrow(_cursor, "tourPlayButtonPath");
          final int _cursorIndexOfTourPreviousArrowPath = CursorUtil.getColumnIndexOrThrow(_cursor, "tourPreviousArrowPath");
          final int _cursorIndexOfTranscriptMainStopEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "transcriptMainStopEnable");
          final int _cursorIndexOfTranscriptSubStopEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "transcriptSubStopEnable");
          final int _cursorIndexOfTurnByTurnEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "turnByTurnEnabled");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfWelcomePopUp = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePopUp");
          final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
          final int _cursorIndexOfAuthenticationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationUrl");
          final int _cursorIndexOfPrismImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "prismImagePath");
          final int _cursorIndexOfGpsPreviewLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsPreviewLabel");
          final int _cursorIndexOfGpsDirectionsLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsDirectionsLabel");
          final int _cursorIndexOfAlwaysOfflineTiles = CursorUtil.getColumnIndexOrThrow(_cursor, "alwaysOfflineTiles");
          final int _cursorIndexOfSystemUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "systemUnits");
          final int _cursorIndexOfDrivingSide = CursorUtil.getColumnIndexOrThrow(_cursor, "drivingSide");
          // Last lookup. The index lookups are the only schema check in the read path, covering
          // all 67 columns the constructor needs.
          final int _cursorIndexOfEmailOption = CursorUtil.getColumnIndexOrThrow(_cursor, "emailOption");
          // The capacity is set to the row count so the list never needs to grow. For example, 2
          // rows give capacity 2, and an empty table gives capacity 0.
          final List<CustomerEntity> _result = new ArrayList<CustomerEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and the
          // loop body runs getCount times. An empty cursor skips the loop entirely.
          while(_cursor.moveToNext()) {
            // Assigned once per row after all 67 column values have been read into the temporaries
            // below.
            final CustomerEntity _item;
            final String _tmpName;
            // An SQL NULL is mapped to Java null explicitly. Any other stored value is read with
            // getString, which returns its text form, so an INTEGER 5 here would become "5".
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpActionShowImage;
            if (_cursor.isNull(_cursorIndexOfActionShowImage)) {
              _tmpActionShowImage = null;
            } else {
              _tmpActionShowImage = _cursor.getString(_cursorIndexOfActionShowImage);
            }
            final String _tmpAppStartPage;
            if (_cursor.isNull(_cursorIndexOfAppStartPage)) {
              _tmpAppStartPage = null;
            } else {
              _tmpAppStartPage = _cursor.getString(_cursorIndexOfAppStartPage);
            }
            final String _tmpAudioFinishedAction;
            if (_cursor.isNull(_cursorIndexOfAudioFinishedAction)) {
              _tmpAudioFinishedAction = null;
            } else {
              _tmpAudioFinishedAction = _cursor.getString(_cursorIndexOfAudioFinishedAction);
            }
            final String _tmpAutoPlayButtonPath;
            if (_cursor.isNull(_cursorIndexOfAutoPlayButtonPath)) {
              _tmpAutoPlayButtonPath = null;
            } else {
              _tmpAutoPlayButtonPath = _cursor.getString(_cursorIndexOfAutoPlayButtonPath);
            }
            final String _tmpBottomMenuColor;
            if (_cursor.isNull(_cursorIndexOfBottomMenuColor)) {
              _tmpBottomMenuColor = null;
            } else {
              _tmpBottomMenuColor = _cursor.getString(_cursorIndexOfBottomMenuColor);
            }
            final String _tmpCloseButtonImagePath;
            if (_cursor.isNull(_cursorIndexOfCloseButtonImagePath)) {
              _tmpCloseButtonImagePath = null;
            } else {
              _tmpCloseButtonImagePath = _cursor.getString(_cursorIndexOfCloseButtonImagePath);
            }
            final String _tmpColorCode;
            if (_cursor.isNull(_cursorIndexOfColorCode)) {
              _tmpColorCode = null;
            } else {
              _tmpColorCode = _cursor.getString(_cursorIndexOfColorCode);
            }
            final String _tmpCopywrite;
            if (_cursor.isNull(_cursorIndexOfCopywrite)) {
              _tmpCopywrite = null;
            } else {
              _tmpCopywrite = _cursor.getString(_cursorIndexOfCopywrite);
            }
            final String _tmpDefaultPreview;
            if (_cursor.isNull(_cursorIndexOfDefaultPreview)) {
              _tmpDefaultPreview = null;
            } else {
              _tmpDefaultPreview = _cursor.getString(_cursorIndexOfDefaultPreview);
            }
            final String _tmpDisableCheckMark;
            if (_cursor.isNull(_cursorIndexOfDisableCheckMark)) {
              _tmpDisableCheckMark = null;
            } else {
              _tmpDisableCheckMark = _cursor.getString(_cursorIndexOfDisableCheckMark);
            }
            final String _tmpDeleteButtonImagePath;
            if (_cursor.isNull(_cursorIndexOfDeleteButtonImagePath)) {
              _tmpDeleteButtonImagePath = null;
            } else {
              _tmpDeleteButtonImagePath = _cursor.getString(_cursorIndexOfDeleteButtonImagePath);
            }
            final String _tmpDemoTourButton;
            if (_cursor.isNull(_cursorIndexOfDemoTourButton)) {
              _tmpDemoTourButton = null;
            } else {
              _tmpDemoTourButton = _cursor.getString(_cursorIndexOfDemoTourButton);
            }
            final String _tmpDemoTourButtonText;
            if (_cursor.isNull(_cursorIndexOfDemoTourButtonText)) {
              _tmpDemoTourButtonText = null;
            } else {
              _tmpDemoTourButtonText = _cursor.getString(_cursorIndexOfDemoTourButtonText);
            }
            final String _tmpDonateLink;
            if (_cursor.isNull(_cursorIndexOfDonateLink)) {
              _tmpDonateLink = null;
            } else {
              _tmpDonateLink = _cursor.getString(_cursorIndexOfDonateLink);
            }
            final String _tmpDownloadButton;
            if (_cursor.isNull(_cursorIndexOfDownloadButton)) {
              _tmpDownloadButton = null;
            } else {
              _tmpDownloadButton = _cursor.getString(_cursorIndexOfDownloadButton);
            }
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            final String _tmpFilterCount;
            if (_cursor.isNull(_cursorIndexOfFilterCount)) {
              _tmpFilterCount = null;
            } else {
              _tmpFilterCount = _cursor.getString(_cursorIndexOfFilterCount);
            }
            final String _tmpGoogleMapImageURL;
            if (_cursor.isNull(_cursorIndexOfGoogleMapImageURL)) {
              _tmpGoogleMapImageURL = null;
            } else {
              _tmpGoogleMapImageURL = _cursor.getString(_cursorIndexOfGoogleMapImageURL);
            }
            final String _tmpGridImageIpad;
            if (_cursor.isNull(_cursorIndexOfGridImageIpad)) {
              _tmpGridImageIpad = null;
            } else {
              _tmpGridImageIpad = _cursor.getString(_cursorIndexOfGridImageIpad);
            }
            final String _tmpGridImageIphone;
            if (_cursor.isNull(_cursorIndexOfGridImageIphone)) {
              _tmpGridImageIphone = null;
            } else {
              _tmpGridImageIphone = _cursor.getString(_cursorIndexOfGridImageIphone);
            }
            final String _tmpHomeButtonSelector;
            if (_cursor.isNull(_cursorIndexOfHomeButtonSelector)) {
              _tmpHomeButtonSelector = null;
            } else {
              _tmpHomeButtonSelector = _cursor.getString(_cursorIndexOfHomeButtonSelector);
            }
            final String _tmpHomeButtonText;
            if (_cursor.isNull(_cursorIndexOfHomeButtonText)) {
              _tmpHomeButtonText = null;
            } else {
              _tmpHomeButtonText = _cursor.getString(_cursorIndexOfHomeButtonText);
            }
            // isAutoPlay is read with the same null-aware pattern as the other text columns, so
            // the entity can receive null here even though bind never writes one.
            final String _tmpIsAutoPlay;
            if (_cursor.isNull(_cursorIndexOfIsAutoPlay)) {
              _tmpIsAutoPlay = null;
            } else {
              _tmpIsAutoPlay = _cursor.getString(_cursorIndexOfIsAutoPlay);
            }
            final String _tmpListViewDefaultImagePath;
            if (_cursor.isNull(_cursorIndexOfListViewDefaultImagePath)) {
              _tmpListViewDefaultImagePath = null;
            } else {
              _tmpListViewDefaultImagePath = _cursor.getString(_cursorIndexOfListViewDefaultImagePath);
            }
            final String _tmpListViewSearchIcon;
            if (_cursor.isNull(_cursorIndexOfListViewSearchIcon)) {
              _tmpListViewSearchIcon = null;
            } else {
              _tmpListViewSearchIcon = _cursor.getString(_cursorIndexOfListViewSearchIcon);
            }
            final String _tmpListViewSelectedImagePath;
            if (_cursor.isNull(_cursorIndexOfListViewSelectedImagePath)) {
              _tmpListViewSelectedImagePath = null;
            } else {
              _tmpListViewSelectedImagePath = _cursor.getString(_cursorIndexOfListViewSelectedImagePath);
            }
            final String _tmpMansionLeftArrowPath;
            if (_cursor.isNull(_cursorIndexOfMansionLeftArrowPath)) {
              _tmpMansionLeftArrowPath = null;
            } else {
              _tmpMansionLeftArrowPath = _cursor.getString(_cursorIndexOfMansionLeftArrowPath);
            }
            final String _tmpMansionRightArrowPath;
            if (_cursor.isNull(_cursorIndexOfMansionRightArrowPath)) {
              _tmpMansionRightArrowPath = null;
            } else {
              _tmpMansionRightArrowPath = _cursor.getString(_cursorIndexOfMansionRightArrowPath);
            }
            // mapBase has no isNull check. The Android SQLite cursor returns 0 for a NULL field in
            // getInt, so a NULL stored here becomes 0, the same as a real 0.
            final int _tmpMapBase;
            _tmpMapBase = _cursor.getInt(_cursorIndexOfMapBase);
            final String _tmpMaximizeImagePath;
            if (_cursor.isNull(_cursorIndexOfMaximizeImagePath)) {
              _tmpMaximizeImagePath = null;
            } else {
              _tmpMaximizeImagePath = _cursor.getString(_cursorIndexOfMaximizeImagePath);
            }
            final String _tmpNearbyPlacesToSearch;
            if (_cursor.isNull(_cursorIndexOfNearbyPlacesToSearch)) {
              _tmpNearbyPlacesToSearch = null;
            } else {
              _tmpNearbyPlacesToSearch = _cursor.getString(_cursorIndexOfNearbyPlacesToSearch);
            }
            final String _tmpPasswordDialogText;
            if (_cursor.isNull(_cursorIndexOfPasswordDialogText)) {
              _tmpPasswordDialogText = null;
            } else {
              _tmpPasswordDialogText = _cursor.getString(_cursorIndexOfPasswordDialogText);
            }
            final String _tmpPopoverButtonPath;
            if (_cursor.isNull(_cursorIndexOfPopoverButtonPath)) {
              _tmpPopoverButtonPath = null;
            } else {
              _tmpPopoverButtonPath = _cursor.getString(_cursorIndexOfPopoverButtonPath);
            }
            final String _tmpRegistrationEnabled;
            if (_cursor.isNull(_cursorIndexOfRegistrationEnabled)) {
              _tmpRegistrationEnabled = null;
            } else {
              _tmpRegistrationEnabled = _cursor.getString(_cursorIndexOfRegistrationEnabled);
            }
            final String _tmpSegmentViewName;
            if (_cursor.isNull(_cursorIndexOfSegmentViewName)) {
              _tmpSegmentViewName = null;
            } else {
              _tmpSegmentViewName = _cursor.getString(_cursorIndexOfSegmentViewName);
            }
            final String _tmpSelectItemButton;
            if (_cursor.isNull(_cursorIndexOfSelectItemButton)) {
              _tmpSelectItemButton = null;
            } else {
              _tmpSelectItemButton = _cursor.getString(_cursorIndexOfSelectItemButton);
            }
            final String _tmpSelectMansionText;
            if (_cursor.isNull(_cursorIndexOfSelectMansionText)) {
              _tmpSelectMansionText = null;
            } else {
              _tmpSelectMansionText = _cursor.getString(_cursorIndexOfSelectMansionText);
            }
            final String _tmpShareEnable;
            if (_cursor.isNull(_cursorIndexOfShareEnable)) {
              _tmpShareEnable = null;
            } else {
              _tmpShareEnable = _cursor.getString(_cursorIndexOfShareEnable);
            }
            final String _tmpSideMenuColor;
            if (_cursor.isNull(_cursorIndexOfSideMenuColor)) {
              _tmpSideMenuColor = null;
            } else {
              _tmpSideMenuColor = _cursor.getString(_cursorIndexOfSideMenuColor);
            }
            final String _tmpSideMenuImage;
            if (_cursor.isNull(_cursorIndexOfSideMenuImage)) {
              _tmpSideMenuImage = null;
            } else {
              _tmpSideMenuImage = _cursor.getString(_cursorIndexOfSideMenuImage);
            }
            final String _tmpStartTourButton;
            if (_cursor.isNull(_cursorIndexOfStartTourButton)) {
              _tmpStartTourButton = null;
            } else {
              _tmpStartTourButton = _cursor.getString(_cursorIndexOfStartTourButton);
            }
            final String _tmpSubStopBackgroundColor;
            if (_cursor.isNull(_cursorIndexOfSubStopBackgroundColor)) {
              _tmpSubStopBackgroundColor = null;
            } else {
              _tmpSubStopBackgroundColor = _cursor.getString(_cursorIndexOfSubStopBackgroundColor);
            }
            final String _tmpHideSubStopImagePath;
            if (_cursor.isNull(_cursorIndexOfHideSubStopImagePath)) {
              _tmpHideSubStopImagePath = null;
            } else {
              _tmpHideSubStopImagePath = _cursor.getString(_cursorIndexOfHideSubStopImagePath);
            }
            final String _tmpShowSubStopImagePath;
            if (_cursor.isNull(_cursorIndexOfShowSubStopImagePath)) {
              _tmpShowSubStopImagePath = null;
            } else {
              _tmpShowSubStopImagePath = _cursor.getString(_cursorIndexOfShowSubStopImagePath);
            }
            final String _tmpSubStopText;
            if (_cursor.isNull(_cursorIndexOfSubStopText)) {
              _tmpSubStopText = null;
            } else {
              _tmpSubStopText = _cursor.getString(_cursorIndexOfSubStopText);
            }
            final String _tmpTagLine;
            if (_cursor.isNull(_cursorIndexOfTagLine)) {
              _tmpTagLine = null;
            } else {
              _tmpTagLine = _cursor.getString(_cursorIndexOfTagLine);
            }
            final String _tmpTopMenuColor;
            if (_cursor.isNull(_cursorIndexOfTopMenuColor)) {
              _tmpTopMenuColor = null;
            } else {
              _tmpTopMenuColor = _cursor.getString(_cursorIndexOfTopMenuColor);
            }
            final String _tmpTotalFilters;
            if (_cursor.isNull(_cursorIndexOfTotalFilters)) {
              _tmpTotalFilters = null;
            } else {
              _tmpTotalFilters = _cursor.getString(_cursorIndexOfTotalFilters);
            }
            final String _tmpTourNextArrowPath;
            if (_cursor.isNull(_cursorIndexOfTourNextArrowPath)) {
              _tmpTourNextArrowPath = null;
            } else {
              _tmpTourNextArrowPath = _cursor.getString(_cursorIndexOfTourNextArrowPath);
            }
            final String _tmpTourPauseButtonPath;
            if (_cursor.isNull(_cursorIndexOfTourPauseButtonPath)) {
              _tmpTourPauseButtonPath = null;
            } else {
              _tmpTourPauseButtonPath = _cursor.getString(_cursorIndexOfTourPauseButtonPath);
            }
            final String _tmpTourPlayButtonPath;
            if (_cursor.isNull(_cursorIndexOfTourPlayButtonPath)) {
              _tmpTourPlayButtonPath = null;
            } else {
              _tmpTourPlayButtonPath = _cursor.getString(_cursorIndexOfTourPlayButtonPath);
            }
            final String _tmpTourPreviousArrowPath;
            if (_cursor.isNull(_cursorIndexOfTourPreviousArrowPath)) {
              _tmpTourPreviousArrowPath = null;
            } else {
              _tmpTourPreviousArrowPath = _cursor.getString(_cursorIndexOfTourPreviousArrowPath);
            }
            final String _tmpTranscriptMainStopEnable;
            if (_cursor.isNull(_cursorIndexOfTranscriptMainStopEnable)) {
              _tmpTranscriptMainStopEnable = null;
            } else {
              _tmpTranscriptMainStopEnable = _cursor.getString(_cursorIndexOfTranscriptMainStopEnable);
            }
            final String _tmpTranscriptSubStopEnable;
            if (_cursor.isNull(_cursorIndexOfTranscriptSubStopEnable)) {
              _tmpTranscriptSubStopEnable = null;
            } else {
              _tmpTranscriptSubStopEnable = _cursor.getString(_cursorIndexOfTranscriptSubStopEnable);
            }
            final String _tmpTurnByTurnEnabled;
            if (_cursor.isNull(_cursorIndexOfTurnByTurnEnabled)) {
              _tmpTurnByTurnEnabled = null;
            } else {
              _tmpTurnByTurnEnabled = _cursor.getString(_cursorIndexOfTurnByTurnEnabled);
            }
            final String _tmpWebsite;
            if (_cursor.isNull(_cursorIndexOfWebsite)) {
              _tmpWebsite = null;
            } else {
              _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            }
            final String _tmpWelcomePopUp;
            if (_cursor.isNull(_cursorIndexOfWelcomePopUp)) {
              _tmpWelcomePopUp = null;
            } else {
              _tmpWelcomePopUp = _cursor.getString(_cursorIndexOfWelcomePopUp);
            }
            final String _tmpAppKey;
            if (_cursor.isNull(_cursorIndexOfAppKey)) {
              _tmpAppKey = null;
            } else {
              _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
            }
            final String _tmpAuthenticationUrl;
            if (_cursor.isNull(_cursorIndexOfAuthenticationUrl)) {
              _tmpAuthenticationUrl = null;
            } else {
              _tmpAuthenticationUrl = _cursor.getString(_cursorIndexOfAuthenticationUrl);
            }
            final String _tmpPrismImagePath;
            if (_cursor.isNull(_cursorIndexOfPrismImagePath)) {
              _tmpPrismImagePath = null;
            } else {
              _tmpPrismImagePath = _cursor.getString(_cursorIndexOfPrismImagePath);
            }
            final String _tmpGpsPreviewLabel;
            if (_cursor.isNull(_cursorIndexOfGpsPreviewLabel)) {
              _tmpGpsPreviewLabel = null;
            } else {
              _tmpGpsPreviewLabel = _cursor.getString(_cursorIndexOfGpsPreviewLabel);
            }
            final String _tmpGpsDirectionsLabel;
            if (_cursor.isNull(_cursorIndexOfGpsDirectionsLabel)) {
              _tmpGpsDirectionsLabel = null;
            } else {
              _tmpGpsDirectionsLabel = _cursor.getString(_cursorIndexOfGpsDirectionsLabel);
            }
            final String _tmpAlwaysOfflineTiles;
            if (_cursor.isNull(_cursorIndexOfAlwaysOfflineTiles)) {
              _tmpAlwaysOfflineTiles = null;
            } else {
              _tmpAlwaysOfflineTiles = _cursor.getString(_cursorIndexOfAlwaysOfflineTiles);
            }
            final String _tmpSystemUnits;
            if (_cursor.isNull(_cursorIndexOfSystemUnits)) {
              _tmpSystemUnits = null;
            } else {
              _tmpSystemUnits = _cursor.getString(_cursorIndexOfSystemUnits);
            }
            final String _tmpDrivingSide;
            if (_cursor.isNull(_cursorIndexOfDrivingSide)) {
              _tmpDrivingSide = null;
            } else {
              _tmpDrivingSide = _cursor.getString(_cursorIndexOfDrivingSide);
            }
            final String _tmpEmailOption;
            if (_cursor.isNull(_cursorIndexOfEmailOption)) {
              _tmpEmailOption = null;
            } else {
              _tmpEmailOption = _cursor.getString(_cursorIndexOfEmailOption);
            }
            // The constructor is positional, and its arguments follow the same order as the
            // insert's column list, with the int mapBase 30th. Swapping two String arguments would
            // still compile but would silently put values into the wrong fields.
            _item = new CustomerEntity(_tmpName,_tmpActionShowImage,_tmpAppStartPage,_tmpAudioFinishedAction,_tmpAutoPlayButtonPath,_tmpBottomMenuColor,_tmpCloseButtonImagePath,_tmpColorCode,_tmpCopywrite,_tmpDefaultPreview,_tmpDisableCheckMark,_tmpDeleteButtonImagePath,_tmpDemoTourButton,_tmpDemoTourButtonText,_tmpDonateLink,_tmpDownloadButton,_tmpExtra,_tmpFilterCount,_tmpGoogleMapImageURL,_tmpGridImageIpad,_tmpGridImageIphone,_tmpHomeButtonSelector,_tmpHomeButtonText,_tmpIsAutoPlay,_tmpListViewDefaultImagePath,_tmpListViewSearchIcon,_tmpListViewSelectedImagePath,_tmpMansionLeftArrowPath,_tmpMansionRightArrowPath,_tmpMapBase,_tmpMaximizeImagePath,_tmpNearbyPlacesToSearch,_tmpPasswordDialogText,_tmpPopoverButtonPath,_tmpRegistrationEnabled,_tmpSegmentViewName,_tmpSelectItemButton,_tmpSelectMansionText,_tmpShareEnable,_tmpSideMenuColor,_tmpSideMenuImage,_tmpStartTourButton,_tmpSubStopBackgroundColor,_tmpHideSubStopImagePath,_tmpShowSubStopImagePath,_tmpSubStopText,_tmpTagLine,_tmpTopMenuColor,_tmpTotalFilters,_tmpTourNextArrowPath,_tmpTourPauseButtonPath,_tmpTourPlayButtonPath,_tmpTourPreviousArrowPath,_tmpTranscriptMainStopEnable,_tmpTranscriptSubStopEnable,_tmpTurnByTurnEnabled,_tmpWebsite,_tmpWelcomePopUp,_tmpAppKey,_tmpAuthenticationUrl,_tmpPrismImagePath,_tmpGpsPreviewLabel,_tmpGpsDirectionsLabel,_tmpAlwaysOfflineTiles,_tmpSystemUnits,_tmpDrivingSide,_tmpEmailOption);
            // Entities are added in the order the cursor returns rows.
            _result.add(_item);
          }
          // Returned only after every row has been mapped. An exception partway through discards
          // the partial list, and the finally below still runs.
          return _result;
        } finally {
          // Closes the cursor on both the normal and the exception path, releasing its window
          // memory.
          _cursor.close();
          // Returns the query object to Room's pool. It must not be touched after this point,
          // which is why each call acquires a fresh one.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reports that this class needs no type converters. Every column is read and written directly as
  // text, except mapBase, which is an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
