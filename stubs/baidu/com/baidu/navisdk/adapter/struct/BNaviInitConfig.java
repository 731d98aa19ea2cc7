// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.navisdk.adapter.struct;

import com.baidu.navisdk.adapter.IBaiduNaviManager;

public final class BNaviInitConfig {
  public final IBaiduNaviManager.INaviInitListener naviInitListener;

  private BNaviInitConfig(Builder b) { naviInitListener = b.listener; }

  public static final class Builder {
    private IBaiduNaviManager.INaviInitListener listener;

    public Builder naviInitListener(IBaiduNaviManager.INaviInitListener listener) { this.listener = listener; return this; }
    public BNaviInitConfig build() { return new BNaviInitConfig(this); }
  }
}
