/*
 * Resolves a MenuDao on demand by pulling an AppDatabase from its provider and calling
 * CacheModule.provideMenuDao. The static helper enforces a non-null return.
 */
package com.zalnenor.smartmansions.android.di;

import com.zalnenor.smartmansions.android.framework.datasource.cache.database.AppDatabase;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.MenuDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideMenuDaoFactory implements Factory<MenuDao> {
  private final CacheModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public CacheModule_ProvideMenuDaoFactory(CacheModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public MenuDao get() {
    return provideMenuDao(module, appDatabaseProvider.get());
  }

  public static CacheModule_ProvideMenuDaoFactory create(CacheModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new CacheModule_ProvideMenuDaoFactory(module, appDatabaseProvider);
  }

  /**
   * Exposed statically so a MenuDao can be obtained from a known module and database without
   * building a factory. Null from the module throws.
   */
  public static MenuDao provideMenuDao(CacheModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideMenuDao(appDatabase));
  }
}
