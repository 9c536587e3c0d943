/*
 * Supplies SubStopCacheMapper instances to Dagger from a ShareUtils provider and a DatabaseUtils
 * provider. get reads both providers each time and passes the values to newInstance, share
 * utilities first, which constructs the mapper. create simply wraps the two providers in a new
 * factory.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.stop;

import com.zalnenor.smartmansions.android.business.domain.utils.DatabaseUtils;
import com.zalnenor.smartmansions.android.business.domain.utils.ShareUtils;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubStopCacheMapper_Factory implements Factory<SubStopCacheMapper> {
  private final Provider<ShareUtils> shareUtilsProvider;

  private final Provider<DatabaseUtils> databaseUtilsProvider;

  public SubStopCacheMapper_Factory(
      Provider<ShareUtils> shareUtilsProvider,
      Provider<DatabaseUtils> databaseUtilsProvider) {
    this.shareUtilsProvider = shareUtilsProvider;
    this.databaseUtilsProvider = databaseUtilsProvider;
  }

  @Override
  public SubStopCacheMapper get() {
    return newInstance(shareUtilsProvider.get(), databaseUtilsProvider.get());
  }

  public static SubStopCacheMapper_Factory create(
      Provider<ShareUtils> shareUtilsProvider,
      Provider<DatabaseUtils> databaseUtilsProvider) {
    return new SubStopCacheMapper_Factory(shareUtilsProvider, databaseUtilsProvider);
  }

  /**
   * Takes ShareUtils before DatabaseUtils, the reverse of the cross-point mapper's order, so the
   * two factories cannot be edited by copying one argument list into the other.
   */
  public static SubStopCacheMapper newInstance(ShareUtils shareUtils, DatabaseUtils databaseUtils) {
    return new SubStopCacheMapper(shareUtils, databaseUtils);
  }
}
