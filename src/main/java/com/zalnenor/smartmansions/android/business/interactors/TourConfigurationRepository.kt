/*
 * Loads a tour's stops, with their sub-stops, and its cross points from a per-tour SQLite
 * database, and emits each result as a Flow of DataState. Each fetch builds a SQLiteAssetHelper
 * for the given database name and directory, then opens a readable database into the shared field
 * tourDatabase. It reads rows through query(), which turns a content URI into a table name, and
 * turns cursor rows into models with the cache mappers before closing the database. The fields
 * sqLiteAssetHelper, tourContentPath and tourDatabase are shared across calls, so a fetch must set
 * them before prepareDatabaseForQuery, query and the row mappers run.
 */
package com.zalnenor.smartmansions.android.business.interactors

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import android.util.Log

import com.zalnenor.smartmansions.android.business.domain.model.tour.crosspoint.TourCrossPoint
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.TourStop
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.substop.TourSubStop
import com.zalnenor.smartmansions.android.business.domain.state.DataState
import com.zalnenor.smartmansions.android.business.domain.utils.DatabaseUtils
import com.zalnenor.smartmansions.android.business.interactors.database.DataProviderTable.CrossPointData
import com.zalnenor.smartmansions.android.business.interactors.database.DataProviderTable.StopData
import com.zalnenor.smartmansions.android.business.interactors.database.DataProviderTable.SubStopData
import com.zalnenor.smartmansions.android.business.interactors.database.SQLiteAssetHelper
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.crosspoint.CrossPointCacheMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.stop.StopCacheMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.stop.SubStopCacheMapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TourConfigurationRepository(private val context: Context,
                                  private val stopCacheMapper: StopCacheMapper,
                                  private val subStopCacheMapper: SubStopCacheMapper,
                                  private val crossPointCacheMapper: CrossPointCacheMapper,
                                  private val databaseUtils: DatabaseUtils
) {
    /**
     * Replaced on every fetch, so it always points at the database named in the most recent call.
     */
    private lateinit var sqLiteAssetHelper: SQLiteAssetHelper
    /**
     * Tour directory from the most recent fetch; createStopFromCursor builds each stop's and
     * sub-stop's content paths from it.
     */
    private lateinit var tourContentPath: String
    /**
     * Open only between prepareDatabaseForQuery and closeDatabase; query reads it, so queries work
     * only while a fetch holds it open.
     */
    private var tourDatabase: SQLiteDatabase? = null

    companion object {
        private const val LOG_TAG = "TourConfigurationRepository"
    }

    /**
     * Emits Loading first, then exactly one Success or Error. A null cursor and a cursor with zero
     * rows both give Error, and any exception thrown while building the helper, opening the
     * database or mapping rows is also emitted as Error.
     */
    suspend fun fetchTourConfiguration(tourDatabaseName: String, tourDirectory: String): Flow<DataState<List<TourStop>>> = flow {
        emit(DataState.Loading)
        try {
            sqLiteAssetHelper = SQLiteAssetHelper(context, tourDatabaseName, tourDirectory)
            tourContentPath = tourDirectory
            val prepared = prepareDatabaseForQuery()
            if(prepared) {
                //fetch stop details from stops table in database
                val stopsCursor = query(StopData.CONTENT_URI, null, null, null, "sequence ASC")
                if (stopsCursor == null) {
                    emit(DataState.Error(Exception("No valid tour stop configuration available")))
                } else if (stopsCursor.count == 0) {
                    emit(DataState.Error(Exception("No valid tour stop configuration available")))
                } else {
                    emit(DataState.Success(getTourStops(stopsCursor)))
                }
            } else {
                emit(DataState.Error(Exception("No valid database available for tour")))
            }
            closeDatabase()
        } catch (e: Exception) {
            emit(DataState.Error(e))
        }
    }

    /**
     * Unlike the stop fetch, a null or empty cross point result gives Success with an empty list.
     * Error is emitted only when no database opens, or when an exception escapes.
     */
    suspend fun fetchTourCrossPointConfiguration(tourDatabaseName: String, tourDirectory: String): Flow<DataState<List<TourCrossPoint>>> = flow {
        emit(DataState.Loading)
        try {
            sqLiteAssetHelper = SQLiteAssetHelper(context, tourDatabaseName, tourDirectory)
            tourContentPath = tourDirectory
            // The trailing slash is added here, so the mapper receives a directory path ending in
            // "/" before any row is mapped.
            crossPointCacheMapper.setCrossPointContentPath(tourContentPath +"/")
            val prepared = prepareDatabaseForQuery()
            if(prepared) {
                //fetch cross point details from cross points table in database
                val crossPointCursor = query(CrossPointData.CONTENT_URI, null, null, null, null)
                if (crossPointCursor == null) {
                    Log.d(LOG_TAG, "No valid cross point configuration available, return empty list")
                    emit(DataState.Success(emptyList()))
                } else if (crossPointCursor.count == 0) {
                    Log.d(LOG_TAG, "No valid cross point configuration available, return empty list")
                    emit(DataState.Success(emptyList()))
                } else {
                    emit(DataState.Success(getTourCrossPoints(crossPointCursor)))
                }
            } else {
                emit(DataState.Error(Exception("No valid database available for cross point")))
            }
            closeDatabase()
        } catch (e: Exception) {
            emit(DataState.Error(e))
        }
    }

    /**
     * Prepare tour database for query
     */
    private fun prepareDatabaseForQuery(): Boolean {
        // The field is set here, not in a local variable, so that query() and closeDatabase() act
        // on this same handle.
        tourDatabase = sqLiteAssetHelper.readableDatabase
        val prepared = tourDatabase != null
        return prepared
    }

    /**
     * A fresh cursor sits before its first row, so the moveToNext loop visits every row once. An
     * already-advanced cursor would skip the rows it has passed.
     */
    private fun getTourStops(stopsCursor: Cursor): ArrayList<TourStop> {
        val tourStops: ArrayList<TourStop> = arrayListOf()
        //Iterate Through Each Stop details
        while (stopsCursor.moveToNext()) {
            tourStops.add(createStopFromCursor(stopsCursor))
        }
        return tourStops
    }

    /**
     * Create a TourStop object using details from a cursor object
     */
    private fun createStopFromCursor(stopCursor: Cursor): TourStop {
        //create a tour stop object using details from cursor
        stopCacheMapper.setTourContentPath(tourContentPath)
        // The mapper reads the cursor's current row, so it must run inside the caller's moveToNext
        // loop.
        val newTourStop = stopCacheMapper.mapFromEntity(stopCursor)
        // For example, a tourContentPath of "tours/a", a sectionName of "East" and a number of 3
        // give "tours/a/East/" here and "tours/a/East/3/SubStops/" on the next line.
        val stopContentDirectory = "$tourContentPath/${newTourStop.sectionName}/"
        val subStopPath = "$stopContentDirectory${newTourStop.number}/SubStops/"
        //Get stop Substops, retrieve substop numbers from stop table cursor
        val subStopsString: String = databaseUtils.getStringByColumnName(stopCursor, "substops")
        // An empty column leaves subStops as the mapper set it. A non-empty one is split on ","
        // with no trimming, so each piece is matched exactly as written.
        if(subStopsString.isNotEmpty()) {
            newTourStop.subStops = getSubStopsForStop(subStopsString.split(","), subStopPath)
        }
        return newTourStop
    }

    /**
     * Get all substops details for a stop
     */
    private fun getSubStopsForStop(subStopNumberList: List<String>, subStopPath: String): ArrayList<TourSubStop> {
        // Sub-stops are returned in list order. A number that matches several rows adds all of
        // them, and a number that matches none adds nothing.
        Log.d(LOG_TAG, "stop contains ${subStopNumberList.size} subStops in it")
        val subStops: ArrayList<TourSubStop> = arrayListOf()
        //Retrieve individual substop details from database, pass substop path to mapper
        subStopCacheMapper.setSubStopContentPath(subStopPath)
        for (subStopNumber in subStopNumberList) {
            val selectionArgs = arrayOf(subStopNumber)
            val currentSubStopCursor =
                query(SubStopData.CONTENT_URI, null, "stopnumber=?", selectionArgs, null)
            // The null check skips numbers whose query failed, because query() returns null on
            // error.
            while (currentSubStopCursor != null && currentSubStopCursor.moveToNext()) {
                subStops.add(subStopCacheMapper.mapFromEntity(currentSubStopCursor))
            }
        }
        return subStops
    }

    /**
     * Same traversal as getTourStops: a fresh cursor yields every row in cursor order.
     */
    private fun getTourCrossPoints(crossPointCursor: Cursor): ArrayList<TourCrossPoint> {
        val crossPoints: ArrayList<TourCrossPoint> = arrayListOf()
        while (crossPointCursor.moveToNext()) {
            crossPoints.add(crossPointCacheMapper.mapFromEntity(crossPointCursor))
        }
        return crossPoints
    }

    /**
     * All access to tour specific database and queries available through this class.
     * Do NOT query database directly but use this method.
     */
    fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sort: String?
    ): Cursor? {

        // Builds a single-table query. Any exception is logged and swallowed, so callers receive
        // null and must treat null as failure.
        val qb = SQLiteQueryBuilder()
        var c: Cursor? = null
        try {
            // An unknown URI leaves tables null.
            qb.tables = getTableName(uri)
            // No group-by or having clause is passed, so only the projection, selection, arguments
            // and sort shape the result.
            c = qb.query(tourDatabase, projection, selection, selectionArgs, null, null, sort)
            if (c != null) {
                Log.d(LOG_TAG, "fetch ${qb.tables} table details after query, contains ${c.count} records")
            } else {
                Log.d(LOG_TAG, "fetch ${qb.tables} table details after query, contains null cursor")
            }
        } catch (e: SQLiteException) {
            Log.e(LOG_TAG, "fetch tour details dbQuery failed with exception ${e.localizedMessage}")
        } catch (e: Exception) {
            Log.e(LOG_TAG, "fetch tour details dbQuery failed with exception ${e.localizedMessage}")
        } finally {
            Log.d(LOG_TAG, "fetch tour details dbQuery finally block")
        }
        return c
    }

    /**
     * Matches the URI by equality: StopData reads "Main", SubStopData reads "Substops" and
     * CrossPointData reads "CrossPoints". Any other URI gives null.
     */
    private fun getTableName(uri: Uri): String? {
        return when {
            uri == StopData.CONTENT_URI -> {
                "Main"
            }
            uri == SubStopData.CONTENT_URI -> {
                "Substops"
            }
            uri == CrossPointData.CONTENT_URI -> {
                "CrossPoints"
            }
            else -> {
                //not a supported table
                null
            }
        }
    }

    /**
     * Clearing the field after closing means a later fetch opens its own handle through
     * prepareDatabaseForQuery instead of reusing a closed one.
     */
    private fun closeDatabase() {
        tourDatabase?.close()
        tourDatabase = null
    }

}
