/*
 * Builds DriverLoginUseCase objects for a Dagger graph from a DriverRepository and an
 * AuthRepository, each taken from its own provider. get() resolves both and forwards them through
 * newInstance() to the constructor. The static create() only stores the providers and defers all
 * lookups to get().
 */
package com.telrinex.android.bus86.feature.driver.domain.usecase;

import com.telrinex.android.bus86.feature.driver.domain.repository.AuthRepository;
import com.telrinex.android.bus86.feature.driver.domain.repository.DriverRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverLoginUseCase_Factory implements Factory<DriverLoginUseCase> {
  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public DriverLoginUseCase_Factory(Provider<DriverRepository> driverRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public DriverLoginUseCase get() {
    // The arguments run in the same order as the constructor's parameters, driver repository
    // first. A fresh use case comes back on every call.
    return newInstance(driverRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static DriverLoginUseCase_Factory create(
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new DriverLoginUseCase_Factory(driverRepositoryProvider, authRepositoryProvider);
  }

  public static DriverLoginUseCase newInstance(DriverRepository driverRepository,
      AuthRepository authRepository) {
    return new DriverLoginUseCase(driverRepository, authRepository);
  }
}
