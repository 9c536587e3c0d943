/*
 * Supplies the TourStopCompletionTracker interface to the Dagger graph by handing an
 * InMemoryTourStopCompletionTracker, taken from the stored provider, to the module's
 * provideTourStopCompletionTracker. get() delegates to the static method of the same name, so both
 * paths apply the same non-null check.
 */
package com.belritix.smartmansions.app.di;

import com.zalnenor.android.ui.tour.tracker.InMemoryTourStopCompletionTracker;
import com.zalnenor.android.ui.tour.tracker.TourStopCompletionTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTourStopCompletionTrackerFactory implements Factory<TourStopCompletionTracker> {
  private final ApplicationModule module;

  /**
   * Provider for the concrete tracker; whether it yields a fresh or a shared instance is decided
   * by how that provider is bound, not by this factory.
   */
  private final Provider<InMemoryTourStopCompletionTracker> inMemoryTourStopCompletionTrackerProvider;

  public ApplicationModule_ProvideTourStopCompletionTrackerFactory(
      ApplicationModule module,
      Provider<InMemoryTourStopCompletionTracker> inMemoryTourStopCompletionTrackerProvider) {
    this.module = module;
    this.inMemoryTourStopCompletionTrackerProvider = inMemoryTourStopCompletionTrackerProvider;
  }

  @Override
  public TourStopCompletionTracker get() {
    return provideTourStopCompletionTracker(module, inMemoryTourStopCompletionTrackerProvider.get());
  }

  public static ApplicationModule_ProvideTourStopCompletionTrackerFactory create(
      ApplicationModule module,
      Provider<InMemoryTourStopCompletionTracker> inMemoryTourStopCompletionTrackerProvider) {
    return new ApplicationModule_ProvideTourStopCompletionTrackerFactory(module, inMemoryTourStopCompletionTrackerProvider);
  }

  public static TourStopCompletionTracker provideTourStopCompletionTracker(ApplicationModule instance,
      InMemoryTourStopCompletionTracker inMemoryTourStopCompletionTracker) {
    // Throws when the module method returns null, so dependents never receive a null tracker.
    return Preconditions.checkNotNullFromProvides(instance.provideTourStopCompletionTracker(inMemoryTourStopCompletionTracker));
  }
}
