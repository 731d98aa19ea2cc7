package com.telrinex.android.bus86.feature.driver.presentation.profile;

/**
 * Declares the one injection method that takes a DriverAboutFragment and supplies its
 * dependencies.
 */
public interface DriverAboutFragment_GeneratedInjector {
  void injectDriverAboutFragment(DriverAboutFragment driverAboutFragment);
}
