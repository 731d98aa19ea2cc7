// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/**
 * Reports fixes from {@link LocationSource} on the main thread: one after start() when the option is
 * once-location (or its scanSpan is below 1000 ms), else one every scanSpan ms until stop().
 */
public class LocationClient {
  private static boolean agreed;
  private static String key;
  private final Context context;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
  private LocationClientOption option = new LocationClientOption();
  private boolean started;

  private final Runnable tick = new Runnable() {
    @Override public void run() {
      if (!started) return;
      BDLocation fix = LocationSource.current();
      boolean once = option.isOnceLocation() || option.getScanSpan() < 1000;
      if (once) started = false; else handler.postDelayed(this, option.getScanSpan());
      for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
    }
  };

  public LocationClient(Context context) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  public static void setAgreePrivacy(boolean agree) { agreed = agree; }
  public static void setKey(String apiKey) { key = apiKey; }

  public LocationClientOption getLocOption() { return option.copy(); }
  public void setLocOption(LocationClientOption option) { this.option = option.copy(); }

  public void registerLocationListener(BDAbstractLocationListener listener) {
    if (listener != null && !listeners.contains(listener)) listeners.add(listener);
  }

  public void unRegisterLocationListener(BDAbstractLocationListener listener) { listeners.remove(listener); }

  public void start() {
    if (!agreed) throw new IllegalStateException("LocationClient.setAgreePrivacy(true) must be called first");
    if (started) return;
    started = true;
    handler.post(tick);
  }

  public void stop() {
    started = false;
    handler.removeCallbacks(tick);
  }
}
