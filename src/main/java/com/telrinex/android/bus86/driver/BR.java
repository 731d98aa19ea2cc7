/*
 * Integer ids for the data binding variables model and vm, plus _all.
 */
package com.telrinex.android.bus86.driver;

public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int vm = 2;
}
