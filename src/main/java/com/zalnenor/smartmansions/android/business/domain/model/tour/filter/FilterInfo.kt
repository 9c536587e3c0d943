package com.zalnenor.smartmansions.android.business.domain.model.tour.filter

// Entity class for Tour
data class FilterInfo(
     val belongsTo: String,
     val description: String,
     val filterID: String,
     val headerText: String,
     val imagePath: String,
     val name: String,
     val sequence: Int
)
