/*
 * Supplies a UserRetrofitService to a Dagger graph by taking a Retrofit from the held provider and
 * passing it to the provides method on RetrofitServiceModule's shared INSTANCE. The static
 * provideUserRetrofitService does the same for a Retrofit already in hand.
 */
package com.telrinex.android.bus86.feature.driver.data.network;

import com.telrinex.android.bus86.feature.driver.data.network.service.UserRetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitServiceModule_ProvideUserRetrofitServiceFactory implements Factory<UserRetrofitService> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceModule_ProvideUserRetrofitServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserRetrofitService get() {
    return provideUserRetrofitService(retrofitProvider.get());
  }

  public static RetrofitServiceModule_ProvideUserRetrofitServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitServiceModule_ProvideUserRetrofitServiceFactory(retrofitProvider);
  }

  public static UserRetrofitService provideUserRetrofitService(Retrofit retrofit) {
    // A null result from the module method is rejected here with a NullPointerException and is
    // never returned.
    return Preconditions.checkNotNullFromProvides(RetrofitServiceModule.INSTANCE.provideUserRetrofitService(retrofit));
  }
}
