// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.navisdk.adapter.struct;

import android.content.Context;

public final class BNTTsInitConfig {
  public final Context context;
  public final String appId, appKey, secretKey, authSn;

  private BNTTsInitConfig(Builder b) {
    context = b.context; appId = b.appId; appKey = b.appKey; secretKey = b.secretKey; authSn = b.authSn;
  }

  public static final class Builder {
    private Context context;
    private String appId, appKey, secretKey, authSn;

    public Builder context(Context context) { this.context = context; return this; }
    public Builder appId(String appId) { this.appId = appId; return this; }
    public Builder appKey(String appKey) { this.appKey = appKey; return this; }
    public Builder secretKey(String secretKey) { this.secretKey = secretKey; return this; }
    public Builder authSn(String authSn) { this.authSn = authSn; return this; }
    public BNTTsInitConfig build() { return new BNTTsInitConfig(this); }
  }
}
