// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.mapapi.map;

import android.graphics.Point;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
  private MapStatusUpdateFactory() {}

  /** Shows the bounds within a width x height area at the view's centre. */
  public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height) {
    return new MapStatusUpdate((cur, w, h) -> {
      int l = (w - width) / 2, t = (h - height) / 2;
      return Projection.fit(cur, bounds, w, h, l, t, w - l - width, h - t - height);
    });
  }

  /** Shows the bounds inside the view less the given paddings (px). */
  public static MapStatusUpdate newLatLngZoom(LatLngBounds bounds, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
    return new MapStatusUpdate((cur, w, h) -> Projection.fit(cur, bounds, w, h, paddingLeft, paddingTop, paddingRight, paddingBottom));
  }

  public static MapStatusUpdate newMapStatus(MapStatus status) {
    return new MapStatusUpdate((cur, w, h) -> new MapStatus(
        status.target != null ? status.target : cur.target,
        Float.isNaN(status.zoom) ? cur.zoom : Projection.clampZoom(status.zoom),
        status.targetScreen != null ? new Point(status.targetScreen) : new Point(w / 2, h / 2),
        cur.winRound));
  }

  public static MapStatusUpdate zoomTo(float zoom) {
    return new MapStatusUpdate((cur, w, h) -> new MapStatus(cur.target, Projection.clampZoom(zoom), cur.targetScreen, cur.winRound));
  }
}
