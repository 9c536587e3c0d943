/*
 * Sets six injected fields on a SubstopActivity, one for each Provider, and each provider's get()
 * is called once per injectMembers call. Only fields that SubstopActivity declares are written: no
 * BaseActivity_MembersInjector method is called, unlike in the SplashActivity and TourActivity
 * injectors.
 */
package com.belritix.smartmansions;

import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.zalnenor.android.ui.utils.theme.AppNameUtil;
import com.zalnenor.android.ui.utils.theme.ColorUtils;
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.zalnenor.android.media.receiver.MediaActionHelper;
import com.zalnenor.android.notification.NotificationsUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fields SubstopActivity declares.
 */
public final class SubstopActivity_MembersInjector implements MembersInjector<SubstopActivity> {
  private final Provider<NotificationsUtils> notificationsUtilsProvider;

  private final Provider<MediaActionHelper> mediaActionHelperProvider;

  private final Provider<AppNameUtil> appNameUtilProvider;

  private final Provider<ColorUtils> colorUtilsProvider;

  private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

  private final Provider<GlideHelper> glideHelperProvider;

  /**
   * Stores the providers without calling them; nothing is obtained until injectMembers runs.
   */
  public SubstopActivity_MembersInjector(
      Provider<NotificationsUtils> notificationsUtilsProvider,
      Provider<MediaActionHelper> mediaActionHelperProvider,
      Provider<AppNameUtil> appNameUtilProvider,
      Provider<ColorUtils> colorUtilsProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<GlideHelper> glideHelperProvider) {
    this.notificationsUtilsProvider = notificationsUtilsProvider;
    this.mediaActionHelperProvider = mediaActionHelperProvider;
    this.appNameUtilProvider = appNameUtilProvider;
    this.colorUtilsProvider = colorUtilsProvider;
    this.appConfigurationManagerProvider = appConfigurationManagerProvider;
    this.glideHelperProvider = glideHelperProvider;
  }

  /**
   * Same parameter order as the constructor. All six types differ, so passing them in a wrong
   * order fails to compile instead of filling the wrong field.
   */
  public static MembersInjector<SubstopActivity> create(
      Provider<NotificationsUtils> notificationsUtilsProvider,
      Provider<MediaActionHelper> mediaActionHelperProvider,
      Provider<AppNameUtil> appNameUtilProvider,
      Provider<ColorUtils> colorUtilsProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<GlideHelper> glideHelperProvider) {
    return new SubstopActivity_MembersInjector(
        notificationsUtilsProvider,
        mediaActionHelperProvider,
        appNameUtilProvider,
        colorUtilsProvider,
        appConfigurationManagerProvider,
        glideHelperProvider);
  }

  @Override
  public void injectMembers(SubstopActivity instance) {
    // Each get() runs at injection time; whether it returns a shared object or a new one depends
    // on the scope of the binding, not on this class.
    injectNotificationsUtils(instance, notificationsUtilsProvider.get());
    injectMediaActionHelper(instance, mediaActionHelperProvider.get());
    injectAppNameUtil(instance, appNameUtilProvider.get());
    injectColorUtils(instance, colorUtilsProvider.get());
    injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
    injectGlideHelper(instance, glideHelperProvider.get());
  }

  /**
   * Public static setters that keep no state, so they can be used without an injector instance.
   */
  public static void injectNotificationsUtils(SubstopActivity instance, NotificationsUtils notificationsUtils) {
    instance.notificationsUtils = notificationsUtils;
  }

  public static void injectMediaActionHelper(SubstopActivity instance, MediaActionHelper mediaActionHelper) {
    instance.mediaActionHelper = mediaActionHelper;
  }

  public static void injectAppNameUtil(SubstopActivity instance, AppNameUtil appNameUtil) {
    instance.appNameUtil = appNameUtil;
  }

  public static void injectColorUtils(SubstopActivity instance, ColorUtils colorUtils) {
    instance.colorUtils = colorUtils;
  }

  public static void injectAppConfigurationManager(SubstopActivity instance, AppConfigurationManager appConfigurationManager) {
    instance.appConfigurationManager = appConfigurationManager;
  }

  public static void injectGlideHelper(SubstopActivity instance, GlideHelper glideHelper) {
    instance.glideHelper = glideHelper;
  }
}
