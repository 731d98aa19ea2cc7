/*
 * Declares the single method through which a dependency component fills the injected fields of a
 * ScanTicketFragment.
 */
package com.telrinex.android.bus86.feature.seat.presentation;

public interface ScanTicketFragment_GeneratedInjector {
  void injectScanTicketFragment(ScanTicketFragment scanTicketFragment);
}
