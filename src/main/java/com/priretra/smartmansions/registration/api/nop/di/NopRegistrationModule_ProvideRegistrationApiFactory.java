/*
 * Dagger factory for the RegistrationApi binding. It gets a NopRegistrationApi from its provider
 * and passes it through the module's provides method.
 */
package com.priretra.smartmansions.registration.api.nop.di;

import com.priretra.smartmansions.registration.api.RegistrationApi;
import com.priretra.smartmansions.registration.api.nop.NopRegistrationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts NopRegistrationApi to the RegistrationApi binding through the module's provides method.
 */
public final class NopRegistrationModule_ProvideRegistrationApiFactory implements Factory<RegistrationApi> {
  /**
   * The module instance whose provides method is called.
   */
  private final NopRegistrationModule module;

  private final Provider<NopRegistrationApi> nopRegistrationApiProvider;

  public NopRegistrationModule_ProvideRegistrationApiFactory(NopRegistrationModule module,
      Provider<NopRegistrationApi> nopRegistrationApiProvider) {
    this.module = module;
    this.nopRegistrationApiProvider = nopRegistrationApiProvider;
  }

  @Override
  public RegistrationApi get() {
    // A new NopRegistrationApi is requested from the provider on each get(); the module only
    // passes it on.
    return provideRegistrationApi(module, nopRegistrationApiProvider.get());
  }

  /**
   * Static creation point the component uses to build this factory.
   */
  public static NopRegistrationModule_ProvideRegistrationApiFactory create(
      NopRegistrationModule module, Provider<NopRegistrationApi> nopRegistrationApiProvider) {
    return new NopRegistrationModule_ProvideRegistrationApiFactory(module, nopRegistrationApiProvider);
  }

  public static RegistrationApi provideRegistrationApi(NopRegistrationModule instance,
      NopRegistrationApi nopRegistrationApi) {
    // checkNotNullFromProvides throws a NullPointerException if the provides method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRegistrationApi(nopRegistrationApi));
  }
}
