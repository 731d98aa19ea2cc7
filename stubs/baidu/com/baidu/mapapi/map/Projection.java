// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.PointF;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/** Web-Mercator maths: a world of 256 * 2^zoom px. */
final class Projection {
  static final float MIN_ZOOM = 4f, MAX_ZOOM = 21f;

  private Projection() {}

  static float clampZoom(float z) { return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z)); }
  static double x(double lng) { return (lng + 180) / 360; }
  static double y(double lat) {
    double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
    return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
  }
  static double lng(double x) { return x * 360 - 180; }
  static double lat(double y) { return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))); }
  static double world(float zoom) { return 256 * Math.pow(2, zoom); }

  static PointF toScreen(MapStatus s, LatLng p) {
    double w = world(s.zoom);
    return new PointF((float) (s.targetScreen.x + (x(p.longitude) - x(s.target.longitude)) * w),
        (float) (s.targetScreen.y + (y(p.latitude) - y(s.target.latitude)) * w));
  }

  static LatLng fromScreen(MapStatus s, float px, float py) {
    double w = world(s.zoom);
    return new LatLng(lat(y(s.target.latitude) + (py - s.targetScreen.y) / w), lng(x(s.target.longitude) + (px - s.targetScreen.x) / w));
  }

  /** The status showing bounds inside the view rect less the paddings (a single point: the highest zoom). */
  static MapStatus fit(MapStatus cur, LatLngBounds b, int w, int h, int l, int t, int r, int bottom) {
    double dx = x(b.northeast.longitude) - x(b.southwest.longitude);
    double dy = y(b.southwest.latitude) - y(b.northeast.latitude);
    double aw = Math.max(1, w - l - r), ah = Math.max(1, h - t - bottom);
    double z = MAX_ZOOM;
    if (dx > 0) z = Math.min(z, Math.log(aw / (256 * dx)) / Math.log(2));
    if (dy > 0) z = Math.min(z, Math.log(ah / (256 * dy)) / Math.log(2));
    LatLng center = new LatLng(lat((y(b.southwest.latitude) + y(b.northeast.latitude)) / 2), b.getCenter().longitude);
    return new MapStatus(center, clampZoom((float) z), new Point((int) (l + aw / 2), (int) (t + ah / 2)), cur.winRound);
  }
}
