/*
 * Produces SeatListUseCase objects. get obtains a SeatRepository from the stored provider and
 * forwards it to newInstance, which calls the constructor.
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
public final class SeatListUseCase_Factory implements Factory<SeatListUseCase> {
  private final Provider<SeatRepository> seatRepositoryProvider;

  public SeatListUseCase_Factory(Provider<SeatRepository> seatRepositoryProvider) {
    this.seatRepositoryProvider = seatRepositoryProvider;
  }

  @Override
  public SeatListUseCase get() {
    // Each call builds a new SeatListUseCase. Whether the repository is shared between calls
    // depends on the provider, not on this factory.
    return newInstance(seatRepositoryProvider.get());
  }

  public static SeatListUseCase_Factory create(Provider<SeatRepository> seatRepositoryProvider) {
    return new SeatListUseCase_Factory(seatRepositoryProvider);
  }

  public static SeatListUseCase newInstance(SeatRepository seatRepository) {
    return new SeatListUseCase(seatRepository);
  }
}
