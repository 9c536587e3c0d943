/*
 * Supplies ConfigurationViewModel instances for Dagger from two providers, one for
 * AppConfigurationRepository and one for AppConfigurationManager. The constructor and create only
 * store the providers, so no dependency is built until get runs. get asks each provider for one
 * value per call and passes both to newInstance, and every call produces a new view model.
 */
package com.zalnenor.smartmansions.android.framework.presentation;

import com.zalnenor.smartmansions.android.business.interactors.AppConfigurationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationViewModel_Factory implements Factory<ConfigurationViewModel> {
  private final Provider<AppConfigurationRepository> appConfigurationRepositoryProvider;

  private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

  public ConfigurationViewModel_Factory(
      Provider<AppConfigurationRepository> appConfigurationRepositoryProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider) {
    this.appConfigurationRepositoryProvider = appConfigurationRepositoryProvider;
    this.appConfigurationManagerProvider = appConfigurationManagerProvider;
  }

  @Override
  public ConfigurationViewModel get() {
    // The repository is requested before the manager, matching newInstance's parameters; the two
    // provider types differ, so swapping them fails to compile.
    return newInstance(appConfigurationRepositoryProvider.get(), appConfigurationManagerProvider.get());
  }

  public static ConfigurationViewModel_Factory create(
      Provider<AppConfigurationRepository> appConfigurationRepositoryProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider) {
    return new ConfigurationViewModel_Factory(appConfigurationRepositoryProvider, appConfigurationManagerProvider);
  }

  public static ConfigurationViewModel newInstance(
      AppConfigurationRepository appConfigurationRepository,
      AppConfigurationManager appConfigurationManager) {
    return new ConfigurationViewModel(appConfigurationRepository, appConfigurationManager);
  }
}
