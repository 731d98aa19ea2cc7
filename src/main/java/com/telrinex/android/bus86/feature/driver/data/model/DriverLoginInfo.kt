/*
 * Holds the login result decoded from JSON by Moshi. The strings default to empty, the flag to
 * false, persona to 0 and authStatus to null, and persona alone is mutable after creation.
 */
package com.telrinex.android.bus86.feature.driver.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 司机登录信息。
 */
@JsonClass(generateAdapter = true)
class DriverLoginInfo(
    val dsid: String = "",
    @Json(name = "driver_id") val driverId: String = "",
    @Json(name = "is_bind_gzh") val bindGzh: Boolean = false,
    @Json(name = "persona") var persona: Int = 0,
    @Json(name = "auth_status") val authStatus: Int? = null,
) {
    /**
     * Wraps the two strings in quotes so empty values stay visible.
     */
    override fun toString(): String =
        "DriverLoginInfo(dsid='$dsid', driverId='$driverId', bindGzh=$bindGzh, persona=$persona, authStatus=$authStatus)"
}
