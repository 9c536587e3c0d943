/*
 * Dagger Factory that builds AppRating from a Resources provider and a SharedPreferencesManager
 * provider.
 */
package com.belritix.smartmansions.rating;

import android.content.res.Resources;

import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRating_Factory implements Factory<AppRating> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public AppRating_Factory(Provider<Resources> resourcesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.resourcesProvider = resourcesProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public AppRating get() {
    return newInstance(resourcesProvider.get(), sharedPreferencesManagerProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched from them until get runs.
   */
  public static AppRating_Factory create(Provider<Resources> resourcesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new AppRating_Factory(resourcesProvider, sharedPreferencesManagerProvider);
  }

  public static AppRating newInstance(Resources resources,
      SharedPreferencesManager sharedPreferencesManager) {
    return new AppRating(resources, sharedPreferencesManager);
  }
}
