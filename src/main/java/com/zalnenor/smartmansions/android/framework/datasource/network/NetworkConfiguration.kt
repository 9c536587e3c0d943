/*
 * Exposes the network base URL, read from a string resource each time baseUrl is accessed rather
 * than cached at construction.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network

import android.content.res.Resources

import com.zalnenor.smartmansions.android.framework.datasource.network.api.NetworkConfigurable
import com.zalnenor.smartmansions.android.framework.datasource.network.model.model.R

class NetworkConfiguration(
    private val resources: Resources
) : NetworkConfigurable {

    override val baseUrl: String
        get() = resources.getString(R.string.model_network_configuration_base_url)

}
