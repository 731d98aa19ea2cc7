package com.telrinex.android.bus86.driver;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.boundless.bus86.driver";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "vivo";

  public static final int VERSION_CODE = 427;

  public static final String VERSION_NAME = "1.2.6.1";
}
