/*
 * Builds PushServiceProviderImpl objects for Dagger from providers of a coroutine scope, a Context
 * and an AuthServiceProvider. Each get() call fetches one value from each provider in that order
 * and hands them to newInstance, which calls the constructor. create is a static alias for the
 * constructor.
 */
package com.telrinex.android.bus86.feature.common.data;

import android.content.Context;

import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PushServiceProviderImpl_Factory implements Factory<PushServiceProviderImpl> {
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthServiceProvider> authServiceProvider;

  public PushServiceProviderImpl_Factory(Provider<CoroutineScope> externalScopeProvider,
      Provider<Context> contextProvider, Provider<AuthServiceProvider> authServiceProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.contextProvider = contextProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public PushServiceProviderImpl get() {
    // Each call does a fresh set of provider lookups. Whether the returned dependencies are shared
    // depends on how each provider is scoped.
    return newInstance(externalScopeProvider.get(), contextProvider.get(), authServiceProvider.get());
  }

  public static PushServiceProviderImpl_Factory create(
      Provider<CoroutineScope> externalScopeProvider, Provider<Context> contextProvider,
      Provider<AuthServiceProvider> authServiceProvider) {
    return new PushServiceProviderImpl_Factory(externalScopeProvider, contextProvider, authServiceProvider);
  }

  public static PushServiceProviderImpl newInstance(CoroutineScope externalScope, Context context,
      AuthServiceProvider authServiceProvider) {
    return new PushServiceProviderImpl(externalScope, context, authServiceProvider);
  }
}
