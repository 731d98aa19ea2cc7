/*
 * Supplies Baidu LocationClient instances to Dagger. get pulls a Context from the provider and
 * passes it to LBSModule.INSTANCE.provideBDLocationClient. The static helper rejects a null result
 * through checkNotNullFromProvides.
 */
package com.telrinex.sdk.lbs;

import android.content.Context;

import com.baidu.location.LocationClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LBSModule_ProvideBDLocationClientFactory implements Factory<LocationClient> {
  private final Provider<Context> contextProvider;

  public LBSModule_ProvideBDLocationClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationClient get() {
    // This factory caches nothing, so each get call goes back to the module.
    return provideBDLocationClient(contextProvider.get());
  }

  public static LBSModule_ProvideBDLocationClientFactory create(
      Provider<Context> contextProvider) {
    return new LBSModule_ProvideBDLocationClientFactory(contextProvider);
  }

  public static LocationClient provideBDLocationClient(Context context) {
    return Preconditions.checkNotNullFromProvides(LBSModule.INSTANCE.provideBDLocationClient(context));
  }
}
