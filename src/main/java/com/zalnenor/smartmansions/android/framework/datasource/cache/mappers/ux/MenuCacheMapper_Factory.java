/*
 * Hands out a new MenuCacheMapper per get, built without arguments; create returns the same
 * factory to every caller.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.ux;

import dagger.internal.Factory;

public final class MenuCacheMapper_Factory implements Factory<MenuCacheMapper> {
  @Override
  public MenuCacheMapper get() {
    return newInstance();
  }

  public static MenuCacheMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MenuCacheMapper newInstance() {
    return new MenuCacheMapper();
  }

  /**
   * Built once, the first time create reads it.
   */
  private static final class InstanceHolder {
    private static final MenuCacheMapper_Factory INSTANCE = new MenuCacheMapper_Factory();
  }
}
