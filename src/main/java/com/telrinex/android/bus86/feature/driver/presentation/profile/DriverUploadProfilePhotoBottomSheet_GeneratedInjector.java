package com.telrinex.android.bus86.feature.driver.presentation.profile;

/**
 * Declares the one injection method that takes a DriverUploadProfilePhotoBottomSheet and supplies
 * its dependencies.
 */
public interface DriverUploadProfilePhotoBottomSheet_GeneratedInjector {
  void injectDriverUploadProfilePhotoBottomSheet(
      DriverUploadProfilePhotoBottomSheet driverUploadProfilePhotoBottomSheet);
}
