/*
 * A Dagger factory for CommonRetrofitService. get() takes a Retrofit from its provider and asks
 * RetrofitServiceModule to create the service from it, rejecting a null result.
 */
package com.telrinex.android.common.base.data.network;

import com.telrinex.android.common.base.data.network.service.CommonRetrofitService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RetrofitServiceModule_ProvideCommonRetrofitServiceFactory implements Factory<CommonRetrofitService> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceModule_ProvideCommonRetrofitServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonRetrofitService get() {
    // The Retrofit is fetched on every call, so any caching of the service is left to the
    // component.
    return provideCommonRetrofitService(retrofitProvider.get());
  }

  public static RetrofitServiceModule_ProvideCommonRetrofitServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitServiceModule_ProvideCommonRetrofitServiceFactory(retrofitProvider);
  }

  public static CommonRetrofitService provideCommonRetrofitService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RetrofitServiceModule.INSTANCE.provideCommonRetrofitService(retrofit));
  }
}
