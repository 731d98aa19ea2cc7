// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.navisdk.adapter.struct;

/** One leg of a route: from one plan node to the next. */
public final class BNRouteDetail {
  public final String from, to;
  public final double length, passTime;

  public BNRouteDetail(String from, String to, double length, double passTime) {
    this.from = from; this.to = to; this.length = length; this.passTime = passTime;
  }
}
