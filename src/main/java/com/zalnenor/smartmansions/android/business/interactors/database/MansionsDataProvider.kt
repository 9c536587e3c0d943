/*
 * The table is chosen from the URI before the database is touched, so an unknown URI never opens
 * it. query keeps the first opened handle in database and reuses it. closeDatabase clears that
 * handle, so a later query opens the database again.
 */
package com.zalnenor.smartmansions.android.business.interactors.database

import android.app.Application
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import android.util.Log

/**
 * Queries a tour's own SQLite file by the content URIs of DataProviderTable. The database is
 * opened on the first query and stays open until closeDatabase.
 */
class MansionsDataProvider(
    application: Application,
    contentPath: String,
    databaseName: String
) {
    private val sqLiteAssetHelper = SQLiteAssetHelper(application, databaseName, contentPath)
    private var database: SQLiteDatabase? = null

    fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sort: String?): Cursor? {
        val table = getTableName(uri) ?: return null
        if (database == null) {
            // If the helper gives null, because there is no file or the open failed, database
            // stays null and the next query tries again.
            database = sqLiteAssetHelper.readableDatabase
        }
        val db = database ?: return null
        return try {
            val qb = SQLiteQueryBuilder()
            qb.tables = table
            // No grouping or having clause. A failing query is logged and returned as null, the
            // same as an unknown URI.
            qb.query(db, projection, selection, selectionArgs, null, null, sort)
        } catch (e: Exception) {
            Log.e(LOG_TAG, "query on $table failed: ${e.message}")
            null
        }
    }

    fun closeDatabase() {
        database?.close()
        database = null
    }

    /**
     * Matched by Uri equality; for example, StopData.CONTENT_URI selects StopData's table, and any
     * other URI gives null.
     */
    private fun getTableName(uri: Uri): String? = when (uri) {
        DataProviderTable.StopData.CONTENT_URI -> DataProviderTable.StopData.DATABASE_TABLE
        DataProviderTable.SubStopData.CONTENT_URI -> DataProviderTable.SubStopData.DATABASE_TABLE
        DataProviderTable.CrossPointData.CONTENT_URI -> DataProviderTable.CrossPointData.DATABASE_TABLE
        else -> null
    }

    companion object {
        private const val LOG_TAG = "MansionsDataProvider"
    }
}
