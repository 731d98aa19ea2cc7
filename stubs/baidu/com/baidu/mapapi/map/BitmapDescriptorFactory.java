// Stand-in for the Baidu LBS SDK (com.baidu.location / com.baidu.mapapi / com.baidu.navisdk.adapter), which no package
// registry here serves; only the members the app calls, plus the marked test hooks.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.core.content.ContextCompat;
import com.baidu.mapapi.SDKInitializer;
import java.io.InputStream;

/** Icons for markers and lines; null when the image can't be had (as the SDK). */
public final class BitmapDescriptorFactory {
  private BitmapDescriptorFactory() {}

  public static BitmapDescriptor fromBitmap(Bitmap bitmap) { return bitmap == null ? null : new BitmapDescriptor(bitmap); }

  public static BitmapDescriptor fromAsset(String name) {
    Context c = SDKInitializer.getContext();
    if (c == null) return null;
    try (InputStream in = c.getAssets().open(name)) {
      return fromBitmap(BitmapFactory.decodeStream(in));
    } catch (Exception e) {
      return null;
    }
  }

  public static BitmapDescriptor fromResource(int resId) {
    Context c = SDKInitializer.getContext();
    Drawable d = c == null ? null : ContextCompat.getDrawable(c, resId);
    if (d == null) return null;
    Bitmap b = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
    d.setBounds(0, 0, b.getWidth(), b.getHeight());
    d.draw(new Canvas(b));
    return new BitmapDescriptor(b);
  }

  public static BitmapDescriptor fromView(View view) {
    if (view == null) return null;
    int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    view.measure(spec, spec);
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    Bitmap b = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(b));
    return new BitmapDescriptor(b);
  }
}
