package com.telrinex.android.bus86.feature.driver.presentation.profile;

/**
 * Declares the one injection method that takes a DriverSettingFragment and supplies its
 * dependencies.
 */
public interface DriverSettingFragment_GeneratedInjector {
  void injectDriverSettingFragment(DriverSettingFragment driverSettingFragment);
}
