/*
 * Formats metres with the sign dropped: below 1000 as 米, otherwise as truncated whole 公里.
 */
package com.telrinex.android.bus86.feature.common.extension

import kotlin.math.abs

fun Int.friendlyDistance(): String {
    val value = abs(this)
    return if (value < 1000) value.toString() + "米" else (value / 1000).toString() + "公里"
}
