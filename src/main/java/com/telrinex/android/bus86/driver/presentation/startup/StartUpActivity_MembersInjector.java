/*
 * Dagger members injector for StartUpActivity: it keeps two providers and, in injectMembers, takes
 * one value from each and writes it into the activity's fields. The auth field is set through the
 * static helper on AuthActivity_MembersInjector, while the driver field uses this class's own
 * helper.
 */
package com.telrinex.android.bus86.driver.presentation.startup;

import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider;
import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider;
import com.telrinex.android.bus86.feature.common.presentation.AuthActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartUpActivity_MembersInjector implements MembersInjector<StartUpActivity> {
  private final Provider<AuthServiceProvider> authServiceProvider;

  private final Provider<DriverServiceProvider> driverServiceProvider;

  public StartUpActivity_MembersInjector(Provider<AuthServiceProvider> authServiceProvider,
      Provider<DriverServiceProvider> driverServiceProvider) {
    this.authServiceProvider = authServiceProvider;
    this.driverServiceProvider = driverServiceProvider;
  }

  public static MembersInjector<StartUpActivity> create(
      Provider<AuthServiceProvider> authServiceProvider,
      Provider<DriverServiceProvider> driverServiceProvider) {
    return new StartUpActivity_MembersInjector(authServiceProvider, driverServiceProvider);
  }

  @Override
  public void injectMembers(StartUpActivity instance) {
    // Values are pulled from the providers only now, once per injectMembers call; the auth field
    // is written first, then the driver field.
    AuthActivity_MembersInjector.injectAuthServiceProvider(instance, authServiceProvider.get());
    injectDriverServiceProvider(instance, driverServiceProvider.get());
  }

  /**
   * Static, so callers can set the field without an injector instance; it assigns with no null
   * check.
   */
  public static void injectDriverServiceProvider(StartUpActivity instance,
      DriverServiceProvider driverServiceProvider) {
    instance.driverServiceProvider = driverServiceProvider;
  }
}
