// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.navisdk.adapter.struct.BNGuideConfig;
import com.baidu.navisdk.adapter.struct.BNLocationData;
import com.baidu.navisdk.adapter.struct.BNRoutePlanInfos;
import com.baidu.navisdk.adapter.struct.BNRoutePlanItem;
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.baidu.navisdk.adapter.struct.BNaviInitConfig;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The navigation managers (one each); routing and guidance are done by {@link NaviEngine}. */
public final class BaiduNaviManagerFactory {
  private static final NaviManager NAVI = new NaviManager();
  private static final TTSManager TTS = new TTSManager();
  private static final RoutePlanManager PLAN = new RoutePlanManager();
  private static final RouteResultManager RESULT = new RouteResultManager();
  private static final RouteMarginSetting RESULT_SETTING = new RouteMarginSetting(NaviEngine.resultMargin);
  private static final RouteMarginSetting LIGHT_SETTING = new RouteMarginSetting(NaviEngine.lightMargin);
  private static final RouteGuideManager GUIDE = new RouteGuideManager();
  private static final LightNaviManager LIGHT = new LightNaviManager();
  private static final MapManager MAP = new MapManager();
  private static final CommonSettingManager COMMON = new CommonSettingManager();

  private BaiduNaviManagerFactory() {}

  public static IBaiduNaviManager getBaiduNaviManager() { return NAVI; }
  public static TTSManager getTTSManager() { return TTS; }
  public static IBNRoutePlanManager getRoutePlanManager() { return PLAN; }
  public static RouteResultManager getRouteResultManager() { return RESULT; }
  public static RouteMarginSetting getRouteResultSettingManager() { return RESULT_SETTING; }
  public static RouteMarginSetting getLightNaviSettingManager() { return LIGHT_SETTING; }
  public static RouteGuideManager getRouteGuideManager() { return GUIDE; }
  public static LightNaviManager getLightNaviManager() { return LIGHT; }
  public static MapManager getMapManager() { return MAP; }
  public static CommonSettingManager getCommonSettingManager() { return COMMON; }

