/*
 * Implements RegistrationApi on Firebase Auth. It launches RegistrationActivity, reads the feature
 * switches from bool resources, and asks FirebaseAuth for the current user on every call, so
 * nothing about sign-in is cached here.
 */
package com.priretra.smartmansions.registration.firebase

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import com.google.firebase.auth.FirebaseAuth
import com.priretra.smartmansions.registration.api.RegistrationApi
import com.zalnenor.smartmansions.android.registration.firebase.R
import javax.inject.Inject

/**
 * Registration through Firebase Auth: the sign-in screen is RegistrationActivity, the signed-in
 * user is FirebaseAuth's current user, and the feature flags are bool resources.
 */
class FirebaseRegistration @Inject constructor(private val resources: Resources) : RegistrationApi {

    override fun displayRegistrationScreen(activity: Activity, requestCode: Int) {
        // The sign-in result returns to the activity's onActivityResult with this requestCode.
        activity.startActivityForResult(Intent(activity, RegistrationActivity::class.java), requestCode)
    }

    /**
     * registrationType: 1 = demo tour, 2 = other tours, 3 = side-menu sign-in row.
     */
    override fun isRegistrationFeatureEnabled(registrationType: Int): Boolean {
        // For example, type 2 reads registration_enabled_for_tours; any number outside 1 to 3
        // gives false.
        return when (registrationType) {
            1 -> resources.getBoolean(R.bool.registration_enabled_for_demo_tour)
            2 -> resources.getBoolean(R.bool.registration_enabled_for_tours)
            3 -> resources.getBoolean(R.bool.registration_enabled_for_side_menu)
            else -> false
        }
    }

    override fun shouldDisplayRegistrationScreen(): Boolean {
        return FirebaseAuth.getInstance().currentUser == null
    }

    override fun signOut() {
        // Afterwards currentUser is null, so shouldDisplayRegistrationScreen returns true and
        // getRegisteredUserName returns an empty string.
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * The signed-in user's e-mail; empty when nobody is signed in or the user has none (guest).
     */
    override fun getRegisteredUserName(): String {
        return FirebaseAuth.getInstance().currentUser?.email ?: ""
    }
}
