/*
 * Dagger factory for the RegistrationApi binding. It gets a FirebaseRegistration from its provider
 * and passes it through the module's provides method.
 */
package com.priretra.smartmansions.registration.firebase.di;

import com.priretra.smartmansions.registration.api.RegistrationApi;
import com.priretra.smartmansions.registration.firebase.FirebaseRegistration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts FirebaseRegistration to the RegistrationApi binding through the module's provides method.
 */
public final class FirebaseRegistrationModule_ProvideRegistrationApiFactory implements Factory<RegistrationApi> {
  /**
   * The module instance whose provides method is called.
   */
  private final FirebaseRegistrationModule module;

  private final Provider<FirebaseRegistration> firebaseRegistrationProvider;

  public FirebaseRegistrationModule_ProvideRegistrationApiFactory(FirebaseRegistrationModule module,
      Provider<FirebaseRegistration> firebaseRegistrationProvider) {
    this.module = module;
    this.firebaseRegistrationProvider = firebaseRegistrationProvider;
  }

  @Override
  public RegistrationApi get() {
    // A FirebaseRegistration is requested from the provider on each get(); the module only passes
    // it on.
    return provideRegistrationApi(module, firebaseRegistrationProvider.get());
  }

  /**
   * Static creation point the component uses to build this factory.
   */
  public static FirebaseRegistrationModule_ProvideRegistrationApiFactory create(
      FirebaseRegistrationModule module, Provider<FirebaseRegistration> firebaseRegistrationProvider) {
    return new FirebaseRegistrationModule_ProvideRegistrationApiFactory(module, firebaseRegistrationProvider);
  }

  public static RegistrationApi provideRegistrationApi(FirebaseRegistrationModule instance,
      FirebaseRegistration firebaseRegistration) {
    // checkNotNullFromProvides throws a NullPointerException if the provides method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRegistrationApi(firebaseRegistration));
  }
}
