/*
 * Builds SeatDetailUseCase objects on demand. get reads a SeatRepository from the stored provider
 * and hands it to newInstance, which calls the one-argument constructor.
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
public final class SeatDetailUseCase_Factory implements Factory<SeatDetailUseCase> {
  private final Provider<SeatRepository> seatRepositoryProvider;

  public SeatDetailUseCase_Factory(Provider<SeatRepository> seatRepositoryProvider) {
    this.seatRepositoryProvider = seatRepositoryProvider;
  }

  @Override
  public SeatDetailUseCase get() {
    // Nothing is cached, so each get returns a distinct use case. Repository sharing follows from
    // the provider passed to the constructor or to create.
    return newInstance(seatRepositoryProvider.get());
  }

  public static SeatDetailUseCase_Factory create(Provider<SeatRepository> seatRepositoryProvider) {
    return new SeatDetailUseCase_Factory(seatRepositoryProvider);
  }

  public static SeatDetailUseCase newInstance(SeatRepository seatRepository) {
    return new SeatDetailUseCase(seatRepository);
  }
}
