/*
 * Factory for SegmentViewMapper with no injected dependencies: get builds a new mapper, and create
 * returns the one lazily made factory.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers.ux;

import dagger.internal.Factory;

public final class SegmentViewMapper_Factory implements Factory<SegmentViewMapper> {
  @Override
  public SegmentViewMapper get() {
    return newInstance();
  }

  public static SegmentViewMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SegmentViewMapper newInstance() {
    return new SegmentViewMapper();
  }

  /**
   * Class initialization makes this once.
   */
  private static final class InstanceHolder {
    private static final SegmentViewMapper_Factory INSTANCE = new SegmentViewMapper_Factory();
  }
}
