// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class DistanceUtil {
  private static final double EARTH_RADIUS = 6371008.8;

  /** Great-circle (haversine) distance in metres; -1 when a point is null. */
  public static double getDistance(LatLng a, LatLng b) {
    if (a == null || b == null) return -1;
    double f1 = Math.toRadians(a.latitude), f2 = Math.toRadians(b.latitude);
    double df = f2 - f1, dl = Math.toRadians(b.longitude - a.longitude);
    double h = Math.sin(df / 2) * Math.sin(df / 2) + Math.cos(f1) * Math.cos(f2) * Math.sin(dl / 2) * Math.sin(dl / 2);
    return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
  }
}
