package com.telrinex.android.bus86.driver;

/**
 * Wraps {@link AppModule} so that it can be installed in the singleton component.
 */
@dagger.Module(
  includes = AppModule.class
)
public final class HiltWrapper_AppModule {
}
