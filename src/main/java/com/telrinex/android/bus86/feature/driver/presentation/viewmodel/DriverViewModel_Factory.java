/*
 * Supplies DriverViewModel instances to Dagger from six Providers: the auth, push and driver
 * service providers plus the logout, login and info use cases. Each get call resolves all six
 * providers in that order and passes the results to newInstance, the only place that invokes the
 * view model constructor. The constructor and create only store the providers, so no dependency is
 * resolved until get runs. If any provider throws during get, the exception propagates and no view
 * model is returned.
 */
package com.telrinex.android.bus86.feature.driver.presentation.viewmodel;

import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider;
import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider;
import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider;
import com.telrinex.android.bus86.feature.driver.domain.usecase.DriverInfoUseCase;
import com.telrinex.android.bus86.feature.driver.domain.usecase.DriverLoginUseCase;
import com.telrinex.android.bus86.feature.driver.domain.usecase.DriverLogoutUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverViewModel_Factory implements Factory<DriverViewModel> {
  /**
   * Each field holds a Provider rather than a value, so lookup is deferred to get and repeated on
   * every call.
   */
  private final Provider<AuthServiceProvider> authServiceProvider;

  private final Provider<PushServiceProvider> pushServiceProvider;

  private final Provider<DriverServiceProvider> driverServiceProvider;

  private final Provider<DriverLogoutUseCase> driverLogoutUseCaseProvider;

  private final Provider<DriverLoginUseCase> driverLoginUseCaseProvider;

  private final Provider<DriverInfoUseCase> driverInfoUseCaseProvider;

  public DriverViewModel_Factory(Provider<AuthServiceProvider> authServiceProvider,
      Provider<PushServiceProvider> pushServiceProvider,
      Provider<DriverServiceProvider> driverServiceProvider,
      Provider<DriverLogoutUseCase> driverLogoutUseCaseProvider,
      Provider<DriverLoginUseCase> driverLoginUseCaseProvider,
      Provider<DriverInfoUseCase> driverInfoUseCaseProvider) {
    this.authServiceProvider = authServiceProvider;
    this.pushServiceProvider = pushServiceProvider;
    this.driverServiceProvider = driverServiceProvider;
    this.driverLogoutUseCaseProvider = driverLogoutUseCaseProvider;
    this.driverLoginUseCaseProvider = driverLoginUseCaseProvider;
    this.driverInfoUseCaseProvider = driverInfoUseCaseProvider;
  }

  /**
   * Dependencies are fetched left to right in constructor order; whether instances are shared or
   * new is decided by the providers' scopes, not here.
   */
  @Override
  public DriverViewModel get() {
    return newInstance(authServiceProvider.get(), pushServiceProvider.get(), driverServiceProvider.get(), driverLogoutUseCaseProvider.get(), driverLoginUseCaseProvider.get(), driverInfoUseCaseProvider.get());
  }

  /**
   * Equivalent to the public constructor; it stores the six providers without resolving any of
   * them.
   */
  public static DriverViewModel_Factory create(Provider<AuthServiceProvider> authServiceProvider,
      Provider<PushServiceProvider> pushServiceProvider,
      Provider<DriverServiceProvider> driverServiceProvider,
      Provider<DriverLogoutUseCase> driverLogoutUseCaseProvider,
      Provider<DriverLoginUseCase> driverLoginUseCaseProvider,
      Provider<DriverInfoUseCase> driverInfoUseCaseProvider) {
    return new DriverViewModel_Factory(authServiceProvider, pushServiceProvider, driverServiceProvider, driverLogoutUseCaseProvider, driverLoginUseCaseProvider, driverInfoUseCaseProvider);
  }

  /**
   * Parameter order must match DriverViewModel's constructor exactly, ending with the
   * DriverInfoUseCase named diuc; reordering either side without the other would pass the wrong
   * dependency or fail to compile.
   */
  public static DriverViewModel newInstance(AuthServiceProvider authServiceProvider,
      PushServiceProvider pushServiceProvider, DriverServiceProvider driverServiceProvider,
      DriverLogoutUseCase driverLogoutUseCase, DriverLoginUseCase driverLoginUseCase,
      DriverInfoUseCase diuc) {
    return new DriverViewModel(authServiceProvider, pushServiceProvider, driverServiceProvider, driverLogoutUseCase, driverLoginUseCase, diuc);
  }
}
