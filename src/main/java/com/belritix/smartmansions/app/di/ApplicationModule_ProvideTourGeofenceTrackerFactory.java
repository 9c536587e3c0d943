/*
 * Dagger factory that passes the Context from contextProvider to
 * ApplicationModule.provideTourGeofenceTracker and returns the tracker after a null check.
 */
package com.belritix.smartmansions.app.di;

import android.content.Context;

import com.belritix.smartmansions.service.TourGeofenceTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a TourGeofenceTracker from the bound Context. The component wraps this factory in
 * DoubleCheck, which makes the tracker a singleton.
 */
public final class ApplicationModule_ProvideTourGeofenceTrackerFactory implements Factory<TourGeofenceTracker> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideTourGeofenceTrackerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TourGeofenceTracker get() {
    return provideTourGeofenceTracker(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideTourGeofenceTrackerFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideTourGeofenceTrackerFactory(module, contextProvider);
  }

  public static TourGeofenceTracker provideTourGeofenceTracker(ApplicationModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideTourGeofenceTracker(context));
  }
}
