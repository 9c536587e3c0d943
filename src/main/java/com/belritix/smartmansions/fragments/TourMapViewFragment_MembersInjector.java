/*
 * Fills six fields of a TourMapViewFragment, including its dialog factory and color helper, from
 * Dagger Provider objects. The constructor or create keeps the providers unused until
 * injectMembers runs. injectMembers calls get() on each provider in declaration order and hands
 * each result to a static setter that assigns the field directly. Each setter can also be used
 * alone to set a single field.
 */
package com.belritix.smartmansions.fragments;

import com.belritix.smartmansions.service.TourGeofenceTracker;
import com.belritix.smartmansions.utils.DialogFactory;
import com.zalnenor.android.ui.tour.tracker.TourStopCompletionTracker;
import com.zalnenor.android.ui.utils.theme.ColorUtils;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TourMapViewFragment_MembersInjector implements MembersInjector<TourMapViewFragment> {
  /**
   * Providers are asked for a value only during injectMembers, once each per call; whether
   * fragments share objects depends on each provider's binding.
   */
  private final Provider<TourGeofenceTracker> tourGeofenceTrackerProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

  private final Provider<ColorUtils> colorUtilsProvider;

  private final Provider<TourStopCompletionTracker> tourStopCompletionTrackerProvider;

  /**
   * Stores the six providers unchanged and calls none of them.
   */
  public TourMapViewFragment_MembersInjector(
      Provider<TourGeofenceTracker> tourGeofenceTrackerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<ColorUtils> colorUtilsProvider,
      Provider<TourStopCompletionTracker> tourStopCompletionTrackerProvider) {
    this.tourGeofenceTrackerProvider = tourGeofenceTrackerProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.appConfigurationManagerProvider = appConfigurationManagerProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    this.tourStopCompletionTrackerProvider = tourStopCompletionTrackerProvider;
  }

  /**
   * Uses the same order as the constructor; since each parameter has a distinct type, swapped
   * arguments are a compile error rather than a wrong field.
   */
  public static MembersInjector<TourMapViewFragment> create(
      Provider<TourGeofenceTracker> tourGeofenceTrackerProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<ColorUtils> colorUtilsProvider,
      Provider<TourStopCompletionTracker> tourStopCompletionTrackerProvider) {
    return new TourMapViewFragment_MembersInjector(
        tourGeofenceTrackerProvider,
        sharedPreferencesManagerProvider,
        dialogFactoryProvider,
        appConfigurationManagerProvider,
        colorUtilsProvider,
        tourStopCompletionTrackerProvider);
  }

  @Override
  public void injectMembers(TourMapViewFragment instance) {
    injectTourGeofenceTracker(instance, tourGeofenceTrackerProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectDialogFactory(instance, dialogFactoryProvider.get());
    injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
    injectColorUtils(instance, colorUtilsProvider.get());
    injectTourStopCompletionTracker(instance, tourStopCompletionTrackerProvider.get());
  }

  /**
   * Writes the field directly without checking for null; the field in TourMapViewFragment has to
   * remain accessible from this package.
   */
  public static void injectTourGeofenceTracker(TourMapViewFragment instance,
      TourGeofenceTracker tourGeofenceTracker) {
    instance.tourGeofenceTracker = tourGeofenceTracker;
  }

  public static void injectSharedPreferencesManager(TourMapViewFragment instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  /**
   * DialogFactory comes third only by its position in injectMembers. No setter reads another
   * field, so reordering the calls would not change the result.
   */
  public static void injectDialogFactory(TourMapViewFragment instance,
      DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  public static void injectAppConfigurationManager(TourMapViewFragment instance,
      AppConfigurationManager appConfigurationManager) {
    instance.appConfigurationManager = appConfigurationManager;
  }

  public static void injectColorUtils(TourMapViewFragment instance, ColorUtils colorUtils) {
    instance.colorUtils = colorUtils;
  }

  public static void injectTourStopCompletionTracker(TourMapViewFragment instance,
      TourStopCompletionTracker tourStopCompletionTracker) {
    instance.tourStopCompletionTracker = tourStopCompletionTracker;
  }
}
