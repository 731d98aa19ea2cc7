/*
 * Builds DriverPostLocationUseCase objects for a Dagger graph by taking a DriverRepository from
 * the held provider and passing it to the constructor. The static create() wraps a provider, and
 * newInstance() builds directly from a repository already in hand.
 */
package com.telrinex.android.bus86.feature.driver.domain.usecase;

import com.telrinex.android.bus86.feature.driver.domain.repository.DriverRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverPostLocationUseCase_Factory implements Factory<DriverPostLocationUseCase> {
  private final Provider<DriverRepository> driverRepositoryProvider;

  public DriverPostLocationUseCase_Factory(
      Provider<DriverRepository> driverRepositoryProvider) {
    this.driverRepositoryProvider = driverRepositoryProvider;
  }

  @Override
  public DriverPostLocationUseCase get() {
    // Each call asks the provider again and constructs a new use case, so nothing is cached here.
    return newInstance(driverRepositoryProvider.get());
  }

  public static DriverPostLocationUseCase_Factory create(
      Provider<DriverRepository> driverRepositoryProvider) {
    return new DriverPostLocationUseCase_Factory(driverRepositoryProvider);
  }

  public static DriverPostLocationUseCase newInstance(DriverRepository driverRepository) {
    return new DriverPostLocationUseCase(driverRepository);
  }
}
