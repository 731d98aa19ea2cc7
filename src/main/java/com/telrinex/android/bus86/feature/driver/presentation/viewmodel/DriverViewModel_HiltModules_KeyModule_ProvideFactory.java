/*
 * Provides DriverViewModel's key name as a Dagger Factory of String. get and provide both route
 * through KeyModule.provide with a non-null check, and create returns one shared, stateless
 * instance from InstanceHolder.
 */
package com.telrinex.android.bus86.feature.driver.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DriverViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DriverViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The check throws if the provides method ever returns null, because this binding is not
    // nullable.
    return Preconditions.checkNotNullFromProvides(DriverViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized on first access, which gives a lazily created singleton made
   * thread-safe by JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final DriverViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DriverViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
