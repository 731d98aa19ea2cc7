// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.navisdk.adapter.struct;

public final class BNaviLocation {
  public final double latitude, longitude;
  public final float speed, direction, accuracy;

  public BNaviLocation(double latitude, double longitude, float speed, float direction, float accuracy) {
    this.latitude = latitude; this.longitude = longitude; this.speed = speed; this.direction = direction; this.accuracy = accuracy;
  }
}
