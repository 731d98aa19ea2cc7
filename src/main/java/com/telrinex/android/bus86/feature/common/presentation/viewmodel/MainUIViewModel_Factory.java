/*
 * Dagger factory for MainUIViewModel, which has no dependencies, so one shared factory is enough.
 * create returns it through a holder class, which is only initialised on first use, and each get()
 * call builds a new view model.
 */
package com.telrinex.android.bus86.feature.common.presentation.viewmodel;

import dagger.internal.Factory;

public final class MainUIViewModel_Factory implements Factory<MainUIViewModel> {
  @Override
  public MainUIViewModel get() {
    return newInstance();
  }

  public static MainUIViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainUIViewModel newInstance() {
    return new MainUIViewModel();
  }

  private static final class InstanceHolder {
    private static final MainUIViewModel_Factory INSTANCE = new MainUIViewModel_Factory();
  }
}
