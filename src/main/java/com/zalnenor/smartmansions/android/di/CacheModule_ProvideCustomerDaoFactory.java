/*
 * Supplies a CustomerDao to the Dagger graph by asking CacheModule for it, passing an AppDatabase
 * taken from a provider. get() goes through the static provideCustomerDao, which throws if the
 * module returns null.
 */
package com.zalnenor.smartmansions.android.di;

import com.zalnenor.smartmansions.android.framework.datasource.cache.database.AppDatabase;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.CustomerDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideCustomerDaoFactory implements Factory<CustomerDao> {
  private final CacheModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public CacheModule_ProvideCustomerDaoFactory(CacheModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public CustomerDao get() {
    // appDatabaseProvider.get() is called on every request, so whether callers share one database
    // depends on how that provider is scoped. This factory caches no CustomerDao of its own.
    return provideCustomerDao(module, appDatabaseProvider.get());
  }

  public static CacheModule_ProvideCustomerDaoFactory create(CacheModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new CacheModule_ProvideCustomerDaoFactory(module, appDatabaseProvider);
  }

  public static CustomerDao provideCustomerDao(CacheModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomerDao(appDatabase));
  }
}
