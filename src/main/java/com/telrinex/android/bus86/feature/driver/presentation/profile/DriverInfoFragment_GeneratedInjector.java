package com.telrinex.android.bus86.feature.driver.presentation.profile;

/**
 * Declares the one injection method that takes a DriverInfoFragment and supplies its dependencies.
 */
public interface DriverInfoFragment_GeneratedInjector {
  void injectDriverInfoFragment(DriverInfoFragment driverInfoFragment);
}
