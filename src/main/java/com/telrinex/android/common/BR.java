/*
 * Integer ids for the binding variables; DataBinderMapperImpl maps them back to names.
 */
package com.telrinex.android.common;

public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int vm = 2;
}
