/*
 * Integer ids of binding variables, mapped back to names by DataBinderMapperImpl.
 */
package com.telrinex.android.feature.bus86.seat;

public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int vm = 2;
}
