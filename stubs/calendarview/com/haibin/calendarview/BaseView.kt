// Stand-in for CalendarView (com.haibin.calendarview), a library no package registry here serves; only the members the app calls.
package com.haibin.calendarview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Shared base of [MonthView] and [WeekView]: a grid of day cells (7 columns) whose drawing goes
 * through the subclass hooks. Paints are coloured from the [CalendarView]'s attributes, then
 * [initPaint] runs; [onPreviewHook] runs before each drawing pass with the item sizes set.
 */
abstract class BaseView(context: Context) : View(context) {
    protected var mItemWidth = 0
    protected var mItemHeight = 0
    protected var mTextBaseLine = 0f
    protected val mCurMonthTextPaint = textPaint()
    protected val mOtherMonthTextPaint = textPaint()
    protected val mSelectTextPaint = textPaint()
    protected val mCurDayTextPaint = textPaint()
    protected val mSelectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    protected val mSchemePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    internal var calendarView: CalendarView? = null
    internal var cells: List<Calendar> = emptyList()
    private var downX = 0f
    private var downY = 0f

    private fun textPaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    internal fun setup(view: CalendarView) {
        calendarView = view
        val s = view.style
        listOf(mCurMonthTextPaint, mOtherMonthTextPaint, mSelectTextPaint, mCurDayTextPaint).forEach { it.textSize = s.dayTextSize }
        mCurMonthTextPaint.color = s.currentMonthTextColor
        mOtherMonthTextPaint.color = s.otherMonthTextColor
        mSelectTextPaint.color = s.selectedTextColor
        mCurDayTextPaint.color = s.currentDayTextColor
        mSelectedPaint.color = s.selectedThemeColor
        mSchemePaint.color = s.schemeThemeColor
        initPaint()
    }

    /** Called once the paints have their colours; subclasses adjust paints here. */
    protected open fun initPaint() {}

    /** Called before each drawing pass, after the item sizes are known. */
    protected open fun onPreviewHook() {}

    internal abstract val rows: Int
    internal abstract fun drawCell(canvas: Canvas, calendar: Calendar, index: Int, hasScheme: Boolean, isSelected: Boolean)

    override fun onDraw(canvas: Canvas) {
        val view = calendarView ?: return
        mItemWidth = width / 7
        mItemHeight = view.style.itemHeight
        val fm = mCurMonthTextPaint.fontMetrics
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2f
        onPreviewHook()
        cells.forEachIndexed { index, calendar ->
            view.decorate(calendar)
            val selected = calendar == view.selected
            val hasScheme = calendar.hasScheme()
            mSchemePaint.color = if (calendar.schemeColor != 0) calendar.schemeColor else view.style.schemeThemeColor
            drawCell(canvas, calendar, index, hasScheme, selected)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> { downX = event.x; downY = event.y }
            MotionEvent.ACTION_UP -> {
                val slop = ViewConfiguration.get(context).scaledTouchSlop
                if (Math.abs(event.x - downX) < slop && Math.abs(event.y - downY) < slop && mItemWidth > 0 && mItemHeight > 0) {
                    val index = (event.y / mItemHeight).toInt() * 7 + (event.x / mItemWidth).toInt().coerceAtMost(6)
                    cells.getOrNull(index)?.let { calendarView?.select(it, isClick = true, smooth = true) }
                    performClick()
                }
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
