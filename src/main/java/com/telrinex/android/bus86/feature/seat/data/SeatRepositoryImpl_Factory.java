/*
 * Builds a SeatRepositoryImpl on request. get pulls a SeatRetrofitService from the stored provider
 * and passes it to newInstance, which calls the constructor.
 */
package com.telrinex.android.bus86.feature.seat.data;

import com.telrinex.android.bus86.feature.seat.data.network.service.SeatRetrofitService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger 的一些代码
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SeatRepositoryImpl_Factory implements Factory<SeatRepositoryImpl> {
  private final Provider<SeatRetrofitService> seatRetrofitServiceProvider;

  public SeatRepositoryImpl_Factory(
      Provider<SeatRetrofitService> seatRetrofitServiceProvider) {
    this.seatRetrofitServiceProvider = seatRetrofitServiceProvider;
  }

  @Override
  public SeatRepositoryImpl get() {
    // Asks the provider again on every call, so each get returns a new SeatRepositoryImpl. Whether
    // those repositories share one SeatRetrofitService depends on that provider, not on this
    // factory.
    return newInstance(seatRetrofitServiceProvider.get());
  }

  public static SeatRepositoryImpl_Factory create(
      Provider<SeatRetrofitService> seatRetrofitServiceProvider) {
    return new SeatRepositoryImpl_Factory(seatRetrofitServiceProvider);
  }

  public static SeatRepositoryImpl newInstance(SeatRetrofitService seatRetrofitService) {
    return new SeatRepositoryImpl(seatRetrofitService);
  }
}
