// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {
  public enum LocationMode { NORMAL }

  final LocationMode mode;
  final boolean enableDirection;
  final BitmapDescriptor arrow;
  final boolean animation;

  private MyLocationConfiguration(Builder b) {
    mode = b.mode; enableDirection = b.enableDirection; arrow = b.arrow; animation = b.animation;
  }

  public static final class Builder {
    private final LocationMode mode;
    private final boolean enableDirection;
    private BitmapDescriptor arrow;
    private boolean animation;

    public Builder(LocationMode mode, boolean enableDirection) {
      this.mode = mode;
      this.enableDirection = enableDirection;
    }

    public Builder setArrow(BitmapDescriptor arrow) { this.arrow = arrow; return this; }
    public Builder setAnimation(boolean animation) { this.animation = animation; return this; }
    public MyLocationConfiguration build() { return new MyLocationConfiguration(this); }
  }
}
