/*
 * Builds ColorUtils from Resources and AppConfigurationManager. The constructor keeps only the
 * providers, and each get resolves both again before newInstance calls the constructor with them
 * in that order.
 */
package com.zalnenor.android.ui.utils.theme;

import android.content.res.Resources;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ColorUtils, in the shape of its generated siblings.
 */
public final class ColorUtils_Factory implements Factory<ColorUtils> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

  public ColorUtils_Factory(Provider<Resources> resourcesProvider, Provider<AppConfigurationManager> appConfigurationManagerProvider) {
    this.resourcesProvider = resourcesProvider;
    this.appConfigurationManagerProvider = appConfigurationManagerProvider;
  }

  @Override
  public ColorUtils get() {
    // Each call yields a new ColorUtils; any sharing has to come from the scope around this
    // factory, not from the factory itself.
    return newInstance(resourcesProvider.get(), appConfigurationManagerProvider.get());
  }

  public static ColorUtils_Factory create(Provider<Resources> resourcesProvider, Provider<AppConfigurationManager> appConfigurationManagerProvider) {
    // Returns a new factory every time; nothing here is cached.
    return new ColorUtils_Factory(resourcesProvider, appConfigurationManagerProvider);
  }

  public static ColorUtils newInstance(Resources resources, AppConfigurationManager appConfigurationManager) {
    return new ColorUtils(resources, appConfigurationManager);
  }
}
