// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.navisdk.adapter;

public final class BNRoutePlanNode {
  final double latitude, longitude;
  final String name, description;

  private BNRoutePlanNode(Builder b) {
    latitude = b.latitude; longitude = b.longitude; name = b.name; description = b.description;
  }

  public double getLatitude() { return latitude; }
  public double getLongitude() { return longitude; }
  public String getName() { return name; }
  public String getDescription() { return description; }

  public static final class Builder {
    private double latitude, longitude;
    private String name, description;

    public Builder latitude(double latitude) { this.latitude = latitude; return this; }
    public Builder longitude(double longitude) { this.longitude = longitude; return this; }
    public Builder name(String name) { this.name = name; return this; }
    public Builder description(String description) { this.description = description; return this; }
    public BNRoutePlanNode build() { return new BNRoutePlanNode(this); }
  }
}
