/*
 * Builds AppStartupFlowConfiguration objects for Dagger from a Resources provider. get() asks the
 * provider for Resources on every call, and the static create and newInstance build the factory or
 * the object directly.
 */
package com.zalnenor.android.ui.config;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStartupFlowConfiguration_Factory implements Factory<AppStartupFlowConfiguration> {
  private final Provider<Resources> resourcesProvider;

  public AppStartupFlowConfiguration_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AppStartupFlowConfiguration get() {
    // Nothing is cached here, so each get() call builds a new configuration.
    return newInstance(resourcesProvider.get());
  }

  public static AppStartupFlowConfiguration_Factory create(Provider<Resources> resourcesProvider) {
    return new AppStartupFlowConfiguration_Factory(resourcesProvider);
  }

  public static AppStartupFlowConfiguration newInstance(Resources resources) {
    return new AppStartupFlowConfiguration(resources);
  }
}
