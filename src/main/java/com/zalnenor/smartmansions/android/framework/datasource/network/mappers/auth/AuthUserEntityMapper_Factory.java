/*
 * Supplies AuthUserEntityMapper to Dagger, the only auth mapper here with a dependency: each get
 * reads an AuthTourEntityMapper from the stored provider and passes it to newInstance.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthUserEntityMapper_Factory implements Factory<AuthUserEntityMapper> {
  private final Provider<AuthTourEntityMapper> authTourEntityMapperProvider;

  public AuthUserEntityMapper_Factory(
      Provider<AuthTourEntityMapper> authTourEntityMapperProvider) {
    this.authTourEntityMapperProvider = authTourEntityMapperProvider;
  }

  @Override
  public AuthUserEntityMapper get() {
    return newInstance(authTourEntityMapperProvider.get());
  }

  public static AuthUserEntityMapper_Factory create(
      Provider<AuthTourEntityMapper> authTourEntityMapperProvider) {
    // A new factory per create call, since each one holds the provider it was given.
    return new AuthUserEntityMapper_Factory(authTourEntityMapperProvider);
  }

  public static AuthUserEntityMapper newInstance(AuthTourEntityMapper authTourEntityMapper) {
    return new AuthUserEntityMapper(authTourEntityMapper);
  }
}
