/*
 * Turns date strings and durations into Chinese display text: re-formatting between patterns,
 * labelling today or tomorrow, and rendering millisecond spans as seconds, minutes, or hours and
 * minutes.
 */
package com.telrinex.android.bus86.feature.common.extension

import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import kotlin.math.abs

//日期格式化为 newPattern  同天的话 今天
fun String.todayOrDateFormat(currPattern: String, newPattern: String): String {
    val date = TimeUtils.string2Date(this, currPattern)
    // Dates that are not today are re-formatted with newPattern; a string that fails to parse is
    // handled by TimeUtils.
    return if (TimeUtils.isToday(this, TimeUtils.getSafeDateFormat(currPattern))) {
        "今天"
    } else {
        TimeUtils.date2String(date, newPattern)
    }
}

//日期格式
fun String.dateFormatToNewPattern(currPattern: String, newPattern: String): String {
    val date = TimeUtils.string2Date(this, currPattern)
    return TimeUtils.date2String(date, newPattern)
}

/**
 * 今天返回"今天"，明天返回"明天"，其他返回空字符串
 */
fun String.todayOrTomorrow(currPattern: String): String =
    when (TimeUtils.getTimeSpanByNow(this, TimeUtils.getSafeDateFormat(currPattern), TimeConstants.DAY)) {
        // Only spans of 0 and 1 days get a label; every other span gives an empty string.
        0L -> "今天"
        1L -> "明天"
        else -> ""
    }

fun Long.friendlyTime(): String {
    // The sign is dropped, so past and future spans format the same way.
    val value = abs(this)
    if (value < 60 * 1000) {
        return ((value / 1000).toInt()).toString() + "秒"
    }
    if (value < 60 * 60 * 1000) {
        return ((value / (60 * 1000)).toInt()).toString() + "分钟"
    }
    if (value < 24 * 60 * 60 * 1000) {
        val hour = (value / (60 * 60 * 1000)).toInt()
        // Example: 5,400,000 ms gives hour 1 and minute 30, so 1小时30分钟; 3,600,000 ms gives minute
        // 0 and just 1小时.
        val minute = ((value - hour * 60 * 60 * 1000) / (60 * 1000)).toInt()
        return if (minute == 0) hour.toString() + "小时" else hour.toString() + "小时" + minute.toString() + "分钟"
    }
    // Spans of 24 hours or more are not broken down further.
    return "大于1天"
}
