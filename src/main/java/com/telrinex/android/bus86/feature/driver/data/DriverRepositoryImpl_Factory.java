/*
 * Builds DriverRepositoryImpl objects for a Dagger graph by taking a DriverRetrofitService from
 * the held provider and passing it to the constructor. The static create() wraps a provider in a
 * factory, and newInstance() builds directly from a service that is already available.
 */
package com.telrinex.android.bus86.feature.driver.data;

import com.telrinex.android.bus86.feature.driver.data.network.service.DriverRetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverRepositoryImpl_Factory implements Factory<DriverRepositoryImpl> {
  private final Provider<DriverRetrofitService> driverRetrofitServiceProvider;

  public DriverRepositoryImpl_Factory(
      Provider<DriverRetrofitService> driverRetrofitServiceProvider) {
    this.driverRetrofitServiceProvider = driverRetrofitServiceProvider;
  }

  @Override
  public DriverRepositoryImpl get() {
    // The provider is asked again on every call, and each call constructs a new repository, so
    // sharing depends only on that provider.
    return newInstance(driverRetrofitServiceProvider.get());
  }

  public static DriverRepositoryImpl_Factory create(
      Provider<DriverRetrofitService> driverRetrofitServiceProvider) {
    return new DriverRepositoryImpl_Factory(driverRetrofitServiceProvider);
  }

  public static DriverRepositoryImpl newInstance(DriverRetrofitService driverRetrofitService) {
    return new DriverRepositoryImpl(driverRetrofitService);
  }
}
