/*
 * Fills the injected fields of a TourActivity from 21 dagger Providers. The first six feed the
 * fields BaseActivity declares through BaseActivity_MembersInjector; the other fifteen feed
 * TourActivity's own fields through the static methods below. GlideHelper, SmartMansion and
 * AppConfigurationManager each have two providers, one for the base level and one, prefixed
 * "activity", for TourActivity, so the two levels get separate get() calls. injectMembers calls
 * every provider once per call, base level first.
 */
package com.belritix.smartmansions;

import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.zalnenor.android.ui.utils.theme.AppFeedbackUtils;
import com.zalnenor.android.ui.utils.theme.AppNameUtil;
import com.belritix.smartmansions.rating.AppRating;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;
import com.zalnenor.android.ui.utils.theme.ColorUtils;
import com.belritix.smartmansions.utils.DialogFactory;
import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.priretra.smartmansions.help.api.HelpApi;
import com.zalnenor.android.media.receiver.MediaActionHelper;
import com.zalnenor.android.notification.NotificationsUtils;
import com.zalnenor.smartmansions.android.business.domain.utils.ShareUtils;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;
import com.belritix.smartmansions.app.SmartMansion;
import com.belritix.smartmansions.service.TourGeofenceTracker;
import com.zalnenor.android.ui.tour.tracker.TourStopCompletionTracker;
import com.zalnenor.smartmansions.android.framework.presentation.TourViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fields TourActivity inherits from BaseActivity, then the fields it declares itself.
 */
public final class TourActivity_MembersInjector implements MembersInjector<TourActivity> {
  /**
   * Start of the base-level providers, which run through helpApiProvider and are passed only to
   * BaseActivity_MembersInjector.
   */
  private final Provider<FeatureConfiguration> mFeatureConfigurationProvider;

  private final Provider<SmartMansion> smartMansionProvider;

  private final Provider<ColorUtils> colorUtilsProvider;

  private final Provider<GlideHelper> glideHelperProvider;

  private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

  private final Provider<HelpApi> helpApiProvider;

  /**
   * First of the providers for the fields TourActivity itself declares.
   */
  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<AssetManagerUtil> assetManagerUtilProvider;

  /**
   * Second GlideHelper provider, for the TourActivity field; glideHelperProvider above serves the
   * base level.
   */
  private final Provider<GlideHelper> activityGlideHelperProvider;

  private final Provider<ShareUtils> shareUtilsProvider;

  private final Provider<AppRating> appRatingProvider;

  /**
   * Second SmartMansion provider, for the TourActivity field; smartMansionProvider above serves
   * the base level.
   */
  private final Provider<SmartMansion> activitySmartMansionProvider;

  private final Provider<TourViewModelFactory> tourViewModelFactoryProvider;

  private final Provider<MediaActionHelper> mediaActionHelperProvider;

  private final Provider<NotificationsUtils> notificationsUtilsProvider;

  private final Provider<TourGeofenceTracker> tourGeofenceTrackerProvider;

  private final Provider<AppNameUtil> appNameUtilProvider;

  private final Provider<AppFeedbackUtils> appFeedbackUtilsProvider;

  /**
   * Second AppConfigurationManager provider, for the TourActivity field;
   * appConfigurationManagerProvider above serves the base level.
   */
  private final Provider<AppConfigurationManager> activityAppConfigurationManagerProvider;

  private final Provider<TourStopCompletionTracker> tourStopCompletionTrackerProvider;

