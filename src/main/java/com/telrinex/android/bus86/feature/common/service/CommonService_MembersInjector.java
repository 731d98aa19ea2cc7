/*
 * Fills the two provider fields of a CommonService for Dagger. injectMembers first fetches and
 * assigns a CommonServiceProvider, then fetches and assigns a PushServiceProvider. Each static
 * inject method sets one field and can also be called on its own. Both fields are written
 * directly, so they must be accessible from this package.
 */
package com.telrinex.android.bus86.feature.common.service;

import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider;
import com.telrinex.android.common.base.domain.CommonServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonService_MembersInjector implements MembersInjector<CommonService> {
  private final Provider<CommonServiceProvider> commonServiceProvider;

  private final Provider<PushServiceProvider> pushServiceProvider;

  public CommonService_MembersInjector(Provider<CommonServiceProvider> commonServiceProvider,
      Provider<PushServiceProvider> pushServiceProvider) {
    this.commonServiceProvider = commonServiceProvider;
    this.pushServiceProvider = pushServiceProvider;
  }

  public static MembersInjector<CommonService> create(
      Provider<CommonServiceProvider> commonServiceProvider,
      Provider<PushServiceProvider> pushServiceProvider) {
    return new CommonService_MembersInjector(commonServiceProvider, pushServiceProvider);
  }

  @Override
  public void injectMembers(CommonService instance) {
    // If the push provider throws, commonServiceProvider has already been assigned and stays set.
    // If the first provider throws, neither field changes.
    injectCommonServiceProvider(instance, commonServiceProvider.get());
    injectPushServiceProvider(instance, pushServiceProvider.get());
  }

  public static void injectCommonServiceProvider(CommonService instance,
      CommonServiceProvider commonServiceProvider) {
    instance.commonServiceProvider = commonServiceProvider;
  }

  public static void injectPushServiceProvider(CommonService instance,
      PushServiceProvider pushServiceProvider) {
    instance.pushServiceProvider = pushServiceProvider;
  }
}
