/*
 * Defines the Room user table keyed by userId, holding seven more non-null string fields,
 * including credentials, a redeem count and an app key.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.model.user

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Data-class equality and copy span all eight fields, including the text-typed
 * passwordRedeemCount.
 */
@Entity(tableName = "user")
data class UserEntity(

    @PrimaryKey
    @ColumnInfo(name = "userId")
    val userId: String,

    @ColumnInfo(name = "customerEmail")
    val customerEmail: String,

    @ColumnInfo(name = "userPassword")
    val userPassword: String,

    @ColumnInfo(name = "userName")
    val userName: String,

    @ColumnInfo(name = "passwordRedeemCount")
    val passwordRedeemCount: String,

    @ColumnInfo(name = "userPdfLink")
    val userPdfLink: String,

    @ColumnInfo(name = "userTourDistance")
    val userTourDistance: String,

    @ColumnInfo(name = "userAppKey")
    val userAppKey: String,


    )
