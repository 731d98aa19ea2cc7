// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.navisdk.adapter.struct;

import android.os.Bundle;

public final class BNGuideConfig {
  public final Bundle params;

  private BNGuideConfig(Bundle params) { this.params = params; }

  public static final class Builder {
    private Bundle params = new Bundle();

    public Builder params(Bundle params) { this.params = params; return this; }
    public BNGuideConfig build() { return new BNGuideConfig(params); }
  }
}
