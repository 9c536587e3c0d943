/*
 * Factory for TourCacheMapper with no dependencies: every get constructs a new mapper, and create
 * returns one shared factory instance.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour;

import dagger.internal.Factory;

public final class TourCacheMapper_Factory implements Factory<TourCacheMapper> {
  @Override
  public TourCacheMapper get() {
    return newInstance();
  }

  public static TourCacheMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TourCacheMapper newInstance() {
    return new TourCacheMapper();
  }

  /**
   * Created only when create first touches the holder.
   */
  private static final class InstanceHolder {
    private static final TourCacheMapper_Factory INSTANCE = new TourCacheMapper_Factory();
  }
}
