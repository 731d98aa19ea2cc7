/*
 * Holds the outcome of a ticket check as two optional string arrays, both null unless set.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonClass

/**
 * 检票结果数据类
 */
@JsonClass(generateAdapter = true)
class TicketCheckResult(
        val success: Array<String>? = null,
        val error: Array<String>? = null
) {
    /**
     * Prints the arrays' contents rather than their identities.
     */
    override fun toString(): String {
        return "TicketCheckResult(success=${success?.contentToString()}, error=${error?.contentToString()})"
    }
}
