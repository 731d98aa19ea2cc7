// Stand-in for CalendarView (com.haibin.calendarview), a library no package registry here serves; only the members the app calls.
package com.haibin.calendarview

/** A calendar date (month 1..12) with the marks the view gives it. Equal when year, month and day are. */
class Calendar {
    var year = 0
    var month = 0
    var day = 0

    /** Set by the view: the cell belongs to the month (month grid) / the selected day's month (week row). */
    var isCurrentMonth = false

    /** Set by the view: the date is today. */
    var isCurrentDay = false
    var scheme: String? = null
    var schemeColor = 0

    fun hasScheme(): Boolean = !scheme.isNullOrEmpty()

    /** Days from [calendar] to this date (this − other); 0 when [calendar] is null. */
    fun differ(calendar: Calendar?): Int = if (calendar == null) 0 else (epochDay - calendar.epochDay).toInt()

    /** Local midnight at the start of this date. */
    val timeInMillis: Long
        get() = java.util.Calendar.getInstance().apply { clear(); set(year, month - 1, day) }.timeInMillis

    internal val epochDay: Long get() = Dates.epochDay(year, month, day)

    internal fun copy(): Calendar = Calendar().also {
        it.year = year; it.month = month; it.day = day
        it.isCurrentMonth = isCurrentMonth; it.isCurrentDay = isCurrentDay
        it.scheme = scheme; it.schemeColor = schemeColor
    }

    override fun equals(other: Any?) = other is Calendar && other.year == year && other.month == month && other.day == day
    override fun hashCode() = (year * 12 + month) * 31 + day

    /** yyyyMMdd: the key [CalendarView.setSchemeDate] matches marks by. */
    override fun toString() = String.format(java.util.Locale.ROOT, "%04d%02d%02d", year, month, day)
}

/** Proleptic Gregorian date arithmetic on days since 1970-01-01. */
internal object Dates {
    fun epochDay(y: Int, m: Int, d: Int): Long {
        val yy = (if (m <= 2) y - 1 else y).toLong()
        val era = Math.floorDiv(yy, 400L)
        val yoe = yy - era * 400
        val doy = (153 * (if (m > 2) m - 3 else m + 9) + 2) / 5 + d - 1
        val doe = yoe * 365 + yoe / 4 - yoe / 100 + doy
        return era * 146097 + doe - 719468
    }

    fun fromEpochDay(epochDay: Long): Calendar {
        val z = epochDay + 719468
        val era = Math.floorDiv(z, 146097L)
        val doe = z - era * 146097
        val yoe = (doe - doe / 1460 + doe / 36524 - doe / 146096) / 365
        val doy = doe - (365 * yoe + yoe / 4 - yoe / 100)
        val mp = (5 * doy + 2) / 153
        val d = (doy - (153 * mp + 2) / 5 + 1).toInt()
        val m = (if (mp < 10) mp + 3 else mp - 9).toInt()
        return Calendar().apply { year = (yoe + era * 400).toInt() + if (m <= 2) 1 else 0; month = m; day = d }
    }

    /** 0 = Sunday. */
    fun dayOfWeek(epochDay: Long): Int = Math.floorMod(epochDay + 4, 7L).toInt()

    /** The Sunday starting the week that holds [epochDay]. */
    fun weekStart(epochDay: Long): Long = epochDay - dayOfWeek(epochDay)

    fun today(): Calendar = java.util.Calendar.getInstance().let {
        Calendar().apply { year = it[java.util.Calendar.YEAR]; month = it[java.util.Calendar.MONTH] + 1; day = it[java.util.Calendar.DAY_OF_MONTH] }
    }
}
