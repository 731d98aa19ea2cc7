/*
 * Holds a seat passenger payload of optional info, passenger list and remaining seats plus two
 * counts, where every parameter has a default so absent keys become null or 0.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SeatPassenger(

    var info: PassengerInfo? = null,
    val list: List<Passenger>? = null,

    val count: Int = 0,
    @Json(name = "bp_num")
    val bpNum: Int = 0,
    val remainSeats: String? = null,
) {
    override fun toString(): String =
        "SeatPassenger(info=$info, list=$list, count=$count, bpNum=$bpNum, remainSeats=$remainSeats)"
}
