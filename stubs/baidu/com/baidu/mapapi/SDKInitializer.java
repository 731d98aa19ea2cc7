// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.mapapi;

import android.content.Context;
import com.baidu.mapapi.common.BaiduMapSDKException;

public class SDKInitializer {
  private static Context context;
  private static boolean agreed;
  private static String apiKey;
  private static CoordType coordType = CoordType.GCJ02;

  private SDKInitializer() {}

  public static void setAgreePrivacy(Context ctx, boolean agree) { agreed = agree; }
  public static void setApiKey(String key) { apiKey = key; }
  public static void setCoordType(CoordType type) { coordType = type; }

  public static void initialize(Context ctx) {
    if (!agreed) throw new BaiduMapSDKException("privacy not agreed: call setAgreePrivacy(context, true) first");
    context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
  }

  /** Stand-in internal: the application context given to initialize (or null). */
  public static Context getContext() { return context; }
}
