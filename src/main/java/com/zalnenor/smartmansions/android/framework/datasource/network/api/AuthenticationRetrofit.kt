/*
 * Declares a suspend Retrofit call that POSTs a multipart form to validate-passcode and turns the
 * reply into AuthenticationEntity. The caller builds the login_flag, app_key and password parts as
 * RequestBody values. The call must run inside a coroutine.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.api

import com.zalnenor.smartmansions.android.framework.datasource.network.model.auth.AuthenticationEntity

import okhttp3.RequestBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface AuthenticationRetrofit {

    @Multipart
    @POST("validate-passcode")
    suspend fun authenticateWithPassword(
        @Part("login_flag") loginFlag: RequestBody,
        @Part("app_key") appKey: RequestBody,
        @Part("password") passcode: RequestBody
    ): AuthenticationEntity
}
