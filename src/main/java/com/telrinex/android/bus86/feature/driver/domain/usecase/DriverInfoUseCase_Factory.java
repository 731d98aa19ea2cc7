/*
 * Builds DriverInfoUseCase objects for a Dagger graph from two dependencies, a DriverRepository
 * and an AuthRepository, each taken from its own provider. get() resolves both and forwards them
 * to newInstance(), which calls the constructor. The static create() only stores the two
 * providers.
 */
package com.telrinex.android.bus86.feature.driver.domain.usecase;

import com.telrinex.android.bus86.feature.driver.domain.repository.AuthRepository;
import com.telrinex.android.bus86.feature.driver.domain.repository.DriverRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverInfoUseCase_Factory implements Factory<DriverInfoUseCase> {
  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public DriverInfoUseCase_Factory(Provider<DriverRepository> driverRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public DriverInfoUseCase get() {
    // The driver repository is resolved before the auth repository, matching the constructor's
    // parameter order. Every call builds a new use case.
    return newInstance(driverRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static DriverInfoUseCase_Factory create(
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new DriverInfoUseCase_Factory(driverRepositoryProvider, authRepositoryProvider);
  }

  public static DriverInfoUseCase newInstance(DriverRepository driverRepository,
      AuthRepository authRepository) {
    return new DriverInfoUseCase(driverRepository, authRepository);
  }
}
