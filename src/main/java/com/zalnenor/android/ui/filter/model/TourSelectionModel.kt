/*
 * Operations the tour selection presenter asks of its model: loading tours and deleting stored
 * tour content.
 */
package com.zalnenor.android.ui.filter.model

interface TourSelectionModel {

    fun loadToursBelongsTo(belongsTo: String)
    fun deleteTourFromStorage(tourId : String, tourContentPath: String?)
}
