/*
 * A Dagger factory that hands out the OkHttpClient built by NetworkModule and fails if that
 * provider returns null.
 */
package com.telrinex.android.bus86.driver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  public NetworkModule_ProvideOkHttpClientFactory() {
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public static NetworkModule_ProvideOkHttpClientFactory create() {
    return new NetworkModule_ProvideOkHttpClientFactory();
  }

  public static OkHttpClient provideOkHttpClient() {
    // Reached through INSTANCE because NetworkModule is a Kotlin object; checkNotNullFromProvides
    // throws on a null result.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient());
  }
}
