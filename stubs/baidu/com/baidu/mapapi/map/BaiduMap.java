// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The state of a {@link MapView}: the overlays, info windows, status and my-location it is given
 * (no tiles or renderer: the view draws these few things itself).
 */
public class BaiduMap {
  public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

  public interface OnPolylineClickListener { boolean onPolylineClick(Polyline polyline); }

  public interface onMapGestureListener {
    boolean onMapDoubleTouch(Point point, MapStatus status);
    boolean onMapFling(MotionEvent event, float velocityX, float velocityY, MapStatus status);
    boolean onMapKneading(Point first, Point second, MapStatus status);
    boolean onMapOverLooking(Point first, Point second, MapStatus status);
    boolean onMapScroll(Point start, Point end, MapStatus status);
    boolean onMapTwoClick(Point first, Point second, MapStatus status);
    void onMapStatusChangeFinish(MapStatus status);
  }

  private final MapView view;
  final List<Overlay> overlays = new ArrayList<>();
  final List<InfoWindow> infoWindows = new ArrayList<>();
  private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f, null, null);
  MyLocationData locationData;
  boolean myLocationEnabled;
  MyLocationConfiguration locationConfiguration;
  private final UiSettings uiSettings = new UiSettings();
  onMapGestureListener gestureListener;
  OnMarkerClickListener markerClickListener;

  BaiduMap(MapView view) { this.view = view; }

  void invalidate() { view.invalidate(); }

  public Overlay addOverlay(OverlayOptions options) {
    Overlay overlay = options.create();
    overlay.map = this;
    overlays.add(overlay);
    invalidate();
    return overlay;
  }

  void removeOverlay(Overlay overlay) {
    overlays.remove(overlay);
    invalidate();
  }

  /** The current status; winRound is the view's rect and targetScreen defaults to its centre. */
  public MapStatus getMapStatus() {
    int w = view.getWidth(), h = view.getHeight();
    return new MapStatus(status.target, status.zoom, status.targetScreen != null ? status.targetScreen : new Point(w / 2, h / 2), new Rect(0, 0, w, h));
  }

  public void setMapStatus(MapStatusUpdate update) {
    if (update == null) return;
    status = update.op.apply(getMapStatus(), view.getWidth(), view.getHeight());
    invalidate();
  }

  /** Applied at once (no renderer to animate). */
  public void animateMapStatus(MapStatusUpdate update) { setMapStatus(update); }

  public void animateMapStatus(MapStatusUpdate update, int durationMs) { setMapStatus(update); }

  void moveTo(MapStatus newStatus) {
    status = newStatus;
    invalidate();
  }

  public MyLocationData getLocationData() { return locationData; }

  public void setMyLocationData(MyLocationData data) {
    locationData = data;
    invalidate();
  }

  public boolean isMyLocationEnabled() { return myLocationEnabled; }

  public void setMyLocationEnabled(boolean enabled) {
    myLocationEnabled = enabled;
    invalidate();
  }

  public void setMyLocationConfiguration(MyLocationConfiguration configuration) { locationConfiguration = configuration; }

  public MyLocationConfiguration getLocationConfiguration() { return locationConfiguration; }

  public UiSettings getUiSettings() { return uiSettings; }

  public void setOnMapGestureListener(onMapGestureListener listener) { gestureListener = listener; }

  public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

  public void showInfoWindow(InfoWindow window) {
    if (window != null && !infoWindows.contains(window)) infoWindows.add(window);
    invalidate();
  }

  public void hideInfoWindow(InfoWindow window) {
    infoWindows.remove(window);
    invalidate();
  }

  /** TEST HOOK: the overlays on the map, in the order added. */
  public List<Overlay> getOverlays() { return Collections.unmodifiableList(new ArrayList<>(overlays)); }

  /** TEST HOOK: the info windows shown. */
  public List<InfoWindow> getInfoWindows() { return Collections.unmodifiableList(new ArrayList<>(infoWindows)); }
}
