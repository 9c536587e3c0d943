/*
 * Exposes one read-only base URL string for implementers to supply.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.api

interface NetworkConfigurable {

    val baseUrl: String
}
