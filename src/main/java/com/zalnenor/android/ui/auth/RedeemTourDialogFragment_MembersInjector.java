/*
 * Fills five lateinit properties of RedeemTourDialogFragment from stored providers. Construction,
 * or the equivalent static create, only keeps the providers. injectMembers then fetches one value
 * from each, in field order, and passes it to the matching static setter. Each setter writes the
 * property directly from Java, which works because a Kotlin lateinit property exposes its backing
 * field with the setter's visibility.
 */
package com.zalnenor.android.ui.auth;

import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.belritix.smartmansions.utils.DialogFactory;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields of RedeemTourDialogFragment, in the shape of its generated siblings.
 */
public final class RedeemTourDialogFragment_MembersInjector implements MembersInjector<RedeemTourDialogFragment> {
  /**
   * Each provider is called once per injectMembers call; whether that yields a shared object or a
   * new one depends on how the provider was bound.
   */
  private final Provider<AuthenticationHelper> authenticationHelperProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<AppConfigurationManager> appConfigurationManagerProvider;

  private final Provider<GlideHelper> glideHelperProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public RedeemTourDialogFragment_MembersInjector(Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<GlideHelper> glideHelperProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.authenticationHelperProvider = authenticationHelperProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.appConfigurationManagerProvider = appConfigurationManagerProvider;
    this.glideHelperProvider = glideHelperProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend on no concrete
   * type.
   */
  public static MembersInjector<RedeemTourDialogFragment> create(Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<AppConfigurationManager> appConfigurationManagerProvider,
      Provider<GlideHelper> glideHelperProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new RedeemTourDialogFragment_MembersInjector(authenticationHelperProvider, dialogFactoryProvider, appConfigurationManagerProvider, glideHelperProvider, sharedPreferencesManagerProvider);
  }

  /**
   * Until this runs, reading any of the five properties throws
   * UninitializedPropertyAccessException. A second call fetches afresh and overwrites all five.
   */
  @Override
  public void injectMembers(RedeemTourDialogFragment instance) {
    injectAuthenticationHelper(instance, authenticationHelperProvider.get());
    injectDialogFactory(instance, dialogFactoryProvider.get());
    injectAppConfigurationManager(instance, appConfigurationManagerProvider.get());
    injectGlideHelper(instance, glideHelperProvider.get());
    injectSharedPreferencesManager(instance, sharedPreferencesManagerProvider.get());
  }

  /**
   * Assigns the field rather than calling the Kotlin setter, so no null check runs. A null here
   * leaves the property reading as uninitialized, and any access then throws.
   */
  public static void injectAuthenticationHelper(RedeemTourDialogFragment instance, AuthenticationHelper authenticationHelper) {
    instance.authenticationHelper = authenticationHelper;
  }

  public static void injectDialogFactory(RedeemTourDialogFragment instance, DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  public static void injectAppConfigurationManager(RedeemTourDialogFragment instance, AppConfigurationManager appConfigurationManager) {
    instance.appConfigurationManager = appConfigurationManager;
  }

  public static void injectGlideHelper(RedeemTourDialogFragment instance, GlideHelper glideHelper) {
    instance.glideHelper = glideHelper;
  }

  public static void injectSharedPreferencesManager(RedeemTourDialogFragment instance, SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
