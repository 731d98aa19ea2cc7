/*
 * Fills the dependency fields of an already constructed DrivingService, for an object whose
 * constructor Dagger does not call. The constructor or create stores five providers. injectMembers
 * asks each provider for a value and hands it to a matching static setter, which writes straight
 * into the instance's field. The static setters can also be called on their own to set a single
 * field without going through the providers.
 */
package com.telrinex.android.bus86.feature.driver.service;

import com.baidu.location.LocationClient;
import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider;
import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider;
import com.telrinex.android.bus86.feature.common.domain.SeatServiceProvider;
import com.telrinex.android.bus86.feature.driver.domain.usecase.DriverPostLocationUseCase;

import dagger.MembersInjector;

import java.util.Optional;

import javax.inject.Provider;

/**
 * <p>
 * Hilt 的一些代码。
 * 主要用于依赖注入
 * </p>
 *
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DrivingService_MembersInjector implements MembersInjector<DrivingService> {
  // Each provider is read once per injectMembers call. Whether repeated calls give the same object
  // depends on how that binding is scoped, not on this class.
  private final Provider<DriverServiceProvider> driverServiceProvider;

  // The field receives the Optional itself, not its content, so checking whether a seat provider
  // is present is left to DrivingService.
  private final Provider<Optional<SeatServiceProvider>> optionalSeatServiceProvider;

  private final Provider<LocationClient> scanSpanBDLocationClientProvider;

  private final Provider<DriverPostLocationUseCase> driverPostLocationUseCaseProvider;

  private final Provider<AuthServiceProvider> authServiceProvider;

  public DrivingService_MembersInjector(Provider<DriverServiceProvider> driverServiceProvider,
      Provider<Optional<SeatServiceProvider>> optionalSeatServiceProvider,
      Provider<LocationClient> scanSpanBDLocationClientProvider,
      Provider<DriverPostLocationUseCase> driverPostLocationUseCaseProvider,
      Provider<AuthServiceProvider> authServiceProvider) {
    this.driverServiceProvider = driverServiceProvider;
    this.optionalSeatServiceProvider = optionalSeatServiceProvider;
    this.scanSpanBDLocationClientProvider = scanSpanBDLocationClientProvider;
    this.driverPostLocationUseCaseProvider = driverPostLocationUseCaseProvider;
    this.authServiceProvider = authServiceProvider;
  }

  // Does no more than call the constructor with the same five providers, in the same order.
  public static MembersInjector<DrivingService> create(
      Provider<DriverServiceProvider> driverServiceProvider,
      Provider<Optional<SeatServiceProvider>> optionalSeatServiceProvider,
      Provider<LocationClient> scanSpanBDLocationClientProvider,
      Provider<DriverPostLocationUseCase> driverPostLocationUseCaseProvider,
      Provider<AuthServiceProvider> authServiceProvider) {
    return new DrivingService_MembersInjector(driverServiceProvider, optionalSeatServiceProvider, scanSpanBDLocationClientProvider, driverPostLocationUseCaseProvider, authServiceProvider);
  }

  @Override
  public void injectMembers(DrivingService instance) {
    // Fields are set in this fixed order. If a provider throws, the call stops partway: the
    // earlier fields are already written and the later ones stay unset.
    injectDriverServiceProvider(instance, driverServiceProvider.get());
    injectOptionalSeatServiceProvider(instance, optionalSeatServiceProvider.get());
    injectScanSpanBDLocationClient(instance, scanSpanBDLocationClientProvider.get());
    injectDriverPostLocationUseCase(instance, driverPostLocationUseCaseProvider.get());
    injectAuthServiceProvider(instance, authServiceProvider.get());
  }

  // Writes the field directly, so the matching field in DrivingService must be visible from this
  // package. If that field were made private, this setter would no longer compile.
  public static void injectDriverServiceProvider(DrivingService instance,
      DriverServiceProvider driverServiceProvider) {
    instance.driverServiceProvider = driverServiceProvider;
  }

  public static void injectOptionalSeatServiceProvider(DrivingService instance,
      Optional<SeatServiceProvider> optionalSeatServiceProvider) {
    instance.optionalSeatServiceProvider = optionalSeatServiceProvider;
  }

  // Same direct field write as the other setters; the field name scanSpanBDLocationClient is used
  // as it stands.
  public static void injectScanSpanBDLocationClient(DrivingService instance,
      LocationClient scanSpanBDLocationClient) {
    instance.scanSpanBDLocationClient = scanSpanBDLocationClient;
  }

  public static void injectDriverPostLocationUseCase(DrivingService instance,
      DriverPostLocationUseCase driverPostLocationUseCase) {
    instance.driverPostLocationUseCase = driverPostLocationUseCase;
  }

  public static void injectAuthServiceProvider(DrivingService instance,
      AuthServiceProvider authServiceProvider) {
    instance.authServiceProvider = authServiceProvider;
  }
}
