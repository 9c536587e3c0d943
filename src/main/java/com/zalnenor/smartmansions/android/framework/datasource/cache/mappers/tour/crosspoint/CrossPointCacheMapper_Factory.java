/*
 * Builds CrossPointCacheMapper instances for Dagger from a DatabaseUtils provider and a ShareUtils
 * provider. create wraps both providers in a new factory. Each get draws one value from each
 * provider and passes them, database utilities first, to newInstance. newInstance calls the
 * mapper's constructor and can also be called with ready objects.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.crosspoint;

import com.zalnenor.smartmansions.android.business.domain.utils.DatabaseUtils;
import com.zalnenor.smartmansions.android.business.domain.utils.ShareUtils;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrossPointCacheMapper_Factory implements Factory<CrossPointCacheMapper> {
  private final Provider<DatabaseUtils> databaseUtilsProvider;

  private final Provider<ShareUtils> shareUtilsProvider;

  public CrossPointCacheMapper_Factory(
      Provider<DatabaseUtils> databaseUtilsProvider,
      Provider<ShareUtils> shareUtilsProvider) {
    this.databaseUtilsProvider = databaseUtilsProvider;
    this.shareUtilsProvider = shareUtilsProvider;
  }

  @Override
  public CrossPointCacheMapper get() {
    return newInstance(databaseUtilsProvider.get(), shareUtilsProvider.get());
  }

  public static CrossPointCacheMapper_Factory create(
      Provider<DatabaseUtils> databaseUtilsProvider,
      Provider<ShareUtils> shareUtilsProvider) {
    // A new factory per call, since it must keep the providers it is given.
    return new CrossPointCacheMapper_Factory(databaseUtilsProvider, shareUtilsProvider);
  }

  public static CrossPointCacheMapper newInstance(DatabaseUtils databaseUtils, ShareUtils shareUtils) {
    return new CrossPointCacheMapper(databaseUtils, shareUtils);
  }
}
