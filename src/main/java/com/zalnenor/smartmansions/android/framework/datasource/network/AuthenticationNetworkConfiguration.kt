/*
 * Supplies the authentication base URL and app key by reading them from string resources.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network

import android.content.res.Resources

import com.zalnenor.smartmansions.android.framework.datasource.network.api.AuthenticationNetworkConfigurable
import com.zalnenor.smartmansions.android.framework.datasource.network.model.model.R

class AuthenticationNetworkConfiguration(
    private val resources: Resources
) : AuthenticationNetworkConfigurable {

    /**
     * A getter rather than a stored value, so each read calls Resources.getString again and
     * reflects the current resource configuration.
     */
    override val authenticationUrl: String
        get() = resources.getString(R.string.model_authentication_configuration_base_url)

    override val appKey: String
        get() = resources.getString(R.string.model_authentication_app_key)

}
