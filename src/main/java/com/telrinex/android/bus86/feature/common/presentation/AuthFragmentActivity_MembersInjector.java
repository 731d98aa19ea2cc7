/*
 * Fills the authServiceProvider field of an AuthFragmentActivity for Dagger. Each injectMembers
 * call fetches a value from the stored provider and passes it to injectAuthServiceProvider. That
 * static method assigns the field directly, so it can also be called on its own with an
 * AuthServiceProvider that is already in hand.
 */
package com.telrinex.android.bus86.feature.common.presentation;

import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthFragmentActivity_MembersInjector implements MembersInjector<AuthFragmentActivity> {
  private final Provider<AuthServiceProvider> authServiceProvider;

  public AuthFragmentActivity_MembersInjector(Provider<AuthServiceProvider> authServiceProvider) {
    this.authServiceProvider = authServiceProvider;
  }

  public static MembersInjector<AuthFragmentActivity> create(
      Provider<AuthServiceProvider> authServiceProvider) {
    return new AuthFragmentActivity_MembersInjector(authServiceProvider);
  }

  @Override
  public void injectMembers(AuthFragmentActivity instance) {
    // A repeated call overwrites whatever value the field held before.
    injectAuthServiceProvider(instance, authServiceProvider.get());
  }

  public static void injectAuthServiceProvider(AuthFragmentActivity instance,
      AuthServiceProvider authServiceProvider) {
    instance.authServiceProvider = authServiceProvider;
  }
}
