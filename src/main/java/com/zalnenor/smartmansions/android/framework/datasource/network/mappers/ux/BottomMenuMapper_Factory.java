/*
 * Supplies a new BottomMenuMapper per get, built without arguments; create shares one factory
 * among all callers.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers.ux;

import dagger.internal.Factory;

public final class BottomMenuMapper_Factory implements Factory<BottomMenuMapper> {
  @Override
  public BottomMenuMapper get() {
    return newInstance();
  }

  public static BottomMenuMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BottomMenuMapper newInstance() {
    return new BottomMenuMapper();
  }

  /**
   * That factory is created on first access.
   */
  private static final class InstanceHolder {
    private static final BottomMenuMapper_Factory INSTANCE = new BottomMenuMapper_Factory();
  }
}
