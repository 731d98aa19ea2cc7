// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.mapapi.map;

import android.view.View;
import com.baidu.mapapi.model.LatLng;

/** A view shown above a position (yOffset px, negative = up). */
public class InfoWindow {
  final View view;
  final LatLng position;
  final int yOffset;

  public InfoWindow(View view, LatLng position, int yOffset) {
    this.view = view;
    this.position = position;
    this.yOffset = yOffset;
  }

  public View getView() { return view; }
  public LatLng getPosition() { return position; }
}
