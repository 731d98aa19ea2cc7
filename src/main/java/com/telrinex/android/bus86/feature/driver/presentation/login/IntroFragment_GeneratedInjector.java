package com.telrinex.android.bus86.feature.driver.presentation.login;

/**
 * Declares the one injection method that takes an IntroFragment and supplies its dependencies.
 */
public interface IntroFragment_GeneratedInjector {
  void injectIntroFragment(IntroFragment introFragment);
}
