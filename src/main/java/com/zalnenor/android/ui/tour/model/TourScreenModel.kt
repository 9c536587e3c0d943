/*
 * Declares loading a tour from a database name and content path, with the result reported through
 * a callback.
 */
package com.zalnenor.android.ui.tour.model

import com.zalnenor.android.ui.tour.util.TourLoadCallback

interface TourScreenModel {
    fun loadTourDataFromDatabase(
        tourDatabaseName : String,
        tourContentPath : String,
        tourLoadCallback: TourLoadCallback
    )
}
