/*
 * Converts between the calendar view's day objects, which use 1-based months, and platform
 * calendars, which use 0-based months, to compute next month, today, same-month checks and dates
 * parsed from strings.
 */
package com.telrinex.android.bus86.feature.common.extension

import com.blankj.utilcode.util.TimeUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView

/**
 * 获取下一个月的Calendar
 */
fun Calendar.nextMonth(): Calendar {
    val javaCalendar = java.util.Calendar.getInstance().apply {
        set(year, month - 1, day, 12, 0, 0)
        // The platform calendar clamps an overflowing day: January 31 plus one month lands on the
        // last day of February, and December rolls into January of the next year.
        add(java.util.Calendar.MONTH, 1)
    }
    return Calendar().apply {
        year = javaCalendar[java.util.Calendar.YEAR]
        month = javaCalendar[java.util.Calendar.MONTH] + 1
        day = javaCalendar[java.util.Calendar.DAY_OF_MONTH]
    }
}

/**
 * 强制获取今日的Calendar
 */
fun Calendar.today(): Calendar {
    // Mutates and returns the receiver instead of creating a new object.
    val javaCalendar = java.util.Calendar.getInstance()
    year = javaCalendar[java.util.Calendar.YEAR]
    month = javaCalendar[java.util.Calendar.MONTH] + 1
    day = javaCalendar[java.util.Calendar.DAY_OF_MONTH]
    return this
}

/**
 * 是否同一个月
 */
fun Calendar.sameMonth(calendar: Calendar?): Boolean {
    return calendar?.let {
        // Only year and month are compared, and a null argument gives false.
        this.year == calendar.year && this.month == calendar.month
    } ?: false
}

/**
 * 今日的日期
 */
val CalendarView.today: Calendar
    get() {
        // Built from the view's current date; only year, month and day are set.
        val calendar = Calendar().apply {
            year = this@today.curYear
            month = this@today.curMonth
            day = this@today.curDay
        }
        return calendar
    }

/**
 * 将String转为CalendarView.Calendar
 */
fun String.toCalendarViewCalendar(pattern: String): Calendar {
    val javaCalendar = android.icu.util.Calendar.getInstance().apply {
        timeInMillis = TimeUtils.string2Millis(this@toCalendarViewCalendar, pattern)
    }
    return Calendar().apply {
        year = javaCalendar[android.icu.util.Calendar.YEAR]
        // ICU's 0-based MONTH plus one gives the 1-based month the calendar view expects.
        month = javaCalendar[android.icu.util.Calendar.MONTH] + 1
        day = javaCalendar[android.icu.util.Calendar.DATE]
    }
}
