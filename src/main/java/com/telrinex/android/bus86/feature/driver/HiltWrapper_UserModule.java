/*
 * Dagger module that pulls in UserModule's bindings wherever it is installed.
 */
package com.telrinex.android.bus86.feature.driver;

import dagger.Module;

@Module(
  includes = UserModule.class
)
public final class HiltWrapper_UserModule {
}
