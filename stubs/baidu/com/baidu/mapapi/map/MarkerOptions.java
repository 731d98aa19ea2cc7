// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.mapapi.map;

import android.os.Bundle;
import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
  LatLng position;
  BitmapDescriptor icon;
  float anchorX = 0.5f, anchorY = 1f;
  int zIndex, priority;
  boolean joinCollision;
  Bundle extraInfo;

  public MarkerOptions position(LatLng position) { this.position = position; return this; }
  public LatLng getPosition() { return position; }
  public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
  public MarkerOptions anchor(float x, float y) { anchorX = x; anchorY = y; return this; }
  public MarkerOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
  public MarkerOptions extraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; return this; }
  public MarkerOptions isJoinCollision(boolean join) { joinCollision = join; return this; }
  public MarkerOptions priority(int priority) { this.priority = priority; return this; }

  @Override Overlay create() {
    if (position == null) throw new IllegalArgumentException("marker position not set");
    return new Marker(this);
  }
}
