/*
 * Builds SeatMainViewModel instances from five providers. The constructor and create() only store
 * the providers. get() fetches one value from each and passes them to newInstance, which calls the
 * view model constructor in the same order. Every get() call returns a new view model, and the
 * providers are asked again each time.
 */
package com.telrinex.android.bus86.feature.seat.presentation;

import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider;
import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider;
import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider;
import com.telrinex.android.bus86.feature.common.domain.SeatServiceProvider;
import com.telrinex.android.bus86.feature.seat.domain.usecase.SeatListUseCase;

import dagger.internal.Factory;

import java.util.Optional;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SeatMainViewModel_Factory implements Factory<SeatMainViewModel> {
  // These fields hold providers rather than values, so no dependency is fetched when the factory
  // is built.
  private final Provider<AuthServiceProvider> authServiceProvider;

  private final Provider<PushServiceProvider> pushServiceProvider;

  // This provider yields a java.util.Optional. The view model therefore gets a
  // DriverServiceProvider that may be absent and has to handle the empty case.
  private final Provider<Optional<DriverServiceProvider>> optionalDriverServiceProvider;

  private final Provider<SeatListUseCase> seatListUseCaseProvider;

  private final Provider<SeatServiceProvider> seatServiceProvider;

  public SeatMainViewModel_Factory(Provider<AuthServiceProvider> authServiceProvider,
      Provider<PushServiceProvider> pushServiceProvider,
      Provider<Optional<DriverServiceProvider>> optionalDriverServiceProvider,
      Provider<SeatListUseCase> seatListUseCaseProvider,
      Provider<SeatServiceProvider> seatServiceProvider) {
    this.authServiceProvider = authServiceProvider;
    this.pushServiceProvider = pushServiceProvider;
    this.optionalDriverServiceProvider = optionalDriverServiceProvider;
    this.seatListUseCaseProvider = seatListUseCaseProvider;
    this.seatServiceProvider = seatServiceProvider;
  }

  @Override
  public SeatMainViewModel get() {
    // The argument order must follow newInstance: auth, push, the optional driver service, the
    // seat list use case, then the seat service. The seat service comes last here, while in
    // SeatDetailViewModel_Factory it comes third, so the order cannot be copied from one factory
    // to the other.
    return newInstance(authServiceProvider.get(), pushServiceProvider.get(), optionalDriverServiceProvider.get(), seatListUseCaseProvider.get(), seatServiceProvider.get());
  }

  // Each call wraps the given providers in a new factory; none of them is called yet.
  public static SeatMainViewModel_Factory create(Provider<AuthServiceProvider> authServiceProvider,
      Provider<PushServiceProvider> pushServiceProvider,
      Provider<Optional<DriverServiceProvider>> optionalDriverServiceProvider,
      Provider<SeatListUseCase> seatListUseCaseProvider,
      Provider<SeatServiceProvider> seatServiceProvider) {
    // Because no provider is resolved here, a failing dependency shows up only when get() is
    // called.
    return new SeatMainViewModel_Factory(authServiceProvider, pushServiceProvider, optionalDriverServiceProvider, seatListUseCaseProvider, seatServiceProvider);
  }

  // This accepts resolved values, so a SeatMainViewModel can be built without a factory or
  // providers. The signature sets the order that get() must match.
  public static SeatMainViewModel newInstance(AuthServiceProvider authServiceProvider,
      PushServiceProvider pushServiceProvider,
      Optional<DriverServiceProvider> optionalDriverServiceProvider,
      SeatListUseCase seatListUseCase, SeatServiceProvider seatServiceProvider) {
    return new SeatMainViewModel(authServiceProvider, pushServiceProvider, optionalDriverServiceProvider, seatListUseCase, seatServiceProvider);
  }
}
