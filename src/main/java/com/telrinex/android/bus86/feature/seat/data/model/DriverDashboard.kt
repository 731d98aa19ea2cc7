/*
 * Holds three strings and three integer counts, each defaulting to empty or zero; only name is
 * read from and written to a different JSON key, driver_name.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 司机端信息仪表盘。 */
@JsonClass(generateAdapter = true)
class DriverDashboard(
    val date: String = "",
    @Json(name = "driver_name") val name: String = "",
    val phone: String = "",
    val total: Int = 0,
    val pass: Int = 0,
    val togo: Int = 0,
) {
    override fun toString(): String =
        "DriverDashboard(date='$date', name='$name', phone='$phone', total=$total, pass=$pass, togo=$togo)"
}
