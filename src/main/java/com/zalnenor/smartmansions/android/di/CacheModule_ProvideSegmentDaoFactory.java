/*
 * Factory for SegmentDao: get() resolves the AppDatabase provider, then delegates to
 * CacheModule.provideSegmentDao through a static method that checks the result is non-null.
 */
package com.zalnenor.smartmansions.android.di;

import com.zalnenor.smartmansions.android.framework.datasource.cache.database.AppDatabase;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.SegmentDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideSegmentDaoFactory implements Factory<SegmentDao> {
  private final CacheModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public CacheModule_ProvideSegmentDaoFactory(CacheModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public SegmentDao get() {
    // No memoization here, so each call asks the module again. Any single-instance behaviour must
    // come from scoping of this factory or of the database provider.
    return provideSegmentDao(module, appDatabaseProvider.get());
  }

  public static CacheModule_ProvideSegmentDaoFactory create(CacheModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new CacheModule_ProvideSegmentDaoFactory(module, appDatabaseProvider);
  }

  public static SegmentDao provideSegmentDao(CacheModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideSegmentDao(appDatabase));
  }
}
