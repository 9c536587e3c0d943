/*
 * Stores, changes and lists TourEntity rows in the SQLite `tour` table for Room, and exposes each
 * operation in the suspend-call shape of Object plus Continuation. Writes use one insertion
 * adapter and four shared prepared statements, all built once in the constructor. Each write runs
 * inside its own explicit transaction through CoroutinesRoom.execute. Reads bind their arguments
 * into a pooled RoomSQLiteQuery before handing a callable to CoroutinesRoom.execute; that callable
 * opens a cursor, looks up the 34 column indexes by name and builds one TourEntity per row. Every
 * read and write filters on tourType, except insertTour and searchToursByAvailableStatus.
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

import com.zalnenor.smartmansions.android.framework.datasource.cache.model.tour.TourEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Silences unchecked and deprecation warnings for the whole class. It has no effect on behavior at
 * run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TourDao_Impl implements TourDao {
  // Database that every adapter, shared statement and query here runs against. The same instance
  // is passed to each SharedSQLiteStatement and to the insertion adapter. Each callable also uses
  // it to open and close its own transaction, so all work in this class goes through this one
  // connection owner.
  private final RoomDatabase __db;

  // Holds the 34-column INSERT OR REPLACE and reuses it on each insertTour call. Its bind method
  // must fill placeholders in exactly the order of the column list in createQuery, because binding
  // is by position and not by name.
  private final EntityInsertionAdapter<TourEntity> __insertionAdapterOfTourEntity;

  // Shared statement that overwrites isLicenseAvailable for rows matched by both inAppPurchaseID
  // and tourType. Only updateTour acquires it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTour;

  // Performs the same license update as the statement above, but matches rows by tourPath instead
  // of inAppPurchaseID. Only updateTourWithTourPath acquires it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTourWithTourPath;

  // Deletes all rows of one tourType. Both clearTours and clearToursWithType acquire this single
  // statement, so changing its SQL changes what both methods remove.
  private final SharedSQLiteStatement __preparedStmtOfClearTours;

  // Deletes rows only when both identifier and tourType match. A row with the right identifier but
  // a different tourType stays in the table. Only deleteTour acquires it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTour;

  // Wires the adapter and the four shared statements to the given database and stores them in
  // final fields, so every call reuses the same objects. The SQL text sits in each anonymous
  // subclass's createQuery. Editing a query therefore means changing its string here and also the
  // argument binding in the method that acquires it.
  public TourDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTourEntity = new EntityInsertionAdapter<TourEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means that when the new row clashes with an existing row on a primary-key or
        // unique constraint, SQLite deletes the old row and stores this one. Calling insertTour
        // twice with the same key therefore overwrites the row instead of failing. The 34
        // placeholders are filled by position: 1 is identifier, 18 is isDemo, 27 is sequence and
        // 34 is tourType.
        return "INSERT OR REPLACE INTO `tour` (`identifier`,`name`,`aboutMansion`,`address`,`appStartPage`,`belongsTo`,`cultureCode`,`defaultZoomLevel`,`demoTourPath`,`exteriorImagePath`,`extra`,`fileSizeInMB`,`gUID`,`headerText`,`imagePath`,`inAppPurchaseID`,`interiorImagePath`,`isDemo`,`latitude`,`longitude`,`mansionID`,`mansionNumber`,`password`,`priceTagImagePath`,`prismImagePath`,`rateAndReviewStop`,`sequence`,`shortName`,`tourPath`,`isLicenseAvailable`,`tourStartDate`,`tourExpiryDate`,`tourDistance`,`tourType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 34 in the same order as the column list in createQuery. Nearly
      // every value is bound as text, so swapping two of these lines would quietly store one field
      // in another field's column without any error.
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final TourEntity value) {
        // identifier is a nullable Integer, so a null is bound as SQL NULL instead of being
        // unboxed. What value the stored row then receives depends on how the table defines that
        // column. The read methods below mirror this by turning a NULL back into a null Integer.
        if (value.getIdentifier() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getIdentifier());
        }
        // From here, the text fields are bound straight from their getters with bindString.
        // identifier is the only field that gets a null branch before binding.
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getAboutMansion());
        stmt.bindString(4, value.getAddress());
        stmt.bindString(5, value.getAppStartPage());
        stmt.bindString(6, value.getBelongsTo());
        stmt.bindString(7, value.getCultureCode());
        stmt.bindString(8, value.getDefaultZoomLevel());
        stmt.bindString(9, value.getDemoTourPath());
        stmt.bindString(10, value.getExteriorImagePath());
        stmt.bindString(11, value.getExtra());
        stmt.bindString(12, value.getFileSizeInMB());
        stmt.bindString(13, value.getGUID());
        stmt.bindString(14, value.getHeaderText());
        stmt.bindString(15, value.getImagePath());
        stmt.bindString(16, value.getInAppPurchaseID());
        stmt.bindString(17, value.getInteriorImagePath());
        // isDemo is a String in the entity and is stored as text. The read filters compare it by
        // exact string equality. Whatever spelling is used when a tour is inserted therefore
        // decides which isDemo argument excludes it later.
        stmt.bindString(18, value.isDemo());
        stmt.bindString(19, value.getLatitude());
        stmt.bindString(20, value.getLongitude());
        stmt.bindString(21, value.getMansionID());
        stmt.bindString(22, value.getMansionNumber());
        stmt.bindString(23, value.getPassword());
        stmt.bindString(24, value.getPriceTagImagePath());
        stmt.bindString(25, value.getPrismImagePath());
        stmt.bindString(26, value.getRateAndReviewStop());
        // sequence is an int field bound as a long. The list queries that sort results do so by
        // this column in ascending numeric order. For example, sequences 3, 1, 2 come back as 1,
        // 2, 3.
        stmt.bindLong(27, value.getSequence());
        stmt.bindString(28, value.getShortName());
        stmt.bindString(29, value.getTourPath());
        // isLicenseAvailable is also stored as text. updateTour and updateTourWithTourPath later
        // overwrite it, and getToursByAvailableStatus and searchToursByAvailableStatus filter on
        // it by exact match.
        stmt.bindString(30, value.isLicenseAvailable());
        // Both dates are bound as integers rather than text. This lets getAllToursWithinTimeRange
        // compare them numerically against a single long value instead of comparing strings.
        stmt.bindLong(31, value.getTourStartDate());
        stmt.bindLong(32, value.getTourExpiryDate());
        stmt.bindString(33, value.getTourDistance());
        stmt.bindString(34, value.getTourType());
      }
    };
    this.__preparedStmtOfUpdateTour = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run in the order isLicenseAvailable, inAppPurchaseID, tourType. updateTour
        // binds its values in this SQL order, even though its own parameter list names
        // inAppPurchaseId first.
        final String _query = "UPDATE tour SET isLicenseAvailable=? WHERE inAppPurchaseID=? AND tourType=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTourWithTourPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run in the order isLicenseAvailable, tourPath, tourType.
        // updateTourWithTourPath binds its values in this order, not in its parameter order.
        final String _query = "UPDATE tour SET isLicenseAvailable=? WHERE tourPath=? AND tourType=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTours = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If no row holds the bound tourType, the delete removes nothing and still finishes
        // normally.
        final String _query = "DELETE from tour WHERE tourType=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTour = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // identifier is bound as an integer from deleteTour's int argument, and tourType is bound
        // as text. Both conditions have to match the same row.
        final String _query = "DELETE from tour WHERE identifier=? AND tourType=?";
        return _query;
      }
    };
  }

  // Suspends until the row is written, then resolves to the row id that insertAndReturnId reports.
  // Passing true to CoroutinesRoom.execute marks this work as a write. The begin, mark-successful
  // and end steps inside the callable make the insert commit only when it returns normally. If it
  // throws, the insert is rolled back and the exception reaches the caller through the
  // continuation.
  @Override
  public Object insertTour(final TourEntity tourEntity,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // beginTransaction is always paired with endTransaction in the finally block below.
        // Without that pairing, an exception from the insert would leave the transaction open on
        // the database.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfTourEntity.insertAndReturnId(tourEntity);
          // The transaction is marked successful only after the insert returns, so endTransaction
          // commits it. If insertAndReturnId throws, this line is skipped and endTransaction rolls
          // the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Resolves to the number of rows whose isLicenseAvailable was rewritten, as counted by
  // executeUpdateDelete. For example, two rows sharing inAppPurchaseID "p1" and tourType "t" give
  // 2. A call that matches no row gives 0 and raises no error.
  @Override
  public Object updateTour(final String inAppPurchaseId, final String isLicenseAvailable,
      final String tourType, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is acquired and bound before the transaction begins. The outer
        // try/finally returns it to the shared slot whatever happens inside, so the next caller
        // can reuse the same compiled statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTour.acquire();
        // _argIndex spells out positions 1, 2 and 3 of the UPDATE. The value placed at each
        // position follows the SQL order: license text first, purchase id second, tour type third.
        int _argIndex = 1;
        _stmt.bindString(_argIndex, isLicenseAvailable);
        _argIndex = 2;
        _stmt.bindString(_argIndex, inAppPurchaseId);
        _argIndex = 3;
        _stmt.bindString(_argIndex, tourType);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete runs the UPDATE and returns the changed-row count. That count
            // becomes the method's result once the transaction commits.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The finally blocks are nested, so the inner one ends the transaction before this outer
          // one releases the statement. The statement is only handed back after its work is
          // committed or rolled back.
          __preparedStmtOfUpdateTour.release(_stmt);
        }
      }
    }, continuation);
  }

  // Works like updateTour, but picks rows by tourPath. The result is again the count of updated
  // rows, which tells the caller whether any stored tour had that path and type.
  @Override
  public Object updateTourWithTourPath(final String tourPath, final String isLicenseAvailable,
      final String tourType, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTourWithTourPath.acquire();
        int _argIndex = 1;
        // As in updateTour, the license value goes into placeholder 1 and the match value into
        // placeholder 2, following the SQL order rather than the parameter order.
        _stmt.bindString(_argIndex, isLicenseAvailable);
        _argIndex = 2;
        _stmt.bindString(_argIndex, tourPath);
        _argIndex = 3;
        _stmt.bindString(_argIndex, tourType);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateTourWithTourPath.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes every row of the given tourType inside one transaction and resolves to Unit. The row
  // count from executeUpdateDelete is thrown away, so the caller cannot tell how many tours were
  // removed, or whether any were.
  @Override
  public Object clearTours(final String tourType, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTours.acquire();
        int _argIndex = 1;
        // The statement has a single placeholder, so tourType is the only binding. Rows of other
        // tour types are not touched.
        _stmt.bindString(_argIndex, tourType);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // Unit.INSTANCE is what a Kotlin function that returns nothing hands back. Returning
            // it before the finally blocks still lets them commit the transaction and release the
            // statement.
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearTours.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes the rows that match both identifier and tourType, then resolves to Unit. Nothing in
  // the result shows whether a matching row existed, so deleting an absent tour looks the same as
  // deleting a present one.
  @Override
  public Object deleteTour(final int identifier, final String tourType,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTour.acquire();
        int _argIndex = 1;
        // bindLong widens the int identifier to a long. SQLite compares it numerically with the
        // stored identifier values.
        _stmt.bindLong(_argIndex, identifier);
        _argIndex = 2;
        _stmt.bindString(_argIndex, tourType);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteTour.release(_stmt);
        }
      }
    }, continuation);
  }

  // Acquires the same shared statement as clearTours and binds the same single tourType argument,
  // so it deletes exactly the same rows. It also wraps the work in its own transaction and
  // resolves to Unit in the same way.
  @Override
  public Object clearToursWithType(final String tourType,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTours.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, tourType);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearTours.release(_stmt);
        }
      }
    }, continuation);
  }

  // Reads every row of one tourType into a new list. The SQL has no ORDER BY, so rows come back in
  // whatever order SQLite scans them. Callers that need a stable order should use one of the
  // methods that sort by sequence. When no row matches, the result is an empty list, not null.
  @Override
  public Object getAllTours(final String tourType,
      final Continuation<? super List<TourEntity>> continuation) {
    final String _sql = "SELECT * from tour WHERE tourType=?";
    // acquire takes the argument count, which must equal the number of ? placeholders (1 here).
    // The RoomSQLiteQuery it returns is pooled and is handed back by release in the finally block
    // of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Arguments are bound here, before the work is passed to CoroutinesRoom.execute. The callable
    // later only runs the query that is already bound.
    _statement.bindString(_argIndex, tourType);
    // This signal goes to CoroutinesRoom.execute, which ties it to the calling coroutine. The
    // DBUtil.query call inside the callable receives null as its own signal argument.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this work as a read that does not need a transaction. The list the callable
    // returns is delivered to the caller through the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TourEntity>>() {
      @Override
      public List<TourEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, not once per row.
          // getColumnIndexOrThrow throws if a column is missing, so a table lacking any of these
          // 34 columns fails here before any row is read.
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAboutMansion = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutMansion");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAppStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "appStartPage");
          final int _cursorIndexOfBelongsTo = CursorUtil.getColumnIndexOrThrow(_cursor, "belongsTo");
          final int _cursorIndexOfCultureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cultureCode");
          final int _cursorIndexOfDefaultZoomLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultZoomLevel");
          final int _cursorIndexOfDemoTourPath = CursorUtil.getColumnIndexOrThrow(_cursor, "demoTourPath");
          final int _cursorIndexOfExteriorImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "exteriorImagePath");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfFileSizeInMB = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeInMB");
          final int _cursorIndexOfGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "gUID");
          final int _cursorIndexOfHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfInAppPurchaseID = CursorUtil.getColumnIndexOrThrow(_cursor, "inAppPurchaseID");
          final int _cursorIndexOfInteriorImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorImagePath");
          final int _cursorIndexOfIsDemo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDemo");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMansionID = CursorUtil.getColumnIndexOrThrow(_cursor, "mansionID");
          final int _cursorIndexOfMansionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mansionNumber");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfPriceTagImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTagImagePath");
          final int _cursorIndexOfPrismImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "prismImagePath");
          final int _cursorIndexOfRateAndReviewStop = CursorUtil.getColumnIndexOrThrow(_cursor, "rateAndReviewStop");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
          final int _cursorIndexOfTourPath = CursorUtil.getColumnIndexOrThrow(_cursor, "tourPath");
          final int _cursorIndexOfIsLicenseAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isLicenseAvailable");
          final int _cursorIndexOfTourStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tourStartDate");
          final int _cursorIndexOfTourExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tourExpiryDate");
          final int _cursorIndexOfTourDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "tourDistance");
          final int _cursorIndexOfTourType = CursorUtil.getColumnIndexOrThrow(_cursor, "tourType");
          // The list is sized from the cursor's row count so it does not grow while being filled.
          // For 12 matching rows, it starts with capacity 12.
          final List<TourEntity> _result = new ArrayList<TourEntity>(_cursor.getCount());
          // The cursor starts before the first row, and moveToNext returns false once it passes
          // the last one. An empty result therefore skips the loop and returns the empty list.
          while(_cursor.moveToNext()) {
            final TourEntity _item;
            final Integer _tmpIdentifier;
            // identifier is the only column read with a null check, matching the null branch used
            // on insert. A NULL stored value comes back as a null Integer, not as 0.
            if (_cursor.isNull(_cursorIndexOfIdentifier)) {
              _tmpIdentifier = null;
            } else {
              _tmpIdentifier = _cursor.getInt(_cursorIndexOfIdentifier);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAboutMansion;
            _tmpAboutMansion = _cursor.getString(_cursorIndexOfAboutMansion);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpAppStartPage;
            _tmpAppStartPage = _cursor.getString(_cursorIndexOfAppStartPage);
            final String _tmpBelongsTo;
            _tmpBelongsTo = _cursor.getString(_cursorIndexOfBelongsTo);
            final String _tmpCultureCode;
            _tmpCultureCode = _cursor.getString(_cursorIndexOfCultureCode);
            final String _tmpDefaultZoomLevel;
            _tmpDefaultZoomLevel = _cursor.getString(_cursorIndexOfDefaultZoomLevel);
            final String _tmpDemoTourPath;
            _tmpDemoTourPath = _cursor.getString(_cursorIndexOfDemoTourPath);
            final String _tmpExteriorImagePath;
            _tmpExteriorImagePath = _cursor.getString(_cursorIndexOfExteriorImagePath);
            final String _tmpExtra;
            _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            final String _tmpFileSizeInMB;
            _tmpFileSizeInMB = _cursor.getString(_cursorIndexOfFileSizeInMB);
            final String _tmpGUID;
            _tmpGUID = _cursor.getString(_cursorIndexOfGUID);
            final String _tmpHeaderText;
            _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            final String _tmpInAppPurchaseID;
            _tmpInAppPurchaseID = _cursor.getString(_cursorIndexOfInAppPurchaseID);
            final String _tmpInteriorImagePath;
            _tmpInteriorImagePath = _cursor.getString(_cursorIndexOfInteriorImagePath);
            final String _tmpIsDemo;
            _tmpIsDemo = _cursor.getString(_cursorIndexOfIsDemo);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            final String _tmpMansionID;
            _tmpMansionID = _cursor.getString(_cursorIndexOfMansionID);
            final String _tmpMansionNumber;
            _tmpMansionNumber = _cursor.getString(_cursorIndexOfMansionNumber);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpPriceTagImagePath;
            _tmpPriceTagImagePath = _cursor.getString(_cursorIndexOfPriceTagImagePath);
            final String _tmpPrismImagePath;
            _tmpPrismImagePath = _cursor.getString(_cursorIndexOfPrismImagePath);
            final String _tmpRateAndReviewStop;
            _tmpRateAndReviewStop = _cursor.getString(_cursorIndexOfRateAndReviewStop);
            final int _tmpSequence;
            // sequence and the two dates are read with getInt and getLong, the numeric types they
            // were bound with. Every other column is read back as a string.
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpShortName;
            _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            final String _tmpTourPath;
            _tmpTourPath = _cursor.getString(_cursorIndexOfTourPath);
            final String _tmpIsLicenseAvailable;
            _tmpIsLicenseAvailable = _cursor.getString(_cursorIndexOfIsLicenseAvailable);
            final long _tmpTourStartDate;
            _tmpTourStartDate = _cursor.getLong(_cursorIndexOfTourStartDate);
            final long _tmpTourExpiryDate;
            _tmpTourExpiryDate = _cursor.getLong(_cursorIndexOfTourExpiryDate);
            final String _tmpTourDistance;
            _tmpTourDistance = _cursor.getString(_cursorIndexOfTourDistance);
            final String _tmpTourType;
            _tmpTourType = _cursor.getString(_cursorIndexOfTourType);
            // The constructor arguments follow the same 34-field order as the INSERT column list.
            // Most of them are Strings, so swapping two of them would still compile but would put
            // values into the wrong fields.
            _item = new TourEntity(_tmpIdentifier,_tmpName,_tmpAboutMansion,_tmpAddress,_tmpAppStartPage,_tmpBelongsTo,_tmpCultureCode,_tmpDefaultZoomLevel,_tmpDemoTourPath,_tmpExteriorImagePath,_tmpExtra,_tmpFileSizeInMB,_tmpGUID,_tmpHeaderText,_tmpImagePath,_tmpInAppPurchaseID,_tmpInteriorImagePath,_tmpIsDemo,_tmpLatitude,_tmpLongitude,_tmpMansionID,_tmpMansionNumber,_tmpPassword,_tmpPriceTagImagePath,_tmpPrismImagePath,_tmpRateAndReviewStop,_tmpSequence,_tmpShortName,_tmpTourPath,_tmpIsLicenseAvailable,_tmpTourStartDate,_tmpTourExpiryDate,_tmpTourDistance,_tmpTourType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query both happen in finally. They run
          // even when building a row throws, so neither the cursor nor the pooled query object is
          // left behind.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Finds tours of one type whose belongsTo differs from belongTo and whose name or aboutMansion
  // contains searchQuery, ordered by ascending sequence. Because the SQL uses !=, rows whose
  // belongsTo is NULL are also left out: comparing NULL never yields true.
  @Override
  public Object searchToursWithText(final String belongTo, final String searchQuery,
      final String tourType, final Continuation<? super List<TourEntity>> continuation) {
    // '%' || ? || '%' wraps the search text in wildcards, so "hall" becomes "%hall%" and matches
    // "Great Hall" or "Hallway". SQLite's LIKE ignores ASCII case by default. A % or _ typed into
    // searchQuery also acts as a wildcard. An empty searchQuery gives "%%", which matches every
    // non-NULL name.
    final String _sql = "SELECT * from tour WHERE belongsTo!=? AND (name LIKE '%' || ? || '%' OR aboutMansion LIKE '%' || ? || '%') AND tourType=? ORDER By sequence ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, belongTo);
    _argIndex = 2;
    // searchQuery is bound twice, once for the name pattern and once for the aboutMansion pattern,
    // because each ? is its own parameter. The count of 4 passed to acquire covers both, plus
    // belongsTo and tourType.
    _statement.bindString(_argIndex, searchQuery);
    _argIndex = 3;
    _statement.bindString(_argIndex, searchQuery);
    _argIndex = 4;
    _statement.bindString(_argIndex, tourType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TourEntity>>() {
      @Override
      public List<TourEntity> call() throws Exception {
        // The bound SELECT runs only now, when the callable executes. The cursor's column layout
        // comes from SELECT *, which is why every column is then found by name.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAboutMansion = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutMansion");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAppStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "appStartPage");
          final int _cursorIndexOfBelongsTo = CursorUtil.getColumnIndexOrThrow(_cursor, "belongsTo");
          final int _cursorIndexOfCultureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cultureCode");
          final int _cursorIndexOfDefaultZoomLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultZoomLevel");
          final int _cursorIndexOfDemoTourPath = CursorUtil.getColumnIndexOrThrow(_cursor, "demoTourPath");
          final int _cursorIndexOfExteriorImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "exteriorImagePath");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfFileSizeInMB = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeInMB");
          final int _cursorIndexOfGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "gUID");
          final int _cursorIndexOfHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfInAppPurchaseID = CursorUtil.getColumnIndexOrThrow(_cursor, "inAppPurchaseID");
          final int _cursorIndexOfInteriorImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorImagePath");
          final int _cursorIndexOfIsDemo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDemo");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMansionID = CursorUtil.getColumnIndexOrThrow(_cursor, "mansionID");
          final int _cursorIndexOfMansionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mansionNumber");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfPriceTagImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTagImagePath");
          final int _cursorIndexOfPrismImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "prismImagePath");
          final int _cursorIndexOfRateAndReviewStop = CursorUtil.getColumnIndexOrThrow(_cursor, "rateAndReviewStop");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
          final int _cursorIndexOfTourPath = CursorUtil.getColumnIndexOrThrow(_cursor, "tourPath");
          final int _cursorIndexOfIsLicenseAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isLicenseAvailable");
          final int _cursorIndexOfTourStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tourStartDate");
          final int _cursorIndexOfTourExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tourExpiryDate");
          final int _cursorIndexOfTourDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "tourDistance");
          final int _cursorIndexOfTourType = CursorUtil.getColumnIndexOrThrow(_cursor, "tourType");
          // A tour whose name and aboutMansion both contain the text appears once, not twice. The
          // OR is evaluated per row, so duplicates are not produced.
          final List<TourEntity> _result = new ArrayList<TourEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TourEntity _item;
            final Integer _tmpIdentifier;
            if (_cursor.isNull(_cursorIndexOfIdentifier)) {
              _tmpIdentifier = null;
            } else {
              _tmpIdentifier = _cursor.getInt(_cursorIndexOfIdentifier);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAboutMansion;
            _tmpAboutMansion = _cursor.getString(_cursorIndexOfAboutMansion);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpAppStartPage;
            _tmpAppStartPage = _cursor.getString(_cursorIndexOfAppStartPage);
            final String _tmpBelongsTo;
            _tmpBelongsTo = _cursor.getString(_cursorIndexOfBelongsTo);
            final String _tmpCultureCode;
            _tmpCultureCode = _cursor.getString(_cursorIndexOfCultureCode);
            final String _tmpDefaultZoomLevel;
            _tmpDefaultZoomLevel = _cursor.getString(_cursorIndexOfDefaultZoomLevel);
            final String _tmpDemoTourPath;
            _tmpDemoTourPath = _cursor.getString(_cursorIndexOfDemoTourPath);
            final String _tmpExteriorImagePath;
            _tmpExteriorImagePath = _cursor.getString(_cursorIndexOfExteriorImagePath);
            final String _tmpExtra;
            _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            final String _tmpFileSizeInMB;
            _tmpFileSizeInMB = _cursor.getString(_cursorIndexOfFileSizeInMB);
            final String _tmpGUID;
            _tmpGUID = _cursor.getString(_cursorIndexOfGUID);
            final String _tmpHeaderText;
            _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            final String _tmpInAppPurchaseID;
            _tmpInAppPurchaseID = _cursor.getString(_cursorIndexOfInAppPurchaseID);
            final String _tmpInteriorImagePath;
            _tmpInteriorImagePath = _cursor.getString(_cursorIndexOfInteriorImagePath);
            final String _tmpIsDemo;
            _tmpIsDemo = _cursor.getString(_cursorIndexOfIsDemo);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            final String _tmpMansionID;
            _tmpMansionID = _cursor.getString(_cursorIndexOfMansionID);
            final String _tmpMansionNumber;
            _tmpMansionNumber = _cursor.getString(_cursorIndexOfMansionNumber);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpPriceTagImagePath;
            _tmpPriceTagImagePath = _cursor.getString(_cursorIndexOfPriceTagImagePath);
            final String _tmpPrismImagePath;
            _tmpPrismImagePath = _cursor.getString(_cursorIndexOfPrismImagePath);
            final String _tmpRateAndReviewStop;
            _tmpRateAndReviewStop = _cursor.getString(_cursorIndexOfRateAndReviewStop);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpShortName;
            _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            final String _tmpTourPath;
            _tmpTourPath = _cursor.getString(_cursorIndexOfTourPath);
            final String _tmpIsLicenseAvailable;
            _tmpIsLicenseAvailable = _cursor.getString(_cursorIndexOfIsLicenseAvailable);
            final long _tmpTourStartDate;
            _tmpTourStartDate = _cursor.getLong(_cursorIndexOfTourStartDate);
            final long _tmpTourExpiryDate;
            _tmpTourExpiryDate = _cursor.getLong(_cursorIndexOfTourExpiryDate);
            final String _tmpTourDistance;
            _tmpTourDistance = _cursor.getString(_cursorIndexOfTourDistance);
            final String _tmpTourType;
            _tmpTourType = _cursor.getString(_cursorIndexOfTourType);
            // Each row becomes a new TourEntity built through its full constructor. Changing the
            // returned list or its entities does not write anything back to the table; only the
            // write methods in this class do that.
            _item = new TourEntity(_tmpIdentifier,_tmpName,_tmpAboutMansion,_tmpAddress,_tmpAppStartPage,_tmpBelongsTo,_tmpCultureCode,_tmpDefaultZoomLevel,_tmpDemoTourPath,_tmpExteriorImagePath,_tmpExtra,_tmpFileSizeInMB,_tmpGUID,_tmpHeaderText,_tmpImagePath,_tmpInAppPurchaseID,_tmpInteriorImagePath,_tmpIsDemo,_tmpLatitude,_tmpLongitude,_tmpMansionID,_tmpMansionNumber,_tmpPassword,_tmpPriceTagImagePath,_tmpPrismImagePath,_tmpRateAndReviewStop,_tmpSequence,_tmpShortName,_tmpTourPath,_tmpIsLicenseAvailable,_tmpTourStartDate,_tmpTourExpiryDate,_tmpTourDistance,_tmpTourType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // release returns the RoomSQLiteQuery to Room's pool. The _statement object must not be
          // used again after this line.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Lists the tours of one type whose belongsTo equals the argument exactly, ordered by ascending
  // sequence. This is the opposite of the belongsTo filter in searchToursWithText. Rows that share
  // a sequence value have no defined order between them.
  @Override
  public Object getTourListForBelongsTo(final String belongsTo, final String tourType,
      final Continuation<? super List<TourEntity>> continuation) {
    // Two placeholders, bound in the order belongsTo then tourType, which matches the count of 2
    // passed to acquire.
    final String _sql = "SELECT * FROM tour WHERE belongsTo=? AND tourType=? ORDER By sequence ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, belongsTo);
    _argIndex = 2;
    _statement.bindString(_argIndex, tourType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TourEntity>>() {
      @Override
      public List<TourEntity> call() throws Exception {
        // false as the third argument means the cursor is read directly, with no copy step
        // requested. null means this call receives no cancellation signal of its own.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAboutMansion = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutMansion");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAppStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "appStartPage");
          final int _cursorIndexOfBelongsTo = CursorUtil.getColumnIndexOrThrow(_cursor, "belongsTo");
          final int _cursorIndexOfCultureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cultureCode");
          final int _cursorIndexOfDefaultZoomLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultZoomLevel");
          final int _cursorIndexOfDemoTourPath = CursorUtil.getColumnIndexOrThrow(_cursor, "demoTourPath");
          final int _cursorIndexOfExteriorImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "exteriorImagePath");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfFileSizeInMB = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeInMB");
          final int _cursorIndexOfGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "gUID");
          final int _cursorIndexOfHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfInAppPurchaseID = CursorUtil.getColumnIndexOrThrow(_cursor, "inAppPurchaseID");
          final int _cursorIndexOfInteriorImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorImagePath");
          final int _cursorIndexOfIsDemo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDemo");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMansionID = CursorUtil.getColumnIndexOrThrow(_cursor, "mansionID");
          final int _cursorIndexOfMansionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mansionNumber");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfPriceTagImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTagImagePath");
          final int _cursorIndexOfPrismImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "prismImagePath");
          final int _cursorIndexOfRateAndReviewStop = CursorUtil.getColumnIndexOrThrow(_cursor, "rateAndReviewStop");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
          final int _cursorIndexOfTourPath = CursorUtil.getColumnIndexOrThrow(_cursor, "tourPath");
          final int _cursorIndexOfIsLicenseAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isLicenseAvailable");
          final int _cursorIndexOfTourStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tourStartDate");
          final int _cursorIndexOfTourExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tourExpiryDate");
          final int _cursorIndexOfTourDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "tourDistance");
          final int _cursorIndexOfTourType = CursorUtil.getColumnIndexOrThrow(_cursor, "tourType");
          // For a belongsTo value with no tours, the cursor count is 0, the list is created empty
          // and the loop below never runs.
          final List<TourEntity> _result = new ArrayList<TourEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TourEntity _item;
            final Integer _tmpIdentifier;
            if (_cursor.isNull(_cursorIndexOfIdentifier)) {
              _tmpIdentifier = null;
            } else {
              _tmpIdentifier = _cursor.getInt(_cursorIndexOfIdentifier);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAboutMansion;
            _tmpAboutMansion = _cursor.getString(_cursorIndexOfAboutMansion);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpAppStartPage;
            _tmpAppStartPage = _cursor.getString(_cursorIndexOfAppStartPage);
            final String _tmpBelongsTo;
            _tmpBelongsTo = _cursor.getString(_cursorIndexOfBelongsTo);
            final String _tmpCultureCode;
            _tmpCultureCode = _cursor.getString(_cursorIndexOfCultureCode);
            final String _tmpDefaultZoomLevel;
            _tmpDefaultZoomLevel = _cursor.getString(_cursorIndexOfDefaultZoomLevel);
            final String _tmpDemoTourPath;
            _tmpDemoTourPath = _cursor.getString(_cursorIndexOfDemoTourPath);
            final String _tmpExteriorImagePath;
            _tmpExteriorImagePath = _cursor.getString(_cursorIndexOfExteriorImagePath);
            final String _tmpExtra;
            _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            final String _tmpFileSizeInMB;
            _tmpFileSizeInMB = _cursor.getString(_cursorIndexOfFileSizeInMB);
            final String _tmpGUID;
            _tmpGUID = _cursor.getString(_cursorIndexOfGUID);
            final String _tmpHeaderText;
            _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            final String _tmpInAppPurchaseID;
            _tmpInAppPurchaseID = _cursor.getString(_cursorIndexOfInAppPurchaseID);
            final String _tmpInteriorImagePath;
            _tmpInteriorImagePath = _cursor.getString(_cursorIndexOfInteriorImagePath);
            final String _tmpIsDemo;
            _tmpIsDemo = _cursor.getString(_cursorIndexOfIsDemo);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            final String _tmpMansionID;
            _tmpMansionID = _cursor.getString(_cursorIndexOfMansionID);
            final String _tmpMansionNumber;
            _tmpMansionNumber = _cursor.getString(_cursorIndexOfMansionNumber);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpPriceTagImagePath;
            _tmpPriceTagImagePath = _cursor.getString(_cursorIndexOfPriceTagImagePath);
            final String _tmpPrismImagePath;
            _tmpPrismImagePath = _cursor.getString(_cursorIndexOfPrismImagePath);
            final String _tmpRateAndReviewStop;
            _tmpRateAndReviewStop = _cursor.getString(_cursorIndexOfRateAndReviewStop);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpShortName;
            _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            final String _tmpTourPath;
            _tmpTourPath = _cursor.getString(_cursorIndexOfTourPath);
            final String _tmpIsLicenseAvailable;
            _tmpIsLicenseAvailable = _cursor.getString(_cursorIndexOfIsLicenseAvailable);
            final long _tmpTourStartDate;
            _tmpTourStartDate = _cursor.getLong(_cursorIndexOfTourStartDate);
            final long _tmpTourExpiryDate;
            _tmpTourExpiryDate = _cursor.getLong(_cursorIndexOfTourExpiryDate);
            final String _tmpTourDistance;
            _tmpTourDistance = _cursor.getString(_cursorIndexOfTourDistance);
            final String _tmpTourType;
            _tmpTourType = _cursor.getString(_cursorIndexOfTourType);
            _item = new TourEntity(_tmpIdentifier,_tmpName,_tmpAboutMansion,_tmpAddress,_tmpAppStartPage,_tmpBelongsTo,_tmpCultureCode,_tmpDefaultZoomLevel,_tmpDemoTourPath,_tmpExteriorImagePath,_tmpExtra,_tmpFileSizeInMB,_tmpGUID,_tmpHeaderText,_tmpImagePath,_tmpInAppPurchaseID,_tmpInteriorImagePath,_tmpIsDemo,_tmpLatitude,_tmpLongitude,_tmpMansionID,_tmpMansionNumber,_tmpPassword,_tmpPriceTagImagePath,_tmpPrismImagePath,_tmpRateAndReviewStop,_tmpSequence,_tmpShortName,_tmpTourPath,_tmpIsLicenseAvailable,_tmpTourStartDate,_tmpTourExpiryDate,_tmpTourDistance,_tmpTourType);
            _result.add(_item);
          }
          // The list keeps the order in which the cursor produced the rows, so the SQL's ORDER BY
          // sequence ASC is preserved. The loop does no sorting of its own.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns tours of one type whose isLicenseAvailable equals the given text and whose isDemo does
  // not, ordered by sequence. For example, with arguments "Y" and "Y", a row holding "Y","N" is
  // returned and a row holding "Y","Y" is not. A row whose isDemo is NULL is also skipped, because
  // <> with NULL never yields true.
  @Override
  public Object getToursByAvailableStatus(final String isLicenseAvailable, final String isDemo,
      final String tourType, final Continuation<? super List<TourEntity>> continuation) {
    // <> and != are the same operator in SQLite, so this query filters isDemo the same way
    // searchToursByAvailableStatus does.
    final String _sql = "SELECT * from tour WHERE isLicenseAvailable=? AND isDemo <> ? AND tourType=? ORDER By sequence ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, isLicenseAvailable);
    _argIndex = 2;
    _statement.bindString(_argIndex, isDemo);
    _argIndex = 3;
    _statement.bindString(_argIndex, tourType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TourEntity>>() {
      @Override
      public List<TourEntity> call() throws Exception {
        // The query runs on the thread that CoroutinesRoom.execute picked, using the three values
        // bound before the call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAboutMansion = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutMansion");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAppStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "appStartPage");
          final int _cursorIndexOfBelongsTo = CursorUtil.getColumnIndexOrThrow(_cursor, "belongsTo");
          final int _cursorIndexOfCultureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cultureCode");
          final int _cursorIndexOfDefaultZoomLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultZoomLevel");
          final int _cursorIndexOfDemoTourPath = CursorUtil.getColumnIndexOrThrow(_cursor, "demoTourPath");
          final int _cursorIndexOfExteriorImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "exteriorImagePath");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfFileSizeInMB = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeInMB");
          final int _cursorIndexOfGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "gUID");
          final int _cursorIndexOfHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfInAppPurchaseID = CursorUtil.getColumnIndexOrThrow(_cursor, "inAppPurchaseID");
          final int _cursorIndexOfInteriorImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorImagePath");
          final int _cursorIndexOfIsDemo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDemo");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMansionID = CursorUtil.getColumnIndexOrThrow(_cursor, "mansionID");
          final int _cursorIndexOfMansionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mansionNumber");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfPriceTagImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTagImagePath");
          final int _cursorIndexOfPrismImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "prismImagePath");
          final int _cursorIndexOfRateAndReviewStop = CursorUtil.getColumnIndexOrThrow(_cursor, "rateAndReviewStop");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
          final int _cursorIndexOfTourPath = CursorUtil.getColumnIndexOrThrow(_cursor, "tourPath");
          final int _cursorIndexOfIsLicenseAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isLicenseAvailable");
          final int _cursorIndexOfTourStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tourStartDate");
          final int _cursorIndexOfTourExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tourExpiryDate");
          final int _cursorIndexOfTourDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "tourDistance");
          final int _cursorIndexOfTourType = CursorUtil.getColumnIndexOrThrow(_cursor, "tourType");
          final List<TourEntity> _result = new ArrayList<TourEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TourEntity _item;
            final Integer _tmpIdentifier;
            if (_cursor.isNull(_cursorIndexOfIdentifier)) {
              _tmpIdentifier = null;
            } else {
              _tmpIdentifier = _cursor.getInt(_cursorIndexOfIdentifier);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAboutMansion;
            _tmpAboutMansion = _cursor.getString(_cursorIndexOfAboutMansion);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpAppStartPage;
            _tmpAppStartPage = _cursor.getString(_cursorIndexOfAppStartPage);
            final String _tmpBelongsTo;
            _tmpBelongsTo = _cursor.getString(_cursorIndexOfBelongsTo);
            final String _tmpCultureCode;
            _tmpCultureCode = _cursor.getString(_cursorIndexOfCultureCode);
            final String _tmpDefaultZoomLevel;
            _tmpDefaultZoomLevel = _cursor.getString(_cursorIndexOfDefaultZoomLevel);
            final String _tmpDemoTourPath;
            _tmpDemoTourPath = _cursor.getString(_cursorIndexOfDemoTourPath);
            final String _tmpExteriorImagePath;
            _tmpExteriorImagePath = _cursor.getString(_cursorIndexOfExteriorImagePath);
            final String _tmpExtra;
            _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            final String _tmpFileSizeInMB;
            _tmpFileSizeInMB = _cursor.getString(_cursorIndexOfFileSizeInMB);
            final String _tmpGUID;
            _tmpGUID = _cursor.getString(_cursorIndexOfGUID);
            final String _tmpHeaderText;
            _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            final String _tmpInAppPurchaseID;
            _tmpInAppPurchaseID = _cursor.getString(_cursorIndexOfInAppPurchaseID);
            final String _tmpInteriorImagePath;
            _tmpInteriorImagePath = _cursor.getString(_cursorIndexOfInteriorImagePath);
            final String _tmpIsDemo;
            _tmpIsDemo = _cursor.getString(_cursorIndexOfIsDemo);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            final String _tmpMansionID;
            _tmpMansionID = _cursor.getString(_cursorIndexOfMansionID);
            final String _tmpMansionNumber;
            _tmpMansionNumber = _cursor.getString(_cursorIndexOfMansionNumber);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpPriceTagImagePath;
            _tmpPriceTagImagePath = _cursor.getString(_cursorIndexOfPriceTagImagePath);
            final String _tmpPrismImagePath;
            _tmpPrismImagePath = _cursor.getString(_cursorIndexOfPrismImagePath);
            final String _tmpRateAndReviewStop;
            _tmpRateAndReviewStop = _cursor.getString(_cursorIndexOfRateAndReviewStop);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpShortName;
            _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            final String _tmpTourPath;
            _tmpTourPath = _cursor.getString(_cursorIndexOfTourPath);
            final String _tmpIsLicenseAvailable;
            _tmpIsLicenseAvailable = _cursor.getString(_cursorIndexOfIsLicenseAvailable);
            final long _tmpTourStartDate;
            _tmpTourStartDate = _cursor.getLong(_cursorIndexOfTourStartDate);
            final long _tmpTourExpiryDate;
            _tmpTourExpiryDate = _cursor.getLong(_cursorIndexOfTourExpiryDate);
            final String _tmpTourDistance;
            _tmpTourDistance = _cursor.getString(_cursorIndexOfTourDistance);
            final String _tmpTourType;
            _tmpTourType = _cursor.getString(_cursorIndexOfTourType);
            // isDemo and isLicenseAvailable come back as the exact strings stored at insert time,
            // so the values in each returned entity match the text that the WHERE clause compared
            // against.
            _item = new TourEntity(_tmpIdentifier,_tmpName,_tmpAboutMansion,_tmpAddress,_tmpAppStartPage,_tmpBelongsTo,_tmpCultureCode,_tmpDefaultZoomLevel,_tmpDemoTourPath,_tmpExteriorImagePath,_tmpExtra,_tmpFileSizeInMB,_tmpGUID,_tmpHeaderText,_tmpImagePath,_tmpInAppPurchaseID,_tmpInteriorImagePath,_tmpIsDemo,_tmpLatitude,_tmpLongitude,_tmpMansionID,_tmpMansionNumber,_tmpPassword,_tmpPriceTagImagePath,_tmpPrismImagePath,_tmpRateAndReviewStop,_tmpSequence,_tmpShortName,_tmpTourPath,_tmpIsLicenseAvailable,_tmpTourStartDate,_tmpTourExpiryDate,_tmpTourDistance,_tmpTourType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Combines the license and demo filters of getToursByAvailableStatus with the name and
  // aboutMansion text match of searchToursWithText, ordered by sequence. Unlike every other query
  // here, it has no tourType condition, so matching rows of all tour types come back together in
  // one list.
  @Override
  public Object searchToursByAvailableStatus(final String isLicenseAvailable, final String isDemo,
      final String searchQuery,
      final Continuation<? super List<TourEntity>> continuation) {
    // Four placeholders in this order: isLicenseAvailable, isDemo, then searchQuery twice for the
    // two LIKE patterns. The same wildcard and NULL rules as in searchToursWithText apply.
    final String _sql = "SELECT * from tour WHERE isLicenseAvailable=? AND isDemo!=? AND (name LIKE '%' || ? || '%' OR aboutMansion LIKE '%' || ? || '%') ORDER By sequence ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindString(_argIndex, isLicenseAvailable);
    _argIndex = 2;
    _statement.bindString(_argIndex, isDemo);
    _argIndex = 3;
    _statement.bindString(_argIndex, searchQuery);
    _argIndex = 4;
    _statement.bindString(_argIndex, searchQuery);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TourEntity>>() {
      @Override
      public List<TourEntity> call() throws Exception {
        // The cursor is opened inside the callable, so cursor and mapping work stay off the
        // caller's code path until CoroutinesRoom.execute runs it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAboutMansion = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutMansion");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAppStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "appStartPage");
          final int _cursorIndexOfBelongsTo = CursorUtil.getColumnIndexOrThrow(_cursor, "belongsTo");
          final int _cursorIndexOfCultureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cultureCode");
          final int _cursorIndexOfDefaultZoomLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultZoomLevel");
          final int _cursorIndexOfDemoTourPath = CursorUtil.getColumnIndexOrThrow(_cursor, "demoTourPath");
          final int _cursorIndexOfExteriorImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "exteriorImagePath");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfFileSizeInMB = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeInMB");
          final int _cursorIndexOfGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "gUID");
          final int _cursorIndexOfHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfInAppPurchaseID = CursorUtil.getColumnIndexOrThrow(_cursor, "inAppPurchaseID");
          final int _cursorIndexOfInteriorImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorImagePath");
          final int _cursorIndexOfIsDemo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDemo");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMansionID = CursorUtil.getColumnIndexOrThrow(_cursor, "mansionID");
          final int _cursorIndexOfMansionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mansionNumber");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfPriceTagImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTagImagePath");
          final int _cursorIndexOfPrismImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "prismImagePath");
          final int _cursorIndexOfRateAndReviewStop = CursorUtil.getColumnIndexOrThrow(_cursor, "rateAndReviewStop");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
          final int _cursorIndexOfTourPath = CursorUtil.getColumnIndexOrThrow(_cursor, "tourPath");
          final int _cursorIndexOfIsLicenseAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isLicenseAvailable");
          final int _cursorIndexOfTourStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tourStartDate");
          final int _cursorIndexOfTourExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tourExpiryDate");
          final int _cursorIndexOfTourDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "tourDistance");
          final int _cursorIndexOfTourType = CursorUtil.getColumnIndexOrThrow(_cursor, "tourType");
          // The text match can make this list much larger than the license filter alone suggests,
          // because it spans all tour types. The list is still presized from the cursor count.
          final List<TourEntity> _result = new ArrayList<TourEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TourEntity _item;
            final Integer _tmpIdentifier;
            if (_cursor.isNull(_cursorIndexOfIdentifier)) {
              _tmpIdentifier = null;
            } else {
              _tmpIdentifier = _cursor.getInt(_cursorIndexOfIdentifier);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAboutMansion;
            _tmpAboutMansion = _cursor.getString(_cursorIndexOfAboutMansion);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpAppStartPage;
            _tmpAppStartPage = _cursor.getString(_cursorIndexOfAppStartPage);
            final String _tmpBelongsTo;
            _tmpBelongsTo = _cursor.getString(_cursorIndexOfBelongsTo);
            final String _tmpCultureCode;
            _tmpCultureCode = _cursor.getString(_cursorIndexOfCultureCode);
            final String _tmpDefaultZoomLevel;
            _tmpDefaultZoomLevel = _cursor.getString(_cursorIndexOfDefaultZoomLevel);
            final String _tmpDemoTourPath;
            _tmpDemoTourPath = _cursor.getString(_cursorIndexOfDemoTourPath);
            final String _tmpExteriorImagePath;
            _tmpExteriorImagePath = _cursor.getString(_cursorIndexOfExteriorImagePath);
            final String _tmpExtra;
            _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            final String _tmpFileSizeInMB;
            _tmpFileSizeInMB = _cursor.getString(_cursorIndexOfFileSizeInMB);
            final String _tmpGUID;
            _tmpGUID = _cursor.getString(_cursorIndexOfGUID);
            final String _tmpHeaderText;
            _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            final String _tmpInAppPurchaseID;
            _tmpInAppPurchaseID = _cursor.getString(_cursorIndexOfInAppPurchaseID);
            final String _tmpInteriorImagePath;
            _tmpInteriorImagePath = _cursor.getString(_cursorIndexOfInteriorImagePath);
            final String _tmpIsDemo;
            _tmpIsDemo = _cursor.getString(_cursorIndexOfIsDemo);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            final String _tmpMansionID;
            _tmpMansionID = _cursor.getString(_cursorIndexOfMansionID);
            final String _tmpMansionNumber;
            _tmpMansionNumber = _cursor.getString(_cursorIndexOfMansionNumber);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpPriceTagImagePath;
            _tmpPriceTagImagePath = _cursor.getString(_cursorIndexOfPriceTagImagePath);
            final String _tmpPrismImagePath;
            _tmpPrismImagePath = _cursor.getString(_cursorIndexOfPrismImagePath);
            final String _tmpRateAndReviewStop;
            _tmpRateAndReviewStop = _cursor.getString(_cursorIndexOfRateAndReviewStop);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpShortName;
            _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            final String _tmpTourPath;
            _tmpTourPath = _cursor.getString(_cursorIndexOfTourPath);
            final String _tmpIsLicenseAvailable;
            _tmpIsLicenseAvailable = _cursor.getString(_cursorIndexOfIsLicenseAvailable);
            final long _tmpTourStartDate;
            _tmpTourStartDate = _cursor.getLong(_cursorIndexOfTourStartDate);
            final long _tmpTourExpiryDate;
            _tmpTourExpiryDate = _cursor.getLong(_cursorIndexOfTourExpiryDate);
            final String _tmpTourDistance;
            _tmpTourDistance = _cursor.getString(_cursorIndexOfTourDistance);
            final String _tmpTourType;
            _tmpTourType = _cursor.getString(_cursorIndexOfTourType);
            _item = new TourEntity(_tmpIdentifier,_tmpName,_tmpAboutMansion,_tmpAddress,_tmpAppStartPage,_tmpBelongsTo,_tmpCultureCode,_tmpDefaultZoomLevel,_tmpDemoTourPath,_tmpExteriorImagePath,_tmpExtra,_tmpFileSizeInMB,_tmpGUID,_tmpHeaderText,_tmpImagePath,_tmpInAppPurchaseID,_tmpInteriorImagePath,_tmpIsDemo,_tmpLatitude,_tmpLongitude,_tmpMansionID,_tmpMansionNumber,_tmpPassword,_tmpPriceTagImagePath,_tmpPrismImagePath,_tmpRateAndReviewStop,_tmpSequence,_tmpShortName,_tmpTourPath,_tmpIsLicenseAvailable,_tmpTourStartDate,_tmpTourExpiryDate,_tmpTourDistance,_tmpTourType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns tours of one type whose start-to-expiry window contains currentDate, with both ends
  // included. For example, with tourStartDate 100 and tourExpiryDate 200, a currentDate of 100,
  // 150 or 200 includes the tour, while 99 or 201 does not. The values are compared as raw
  // integers, so currentDate must use the same unit as the stored dates. No ORDER BY is given.
  @Override
  public Object getAllToursWithinTimeRange(final long currentDate, final String tourType,
      final Continuation<? super List<TourEntity>> continuation) {
    final String _sql = "SELECT * from tour WHERE tourStartDate<=? AND tourExpiryDate>=? AND tourType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The same currentDate value fills both the start comparison and the expiry comparison, which
    // is why it is bound twice.
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentDate);
    _argIndex = 3;
    // tourType takes the third placeholder, matching the count of 3 passed to acquire.
    _statement.bindString(_argIndex, tourType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TourEntity>>() {
      @Override
      public List<TourEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAboutMansion = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutMansion");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAppStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "appStartPage");
          final int _cursorIndexOfBelongsTo = CursorUtil.getColumnIndexOrThrow(_cursor, "belongsTo");
          final int _cursorIndexOfCultureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cultureCode");
          final int _cursorIndexOfDefaultZoomLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultZoomLevel");
          final int _cursorIndexOfDemoTourPath = CursorUtil.getColumnIndexOrThrow(_cursor, "demoTourPath");
          final int _cursorIndexOfExteriorImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "exteriorImagePath");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfFileSizeInMB = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeInMB");
          final int _cursorIndexOfGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "gUID");
          final int _cursorIndexOfHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfInAppPurchaseID = CursorUtil.getColumnIndexOrThrow(_cursor, "inAppPurchaseID");
          final int _cursorIndexOfInteriorImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorImagePath");
          final int _cursorIndexOfIsDemo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDemo");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMansionID = CursorUtil.getColumnIndexOrThrow(_cursor, "mansionID");
          final int _cursorIndexOfMansionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mansionNumber");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfPriceTagImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTagImagePath");
          final int _cursorIndexOfPrismImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "prismImagePath");
          final int _cursorIndexOfRateAndReviewStop = CursorUtil.getColumnIndexOrThrow(_cursor, "rateAndReviewStop");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
          final int _cursorIndexOfTourPath = CursorUtil.getColumnIndexOrThrow(_cursor, "tourPath");
          final int _cursorIndexOfIsLicenseAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isLicenseAvailable");
          final int _cursorIndexOfTourStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tourStartDate");
          final int _cursorIndexOfTourExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tourExpiryDate");
          final int _cursorIndexOfTourDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "tourDistance");
          final int _cursorIndexOfTourType = CursorUtil.getColumnIndexOrThrow(_cursor, "tourType");
          // If currentDate lies before every start date or after every expiry date, no row
          // qualifies and the method returns an empty list.
          final List<TourEntity> _result = new ArrayList<TourEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TourEntity _item;
            final Integer _tmpIdentifier;
            if (_cursor.isNull(_cursorIndexOfIdentifier)) {
              _tmpIdentifier = null;
            } else {
              _tmpIdentifier = _cursor.getInt(_cursorIndexOfIdentifier);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAboutMansion;
            _tmpAboutMansion = _cursor.getString(_cursorIndexOfAboutMansion);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpAppStartPage;
            _tmpAppStartPage = _cursor.getString(_cursorIndexOfAppStartPage);
            final String _tmpBelongsTo;
            _tmpBelongsTo = _cursor.getString(_cursorIndexOfBelongsTo);
            final String _tmpCultureCode;
            _tmpCultureCode = _cursor.getString(_cursorIndexOfCultureCode);
            final String _tmpDefaultZoomLevel;
            _tmpDefaultZoomLevel = _cursor.getString(_cursorIndexOfDefaultZoomLevel);
            final String _tmpDemoTourPath;
            _tmpDemoTourPath = _cursor.getString(_cursorIndexOfDemoTourPath);
            final String _tmpExteriorImagePath;
            _tmpExteriorImagePath = _cursor.getString(_cursorIndexOfExteriorImagePath);
            final String _tmpExtra;
            _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            final String _tmpFileSizeInMB;
            _tmpFileSizeInMB = _cursor.getString(_cursorIndexOfFileSizeInMB);
            final String _tmpGUID;
            _tmpGUID = _cursor.getString(_cursorIndexOfGUID);
            final String _tmpHeaderText;
            _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            final String _tmpInAppPurchaseID;
            _tmpInAppPurchaseID = _cursor.getString(_cursorIndexOfInAppPurchaseID);
            final String _tmpInteriorImagePath;
            _tmpInteriorImagePath = _cursor.getString(_cursorIndexOfInteriorImagePath);
            final String _tmpIsDemo;
            _tmpIsDemo = _cursor.getString(_cursorIndexOfIsDemo);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            final String _tmpMansionID;
            _tmpMansionID = _cursor.getString(_cursorIndexOfMansionID);
            final String _tmpMansionNumber;
            _tmpMansionNumber = _cursor.getString(_cursorIndexOfMansionNumber);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpPriceTagImagePath;
            _tmpPriceTagImagePath = _cursor.getString(_cursorIndexOfPriceTagImagePath);
            final String _tmpPrismImagePath;
            _tmpPrismImagePath = _cursor.getString(_cursorIndexOfPrismImagePath);
            final String _tmpRateAndReviewStop;
            _tmpRateAndReviewStop = _cursor.getString(_cursorIndexOfRateAndReviewStop);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpShortName;
            _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            final String _tmpTourPath;
            _tmpTourPath = _cursor.getString(_cursorIndexOfTourPath);
            final String _tmpIsLicenseAvailable;
            _tmpIsLicenseAvailable = _cursor.getString(_cursorIndexOfIsLicenseAvailable);
            final long _tmpTourStartDate;
            // The dates are read back with getLong, the same type they were bound with, so the
            // values the WHERE clause checked against currentDate arrive unchanged in the entity.
            _tmpTourStartDate = _cursor.getLong(_cursorIndexOfTourStartDate);
            final long _tmpTourExpiryDate;
            _tmpTourExpiryDate = _cursor.getLong(_cursorIndexOfTourExpiryDate);
            final String _tmpTourDistance;
            _tmpTourDistance = _cursor.getString(_cursorIndexOfTourDistance);
            final String _tmpTourType;
            _tmpTourType = _cursor.getString(_cursorIndexOfTourType);
            _item = new TourEntity(_tmpIdentifier,_tmpName,_tmpAboutMansion,_tmpAddress,_tmpAppStartPage,_tmpBelongsTo,_tmpCultureCode,_tmpDefaultZoomLevel,_tmpDemoTourPath,_tmpExteriorImagePath,_tmpExtra,_tmpFileSizeInMB,_tmpGUID,_tmpHeaderText,_tmpImagePath,_tmpInAppPurchaseID,_tmpInteriorImagePath,_tmpIsDemo,_tmpLatitude,_tmpLongitude,_tmpMansionID,_tmpMansionNumber,_tmpPassword,_tmpPriceTagImagePath,_tmpPrismImagePath,_tmpRateAndReviewStop,_tmpSequence,_tmpShortName,_tmpTourPath,_tmpIsLicenseAvailable,_tmpTourStartDate,_tmpTourExpiryDate,_tmpTourDistance,_tmpTourType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Runs the same SQL as getAllTours, a SELECT * filtered only by tourType with no availability
  // condition, and maps rows the same way. The two methods therefore return the same rows for the
  // same tourType, in unspecified order.
  @Override
  public Object getAllAvailableToursWithTourType(final String tourType,
      final Continuation<? super List<TourEntity>> continuation) {
    final String _sql = "SELECT * from tour WHERE tourType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A single tourType binding. No license or demo condition is applied, so licensed and
    // unlicensed rows are both returned.
    _statement.bindString(_argIndex, tourType);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TourEntity>>() {
      @Override
      public List<TourEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAboutMansion = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutMansion");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAppStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "appStartPage");
          final int _cursorIndexOfBelongsTo = CursorUtil.getColumnIndexOrThrow(_cursor, "belongsTo");
          final int _cursorIndexOfCultureCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cultureCode");
          final int _cursorIndexOfDefaultZoomLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultZoomLevel");
          final int _cursorIndexOfDemoTourPath = CursorUtil.getColumnIndexOrThrow(_cursor, "demoTourPath");
          final int _cursorIndexOfExteriorImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "exteriorImagePath");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfFileSizeInMB = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeInMB");
          final int _cursorIndexOfGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "gUID");
          final int _cursorIndexOfHeaderText = CursorUtil.getColumnIndexOrThrow(_cursor, "headerText");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfInAppPurchaseID = CursorUtil.getColumnIndexOrThrow(_cursor, "inAppPurchaseID");
          final int _cursorIndexOfInteriorImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "interiorImagePath");
          final int _cursorIndexOfIsDemo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDemo");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfMansionID = CursorUtil.getColumnIndexOrThrow(_cursor, "mansionID");
          final int _cursorIndexOfMansionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mansionNumber");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfPriceTagImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTagImagePath");
          final int _cursorIndexOfPrismImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "prismImagePath");
          final int _cursorIndexOfRateAndReviewStop = CursorUtil.getColumnIndexOrThrow(_cursor, "rateAndReviewStop");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
          final int _cursorIndexOfTourPath = CursorUtil.getColumnIndexOrThrow(_cursor, "tourPath");
          final int _cursorIndexOfIsLicenseAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isLicenseAvailable");
          final int _cursorIndexOfTourStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tourStartDate");
          final int _cursorIndexOfTourExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tourExpiryDate");
          final int _cursorIndexOfTourDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "tourDistance");
          final int _cursorIndexOfTourType = CursorUtil.getColumnIndexOrThrow(_cursor, "tourType");
          // As in the other readers, the list starts at the cursor's count, and each row adds
          // exactly one entity.
          final List<TourEntity> _result = new ArrayList<TourEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TourEntity _item;
            final Integer _tmpIdentifier;
            if (_cursor.isNull(_cursorIndexOfIdentifier)) {
              _tmpIdentifier = null;
            } else {
              _tmpIdentifier = _cursor.getInt(_cursorIndexOfIdentifier);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAboutMansion;
            _tmpAboutMansion = _cursor.getString(_cursorIndexOfAboutMansion);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpAppStartPage;
            _tmpAppStartPage = _cursor.getString(_cursorIndexOfAppStartPage);
            final String _tmpBelongsTo;
            _tmpBelongsTo = _cursor.getString(_cursorIndexOfBelongsTo);
            final String _tmpCultureCode;
            _tmpCultureCode = _cursor.getString(_cursorIndexOfCultureCode);
            final String _tmpDefaultZoomLevel;
            _tmpDefaultZoomLevel = _cursor.getString(_cursorIndexOfDefaultZoomLevel);
            final String _tmpDemoTourPath;
            _tmpDemoTourPath = _cursor.getString(_cursorIndexOfDemoTourPath);
            final String _tmpExteriorImagePath;
            _tmpExteriorImagePath = _cursor.getString(_cursorIndexOfExteriorImagePath);
            final String _tmpExtra;
            _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            final String _tmpFileSizeInMB;
            _tmpFileSizeInMB = _cursor.getString(_cursorIndexOfFileSizeInMB);
            final String _tmpGUID;
            _tmpGUID = _cursor.getString(_cursorIndexOfGUID);
            final String _tmpHeaderText;
            _tmpHeaderText = _cursor.getString(_cursorIndexOfHeaderText);
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            final String _tmpInAppPurchaseID;
            _tmpInAppPurchaseID = _cursor.getString(_cursorIndexOfInAppPurchaseID);
            final String _tmpInteriorImagePath;
            _tmpInteriorImagePath = _cursor.getString(_cursorIndexOfInteriorImagePath);
            final String _tmpIsDemo;
            _tmpIsDemo = _cursor.getString(_cursorIndexOfIsDemo);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            final String _tmpMansionID;
            _tmpMansionID = _cursor.getString(_cursorIndexOfMansionID);
            final String _tmpMansionNumber;
            _tmpMansionNumber = _cursor.getString(_cursorIndexOfMansionNumber);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpPriceTagImagePath;
            _tmpPriceTagImagePath = _cursor.getString(_cursorIndexOfPriceTagImagePath);
            final String _tmpPrismImagePath;
            _tmpPrismImagePath = _cursor.getString(_cursorIndexOfPrismImagePath);
            final String _tmpRateAndReviewStop;
            _tmpRateAndReviewStop = _cursor.getString(_cursorIndexOfRateAndReviewStop);
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpShortName;
            _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            final String _tmpTourPath;
            _tmpTourPath = _cursor.getString(_cursorIndexOfTourPath);
            final String _tmpIsLicenseAvailable;
            _tmpIsLicenseAvailable = _cursor.getString(_cursorIndexOfIsLicenseAvailable);
            final long _tmpTourStartDate;
            _tmpTourStartDate = _cursor.getLong(_cursorIndexOfTourStartDate);
            final long _tmpTourExpiryDate;
            _tmpTourExpiryDate = _cursor.getLong(_cursorIndexOfTourExpiryDate);
            final String _tmpTourDistance;
            _tmpTourDistance = _cursor.getString(_cursorIndexOfTourDistance);
            final String _tmpTourType;
            _tmpTourType = _cursor.getString(_cursorIndexOfTourType);
            // Uses the same positional constructor call as every other reader here. Adding a
            // column to the entity therefore means updating all seven read methods, as well as the
            // insert's column list and bind method.
            _item = new TourEntity(_tmpIdentifier,_tmpName,_tmpAboutMansion,_tmpAddress,_tmpAppStartPage,_tmpBelongsTo,_tmpCultureCode,_tmpDefaultZoomLevel,_tmpDemoTourPath,_tmpExteriorImagePath,_tmpExtra,_tmpFileSizeInMB,_tmpGUID,_tmpHeaderText,_tmpImagePath,_tmpInAppPurchaseID,_tmpInteriorImagePath,_tmpIsDemo,_tmpLatitude,_tmpLongitude,_tmpMansionID,_tmpMansionNumber,_tmpPassword,_tmpPriceTagImagePath,_tmpPrismImagePath,_tmpRateAndReviewStop,_tmpSequence,_tmpShortName,_tmpTourPath,_tmpIsLicenseAvailable,_tmpTourStartDate,_tmpTourExpiryDate,_tmpTourDistance,_tmpTourType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reports that this DAO needs no TypeConverter classes. Every column above is written and read
  // directly as text, int, long or a nullable Integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
