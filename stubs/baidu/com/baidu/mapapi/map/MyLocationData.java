// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.mapapi.map;

public final class MyLocationData {
  public final double latitude;
  public final double longitude;
  public final float direction;

  private MyLocationData(Builder b) {
    latitude = b.latitude; longitude = b.longitude; direction = b.direction;
  }

  public static final class Builder {
    private double latitude, longitude;
    private float direction;

    public Builder latitude(double latitude) { this.latitude = latitude; return this; }
    public Builder longitude(double longitude) { this.longitude = longitude; return this; }
    public Builder direction(float direction) { this.direction = direction; return this; }
    public MyLocationData build() { return new MyLocationData(this); }
  }
}
