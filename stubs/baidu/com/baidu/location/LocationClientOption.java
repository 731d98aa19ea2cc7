// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.location;

public class LocationClientOption {
  public enum LocationMode { Hight_Accuracy }
  public enum FirstLocType { ACCURACY_IN_FIRST_LOC }

  private String coorType = "gcj02";
  private LocationMode locationMode = LocationMode.Hight_Accuracy;
  private FirstLocType firstLocType = FirstLocType.ACCURACY_IN_FIRST_LOC;
  private boolean needAddress, needPoiList, onceLocation;
  private int scanSpan, timeOut = 12000;

  public String getCoorType() { return coorType; }
  public void setCoorType(String coorType) { this.coorType = coorType; }
  public void setLocationMode(LocationMode mode) { locationMode = mode; }
  public FirstLocType getFirstLocType() { return firstLocType; }
  public void setFirstLocType(FirstLocType type) { firstLocType = type; }
  public void setIsNeedAddress(boolean need) { needAddress = need; }
  public void setIsNeedLocationPoiList(boolean need) { needPoiList = need; }
  public boolean isOnceLocation() { return onceLocation; }
  public void setOnceLocation(boolean once) { onceLocation = once; }
  /** Interval of continuous location, ms; below 1000 means one fix only. */
  public int getScanSpan() { return scanSpan; }
  public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
  /** How long a fix may take, ms. */
  public int getTimeOut() { return timeOut; }
  public void setTimeOut(int timeOut) { this.timeOut = timeOut; }

  boolean isNeedAddress() { return needAddress; }

  LocationClientOption copy() {
    LocationClientOption o = new LocationClientOption();
    o.coorType = coorType; o.locationMode = locationMode; o.firstLocType = firstLocType; o.needAddress = needAddress;
    o.needPoiList = needPoiList; o.onceLocation = onceLocation; o.scanSpan = scanSpan; o.timeOut = timeOut;
    return o;
  }
}
