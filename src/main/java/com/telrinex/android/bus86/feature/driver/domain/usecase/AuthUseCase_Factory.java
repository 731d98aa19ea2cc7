/*
 * Builds AuthUseCase objects for a Dagger graph by taking an AuthRepository from the held provider
 * and passing it to the constructor. The static create() wraps a provider, and newInstance()
 * builds directly from a repository.
 */
package com.telrinex.android.bus86.feature.driver.domain.usecase;

import com.telrinex.android.bus86.feature.driver.domain.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthUseCase_Factory implements Factory<AuthUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public AuthUseCase_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public AuthUseCase get() {
    // Each call asks the provider again and constructs a new use case.
    return newInstance(authRepositoryProvider.get());
  }

  public static AuthUseCase_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new AuthUseCase_Factory(authRepositoryProvider);
  }

  public static AuthUseCase newInstance(AuthRepository authRepository) {
    return new AuthUseCase(authRepository);
  }
}
