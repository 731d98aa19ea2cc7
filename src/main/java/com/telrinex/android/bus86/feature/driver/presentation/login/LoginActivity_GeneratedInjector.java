package com.telrinex.android.bus86.feature.driver.presentation.login;

/**
 * Declares the one injection method that takes a LoginActivity and supplies its dependencies.
 */
public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
