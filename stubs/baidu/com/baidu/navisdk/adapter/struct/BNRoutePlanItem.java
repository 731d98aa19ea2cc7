// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.navisdk.adapter.struct;

/** One planned route: length in metres, pass time in seconds, and both as display text. */
public final class BNRoutePlanItem {
  private final double length, passTime;

  public BNRoutePlanItem(double length, double passTime) {
    this.length = length;
    this.passTime = passTime;
  }

  public double getLength() { return length; }
  public double getPassTime() { return passTime; }

  public String getLengthStr() {
    return length >= 1000 ? String.format(java.util.Locale.ROOT, "%.1f公里", length / 1000) : Math.round(length) + "米";
  }

  public String getPassTimeStr() {
    long minutes = Math.max(1, Math.round(passTime / 60));
    return minutes >= 60 ? (minutes / 60) + "小时" + (minutes % 60 == 0 ? "" : (minutes % 60) + "分钟") : minutes + "分钟";
  }

  @Override public String toString() { return "BNRoutePlanItem(" + getLengthStr() + ", " + getPassTimeStr() + ")"; }
}
