/*
 * Each read of readableDatabase opens a new read-only handle, so the caller has to keep and close
 * it, as MansionsDataProvider does with the one it caches.
 */
package com.zalnenor.smartmansions.android.business.interactors.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log
import java.io.File

/**
 * Opens the SQLite file that ships inside a tour's content folder, read-only. A missing or
 * unreadable file gives a null database.
 */
class SQLiteAssetHelper(
    private val context: Context,
    private val databaseName: String,
    private val directory: String
) {
    val readableDatabase: SQLiteDatabase?
        get() {
            // The new flow names a tour's database by its short name (the tour screen's "tour"
            // gives "tour.kml" too), the mansion data by its file name: "tour" opens tour.sqlite.
            val file = File(directory, databaseName).takeIf { it.isFile } ?: File(directory, "$databaseName.sqlite")
            if (!file.isFile) {
                Log.d(LOG_TAG, "no tour database at ${file.path}")
                return null
            }
            return try {
                // Opened read-only, so writes through this handle fail; a corrupt or non-database
                // file ends in the catch below.
                SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
            } catch (e: SQLiteException) {
                Log.e(LOG_TAG, "tour database ${file.path} could not be opened: ${e.message}")
                null
            }
        }

    companion object {
        private const val LOG_TAG = "SQLiteAssetHelper"
    }
}
