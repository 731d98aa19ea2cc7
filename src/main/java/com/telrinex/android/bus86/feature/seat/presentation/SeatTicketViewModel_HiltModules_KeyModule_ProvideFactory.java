/*
 * Exposes the key string from SeatTicketViewModel_HiltModules.KeyModule as a Factory<String>.
 * create() always returns the same instance. Both get() and the static provide() return the
 * module's string after a null check.
 */
package com.telrinex.android.bus86.feature.seat.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SeatTicketViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SeatTicketViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null. With the fixed literal
    // used here, the check always passes.
    return Preconditions.checkNotNullFromProvides(SeatTicketViewModel_HiltModules.KeyModule.provide());
  }

  // The shared factory is built when this holder class is first loaded, on the first create()
  // call.
  private static final class InstanceHolder {
    private static final SeatTicketViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SeatTicketViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
