/*
 * Builds MediaActionHelper from an AppNameUtil provider: get resolves the provider and hands the
 * result to newInstance, which only calls the constructor. A caller that already holds an
 * AppNameUtil can call newInstance directly.
 */
package com.zalnenor.android.media.receiver;

import com.zalnenor.android.ui.utils.theme.AppNameUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for MediaActionHelper; the component scopes it as a singleton.
 */
public final class MediaActionHelper_Factory implements Factory<MediaActionHelper> {
  private final Provider<AppNameUtil> appNameUtilProvider;

  public MediaActionHelper_Factory(Provider<AppNameUtil> appNameUtilProvider) {
    this.appNameUtilProvider = appNameUtilProvider;
  }

  @Override
  public MediaActionHelper get() {
    // Every get builds a new helper; nothing here caches the result.
    return newInstance(appNameUtilProvider.get());
  }

  public static MediaActionHelper_Factory create(Provider<AppNameUtil> appNameUtilProvider) {
    return new MediaActionHelper_Factory(appNameUtilProvider);
  }

  public static MediaActionHelper newInstance(AppNameUtil appNameUtil) {
    return new MediaActionHelper(appNameUtil);
  }
}
