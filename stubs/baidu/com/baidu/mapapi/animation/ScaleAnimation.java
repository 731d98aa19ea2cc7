// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.mapapi.animation;

public class ScaleAnimation extends Animation {
  private final float[] scales;

  public ScaleAnimation(float... scales) { this.scales = scales.clone(); }

  /** The scale the animation ends at. */
  public float getEndScale() { return scales.length == 0 ? 1f : scales[scales.length - 1]; }
}
