// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.mapapi.map;

import android.os.Bundle;

/** Something drawn on a {@link BaiduMap}, until {@link #remove()}. */
public abstract class Overlay {
  BaiduMap map;
  final int zIndex;
  final Bundle extraInfo;

  Overlay(int zIndex, Bundle extraInfo) {
    this.zIndex = zIndex;
    this.extraInfo = extraInfo;
  }

  public Bundle getExtraInfo() { return extraInfo; }
  public int getZIndex() { return zIndex; }

  public void remove() {
    if (map != null) map.removeOverlay(this);
    map = null;
  }
}
