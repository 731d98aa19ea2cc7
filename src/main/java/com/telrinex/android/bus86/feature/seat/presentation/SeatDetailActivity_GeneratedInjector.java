/*
 * Declares the single method through which a dependency component fills the injected fields of a
 * SeatDetailActivity.
 */
package com.telrinex.android.bus86.feature.seat.presentation;

public interface SeatDetailActivity_GeneratedInjector {
  void injectSeatDetailActivity(SeatDetailActivity seatDetailActivity);
}
