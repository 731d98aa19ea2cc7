/*
 * Holds a phone, an optional DriverLoginInfo list and a required activeId; phone defaults to the
 * empty string.
 */
package com.telrinex.android.bus86.feature.driver.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PersonaDriverLoginInfo(
    val phone: String = "",
    val driverLoginInfoList: List<DriverLoginInfo>? = null,
    val activeId: String
)
