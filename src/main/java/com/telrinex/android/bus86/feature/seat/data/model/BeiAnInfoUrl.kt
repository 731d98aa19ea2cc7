/*
 * Holds the detail_url string, which defaults to empty when the key is absent.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BeiAnInfoUrl(
    @Json(name = "detail_url") val url: String = "",
)
