// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.navisdk.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationSource;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.struct.BNRouteDetail;
import com.baidu.navisdk.adapter.struct.BNRoutePlanInfos;
import com.baidu.navisdk.adapter.struct.BNRoutePlanItem;
import com.baidu.navisdk.adapter.struct.BNaviLocation;
import java.util.ArrayList;
import java.util.List;

/**
 * Routing and guidance without a road network. A route runs straight from node to node (alternative
 * routes bend each leg sideways by 15% of its length), sampled every {@link #STEP} m; time = length at
 * {@link #SPEED}. Guidance ticks every second: the position comes from {@link LocationSource} (real
 * navigation) or moves along the route at SPEED (simulated: guide param is_realnavi=false); it reports the
 * remaining distance along the route and time, re-plans to the destination when more than
 * {@link #OFF_ROUTE} m off the route, and reports arrival within {@link #ARRIVE} m of the destination.
 */
final class NaviEngine {
  static final double SPEED = 10.0, STEP = 50, ARRIVE = 30, OFF_ROUTE = 60;
  static final int TICK_MS = 1000, NONE = 0, LIGHT = 1, PRO = 2;
  static final Handler main = new Handler(Looper.getMainLooper());

  static Context context;
  static boolean multiRoute = true;
  static int viaPointCount = 3;
  static final int[] resultMargin = new int[4], lightMargin = new int[4];

  static List<BNRoutePlanNode> nodes;
  static BNRoutePlanInfos infos;
  static int selected;

  static int mode = NONE;
  static boolean realNavi = true, lightSuspended;
  static double travelled;
  static LatLng lastPosition;
  static BNLightNaviListener lightListener;
  static IBNaviListener proListener;
  static Runnable onGuideUpdate;
  static int remainDistance, remainTime;

  private static MapView mapView;
  private static boolean routesShown;
  private static final List<Overlay> routeOverlays = new ArrayList<>();

  private NaviEngine() {}

  static MapView mapView() {
    if (mapView == null) {
      Context c = context != null ? context : SDKInitializer.getContext();
      if (c == null) throw new IllegalStateException("navigation not initialised: call SDKInitializer.initialize or BaiduNaviManager.init first");
      mapView = new MapView(c);
    }
    return mapView;
  }

  // ---- planning

  static BNRoutePlanInfos plan(List<BNRoutePlanNode> nodes) {
    List<BNRoutePlanItem> tabs = new ArrayList<>();
    List<ArrayList<BNRouteDetail>> details = new ArrayList<>();
    List<ArrayList<ArrayList<LatLng>>> points = new ArrayList<>();
    // Alternative routes here come from a fixed sideways bend of the same straight legs, so with
    // multiRoute on, each plan gives three routes between the same nodes, while the Baidu planner
    // returns routes found on its road network.
    double[] bends = multiRoute ? new double[] {0, 0.15, -0.15} : new double[] {0};
    for (double bend : bends) {
      ArrayList<BNRouteDetail> legsInfo = new ArrayList<>();
      ArrayList<ArrayList<LatLng>> legs = new ArrayList<>();
      double total = 0;
      for (int i = 0; i + 1 < nodes.size(); i++) {
        BNRoutePlanNode a = nodes.get(i), b = nodes.get(i + 1);
        LatLng from = new LatLng(a.latitude, a.longitude), to = new LatLng(b.latitude, b.longitude);
        List<LatLng> corners = new ArrayList<>();
        corners.add(from);
        if (bend != 0 && !from.equals(to)) corners.add(bent(from, to, bend));
        corners.add(to);
        ArrayList<LatLng> leg = densify(corners);
        double length = length(leg);
        total += length;
        legs.add(leg);
        legsInfo.add(new BNRouteDetail(a.name, b.name, length, length / SPEED));
      }
      // Pass time is the length at a fixed 10 m/s (36 km/h), so a 9000 m route always gives 900 s,
      // shown as 15 minutes; Baidu's estimates depend on the roads and traffic.
      tabs.add(new BNRoutePlanItem(total, total / SPEED));
      details.add(legsInfo);
      points.add(legs);
    }
    return new BNRoutePlanInfos(tabs, details, points);
  }

