/*
 * Supplies TempData objects through one shared factory that needs no dependencies. get always
 * builds a fresh TempData with the no-argument constructor.
 */
package com.telrinex.android.bus86.feature.seat.data;

import dagger.internal.Factory;

/**
 * Dagger 的一些代码
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TempData_Factory implements Factory<TempData> {
  @Override
  public TempData get() {
    return newInstance();
  }

  public static TempData_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TempData newInstance() {
    return new TempData();
  }

  // The holder class is loaded on the first create call, so the single factory is made lazily and
  // only once.
  private static final class InstanceHolder {
    private static final TempData_Factory INSTANCE = new TempData_Factory();
  }
}
