/*
 * Exposes KeyModule's view model name as a Dagger Factory of String. get and the static provide
 * both delegate to KeyModule.provide through a non-null check, and create hands out one shared,
 * stateless instance held in InstanceHolder.
 */
package com.telrinex.android.bus86.feature.driver.presentation.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DriverLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DriverLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null, because this binding is
    // not declared nullable.
    return Preconditions.checkNotNullFromProvides(DriverLoginViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder class is initialized on first use of create, which gives a lazy singleton
   * that the JVM's class initialization makes thread-safe without locking.
   */
  private static final class InstanceHolder {
    private static final DriverLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DriverLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
