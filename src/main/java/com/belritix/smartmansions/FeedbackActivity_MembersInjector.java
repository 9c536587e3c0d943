/*
 * Sets the injected fields of a FeedbackActivity from seven providers. Six base-class fields go
 * through BaseActivity_MembersInjector's static setters, and the last goes to FeedbackActivity's
 * own colorUtils field. create is a static factory that takes the same providers in the same order
 * as the constructor. Each provider's get is called once per injectMembers call.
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

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<FeatureConfiguration> mFeatureConfigurationProvider;

  private final Provider<SmartMansion> smartMansionProvider;

  private final Provider<ColorUtils> colorUtilsProvider;

  private final Provider<GlideHelper> glideHelperProvider;

  private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

  private final Provider<HelpApi> helpApiProvider;

  /**
   * A separate ColorUtils provider for the subclass field. The base-class field is filled from
   * colorUtilsProvider, so the two fields can hold different instances, depending on how the
   * providers are set up.
   */
  private final Provider<ColorUtils> feedbackColorUtilsProvider;

  public FeedbackActivity_MembersInjector(
      Provider<FeatureConfiguration> mFeatureConfigurationProvider,
      Provider<SmartMansion> smartMansionProvider,
      Provider<ColorUtils> colorUtilsProvider,
      Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<HelpApi> helpApiProvider,
      Provider<ColorUtils> feedbackColorUtilsProvider) {
    this.mFeatureConfigurationProvider = mFeatureConfigurationProvider;
    this.smartMansionProvider = smartMansionProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    this.glideHelperProvider = glideHelperProvider;
    this.appConfigurationManagerProvider = appConfigurationManagerProvider;
    this.helpApiProvider = helpApiProvider;
    this.feedbackColorUtilsProvider = feedbackColorUtilsProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<FeatureConfiguration> mFeatureConfigurationProvider,
      Provider<SmartMansion> smartMansionProvider,
      Provider<ColorUtils> colorUtilsProvider,
      Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<HelpApi> helpApiProvider,
      Provider<ColorUtils> feedbackColorUtilsProvider) {
    return new FeedbackActivity_MembersInjector(
        mFeatureConfigurationProvider,
        smartMansionProvider,
        colorUtilsProvider,
        glideHelperProvider,
        appConfigurationManagerProvider,
        helpApiProvider,
        feedbackColorUtilsProvider);
  }

  /**
   * Base-class fields are set first, then the subclass's colorUtils. The assignments only store
   * provider results, so no field depends on another having been set.
   */
  @Override
  public void injectMembers(FeedbackActivity instance) {
    BaseActivity_MembersInjector.injectMFeatureConfiguration(
        instance, mFeatureConfigurationProvider.get());
    BaseActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
    BaseActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
    BaseActivity_MembersInjector.injectGlideHelper(instance, glideHelperProvider.get());
    BaseActivity_MembersInjector.injectAppConfigurationManager(
        instance, appConfigurationManagerProvider.get());
    BaseActivity_MembersInjector.injectHelpApi(instance, helpApiProvider.get());
    injectColorUtils(instance, feedbackColorUtilsProvider.get());
  }

  /**
   * Static and needing only the instance, so it can set the protected colorUtils field from this
   * same package without running the base-class injections.
   */
  public static void injectColorUtils(FeedbackActivity instance, ColorUtils colorUtils) {
    instance.colorUtils = colorUtils;
  }
}
