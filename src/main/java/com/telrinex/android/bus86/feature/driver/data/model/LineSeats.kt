/*
 * Holds three optional seat counts, total, pass and togo, each null when the JSON lacks that key;
 * toString prints all three.
 */
package com.telrinex.android.bus86.feature.driver.data.model

import com.squareup.moshi.JsonClass

/**
 *
{
"total": 4,
"pass": 0,
"togo": 4
}
 */
@JsonClass(generateAdapter = true)
class LineSeats(
    val total: Int? = null,
    val pass: Int? = null,
    val togo: Int? = null
) {
    override fun toString(): String = "LineSeats(total=$total, pass=$pass, togo=$togo)"
}
