/*
 * Lets a Dagger component inject dependencies into a ComponentPreviewFragment instance.
 */
package com.telrinex.android.bus86.driver.presentation.test;

public interface ComponentPreviewFragment_GeneratedInjector {
  void injectComponentPreviewFragment(ComponentPreviewFragment componentPreviewFragment);
}
