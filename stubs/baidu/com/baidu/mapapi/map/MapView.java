// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import java.util.ArrayList;
import java.util.List;

/**
 * A plain view for a {@link BaiduMap}: draws its polylines, markers and my-location on a blank
 * background; one finger pans (onMapScroll), two pinch (onMapKneading), a tap clicks the marker under it.
 */
public class MapView extends View {
  private final BaiduMap map = new BaiduMap(this);
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final int touchSlop;
  private float lastX, lastY, lastSpan, downX, downY;
  private boolean moved;

  public MapView(Context context) { this(context, null); }

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    // This stub draws only a flat background colour under the overlays, unlike the Baidu SDK's
    // MapView, which renders map tiles.
    setBackgroundColor(0xFFF2EFE9);
  }

  public BaiduMap getMap() { return map; }

  private List<Overlay> byZ() {
    List<Overlay> list = new ArrayList<>(map.overlays);
    list.sort((a, b) -> Integer.compare(a.zIndex, b.zIndex));
    return list;
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    MapStatus s = map.getMapStatus();
    for (Overlay o : byZ()) {
      if (o instanceof Polyline) {
        Path path = new Path();
        List<com.baidu.mapapi.model.LatLng> pts = ((Polyline) o).options.points;
        for (int i = 0; i < pts.size(); i++) {
          PointF p = Projection.toScreen(s, pts.get(i));
          if (i == 0) path.moveTo(p.x, p.y); else path.lineTo(p.x, p.y);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(((Polyline) o).options.width);
        paint.setColor(0xFF3385FF);
        canvas.drawPath(path, paint);
      } else if (o instanceof Marker) {
        Marker m = (Marker) o;
        PointF p = Projection.toScreen(s, m.options.position);
        Bitmap icon = m.options.icon == null ? null : m.options.icon.getBitmap();
        paint.setStyle(Paint.Style.FILL);
        if (icon == null) {
          paint.setColor(Color.RED);
          canvas.drawCircle(p.x, p.y, 8 * m.scale, paint);
        } else {
          canvas.save();
          canvas.scale(m.scale, m.scale, p.x, p.y);
          canvas.drawBitmap(icon, p.x - icon.getWidth() * m.options.anchorX, p.y - icon.getHeight() * m.options.anchorY, paint);
          canvas.restore();
        }
      }
    }
    if (map.myLocationEnabled && map.locationData != null) {
      PointF p = Projection.toScreen(s, new com.baidu.mapapi.model.LatLng(map.locationData.latitude, map.locationData.longitude));
      Bitmap arrow = map.locationConfiguration == null || map.locationConfiguration.arrow == null ? null : map.locationConfiguration.arrow.getBitmap();
      if (arrow == null) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF0066FF);
        canvas.drawCircle(p.x, p.y, 10, paint);
      } else {
        canvas.save();
        canvas.rotate(map.locationData.direction, p.x, p.y);
        canvas.drawBitmap(arrow, p.x - arrow.getWidth() / 2f, p.y - arrow.getHeight() / 2f, paint);
        canvas.restore();
      }
    }
  }

  @Override public boolean onTouchEvent(MotionEvent e) {
    MapStatus s = map.getMapStatus();
    switch (e.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        lastX = downX = e.getX();
        lastY = downY = e.getY();
        moved = false;
        return true;
      case MotionEvent.ACTION_POINTER_DOWN:
        lastSpan = span(e);
        return true;
      case MotionEvent.ACTION_MOVE:
        // Only a one-finger pan and a two-finger pinch zoom are handled here, unlike the SDK,
        // whose map can also be rotated and tilted by gesture.
        if (e.getPointerCount() >= 2 && lastSpan > 0) {
          float spanNow = span(e);
          map.moveTo(new MapStatus(s.target, Projection.clampZoom(s.zoom + (float) (Math.log(spanNow / lastSpan) / Math.log(2))), s.targetScreen, s.winRound));
          lastSpan = spanNow;
          moved = true;
          if (map.gestureListener != null) map.gestureListener.onMapKneading(point(e, 0), point(e, 1), map.getMapStatus());
        } else if (moved || Math.hypot(e.getX() - downX, e.getY() - downY) > touchSlop) {
          Point start = new Point((int) lastX, (int) lastY);
          map.moveTo(new MapStatus(s.target, s.zoom, new Point(s.targetScreen.x + (int) (e.getX() - lastX), s.targetScreen.y + (int) (e.getY() - lastY)), s.winRound));
          lastX = e.getX();
          lastY = e.getY();
          moved = true;
          if (map.gestureListener != null) map.gestureListener.onMapScroll(start, new Point((int) lastX, (int) lastY), map.getMapStatus());
        }
        return true;
      case MotionEvent.ACTION_UP:
        if (moved) {
          if (map.gestureListener != null) map.gestureListener.onMapStatusChangeFinish(map.getMapStatus());
        } else {
          performClick();
          clickMarkerAt(e.getX(), e.getY(), s);
        }
        return true;
      default:
        return true;
    }
  }

  @Override public boolean performClick() { return super.performClick(); }

  private void clickMarkerAt(float x, float y, MapStatus s) {
    if (map.markerClickListener == null) return;
    float radius = 24 * getResources().getDisplayMetrics().density;
    List<Overlay> list = byZ();
    for (int i = list.size() - 1; i >= 0; i--) {
      if (!(list.get(i) instanceof Marker)) continue;
      PointF p = Projection.toScreen(s, ((Marker) list.get(i)).options.position);
      if (Math.hypot(p.x - x, p.y - y) <= radius && map.markerClickListener.onMarkerClick((Marker) list.get(i))) return;
    }
  }

  private static float span(MotionEvent e) { return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1)); }

  private static Point point(MotionEvent e, int i) { return new Point((int) e.getX(i), (int) e.getY(i)); }
}
