/*
 * Moshi model holding the schedule list under the JSON key schedule; the list itself may be null.
 */
package com.telrinex.android.bus86.feature.common.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DriverSchedule(@Json(name = "schedule") val schedules: List<Schedule>?) {
    override fun toString(): String {
        return "DriverSchedule(schedules=$schedules)"
    }
}
