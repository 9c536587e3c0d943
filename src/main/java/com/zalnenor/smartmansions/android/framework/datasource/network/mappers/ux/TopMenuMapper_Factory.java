/*
 * Builds a new TopMenuMapper for every get; create always returns the single shared factory.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers.ux;

import dagger.internal.Factory;

public final class TopMenuMapper_Factory implements Factory<TopMenuMapper> {
  @Override
  public TopMenuMapper get() {
    return newInstance();
  }

  public static TopMenuMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TopMenuMapper newInstance() {
    return new TopMenuMapper();
  }

  /**
   * Made lazily when the holder first loads.
   */
  private static final class InstanceHolder {
    private static final TopMenuMapper_Factory INSTANCE = new TopMenuMapper_Factory();
  }
}
