/*
 * Dagger factory for DriverMainNavigatorImpl with no dependencies; create always returns one
 * shared factory, while get builds a new navigator on each call.
 */
package com.telrinex.android.bus86.driver.presentation;

import dagger.internal.Factory;

public final class DriverMainNavigatorImpl_Factory implements Factory<DriverMainNavigatorImpl> {
  @Override
  public DriverMainNavigatorImpl get() {
    return newInstance();
  }

  public static DriverMainNavigatorImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DriverMainNavigatorImpl newInstance() {
    return new DriverMainNavigatorImpl();
  }

  /**
   * Holder class, so INSTANCE is built on first use by create.
   */
  private static final class InstanceHolder {
    private static final DriverMainNavigatorImpl_Factory INSTANCE = new DriverMainNavigatorImpl_Factory();
  }
}