  private static LatLng bent(LatLng a, LatLng b, double bend) {
    double midLat = (a.latitude + b.latitude) / 2, k = Math.cos(Math.toRadians(midLat));
    double east = (b.longitude - a.longitude) * k, north = b.latitude - a.latitude;
    return new LatLng(midLat + bend * east, (a.longitude + b.longitude) / 2 - bend * north / k);
  }

  private static ArrayList<LatLng> densify(List<LatLng> corners) {
    ArrayList<LatLng> out = new ArrayList<>();
    out.add(corners.get(0));
    for (int i = 0; i + 1 < corners.size(); i++) {
      LatLng a = corners.get(i), b = corners.get(i + 1);
      int n = Math.max(1, (int) Math.ceil(DistanceUtil.getDistance(a, b) / STEP));
      for (int j = 1; j <= n; j++) {
        double f = (double) j / n;
        out.add(new LatLng(a.latitude + (b.latitude - a.latitude) * f, a.longitude + (b.longitude - a.longitude) * f));
      }
    }
    return out;
  }

  static double length(List<LatLng> pts) {
    double d = 0;
    for (int i = 0; i + 1 < pts.size(); i++) d += DistanceUtil.getDistance(pts.get(i), pts.get(i + 1));
    return d;
  }

  static List<LatLng> routePoints(int index) {
    if (infos == null || index < 0 || index >= infos.getRouteInfoLatLngLists().size()) return null;
    List<LatLng> all = new ArrayList<>();
    for (List<LatLng> leg : infos.getRouteInfoLatLngLists().get(index)) all.addAll(leg);
    return all;
  }

  // ---- map

  static void showRoutes() {
    hideRoutes();
    routesShown = true;
    if (infos == null) return;
    for (int i = 0; i < infos.getRouteTabInfos().size(); i++) {
      List<LatLng> pts = routePoints(i);
      if (pts == null || pts.size() < 2) continue;
      routeOverlays.add(mapView().getMap().addOverlay(new PolylineOptions().points(pts).width(i == selected ? 14 : 7).zIndex(i == selected ? 2 : 1)));
    }
  }

  static void hideRoutes() {
    routesShown = false;
    for (Overlay o : routeOverlays) o.remove();
    routeOverlays.clear();
  }

  static void refreshRoutes() {
    if (routesShown) showRoutes();
  }

  // ---- guidance

  static void start(int newMode) {
    if (routePoints(selected) == null) return;
    mode = newMode;
    travelled = 0;
    main.removeCallbacks(TICK);
    main.post(TICK);
  }

  static void stop() {
    mode = NONE;
    main.removeCallbacks(TICK);
  }

  /** Ends pro guidance; light guidance suspended for it resumes. */
  static void endPro() {
    if (mode != PRO) return;
    stop();
    if (lightSuspended) {
      lightSuspended = false;
      start(LIGHT);
    }
  }

