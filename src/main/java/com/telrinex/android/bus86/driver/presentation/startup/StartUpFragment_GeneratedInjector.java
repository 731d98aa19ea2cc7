/*
 * Hilt entry point in the fragment component used to inject members into a StartUpFragment.
 */
package com.telrinex.android.bus86.driver.presentation.startup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StartUpFragment_GeneratedInjector {
  void injectStartUpFragment(StartUpFragment startUpFragment);
}
