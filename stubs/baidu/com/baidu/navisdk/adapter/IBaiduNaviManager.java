// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.navisdk.adapter;

import android.content.Context;
import com.baidu.navisdk.adapter.struct.BNaviInitConfig;

public interface IBaiduNaviManager {
  interface INaviInitListener {
    void onAuthResult(int status, String msg);
    void initStart();
    void initSuccess();
    void initFailed(int errorCode);
  }

  boolean isInited();
  void enableOutLog(boolean enable);
  /** Reports initStart, onAuthResult(0), initSuccess to the config's listener (synchronously). */
  void init(Context context, BNaviInitConfig config);
}
