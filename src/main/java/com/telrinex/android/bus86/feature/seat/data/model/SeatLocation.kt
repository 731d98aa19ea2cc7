/*
 * Holds a latitude, longitude, heading, speed and update time together with route and date
 * strings. Every parameter has a default, so the adapter generated through @JsonClass fills absent
 * keys with empty strings or zeros. The @Json names map snake_case keys onto the property names.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SeatLocation(
  val tid: String = "",
  val lat: Double = 0.0,
  val lng: Double = 0.0,
  @Json(name = "updatetime") val updateTime: String = "",
  val direction: Float = 0.0f,
  @Json(name = "line_name") val lineName: String = "",
  @Json(name = "s_zhan") val sZhan: String = "",
  @Json(name = "e_zhan") val eZhan: String = "",
  @Json(name = "go_date") val goDate: String = "",
  @Json(name = "start_time") val startTime: String = "",
  val speed: Float = 0.0f,
  @Json(name = "location_type") val locationType: String = "",
  @Json(name = "location_source") val locationSource: Int = 0,
) {
  /**
   * Lists every property; string values are wrapped in single quotes while numbers are printed
   * bare.
   */
  override fun toString(): String {
    return "SeatLocation(tid='$tid', lat=$lat, lng=$lng, updateTime='$updateTime', direction=$direction, " +
        "lineName='$lineName', sZhan='$sZhan', eZhan='$eZhan', goDate='$goDate', startTime='$startTime', " +
        "speed=$speed, locationType='$locationType', locationSource=$locationSource)"
  }
}
