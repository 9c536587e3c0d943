/*
 * Sets the four dependencies of ForegroundOnlyLocationService by assigning its fields directly, so
 * those fields must be reachable from this package. A caller builds the injector once from four
 * providers, through create or the constructor, and then calls injectMembers on each service
 * instance. Each of those calls pulls one value from every provider in turn and passes it to the
 * matching static setter. The static setters also work without an injector, so a test can fill a
 * single field without any provider.
 */
package com.zalnenor.android.location;

import com.belritix.smartmansions.service.TourGeofenceTracker;
import com.zalnenor.android.notification.NotificationsUtils;
import com.zalnenor.android.ui.utils.theme.AppNameUtil;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the four fields of ForegroundOnlyLocationService, in the shape of its generated
 * siblings.
 */
public final class ForegroundOnlyLocationService_MembersInjector implements MembersInjector<ForegroundOnlyLocationService> {
  /**
   * Providers are only held here, not resolved; nothing is fetched until injectMembers runs, so
   * building the injector creates no dependency.
   */
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<TourGeofenceTracker> tourGeofenceTrackerProvider;

  private final Provider<AppNameUtil> appNameUtilProvider;

  private final Provider<NotificationsUtils> notificationsUtilsProvider;

  public ForegroundOnlyLocationService_MembersInjector(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<TourGeofenceTracker> tourGeofenceTrackerProvider,
      Provider<AppNameUtil> appNameUtilProvider,
      Provider<NotificationsUtils> notificationsUtilsProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.tourGeofenceTrackerProvider = tourGeofenceTrackerProvider;
    this.appNameUtilProvider = appNameUtilProvider;
    this.notificationsUtilsProvider = notificationsUtilsProvider;
  }

  public static MembersInjector<ForegroundOnlyLocationService> create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<TourGeofenceTracker> tourGeofenceTrackerProvider,
      Provider<AppNameUtil> appNameUtilProvider,
      Provider<NotificationsUtils> notificationsUtilsProvider) {
    return new ForegroundOnlyLocationService_MembersInjector(sharedPreferencesManagerProvider, tourGeofenceTrackerProvider, appNameUtilProvider, notificationsUtilsProvider);
  }

  /**
   * Every call asks each provider again. Whether two services share one SharedPreferencesManager
   * or get their own therefore depends only on how that provider was bound.
   */
  @Override
  public void injectMembers(ForegroundOnlyLocationService instance) {
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectTourGeofenceTracker(instance, tourGeofenceTrackerProvider.get());
    injectAppNameUtil(instance, appNameUtilProvider.get());
    injectNotificationsUtils(instance, notificationsUtilsProvider.get());
  }

  /**
   * This is a plain assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectSharedPreferencesManager(ForegroundOnlyLocationService instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectTourGeofenceTracker(ForegroundOnlyLocationService instance,
      TourGeofenceTracker tourGeofenceTracker) {
    instance.tourGeofenceTracker = tourGeofenceTracker;
  }

  public static void injectAppNameUtil(ForegroundOnlyLocationService instance,
      AppNameUtil appNameUtil) {
    instance.appNameUtil = appNameUtil;
  }

  public static void injectNotificationsUtils(ForegroundOnlyLocationService instance,
      NotificationsUtils notificationsUtils) {
    instance.notificationsUtils = notificationsUtils;
  }
}
