/*
 * Seat counts for a line: total, pass and togo, each defaulting to zero.
 */
package com.telrinex.android.bus86.feature.common.data.model

class LineSeats(
    val total: Int = 0,
    val pass: Int = 0,
    val togo: Int = 0
) {
    override fun toString(): String {
        return "LineSeats(total=$total, pass=$pass, togo=$togo)"
    }
}
