/*
 * Fills two injected fields of a SeatDetailActivity. injectMembers asks each provider for a value,
 * then writes the AuthServiceProvider through AuthActivity_MembersInjector's static helper and
 * writes the DriverMainNavigator through the local injectDriverMainNavigator. The auth field is
 * written first. Both providers are asked again on every call.
 */
package com.telrinex.android.bus86.feature.seat.presentation;

import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider;
import com.telrinex.android.bus86.feature.common.presentation.AuthActivity_MembersInjector;
import com.telrinex.android.bus86.feature.common.presentation.DriverMainNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeatDetailActivity_MembersInjector implements MembersInjector<SeatDetailActivity> {
  /**
   * The two fields hold providers, not values, so nothing is fetched until injectMembers runs.
   */
  private final Provider<AuthServiceProvider> authServiceProvider;

  private final Provider<DriverMainNavigator> driverMainNavigatorProvider;

  public SeatDetailActivity_MembersInjector(Provider<AuthServiceProvider> authServiceProvider,
      Provider<DriverMainNavigator> driverMainNavigatorProvider) {
    this.authServiceProvider = authServiceProvider;
    this.driverMainNavigatorProvider = driverMainNavigatorProvider;
  }

  public static MembersInjector<SeatDetailActivity> create(
      Provider<AuthServiceProvider> authServiceProvider,
      Provider<DriverMainNavigator> driverMainNavigatorProvider) {
    return new SeatDetailActivity_MembersInjector(authServiceProvider, driverMainNavigatorProvider);
  }

  @Override
  public void injectMembers(SeatDetailActivity instance) {
    // The auth field is set by AuthActivity_MembersInjector's helper, not by a method in this
    // class. Any change to how that field is written has to be made there.
    AuthActivity_MembersInjector.injectAuthServiceProvider(instance, authServiceProvider.get());
    injectDriverMainNavigator(instance, driverMainNavigatorProvider.get());
  }

  public static void injectDriverMainNavigator(SeatDetailActivity instance, DriverMainNavigator driverMainNavigator) {
    // This is a plain field write with no null check, so driverMainNavigator must be reachable
    // from this package.
    instance.driverMainNavigator = driverMainNavigator;
  }
}
