package com.telrinex.android.bus86.feature.driver.presentation.profile;

/**
 * Declares the one injection method that takes a DriverAgreementFragment and supplies its
 * dependencies.
 */
public interface DriverAgreementFragment_GeneratedInjector {
  void injectDriverAgreementFragment(DriverAgreementFragment driverAgreementFragment);
}
