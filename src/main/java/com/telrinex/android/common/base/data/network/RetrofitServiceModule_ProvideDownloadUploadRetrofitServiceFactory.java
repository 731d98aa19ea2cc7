/*
 * A Dagger factory for DownloadUploadRetrofitService. get() takes a Retrofit from its provider and
 * asks RetrofitServiceModule to build the service from it. Which Retrofit arrives, and so which
 * client and timeouts the service uses, is decided by the binding the component wires into this
 * provider.
 */
package com.telrinex.android.common.base.data.network;

import com.telrinex.android.common.base.data.network.service.DownloadUploadRetrofitService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RetrofitServiceModule_ProvideDownloadUploadRetrofitServiceFactory implements Factory<DownloadUploadRetrofitService> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceModule_ProvideDownloadUploadRetrofitServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DownloadUploadRetrofitService get() {
    // The Retrofit is read from the provider on each call.
    return provideDownloadUploadRetrofitService(retrofitProvider.get());
  }

  public static RetrofitServiceModule_ProvideDownloadUploadRetrofitServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitServiceModule_ProvideDownloadUploadRetrofitServiceFactory(retrofitProvider);
  }

  public static DownloadUploadRetrofitService provideDownloadUploadRetrofitService(Retrofit retrofit) {
    // Rejects a null service from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RetrofitServiceModule.INSTANCE.provideDownloadUploadRetrofitService(retrofit));
  }
}
