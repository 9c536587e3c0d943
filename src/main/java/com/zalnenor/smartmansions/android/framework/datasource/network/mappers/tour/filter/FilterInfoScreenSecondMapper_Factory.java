/*
 * Gives a fresh FilterInfoScreenSecondMapper on every get by calling its no-argument constructor;
 * create always returns the single factory kept in the holder.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers.tour.filter;

import dagger.internal.Factory;

public final class FilterInfoScreenSecondMapper_Factory implements Factory<FilterInfoScreenSecondMapper> {
  @Override
  public FilterInfoScreenSecondMapper get() {
    return newInstance();
  }

  public static FilterInfoScreenSecondMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterInfoScreenSecondMapper newInstance() {
    return new FilterInfoScreenSecondMapper();
  }

  /**
   * Made lazily the first time create reads it.
   */
  private static final class InstanceHolder {
    private static final FilterInfoScreenSecondMapper_Factory INSTANCE = new FilterInfoScreenSecondMapper_Factory();
  }
}
