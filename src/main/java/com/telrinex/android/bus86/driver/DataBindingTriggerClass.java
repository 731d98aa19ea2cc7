package com.telrinex.android.bus86.driver;

/**
 * Intentionally empty; exists only to trigger data binding code generation for this module.
 */
public class DataBindingTriggerClass {
}
