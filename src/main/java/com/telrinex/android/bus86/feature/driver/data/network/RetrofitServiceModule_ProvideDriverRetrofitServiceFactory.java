/*
 * Supplies a DriverRetrofitService to a Dagger graph. It takes a Retrofit from the held provider
 * and passes it to the provides method on RetrofitServiceModule's shared INSTANCE. The static
 * provideDriverRetrofitService can also be called directly when a Retrofit is already in hand.
 */
package com.telrinex.android.bus86.feature.driver.data.network;

import com.telrinex.android.bus86.feature.driver.data.network.service.DriverRetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitServiceModule_ProvideDriverRetrofitServiceFactory implements Factory<DriverRetrofitService> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceModule_ProvideDriverRetrofitServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DriverRetrofitService get() {
    return provideDriverRetrofitService(retrofitProvider.get());
  }

  public static RetrofitServiceModule_ProvideDriverRetrofitServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitServiceModule_ProvideDriverRetrofitServiceFactory(retrofitProvider);
  }

  public static DriverRetrofitService provideDriverRetrofitService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // no null service reaches a consumer.
    return Preconditions.checkNotNullFromProvides(RetrofitServiceModule.INSTANCE.provideDriverRetrofitService(retrofit));
  }
}
