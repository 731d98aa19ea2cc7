/*
 * Builds AuthServiceProviderImpl objects for a Dagger graph by taking an AuthUseCase from the held
 * provider and passing it to the constructor. The static create() wraps a provider, and
 * newInstance() builds from a use case already in hand.
 */
package com.telrinex.android.bus86.feature.driver.domain;

import com.telrinex.android.bus86.feature.driver.domain.usecase.AuthUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthServiceProviderImpl_Factory implements Factory<AuthServiceProviderImpl> {
  private final Provider<AuthUseCase> authUseCaseProvider;

  public AuthServiceProviderImpl_Factory(Provider<AuthUseCase> authUseCaseProvider) {
    this.authUseCaseProvider = authUseCaseProvider;
  }

  @Override
  public AuthServiceProviderImpl get() {
    // Each call asks the provider again and constructs a new object.
    return newInstance(authUseCaseProvider.get());
  }

  public static AuthServiceProviderImpl_Factory create(
      Provider<AuthUseCase> authUseCaseProvider) {
    return new AuthServiceProviderImpl_Factory(authUseCaseProvider);
  }

  public static AuthServiceProviderImpl newInstance(AuthUseCase authUseCase) {
    return new AuthServiceProviderImpl(authUseCase);
  }
}
