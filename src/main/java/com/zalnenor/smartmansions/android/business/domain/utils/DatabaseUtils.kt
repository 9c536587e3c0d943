/*
 * Reads a string column from a cursor by name, returning an empty string when the name is empty,
 * the column is absent or reading throws. The companion also holds shared text constants.
 */
package com.zalnenor.smartmansions.android.business.domain.utils

import android.database.Cursor
import android.util.Log
import javax.inject.Inject

class DatabaseUtils @Inject constructor() {

    fun getStringByColumnName(
        cursor: Cursor,
        columnName: String
    ): String {

        if (columnName.isEmpty()) return EMPTY_VALUE

        return try {
            var columnIndex = cursor.getColumnIndex(columnName)

            // getColumnIndex gives -1 for an unknown column, so that case returns empty instead of
            // calling getString with -1.
            if (columnIndex != -1) {
                cursor.getString(columnIndex)
            } else {
                EMPTY_VALUE
            }
        } catch (e: Exception) {
            Log.d(LOG_TAG, "Exception while reading string by column name $e")
            EMPTY_VALUE
        }

    }

    companion object {
        private const val LOG_TAG = "DatabaseUtils"
        private const val EMPTY_VALUE = ""

        const val HTTP_PREFIX = "http"
        const val SUB_STOP_TEXT = "SubStops"
        const val SUB_STOP_SEPARATOR = ","
        const val PATH_SEPARATOR = "/"

        const val IS_MUST_DO_VALUE = "YES"
        const val MULTI_PLAY_VALUE = "1"
        const val AUTO_PLAY_VALUE = "1"
    }

}
