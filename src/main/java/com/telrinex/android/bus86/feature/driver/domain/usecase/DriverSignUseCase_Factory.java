/*
 * Builds DriverSignUseCase objects for a Dagger graph by taking a DriverRepository from the held
 * provider and passing it to the constructor. The static create() wraps a provider, and
 * newInstance() builds directly from a repository.
 */
package com.telrinex.android.bus86.feature.driver.domain.usecase;

import com.telrinex.android.bus86.feature.driver.domain.repository.DriverRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverSignUseCase_Factory implements Factory<DriverSignUseCase> {
  private final Provider<DriverRepository> driverRepositoryProvider;

  public DriverSignUseCase_Factory(Provider<DriverRepository> driverRepositoryProvider) {
    this.driverRepositoryProvider = driverRepositoryProvider;
  }

  @Override
  public DriverSignUseCase get() {
    // Each call asks the provider again and constructs a new use case.
    return newInstance(driverRepositoryProvider.get());
  }

  public static DriverSignUseCase_Factory create(
      Provider<DriverRepository> driverRepositoryProvider) {
    return new DriverSignUseCase_Factory(driverRepositoryProvider);
  }

  public static DriverSignUseCase newInstance(DriverRepository driverRepository) {
    return new DriverSignUseCase(driverRepository);
  }
}
