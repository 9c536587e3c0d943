/*
 * Shared bindings for both variants, drawing on the Context that each component factory binds.
 * Several bindings map an interface to an implementation, so consumers depend on
 * FeatureConfiguration, StartupFlowConfiguration and TourStopCompletionTracker rather than
 * concrete classes. Only TourGeofenceTracker is scoped here; GlideHelper is unscoped, so each
 * injection constructs a new one.
 */
package com.belritix.smartmansions.app.di

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources

import com.belritix.smartmansions.configuration.FeatureConfiguration
import com.belritix.smartmansions.configuration.FeatureConfigurationImpl
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper
import com.belritix.smartmansions.service.TourGeofenceTracker
import com.zalnenor.android.ui.config.AppStartupFlowConfiguration
import com.zalnenor.android.ui.tour.tracker.InMemoryTourStopCompletionTracker
import com.zalnenor.android.ui.tour.tracker.TourStopCompletionTracker
import com.zalnenor.smartmansions.android.business.config.StartupFlowConfiguration
import com.zalnenor.smartmansions.android.di.ModelModule
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module(includes = [ModelModule::class])
class ApplicationModule {

    @Provides
    fun provideResources(context: Context): Resources = context.resources

    @Provides
    fun provideFeatureConfiguration(featureConfigurationImpl: FeatureConfigurationImpl): FeatureConfiguration = featureConfigurationImpl

    /**
     * The manager is handed out as the plain SharedPreferences interface, so any code asking for
     * SharedPreferences receives this manager.
     */
    @Provides
    fun provideSharedPreferences(sharedPreferencesManager: SharedPreferencesManager): SharedPreferences =
        sharedPreferencesManager

    @Provides
    fun provideGlideHelper(context: Context): GlideHelper =
        GlideHelper(context)

    @Provides
    fun provideAppStartupFlow(
        startupFlowConfiguration: AppStartupFlowConfiguration
    ): StartupFlowConfiguration = startupFlowConfiguration

    @Singleton
    @Provides
    fun provideTourGeofenceTracker(context: Context): TourGeofenceTracker {
        return TourGeofenceTracker(context)
    }

    @Provides
    fun provideTourStopCompletionTracker(
        inMemoryTourStopCompletionTracker: InMemoryTourStopCompletionTracker
    ): TourStopCompletionTracker = inMemoryTourStopCompletionTracker

    @Provides
    @Named("preference_file_name")
    fun providePreferenceFileName(): String = "smartmantionsprefsfile"
}
