/*
 * Declares the single method through which a dependency component fills the injected fields of a
 * SeatBuyTicketTemporarilyFragment.
 */
package com.telrinex.android.bus86.feature.seat.presentation;

public interface SeatBuyTicketTemporarilyFragment_GeneratedInjector {
  void injectSeatBuyTicketTemporarilyFragment(
      SeatBuyTicketTemporarilyFragment seatBuyTicketTemporarilyFragment);
}
