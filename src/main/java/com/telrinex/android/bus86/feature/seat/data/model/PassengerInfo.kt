/*
 * Carries a date, start time and line name read from JSON, each defaulting to an empty string;
 * PassengerInfoJsonAdapter reads and writes it.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PassengerInfo(
    @Json(name = "date")
    val date: String = "",
    @Json(name = "start_time")
    val startTime: String = "",
    @Json(name = "line_name")
    val lineName: String = ""
) {
    override fun toString(): String {
        return "PassengerInfo(date='$date', startTime='$startTime', lineName='$lineName')"
    }
}
