/*
 * Defines a Room table of filter entries keyed by a caller-supplied filterID string, with display
 * text, an image path and an integer sequence.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.model.tour.filter

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table is named resident, not after the class.
 */
@Entity(tableName = "resident")
class FilterInfoEntity(

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "belongsTo")
    val belongsTo: String,

    @ColumnInfo(name = "description")
    val description: String,


    @PrimaryKey
    @ColumnInfo(name = "filterID")
    val filterID: String,

    @ColumnInfo(name = "headerText")
    val headerText: String,

    @ColumnInfo(name = "imagePath")
    val imagePath: String,

    @ColumnInfo(name = "sequence")
    val sequence: Int

)
