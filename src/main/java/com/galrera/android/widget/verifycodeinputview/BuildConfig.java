package com.galrera.android.widget.verifycodeinputview;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.galrera.android.widget.verifycodeinputview";
  public static final String BUILD_TYPE = "debug";
}
