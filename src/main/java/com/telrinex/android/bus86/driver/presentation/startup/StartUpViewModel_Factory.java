/*
 * Dagger factory for StartUpViewModel holding three providers for the auth, push and driver
 * services. get pulls one value from each provider and passes them to newInstance, which calls the
 * constructor, so each get yields a new view model. create and the public constructor build the
 * same kind of factory, and newInstance lets callers build the view model from values they already
 * hold.
 */
package com.telrinex.android.bus86.driver.presentation.startup;

import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider;
import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider;
import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartUpViewModel_Factory implements Factory<StartUpViewModel> {
  private final Provider<AuthServiceProvider> authServiceProvider;

  private final Provider<PushServiceProvider> pushServiceProvider;

  private final Provider<DriverServiceProvider> driverServiceProvider;

  public StartUpViewModel_Factory(Provider<AuthServiceProvider> authServiceProvider,
      Provider<PushServiceProvider> pushServiceProvider,
      Provider<DriverServiceProvider> driverServiceProvider) {
    this.authServiceProvider = authServiceProvider;
    this.pushServiceProvider = pushServiceProvider;
    this.driverServiceProvider = driverServiceProvider;
  }

  @Override
  public StartUpViewModel get() {
    // Provider calls run in argument order, auth, then push, then driver; if any provider throws,
    // no view model is built.
    return newInstance(authServiceProvider.get(), pushServiceProvider.get(), driverServiceProvider.get());
  }

  public static StartUpViewModel_Factory create(Provider<AuthServiceProvider> authServiceProvider,
      Provider<PushServiceProvider> pushServiceProvider,
      Provider<DriverServiceProvider> driverServiceProvider) {
    return new StartUpViewModel_Factory(authServiceProvider, pushServiceProvider, driverServiceProvider);
  }

  public static StartUpViewModel newInstance(AuthServiceProvider authServiceProvider,
      PushServiceProvider pushServiceProvider, DriverServiceProvider driverServiceProvider) {
    return new StartUpViewModel(authServiceProvider, pushServiceProvider, driverServiceProvider);
  }
}
