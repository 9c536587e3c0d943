/*
 * Supplies AuthenticationViewModelFactory instances for Dagger from a provider of
 * AuthenticationRepository. create or the constructor stores the provider, and it is only queried
 * inside get, which passes the repository to newInstance. Each get call constructs a new factory
 * object rather than reusing one.
 */
package com.zalnenor.smartmansions.android.framework.presentation;

import com.zalnenor.smartmansions.android.business.interactors.AuthenticationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationViewModelFactory_Factory implements Factory<AuthenticationViewModelFactory> {
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public AuthenticationViewModelFactory_Factory(
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public AuthenticationViewModelFactory get() {
    // The repository is resolved here on each call, not when this factory object is built.
    return newInstance(authenticationRepositoryProvider.get());
  }

  public static AuthenticationViewModelFactory_Factory create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new AuthenticationViewModelFactory_Factory(authenticationRepositoryProvider);
  }

  public static AuthenticationViewModelFactory newInstance(
      AuthenticationRepository authenticationRepository) {
    return new AuthenticationViewModelFactory(authenticationRepository);
  }
}
