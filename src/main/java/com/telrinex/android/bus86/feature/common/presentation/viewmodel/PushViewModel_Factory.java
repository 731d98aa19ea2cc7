/*
 * Dagger factory that builds a PushViewModel from a PushServiceProvider. get() asks the stored
 * provider for a value on every call and passes it to newInstance, so each call yields a new view
 * model. Whether the PushServiceProvider is shared depends on that provider's scoping.
 */
package com.telrinex.android.bus86.feature.common.presentation.viewmodel;

import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushViewModel_Factory implements Factory<PushViewModel> {
  private final Provider<PushServiceProvider> pushServiceProvider;

  public PushViewModel_Factory(Provider<PushServiceProvider> pushServiceProvider) {
    this.pushServiceProvider = pushServiceProvider;
  }

  @Override
  public PushViewModel get() {
    return newInstance(pushServiceProvider.get());
  }

  public static PushViewModel_Factory create(
      Provider<PushServiceProvider> pushServiceProvider) {
    return new PushViewModel_Factory(pushServiceProvider);
  }

  public static PushViewModel newInstance(PushServiceProvider pushServiceProvider) {
    return new PushViewModel(pushServiceProvider);
  }
}
