/*
 * Fills LoginActivity's driverServiceProvider field from a Dagger Provider. injectMembers resolves
 * the provider once per call and passes the value to the static injectDriverServiceProvider, which
 * writes the field directly. The field therefore must not be private, since it is assigned from
 * this class in the same package.
 */
package com.telrinex.android.bus86.feature.driver.presentation.login;

import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<DriverServiceProvider> driverServiceProvider;

  public LoginActivity_MembersInjector(Provider<DriverServiceProvider> driverServiceProvider) {
    this.driverServiceProvider = driverServiceProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<DriverServiceProvider> driverServiceProvider) {
    return new LoginActivity_MembersInjector(driverServiceProvider);
  }

  /**
   * Each call resolves the provider again, so injecting twice may store a different instance
   * unless the provider is scoped.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    injectDriverServiceProvider(instance, driverServiceProvider.get());
  }

  /**
   * The value is assigned with no null check, so whatever is passed, including null, is stored on
   * the activity.
   */
  public static void injectDriverServiceProvider(LoginActivity instance,
      DriverServiceProvider driverServiceProvider) {
    instance.driverServiceProvider = driverServiceProvider;
  }
}
