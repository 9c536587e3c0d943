/*
 * Hands out a new SideMenuMapper on each get via newInstance; create returns the same
 * dependency-free factory every time.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers.ux;

import dagger.internal.Factory;

public final class SideMenuMapper_Factory implements Factory<SideMenuMapper> {
  @Override
  public SideMenuMapper get() {
    return newInstance();
  }

  public static SideMenuMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SideMenuMapper newInstance() {
    return new SideMenuMapper();
  }

  /**
   * Built once, on first use of create.
   */
  private static final class InstanceHolder {
    private static final SideMenuMapper_Factory INSTANCE = new SideMenuMapper_Factory();
  }
}
