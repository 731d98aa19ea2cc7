// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.location;

/** One position fix. */
public class BDLocation {
  public static final int TypeGpsLocation = 61;
  public static final int TypeCriteriaException = 62;
  public static final int TypeNetWorkException = 63;
  public static final int TypeNetWorkLocation = 161;

  double latitude, longitude, altitude;
  float radius, direction, speed;
  long timeStamp;
  String addrStr;
  int locType = TypeCriteriaException;

  public double getLatitude() { return latitude; }
  public double getLongitude() { return longitude; }
  /** Accuracy radius, metres. */
  public float getRadius() { return radius; }
  /** Heading, degrees clockwise from north. */
  public float getDirection() { return direction; }
  /** km/h. */
  public float getSpeed() { return speed; }
  public double getAltitude() { return altitude; }
  /** When the fix was taken, epoch milliseconds. */
  public long getTimeStamp() { return timeStamp; }
  public String getAddrStr() { return addrStr; }
  public int getLocType() { return locType; }

  @Override public String toString() {
    return "BDLocation(" + latitude + "," + longitude + " type=" + locType + " speed=" + speed + " dir=" + direction + ")";
  }
}
