// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.os.Handler;
import com.baidu.navisdk.adapter.struct.BNRoutePlanInfos;
import java.util.List;

public interface IBNRoutePlanManager {
  /** Messages sent to the routePlan handler (msg.what). */
  int MSG_NAVI_ROUTE_PLAN_START = 1000;
  int MSG_NAVI_ROUTE_PLAN_CANCELED = 1001;
  int MSG_NAVI_ROUTE_PLAN_SUCCESS = 1002;
  int MSG_NAVI_ROUTE_PLAN_FAILED = 1003;

  interface SelectRouteListener { void onSelectComplete(); }

  /** Plans routes through the nodes; the handler gets 1000, then 1002 (success) or 1003 (failure). */
  void routePlan(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler);
  BNRoutePlanInfos getRoutePlanInfo();
  int getSelectRouteId();
  void selectRoute(int index, SelectRouteListener listener);
  void setAvoidBlockedRoad(boolean avoid);
  /** Drops the requests still pending for the handler. */
  void removeRequestByHandler(Handler handler);
}
