/*
 * Hands out a FeedbackDao by calling CacheModule.provideFeedbackDao with an AppDatabase fetched
 * from the injected provider. The instance get() and the static create() both lead to the same
 * static provider method.
 */
package com.zalnenor.smartmansions.android.di;

import com.zalnenor.smartmansions.android.framework.datasource.cache.database.AppDatabase;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.FeedbackDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideFeedbackDaoFactory implements Factory<FeedbackDao> {
  private final CacheModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public CacheModule_ProvideFeedbackDaoFactory(CacheModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public FeedbackDao get() {
    return provideFeedbackDao(module, appDatabaseProvider.get());
  }

  public static CacheModule_ProvideFeedbackDaoFactory create(CacheModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new CacheModule_ProvideFeedbackDaoFactory(module, appDatabaseProvider);
  }

  public static FeedbackDao provideFeedbackDao(CacheModule instance, AppDatabase appDatabase) {
    // checkNotNullFromProvides turns a null from the module into an immediate exception, so
    // consumers never receive a null FeedbackDao.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedbackDao(appDatabase));
  }
}
