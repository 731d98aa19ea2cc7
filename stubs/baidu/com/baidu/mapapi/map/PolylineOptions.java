// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
  List<LatLng> points = new ArrayList<>();
  BitmapDescriptor texture;
  int width = 5, zIndex;

  public PolylineOptions customTexture(BitmapDescriptor texture) { this.texture = texture; return this; }
  public PolylineOptions points(List<LatLng> points) { this.points = new ArrayList<>(points); return this; }
  public PolylineOptions width(int width) { this.width = width; return this; }
  public PolylineOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }

  @Override Overlay create() {
    if (points.size() < 2) throw new IllegalArgumentException("a polyline needs at least 2 points");
    return new Polyline(this);
  }
}
