// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.Collections;
import java.util.List;

public final class Polyline extends Overlay {
  final PolylineOptions options;

  Polyline(PolylineOptions o) {
    super(o.zIndex, null);
    options = o;
  }

  public List<LatLng> getPoints() { return Collections.unmodifiableList(options.points); }
  public int getWidth() { return options.width; }
}
