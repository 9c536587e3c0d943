/*
 * Creates StopCacheMapper instances for Dagger from three providers: Android Resources, ShareUtils
 * and DatabaseUtils. create wraps the providers in a new factory. get pulls one value from each
 * provider and hands them to newInstance in that fixed order. newInstance calls the mapper's
 * constructor directly.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.stop;

import android.content.res.Resources;
import com.zalnenor.smartmansions.android.business.domain.utils.DatabaseUtils;
import com.zalnenor.smartmansions.android.business.domain.utils.ShareUtils;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopCacheMapper_Factory implements Factory<StopCacheMapper> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<ShareUtils> shareUtilsProvider;

  private final Provider<DatabaseUtils> databaseUtilsProvider;

  public StopCacheMapper_Factory(
      Provider<Resources> resourcesProvider,
      Provider<ShareUtils> shareUtilsProvider,
      Provider<DatabaseUtils> databaseUtilsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.shareUtilsProvider = shareUtilsProvider;
    this.databaseUtilsProvider = databaseUtilsProvider;
  }

  @Override
  public StopCacheMapper get() {
    // Each get asks every provider again, so the mapper is rebuilt per request with whatever
    // objects the providers return at that moment.
    return newInstance(resourcesProvider.get(), shareUtilsProvider.get(), databaseUtilsProvider.get());
  }

  public static StopCacheMapper_Factory create(
      Provider<Resources> resourcesProvider,
      Provider<ShareUtils> shareUtilsProvider,
      Provider<DatabaseUtils> databaseUtilsProvider) {
    return new StopCacheMapper_Factory(resourcesProvider, shareUtilsProvider, databaseUtilsProvider);
  }

  public static StopCacheMapper newInstance(Resources resources, ShareUtils shareUtils, DatabaseUtils databaseUtils) {
    return new StopCacheMapper(resources, shareUtils, databaseUtils);
  }
}
