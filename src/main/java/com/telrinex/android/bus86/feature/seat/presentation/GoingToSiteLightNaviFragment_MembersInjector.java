/*
 * Fills the tempData field of a GoingToSiteLightNaviFragment with a TempData taken from a
 * Provider. injectMembers asks the provider for a value and passes it to the static injectTempData
 * helper, which writes the field. Code that already holds a TempData can call that helper without
 * building an injector.
 */
package com.telrinex.android.bus86.feature.seat.presentation;

import com.telrinex.android.bus86.feature.seat.data.TempData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoingToSiteLightNaviFragment_MembersInjector implements MembersInjector<GoingToSiteLightNaviFragment> {
  /**
   * Holds a Provider rather than a TempData, so nothing is resolved until injectMembers runs.
   */
  private final Provider<TempData> tempDataProvider;

  public GoingToSiteLightNaviFragment_MembersInjector(Provider<TempData> tempDataProvider) {
    this.tempDataProvider = tempDataProvider;
  }

  public static MembersInjector<GoingToSiteLightNaviFragment> create(
      Provider<TempData> tempDataProvider) {
    return new GoingToSiteLightNaviFragment_MembersInjector(tempDataProvider);
  }

  @Override
  public void injectMembers(GoingToSiteLightNaviFragment instance) {
    // The provider is asked for a value on every injection. Whether two fragments end up with the
    // same TempData depends on how that binding is scoped, not on this class.
    injectTempData(instance, tempDataProvider.get());
  }

  public static void injectTempData(GoingToSiteLightNaviFragment instance, TempData tempData) {
    // This is a direct field write, so tempData must not be private to the fragment. Any value
    // passed in, null included, is stored as is.
    instance.tempData = tempData;
  }
}
