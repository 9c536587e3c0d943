/*
 * Supplies AvailableToursViewModel instances for Dagger, taking an AppConfigurationRepository from
 * the stored provider. get asks the provider for the repository on each call and passes it to
 * newInstance, so every call returns a newly constructed view model.
 */
package com.zalnenor.smartmansions.android.framework.presentation;

import com.zalnenor.smartmansions.android.business.interactors.AppConfigurationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvailableToursViewModel_Factory implements Factory<AvailableToursViewModel> {
  private final Provider<AppConfigurationRepository> appConfigurationRepositoryProvider;

  public AvailableToursViewModel_Factory(
      Provider<AppConfigurationRepository> appConfigurationRepositoryProvider) {
    this.appConfigurationRepositoryProvider = appConfigurationRepositoryProvider;
  }

  @Override
  public AvailableToursViewModel get() {
    return newInstance(appConfigurationRepositoryProvider.get());
  }

  public static AvailableToursViewModel_Factory create(
      Provider<AppConfigurationRepository> appConfigurationRepositoryProvider) {
    return new AvailableToursViewModel_Factory(appConfigurationRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds a repository can build the view model without any
   * provider.
   */
  public static AvailableToursViewModel newInstance(
      AppConfigurationRepository appConfigurationRepository) {
    return new AvailableToursViewModel(appConfigurationRepository);
  }
}
