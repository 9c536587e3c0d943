/*
 * Declares the concrete SQLite-backed database behind AppDatabase, which holds seven tables:
 * customer, feedback, filter, tour, menu, segment and user_table. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops, opens and validates those tables at schema version
 * 10. createInvalidationTracker lists the same tables so observers are told about writes, and
 * clearAllTables empties them in one transaction. Each DAO accessor builds its implementation
 * lazily on first call and shares it after that. The table list is repeated in createAllTables,
 * dropAllTables, onValidateSchema, the tracker and clearAllTables, so a schema change must touch
 * every one of those places.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.CustomerDao;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.CustomerDao_Impl;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.FeedbackDao;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.FeedbackDao_Impl;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.FilterInfoDao;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.FilterInfoDao_Impl;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.MenuDao;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.MenuDao_Impl;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.SegmentDao;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.SegmentDao_Impl;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.TourDao;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.TourDao_Impl;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.UserDao;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.UserDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final subclass of AppDatabase that supplies the framework hooks: open-helper creation, the
 * invalidation tracker, table clearing, type-converter and auto-migration requirements, and one
 * lazily built DAO per interface. The warning suppression covers the raw and deprecated library
 * calls used below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cache for customerDao(). It, like the six DAO fields after it, stays null until its accessor's
  // first call and then holds one shared instance. They are volatile so the unsynchronized null
  // check in each accessor sees an instance fully published by another thread.
  private volatile CustomerDao _customerDao;

  private volatile FeedbackDao _feedbackDao;

  private volatile MenuDao _menuDao;

  private volatile SegmentDao _segmentDao;

  private volatile FilterInfoDao _filterInfoDao;

  private volatile TourDao _tourDao;

  private volatile UserDao _userDao;

  // Builds the SQLite open helper for this database. The RoomOpenHelper callback carries every
  // schema step: create, drop, open, migrate and validate. The platform helper factory from the
  // configuration then wraps that callback, using the configured context and file name.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate argument 10 is the schema version compared with the file's stored version to
    // decide whether migrations run. The first hash string must equal the one stored in
    // room_master_table by createAllTables. When the stored hash matches neither string passed
    // here, opening fails with an exception instead of using a foreign schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      // Issues one CREATE TABLE IF NOT EXISTS per entity table, then records the schema hash. IF
      // NOT EXISTS lets the call run against a file that already holds some of the tables without
      // failing on them.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Single-row-per-name customer settings table with 67 columns. Every column except the
        // INTEGER mapBase is TEXT, and all are NOT NULL, so inserts must supply a value for each.
        // name is the primary key, and a second insert with the same name hits the key conflict
        // rule set by the DAO.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `customer` (`name` TEXT NOT NULL, `actionShowImage` TEXT NOT NULL, `appStartPage` TEXT NOT NULL, `audioFinishedAction` TEXT NOT NULL, `autoPlayButtonPath` TEXT NOT NULL, `bottomMenuColor` TEXT NOT NULL, `closeButtonImagePath` TEXT NOT NULL, `colorCode` TEXT NOT NULL, `copywrite` TEXT NOT NULL, `defaultPreview` TEXT NOT NULL, `disableCheckMark` TEXT NOT NULL, `deleteButtonImagePath` TEXT NOT NULL, `demoTourButton` TEXT NOT NULL, `demoTourButtonText` TEXT NOT NULL, `donateLink` TEXT NOT NULL, `downloadButton` TEXT NOT NULL, `extra` TEXT NOT NULL, `filterCount` TEXT NOT NULL, `googleMapImageURL` TEXT NOT NULL, `gridImageIpad` TEXT NOT NULL, `gridImageIphone` TEXT NOT NULL, `homeButtonSelector` TEXT NOT NULL, `homeButtonText` TEXT NOT NULL, `isAutoPlay` TEXT NOT NULL, `listViewDefaultImagePath` TEXT NOT NULL, `listViewSearchIcon` TEXT NOT NULL, `listViewSelectedImagePath` TEXT NOT NULL, `mansionLeftArrowPath` TEXT NOT NULL, `mansionRightArrowPath` TEXT NOT NULL, `mapBase` INTEGER NOT NULL, `maximizeImagePath` TEXT NOT NULL, `nearbyPlacesToSearch` TEXT NOT NULL, `passwordDialogText` TEXT NOT NULL, `popoverButtonPath` TEXT NOT NULL, `registrationEnabled` TEXT NOT NULL, `segmentViewName` TEXT NOT NULL, `selectItemButton` TEXT NOT NULL, `selectMansionText` TEXT NOT NULL, `shareEnable` TEXT NOT NULL, `sideMenuColor` TEXT NOT NULL, `sideMenuImage` TEXT NOT NULL, `startTourButton` TEXT NOT NULL, `subStopBackgroundColor` TEXT NOT NULL, `hideSubStopImagePath` TEXT NOT NULL, `showSubStopImagePath` TEXT NOT NULL, `subStopText` TEXT NOT NULL, `tagLine` TEXT NOT NULL, `topMenuColor` TEXT NOT NULL, `totalFilters` TEXT NOT NULL, `tourNextArrowPath` TEXT NOT NULL, `tourPauseButtonPath` TEXT NOT NULL, `tourPlayButtonPath` TEXT NOT NULL, `tourPreviousArrowPath` TEXT NOT NULL, `transcriptMainStopEnable` TEXT NOT NULL, `transcriptSubStopEnable` TEXT NOT NULL, `turnByTurnEnabled` TEXT NOT NULL, `website` TEXT NOT NULL, `welcomePopUp` TEXT NOT NULL, `appKey` TEXT NOT NULL, `authenticationUrl` TEXT NOT NULL, `prismImagePath` TEXT NOT NULL, `gpsPreviewLabel` TEXT NOT NULL, `gpsDirectionsLabel` TEXT NOT NULL, `alwaysOfflineTiles` TEXT NOT NULL, `systemUnits` TEXT NOT NULL, `drivingSide` TEXT NOT NULL, `emailOption` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // Feedback rows are keyed by subject, so two entries with the same subject cannot coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feedback` (`subject` TEXT NOT NULL, `body` TEXT NOT NULL, `extra` TEXT NOT NULL, `recipient` TEXT NOT NULL, PRIMARY KEY(`subject`))");
        // Filter rows are keyed by name; sequence is stored as an INTEGER, so it sorts
        // numerically.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `filter` (`name` TEXT NOT NULL, `belongsTo` TEXT NOT NULL, `description` TEXT NOT NULL, `filterID` TEXT NOT NULL, `headerText` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `sequence` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        // Unlike the other tables, tour uses a numeric identifier as an INTEGER PRIMARY KEY
        // AUTOINCREMENT without NOT NULL. Inserting with a null identifier lets SQLite assign the
        // next id, and AUTOINCREMENT keeps ids of deleted rows from being reused. tourStartDate
        // and tourExpiryDate are INTEGER columns, while latitude and longitude are TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tour` (`identifier` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `aboutMansion` TEXT NOT NULL, `address` TEXT NOT NULL, `appStartPage` TEXT NOT NULL, `belongsTo` TEXT NOT NULL, `cultureCode` TEXT NOT NULL, `defaultZoomLevel` TEXT NOT NULL, `demoTourPath` TEXT NOT NULL, `exteriorImagePath` TEXT NOT NULL, `extra` TEXT NOT NULL, `fileSizeInMB` TEXT NOT NULL, `gUID` TEXT NOT NULL, `headerText` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `inAppPurchaseID` TEXT NOT NULL, `interiorImagePath` TEXT NOT NULL, `isDemo` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `mansionID` TEXT NOT NULL, `mansionNumber` TEXT NOT NULL, `password` TEXT NOT NULL, `priceTagImagePath` TEXT NOT NULL, `prismImagePath` TEXT NOT NULL, `rateAndReviewStop` TEXT NOT NULL, `sequence` INTEGER NOT NULL, `shortName` TEXT NOT NULL, `tourPath` TEXT NOT NULL, `isLicenseAvailable` TEXT NOT NULL, `tourStartDate` INTEGER NOT NULL, `tourExpiryDate` INTEGER NOT NULL, `tourDistance` TEXT NOT NULL, `tourType` TEXT NOT NULL)");
        // Menu rows are keyed by name; sequence is INTEGER here, as in filter and tour.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `menu` (`name` TEXT NOT NULL, `type` TEXT NOT NULL, `extra` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `link` TEXT NOT NULL, `onClick` TEXT NOT NULL, `safari` TEXT NOT NULL, `sequence` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        // Segment rows are keyed by name; here sequence is declared TEXT, so ORDER BY on it
        // compares strings ("10" sorts before "9").
        _db.execSQL("CREATE TABLE IF NOT EXISTS `segment` (`name` TEXT NOT NULL, `colorCode` TEXT NOT NULL, `link` TEXT NOT NULL, `onClick` TEXT NOT NULL, `safari` TEXT NOT NULL, `sequence` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // User rows are keyed by userId; every column is TEXT, including passwordRedeemCount.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_table` (`userId` TEXT NOT NULL, `customerEmail` TEXT NOT NULL, `userPassword` TEXT NOT NULL, `userName` TEXT NOT NULL, `passwordRedeemCount` TEXT NOT NULL, `userPdfLink` TEXT NOT NULL, `userTourDistance` TEXT NOT NULL, `userAppKey` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        // Bookkeeping table read on later opens to check that the file's schema matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Uses a fixed id of 42 with INSERT OR REPLACE so the table keeps exactly one row holding
        // the current hash, overwritten on each create. The value must match the first hash passed
        // to RoomOpenHelper above.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1fb8ac5115fcc8aa2323d2d3ec01822a')");
      }

      // RoomOpenHelper calls this when it falls back to a destructive migration, after which
      // createAllTables rebuilds the schema. Every row in these seven tables is lost.
      // room_master_table is not dropped here; it is refreshed by the later insert.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The drop order has no dependency to respect because none of the tables declares foreign
        // keys.
        _db.execSQL("DROP TABLE IF EXISTS `customer`");
        _db.execSQL("DROP TABLE IF EXISTS `feedback`");
        _db.execSQL("DROP TABLE IF EXISTS `filter`");
        _db.execSQL("DROP TABLE IF EXISTS `tour`");
        _db.execSQL("DROP TABLE IF EXISTS `menu`");
        _db.execSQL("DROP TABLE IF EXISTS `segment`");
        _db.execSQL("DROP TABLE IF EXISTS `user_table`");
        // mCallbacks holds the callbacks registered on the database builder and may be null when
        // none were added. Each one is told about the destructive migration with the same
        // connection.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables have been created on a new file and forwards the event to every
      // registered callback in registration order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // A null list means no callbacks were registered, so nothing is forwarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the file is opened, after creation or migration. It stores the connection
      // and starts change tracking before user callbacks run, so a callback that queries or writes
      // already goes through a tracked connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialized and before callbacks fire, since
        // both use the open connection.
        mDatabase = _db;
        // Installs the tracker's bookkeeping on this connection so later writes to the seven
        // listed tables can notify observers.
        internalInitInvalidationTracker(_db);
        // Callbacks receive the same connection the tracker was just attached to.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step and removes full-text-search sync triggers so a migration
      // can alter tables without stale triggers firing. This schema declares no FTS tables, so the
      // call normally finds nothing to drop.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is needed after migrations because no FTS triggers need restoring.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity of 67 equals the number of customer columns put below. Adding a
        // column to the CREATE statement needs a matching put here, or validation reports a
        // mismatch.
        final HashMap<String, TableInfo.Column> _columnsCustomer = new HashMap<String, TableInfo.Column>(67);
        // The fourth argument is the column's position in the primary key: 1 for name, the only
        // key column, and 0 for every other column. The third argument true means NOT NULL.
        _columnsCustomer.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("actionShowImage", new TableInfo.Column("actionShowImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("appStartPage", new TableInfo.Column("appStartPage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("audioFinishedAction", new TableInfo.Column("audioFinishedAction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("autoPlayButtonPath", new TableInfo.Column("autoPlayButtonPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("bottomMenuColor", new TableInfo.Column("bottomMenuColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("closeButtonImagePath", new TableInfo.Column("closeButtonImagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("colorCode", new TableInfo.Column("colorCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("copywrite", new TableInfo.Column("copywrite", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("defaultPreview", new TableInfo.Column("defaultPreview", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("disableCheckMark", new TableInfo.Column("disableCheckMark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("deleteButtonImagePath", new TableInfo.Column("deleteButtonImagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("demoTourButton", new TableInfo.Column("demoTourButton", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("demoTourButtonText", new TableInfo.Column("demoTourButtonText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("donateLink", new TableInfo.Column("donateLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("downloadButton", new TableInfo.Column("downloadButton", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("extra", new TableInfo.Column("extra", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("filterCount", new TableInfo.Column("filterCount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("googleMapImageURL", new TableInfo.Column("googleMapImageURL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("gridImageIpad", new TableInfo.Column("gridImageIpad", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("gridImageIphone", new TableInfo.Column("gridImageIphone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("homeButtonSelector", new TableInfo.Column("homeButtonSelector", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("homeButtonText", new TableInfo.Column("homeButtonText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("isAutoPlay", new TableInfo.Column("isAutoPlay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("listViewDefaultImagePath", new TableInfo.Column("listViewDefaultImagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("listViewSearchIcon", new TableInfo.Column("listViewSearchIcon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("listViewSelectedImagePath", new TableInfo.Column("listViewSelectedImagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("mansionLeftArrowPath", new TableInfo.Column("mansionLeftArrowPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("mansionRightArrowPath", new TableInfo.Column("mansionRightArrowPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // mapBase is the only customer column validated as INTEGER, matching its declaration in
        // the CREATE statement.
        _columnsCustomer.put("mapBase", new TableInfo.Column("mapBase", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("maximizeImagePath", new TableInfo.Column("maximizeImagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("nearbyPlacesToSearch", new TableInfo.Column("nearbyPlacesToSearch", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("passwordDialogText", new TableInfo.Column("passwordDialogText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("popoverButtonPath", new TableInfo.Column("popoverButtonPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("registrationEnabled", new TableInfo.Column("registrationEnabled", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("segmentViewName", new TableInfo.Column("segmentViewName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("selectItemButton", new TableInfo.Column("selectItemButton", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("selectMansionText", new TableInfo.Column("selectMansionText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("shareEnable", new TableInfo.Column("shareEnable", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("sideMenuColor", new TableInfo.Column("sideMenuColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("sideMenuImage", new TableInfo.Column("sideMenuImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("startTourButton", new TableInfo.Column("startTourButton", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("subStopBackgroundColor", new TableInfo.Column("subStopBackgroundColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("hideSubStopImagePath", new TableInfo.Column("hideSubStopImagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("showSubStopImagePath", new TableInfo.Column("showSubStopImagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("subStopText", new TableInfo.Column("subStopText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("tagLine", new TableInfo.Column("tagLine", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("topMenuColor", new TableInfo.Column("topMenuColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("totalFilters", new TableInfo.Column("totalFilters", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("tourNextArrowPath", new TableInfo.Column("tourNextArrowPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("tourPauseButtonPath", new TableInfo.Column("tourPauseButtonPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("tourPlayButtonPath", new TableInfo.Column("tourPlayButtonPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("tourPreviousArrowPath", new TableInfo.Column("tourPreviousArrowPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("transcriptMainStopEnable", new TableInfo.Column("transcriptMainStopEnable", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("transcriptSubStopEnable", new TableInfo.Column("transcriptSubStopEnable", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("turnByTurnEnabled", new TableInfo.Column("turnByTurnEnabled", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("website", new TableInfo.Column("website", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("welcomePopUp", new TableInfo.Column("welcomePopUp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("appKey", new TableInfo.Column("appKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("authenticationUrl", new TableInfo.Column("authenticationUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("prismImagePath", new TableInfo.Column("prismImagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("gpsPreviewLabel", new TableInfo.Column("gpsPreviewLabel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("gpsDirectionsLabel", new TableInfo.Column("gpsDirectionsLabel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("alwaysOfflineTiles", new TableInfo.Column("alwaysOfflineTiles", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("systemUnits", new TableInfo.Column("systemUnits", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("drivingSide", new TableInfo.Column("drivingSide", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomer.put("emailOption", new TableInfo.Column("emailOption", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so both sets are empty. An index added to the
        // file by hand would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomer = new HashSet<TableInfo.Index>(0);
        // Expected shape is assembled from the column map and the two empty sets.
        final TableInfo _infoCustomer = new TableInfo("customer", _columnsCustomer, _foreignKeysCustomer, _indicesCustomer);
        // Reads the actual columns, keys and indices of the customer table from the open file. A
        // missing table yields a description with no columns, which then fails the comparison.
        final TableInfo _existingCustomer = TableInfo.read(_db, "customer");
        // On mismatch the message names the table and entity class and prints both descriptions,
        // which is the main aid when a migration leaves a column with the wrong type or
        // nullability.
        if (!_infoCustomer.equals(_existingCustomer)) {
          return new RoomOpenHelper.ValidationResult(false, "customer(com.zalnenor.smartmansions.android.framework.datasource.cache.model.customer.CustomerEntity).\n"
                  + " Expected:\n" + _infoCustomer + "\n"
                  + " Found:\n" + _existingCustomer);
        }
        // Feedback expects 4 columns, with subject as primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsFeedback = new HashMap<String, TableInfo.Column>(4);
        _columnsFeedback.put("subject", new TableInfo.Column("subject", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedback.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedback.put("extra", new TableInfo.Column("extra", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedback.put("recipient", new TableInfo.Column("recipient", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedback = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedback = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedback = new TableInfo("feedback", _columnsFeedback, _foreignKeysFeedback, _indicesFeedback);
        final TableInfo _existingFeedback = TableInfo.read(_db, "feedback");
        if (!_infoFeedback.equals(_existingFeedback)) {
          return new RoomOpenHelper.ValidationResult(false, "feedback(com.zalnenor.smartmansions.android.framework.datasource.cache.model.customer.FeedbackEntity).\n"
                  + " Expected:\n" + _infoFeedback + "\n"
                  + " Found:\n" + _existingFeedback);
        }
        // Filter expects 7 columns keyed by name.
        final HashMap<String, TableInfo.Column> _columnsFilter = new HashMap<String, TableInfo.Column>(7);
        _columnsFilter.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("belongsTo", new TableInfo.Column("belongsTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("filterID", new TableInfo.Column("filterID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("headerText", new TableInfo.Column("headerText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilter.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // sequence must read back as INTEGER to match the CREATE statement.
        _columnsFilter.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilter = new TableInfo("filter", _columnsFilter, _foreignKeysFilter, _indicesFilter);
        final TableInfo _existingFilter = TableInfo.read(_db, "filter");
        if (!_infoFilter.equals(_existingFilter)) {
          return new RoomOpenHelper.ValidationResult(false, "filter(com.zalnenor.smartmansions.android.framework.datasource.cache.model.tour.filter.FilterInfoEntity).\n"
                  + " Expected:\n" + _infoFilter + "\n"
                  + " Found:\n" + _existingFilter);
        }
        // Tour expects 34 columns; the capacity matches the number of puts that follow.
        final HashMap<String, TableInfo.Column> _columnsTour = new HashMap<String, TableInfo.Column>(34);
        // identifier has notNull false and key position 1 because the CREATE statement gives it
        // INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL. Marking it true here would fail
        // against any table built by createAllTables.
        _columnsTour.put("identifier", new TableInfo.Column("identifier", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("aboutMansion", new TableInfo.Column("aboutMansion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("appStartPage", new TableInfo.Column("appStartPage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("belongsTo", new TableInfo.Column("belongsTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("cultureCode", new TableInfo.Column("cultureCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("defaultZoomLevel", new TableInfo.Column("defaultZoomLevel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("demoTourPath", new TableInfo.Column("demoTourPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("exteriorImagePath", new TableInfo.Column("exteriorImagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("extra", new TableInfo.Column("extra", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("fileSizeInMB", new TableInfo.Column("fileSizeInMB", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("gUID", new TableInfo.Column("gUID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("headerText", new TableInfo.Column("headerText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("inAppPurchaseID", new TableInfo.Column("inAppPurchaseID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("interiorImagePath", new TableInfo.Column("interiorImagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("isDemo", new TableInfo.Column("isDemo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("latitude", new TableInfo.Column("latitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("longitude", new TableInfo.Column("longitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("mansionID", new TableInfo.Column("mansionID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("mansionNumber", new TableInfo.Column("mansionNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("priceTagImagePath", new TableInfo.Column("priceTagImagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("prismImagePath", new TableInfo.Column("prismImagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("rateAndReviewStop", new TableInfo.Column("rateAndReviewStop", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("shortName", new TableInfo.Column("shortName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("tourPath", new TableInfo.Column("tourPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("isLicenseAvailable", new TableInfo.Column("isLicenseAvailable", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both tour date columns are validated as INTEGER NOT NULL, so rows must carry a numeric
        // value for each.
        _columnsTour.put("tourStartDate", new TableInfo.Column("tourStartDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("tourExpiryDate", new TableInfo.Column("tourExpiryDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("tourDistance", new TableInfo.Column("tourDistance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTour.put("tourType", new TableInfo.Column("tourType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTour = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTour = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTour = new TableInfo("tour", _columnsTour, _foreignKeysTour, _indicesTour);
        final TableInfo _existingTour = TableInfo.read(_db, "tour");
        if (!_infoTour.equals(_existingTour)) {
          return new RoomOpenHelper.ValidationResult(false, "tour(com.zalnenor.smartmansions.android.framework.datasource.cache.model.tour.TourEntity).\n"
                  + " Expected:\n" + _infoTour + "\n"
                  + " Found:\n" + _existingTour);
        }
        // Menu expects 8 columns keyed by name, with sequence as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsMenu = new HashMap<String, TableInfo.Column>(8);
        _columnsMenu.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenu.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenu.put("extra", new TableInfo.Column("extra", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenu.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenu.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenu.put("onClick", new TableInfo.Column("onClick", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenu.put("safari", new TableInfo.Column("safari", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenu.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenu = new TableInfo("menu", _columnsMenu, _foreignKeysMenu, _indicesMenu);
        final TableInfo _existingMenu = TableInfo.read(_db, "menu");
        if (!_infoMenu.equals(_existingMenu)) {
          return new RoomOpenHelper.ValidationResult(false, "menu(com.zalnenor.smartmansions.android.framework.datasource.cache.model.ux.MenuEntity).\n"
                  + " Expected:\n" + _infoMenu + "\n"
                  + " Found:\n" + _existingMenu);
        }
        // Segment expects 6 columns keyed by name.
        final HashMap<String, TableInfo.Column> _columnsSegment = new HashMap<String, TableInfo.Column>(6);
        _columnsSegment.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSegment.put("colorCode", new TableInfo.Column("colorCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSegment.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSegment.put("onClick", new TableInfo.Column("onClick", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSegment.put("safari", new TableInfo.Column("safari", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Validated as TEXT, matching the segment CREATE statement rather than the INTEGER
        // sequence of filter, menu and tour.
        _columnsSegment.put("sequence", new TableInfo.Column("sequence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSegment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSegment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSegment = new TableInfo("segment", _columnsSegment, _foreignKeysSegment, _indicesSegment);
        final TableInfo _existingSegment = TableInfo.read(_db, "segment");
        if (!_infoSegment.equals(_existingSegment)) {
          return new RoomOpenHelper.ValidationResult(false, "segment(com.zalnenor.smartmansions.android.framework.datasource.cache.model.ux.SegmentEntity).\n"
                  + " Expected:\n" + _infoSegment + "\n"
                  + " Found:\n" + _existingSegment);
        }
        // user_table expects 8 TEXT columns keyed by userId.
        final HashMap<String, TableInfo.Column> _columnsUserTable = new HashMap<String, TableInfo.Column>(8);
        _columnsUserTable.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("customerEmail", new TableInfo.Column("customerEmail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("userPassword", new TableInfo.Column("userPassword", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("passwordRedeemCount", new TableInfo.Column("passwordRedeemCount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("userPdfLink", new TableInfo.Column("userPdfLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("userTourDistance", new TableInfo.Column("userTourDistance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("userAppKey", new TableInfo.Column("userAppKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTable = new TableInfo("user_table", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable);
        final TableInfo _existingUserTable = TableInfo.read(_db, "user_table");
        if (!_infoUserTable.equals(_existingUserTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_table(com.zalnenor.smartmansions.android.framework.datasource.cache.model.user.UserEntity).\n"
                  + " Expected:\n" + _infoUserTable + "\n"
                  + " Found:\n" + _existingUserTable);
        }
        // Reached only when all seven tables matched; a null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1fb8ac5115fcc8aa2323d2d3ec01822a", "49d3c95c339fca7f3d70e838356256c3");
    // The configuration carries the app context, the database name from the builder and the
    // RoomOpenHelper callback that runs the schema steps above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Whichever helper factory the builder chose creates the helper; the connection itself is
    // opened later, on first use.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches writes to the seven entity tables so observable queries rerun when their
  // data changes. Both maps are empty because the schema has no FTS shadow tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table left out of this list would still accept writes, but observers of it would not be
    // notified.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "customer","feedback","filter","tour","menu","segment","user_table");
  }

  // Deletes every row from all seven tables in one transaction, then reclaims file space. It must
  // not be called on the main thread.
  @Override
  public void clearAllTables() {
    // Throws when called from the main thread, since the deletes and VACUUM can take a long time.
    super.assertNotMainThread();
    // Opens or reuses the writable connection before the transaction starts.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes share one transaction, so if any DELETE throws, none of them take effect.
      super.beginTransaction();
      // DELETE FROM keeps the table definitions and the tour table's AUTOINCREMENT counter; only
      // rows go.
      _db.execSQL("DELETE FROM `customer`");
      _db.execSQL("DELETE FROM `feedback`");
      _db.execSQL("DELETE FROM `filter`");
      _db.execSQL("DELETE FROM `tour`");
      _db.execSQL("DELETE FROM `menu`");
      _db.execSQL("DELETE FROM `segment`");
      _db.execSQL("DELETE FROM `user_table`");
      // Marks the transaction for commit; skipped when a delete throws, which turns endTransaction
      // into a rollback.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in every case, committing or rolling back depending on whether
      // setTransactionSuccessful ran.
      super.endTransaction();
      // A FULL checkpoint flushes write-ahead-log pages into the main file before space is
      // reclaimed; the returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it runs only when no enclosing transaction
      // is still open on this connection. If the caller already held one, the rows are deleted but
      // the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation says it needs, so the
  // database can check at build time that each one was supplied. All seven DAOs are listed; a new
  // DAO needs an entry here too.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // CustomerDao_Impl reports its converter classes through this static call.
    _typeConvertersMap.put(CustomerDao.class, CustomerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedbackDao.class, FeedbackDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MenuDao.class, MenuDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SegmentDao.class, SegmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FilterInfoDao.class, FilterInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TourDao.class, TourDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so the set is empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so any version change has to be handled by migrations added on the
  // builder or by a destructive rebuild.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  // Lazily creates the customer DAO with double-checked locking. The unsynchronized read serves
  // every call after the first, and two threads racing on the first call still get the same
  // instance.
  @Override
  public CustomerDao customerDao() {
    // Fast path: once set, the volatile field is returned without taking the lock.
    if (_customerDao != null) {
      return _customerDao;
    } else {
      // Locks on the database object itself, shared by all seven accessors, so first calls to
      // different DAOs briefly serialize.
      synchronized(this) {
        // Checked again inside the lock because another thread may have created the instance while
        // this one waited.
        if(_customerDao == null) {
          _customerDao = new CustomerDao_Impl(this);
        }
        return _customerDao;
      }
    }
  }

  // Same lazy, double-checked creation for the feedback DAO, bound to this database.
  @Override
  public FeedbackDao feedbackDao() {
    if (_feedbackDao != null) {
      return _feedbackDao;
    } else {
      synchronized(this) {
        if(_feedbackDao == null) {
          _feedbackDao = new FeedbackDao_Impl(this);
        }
        return _feedbackDao;
      }
    }
  }

  // Same lazy, double-checked creation for the menu DAO; repeat calls return one instance.
  @Override
  public MenuDao menuDao() {
    if (_menuDao != null) {
      return _menuDao;
    } else {
      synchronized(this) {
        if(_menuDao == null) {
          _menuDao = new MenuDao_Impl(this);
        }
        return _menuDao;
      }
    }
  }

  // Same lazy, double-checked creation for the segment DAO; repeat calls return one instance.
  @Override
  public SegmentDao segmentDao() {
    if (_segmentDao != null) {
      return _segmentDao;
    } else {
      synchronized(this) {
        if(_segmentDao == null) {
          _segmentDao = new SegmentDao_Impl(this);
        }
        return _segmentDao;
      }
    }
  }

  // Same lazy, double-checked creation for the filter-info DAO, which reads and writes the filter
  // table.
  @Override
  public FilterInfoDao filterInfoDao() {
    if (_filterInfoDao != null) {
      return _filterInfoDao;
    } else {
      synchronized(this) {
        if(_filterInfoDao == null) {
          _filterInfoDao = new FilterInfoDao_Impl(this);
        }
        return _filterInfoDao;
      }
    }
  }

  // Same lazy, double-checked creation for the tour DAO; repeat calls return one instance.
  @Override
  public TourDao tourDao() {
    if (_tourDao != null) {
      return _tourDao;
    } else {
      synchronized(this) {
        if(_tourDao == null) {
          _tourDao = new TourDao_Impl(this);
        }
        return _tourDao;
      }
    }
  }

  // Same lazy, double-checked creation for the user DAO, which reads and writes user_table.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
