/*
 * Dagger factory that builds a new LocationRepositoryImpl on every get through newInstance. create
 * returns one shared factory, which InstanceHolder builds lazily on first use.
 */
package com.telrinex.sdk.lbs.data.model;

import dagger.internal.Factory;

public final class LocationRepositoryImpl_Factory implements Factory<LocationRepositoryImpl> {
  @Override
  public LocationRepositoryImpl get() {
    return newInstance();
  }

  public static LocationRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocationRepositoryImpl newInstance() {
    return new LocationRepositoryImpl();
  }

  private static final class InstanceHolder {
    private static final LocationRepositoryImpl_Factory INSTANCE = new LocationRepositoryImpl_Factory();
  }
}
