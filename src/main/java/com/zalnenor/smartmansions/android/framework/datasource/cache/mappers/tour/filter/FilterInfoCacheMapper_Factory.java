/*
 * Dagger factory for FilterInfoCacheMapper, which needs nothing injected; get delegates to
 * newInstance for a new mapper each time, and create returns one cached factory.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.filter;

import dagger.internal.Factory;

public final class FilterInfoCacheMapper_Factory implements Factory<FilterInfoCacheMapper> {
  @Override
  public FilterInfoCacheMapper get() {
    return newInstance();
  }

  public static FilterInfoCacheMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterInfoCacheMapper newInstance() {
    return new FilterInfoCacheMapper();
  }

  /**
   * The JVM initializes this holder once, on first use.
   */
  private static final class InstanceHolder {
    private static final FilterInfoCacheMapper_Factory INSTANCE = new FilterInfoCacheMapper_Factory();
  }
}
