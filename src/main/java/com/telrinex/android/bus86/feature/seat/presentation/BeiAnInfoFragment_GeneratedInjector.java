/*
 * Declares the single method through which a dependency component fills the injected fields of a
 * BeiAnInfoFragment.
 */
package com.telrinex.android.bus86.feature.seat.presentation;

public interface BeiAnInfoFragment_GeneratedInjector {
  void injectBeiAnInfoFragment(BeiAnInfoFragment beiAnInfoFragment);
}
