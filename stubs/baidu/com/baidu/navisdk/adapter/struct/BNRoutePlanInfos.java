// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.navisdk.adapter.struct;

import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.List;

/** Parallel lists, one entry per route: summary, legs, and the points of each leg. */
public final class BNRoutePlanInfos {
  private final List<BNRoutePlanItem> routeTabInfos;
  private final List<ArrayList<BNRouteDetail>> routeDetailLists;
  private final List<ArrayList<ArrayList<LatLng>>> routeInfoLatLngLists;

  public BNRoutePlanInfos(List<BNRoutePlanItem> tabs, List<ArrayList<BNRouteDetail>> details, List<ArrayList<ArrayList<LatLng>>> points) {
    routeTabInfos = tabs; routeDetailLists = details; routeInfoLatLngLists = points;
  }

  public List<BNRoutePlanItem> getRouteTabInfos() { return routeTabInfos; }
  public List<ArrayList<BNRouteDetail>> getRouteDetailLists() { return routeDetailLists; }
  public List<ArrayList<ArrayList<LatLng>>> getRouteInfoLatLngLists() { return routeInfoLatLngLists; }
}
