/*
 * A Dagger factory for the download and upload Retrofit. get() reads the app's Retrofit and the
 * download and upload client from their providers and returns a copy of that Retrofit rebuilt
 * around this client, keeping its other settings.
 */
package com.telrinex.android.common.base.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class DownloadUploadRetrofitModule_ProvideDownloadUploadRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * The client that replaces the one inside the base Retrofit.
   */
  private final Provider<OkHttpClient> clientProvider;

  public DownloadUploadRetrofitModule_ProvideDownloadUploadRetrofitFactory(Provider<Retrofit> retrofitProvider, Provider<OkHttpClient> clientProvider) {
    this.retrofitProvider = retrofitProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are read on each call, so one instance is shared only if the component caches
    // the result.
    return provideDownloadUploadRetrofit(retrofitProvider.get(), clientProvider.get());
  }

  public static DownloadUploadRetrofitModule_ProvideDownloadUploadRetrofitFactory create(Provider<Retrofit> retrofitProvider, Provider<OkHttpClient> clientProvider) {
    return new DownloadUploadRetrofitModule_ProvideDownloadUploadRetrofitFactory(retrofitProvider, clientProvider);
  }

  public static Retrofit provideDownloadUploadRetrofit(Retrofit retrofit, OkHttpClient client) {
    // Rejects a null Retrofit from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DownloadUploadRetrofitModule.INSTANCE.provideDownloadUploadRetrofit(retrofit, client));
  }
}
