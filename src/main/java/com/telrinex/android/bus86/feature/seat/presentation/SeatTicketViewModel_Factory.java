/*
 * Builds SeatTicketViewModel instances from three providers: auth service, push service and the
 * ticket use case. The constructor and create() only store the providers. get() resolves each of
 * them once per call and hands the values to newInstance, which passes them to the view model
 * constructor in the same order. A new view model comes back every time.
 */
package com.telrinex.android.bus86.feature.seat.presentation;

import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider;
import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider;
import com.telrinex.android.bus86.feature.seat.domain.usecase.SeatTicketUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SeatTicketViewModel_Factory implements Factory<SeatTicketViewModel> {
  private final Provider<AuthServiceProvider> authServiceProvider;

  private final Provider<PushServiceProvider> pushServiceProvider;

  // The use case is fetched only inside get(), so its scope decides whether view models share one
  // instance.
  private final Provider<SeatTicketUseCase> seatTicketUseCaseProvider;

  public SeatTicketViewModel_Factory(Provider<AuthServiceProvider> authServiceProvider,
      Provider<PushServiceProvider> pushServiceProvider,
      Provider<SeatTicketUseCase> seatTicketUseCaseProvider) {
    this.authServiceProvider = authServiceProvider;
    this.pushServiceProvider = pushServiceProvider;
    this.seatTicketUseCaseProvider = seatTicketUseCaseProvider;
  }

  @Override
  public SeatTicketViewModel get() {
    // The argument order here must match newInstance's parameters: auth, push, then the ticket use
    // case.
    return newInstance(authServiceProvider.get(), pushServiceProvider.get(), seatTicketUseCaseProvider.get());
  }

  public static SeatTicketViewModel_Factory create(
      Provider<AuthServiceProvider> authServiceProvider,
      Provider<PushServiceProvider> pushServiceProvider,
      Provider<SeatTicketUseCase> seatTicketUseCaseProvider) {
    // This makes a new factory around the given providers without calling any of them.
    return new SeatTicketViewModel_Factory(authServiceProvider, pushServiceProvider, seatTicketUseCaseProvider);
  }

  // This takes already resolved values, so a view model can be built without providers. Its
  // parameter order is the one get() follows.
  public static SeatTicketViewModel newInstance(AuthServiceProvider authServiceProvider,
      PushServiceProvider pushServiceProvider, SeatTicketUseCase seatTicketUseCase) {
    return new SeatTicketViewModel(authServiceProvider, pushServiceProvider, seatTicketUseCase);
  }
}
