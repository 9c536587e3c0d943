/*
 * initializeWayPointsDatabase reads the whole file into memory first, then replaces the table's
 * rows inside one transaction. getAllWayPoints reads the rows back, ordered by their list index.
 * The helper is built on the application context, so the manager holds no screen's context.
 * Coordinates are stored as the file's trimmed text and are never converted to numbers.
 */
package com.zalnenor.android.ui.navigation.model

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.belritix.smartmansions.utils.FileLog
import com.zalnenor.android.ui.navigation.model.WayPointManager.WayPoint
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.TourStop
import java.io.File
import java.io.IOException

/**
 * Keeps the tour's way points in a small database, so that every screen of the tour reads the
 * same route. initializeWayPointsDatabase replaces them with the points of the tour's
 * waypoints.txt: one point a line, "latitude,longitude". A tour without the file has no way points.
 */
class WayPointManagerImpl(context: Context) : WayPointManager {

    private val databaseHelper = WayPointDatabaseHelper(context.applicationContext)

    fun initializeWayPointsDatabase(wayPointsFilePath: String?, tourStops: List<TourStop>?) {
        // The file is read before the transaction opens, so a slow or failing read leaves the
        // database untouched.
        val wayPoints = readWayPointsFile(wayPointsFilePath)
        val database = databaseHelper.writableDatabase
        database.beginTransaction()
        try {
            // If any step throws, endTransaction runs without setTransactionSuccessful and the
            // delete is rolled back, so the old way points stay. An empty list from the file
            // leaves the table empty.
            database.delete(TABLE_WAY_POINTS, null, null)
            wayPoints.forEachIndexed { index, wayPoint ->
                val values = ContentValues()
                // The list index is both the primary key and the sort key; for example, the first
                // valid line's point gets 0.
                values.put(COLUMN_POSITION, index)
                values.put(COLUMN_LATITUDE, wayPoint.latitude)
                values.put(COLUMN_LONGITUDE, wayPoint.longitude)
                database.insert(TABLE_WAY_POINTS, null, values)
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        FileLog.d(LOG_TAG, "initializeWayPointsDatabase stored ${wayPoints.size} way points")
    }

    /**
     * Always returns a list, never null despite the return type; an empty table gives an empty
     * list.
     */
    override fun getAllWayPoints(): List<WayPoint>? {
        val wayPoints = mutableListOf<WayPoint>()
        databaseHelper.readableDatabase.query(
            TABLE_WAY_POINTS, arrayOf(COLUMN_LATITUDE, COLUMN_LONGITUDE),
            null, null, null, null, COLUMN_POSITION
        ).use { cursor ->
            while (cursor.moveToNext()) {
                wayPoints.add(WayPoint(cursor.getString(0), cursor.getString(1)))
            }
        }
        return wayPoints
    }

    private fun readWayPointsFile(wayPointsFilePath: String?): List<WayPoint> {
        val wayPoints = mutableListOf<WayPoint>()
        // A null or empty path gives an empty list without touching the disk.
        if (wayPointsFilePath.isNullOrEmpty()) return wayPoints
        try {
            File(wayPointsFilePath).forEachLine { rawLine ->
                val line = rawLine.trim()
                if (line.isNotEmpty()) {
                    val parts = line.split(',').map { it.trim() }
                    // Only the first two fields must parse as numbers, and any further fields are
                    // ignored. Example: " 51.5 , -0.12 " stores "51.5" and "-0.12", while
                    // "51.5;-0.12" splits into one part and is skipped.
                    if (parts.size >= 2 && parts[0].toDoubleOrNull() != null && parts[1].toDoubleOrNull() != null) {
                        wayPoints.add(WayPoint(parts[0], parts[1]))
                    } else {
                        FileLog.d(LOG_TAG, "skipping way point line $line")
                    }
                }
            }
        } catch (e: IOException) {
            // A missing file also lands here. Points added before the failure are kept, so an
            // error partway through the file returns a partial list.
            FileLog.e(LOG_TAG, "readWayPointsFile failed for $wayPointsFilePath: ${e.message}")
        }
        return wayPoints
    }

    private class WayPointDatabaseHelper(context: Context) :
        SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            // Position as INTEGER PRIMARY KEY allows one row per index; the delete before each
            // fill keeps the reused indexes 0, 1, 2 and so on from clashing.
            db.execSQL(
                "CREATE TABLE $TABLE_WAY_POINTS ($COLUMN_POSITION INTEGER PRIMARY KEY, " +
                        "$COLUMN_LATITUDE TEXT NOT NULL, $COLUMN_LONGITUDE TEXT NOT NULL)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    companion object {
        private const val LOG_TAG = "WayPointManagerImpl"
        private const val DATABASE_NAME = "waypoints.db"
        private const val TABLE_WAY_POINTS = "way_points"
        private const val COLUMN_POSITION = "position"
        private const val COLUMN_LATITUDE = "latitude"
        private const val COLUMN_LONGITUDE = "longitude"
    }
}
