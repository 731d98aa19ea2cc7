/*
 * A Dagger factory for the download and upload OkHttpClient. get() takes the app's client from its
 * provider and has DownloadUploadRetrofitModule rebuild it with read and call timeouts of zero,
 * which in OkHttp means no timeout.
 */
package com.telrinex.android.common.base.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class DownloadUploadRetrofitModule_ProvideDownloadUploadOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClient> clientProvider;

  public DownloadUploadRetrofitModule_ProvideDownloadUploadOkHttpClientFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public OkHttpClient get() {
    // A new client is derived on each call; sharing one instance depends on the component's
    // singleton scope.
    return provideDownloadUploadOkHttpClient(clientProvider.get());
  }

  public static DownloadUploadRetrofitModule_ProvideDownloadUploadOkHttpClientFactory create(Provider<OkHttpClient> clientProvider) {
    return new DownloadUploadRetrofitModule_ProvideDownloadUploadOkHttpClientFactory(clientProvider);
  }

  public static OkHttpClient provideDownloadUploadOkHttpClient(OkHttpClient client) {
    // Rejects a null client from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DownloadUploadRetrofitModule.INSTANCE.provideDownloadUploadOkHttpClient(client));
  }
}
