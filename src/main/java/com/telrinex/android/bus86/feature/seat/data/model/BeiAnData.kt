/*
 * Wraps one optional BeiAnDetail under the JSON key info for Moshi decoding.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BeiAnData(
    val info: BeiAnDetail? = null,
) {
    override fun toString(): String {
        return "BeiAnData(info=$info)"
    }
}
