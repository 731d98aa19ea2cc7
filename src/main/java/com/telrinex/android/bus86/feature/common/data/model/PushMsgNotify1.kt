/*
 * Moshi model with title and content strings, each defaulting to empty when absent from JSON.
 */
package com.telrinex.android.bus86.feature.common.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PushMsgNotify1(
    val title: String = "",
    val content: String = "",
) {
    override fun toString() =
        "PushMsgTypeNotify1(title='$title', content='$content')"
}