  private static final Runnable TICK = new Runnable() {
    @Override public void run() {
      List<LatLng> pts = routePoints(selected);
      if (mode == NONE || pts == null || pts.size() < 2) return;
      LatLng pos;
      float speed, direction, accuracy = 5f;
      if (mode == PRO && !realNavi) {
        travelled += SPEED * TICK_MS / 1000.0;
        pos = along(pts, travelled);
        LatLng ahead = along(pts, travelled + 1);
        speed = (float) (SPEED * 3.6);
        direction = bearing(pos, ahead);
      } else {
        BDLocation fix = LocationSource.current();
        if (fix.getLocType() != BDLocation.TypeGpsLocation && fix.getLocType() != BDLocation.TypeNetWorkLocation) {
          main.postDelayed(this, TICK_MS); // no fix yet
          return;
        }
        pos = new LatLng(fix.getLatitude(), fix.getLongitude());
        speed = fix.getSpeed();
        direction = fix.getDirection();
        accuracy = fix.getRadius();
      }
      lastPosition = pos;
      mapView().getMap().setMyLocationEnabled(true);
      mapView().getMap().setMyLocationData(new MyLocationData.Builder().latitude(pos.latitude).longitude(pos.longitude).direction(direction).build());

      double[] progress = progress(pts, pos);
      if (progress[0] <= ARRIVE || DistanceUtil.getDistance(pos, pts.get(pts.size() - 1)) <= ARRIVE) {
        remainDistance = 0;
        remainTime = 0;
        if (onGuideUpdate != null) onGuideUpdate.run();
        if (mode == LIGHT && lightListener != null) lightListener.onArriveDest();
        if (mode == PRO && proListener != null) proListener.onArriveDestination();
        return; // guidance stays on, without further updates, until stopped
      }
      if (progress[1] > OFF_ROUTE && nodes != null) {
        if (mode == LIGHT && lightListener != null) lightListener.onStartYawing();
        if (mode == PRO && proListener != null) proListener.onStartYawing("");
        List<BNRoutePlanNode> again = new ArrayList<>();
        again.add(new BNRoutePlanNode.Builder().latitude(pos.latitude).longitude(pos.longitude).name("我的位置").build());
        again.add(nodes.get(nodes.size() - 1));
        nodes = again;
        infos = plan(again);
        selected = 0;
        refreshRoutes();
        if (mode == LIGHT && lightListener != null) lightListener.onMainRouteChanged();
        if (mode == PRO && proListener != null) proListener.onYawingSuccess();
        pts = routePoints(selected);
        progress = progress(pts, pos);
      }
      remainDistance = (int) Math.round(progress[0]);
      // Remaining time also uses the fixed 10 m/s, even when a real fix reports another speed:
      // 1200 m left always reads 120 s.
      remainTime = (int) Math.round(progress[0] / SPEED);
      if (onGuideUpdate != null) onGuideUpdate.run();
      if (mode == LIGHT && lightListener != null) lightListener.onRemainInfoUpdate(remainDistance, remainTime);
      if (mode == PRO && proListener != null) {
        proListener.onRemainInfoUpdate(remainDistance, remainTime);
        // The speed limit is always passed as 0, so the listener sees it as unknown and
        // onOverSpeed is never called; the Baidu SDK reports the road's limit where it knows one.
        proListener.onSpeedUpdate(Math.round(speed), 0);
        proListener.onLocationChange(new BNaviLocation(pos.latitude, pos.longitude, speed, direction, accuracy));
      }
      if (mode != NONE) main.postDelayed(this, TICK_MS);
    }
  };

  /** {remaining metres along the route from the position, distance from the route}. */
  static double[] progress(List<LatLng> pts, LatLng p) {
    int best = 0;
    double bestD = Double.MAX_VALUE;
    for (int i = 0; i < pts.size(); i++) {
      double d = DistanceUtil.getDistance(p, pts.get(i));
      if (d < bestD) { bestD = d; best = i; }
    }
    double rest = 0;
    for (int i = best; i + 1 < pts.size(); i++) rest += DistanceUtil.getDistance(pts.get(i), pts.get(i + 1));
    return new double[] {rest + bestD, bestD};
  }

  static LatLng along(List<LatLng> pts, double metres) {
    for (int i = 0; i + 1 < pts.size(); i++) {
      double d = DistanceUtil.getDistance(pts.get(i), pts.get(i + 1));
      if (metres <= d && d > 0) {
        double f = metres / d;
        LatLng a = pts.get(i), b = pts.get(i + 1);
        return new LatLng(a.latitude + (b.latitude - a.latitude) * f, a.longitude + (b.longitude - a.longitude) * f);
      }
      metres -= d;
    }
    return pts.get(pts.size() - 1);
  }

  static float bearing(LatLng a, LatLng b) {
    double f1 = Math.toRadians(a.latitude), f2 = Math.toRadians(b.latitude), dl = Math.toRadians(b.longitude - a.longitude);
    double y = Math.sin(dl) * Math.cos(f2), x = Math.cos(f1) * Math.sin(f2) - Math.sin(f1) * Math.cos(f2) * Math.cos(dl);
    return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
  }
}
