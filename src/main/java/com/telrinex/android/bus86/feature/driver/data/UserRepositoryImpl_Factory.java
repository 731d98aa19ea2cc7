/*
 * Builds UserRepositoryImpl objects for a Dagger graph by taking a UserRetrofitService from the
 * held provider and handing it to the constructor. The static create() wraps a provider, and
 * newInstance() builds directly from a given service.
 */
package com.telrinex.android.bus86.feature.driver.data;

import com.telrinex.android.bus86.feature.driver.data.network.service.UserRetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<UserRetrofitService> userRetrofitServiceProvider;

  public UserRepositoryImpl_Factory(Provider<UserRetrofitService> userRetrofitServiceProvider) {
    this.userRetrofitServiceProvider = userRetrofitServiceProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // Each call asks the provider again and constructs a new repository.
    return newInstance(userRetrofitServiceProvider.get());
  }

  public static UserRepositoryImpl_Factory create(
      Provider<UserRetrofitService> userRetrofitServiceProvider) {
    return new UserRepositoryImpl_Factory(userRetrofitServiceProvider);
  }

  public static UserRepositoryImpl newInstance(UserRetrofitService userRetrofitService) {
    return new UserRepositoryImpl(userRetrofitService);
  }
}
