// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.ScaleAnimation;
import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
  final MarkerOptions options;
  private Animation animation;
  float scale = 1f;

  Marker(MarkerOptions o) {
    super(o.zIndex, o.extraInfo);
    options = o;
  }

  public LatLng getPosition() { return options.position; }
  public BitmapDescriptor getIcon() { return options.icon; }

  public void setAnimation(Animation animation) { this.animation = animation; }

  /** Applies the animation's end state (there is no renderer to play it). */
  public void startAnimation() {
    if (animation instanceof ScaleAnimation) scale = ((ScaleAnimation) animation).getEndScale();
    if (map != null) map.invalidate();
  }

  /** TEST HOOK: the icon scale after the last animation. */
  public float getScale() { return scale; }
}
