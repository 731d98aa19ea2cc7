/*
 * Supplies KeyModule's class-name string to Dagger through a single shared factory instance.
 * provide() calls KeyModule.provide() and passes the result through checkNotNullFromProvides, so a
 * null return throws here instead of entering the key set.
 */
package com.telrinex.android.bus86.feature.common.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainUIViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MainUIViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MainUIViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MainUIViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainUIViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
