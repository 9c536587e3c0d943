/*
 * Exposes two read-only strings, an authentication URL and an app key, for implementers to supply.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.api

interface AuthenticationNetworkConfigurable {

    val authenticationUrl: String

    val appKey: String

}
