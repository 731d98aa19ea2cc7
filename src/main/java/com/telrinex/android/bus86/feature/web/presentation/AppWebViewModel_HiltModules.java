package com.telrinex.android.bus86.feature.web.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt's view-model modules for AppWebViewModel, listed in App_HiltComponents: BindsModule puts the
 * view model into the activity-retained map that HiltViewModelFactory reads, KeyModule adds its key
 * to the key set of view models Hilt may create.
 */
public final class AppWebViewModel_HiltModules {
  private AppWebViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.telrinex.android.bus86.feature.web.presentation.AppWebViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AppWebViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.telrinex.android.bus86.feature.web.presentation.AppWebViewModel";
    }
  }
}
