/*
 * Declares the single method through which a dependency component fills the injected fields of a
 * GoingToSiteLightNaviFragment.
 */
package com.telrinex.android.bus86.feature.seat.presentation;

public interface GoingToSiteLightNaviFragment_GeneratedInjector {
  void injectGoingToSiteLightNaviFragment(GoingToSiteLightNaviFragment goingToSiteLightNaviFragment);
}
