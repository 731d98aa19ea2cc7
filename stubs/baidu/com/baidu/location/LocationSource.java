// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.location;

import android.os.SystemClock;

/**
 * TEST HOOK of the stand-in (not part of the SDK): where positions come from, since there is no
 * receiver. A run or test sets the device position, and may change it while the app runs, either with
 * {@link #set} or with the system property {@code bus86.location} =
 * {@code "lat,lng[,speedKmh[,directionDeg[,address]]]"} (the setter wins; {@link #clear} returns to the
 * property). With neither, fixes fail ({@link BDLocation#TypeCriteriaException}). When no direction is
 * given it is the bearing from the previous distinct position. Coordinates are taken as gcj02.
 */
public final class LocationSource {
  public static final String PROPERTY = "bus86.location";
  private static String override;
  private static double lastLat = Double.NaN, lastLng = Double.NaN;
  private static float lastBearing;

  private LocationSource() {}

  public static synchronized void set(double latitude, double longitude) { override = latitude + "," + longitude; }

  public static synchronized void set(double latitude, double longitude, float speedKmh, float direction, String address) {
    override = latitude + "," + longitude + "," + speedKmh + "," + direction + (address == null ? "" : "," + address);
  }

  public static synchronized void clear() { override = null; }

  /** A fresh fix from the current setting (never null; locType tells a failure). */
  public static synchronized BDLocation current() {
    BDLocation l = new BDLocation();
    l.timeStamp = System.currentTimeMillis();
    String spec = override != null ? override : System.getProperty(PROPERTY);
    if (spec == null || spec.trim().isEmpty()) return l;
    String[] p = spec.split(",", 5);
    try {
      l.latitude = Double.parseDouble(p[0].trim());
      l.longitude = Double.parseDouble(p[1].trim());
      l.speed = p.length > 2 ? Float.parseFloat(p[2].trim()) : 0f;
      if (p.length > 3) {
        l.direction = Float.parseFloat(p[3].trim());
      } else {
        if (!Double.isNaN(lastLat) && (lastLat != l.latitude || lastLng != l.longitude)) lastBearing = bearing(lastLat, lastLng, l.latitude, l.longitude);
        l.direction = lastBearing;
      }
      l.addrStr = p.length > 4 ? p[4].trim() : null;
    } catch (RuntimeException e) {
      return l; // malformed setting: no fix
    }
    lastLat = l.latitude;
    lastLng = l.longitude;
    l.radius = 10f;
    l.locType = BDLocation.TypeGpsLocation;
    return l;
  }

  static float bearing(double lat1, double lng1, double lat2, double lng2) {
    double f1 = Math.toRadians(lat1), f2 = Math.toRadians(lat2), dl = Math.toRadians(lng2 - lng1);
    double y = Math.sin(dl) * Math.cos(f2), x = Math.cos(f1) * Math.sin(f2) - Math.sin(f1) * Math.cos(f2) * Math.cos(dl);
    return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
  }
}
