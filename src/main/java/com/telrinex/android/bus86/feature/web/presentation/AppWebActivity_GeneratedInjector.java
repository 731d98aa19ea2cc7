package com.telrinex.android.bus86.feature.web.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in the activity component, which uses this method to fill AppWebActivity's fields.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AppWebActivity_GeneratedInjector {
  void injectAppWebActivity(AppWebActivity appWebActivity);
}
