/*
 * Creates a TourFragment with its no-argument constructor and sets five dependency fields on it,
 * using the static setters of TourFragment_MembersInjector instead of writing the fields itself.
 * The five providers are captured once, through the constructor or create, and are then queried on
 * every get(), one call each. Each get() therefore returns a distinct fragment filled with
 * whatever the providers currently supply.
 */
package com.zalnenor.android.ui.filter.view;

import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.belritix.smartmansions.utils.DialogFactory;
import com.zalnenor.smartmansions.android.business.config.StartupFlowConfiguration;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TourFragment_Factory implements Factory<TourFragment> {
  private final Provider<AssetManagerUtil> assetManagerUtilProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<StartupFlowConfiguration> startupFlowConfigurationProvider;

  private final Provider<GlideHelper> glideHelperProvider;

  private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

  public TourFragment_Factory(Provider<AssetManagerUtil> assetManagerUtilProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<StartupFlowConfiguration> startupFlowConfigurationProvider,
      Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider) {
    this.assetManagerUtilProvider = assetManagerUtilProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.startupFlowConfigurationProvider = startupFlowConfigurationProvider;
    this.glideHelperProvider = glideHelperProvider;
    this.appConfigurationManagerProvider = appConfigurationManagerProvider;
  }

  @Override
  public TourFragment get() {
    TourFragment instance = newInstance();
    TourFragment_MembersInjector.injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
    TourFragment_MembersInjector.injectDialogFactory(instance, dialogFactoryProvider.get());
    TourFragment_MembersInjector.injectStartupFlowConfiguration(instance, startupFlowConfigurationProvider.get());
    TourFragment_MembersInjector.injectGlideHelper(instance, glideHelperProvider.get());
    TourFragment_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
    return instance;
  }

  public static TourFragment_Factory create(Provider<AssetManagerUtil> assetManagerUtilProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<StartupFlowConfiguration> startupFlowConfigurationProvider,
      Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider) {
    return new TourFragment_Factory(assetManagerUtilProvider, dialogFactoryProvider, startupFlowConfigurationProvider, glideHelperProvider, appConfigurationManagerProvider);
  }

  /**
   * Plain construction with no fields set. Callers who use this directly must inject the five
   * members themselves, for example through TourFragment_MembersInjector.
   */
  public static TourFragment newInstance() {
    return new TourFragment();
  }
}
