/*
 * Builds the AuthenticationDaoService by passing the UserDao from its provider to
 * CacheModule.provideAuthenticationDaoService. create and the constructor only store the module
 * and the provider.
 */
package com.zalnenor.smartmansions.android.di;

import com.zalnenor.smartmansions.android.framework.datasource.cache.AuthenticationDaoService;
import com.zalnenor.smartmansions.android.framework.datasource.cache.database.dao.UserDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideAuthenticationDaoServiceFactory implements Factory<AuthenticationDaoService> {
  private final CacheModule module;

  private final Provider<UserDao> userDaoProvider;

  public CacheModule_ProvideAuthenticationDaoServiceFactory(CacheModule module,
      Provider<UserDao> userDaoProvider) {
    this.module = module;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public AuthenticationDaoService get() {
    // The UserDao provider is asked on each call, so the module is asked for a service every time.
    return provideAuthenticationDaoService(module, userDaoProvider.get());
  }

  public static CacheModule_ProvideAuthenticationDaoServiceFactory create(CacheModule module,
      Provider<UserDao> userDaoProvider) {
    return new CacheModule_ProvideAuthenticationDaoServiceFactory(module, userDaoProvider);
  }

  public static AuthenticationDaoService provideAuthenticationDaoService(CacheModule instance, UserDao userDao) {
    // A null from the module becomes a NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationDaoService(userDao));
  }
}
