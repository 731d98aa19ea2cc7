/*
 * Dagger factory for the key string from KeyModule.provide; create returns one shared instance,
 * and get delegates to the static provide.
 */
package com.telrinex.android.bus86.driver.presentation.startup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartUpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StartUpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null; with a string literal
    // this check always passes.
    return Preconditions.checkNotNullFromProvides(StartUpViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StartUpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartUpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
