// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.navisdk.adapter.struct;

public final class BNLocationData {
  public final double latitude, longitude;
  public final float accuracy, direction, speed;
  public final int altitude;
  public final long time;

  private BNLocationData(Builder b) {
    latitude = b.latitude; longitude = b.longitude; accuracy = b.accuracy; direction = b.direction;
    speed = b.speed; altitude = b.altitude; time = b.time;
  }

  public static final class Builder {
    private double latitude, longitude;
    private float accuracy, direction, speed;
    private int altitude;
    private long time;

    public Builder latitude(double latitude) { this.latitude = latitude; return this; }
    public Builder longitude(double longitude) { this.longitude = longitude; return this; }
    public Builder accuracy(float accuracy) { this.accuracy = accuracy; return this; }
    public Builder direction(float direction) { this.direction = direction; return this; }
    public Builder speed(float speed) { this.speed = speed; return this; }
    public Builder altitude(int altitude) { this.altitude = altitude; return this; }
    public Builder time(long time) { this.time = time; return this; }
    public BNLocationData build() { return new BNLocationData(this); }
  }
}
