/*
 * Places invisible markers on a Baidu map so the camera can frame the user's location together
 * with a trip's arrived site. getOverlayOptions builds the marker options, and centerInMap fits
 * the camera to the Marker entries in the inherited overlayList, capping zoom at 18. When both
 * points are known, four extra markers go north, east, south and west of the destination, which
 * keeps the framed area centered on it.
 */
package com.telrinex.android.bus86.feature.seat.map

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.utils.DistanceUtil
import com.telrinex.android.bus86.feature.seat.data.model.SeatStartList
import com.telrinex.android.feature.bus86.common.R
import com.telrinex.sdk.lbs.OverlayManager
import kotlin.math.cos
import kotlin.math.sin

class ArrivalOverlay(
    baiduMap: BaiduMap,
    private val seatStartList: SeatStartList
) :
    OverlayManager(baiduMap) {
    /**
     * Returns up to six options: the user's position from baiduMap.locationData, the arrivedSite
     * pair's first element, and, when both exist, four points at twice their straight-line
     * distance. Example: a user 500 m away gives a distance of 1000, so the points sit 1000 m out
     * on each side, forming a 2000 m box centered on the destination that contains the user.
     */
    override fun getOverlayOptions(): MutableList<OverlayOptions> {
        val list = mutableListOf<OverlayOptions>().also { mutableList ->
            var selfOpt: MarkerOptions? = null
            var destOpt: MarkerOptions? = null

            baiduMap.locationData?.let {
                selfOpt = MarkerOptions().position(
                    LatLng(it.latitude, it.longitude)
                ).icon(emptyIcon)
            }

            seatStartList.arrivedSite?.let {
                destOpt = MarkerOptions().position(
                    LatLng(it.first.lat, it.first.lng)
                ).icon(emptyIcon)
            }

            if (selfOpt != null) {
                mutableList.add(selfOpt!!)
            }
            if (destOpt != null) {
                mutableList.add(destOpt!!)
            }
            if (selfOpt != null && destOpt != null) {
                val distance = DistanceUtil.getDistance(selfOpt!!.position, destOpt!!.position)
                    .times(2.0)
                calcSituation(
                    destOpt!!.position.longitude,
                    destOpt!!.position.latitude, 0f, distance
                ).let {
                    mutableList.add(MarkerOptions().position(LatLng(it.latitude, it.longitude)).icon(emptyIcon))
                }
                calcSituation(
                    destOpt!!.position.longitude,
                    destOpt!!.position.latitude, 90f, distance
                ).let {
                    mutableList.add(MarkerOptions().position(LatLng(it.latitude, it.longitude)).icon(emptyIcon))
                }
                calcSituation(
                    destOpt!!.position.longitude,
                    destOpt!!.position.latitude, 180f, distance
                ).let {
                    mutableList.add(MarkerOptions().position(LatLng(it.latitude, it.longitude)).icon(emptyIcon))
                }
                calcSituation(
                    destOpt!!.position.longitude,
                    destOpt!!.position.latitude, 270f, distance
                ).let {
                    mutableList.add(MarkerOptions().position(LatLng(it.latitude, it.longitude)).icon(emptyIcon))
                }
            }
        }

        return list
    }

    /**
     * All markers share one transparent drawable, so they shape the bounds without being visible.
     */
    private val emptyIcon: BitmapDescriptor =
        BitmapDescriptorFactory.fromResource(R.drawable.bus86_common_img_transparency_overlay)

    override fun onMarkerClick(marker: Marker): Boolean {
        return false
    }

    override fun onPolylineClick(polyline: Polyline): Boolean {
        return false
    }

    /**
     * A positive animateDuration animates to the fitted view, while anything else jumps there.
     * Only Marker overlays count toward the bounds, and nothing happens while overlayList is
     * empty.
     */
    fun centerInMap(
        paddingLeft: Int,
        paddingTop: Int,
        paddingRight: Int,
        paddingBottom: Int,
        animateDuration: Int = 0,
    ) {
        if (overlayList.isNotEmpty()) {
            val builder = LatLngBounds.Builder()
            overlayList.forEach {
                if (it is Marker) {
                    builder.include(it.position)
                }
            }
            val statusUpdate =
                MapStatusUpdateFactory.newLatLngZoom(
                    builder.build(),
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingBottom
                )
            if (animateDuration > 0) {
                val current = baiduMap.mapStatus
                // The target is found by applying the fitted status, reading it back and restoring
                // the previous one, because the fitting zoom is known only after the map computes
                // it. The animation then starts from the user's current view.
                baiduMap.setMapStatus(statusUpdate)
                val target = baiduMap.mapStatus
                baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(current))
                // Zoom is capped at 18, which takes effect when the markers lie so close together
                // that the fitted zoom would be higher.
                baiduMap.animateMapStatus(
                    MapStatusUpdateFactory.newMapStatus(
                        MapStatus.Builder(target).zoom(minOf(target.zoom, 18f)).build()
                    ),
                    animateDuration
                )
            } else {
                baiduMap.setMapStatus(statusUpdate)
                if (baiduMap.mapStatus.zoom > 18f) {
                    baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18f))
                }
            }
        }
    }

    /**
     * Offsets a point by distance metres along a bearing measured clockwise from north on a
     * spherical earth. Sine gives the east component and cosine the north component.
     */
    private fun calcSituation(
        lon: Double,
        lat: Double,
        degree: Float,
        distance: Double
    ): LatLng {
        // 正方形邻边的两点角度（以正北方向为基准0度）
        val radians = Math.toRadians(degree.toDouble())
        val dx = sin(radians) * distance
        val dy = (cos(Math.toRadians(lat)) * EARTH_RADIUS).toDouble()

        // A degree of longitude spans 2πR·cos(lat)/360 metres, and a degree of latitude spans
        // 2πR/360, about 111201 m. Example: bearing 90 and 1000 m at latitude 0 shift longitude by
        // about 0.009 degrees; at latitude 60 the shift doubles to about 0.018.
        val ljdNew = lon + dx / (dy * 2 * Math.PI / 360)
        val wwdNew = lat + cos(radians) * distance / (2 * EARTH_RADIUS * Math.PI / 360)

        return LatLng(wwdNew, ljdNew)
    }

}

/**
 * Mean earth radius in metres, which calcSituation uses to turn metres into degrees.
 */
private const val EARTH_RADIUS = 6371393.0
