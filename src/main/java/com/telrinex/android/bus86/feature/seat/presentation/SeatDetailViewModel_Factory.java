/*
 * Builds SeatDetailViewModel instances from eleven providers, three of which supply separate
 * LocationClient instances. The constructor and create() only store the providers. get() asks each
 * provider for one value and passes all eleven, in a fixed order, to newInstance, which calls the
 * view model constructor. Because several parameters share a type, this order is what links each
 * dependency to its role.
 */
package com.telrinex.android.bus86.feature.seat.presentation;

import com.baidu.location.LocationClient;
import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider;
import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider;
import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider;
import com.telrinex.android.bus86.feature.common.domain.SeatServiceProvider;
import com.telrinex.android.bus86.feature.seat.data.TempData;
import com.telrinex.android.bus86.feature.seat.domain.usecase.SeatBeiAnUseCase;
import com.telrinex.android.bus86.feature.seat.domain.usecase.SeatDetailUseCase;
import com.telrinex.sdk.lbs.domain.repository.LocationRepository;

import dagger.internal.Factory;

import java.util.Optional;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SeatDetailViewModel_Factory implements Factory<SeatDetailViewModel> {
  // Each field holds a Provider, so a value is fetched only when get() runs. Whether that value is
  // new or shared depends on the binding's scope.
  private final Provider<AuthServiceProvider> authServiceProvider;

  private final Provider<PushServiceProvider> pushServiceProvider;

  private final Provider<SeatServiceProvider> seatServiceProvider;

  private final Provider<SeatDetailUseCase> seatDetailUseCaseProvider;

  private final Provider<SeatBeiAnUseCase> seatBeiAnUseCaseProvider;

  // This provider yields a java.util.Optional. The view model therefore receives a
  // DriverServiceProvider that may be absent and must check for it before use.
  private final Provider<Optional<DriverServiceProvider>> optionalDriverServiceProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  // The three LocationClient providers have the same type and differ only in which constructor
  // slot they fill. Swapping two of them in any call would still compile, but it would give the
  // view model the wrong client for each role.
  private final Provider<LocationClient> onceLocationClientProvider;

  private final Provider<LocationClient> scanSpanLocationClientProvider;

  private final Provider<LocationClient> syncOnceLocationClientProvider;

  private final Provider<TempData> tempDataProvider;

  public SeatDetailViewModel_Factory(Provider<AuthServiceProvider> authServiceProvider,
      Provider<PushServiceProvider> pushServiceProvider,
      Provider<SeatServiceProvider> seatServiceProvider,
      Provider<SeatDetailUseCase> seatDetailUseCaseProvider,
      Provider<SeatBeiAnUseCase> seatBeiAnUseCaseProvider,
      Provider<Optional<DriverServiceProvider>> optionalDriverServiceProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LocationClient> onceLocationClientProvider,
      Provider<LocationClient> scanSpanLocationClientProvider,
      Provider<LocationClient> syncOnceLocationClientProvider,
      Provider<TempData> tempDataProvider) {
    this.authServiceProvider = authServiceProvider;
    this.pushServiceProvider = pushServiceProvider;
    this.seatServiceProvider = seatServiceProvider;
    this.seatDetailUseCaseProvider = seatDetailUseCaseProvider;
    this.seatBeiAnUseCaseProvider = seatBeiAnUseCaseProvider;
    this.optionalDriverServiceProvider = optionalDriverServiceProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.onceLocationClientProvider = onceLocationClientProvider;
    this.scanSpanLocationClientProvider = scanSpanLocationClientProvider;
    this.syncOnceLocationClientProvider = syncOnceLocationClientProvider;
    this.tempDataProvider = tempDataProvider;
  }

  @Override
  public SeatDetailViewModel get() {
    // Every call resolves all eleven providers and builds a new view model. Because the compiler
    // checks the arguments only by type, the once, scanSpan and syncOnce clients depend on
    // position alone. For example, exchanging the second and third LocationClient arguments would
    // go unnoticed.
    return newInstance(authServiceProvider.get(), pushServiceProvider.get(), seatServiceProvider.get(), seatDetailUseCaseProvider.get(), seatBeiAnUseCaseProvider.get(), optionalDriverServiceProvider.get(), locationRepositoryProvider.get(), onceLocationClientProvider.get(), scanSpanLocationClientProvider.get(), syncOnceLocationClientProvider.get(), tempDataProvider.get());
  }

  // This only wraps the given providers in a new factory. Unlike the factories with no
  // dependencies, it returns a new object on each call.
  public static SeatDetailViewModel_Factory create(
      Provider<AuthServiceProvider> authServiceProvider,
      Provider<PushServiceProvider> pushServiceProvider,
      Provider<SeatServiceProvider> seatServiceProvider,
      Provider<SeatDetailUseCase> seatDetailUseCaseProvider,
      Provider<SeatBeiAnUseCase> seatBeiAnUseCaseProvider,
      Provider<Optional<DriverServiceProvider>> optionalDriverServiceProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LocationClient> onceLocationClientProvider,
      Provider<LocationClient> scanSpanLocationClientProvider,
      Provider<LocationClient> syncOnceLocationClientProvider,
      Provider<TempData> tempDataProvider) {
    // No provider is called here, so a provider that fails will only fail later, inside get().
    return new SeatDetailViewModel_Factory(authServiceProvider, pushServiceProvider, seatServiceProvider, seatDetailUseCaseProvider, seatBeiAnUseCaseProvider, optionalDriverServiceProvider, locationRepositoryProvider, onceLocationClientProvider, scanSpanLocationClientProvider, syncOnceLocationClientProvider, tempDataProvider);
  }

  // This takes values that are already resolved instead of providers, so a view model can be built
  // without a factory instance. Its parameter order defines the order that get() must follow.
  public static SeatDetailViewModel newInstance(AuthServiceProvider authServiceProvider,
      PushServiceProvider pushServiceProvider, SeatServiceProvider seatServiceProvider,
      SeatDetailUseCase sduc, SeatBeiAnUseCase sbauc,
      Optional<DriverServiceProvider> driverServiceProvider, LocationRepository locationRepository,
      LocationClient onceLocationClient, LocationClient scanSpanLocationClient,
      LocationClient syncOnceLocationClient, TempData tempData) {
    // The arguments reach the constructor in exactly the order they were received, so this line
    // and the signature above must change together.
    return new SeatDetailViewModel(authServiceProvider, pushServiceProvider, seatServiceProvider, sduc, sbauc, driverServiceProvider, locationRepository, onceLocationClient, scanSpanLocationClient, syncOnceLocationClient, tempData);
  }
}
