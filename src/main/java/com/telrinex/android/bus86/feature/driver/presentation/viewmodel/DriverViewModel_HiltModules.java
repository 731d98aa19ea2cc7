/*
 * Registers DriverViewModel with Hilt's view model lookup. BindsModule binds the view model into a
 * map of ViewModel under its fully qualified class name, and KeyModule contributes that same name
 * to a key set. Both places repeat the literal, so moving or renaming the class requires changing
 * both.
 */
package com.telrinex.android.bus86.feature.driver.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DriverViewModel_HiltModules {
  private DriverViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no construction logic; it exposes the DriverViewModel that Dagger already knows
     * how to build as a ViewModel map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.telrinex.android.bus86.feature.driver.presentation.viewmodel.DriverViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(DriverViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The method is static and returns a constant, so Dagger can call it without creating the
     * module.
     */
    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.telrinex.android.bus86.feature.driver.presentation.viewmodel.DriverViewModel";
    }
  }
}
