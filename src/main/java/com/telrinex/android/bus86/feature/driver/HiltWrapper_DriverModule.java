/*
 * Dagger module that pulls in DriverModule's bindings wherever it is installed.
 */
package com.telrinex.android.bus86.feature.driver;

import dagger.Module;

@Module(
  includes = DriverModule.class
)
public final class HiltWrapper_DriverModule {
}
