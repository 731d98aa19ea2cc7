/*
 * Declares the one injection method that takes a DriverInputSMSCodeFragment and supplies its
 * dependencies.
 */
package com.telrinex.android.bus86.feature.driver.presentation.login;

public interface DriverInputSMSCodeFragment_GeneratedInjector {
  void injectDriverInputSMSCodeFragment(DriverInputSMSCodeFragment driverInputSMSCodeFragment);
}
