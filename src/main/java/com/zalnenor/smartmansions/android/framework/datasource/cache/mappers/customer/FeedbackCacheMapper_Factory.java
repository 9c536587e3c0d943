/*
 * Supplies FeedbackCacheMapper to Dagger: get and newInstance both build a fresh mapper, while
 * create always hands back the same stateless factory.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.customer;

import dagger.internal.Factory;

public final class FeedbackCacheMapper_Factory implements Factory<FeedbackCacheMapper> {
  @Override
  public FeedbackCacheMapper get() {
    return newInstance();
  }

  public static FeedbackCacheMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeedbackCacheMapper newInstance() {
    return new FeedbackCacheMapper();
  }

  /**
   * Class initialization of this holder makes INSTANCE a single object, created lazily.
   */
  private static final class InstanceHolder {
    private static final FeedbackCacheMapper_Factory INSTANCE = new FeedbackCacheMapper_Factory();
  }
}
