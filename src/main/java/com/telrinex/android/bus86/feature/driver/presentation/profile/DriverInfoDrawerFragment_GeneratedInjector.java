package com.telrinex.android.bus86.feature.driver.presentation.profile;

/**
 * Declares the one injection method that takes a DriverInfoDrawerFragment and supplies its
 * dependencies.
 */
public interface DriverInfoDrawerFragment_GeneratedInjector {
  void injectDriverInfoDrawerFragment(DriverInfoDrawerFragment driverInfoDrawerFragment);
}
