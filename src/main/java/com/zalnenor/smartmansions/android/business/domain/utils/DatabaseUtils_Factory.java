package com.zalnenor.smartmansions.android.business.domain.utils;

import dagger.internal.Factory;

/**
 * A creator is used to inject the product specified by a {@link Factory}.
 */
public final class DatabaseUtils_Factory implements Factory<DatabaseUtils> {
  @Override
  public DatabaseUtils get() {
    return newInstance();
  }

  public static DatabaseUtils_Factory create() {
    // The factory holds no state, so one shared instance is reused, created lazily by the holder
    // class.
    return InstanceHolder.INSTANCE;
  }

  public static DatabaseUtils newInstance() {
    return new DatabaseUtils();
  }

  /**
   * Class loading creates INSTANCE once, on first use, in a thread-safe way.
   */
  private static final class InstanceHolder {
    private static final DatabaseUtils_Factory INSTANCE = new DatabaseUtils_Factory();
  }
}
