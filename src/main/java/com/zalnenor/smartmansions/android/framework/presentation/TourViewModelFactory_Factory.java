/*
 * Supplies TourViewModelFactory instances for Dagger from a provider of
 * TourConfigurationRepository. The provider is stored on construction and queried only in get,
 * which passes the repository to newInstance. Every get call constructs a fresh
 * TourViewModelFactory.
 */
package com.zalnenor.smartmansions.android.framework.presentation;

import com.zalnenor.smartmansions.android.business.interactors.TourConfigurationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TourViewModelFactory_Factory implements Factory<TourViewModelFactory> {
  private final Provider<TourConfigurationRepository> tourConfigurationRepositoryProvider;

  public TourViewModelFactory_Factory(
      Provider<TourConfigurationRepository> tourConfigurationRepositoryProvider) {
    this.tourConfigurationRepositoryProvider = tourConfigurationRepositoryProvider;
  }

  @Override
  public TourViewModelFactory get() {
    // The provider is asked again on every call, so each returned factory holds whatever
    // repository the provider gives at that moment.
    return newInstance(tourConfigurationRepositoryProvider.get());
  }

  public static TourViewModelFactory_Factory create(
      Provider<TourConfigurationRepository> tourConfigurationRepositoryProvider) {
    return new TourViewModelFactory_Factory(tourConfigurationRepositoryProvider);
  }

  public static TourViewModelFactory newInstance(
      TourConfigurationRepository tourConfigurationRepository) {
    return new TourViewModelFactory(tourConfigurationRepository);
  }
}
