/*
 * Keeps a coordinate pair in plain doubles and turns it into the Baidu map type only when asked.
 */
package com.telrinex.android.bus86.feature.common.data.model

/**
 * 经纬度（gcj02），与百度地图的LatLng分开，数据层不依赖地图SDK
 */
class LatLng(
    val lat: Double,
    val lng: Double,
) {

    /**
     * 转为百度地图的LatLng；地图SDK的坐标类型已设为gcj02，故直接换算
     */
    fun toBDLatLng(): com.baidu.mapapi.model.LatLng {
        return com.baidu.mapapi.model.LatLng(lat, lng)
    }

    override fun toString(): String {
        return "LatLng(lat=$lat, lng=$lng)"
    }
}
