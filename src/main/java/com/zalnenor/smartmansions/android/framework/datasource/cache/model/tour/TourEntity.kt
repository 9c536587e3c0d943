package com.zalnenor.smartmansions.android.framework.datasource.cache.model.tour

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey

/**
 * identifier defaults to null, so a new instance can be built without a key; with autoGenerate,
 * Room treats a null key as unset and assigns one on insert. Every other parameter lacks a default
 * and must be supplied. Two column names differ from their properties: aboutMansion is stored as
 * abtMansion and tourStartDate as TourStartDate, so queries must use the column names.
 */
class TourEntity(
    @ColumnInfo(name = "identifier")
    @PrimaryKey(autoGenerate = true)
    val identifier: Int? = null,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "abtMansion")
    val aboutMansion: String,

    @ColumnInfo(name = "address")
    val address: String,

    @ColumnInfo(name = "appStartPage")
    val appStartPage: String,

    @ColumnInfo(name = "belongsTo")
    val belongsTo: String,

    @ColumnInfo(name = "cultureCode")
    val cultureCode: String,

    @ColumnInfo(name = "defaultZoomLevel")
    val defaultZoomLevel: String,

    @ColumnInfo(name = "demoTourPath")
    val demoTourPath: String,

    @ColumnInfo(name = "exteriorImagePath")
    val exteriorImagePath: String,

    @ColumnInfo(name = "extra")
    val extra: String,

    @ColumnInfo(name = "fileSizeInMB")
    val fileSizeInMB: String,

    @ColumnInfo(name = "gUID")
    val gUID: String,

    @ColumnInfo(name = "headerText")
    val headerText: String,

    @ColumnInfo(name = "imagePath")
    val imagePath: String,

    @ColumnInfo(name = "inAppPurchaseID")
    val inAppPurchaseID: String,

    @ColumnInfo(name = "interiorImagePath")
    val interiorImagePath: String,

    @ColumnInfo(name = "isDemo")
    val isDemo: String,

    @ColumnInfo(name = "latitude")
    val latitude: String,

    @ColumnInfo(name = "longitude")
    val longitude: String,

    @ColumnInfo(name = "mansionID")
    val mansionID: String,

    @ColumnInfo(name = "mansionNumber")
    val mansionNumber: String,

    @ColumnInfo(name = "password")
    val password: String,

    @ColumnInfo(name = "priceTagImagePath")
    val priceTagImagePath: String,

    @ColumnInfo(name = "prismImagePath")
    val prismImagePath: String,

    @ColumnInfo(name = "rateAndReviewStop")
    val rateAndReviewStop: String,

    @ColumnInfo(name = "sequence")
    val sequence: Int,

    @ColumnInfo(name = "shortName")
    val shortName: String,

    @ColumnInfo(name = "tourPath")
    val tourPath: String,

    @ColumnInfo(name = "isLicenseAvailable")
    val isLicenseAvailable: String,

    @ColumnInfo(name = "TourStartDate")
    val tourStartDate: Long,

    @ColumnInfo(name = "tourExpiryDate")
    val tourExpiryDate: Long,

    @ColumnInfo(name = "tourDistance")
    val tourDistance: String,

    @ColumnInfo(name = "tourType")
    val tourType: String

)
