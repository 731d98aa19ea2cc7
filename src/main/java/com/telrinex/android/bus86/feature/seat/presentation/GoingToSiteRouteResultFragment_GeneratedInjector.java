/*
 * Declares the single method through which a dependency component fills the injected fields of a
 * GoingToSiteRouteResultFragment.
 */
package com.telrinex.android.bus86.feature.seat.presentation;

public interface GoingToSiteRouteResultFragment_GeneratedInjector {
  void injectGoingToSiteRouteResultFragment(GoingToSiteRouteResultFragment goingToSiteRouteResultFragment);
}
