// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.mapapi.map;

public final class UiSettings {
  private boolean compassEnabled;

  UiSettings() {}

  public boolean isCompassEnabled() { return compassEnabled; }
  public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }
}
