/*
 * Builds AppNameUtil from Resources and AppConfigurationManager. The stored providers are asked
 * again on every get, and newInstance passes their results straight to the constructor in that
 * order.
 */
package com.zalnenor.android.ui.utils.theme;

import android.content.res.Resources;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AppNameUtil, in the shape of its generated siblings.
 */
public final class AppNameUtil_Factory implements Factory<AppNameUtil> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

  public AppNameUtil_Factory(Provider<Resources> resourcesProvider, Provider<AppConfigurationManager> appConfigurationManagerProvider) {
    this.resourcesProvider = resourcesProvider;
    this.appConfigurationManagerProvider = appConfigurationManagerProvider;
  }

  @Override
  public AppNameUtil get() {
    // Nothing is cached here: two calls give two AppNameUtil objects, even when the providers
    // return the same Resources and configuration objects.
    return newInstance(resourcesProvider.get(), appConfigurationManagerProvider.get());
  }

  public static AppNameUtil_Factory create(Provider<Resources> resourcesProvider, Provider<AppConfigurationManager> appConfigurationManagerProvider) {
    return new AppNameUtil_Factory(resourcesProvider, appConfigurationManagerProvider);
  }

  /**
   * Static, so an instance can be built without any provider.
   */
  public static AppNameUtil newInstance(Resources resources, AppConfigurationManager appConfigurationManager) {
    return new AppNameUtil(resources, appConfigurationManager);
  }
}
