/*
 * Converts a city center point into a Baidu map status builder.
 */
package com.telrinex.sdk.lbs.data.model

import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.model.LatLng

fun CityCenterPoint.toMapStatusBuilder(): MapStatus.Builder = MapStatus.Builder().apply {
    // LatLng takes latitude first, the reverse of the model's lon-then-lat field order.
    target(LatLng(lat, lon))
    zoom(recommendZoom)
}
