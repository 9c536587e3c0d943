/*
 * Builds FilterInfoDao instances for injection: each get() asks the database provider for an
 * AppDatabase and passes it to CacheModule.provideFilterInfoDao. The static provider method
 * rejects a null result.
 */
package com.zalnenor.smartmansions.android.di;

import com.zalnenor.smartmansions.android.framework.datasource.cache.database.AppDatabase;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.FilterInfoDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideFilterInfoDaoFactory implements Factory<FilterInfoDao> {
  private final CacheModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public CacheModule_ProvideFilterInfoDaoFactory(CacheModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public FilterInfoDao get() {
    return provideFilterInfoDao(module, appDatabaseProvider.get());
  }

  public static CacheModule_ProvideFilterInfoDaoFactory create(CacheModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    // The module and provider are only stored here. Nothing is resolved until get() is called, so
    // a provider that is not ready yet does not fail at this point.
    return new CacheModule_ProvideFilterInfoDaoFactory(module, appDatabaseProvider);
  }

  public static FilterInfoDao provideFilterInfoDao(CacheModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideFilterInfoDao(appDatabase));
  }
}