  /** Fits the points into the map view less the margins (left, top, right, bottom). */
  static void fit(List<LatLng> points, int[] margin) {
    if (points == null || points.isEmpty()) return;
    LatLngBounds.Builder b = new LatLngBounds.Builder();
    for (LatLng p : points) b.include(p);
    NaviEngine.mapView().getMap().animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(b.build(), margin[0], margin[1], margin[2], margin[3]));
  }

  public static final class NaviManager implements IBaiduNaviManager {
    private boolean inited, outLog;

    @Override public boolean isInited() { return inited; }
    @Override public void enableOutLog(boolean enable) { outLog = enable; }

    @Override public void init(Context context, BNaviInitConfig config) {
      // Init always reports auth code 0 and initSuccess without checking any key, whereas in the
      // Baidu SDK authorisation can fail and init can report failure.
      NaviEngine.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
      INaviInitListener l = config == null ? null : config.naviInitListener;
      if (l != null) l.initStart();
      if (l != null) l.onAuthResult(0, "ok");
      inited = true;
      if (l != null) l.initSuccess();
    }
  }

  /** Speech isn't synthesised; the configuration is accepted and kept. */
  public static final class TTSManager {
    private BNTTsInitConfig config;

    public void initTTS(BNTTsInitConfig config) { this.config = config; }

    /** TEST HOOK: the configuration given to initTTS, or null. */
    public BNTTsInitConfig getConfig() { return config; }
  }

  public static final class RoutePlanManager implements IBNRoutePlanManager {
    private static final long PLAN_DELAY_MS = 200;
    private final Map<Handler, Runnable> pending = new HashMap<>();
    private boolean avoidBlockedRoad;

    /**
     * The preference and extras arguments are ignored in this stub, while the Baidu SDK uses them
     * to choose the kind of route it calculates.
     */
    @Override public void routePlan(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler) {
      removeRequestByHandler(handler);
      handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_START);
      List<BNRoutePlanNode> copy = nodes == null ? new ArrayList<>() : new ArrayList<>(nodes);
      Runnable work = () -> {
        pending.remove(handler);
        boolean valid = copy.size() >= 2 && copy.size() - 2 <= NaviEngine.viaPointCount;
        for (BNRoutePlanNode n : copy) valid &= Math.abs(n.latitude) <= 90 && Math.abs(n.longitude) <= 180 && !(n.latitude == 0 && n.longitude == 0);
        if (!valid) {
          handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_FAILED);
          return;
        }
        NaviEngine.nodes = copy;
        NaviEngine.infos = NaviEngine.plan(copy);
        NaviEngine.selected = 0;
        NaviEngine.refreshRoutes();
        handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_SUCCESS);
      };
      pending.put(handler, work);
      NaviEngine.main.postDelayed(work, PLAN_DELAY_MS);
    }

    @Override public BNRoutePlanInfos getRoutePlanInfo() { return NaviEngine.infos; }
    @Override public int getSelectRouteId() { return NaviEngine.selected; }

    @Override public void selectRoute(int index, SelectRouteListener listener) {
      if (NaviEngine.infos != null && index >= 0 && index < NaviEngine.infos.getRouteTabInfos().size()) {
        NaviEngine.selected = index;
        NaviEngine.refreshRoutes();
      }
      if (listener != null) listener.onSelectComplete();
    }

    /**
     * The flag is only stored; planning in this stub never reads it, unlike the Baidu SDK, which
     * takes blocked roads into account when it is set.
     */
    @Override public void setAvoidBlockedRoad(boolean avoid) { avoidBlockedRoad = avoid; }

    @Override public void removeRequestByHandler(Handler handler) {
      if (handler == null) return;
      Runnable work = pending.remove(handler);
      if (work != null) NaviEngine.main.removeCallbacks(work);
      handler.removeMessages(MSG_NAVI_ROUTE_PLAN_START);
    }
  }

  /** The route-choice page: draws the planned routes on the navigation map while created. */
  public static final class RouteResultManager {
    public interface OnRouteClickedListener { void onRouteClicked(int index); }

    private OnRouteClickedListener routeClickedListener;

    public void onCreate(Activity activity) { NaviEngine.showRoutes(); }
    public void onResume() {}
    public void onPause() {}
    public void onDestroy() { if (NaviEngine.mode == NaviEngine.NONE) NaviEngine.hideRoutes(); }

    /** Shows all planned routes inside the route-result margins. */
    public void fullView() {
      if (NaviEngine.infos == null) return;
      List<LatLng> all = new ArrayList<>();
      for (int i = 0; i < NaviEngine.infos.getRouteTabInfos().size(); i++) all.addAll(NaviEngine.routePoints(i));
      fit(all, NaviEngine.resultMargin);
    }

    /** Kept; the stand-in's map has no route hit-testing, so it is never called. */
    public void setRouteClickedListener(OnRouteClickedListener listener) { routeClickedListener = listener; }

    /** Starts full guidance on the selected route (real navigation unless the guide view's params say otherwise). */
    public void startNavi() {
      NaviEngine.realNavi = true;
      NaviEngine.start(NaviEngine.PRO);
    }
  }

  public static final class RouteMarginSetting {
    private final int[] margin;

    RouteMarginSetting(int[] margin) { this.margin = margin; }

    public void setRouteMargin(int left, int top, int right, int bottom) {
      margin[0] = left; margin[1] = top; margin[2] = right; margin[3] = bottom;
    }
  }

  /** Full guidance: its view shows the remaining distance/time and has an exit button. */
  public static final class RouteGuideManager {
    private IBNaviViewListener viewListener;
    private TextView info;

    public View onCreate(Activity activity, BNGuideConfig config) {
      Bundle params = config == null || config.params == null ? new Bundle() : config.params;
      NaviEngine.realNavi = params.getBoolean("is_realnavi", true);
      // Builds only a small panel with a status line and an exit button, not the full guidance map
      // view that the Baidu SDK returns from onCreate.
      LinearLayout panel = new LinearLayout(activity);
      panel.setOrientation(LinearLayout.VERTICAL);
      panel.setGravity(Gravity.CENTER_HORIZONTAL);
      panel.setBackgroundColor(0xEE1F2933);
      info = new TextView(activity);
      info.setTextColor(Color.WHITE);
      info.setTextSize(20);
      info.setPadding(32, 32, 32, 16);
      info.setText(NaviEngine.realNavi ? "导航中" : "模拟导航中");
      Button exit = new Button(activity);
      exit.setText("退出导航");
      exit.setOnClickListener(v -> { if (viewListener != null) viewListener.onNaviBackClick(); });
      panel.addView(info);
      panel.addView(exit);
      panel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      NaviEngine.onGuideUpdate = () -> {
        if (info != null) info.setText(NaviEngine.remainDistance == 0 ? "已到达目的地"
            : "剩余 " + new BNRoutePlanItem(NaviEngine.remainDistance, NaviEngine.remainTime).getLengthStr()
              + "，约 " + new BNRoutePlanItem(NaviEngine.remainDistance, NaviEngine.remainTime).getPassTimeStr());
      };
      return panel;
    }

    public void onStart() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}

    public void onDestroy(boolean isToLight) {
      NaviEngine.onGuideUpdate = null;
      info = null;
    }

    /** Ends guidance and reports onNaviGuideEnd. */
    public void onBackPressed(boolean isFromMultitask, boolean showQuitDialog) {
      if (NaviEngine.mode != NaviEngine.PRO) return;
      NaviEngine.endPro();
      if (NaviEngine.proListener != null) NaviEngine.proListener.onNaviGuideEnd();
    }

    public void onConfigurationChanged(Configuration config) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void setNaviViewListener(IBNaviViewListener listener) { viewListener = listener; }
    public void setNaviListener(IBNaviListener listener) { NaviEngine.proListener = listener; }
    public void stopNavi() { NaviEngine.endPro(); }
    public void forceQuitNaviWithoutDialog() { NaviEngine.endPro(); }
  }

  /** Light guidance on the selected route, with the route drawn on the navigation map. */
  public static final class LightNaviManager {
    public void onCreate(Activity activity) {}
    public void onStart() {}
    public void onResume() {}
    public void onPause() {}

    public void onDestroy(boolean isToPro) {
      if (!isToPro) stopLightNavi(false);
    }

    public void startLightNavi() {
      NaviEngine.lightSuspended = false;
      NaviEngine.showRoutes();
      NaviEngine.start(NaviEngine.LIGHT);
    }

    /** isToPro: suspended while full guidance runs, resumed when it ends. */
    public void stopLightNavi(boolean isToPro) {
      if (NaviEngine.mode != NaviEngine.LIGHT) return;
      NaviEngine.stop();
      NaviEngine.lightSuspended = isToPro;
      if (!isToPro) NaviEngine.hideRoutes();
    }

    public void fullView() { fit(NaviEngine.routePoints(NaviEngine.selected), NaviEngine.lightMargin); }

    /** Centres the last guided position (zoom 17) inside the light-navigation margins. */
    public void backLocation() {
      LatLng p = NaviEngine.lastPosition;
      if (p == null) return;
      MapView view = NaviEngine.mapView();
      int[] m = NaviEngine.lightMargin;
      Point at = new Point((m[0] + view.getWidth() - m[2]) / 2, (m[1] + view.getHeight() - m[3]) / 2);
      view.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(p).targetScreen(at).zoom(17f).build()));
    }

    public void setLightNaviListener(BNLightNaviListener listener) { NaviEngine.lightListener = listener; }
  }

  /** The navigation map: one MapView, put into the container given to attach. */
  public static final class MapManager {
    public MapView getMapView() { return NaviEngine.mapView(); }

    public void attach(ViewGroup container) {
      MapView view = NaviEngine.mapView();
      if (view.getParent() == container) return;
      if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
      container.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void detach(ViewGroup container) {
      MapView view = NaviEngine.mapView();
      if (view.getParent() == container) container.removeView(view);
    }

    public void onResume() {}
    public void onPause() {}

    public void setMyLocationData(BNLocationData data) {
      if (data == null) return;
      NaviEngine.mapView().getMap().setMyLocationData(new MyLocationData.Builder().latitude(data.latitude).longitude(data.longitude).direction(data.direction).build());
    }
  }

  public static final class CommonSettingManager {
    private final Bitmap[] diyImages = new Bitmap[3];
    private final boolean[] diyShown = {true, true, true};
    private int routeSortMode;

    /** Off: one route per plan; on: three. */
    public void setMultiRouteEnable(boolean enable) { NaviEngine.multiRoute = enable; }
    /** The most via nodes a plan may have. */
    public void setViaPointCount(int count) { NaviEngine.viaPointCount = count; }
    /**
     * The sort mode and the DIY images and their visibility are only kept; nothing in this stub
     * sorts routes by the mode or draws the images, unlike the Baidu SDK.
     */
    public void setRouteSortMode(int mode) { routeSortMode = mode; }
    public void setDIYImageToMap(Bitmap bitmap, int index) { if (index >= 0 && index < diyImages.length) diyImages[index] = bitmap; }
    public void setDIYImageStatus(boolean show, int index) { if (index >= 0 && index < diyShown.length) diyShown[index] = show; }
  }
}
