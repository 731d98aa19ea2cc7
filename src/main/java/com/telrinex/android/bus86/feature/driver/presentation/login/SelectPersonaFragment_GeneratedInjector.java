package com.telrinex.android.bus86.feature.driver.presentation.login;

/**
 * Declares the one injection method that takes a SelectPersonaFragment and supplies its
 * dependencies.
 */
public interface SelectPersonaFragment_GeneratedInjector {
  void injectSelectPersonaFragment(SelectPersonaFragment selectPersonaFragment);
}
