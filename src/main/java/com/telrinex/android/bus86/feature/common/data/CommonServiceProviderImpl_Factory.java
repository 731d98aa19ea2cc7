/*
 * Builds CommonServiceProviderImpl objects for Dagger from four providers: an external coroutine
 * scope, an Android Context, a DownloadUploadRepositoryImpl and an AuthServiceProvider. The
 * providers are stored at construction. Each get() call asks every provider for a value and passes
 * the four results to the CommonServiceProviderImpl constructor in that fixed order.
 */
package com.telrinex.android.bus86.feature.common.data;

import android.content.Context;

import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider;
import com.telrinex.android.common.base.data.DownloadUploadRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CommonServiceProviderImpl_Factory implements Factory<CommonServiceProviderImpl> {
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DownloadUploadRepositoryImpl> downloadUploadRepositoryProvider;

  private final Provider<AuthServiceProvider> authServiceProvider;

  public CommonServiceProviderImpl_Factory(
      Provider<CoroutineScope> externalScopeProvider, Provider<Context> contextProvider,
      Provider<DownloadUploadRepositoryImpl> downloadUploadRepositoryProvider,
      Provider<AuthServiceProvider> authServiceProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.contextProvider = contextProvider;
    this.downloadUploadRepositoryProvider = downloadUploadRepositoryProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public CommonServiceProviderImpl get() {
    // Provider.get() runs on every call, so whether dependencies are shared between instances
    // depends on each provider's own scoping, not on this factory.
    return newInstance(externalScopeProvider.get(), contextProvider.get(), downloadUploadRepositoryProvider.get(), authServiceProvider.get());
  }

  /**
   * Static entry point that does the same thing as the constructor.
   */
  public static CommonServiceProviderImpl_Factory create(
      Provider<CoroutineScope> externalScopeProvider, Provider<Context> contextProvider,
      Provider<DownloadUploadRepositoryImpl> downloadUploadRepositoryProvider,
      Provider<AuthServiceProvider> authServiceProvider) {
    return new CommonServiceProviderImpl_Factory(externalScopeProvider, contextProvider, downloadUploadRepositoryProvider, authServiceProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build the object directly, without going
   * through the providers.
   */
  public static CommonServiceProviderImpl newInstance(CoroutineScope externalScope, Context context,
      DownloadUploadRepositoryImpl downloadUploadRepository, AuthServiceProvider authServiceProvider) {
    return new CommonServiceProviderImpl(externalScope, context, downloadUploadRepository, authServiceProvider);
  }
}
