/*
 * Supplies AppUserCacheMapper instances to Dagger: get and newInstance each build a new mapper,
 * while create returns one shared factory held by InstanceHolder and made on first use.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.auth;

import dagger.internal.Factory;

public final class AppUserCacheMapper_Factory implements Factory<AppUserCacheMapper> {
  @Override
  public AppUserCacheMapper get() {
    return newInstance();
  }

  public static AppUserCacheMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppUserCacheMapper newInstance() {
    return new AppUserCacheMapper();
  }

  private static final class InstanceHolder {
    private static final AppUserCacheMapper_Factory INSTANCE = new AppUserCacheMapper_Factory();
  }
}
