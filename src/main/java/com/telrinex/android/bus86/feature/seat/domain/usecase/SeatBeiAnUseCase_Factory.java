/*
 * Builds SeatBeiAnUseCase objects from a SeatRepository. get takes the repository from the stored
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.telrinex.android.bus86.feature.seat.domain.usecase;

import com.telrinex.android.bus86.feature.seat.domain.repository.SeatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger 的一些代码
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SeatBeiAnUseCase_Factory implements Factory<SeatBeiAnUseCase> {
  private final Provider<SeatRepository> seatRepositoryProvider;

  public SeatBeiAnUseCase_Factory(Provider<SeatRepository> seatRepositoryProvider) {
    this.seatRepositoryProvider = seatRepositoryProvider;
  }

  @Override
  public SeatBeiAnUseCase get() {
    // A new use case is made on every call. Whether those use cases share one SeatRepository is
    // decided by that provider's binding, not here.
    return newInstance(seatRepositoryProvider.get());
  }

  public static SeatBeiAnUseCase_Factory create(Provider<SeatRepository> seatRepositoryProvider) {
    return new SeatBeiAnUseCase_Factory(seatRepositoryProvider);
  }

  public static SeatBeiAnUseCase newInstance(SeatRepository seatRepository) {
    return new SeatBeiAnUseCase(seatRepository);
  }
}
