/*
 * Sets the authServiceProvider field on a DriverUploadProfilePhotoBottomSheet from a Dagger
 * Provider. The constructor and create only store the provider. injectMembers resolves it at
 * injection time and delegates to the static injectAuthServiceProvider, which writes the field
 * directly, so that field must remain accessible from this package.
 */
package com.telrinex.android.bus86.feature.driver.presentation.profile;

import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverUploadProfilePhotoBottomSheet_MembersInjector implements MembersInjector<DriverUploadProfilePhotoBottomSheet> {
  private final Provider<AuthServiceProvider> authServiceProvider;

  public DriverUploadProfilePhotoBottomSheet_MembersInjector(
      Provider<AuthServiceProvider> authServiceProvider) {
    this.authServiceProvider = authServiceProvider;
  }

  public static MembersInjector<DriverUploadProfilePhotoBottomSheet> create(
      Provider<AuthServiceProvider> authServiceProvider) {
    return new DriverUploadProfilePhotoBottomSheet_MembersInjector(authServiceProvider);
  }

  /**
   * The provider is resolved on every call, so repeated injection may yield different instances
   * unless the binding is scoped.
   */
  @Override
  public void injectMembers(DriverUploadProfilePhotoBottomSheet instance) {
    injectAuthServiceProvider(instance, authServiceProvider.get());
  }

  /**
   * The argument is stored as given, with no null check, so a null value would be written to the
   * bottom sheet.
   */
  public static void injectAuthServiceProvider(DriverUploadProfilePhotoBottomSheet instance,
      AuthServiceProvider authServiceProvider) {
    instance.authServiceProvider = authServiceProvider;
  }
}
