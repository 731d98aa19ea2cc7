/*
 * Masks a run of digits with asterisks. With the defaults, an 11-digit string keeps its first 3
 * and last 4 digits and stars the 4 between them. Shorter strings star everything after
 * startIndex. The patterns match only all-digit strings, so any other string comes back unchanged.
 */
package com.telrinex.android.bus86.feature.common.extension

/**
 * 隐藏字符串中间
 * @param startIndex 从哪里开始隐藏
 * @param hideCount 中间有几个需要隐藏的
 * */
fun String.hidePart(startIndex: Int = 3, hideCount: Int = 4): String {
    return if (length >= startIndex + hideCount) {
        replace(
            Regex("(\\d{$startIndex})\\d{$hideCount}(\\d{${length - startIndex - hideCount}})"),
            "$1${"*".repeat(hideCount)}$2"
        )
    } else if (length >= startIndex) {
        replace(
            Regex("(\\d{$startIndex})\\d{${length - startIndex}}"), "$1${"*".repeat(length - startIndex)}"
        )
    } else {
        this
    }
}
