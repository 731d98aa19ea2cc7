/*
 * Declares the single method through which a dependency component fills the injected fields of a
 * BDProNaviFragment.
 */
package com.telrinex.android.bus86.feature.seat.presentation;

public interface BDProNaviFragment_GeneratedInjector {
  void injectBDProNaviFragment(BDProNaviFragment bDProNaviFragment);
}
