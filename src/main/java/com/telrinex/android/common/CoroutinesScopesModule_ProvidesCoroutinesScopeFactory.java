/*
 * A Dagger factory for the CoroutineScope from CoroutinesScopesModule. Each get() takes a
 * dispatcher from the injected provider and passes it to providesCoroutinesScope, so each call
 * builds a new scope unless the component caches the result.
 */
package com.telrinex.android.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutinesScopesModule_ProvidesCoroutinesScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public CoroutinesScopesModule_ProvidesCoroutinesScopeFactory(Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // The dispatcher provider is read again on each get(), not once at construction.
    return providesCoroutinesScope(defaultDispatcherProvider.get());
  }

  public static CoroutinesScopesModule_ProvidesCoroutinesScopeFactory create(Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new CoroutinesScopesModule_ProvidesCoroutinesScopeFactory(defaultDispatcherProvider);
  }

  public static CoroutineScope providesCoroutinesScope(CoroutineDispatcher defaultDispatcher) {
    // A null scope from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoroutinesScopesModule.INSTANCE.providesCoroutinesScope(defaultDispatcher));
  }
}
