/*
 * Registers SeatDetailViewModel for Hilt's view model lookup. BindsModule adds the view model to a
 * map of ViewModel bindings under its fully qualified class name. KeyModule adds that same name to
 * a key set, so the map entry and the key set stay paired only while the two literals are equal.
 */
package com.telrinex.android.bus86.feature.seat.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SeatDetailViewModel_HiltModules {
  private SeatDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This StringKey and the string returned by KeyModule.provide() must stay identical. A rename
     * or a package move has to update both.
     */
    @Binds
    @IntoMap
    @StringKey("com.telrinex.android.bus86.feature.seat.presentation.SeatDetailViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(SeatDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This contributes the class name to a set of keys, separate from the map entry above. Other
     * code reads it through SeatDetailViewModel_HiltModules_KeyModule_ProvideFactory.
     */
    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.telrinex.android.bus86.feature.seat.presentation.SeatDetailViewModel";
    }
  }
}
