/*
 * Builds DriverLoginViewModel instances for Dagger by holding one Provider per constructor
 * dependency and resolving them only when get is called. The constructor and create store the
 * three providers, get pulls a value from each one in constructor order and passes them to
 * newInstance, and newInstance is the only place that calls the view model constructor. A change
 * to that constructor's parameters must therefore be mirrored in the fields, the constructor and
 * both static methods.
 */
package com.telrinex.android.bus86.feature.driver.presentation.login;

import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider;
import com.telrinex.android.bus86.feature.driver.domain.usecase.DriverLoginUseCase;
import com.telrinex.android.bus86.feature.driver.domain.usecase.UserActive1UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriverLoginViewModel_Factory implements Factory<DriverLoginViewModel> {
  private final Provider<AuthServiceProvider> authServiceProvider;

  private final Provider<UserActive1UseCase> userActive1UseCaseProvider;

  private final Provider<DriverLoginUseCase> driverLoginUseCaseProvider;

  public DriverLoginViewModel_Factory(Provider<AuthServiceProvider> authServiceProvider,
      Provider<UserActive1UseCase> userActive1UseCaseProvider,
      Provider<DriverLoginUseCase> driverLoginUseCaseProvider) {
    this.authServiceProvider = authServiceProvider;
    this.userActive1UseCaseProvider = userActive1UseCaseProvider;
    this.driverLoginUseCaseProvider = driverLoginUseCaseProvider;
  }

  /**
   * The providers are resolved again on every call, so whether the view model receives shared or
   * new dependencies is decided by each provider's scope, not here.
   */
  @Override
  public DriverLoginViewModel get() {
    return newInstance(authServiceProvider.get(), userActive1UseCaseProvider.get(), driverLoginUseCaseProvider.get());
  }

  public static DriverLoginViewModel_Factory create(
      Provider<AuthServiceProvider> authServiceProvider,
      Provider<UserActive1UseCase> userActive1UseCaseProvider,
      Provider<DriverLoginUseCase> driverLoginUseCaseProvider) {
    return new DriverLoginViewModel_Factory(authServiceProvider, userActive1UseCaseProvider, driverLoginUseCaseProvider);
  }

  /**
   * Argument order must match the view model constructor: auth service provider, the
   * UserActive1UseCase, then the login use case.
   */
  public static DriverLoginViewModel newInstance(AuthServiceProvider authServiceProvider,
      UserActive1UseCase uauc, DriverLoginUseCase dluc) {
    return new DriverLoginViewModel(authServiceProvider, uauc, dluc);
  }
}
