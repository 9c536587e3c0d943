/*
 * Provides TourDao objects to injection sites by combining the stored CacheModule with an
 * AppDatabase obtained from the provider at each get() call.
 */
package com.zalnenor.smartmansions.android.di;

import com.zalnenor.smartmansions.android.framework.datasource.cache.database.AppDatabase;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.TourDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideTourDaoFactory implements Factory<TourDao> {
  private final CacheModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public CacheModule_ProvideTourDaoFactory(CacheModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TourDao get() {
    return provideTourDao(module, appDatabaseProvider.get());
  }

  public static CacheModule_ProvideTourDaoFactory create(CacheModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new CacheModule_ProvideTourDaoFactory(module, appDatabaseProvider);
  }

  /**
   * Fails with an exception if CacheModule.provideTourDao returns null, instead of passing null on
   * to the TourDao consumer.
   */
  public static TourDao provideTourDao(CacheModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideTourDao(appDatabase));
  }
}
