/*
 * Supplies NaviViewModel instances, which need no dependencies. create() hands back one factory
 * object that every caller shares, held in a nested holder class that is loaded on first use.
 */
package com.telrinex.android.bus86.feature.seat.presentation;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NaviViewModel_Factory implements Factory<NaviViewModel> {
  @Override
  public NaviViewModel get() {
    // Only the factory is shared; each get() builds a new NaviViewModel through newInstance.
    return newInstance();
  }

  public static NaviViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NaviViewModel newInstance() {
    return new NaviViewModel();
  }

  // The holder's static field is set when the holder class is first loaded, which happens on the
  // first create() call.
  private static final class InstanceHolder {
    private static final NaviViewModel_Factory INSTANCE = new NaviViewModel_Factory();
  }
}
