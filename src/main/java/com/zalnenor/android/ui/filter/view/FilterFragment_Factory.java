/*
 * Builds a FilterFragment with its no-argument constructor and then fills its glideHelper and
 * appConfigurationManager fields through the static setters of FilterFragment_MembersInjector, so
 * both classes share one assignment routine. Each get() call asks both providers once and returns
 * a separate fragment object.
 */
package com.zalnenor.android.ui.filter.view;

import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterFragment_Factory implements Factory<FilterFragment> {
  private final Provider<GlideHelper> glideHelperProvider;

  private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

  public FilterFragment_Factory(Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider) {
    this.glideHelperProvider = glideHelperProvider;
    this.appConfigurationManagerProvider = appConfigurationManagerProvider;
  }

  /**
   * Fields are set after construction, so the fragment's constructor runs before either dependency
   * is present and cannot rely on them. If a provider throws, the partly filled instance is
   * dropped and the exception reaches the caller.
   */
  @Override
  public FilterFragment get() {
    FilterFragment instance = newInstance();
    FilterFragment_MembersInjector.injectGlideHelper(instance, glideHelperProvider.get());
    FilterFragment_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
    return instance;
  }

  public static FilterFragment_Factory create(Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider) {
    return new FilterFragment_Factory(glideHelperProvider, appConfigurationManagerProvider);
  }

  public static FilterFragment newInstance() {
    return new FilterFragment();
  }
}
