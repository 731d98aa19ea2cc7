// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.mapapi.model;

public class LatLngBounds {
  public final LatLng southwest;
  public final LatLng northeast;

  LatLngBounds(LatLng southwest, LatLng northeast) {
    this.southwest = southwest;
    this.northeast = northeast;
  }

  public LatLng getCenter() {
    return new LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2);
  }

  public static class Builder {
    private double s = Double.NaN, w, n, e;

    public Builder include(LatLng p) {
      if (p == null) return this;
      if (Double.isNaN(s)) { s = n = p.latitude; w = e = p.longitude; return this; }
      s = Math.min(s, p.latitude); n = Math.max(n, p.latitude);
      w = Math.min(w, p.longitude); e = Math.max(e, p.longitude);
      return this;
    }

    public LatLngBounds build() {
      if (Double.isNaN(s)) throw new IllegalStateException("no point included");
      return new LatLngBounds(new LatLng(s, w), new LatLng(n, e));
    }
  }
}
