/*
 * Builds the map overlays for a seat route: one textured polyline plus a pair of markers for each
 * site. getOverlayOptions chooses the GPS trace points when there are any, otherwise straight
 * segments between the sites. It then adds a labelled marker (carrying its Site in extraInfo) and
 * a small circle marker for each site. onMarkerClick reads that Site back to toggle a scale
 * animation and a station-name InfoWindow. Bitmaps and views are created on first use and cached
 * in fields; clean removes the overlays and the open window.
 */
package com.telrinex.android.bus86.feature.seat.map

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.mapapi.animation.ScaleAnimation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ViewUtils
import com.telrinex.android.bus86.feature.common.data.model.LatLng
import com.telrinex.android.bus86.feature.seat.data.model.SeatStartList
import com.telrinex.android.bus86.feature.seat.data.model.Site
import com.telrinex.android.common.utils.dp2px
import com.telrinex.android.feature.bus86.seat.R
import com.telrinex.sdk.lbs.OverlayManager
import com.baidu.mapapi.model.LatLng as BaiduLatLng

/**
 * 整车数据行进轨迹覆盖物
 */
class SeatTraceOverlay(val context: Context, baiduMap: BaiduMap, val seatStartList: SeatStartList) :
        OverlayManager(baiduMap) {

    /**
     * Stroke width in pixels, converted from 8dp; both the trace line and the straight line use
     * it.
     */
    private var lineWidth = context.resources.dp2px(8f)
    /**
     * Descriptors stay null until a create method first needs them, then are reused on every later
     * rebuild.
     */
    private var bmpDesStart: BitmapDescriptor? = null
    private var bmpDesEnd: BitmapDescriptor? = null
    private var bmpDesLine: BitmapDescriptor? = null
    private var bmpDesCircleStart: BitmapDescriptor? = null
    private var bmpDesCircleVia: BitmapDescriptor? = null
    private var bmpDesCircleEnd: BitmapDescriptor? = null
    /**
     * One shared label view for every via site; each call rewrites its text before a new bitmap is
     * taken from it.
     */
    private var vVia: View? = null
    private var vSiteInfoWindow: View? = null
    private var siteInfoWindow: InfoWindow? = null
    /**
     * The marker currently scaled up with its info window shown, or null when none is selected.
     */
    private var selectedMarker: Marker? = null
    /**
     * Shared instances: selecting scales 1→1.2 over 250 ms and deselecting scales 1.2→1 over 100
     * ms, so a selected marker returns to normal size.
     */
    private val selectMarkerAnim = ScaleAnimation(1f, 1.2f).apply { setDuration(250L) }
    private val unselectMarkerAnim = ScaleAnimation(1.2f, 1f).apply { setDuration(100L) }

    /**
     * An empty site list gives no overlays at all, even when trace points exist. The polyline goes
     * into the list first, and then the markers for each site.
     */
    override fun getOverlayOptions(): List<OverlayOptions> {
        val ret = mutableListOf<OverlayOptions>()
        val siteList: List<Site> = seatStartList.allSite
        val seatDetail = seatStartList.seatDetail
        val tracePointList = seatDetail?.tracePointList
        if (siteList.isNotEmpty()) {
            if (tracePointList != null && tracePointList.isNotEmpty()) {
                ret += createTraceLineOverlay(tracePointList)
            } else {
                ret += createStraightLineOverlay(siteList)
            }
            // Drawn from the last site back to the first
            for (it in siteList.asReversed()) {
                // Sites are matched by equality, so a site equal to the first one always takes the
                // start branch. A single-site list, for example, gets only start markers and no
                // end marker.
                when (it) {
                    siteList.first() -> {
                        ret += createStartOverlay(it)
                        ret += createCircleStartMarker(it)
                    }
                    siteList.last() -> {
                        ret += createEndOverlay(it)
                        ret += createCircleEndOverlay(it)
                    }
                    else -> {
                        // The label is the site's list index plus one: the site at index 1 reads
                        // "2". indexOf returns the first equal element, so duplicate sites share a
                        // number.
                        ret += createViaOverlay(it, siteList.indexOf(it) + 1)
                        ret += createCircleViaOverlay(it)
                    }
                }
            }
        }
        return ret
    }

    /**
     * Hides the InfoWindow as well, because it is shown straight on baiduMap and not kept in the
     * overlay list.
     */
    fun clean() {
        removeFromMap()
        siteInfoWindow?.also {
            baiduMap.hideInfoWindow(it)
        }
    }

    /**
     * Draws a straight segment between each pair of consecutive sites, in list order.
     */
    private fun createStraightLineOverlay(siteList: List<Site>): PolylineOptions {
        if (bmpDesLine == null) {
            bmpDesLine = BitmapDescriptorFactory.fromAsset("bus86_seat_overlay_seat_line.png")
        }
        return PolylineOptions().customTexture(bmpDesLine)
                .width(lineWidth)
                .zIndex(0)
                .points(siteList.map { BaiduLatLng(it.lat, it.lng) })
    }

    /**
     * Follows the recorded path, and shares the cached texture with the straight line.
     */
    private fun createTraceLineOverlay(tracePoint: List<LatLng>): PolylineOptions {
        if (bmpDesLine == null) {
            bmpDesLine = BitmapDescriptorFactory.fromAsset("bus86_seat_overlay_seat_line.png")
        }
        return PolylineOptions().customTexture(bmpDesLine)
                .width(lineWidth)
                .zIndex(0)
                .points(tracePoint.map {
                    BaiduLatLng(it.lat, it.lng)
                })
    }

    /**
     * Centered on the site. Start, end and via circles use z-index 8, 7 and 6, all below the label
     * markers (97–99) and above the line (0).
     */
    private fun createCircleStartMarker(it: Site): MarkerOptions {
        if (bmpDesCircleStart == null) {
            bmpDesCircleStart = BitmapDescriptorFactory.fromAsset("bus86_seat_overlay_site_circle_start_16.png")
        }
        return MarkerOptions().icon(bmpDesCircleStart)
                .position(BaiduLatLng(it.lat, it.lng))
                .zIndex(8)
                .anchor(.5f, .5f)
    }

    /**
     * Only via circles take part in collision with priority 6, so the map may hide them where they
     * overlap other markers.
     */
    private fun createCircleViaOverlay(it: Site): MarkerOptions {
        if (bmpDesCircleVia == null) {
            bmpDesCircleVia = BitmapDescriptorFactory.fromAsset("bus86_seat_overlay_site_circle_via_16.png")
        }
        return MarkerOptions().icon(bmpDesCircleVia)
                .position(BaiduLatLng(it.lat, it.lng))
                .zIndex(6)
                .isJoinCollision(true)
                .priority(6)
                .anchor(.5f, .5f)
    }

    private fun createCircleEndOverlay(it: Site): MarkerOptions {
        if (bmpDesCircleEnd == null) {
            bmpDesCircleEnd = BitmapDescriptorFactory.fromAsset("bus86_seat_overlay_site_circle_end_16.png")
        }
        return MarkerOptions().icon(bmpDesCircleEnd)
                .position(BaiduLatLng(it.lat, it.lng))
                .zIndex(7)
                .anchor(.5f, .5f)
    }

    /**
     * Anchor (.5, 1) places the pin's bottom-center on the site. The "site" extra is what
     * onMarkerClick reads to find the station.
     */
    private fun createStartOverlay(it: Site): MarkerOptions {
        if (bmpDesStart == null) {
            bmpDesStart = BitmapDescriptorFactory.fromView(ViewUtils.layoutId2View(R.layout.bus86_seat_item_site_index).apply {
                findViewById<TextView>(R.id.tv).apply {
                    background = ResourceUtils.getDrawable(R.drawable.bus86_seat_overlay_site_start_36)
                    setTextColor(ColorStateList.valueOf(Color.WHITE))
                    text = "起"
                }
            })
        }
        return MarkerOptions().icon(bmpDesStart)
                .position(BaiduLatLng(it.lat, it.lng))
                .zIndex(99)
                .anchor(.5f, 1f)
                .extraInfo(Bundle().apply {
                    putParcelable("site", it)
                })
    }

    /**
     * The text must be set before fromView, because each via marker needs its own bitmap with its
     * own number. So this descriptor is not cached, unlike the start and end icons.
     */
    private fun createViaOverlay(it: Site, viaCount: Int = 0): MarkerOptions {
        if (vVia == null) {
            vVia = ViewUtils.layoutId2View(R.layout.bus86_seat_item_site_index)
        }
        (vVia?.findViewById<TextView>(R.id.tv))?.apply {
            layoutParams = ViewGroup.LayoutParams(-2, -2)
            background = ResourceUtils.getDrawable(R.drawable.bus86_seat_overlay_site_via_36)
            setTextColor(ColorStateList.valueOf(Color.WHITE))
            text = viaCount.toString()
        }
        val bmpDesVia = vVia?.let { BitmapDescriptorFactory.fromView(it) }
        return MarkerOptions().icon(bmpDesVia)
                .position(BaiduLatLng(it.lat, it.lng))
                .zIndex(97)
                .anchor(.5f, 1f)
                .extraInfo(Bundle().apply {
                    putParcelable("site", it)
                })
    }

    private fun createEndOverlay(it: Site): MarkerOptions {
        if (bmpDesEnd == null) {
            bmpDesEnd = BitmapDescriptorFactory.fromView(ViewUtils.layoutId2View(R.layout.bus86_seat_item_site_index).apply {
                findViewById<TextView>(R.id.tv).apply {
                    background = ResourceUtils.getDrawable(R.drawable.bus86_seat_overlay_site_end_36)
                    setTextColor(ColorStateList.valueOf(Color.WHITE))
                    text = "终"
                }
            })
        }
        return MarkerOptions().icon(bmpDesEnd)
                .position(BaiduLatLng(it.lat, it.lng))
                .zIndex(99)
                .anchor(.5f, 1f)
                .extraInfo(Bundle().apply {
                    putParcelable("site", it)
                })
    }

    /**
     * The previous selection always animates back to normal size first, whatever was clicked.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        selectedMarker?.also {
            it.setAnimation(unselectMarkerAnim)
        }
        selectedMarker?.startAnimation()
        // Markers without a "site" extra, such as the circle markers, return false and leave the
        // event unhandled.
        return when (val site = marker?.extraInfo?.getParcelable<Site?>("site")) {
            null -> false
            else -> {
                // Any open window is hidden before a new one is shown, or before a repeat click
                // dismisses it.
                siteInfoWindow?.also {
                    baiduMap.hideInfoWindow(it)
                }
                if (marker != selectedMarker) {
                    selectedMarker = marker
                    selectedMarker?.also {
                        it.setAnimation(selectMarkerAnim)
                    }
                    selectedMarker?.startAnimation()

                    // The window layout is inflated once and reused; only its station name changes
                    // between clicks.
                    if (vSiteInfoWindow == null) {
                        vSiteInfoWindow = LayoutInflater.from(context)
                                .inflate(R.layout.bus86_seat_layout_site_info_window, null, false)
                    }
                    vSiteInfoWindow?.findViewById<TextView?>(R.id.tv_Name)?.apply {
                        text = site.stationName
                    }
                    vSiteInfoWindow?.also {
                        // The negative offset of 34dp in pixels lifts the window above the pin
                        // icon, which is anchored at its bottom.
                        siteInfoWindow = InfoWindow(it, marker?.position, -ConvertUtils.dp2px(34f))
                    }

                    siteInfoWindow?.also {
                        baiduMap.showInfoWindow(it)
                    }
                    true
                } else {
                    // Clicking the selected marker again deselects it
                    selectedMarker = null
                    false
                }
            }
        }
    }

    /**
     * Compares only list sizes: two 10-point lists with different points count as equal, both null
     * counts as equal, and null against an empty list counts as different.
     */
    fun isTracePointListDiff(seatStartList: SeatStartList): Boolean {
        val lastTracePointList = this.seatStartList.seatDetail?.tracePointList
        val curTracePointList = seatStartList.seatDetail?.tracePointList
        return (lastTracePointList?.size != curTracePointList?.size)
    }

    /**
     * Polyline clicks are never handled here.
     */
    override fun onPolylineClick(polyline: Polyline?): Boolean {
        return false
    }


}
