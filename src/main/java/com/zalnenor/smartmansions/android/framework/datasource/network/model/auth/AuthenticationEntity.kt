/*
 * Top-level authentication response: a numeric status, a message, and a "data" array of
 * AuthUserEntity records that is null when the key is absent.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.model.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AuthenticationEntity(
    @SerializedName("status")
    @Expose
    val status: Int,
    @SerializedName("message")
    @Expose
    val message: String,
    @SerializedName("data")
    @Expose
    val data: List<AuthUserEntity>?,
    )
