/*
 * Builds a TourConfigurationRepository by passing InteractorModule.provideFetchTourConfiguration
 * six values from their providers: a Context, the StopCacheMapper, SubStopCacheMapper and
 * CrossPointCacheMapper, and a DatabaseUtils. The module and the providers are fixed at
 * construction. get() and the static provideFetchTourConfiguration differ only in whether the
 * dependencies come as providers or as ready instances. Both wrap the module's return value in
 * Preconditions.checkNotNullFromProvides, which throws NullPointerException when the module yields
 * null.
 */
package com.zalnenor.smartmansions.android.di;

import android.content.Context;

import com.zalnenor.smartmansions.android.business.domain.utils.DatabaseUtils;
import com.zalnenor.smartmansions.android.business.interactors.TourConfigurationRepository;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.crosspoint.CrossPointCacheMapper;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.stop.StopCacheMapper;
import com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.stop.SubStopCacheMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideFetchTourConfigurationFactory implements Factory<TourConfigurationRepository> {
  private final InteractorModule module;

  private final Provider<Context> contextProvider;

  private final Provider<StopCacheMapper> stopCacheMapperProvider;

  private final Provider<SubStopCacheMapper> subStopCacheMapperProvider;

  private final Provider<CrossPointCacheMapper> crossPointCacheMapperProvider;

  private final Provider<DatabaseUtils> databaseUtilsProvider;

  public InteractorModule_ProvideFetchTourConfigurationFactory(
      InteractorModule module,
      Provider<Context> contextProvider,
      Provider<StopCacheMapper> stopCacheMapperProvider,
      Provider<SubStopCacheMapper> subStopCacheMapperProvider,
      Provider<CrossPointCacheMapper> crossPointCacheMapperProvider,
      Provider<DatabaseUtils> databaseUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.stopCacheMapperProvider = stopCacheMapperProvider;
    this.subStopCacheMapperProvider = subStopCacheMapperProvider;
    this.crossPointCacheMapperProvider = crossPointCacheMapperProvider;
    this.databaseUtilsProvider = databaseUtilsProvider;
  }

  @Override
  public TourConfigurationRepository get() {
    // Providers are resolved in argument order, Context first and DatabaseUtils last, and all of
    // them on every call. The module gets new mapper instances each time unless those providers
    // reuse one.
    return Preconditions.checkNotNullFromProvides(
        module.provideFetchTourConfiguration(
            contextProvider.get(),
            stopCacheMapperProvider.get(),
            subStopCacheMapperProvider.get(),
            crossPointCacheMapperProvider.get(),
            databaseUtilsProvider.get()));
  }

  /**
   * Same as the constructor; no provider is resolved here, so making the factory costs nothing
   * until get() runs.
   */
  public static InteractorModule_ProvideFetchTourConfigurationFactory create(
      InteractorModule module,
      Provider<Context> contextProvider,
      Provider<StopCacheMapper> stopCacheMapperProvider,
      Provider<SubStopCacheMapper> subStopCacheMapperProvider,
      Provider<CrossPointCacheMapper> crossPointCacheMapperProvider,
      Provider<DatabaseUtils> databaseUtilsProvider) {
    return new InteractorModule_ProvideFetchTourConfigurationFactory(
        module,
        contextProvider,
        stopCacheMapperProvider,
        subStopCacheMapperProvider,
        crossPointCacheMapperProvider,
        databaseUtilsProvider);
  }

  /**
   * Static path for callers that hold all five dependencies; no provider is touched, but the null
   * check on the result still applies.
   */
  public static TourConfigurationRepository provideFetchTourConfiguration(
      InteractorModule instance,
      Context context,
      StopCacheMapper stopCacheMapper,
      SubStopCacheMapper subStopCacheMapper,
      CrossPointCacheMapper crossPointCacheMapper,
      DatabaseUtils databaseUtils) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideFetchTourConfiguration(
            context, stopCacheMapper, subStopCacheMapper, crossPointCacheMapper, databaseUtils));
  }
}
