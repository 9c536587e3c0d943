/*
 * Builds AppConfigurationManager objects for Dagger from two providers, one for Android Resources
 * and one for SharedPreferencesManager. create and the constructor only store the providers. get
 * pulls one value from each provider on every call and hands both to newInstance, which runs the
 * constructor directly. Nothing is cached here, so each get yields a new manager.
 */
package com.zalnenor.smartmansions.android.framework.presentation;

import android.content.res.Resources;

import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppConfigurationManager_Factory implements Factory<AppConfigurationManager> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public AppConfigurationManager_Factory(Provider<Resources> resourcesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.resourcesProvider = resourcesProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public AppConfigurationManager get() {
    // Resources is fetched before SharedPreferencesManager, the same order as the manager's
    // constructor arguments.
    return newInstance(resourcesProvider.get(), sharedPreferencesManagerProvider.get());
  }

  public static AppConfigurationManager_Factory create(
      Provider<Resources> resourcesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new AppConfigurationManager_Factory(resourcesProvider, sharedPreferencesManagerProvider);
  }

  public static AppConfigurationManager newInstance(Resources resources,
      SharedPreferencesManager sharedPreferencesManager) {
    return new AppConfigurationManager(resources, sharedPreferencesManager);
  }
}
