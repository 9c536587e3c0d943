/*
 * Assigns a GlideHelper and an AppConfigurationManager into an existing FilterFragment.
 * injectMembers sets both at once from the stored providers, while the public static methods set
 * one field at a time and are also called by FilterFragment_Factory. The fields are written
 * directly, so they must be reachable from this package; making them private in FilterFragment
 * would break compilation here.
 */
package com.zalnenor.android.ui.filter.view;

import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterFragment_MembersInjector implements MembersInjector<FilterFragment> {
  private final Provider<GlideHelper> glideHelperProvider;

  private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

  public FilterFragment_MembersInjector(Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider) {
    this.glideHelperProvider = glideHelperProvider;
    this.appConfigurationManagerProvider = appConfigurationManagerProvider;
  }

  public static MembersInjector<FilterFragment> create(Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider) {
    return new FilterFragment_MembersInjector(glideHelperProvider, appConfigurationManagerProvider);
  }

  @Override
  public void injectMembers(FilterFragment instance) {
    injectGlideHelper(instance, glideHelperProvider.get());
    injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
  }

  public static void injectGlideHelper(FilterFragment instance, GlideHelper glideHelper) {
    instance.glideHelper = glideHelper;
  }

  public static void injectAppConfigurationManager(FilterFragment instance,
      AppConfigurationManager appConfigurationManager) {
    instance.appConfigurationManager = appConfigurationManager;
  }
}
