/*
 * Builds UserActive1UseCase objects for a Dagger graph by taking a UserRepository from the held
 * provider and passing it to the constructor. The static create() wraps a provider, and
 * newInstance() builds directly from a repository.
 */
package com.telrinex.android.bus86.feature.driver.domain.usecase;

import com.telrinex.android.bus86.feature.driver.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserActive1UseCase_Factory implements Factory<UserActive1UseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UserActive1UseCase_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserActive1UseCase get() {
    // Each call asks the provider again and constructs a new use case.
    return newInstance(userRepositoryProvider.get());
  }

  public static UserActive1UseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UserActive1UseCase_Factory(userRepositoryProvider);
  }

  public static UserActive1UseCase newInstance(UserRepository userRepository) {
    return new UserActive1UseCase(userRepository);
  }
}
