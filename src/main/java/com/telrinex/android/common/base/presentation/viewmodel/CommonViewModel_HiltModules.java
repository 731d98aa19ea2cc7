/*
 * Registers CommonViewModel with Hilt. BindsModule puts it into the view-model map under its fully
 * qualified class name, and KeyModule adds that same name to the key set. The two strings must
 * match for Hilt's factory to create the view model.
 */
package com.telrinex.android.common.base.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CommonViewModel_HiltModules {
  private CommonViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.telrinex.android.common.base.presentation.viewmodel.CommonViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(CommonViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This must equal the @StringKey in BindsModule above.
      return "com.telrinex.android.common.base.presentation.viewmodel.CommonViewModel";
    }
  }
}
