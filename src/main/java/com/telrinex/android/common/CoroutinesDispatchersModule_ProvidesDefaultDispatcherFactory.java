/*
 * A Dagger factory that provides the default CoroutineDispatcher by calling
 * CoroutinesDispatchersModule.providesDefaultDispatcher on each get(), with no dependencies of its
 * own.
 */
package com.telrinex.android.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesDispatchersModule_ProvidesDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  public CoroutinesDispatchersModule_ProvidesDefaultDispatcherFactory() {
  }

  @Override
  public CoroutineDispatcher get() {
    return providesDefaultDispatcher();
  }

  public static CoroutinesDispatchersModule_ProvidesDefaultDispatcherFactory create() {
    return new CoroutinesDispatchersModule_ProvidesDefaultDispatcherFactory();
  }

  public static CoroutineDispatcher providesDefaultDispatcher() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, since a
    // @Provides method may not supply null.
    return Preconditions.checkNotNullFromProvides(CoroutinesDispatchersModule.INSTANCE.providesDefaultDispatcher());
  }
}
