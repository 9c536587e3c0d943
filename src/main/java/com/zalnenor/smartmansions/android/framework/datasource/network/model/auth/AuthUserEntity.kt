/*
 * Models one user record in the authentication response: account fields, tour details, and a
 * nested "tour_list" array that Gson turns into AuthTourEntity objects.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.model.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AuthUserEntity(
    @SerializedName("id")
    @Expose
    val id:String?,
    @SerializedName("customer_email")
    @Expose
    val customerEmail:String,
    @SerializedName("password")
    @Expose
    val password:String?,
    @SerializedName("user_name")
    @Expose
    val user_name:String?,

    @SerializedName("tour_start_date")
    @Expose
    val tour_start_date:String?,
    @SerializedName("password_redeem_count")
    @Expose
    val password_redeem_count:String?,
    @SerializedName("expiry_date")
    @Expose
    val expiry_date:String?,
    @SerializedName("pdf_link")
    @Expose
    val pdf_link:String?,
    @SerializedName("distance")
    @Expose
    val distance:String?,

    @SerializedName("tour_name")
    @Expose
    val tour_name:String?,
    @SerializedName("app_start_page")
    @Expose
    val app_start_page:String?,
    @SerializedName("tour_link")
    @Expose
    val tour_link:String?,
    @SerializedName("default_zoom_detail")
    @Expose
    val default_zoom_detail:String?,


    @SerializedName("app_key")
    @Expose
    val app_key:String?,
    @SerializedName("tour_list")
    @Expose
    val authTour_Entity_list: List<AuthTourEntity>

)
