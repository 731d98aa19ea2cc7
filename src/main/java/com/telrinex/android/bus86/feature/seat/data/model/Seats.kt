/*
 * Seats response model: is_sign maps to sign (default false), with optional driver dashboard info
 * and seat list defaulting to null.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Seats(
    @Json(name = "is_sign") val sign:Boolean = false,
    val info: DriverDashboard? = null,
    val list: List<Seat>? = null,
) {

    override fun toString(): String {
        return "Seats(sign=$sign, info=$info, list=$list)"
    }

}
