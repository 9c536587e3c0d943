/*
 * Gson model for one tour entry in an authentication response. Each property is read from the
 * snake_case JSON key named in its @SerializedName.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.model.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String, so a missing key yields null. Dates, distance and zoom
 * level stay as raw text and are not parsed here.
 */
data class AuthTourEntity(
    @SerializedName("tour_name")
    @Expose
    val tour_name:String?,
    @SerializedName("tour_start_date")
    @Expose
    val tour_start_date:String?,
    @SerializedName("expiry_date")
    @Expose
    val expiry_date:String?,
    @SerializedName("distance")
    @Expose
    val distance:String?,

    @SerializedName("app_start_page")
    @Expose
    val app_start_page:String?,

    @SerializedName("tour_link")
    @Expose
    val tour_link:String?,

    @SerializedName("default_zoom_detail")
    @Expose
    val default_zoom_detail:String?,

    @SerializedName("customer_email")
    @Expose
    val  customerEmail:String?
)
