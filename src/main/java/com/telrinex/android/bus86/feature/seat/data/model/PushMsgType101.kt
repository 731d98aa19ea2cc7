/*
 * Holds the tid and business_type of a type-101 push message. Each property has a default, an
 * empty string or 0, that is used when its key is absent.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PushMsgType101(
    val tid: String = "",
    @Json(name = "business_type")
    val businessType: Int = 0
) {
    override fun toString() = "PushMsgType101(tid='$tid',businessType='$businessType')"
}
