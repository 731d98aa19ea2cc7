/*
 * Dagger module that pulls in AuthModule's bindings wherever it is installed.
 */
package com.telrinex.android.bus86.feature.driver;

import dagger.Module;

@Module(
  includes = AuthModule.class
)
public final class HiltWrapper_AuthModule {
}
