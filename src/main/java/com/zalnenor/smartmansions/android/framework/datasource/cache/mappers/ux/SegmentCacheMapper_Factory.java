/*
 * Builds SegmentCacheMapper for Dagger with its no-argument constructor, one new mapper per get;
 * create shares a single factory.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.ux;

import dagger.internal.Factory;

public final class SegmentCacheMapper_Factory implements Factory<SegmentCacheMapper> {
  @Override
  public SegmentCacheMapper get() {
    return newInstance();
  }

  public static SegmentCacheMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SegmentCacheMapper newInstance() {
    return new SegmentCacheMapper();
  }

  /**
   * The holder class gives lazy, once-only creation of that shared factory.
   */
  private static final class InstanceHolder {
    private static final SegmentCacheMapper_Factory INSTANCE = new SegmentCacheMapper_Factory();
  }
}