  /**
   * The parameters are positional, and three types occur twice. Swapping, for example,
   * glideHelperProvider and activityGlideHelperProvider still compiles but fills each level's
   * field from the other's provider.
   */
  public TourActivity_MembersInjector(
      Provider<FeatureConfiguration> mFeatureConfigurationProvider,
      Provider<SmartMansion> smartMansionProvider,
      Provider<ColorUtils> colorUtilsProvider,
      Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<HelpApi> helpApiProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<AssetManagerUtil> assetManagerUtilProvider,
      Provider<GlideHelper> activityGlideHelperProvider,
      Provider<ShareUtils> shareUtilsProvider,
      Provider<AppRating> appRatingProvider,
      Provider<SmartMansion> activitySmartMansionProvider,
      Provider<TourViewModelFactory> tourViewModelFactoryProvider,
      Provider<MediaActionHelper> mediaActionHelperProvider,
      Provider<NotificationsUtils> notificationsUtilsProvider,
      Provider<TourGeofenceTracker> tourGeofenceTrackerProvider,
      Provider<AppNameUtil> appNameUtilProvider,
      Provider<AppFeedbackUtils> appFeedbackUtilsProvider,
      Provider<AppConfigurationManager> activityAppConfigurationManagerProvider,
      Provider<TourStopCompletionTracker> tourStopCompletionTrackerProvider) {
    // Only stores the providers; no get() is called until injectMembers.
    this.mFeatureConfigurationProvider = mFeatureConfigurationProvider;
    this.smartMansionProvider = smartMansionProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    this.glideHelperProvider = glideHelperProvider;
    this.appConfigurationManagerProvider = appConfigurationManagerProvider;
    this.helpApiProvider = helpApiProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.assetManagerUtilProvider = assetManagerUtilProvider;
    this.activityGlideHelperProvider = activityGlideHelperProvider;
    this.shareUtilsProvider = shareUtilsProvider;
    this.appRatingProvider = appRatingProvider;
    this.activitySmartMansionProvider = activitySmartMansionProvider;
    this.tourViewModelFactoryProvider = tourViewModelFactoryProvider;
    this.mediaActionHelperProvider = mediaActionHelperProvider;
    this.notificationsUtilsProvider = notificationsUtilsProvider;
    this.tourGeofenceTrackerProvider = tourGeofenceTrackerProvider;
    this.appNameUtilProvider = appNameUtilProvider;
    this.appFeedbackUtilsProvider = appFeedbackUtilsProvider;
    this.activityAppConfigurationManagerProvider = activityAppConfigurationManagerProvider;
    this.tourStopCompletionTrackerProvider = tourStopCompletionTrackerProvider;
  }

  /**
   * Static factory whose parameter order must stay the same as the constructor's, since it passes
   * its arguments straight through.
   */
  public static MembersInjector<TourActivity> create(
      Provider<FeatureConfiguration> mFeatureConfigurationProvider,
      Provider<SmartMansion> smartMansionProvider,
      Provider<ColorUtils> colorUtilsProvider,
      Provider<GlideHelper> glideHelperProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<HelpApi> helpApiProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<AssetManagerUtil> assetManagerUtilProvider,
      Provider<GlideHelper> activityGlideHelperProvider,
      Provider<ShareUtils> shareUtilsProvider,
      Provider<AppRating> appRatingProvider,
      Provider<SmartMansion> activitySmartMansionProvider,
      Provider<TourViewModelFactory> tourViewModelFactoryProvider,
      Provider<MediaActionHelper> mediaActionHelperProvider,
      Provider<NotificationsUtils> notificationsUtilsProvider,
      Provider<TourGeofenceTracker> tourGeofenceTrackerProvider,
      Provider<AppNameUtil> appNameUtilProvider,
      Provider<AppFeedbackUtils> appFeedbackUtilsProvider,
      Provider<AppConfigurationManager> activityAppConfigurationManagerProvider,
      Provider<TourStopCompletionTracker> tourStopCompletionTrackerProvider) {
    return new TourActivity_MembersInjector(
        mFeatureConfigurationProvider,
        smartMansionProvider,
        colorUtilsProvider,
        glideHelperProvider,
        appConfigurationManagerProvider,
        helpApiProvider,
        dialogFactoryProvider,
        sharedPreferencesManagerProvider,
        assetManagerUtilProvider,
        activityGlideHelperProvider,
        shareUtilsProvider,
        appRatingProvider,
        activitySmartMansionProvider,
        tourViewModelFactoryProvider,
        mediaActionHelperProvider,
        notificationsUtilsProvider,
        tourGeofenceTrackerProvider,
        appNameUtilProvider,
        appFeedbackUtilsProvider,
        activityAppConfigurationManagerProvider,
        tourStopCompletionTrackerProvider);
  }

