/*
 * Moshi model for a push message: string message and group types plus an untyped payload, read as
 * whatever JSON value push_data holds.
 */
package com.telrinex.android.bus86.feature.common.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 司机推送消息
 *
 * "msg_type": "102",
 *     "group_type": "100",
 *     "push_data": "{}"
 */
@JsonClass(generateAdapter = true)
class PushMessage(
    @Json(name = "msg_type") val msgType: String = "",
    @Json(name = "group_type") val groupType: String = "",
    @Json(name = "push_data") val data: Any? = null,
) {
    override fun toString() =
        "PushMessage(msgType='$msgType', groupType='$groupType', data=$data)"
}
