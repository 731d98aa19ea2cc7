// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.navisdk.adapter.struct;

/** Named in the app's listener signatures only; the stand-in never produces one. */
public final class BNRoadCondition {
  private BNRoadCondition() {}
}
