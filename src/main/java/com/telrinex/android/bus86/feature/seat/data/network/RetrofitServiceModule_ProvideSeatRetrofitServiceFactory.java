/*
 * Turns a Retrofit taken from the stored provider into a SeatRetrofitService. It does this by
 * calling the module's provides method through RetrofitServiceModule.INSTANCE, and checks the
 * result for null before returning it.
 */
package com.telrinex.android.bus86.feature.seat.data.network;

import com.telrinex.android.bus86.feature.seat.data.network.service.SeatRetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger 的一些代码
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitServiceModule_ProvideSeatRetrofitServiceFactory implements Factory<SeatRetrofitService> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceModule_ProvideSeatRetrofitServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SeatRetrofitService get() {
    return provideSeatRetrofitService(retrofitProvider.get());
  }

  public static RetrofitServiceModule_ProvideSeatRetrofitServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitServiceModule_ProvideSeatRetrofitServiceFactory(retrofitProvider);
  }

  public static SeatRetrofitService provideSeatRetrofitService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get never receive null. Each call reaches the module method again; nothing is
    // cached here.
    return Preconditions.checkNotNullFromProvides(RetrofitServiceModule.INSTANCE.provideSeatRetrofitService(retrofit));
  }
}
