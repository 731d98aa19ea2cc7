/*
 * Converts dp and sp to pixels with the display density, adding 0.5 before truncating so the
 * result rounds to nearest.
 */
package com.telrinex.android.common.utils

import android.content.res.Resources

/**
 * 尺寸相关工具类
 */

fun Resources.dp2px(dpValue: Float): Int {
    val scale = displayMetrics.density
    return (dpValue * scale + 0.5f).toInt()
}

fun Resources.sp2px(spValue: Float): Int {
    val scale = displayMetrics.scaledDensity
    return (spValue * scale + 0.5f).toInt()
}
