/*
 * Interface the app calls for sign-in: show the sign-in screen, check the feature flags, sign out,
 * and read the user's name.
 */
package com.priretra.smartmansions.registration.api

import android.app.Activity

/**
 * Registration feature contract; each build binds exactly one implementation through its module.
 */
interface RegistrationApi {

    /**
     * In FirebaseRegistration, the requestCode comes back to the activity with the sign-in result.
     */
    fun displayRegistrationScreen(activity: Activity, requestCode: Int)

    /**
     * registrationType: 1 = demo tour, 2 = other tours, 3 = side-menu sign-in row.
     */
    fun isRegistrationFeatureEnabled(registrationType: Int): Boolean

    /**
     * True when nobody is signed in.
     */
    fun shouldDisplayRegistrationScreen(): Boolean

    fun signOut()

    /**
     * Empty when nobody is signed in.
     */
    fun getRegisteredUserName(): String
}
