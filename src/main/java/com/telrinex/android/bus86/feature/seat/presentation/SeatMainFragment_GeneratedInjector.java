/*
 * Declares the single method through which a dependency component fills the injected fields of a
 * SeatMainFragment.
 */
package com.telrinex.android.bus86.feature.seat.presentation;

public interface SeatMainFragment_GeneratedInjector {
  void injectSeatMainFragment(SeatMainFragment seatMainFragment);
}
