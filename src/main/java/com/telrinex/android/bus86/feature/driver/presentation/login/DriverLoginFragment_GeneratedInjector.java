/*
 * Declares the one injection method that takes a DriverLoginFragment and supplies its
 * dependencies.
 */
package com.telrinex.android.bus86.feature.driver.presentation.login;

public interface DriverLoginFragment_GeneratedInjector {
  void injectDriverLoginFragment(DriverLoginFragment driverLoginFragment);
}
