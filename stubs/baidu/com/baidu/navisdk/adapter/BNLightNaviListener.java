// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.navisdk.adapter;

import com.baidu.navisdk.adapter.struct.BNaviInfo;

/** Light guidance callbacks (updateGuideInfo is never called by the stand-in). */
public abstract class BNLightNaviListener {
  public void onRoadNameUpdate(String name) {}
  public void updateGuideInfo(BNaviInfo info) {}
  /** Metres and seconds to the destination. */
  public void onRemainInfoUpdate(int remainDistance, int remainTime) {}
  public void onStartYawing() {}
  public void onMainRouteChanged() {}
  public void onArriveDest() {}
}
