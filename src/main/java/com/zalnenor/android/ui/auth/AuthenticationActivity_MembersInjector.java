/*
 * Fills the DialogFactory, StartupFlowConfiguration and AuthenticationHelper fields of
 * AuthenticationActivity from three providers. The injector only stores the providers.
 * injectMembers pulls one value from each, in declaration order, and hands it to the matching
 * static setter, which writes the field directly. Those fields must therefore be reachable from
 * this package.
 */
package com.zalnenor.android.ui.auth;

import com.belritix.smartmansions.utils.DialogFactory;
import com.zalnenor.smartmansions.android.business.config.StartupFlowConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields of AuthenticationActivity, in the shape of its generated siblings.
 */
public final class AuthenticationActivity_MembersInjector implements MembersInjector<AuthenticationActivity> {
  private final Provider<DialogFactory> dialogFactoryProvider;

  /**
   * Held as startupFlowProvider, but its value is written to the activity's startupFlow field.
   */
  private final Provider<StartupFlowConfiguration> startupFlowProvider;

  private final Provider<AuthenticationHelper> authenticationHelperProvider;

  public AuthenticationActivity_MembersInjector(Provider<DialogFactory> dialogFactoryProvider,
      Provider<StartupFlowConfiguration> startupFlowProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider) {
    this.dialogFactoryProvider = dialogFactoryProvider;
    this.startupFlowProvider = startupFlowProvider;
    this.authenticationHelperProvider = authenticationHelperProvider;
  }

  public static MembersInjector<AuthenticationActivity> create(Provider<DialogFactory> dialogFactoryProvider,
      Provider<StartupFlowConfiguration> startupFlowProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider) {
    return new AuthenticationActivity_MembersInjector(dialogFactoryProvider, startupFlowProvider, authenticationHelperProvider);
  }

  /**
   * A second call on the same activity fetches from the providers again and overwrites all three
   * fields.
   */
  @Override
  public void injectMembers(AuthenticationActivity instance) {
    injectDialogFactory(instance, dialogFactoryProvider.get());
    injectStartupFlow(instance, startupFlowProvider.get());
    injectAuthenticationHelper(instance, authenticationHelperProvider.get());
  }

  /**
   * The static setters can be called without an injector instance, for example to place a stub
   * DialogFactory in a test. They perform no null check.
   */
  public static void injectDialogFactory(AuthenticationActivity instance, DialogFactory dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  public static void injectStartupFlow(AuthenticationActivity instance, StartupFlowConfiguration startupFlow) {
    instance.startupFlow = startupFlow;
  }

  public static void injectAuthenticationHelper(AuthenticationActivity instance, AuthenticationHelper authenticationHelper) {
    instance.authenticationHelper = authenticationHelper;
  }
}