  @Override
  public void injectMembers(TourActivity instance) {
    // The base-level fields are set first, then TourActivity's own.
    BaseActivity_MembersInjector.injectMFeatureConfiguration(instance, mFeatureConfigurationProvider.get());
    BaseActivity_MembersInjector.injectSmartMansion(instance, smartMansionProvider.get());
    BaseActivity_MembersInjector.injectColorUtils(instance, colorUtilsProvider.get());
    BaseActivity_MembersInjector.injectGlideHelper(instance, glideHelperProvider.get());
    BaseActivity_MembersInjector.injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
    BaseActivity_MembersInjector.injectHelpApi(instance, helpApiProvider.get());
    // From here on each call writes a field through the static methods of this class, in the order
    // the providers were declared.
    injectDialogFactory(instance, dialogFactoryProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
    injectAssetManagerUtil(instance, assetManagerUtilProvider.get());
    // Uses activityGlideHelperProvider, not glideHelperProvider, so this get() serves the
    // TourActivity field.
    injectGlideHelper(instance, activityGlideHelperProvider.get());
    injectShareUtils(instance, shareUtilsProvider.get());
    injectAppRating(instance, appRatingProvider.get());
    // Uses activitySmartMansionProvider so that TourActivity's field gets its own get() call,
    // separate from the base one.
    injectSmartMansion(instance, activitySmartMansionProvider.get());
    injectTourViewModelFactory(instance, tourViewModelFactoryProvider.get());
    injectMediaActionHelper(instance, mediaActionHelperProvider.get());
    injectNotificationsUtils(instance, notificationsUtilsProvider.get());
    injectTourGeofenceTracker(instance, tourGeofenceTrackerProvider.get());
    injectAppNameUtil(instance, appNameUtilProvider.get());
    injectAppFeedbackUtils(instance, appFeedbackUtilsProvider.get());
    // Uses activityAppConfigurationManagerProvider. This runs after the base injection, so if both
    // calls reach the same field, this value is the one left.
    injectAppConfigurationManager(instance, activityAppConfigurationManagerProvider.get());
    // Last assignment; when injectMembers returns, every field listed here has been written once.
    injectTourStopCompletionTracker(instance, tourStopCompletionTrackerProvider.get());
  }

  /**
   * Public static setters that keep no state and each write one field, so a single field can be
   * set without an injector instance.
   */
  public static void injectDialogFactory(TourActivity instance, DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  public static void injectSharedPreferencesManager(TourActivity instance, SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectAssetManagerUtil(TourActivity instance, AssetManagerUtil assetManagerUtil) {
    instance.assetManagerUtil = assetManagerUtil;
  }

  /**
   * instance has the static type TourActivity, so instance.glideHelper names the field reachable
   * through that type, which injectMembers fills from activityGlideHelperProvider.
   */
  public static void injectGlideHelper(TourActivity instance, GlideHelper glideHelper) {
    instance.glideHelper = glideHelper;
  }

  public static void injectShareUtils(TourActivity instance, ShareUtils shareUtils) {
    instance.shareUtils = shareUtils;
  }

  public static void injectAppRating(TourActivity instance, AppRating appRating) {
    instance.appRating = appRating;
  }

  /**
   * Filled from activitySmartMansionProvider, never from the base-level smartMansionProvider.
   */
  public static void injectSmartMansion(TourActivity instance, SmartMansion smartMansion) {
    instance.smartMansion = smartMansion;
  }

  public static void injectTourViewModelFactory(TourActivity instance, TourViewModelFactory tourViewModelFactory) {
    instance.tourViewModelFactory = tourViewModelFactory;
  }

  public static void injectMediaActionHelper(TourActivity instance, MediaActionHelper mediaActionHelper) {
    instance.mediaActionHelper = mediaActionHelper;
  }

  public static void injectNotificationsUtils(TourActivity instance, NotificationsUtils notificationsUtils) {
    instance.notificationsUtils = notificationsUtils;
  }

  public static void injectTourGeofenceTracker(TourActivity instance, TourGeofenceTracker tourGeofenceTracker) {
    instance.tourGeofenceTracker = tourGeofenceTracker;
  }

  public static void injectAppNameUtil(TourActivity instance, AppNameUtil appNameUtil) {
    instance.appNameUtil = appNameUtil;
  }

  public static void injectAppFeedbackUtils(TourActivity instance, AppFeedbackUtils appFeedbackUtils) {
    instance.appFeedbackUtils = appFeedbackUtils;
  }

  /**
   * Filled from activityAppConfigurationManagerProvider; the base-level manager goes through
   * BaseActivity_MembersInjector instead.
   */
  public static void injectAppConfigurationManager(TourActivity instance, AppConfigurationManager appConfigurationManager) {
    instance.appConfigurationManager = appConfigurationManager;
  }

  public static void injectTourStopCompletionTracker(TourActivity instance, TourStopCompletionTracker tourStopCompletionTracker) {
    instance.tourStopCompletionTracker = tourStopCompletionTracker;
  }
}
