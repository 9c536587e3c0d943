/*
 * Builds AppFeedbackUtils from three providers. The constructor or create stores them, and every
 * get asks each provider again and passes the results to newInstance in Resources, ShareUtils,
 * AppConfigurationManager order.
 */
package com.zalnenor.android.ui.utils.theme;

import android.content.res.Resources;
import com.zalnenor.smartmansions.android.business.domain.utils.ShareUtils;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AppFeedbackUtils, in the shape of its generated siblings.
 */
public final class AppFeedbackUtils_Factory implements Factory<AppFeedbackUtils> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<ShareUtils> shareUtilsProvider;

  private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

  public AppFeedbackUtils_Factory(Provider<Resources> resourcesProvider, Provider<ShareUtils> shareUtilsProvider, Provider<AppConfigurationManager> appConfigurationManagerProvider) {
    this.resourcesProvider = resourcesProvider;
    this.shareUtilsProvider = shareUtilsProvider;
    this.appConfigurationManagerProvider = appConfigurationManagerProvider;
  }

  @Override
  public AppFeedbackUtils get() {
    // The providers are resolved on each call, not at construction, so the factory never caches a
    // result and whatever scope the providers carry passes through. Each get builds a new
    // AppFeedbackUtils.
    return newInstance(resourcesProvider.get(), shareUtilsProvider.get(), appConfigurationManagerProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the dependency-free factories that share one
   * instance.
   */
  public static AppFeedbackUtils_Factory create(Provider<Resources> resourcesProvider, Provider<ShareUtils> shareUtilsProvider, Provider<AppConfigurationManager> appConfigurationManagerProvider) {
    return new AppFeedbackUtils_Factory(resourcesProvider, shareUtilsProvider, appConfigurationManagerProvider);
  }

  public static AppFeedbackUtils newInstance(Resources resources, ShareUtils shareUtils, AppConfigurationManager appConfigurationManager) {
    return new AppFeedbackUtils(resources, shareUtils, appConfigurationManager);
  }
}
