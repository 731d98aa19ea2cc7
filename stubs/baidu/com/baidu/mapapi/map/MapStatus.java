// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.Rect;
import com.baidu.mapapi.model.LatLng;

/** What the map shows: {@link #target} drawn at {@link #targetScreen}, at {@link #zoom}; winRound = the view's rect. */
public final class MapStatus {
  public final LatLng target;
  public final float zoom;
  public final Point targetScreen;
  public final Rect winRound;

  MapStatus(LatLng target, float zoom, Point targetScreen, Rect winRound) {
    this.target = target;
    this.zoom = zoom;
    this.targetScreen = targetScreen;
    this.winRound = winRound;
  }

  @Override public String toString() { return "MapStatus(target=" + target + ", zoom=" + zoom + ", targetScreen=" + targetScreen + ")"; }

  /** Fields left unset keep the map's current value when the status is applied. */
  public static final class Builder {
    private LatLng target;
    private float zoom = Float.NaN;
    private Point targetScreen;

    public Builder() {}
    /** Starts from a status's target, zoom and targetScreen. */
    public Builder(MapStatus status) { target = status.target; zoom = status.zoom; targetScreen = status.targetScreen; }

    public Builder target(LatLng target) { this.target = target; return this; }
    public Builder targetScreen(Point point) { this.targetScreen = point; return this; }
    public Builder zoom(float zoom) { this.zoom = zoom; return this; }
    public MapStatus build() { return new MapStatus(target, zoom, targetScreen, null); }
  }
}
