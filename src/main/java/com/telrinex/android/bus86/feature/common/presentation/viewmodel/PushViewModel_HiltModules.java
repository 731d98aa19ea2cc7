/*
 * Makes PushViewModel reachable through Hilt's view model map. BindsModule binds it as a ViewModel
 * into a map, keyed by its fully qualified class name. KeyModule contributes the same name string
 * to a key set, so the two literals below must be changed together.
 */
package com.telrinex.android.bus86.feature.common.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PushViewModel_HiltModules {
  private PushViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.telrinex.android.bus86.feature.common.presentation.viewmodel.PushViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(PushViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.telrinex.android.bus86.feature.common.presentation.viewmodel.PushViewModel";
    }
  }
}
