// Stand-in for CalendarView (com.haibin.calendarview), a library no package registry here serves; only the members the app calls.
package com.haibin.calendarview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * A month pager (expanded) or a week pager (shrunk, see [CalendarLayout]) of the day cells drawn
 * by the classes the layout names in `month_view` / `week_view`, with one selected day and scheme
 * marks. Dates run from [MIN_YEAR] to [MAX_YEAR]. A swipe to another month/week selects today when
 * it is shown there, otherwise the first day shown of that month/week.
 */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun interface OnViewChangeListener { fun onViewChange(isMonthView: Boolean) }
    fun interface OnMonthChangeListener { fun onMonthChange(year: Int, month: Int) }
    interface OnCalendarSelectListener {
        fun onCalendarOutOfRange(calendar: Calendar?)
        fun onCalendarSelect(calendar: Calendar?, isClick: Boolean)
    }

    /** Look and classes, from the layout attributes (found by name among the app's attrs). */
    internal inner class Style(private val attrs: AttributeSet?) {
        private fun <T> attr(name: String, read: TypedArray.() -> T?): T? {
            val id = resources.getIdentifier(name, "attr", context.packageName)
            if (id == 0 || attrs == null) return null
            val a = context.obtainStyledAttributes(attrs, intArrayOf(id))
            return try { if (a.hasValue(0)) a.read() else null } finally { a.recycle() }
        }
        private fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics)
        val monthViewClass = attr("month_view") { getString(0) }
        val weekViewClass = attr("week_view") { getString(0) }
        val itemHeight = attr("calendar_height") { getDimensionPixelSize(0, 0) } ?: dp(56f).toInt()
        val dayTextSize = attr("day_text_size") { getDimension(0, 0f) } ?: (16 * resources.displayMetrics.scaledDensity)
        val selectedThemeColor = attr("selected_theme_color") { getColor(0, 0) } ?: 0xFF0066FF.toInt()
        val selectedTextColor = attr("selected_text_color") { getColor(0, 0) } ?: Color.WHITE
        val currentMonthTextColor = attr("current_month_text_color") { getColor(0, 0) } ?: 0xFF333333.toInt()
        val otherMonthTextColor = attr("other_month_text_color") { getColor(0, 0) } ?: 0xFFCCCCCC.toInt()
        val currentDayTextColor = attr("current_day_text_color") { getColor(0, 0) } ?: 0xFF0066FF.toInt()
        val schemeThemeColor = attr("scheme_theme_color") { getColor(0, 0) } ?: 0xFFFF7800.toInt()
    }

    internal val style = Style(attrs)
    private var today = Dates.today()
    internal var selected: Calendar? = today.copy()
        private set
    private val schemes = HashMap<String, Calendar>()
    private var viewChangeListener: OnViewChangeListener? = null
    private var monthChangeListener: OnMonthChangeListener? = null
    private var selectListener: OnCalendarSelectListener? = null
    /**
     * Weeks always start on Sunday here, whereas the library's week_start attribute can also
     * choose Monday or Saturday.
     */
    private val firstWeek = Dates.weekStart(Dates.epochDay(MIN_YEAR, 1, 1))
    private val monthPager = ViewPager2(context)
    private val weekPager = ViewPager2(context)
    internal var isMonthMode = true
        private set

    val curYear: Int get() = today.year
    val curMonth: Int get() = today.month
    val curDay: Int get() = today.day

    /**
     * Only the two pagers are added, with no row of weekday names above them, unlike the library,
     * which shows its week bar by default.
     */
    init {
        monthPager.adapter = PageAdapter(monthMode = true)
        weekPager.adapter = PageAdapter(monthMode = false)
        addView(monthPager, LayoutParams(LayoutParams.MATCH_PARENT, style.itemHeight * 6))
        addView(weekPager, LayoutParams(LayoutParams.MATCH_PARENT, style.itemHeight))
        weekPager.visibility = View.GONE
        movePagers(selected!!, smooth = false)
        monthPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val year = MIN_YEAR + position / 12
                val month = position % 12 + 1
                val current = selected
                if (current != null && current.year == year && current.month == month) return
                val day = if (today.year == year && today.month == month) today.copy() else Calendar().apply { this.year = year; this.month = month; this.day = 1 }
                select(day, isClick = false, smooth = false)
            }
        })
        weekPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val start = firstWeek + position * 7L
                val current = selected
                if (current != null && current.epochDay in start until start + 7) return
                select(if (today.epochDay in start until start + 7) today.copy() else Dates.fromEpochDay(start), isClick = false, smooth = false)
            }
        })
    }

    fun setOnViewChangeListener(listener: OnViewChangeListener?) { viewChangeListener = listener }
    fun setOnMonthChangeListener(listener: OnMonthChangeListener?) { monthChangeListener = listener }
    fun setOnCalendarSelectListener(listener: OnCalendarSelectListener?) { selectListener = listener }

    /** Selects today. */
    fun scrollToCurrent(smoothScroll: Boolean) = select(today.copy(), isClick = false, smooth = smoothScroll)

    fun scrollToCalendar(year: Int, month: Int, day: Int, smoothScroll: Boolean) =
        select(Calendar().apply { this.year = year; this.month = month; this.day = day }, isClick = false, smooth = smoothScroll)

    /** Marks the dates whose [Calendar.toString] is a key of [schemes] with that entry's scheme and colour. */
    fun setSchemeDate(schemes: Map<String, Calendar>?) {
        this.schemes.clear()
        schemes?.let { this.schemes.putAll(it) }
        redraw()
    }

    fun clearSchemeDate() {
        schemes.clear()
        redraw()
    }

    /** Re-reads today's date (e.g. after midnight). */
    fun updateCurrentDate() {
        val now = Dates.today()
        if (now != today) {
            today = now
            redraw()
        }
    }

    internal fun select(calendar: Calendar, isClick: Boolean, smooth: Boolean) {
        if (calendar.year !in MIN_YEAR..MAX_YEAR || calendar.month !in 1..12 ||
            calendar.day !in 1..Dates.fromEpochDay(Dates.epochDay(calendar.year, calendar.month + 1, 0)).day) {
            selectListener?.onCalendarOutOfRange(calendar)
            return
        }
        val previous = selected
        val day = calendar.copy().also(::decorate)
        selected = day
        movePagers(day, smooth)
        redraw()
        if (previous == null || previous.year != day.year || previous.month != day.month) monthChangeListener?.onMonthChange(day.year, day.month)
        selectListener?.onCalendarSelect(day.copy(), isClick)
    }

    /** Switches between the month pager (expanded) and the week pager; called by [CalendarLayout]. */
    internal fun setMonthMode(monthMode: Boolean) {
        if (isMonthMode == monthMode) return
        isMonthMode = monthMode
        selected?.let { movePagers(it, smooth = false) }
        monthPager.visibility = if (monthMode) View.VISIBLE else View.GONE
        weekPager.visibility = if (monthMode) View.GONE else View.VISIBLE
        viewChangeListener?.onViewChange(monthMode)
    }

    /** Fills the marks the view sets on a date: today, scheme (isCurrentMonth is set where the cell is made). */
    internal fun decorate(calendar: Calendar) {
        calendar.isCurrentDay = calendar == today
        val mark = schemes[calendar.toString()]
        calendar.scheme = mark?.scheme
        calendar.schemeColor = mark?.schemeColor ?: 0
    }

    private fun movePagers(day: Calendar, smooth: Boolean) {
        val month = (day.year - MIN_YEAR) * 12 + day.month - 1
        val week = ((Dates.weekStart(day.epochDay) - firstWeek) / 7).toInt()
        if (monthPager.currentItem != month) monthPager.setCurrentItem(month, smooth && isMonthMode)
        if (weekPager.currentItem != week) weekPager.setCurrentItem(week, smooth && !isMonthMode)
    }

    private fun redraw() {
        listOf(monthPager, weekPager).forEach { pager ->
            (pager.getChildAt(0) as? ViewGroup)?.let { rv -> for (i in 0 until rv.childCount) rv.getChildAt(i).invalidate() }
        }
    }

    private fun createView(monthMode: Boolean): BaseView {
        val name = if (monthMode) style.monthViewClass else style.weekViewClass
        val view = name?.let { Class.forName(it).getConstructor(Context::class.java).newInstance(context) as BaseView }
            ?: if (monthMode) DefaultMonthView(context) else DefaultWeekView(context)
        view.setup(this)
        return view
    }

    private inner class PageAdapter(private val monthMode: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = if (monthMode) (MAX_YEAR - MIN_YEAR + 1) * 12 else
            ((Dates.epochDay(MAX_YEAR, 12, 31) - firstWeek) / 7 + 1).toInt()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(createView(monthMode).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as BaseView
            view.cells = if (monthMode) {
                val year = MIN_YEAR + position / 12
                val month = position % 12 + 1
                val start = Dates.weekStart(Dates.epochDay(year, month, 1))
                (0 until 42).map { i -> Dates.fromEpochDay(start + i).apply { isCurrentMonth = this.year == year && this.month == month } }
            } else {
                val start = firstWeek + position * 7L
                (0 until 7).map { i -> Dates.fromEpochDay(start + i) }
            }
            view.invalidate()
        }
    }

    companion object {
        /**
         * The date range is fixed in this stub, while the library reads it from its min_year and
         * max_year attributes and can change it with setRange, which this stub lacks.
         */
        const val MIN_YEAR = 1971
        const val MAX_YEAR = 2100
    }
}
