/*
 * Dagger module that binds RegistrationApi to FirebaseRegistration, which Dagger builds with the
 * Resources its constructor takes.
 */
package com.priretra.smartmansions.registration.firebase.di

import com.priretra.smartmansions.registration.api.RegistrationApi
import com.priretra.smartmansions.registration.firebase.FirebaseRegistration
import dagger.Module
import dagger.Provides

@Module
class FirebaseRegistrationModule {

    @Provides
    fun provideRegistrationApi(firebaseRegistration: FirebaseRegistration): RegistrationApi {
        return firebaseRegistration
    }
}
