/*
 * Interface whose one method takes an App instance to inject into.
 */
package com.telrinex.android.bus86.driver;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
