/*
 * Supplies ViewModelFactory instances for Dagger from providers of three view models:
 * ConfigurationViewModel, TourSelectionViewModel and AvailableToursViewModel. create and the
 * constructor only store the providers. Each get call pulls one instance from every provider, in
 * that order, and passes them to newInstance. As a result, all three view models exist before the
 * ViewModelFactory is constructed, and a new ViewModelFactory is built on every call.
 */
package com.zalnenor.smartmansions.android.framework.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  private final Provider<ConfigurationViewModel> configurationViewModelProvider;

  private final Provider<TourSelectionViewModel> tourSelectionViewModelProvider;

  private final Provider<AvailableToursViewModel> availableToursViewModelProvider;

  public ViewModelFactory_Factory(
      Provider<ConfigurationViewModel> configurationViewModelProvider,
      Provider<TourSelectionViewModel> tourSelectionViewModelProvider,
      Provider<AvailableToursViewModel> availableToursViewModelProvider) {
    this.configurationViewModelProvider = configurationViewModelProvider;
    this.tourSelectionViewModelProvider = tourSelectionViewModelProvider;
    this.availableToursViewModelProvider = availableToursViewModelProvider;
  }

  @Override
  public ViewModelFactory get() {
    return newInstance(configurationViewModelProvider.get(), tourSelectionViewModelProvider.get(), availableToursViewModelProvider.get());
  }

  public static ViewModelFactory_Factory create(
      Provider<ConfigurationViewModel> configurationViewModelProvider,
      Provider<TourSelectionViewModel> tourSelectionViewModelProvider,
      Provider<AvailableToursViewModel> availableToursViewModelProvider) {
    return new ViewModelFactory_Factory(configurationViewModelProvider, tourSelectionViewModelProvider, availableToursViewModelProvider);
  }

  /**
   * Argument order is configuration, tour selection, then available tours; each parameter has its
   * own type, so a swap fails to compile.
   */
  public static ViewModelFactory newInstance(
      ConfigurationViewModel configurationViewModel,
      TourSelectionViewModel tourSelectionViewModel,
      AvailableToursViewModel availableToursViewModel) {
    return new ViewModelFactory(configurationViewModel, tourSelectionViewModel, availableToursViewModel);
  }
}
