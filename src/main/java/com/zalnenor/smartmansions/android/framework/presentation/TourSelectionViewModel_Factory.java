/*
 * Supplies TourSelectionViewModel instances for Dagger from a provider of
 * AppConfigurationRepository, the same dependency AvailableToursViewModel takes. create and the
 * constructor only store the provider. Each get call asks the provider for the repository and
 * passes it to newInstance, so a new view model is built every time.
 */
package com.zalnenor.smartmansions.android.framework.presentation;

import com.zalnenor.smartmansions.android.business.interactors.AppConfigurationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TourSelectionViewModel_Factory implements Factory<TourSelectionViewModel> {
  private final Provider<AppConfigurationRepository> appConfigurationRepositoryProvider;

  public TourSelectionViewModel_Factory(
      Provider<AppConfigurationRepository> appConfigurationRepositoryProvider) {
    this.appConfigurationRepositoryProvider = appConfigurationRepositoryProvider;
  }

  @Override
  public TourSelectionViewModel get() {
    return newInstance(appConfigurationRepositoryProvider.get());
  }

  public static TourSelectionViewModel_Factory create(
      Provider<AppConfigurationRepository> appConfigurationRepositoryProvider) {
    return new TourSelectionViewModel_Factory(appConfigurationRepositoryProvider);
  }

  /**
   * Can be called directly when a repository is already at hand.
   */
  public static TourSelectionViewModel newInstance(
      AppConfigurationRepository appConfigurationRepository) {
    return new TourSelectionViewModel(appConfigurationRepository);
  }
}
