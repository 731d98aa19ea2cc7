/*
 * Base class that draws a subclass-supplied set of overlays on a BaiduMap and moves the view to
 * fit them. addToMap first clears whatever it added before, then asks getOverlayOptions for fresh
 * options and records each Overlay the map returns in overlayList; removeFromMap undoes this. The
 * zoom methods read overlayList, so they only act after addToMap, and only Marker entries shape
 * the fitted bounds. Subclasses must also implement the marker and polyline click callbacks from
 * the listener interfaces.
 */
package com.telrinex.sdk.lbs

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLngBounds

/**
 * 用于管理百度地图覆盖物
 * 比如多个 Marker 放到同一个地图中，并自动设置视野范围
 */
abstract class OverlayManager(val baiduMap: BaiduMap) : BaiduMap.OnMarkerClickListener,
    BaiduMap.OnPolylineClickListener {
    /**
     * 复制每次生成的 Overlay 标志物选项
     */
    private val overlayOptionList = mutableListOf<OverlayOptions>()

    /**
     * 加入到地图中的 Overlay 列表
     */
    val overlayList = mutableListOf<Overlay>()

    /**
     * 添加overlay到地图中
     */
    fun addToMap() {
        //移除地图上的overlay
        removeFromMap()
        // 添加标志物选项
        overlayOptionList.addAll(getOverlayOptions())
        //添加覆盖物到地图中
        overlayOptionList.forEach { overlayOption ->
            overlayList.add(baiduMap.addOverlay(overlayOption))
        }
    }

    /**
     * 将所有overlay 从 地图上消除
     */
    fun removeFromMap() {
        // Each overlay is removed from the map before the lists are cleared; clearing first would
        // leave overlays drawn but no longer tracked.
        overlayList.forEach { overlay ->
            overlay.remove()
        }
        // Both lists are emptied so the next addToMap adds only the new options and does not
        // re-add old ones.
        overlayOptionList.clear()
        overlayList.clear()
    }

    /**
     * 提供要添加到地图中的覆盖物选项
     */
    abstract fun getOverlayOptions(): List<OverlayOptions>

    /**
     * 将百度地图视野定位到图层中的标志物列表(Marker)相应范围
     */
    open fun zoomToSpan(animateDuration:Int=0) {
        // When nothing has been added, the view is left untouched.
        if (overlayList.isNotEmpty()) {
            val builder = LatLngBounds.Builder()
            // Polylines and other non-Marker overlays are skipped, so the bounds cover marker
            // positions only.
            overlayList.forEach { overlay: Overlay? ->
                if(overlay is Marker) {
                    builder.include(overlay.position)
                }
            }
            //获取当前地图状态
            val mapStatus = baiduMap.mapStatus
            // A null map status leaves the view unchanged.
            if (mapStatus != null) {
                // 宽高各减去400像素作为边距
                val width =  mapStatus.winRound.right - mapStatus.winRound.left - 400

                // winRound is the map window in pixels; subtracting 400 from each side length
                // means a 1080 by 1920 window fits the bounds into 680 by 1520.
                val height = mapStatus.winRound.bottom - mapStatus.winRound.top - 400

                // A positive duration animates the change over animateDuration; zero or a negative
                // value applies it at once.
                if(animateDuration>0) {
                    baiduMap.animateMapStatus(
                        MapStatusUpdateFactory.newLatLngBounds(
                            builder.build(),
                            width,
                            height
                        ),
                        animateDuration
                    )
                }else{
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), width, height))
                }
            }
        }
    }

    /**
     * 将百度地图视野定位到图层中的标志物列表(Marker)相应范围
     */
    open fun zoomToSpan(marginTop:Int,marginBottom:Int,animateDuration:Int=0) {
        if (overlayList.isNotEmpty()) {
            val builder = LatLngBounds.Builder()
            overlayList.forEach { overlay: Overlay? ->
                if(overlay is Marker) {
                    builder.include(overlay.position)
                }
            }
            //获取当前地图状态
            val mapStatus = baiduMap.mapStatus
            if (mapStatus != null) {
                // 宽度减去400像素作为边距，高度减去指定的上下边距
                val width =  mapStatus.winRound.right - mapStatus.winRound.left - 400

                // Height subtracts the caller's top and bottom margins instead of the fixed 400,
                // e.g. 1920 with 200 top and 300 bottom gives 1420, while width still loses 400.
                val height = mapStatus.winRound.bottom - mapStatus.winRound.top - marginTop - marginBottom

                if(animateDuration>0) {
                    baiduMap.animateMapStatus(
                        MapStatusUpdateFactory.newLatLngBounds(
                            builder.build(),
                            width,
                            height
                        ),
                        animateDuration
                    )
                }else{
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), width, height))
                }
            }
        }
    }

    /**
     * 将百度地图视野定位到图层中的标志物列表(Marker)相应范围，四周按指定内边距留白
     */
    open fun zoomToSpanPaddingBounds(paddingLeft:Int,paddingTop: Int, paddingRight: Int, paddingBottom: Int,animateDuration:Int=0) {
        // Unlike the other two methods, this one does not read mapStatus; the four paddings go
        // straight to newLatLngZoom, leaving that much space on each side.
        if (overlayList.isNotEmpty()) {
            val builder = LatLngBounds.Builder()
            overlayList.forEach { overlay: Overlay? ->
                if(overlay is Marker) {
                    builder.include(overlay.position)
                }
            }

            // Same choice between animating and setting at once as in zoomToSpan.
            if(animateDuration>0) {
                baiduMap.animateMapStatus(
                    MapStatusUpdateFactory.newLatLngZoom(
                        builder.build(),
                        paddingLeft,
                        paddingTop,
                        paddingRight,
                        paddingBottom
                    ),
                    animateDuration
                )
            }else{
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(builder.build(), paddingLeft, paddingTop,paddingRight,paddingBottom))
            }
        }
    }
}
