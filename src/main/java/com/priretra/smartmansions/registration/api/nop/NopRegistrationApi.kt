/*
 * RegistrationApi that does nothing: every flag is false, and the user name is always empty.
 */
package com.priretra.smartmansions.registration.api.nop

import android.app.Activity
import com.priretra.smartmansions.registration.api.RegistrationApi
import javax.inject.Inject

/**
 * No-op implementation for builds without registration: nothing is shown and nobody is ever
 * signed in.
 */
class NopRegistrationApi @Inject constructor() : RegistrationApi {

    /**
     * Starts no screen, so the caller's requestCode never comes back with a result.
     */
    override fun displayRegistrationScreen(activity: Activity, requestCode: Int) {
    }

    override fun isRegistrationFeatureEnabled(registrationType: Int): Boolean {
        return false
    }

    override fun shouldDisplayRegistrationScreen(): Boolean {
        return false
    }

    /**
     * There is nothing to clear, since nobody is ever signed in.
     */
    override fun signOut() {
    }

    override fun getRegisteredUserName(): String {
        return ""
    }
}
