/*
 * Dagger module that pulls in RetrofitServiceModule's bindings wherever it is installed.
 */
package com.telrinex.android.bus86.feature.driver.data.network;

import dagger.Module;

@Module(
  includes = RetrofitServiceModule.class
)
public final class HiltWrapper_RetrofitServiceModule {
}
