/*
 * Dagger factory for FilterInfoScreenFirstMapper: each get yields a new mapper from newInstance,
 * and as there are no dependencies, create returns one shared factory.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers.tour.filter;

import dagger.internal.Factory;

public final class FilterInfoScreenFirstMapper_Factory implements Factory<FilterInfoScreenFirstMapper> {
  @Override
  public FilterInfoScreenFirstMapper get() {
    return newInstance();
  }

  public static FilterInfoScreenFirstMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilterInfoScreenFirstMapper newInstance() {
    return new FilterInfoScreenFirstMapper();
  }

  /**
   * The holder is loaded, and the factory built, only on the first create call.
   */
  private static final class InstanceHolder {
    private static final FilterInfoScreenFirstMapper_Factory INSTANCE = new FilterInfoScreenFirstMapper_Factory();
  }
}
