/*
 * Dagger module that binds RegistrationApi to NopRegistrationApi, which Dagger builds through its
 * injected constructor.
 */
package com.priretra.smartmansions.registration.api.nop.di

import com.priretra.smartmansions.registration.api.RegistrationApi
import com.priretra.smartmansions.registration.api.nop.NopRegistrationApi
import dagger.Module
import dagger.Provides

@Module
class NopRegistrationModule {

    /**
     * Returns the object it receives, typed as the interface.
     */
    @Provides
    fun provideRegistrationApi(nopRegistrationApi: NopRegistrationApi): RegistrationApi {
        return nopRegistrationApi
    }
}
