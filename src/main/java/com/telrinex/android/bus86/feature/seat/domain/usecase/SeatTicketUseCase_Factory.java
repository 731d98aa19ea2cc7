/*
 * Makes SeatTicketUseCase objects from a SeatRepository. get fetches the repository from the
 * stored provider and passes it to newInstance, which invokes the constructor.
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
public final class SeatTicketUseCase_Factory implements Factory<SeatTicketUseCase> {
  private final Provider<SeatRepository> seatRepositoryProvider;

  public SeatTicketUseCase_Factory(Provider<SeatRepository> seatRepositoryProvider) {
    this.seatRepositoryProvider = seatRepositoryProvider;
  }

  @Override
  public SeatTicketUseCase get() {
    // Every get creates a separate use case. Whether they share one SeatRepository depends on how
    // the provider handed to create is bound.
    return newInstance(seatRepositoryProvider.get());
  }

  public static SeatTicketUseCase_Factory create(Provider<SeatRepository> seatRepositoryProvider) {
    return new SeatTicketUseCase_Factory(seatRepositoryProvider);
  }

  public static SeatTicketUseCase newInstance(SeatRepository seatRepository) {
    return new SeatTicketUseCase(seatRepository);
  }
}
