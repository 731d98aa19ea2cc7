/*
 * Holds a pick-up count and two location strings that Moshi decodes under the given JSON keys; all
 * three are optional and null by default.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.telrinex.android.bus86.feature.common.data.model.LatLng

@JsonClass(generateAdapter = true)
class PickCount(
    var count: String? = null,
    @Json(name = "pick_e_addr_point")
    val pickEAddrPoint: String? = null,
    @Json(name = "pick_s_addr_gcj_lng_lat")
    val pickEAddrLocation: String? = null
){
    fun getPickEAddrLocation_2(): LatLng? {
        //格式：经度,纬度
        return pickEAddrPoint?.split(",")?.let {
            // Needs exactly two comma-separated parts, longitude first, and builds
            // LatLng(latitude, longitude). Any other number of parts gives null, while a
            // non-numeric part throws NumberFormatException.
            if (it.size == 2) LatLng(it[1].toDouble(), it[0].toDouble()) else null
        }
    }

    override fun toString(): String {
        return "PickCount(count=$count, pickEAddrPoint=$pickEAddrPoint, pickEAddrLocation=$pickEAddrLocation)"
    }
}
