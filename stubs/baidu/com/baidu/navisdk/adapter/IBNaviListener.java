// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.navisdk.adapter;

import android.graphics.Bitmap;
import android.view.View;
import com.baidu.navisdk.adapter.struct.BNHighwayInfo;
import com.baidu.navisdk.adapter.struct.BNRoadCondition;
import com.baidu.navisdk.adapter.struct.BNaviInfo;
import com.baidu.navisdk.adapter.struct.BNaviLocation;
import com.baidu.navisdk.adapter.struct.BNavLineItem;
import java.util.List;

/** Full ("pro") guidance callbacks. The stand-in calls onRemainInfoUpdate, onSpeedUpdate, onLocationChange,
 * onStartYawing/onYawingSuccess, onArriveDestination and onNaviGuideEnd; the rest exist for the app's overrides. */
public abstract class IBNaviListener {
  public enum Action { SHOW, UPDATE, HIDE }
  public enum DayNightMode { DAY, NIGHT }
  public enum MapStateMode { BROWSE, NAVI }

  public void onRoadNameUpdate(String name) {}
  /** Metres and seconds to the destination. */
  public void onRemainInfoUpdate(int remainDistance, int remainTime) {}
  public void onViaListRemainInfoUpdate(int[] distances, int[] times) {}
  public void onGuideInfoUpdate(BNaviInfo info) {}
  public void onHighWayInfoUpdate(Action action, BNHighwayInfo info) {}
  public void onFastExitWayInfoUpdate(Action action, String name, int distance, String id) {}
  public void onEnlargeMapUpdate(Action action, View view, String roadName, int remainDistance, String nextRoadName, Bitmap turnIcon) {}
  public void onDayNightChanged(DayNightMode mode) {}
  public void onRoadConditionInfoUpdate(double progress, List<BNRoadCondition> items) {}
  public void onMainSideBridgeUpdate(int type) {}
  public void onLaneInfoUpdate(Action action, List<BNavLineItem> lanes) {}
  /** km/h; speedLimit 0 = unknown. */
  public void onSpeedUpdate(int speed, int speedLimit) {}
  public void onOverSpeed(int speed, int speedLimit) {}
  public void onArrivedWayPoint(int index) {}
  public void onLocationChange(BNaviLocation location) {}
  public void onMapStateChange(MapStateMode mode) {}
  public void onStartYawing(String flag) {}
  public void onYawingSuccess() {}
  public void onYawingArriveViaPoint(int index) {}
  public void onNotificationShow(String msg) {}
  public void onHeavyTraffic() {}
  public void onNaviGuideEnd() {}
  public void onArriveDestination() {}
  public void onPreferChanged(int preference) {}
  public void onGuideModeChanged(int mode) {}
  public void onGuideViewModeChanged(int mode) {}
  public void onVoiceModeChanged(int mode) {}
  public void onDiyVoiceModeChanged(int mode) {}
  public void onFullViewModeChanged(int mode) {}
  public void onAutoScaleChanged(boolean auto) {}
  public void onRoadEnlargeViewChanged(boolean show) {}
  public void onCarLogoToEndRedLineChanged(boolean show) {}
}
