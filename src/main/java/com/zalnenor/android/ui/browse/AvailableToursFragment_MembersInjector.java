/*
 * Fills the six dependency fields of an AvailableToursFragment that has already been constructed.
 * injectMembers pulls one value from each stored provider and passes it to a static setter that
 * assigns the field directly. AvailableToursFragment_Factory.get() reuses the same static setters,
 * so a field added to one path has to be added to the other as well.
 */
package com.zalnenor.android.ui.browse;

import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.belritix.smartmansions.utils.DialogFactory;
import com.zalnenor.android.ui.config.AppStartupFlowConfiguration;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.zalnenor.smartmansions.android.framework.presentation.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AvailableToursFragment_MembersInjector implements MembersInjector<AvailableToursFragment> {
  /**
   * Providers are only stored here and are queried again on every injectMembers call, so one
   * injector can fill many fragments.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<GlideHelper> glideHelperProvider;

  private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

  private final Provider<AssetManagerUtil> assetManagerUtilProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<AppStartupFlowConfiguration> startupFlowConfigurationProvider;

  public AvailableToursFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<AssetManagerUtil> assetManagerUtilProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<AppStartupFlowConfiguration> startupFlowConfigurationProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.glideHelperProvider = glideHelperProvider;
    this.appConfigurationManagerProvider = appConfigurationManagerProvider;
    this.assetManagerUtilProvider = assetManagerUtilProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.startupFlowConfigurationProvider = startupFlowConfigurationProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend only on
   * injectMembers and not on this class.
   */
  public static MembersInjector<AvailableToursFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<AssetManagerUtil> assetManagerUtilProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<AppStartupFlowConfiguration> startupFlowConfigurationProvider) {
    return new AvailableToursFragment_MembersInjector(viewModelFactoryProvider, glideHelperProvider, appConfigurationManagerProvider, assetManagerUtilProvider, dialogFactoryProvider, startupFlowConfigurationProvider);
  }

  /**
   * Values are fetched and assigned one at a time, in declaration order; if a provider throws, the
   * fields before it stay set and the rest keep whatever they held before.
   */
  @Override
  public void injectMembers(AvailableToursFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectGlideHelper(instance, glideHelperProvider.get());
    injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
    injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
    injectDialogFactory(instance, dialogFactoryProvider.get());
    injectStartupFlowConfiguration(instance, startupFlowConfigurationProvider.get());
  }

  /**
   * Writes the field with no null check, so a null from the provider is stored as is. The target
   * field must not be private, because this separate class in the same package writes it directly.
   */
  public static void injectViewModelFactory(AvailableToursFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectGlideHelper(AvailableToursFragment instance, GlideHelper glideHelper) {
    instance.glideHelper = glideHelper;
  }

  public static void injectAppConfigurationManager(AvailableToursFragment instance,
      AppConfigurationManager appConfigurationManager) {
    instance.appConfigurationManager = appConfigurationManager;
  }

  public static void injectAssetManagerUtil(AvailableToursFragment instance,
      AssetManagerUtil assetManagerUtil) {
    instance.assetManagerUtil = assetManagerUtil;
  }

  public static void injectDialogFactory(AvailableToursFragment instance,
      DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  /**
   * Takes the AppStartupFlowConfiguration type from the ui config package, which differs from the
   * StartupFlowConfiguration that the browse fragment and activity injectors supply.
   */
  public static void injectStartupFlowConfiguration(AvailableToursFragment instance,
      AppStartupFlowConfiguration startupFlowConfiguration) {
    instance.startupFlowConfiguration = startupFlowConfiguration;
  }
}
