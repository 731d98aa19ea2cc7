/*
 * Hilt entry point installed in the activity component, used to inject the fields of a
 * StartUpActivity instance.
 */
package com.telrinex.android.bus86.driver.presentation.startup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface StartUpActivity_GeneratedInjector {
  void injectStartUpActivity(StartUpActivity startUpActivity);
}
