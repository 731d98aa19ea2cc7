/*
 * Holds a push message's tid and business_type from JSON; absent keys leave an empty tid and a
 * zero type.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PushMsgType100(
  val tid: String = "",
  @Json(name = "business_type") val businessType: Int = 0
){
    override fun toString(): String {
        return "PushMsgType100(tid='$tid' ,businessType='$businessType')"
    }
}
