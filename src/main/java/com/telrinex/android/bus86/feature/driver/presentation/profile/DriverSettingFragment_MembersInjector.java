/*
 * Sets the driverMainNavigator field on a DriverSettingFragment from a Dagger Provider.
 * injectMembers resolves the provider when it is called, not at construction, and hands the result
 * to the static injectDriverMainNavigator, which assigns the field directly. That direct
 * assignment requires the field to stay non-private and in this package.
 */
package com.telrinex.android.bus86.feature.driver.presentation.profile;

import com.telrinex.android.bus86.feature.common.presentation.DriverMainNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverSettingFragment_MembersInjector implements MembersInjector<DriverSettingFragment> {
  private final Provider<DriverMainNavigator> driverMainNavigatorProvider;

  public DriverSettingFragment_MembersInjector(
      Provider<DriverMainNavigator> driverMainNavigatorProvider) {
    this.driverMainNavigatorProvider = driverMainNavigatorProvider;
  }

  public static MembersInjector<DriverSettingFragment> create(
      Provider<DriverMainNavigator> driverMainNavigatorProvider) {
    return new DriverSettingFragment_MembersInjector(driverMainNavigatorProvider);
  }

  /**
   * Resolution happens on each call, so the navigator instance depends on the provider's scope
   * rather than on this injector.
   */
  @Override
  public void injectMembers(DriverSettingFragment instance) {
    injectDriverMainNavigator(instance, driverMainNavigatorProvider.get());
  }

  /**
   * The static form lets the navigator be set without a Provider; it stores the argument as given,
   * with no null check.
   */
  public static void injectDriverMainNavigator(DriverSettingFragment instance,
      DriverMainNavigator driverMainNavigator) {
    instance.driverMainNavigator = driverMainNavigator;
  }
}
