/*
 * Holds a city's name, coordinates and suggested map zoom; every field defaults to empty or zero.
 */
package com.telrinex.sdk.lbs.data.model

import com.squareup.moshi.JsonClass

/**
 * 城市中心点信息模型
 */
@JsonClass(generateAdapter = true)
class CityCenterPoint(
    val name: String = "",
    val lon: Double = 0.0, // 经度
    val lat: Double = 0.0, // 纬度
    val recommendZoom: Float = 0f // 推荐地图缩放等级
) {

    /**
     * Prints lat before lon, unlike the constructor order.
     */
    override fun toString(): String {
        return "CityCenterPoint(name='$name', lat=$lat, lon=$lon, recommendZoom=$recommendZoom)"
    }
}
