/*
 * Registers StartUpViewModel with Hilt's view model lookup: BindsModule puts the instance into a
 * map keyed by the class's fully qualified name, and KeyModule adds that same name to a key set.
 */
package com.telrinex.android.bus86.driver.presentation.startup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StartUpViewModel_HiltModules {
  /**
   * Private constructors keep these module holders from being instantiated.
   */
  private StartUpViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.telrinex.android.bus86.driver.presentation.startup.StartUpViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(StartUpViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.telrinex.android.bus86.driver.presentation.startup.StartUpViewModel";
    }
  }
}
