/*
 * Sets six dependency fields on a BaseActivity from a matching set of javax.inject providers. The
 * providers are captured once, at construction or through the static create factory. Each
 * injectMembers call then asks every provider for a value and hands it to a static setter that
 * writes the activity field directly. The static setters can also be called on their own to fill a
 * single field. Since fields are assigned directly, BaseActivity must keep them visible to this
 * package, non-private and non-final.
 */
package com.belritix.smartmansions;

import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.zalnenor.android.ui.utils.theme.ColorUtils;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.priretra.smartmansions.help.api.HelpApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected BaseActivity field. Providers are stored, not their values, so
 * each injection gets whatever its provider returns at that moment.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<FeatureConfiguration> mFeatureConfigurationProvider;

  private final Provider<SmartMansion> smartMansionProvider;

  private final Provider<ColorUtils> colorUtilsProvider;

  private final Provider<GlideHelper> glideHelperProvider;

  private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

  private final Provider<HelpApi> helpApiProvider;

  /**
   * Only stores the six providers; no provider is asked for a value until injectMembers runs.
   */
  public BaseActivity_MembersInjector(Provider<FeatureConfiguration> mFeatureConfigurationProvider,
      Provider<SmartMansion> smartMansionProvider, Provider<ColorUtils> colorUtilsProvider,
      Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<HelpApi> helpApiProvider) {
    this.mFeatureConfigurationProvider = mFeatureConfigurationProvider;
    this.smartMansionProvider = smartMansionProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    this.glideHelperProvider = glideHelperProvider;
    this.appConfigurationManagerProvider = appConfigurationManagerProvider;
    this.helpApiProvider = helpApiProvider;
  }

  /**
   * Factory with the same parameter order as the constructor, returning the injector through the
   * MembersInjector interface.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<FeatureConfiguration> mFeatureConfigurationProvider,
      Provider<SmartMansion> smartMansionProvider, Provider<ColorUtils> colorUtilsProvider,
      Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<HelpApi> helpApiProvider) {
    return new BaseActivity_MembersInjector(mFeatureConfigurationProvider, smartMansionProvider, colorUtilsProvider, glideHelperProvider, appConfigurationManagerProvider, helpApiProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectMFeatureConfiguration(instance, mFeatureConfigurationProvider.get());
    injectSmartMansion(instance, smartMansionProvider.get());
    injectColorUtils(instance, colorUtilsProvider.get());
    injectGlideHelper(instance, glideHelperProvider.get());
    injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
    injectHelpApi(instance, helpApiProvider.get());
  }

  /**
   * The setters below each do one direct field write with no null check, so a null value is stored
   * as given.
   */
  public static void injectMFeatureConfiguration(BaseActivity instance,
      FeatureConfiguration mFeatureConfiguration) {
    instance.mFeatureConfiguration = mFeatureConfiguration;
  }

  public static void injectSmartMansion(BaseActivity instance, SmartMansion smartMansion) {
    instance.smartMansion = smartMansion;
  }

  public static void injectColorUtils(BaseActivity instance, ColorUtils colorUtils) {
    instance.colorUtils = colorUtils;
  }

  public static void injectGlideHelper(BaseActivity instance, GlideHelper glideHelper) {
    instance.glideHelper = glideHelper;
  }

  public static void injectAppConfigurationManager(BaseActivity instance,
      AppConfigurationManager appConfigurationManager) {
    instance.appConfigurationManager = appConfigurationManager;
  }

  public static void injectHelpApi(BaseActivity instance, HelpApi helpApi) {
    instance.helpApi = helpApi;
  }
}
