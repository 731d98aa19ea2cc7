/*
 * Creates SeatServiceProviderImpl objects from five stored providers. get reads each provider and
 * passes the values to newInstance, which calls the constructor with the arguments in the same
 * order. The factory keeps no created instance, so each get yields a new SeatServiceProviderImpl.
 */
package com.telrinex.android.bus86.feature.seat.domain;

import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider;
import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider;
import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider;
import com.telrinex.android.bus86.feature.seat.domain.usecase.SeatDetailUseCase;

import dagger.internal.Factory;

import java.util.Optional;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Dagger 的一些代码
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SeatServiceProviderImpl_Factory implements Factory<SeatServiceProviderImpl> {
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<SeatDetailUseCase> seatDetailUseCaseProvider;

  // The Optional is passed through as is, so SeatServiceProviderImpl has to handle an empty one
  // itself. This mirrors DrivingService_MembersInjector, which takes the seat provider as an
  // Optional in the same way.
  private final Provider<Optional<DriverServiceProvider>> optionalDriverServiceProvider;

  private final Provider<AuthServiceProvider> authServiceProvider;

  private final Provider<PushServiceProvider> pushServiceProvider;

  public SeatServiceProviderImpl_Factory(Provider<CoroutineScope> externalScopeProvider,
      Provider<SeatDetailUseCase> seatDetailUseCaseProvider,
      Provider<Optional<DriverServiceProvider>> optionalDriverServiceProvider,
      Provider<AuthServiceProvider> authServiceProvider,
      Provider<PushServiceProvider> pushServiceProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.seatDetailUseCaseProvider = seatDetailUseCaseProvider;
    this.optionalDriverServiceProvider = optionalDriverServiceProvider;
    this.authServiceProvider = authServiceProvider;
    this.pushServiceProvider = pushServiceProvider;
  }

  @Override
  public SeatServiceProviderImpl get() {
    // The providers are read left to right before the constructor runs. If one of them throws,
    // creation stops and no SeatServiceProviderImpl is built.
    return newInstance(externalScopeProvider.get(), seatDetailUseCaseProvider.get(), optionalDriverServiceProvider.get(), authServiceProvider.get(), pushServiceProvider.get());
  }

  public static SeatServiceProviderImpl_Factory create(
      Provider<CoroutineScope> externalScopeProvider,
      Provider<SeatDetailUseCase> seatDetailUseCaseProvider,
      Provider<Optional<DriverServiceProvider>> optionalDriverServiceProvider,
      Provider<AuthServiceProvider> authServiceProvider,
      Provider<PushServiceProvider> pushServiceProvider) {
    return new SeatServiceProviderImpl_Factory(externalScopeProvider, seatDetailUseCaseProvider, optionalDriverServiceProvider, authServiceProvider, pushServiceProvider);
  }

  // A static path to the constructor that skips the providers, usable when all five values are
  // already at hand.
  public static SeatServiceProviderImpl newInstance(CoroutineScope externalScope,
      SeatDetailUseCase seatDetailUseCase,
      Optional<DriverServiceProvider> optionalDriverServiceProvider,
      AuthServiceProvider authServiceProvider, PushServiceProvider pushServiceProvider) {
    return new SeatServiceProviderImpl(externalScope, seatDetailUseCase, optionalDriverServiceProvider, authServiceProvider, pushServiceProvider);
  }
}
