package com.telrinex.android.bus86.feature.driver.service;

/**
 * <p>
 * Hilt 的一些代码。
 * </p>
 *
 */
public interface DrivingService_GeneratedInjector {
  /**
   * Fills the injected fields of an already created DrivingService in place.
   */
  void injectDrivingService(DrivingService drivingService);
}
