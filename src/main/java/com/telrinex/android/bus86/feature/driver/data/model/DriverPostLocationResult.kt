/*
 * Holds the optional PostLocationResult read from or written to the JSON key "result".
 */
package com.telrinex.android.bus86.feature.driver.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DriverPostLocationResult(
    @Json(name = "result") val postLocationResult: PostLocationResult? = null
)
