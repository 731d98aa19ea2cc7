// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.mapapi.map;

/** A change of {@link MapStatus}, resolved against the current status and the view size when applied. */
public final class MapStatusUpdate {
  interface Op { MapStatus apply(MapStatus current, int width, int height); }

  final Op op;

  MapStatusUpdate(Op op) { this.op = op; }
}
