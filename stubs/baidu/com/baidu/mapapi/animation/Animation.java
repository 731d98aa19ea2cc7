// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.mapapi.animation;

/** A marker animation; the stand-in applies its end state when started. */
public abstract class Animation {
  long duration;

  public void setDuration(long duration) { this.duration = duration; }
  public long getDuration() { return duration; }
}
