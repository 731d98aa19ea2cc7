/*
 * Sets the authServiceProvider field of an AuthActivity for Dagger. injectMembers pulls one
 * AuthServiceProvider from the stored provider and hands it to the static
 * injectAuthServiceProvider, which writes the field directly. Because of that direct write, the
 * field cannot be private and must be visible from this package.
 */
package com.telrinex.android.bus86.feature.common.presentation;

import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  private final Provider<AuthServiceProvider> authServiceProvider;

  public AuthActivity_MembersInjector(Provider<AuthServiceProvider> authServiceProvider) {
    this.authServiceProvider = authServiceProvider;
  }

  public static MembersInjector<AuthActivity> create(
      Provider<AuthServiceProvider> authServiceProvider) {
    return new AuthActivity_MembersInjector(authServiceProvider);
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    injectAuthServiceProvider(instance, authServiceProvider.get());
  }

  public static void injectAuthServiceProvider(AuthActivity instance,
      AuthServiceProvider authServiceProvider) {
    instance.authServiceProvider = authServiceProvider;
  }
}
