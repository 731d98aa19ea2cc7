// Stand-in for CalendarView (com.haibin.calendarview), a library no package registry here serves; only the members the app calls.
package com.haibin.calendarview

import android.content.Context
import android.graphics.Canvas

/** One week (Sunday first) in a single row; the app's subclass draws each cell. */
abstract class WeekView(context: Context) : BaseView(context) {
    override val rows get() = 1

    /** Draws the selection; returns whether the scheme is drawn as well. */
    protected abstract fun onDrawSelected(canvas: Canvas?, calendar: Calendar?, x: Int, hasScheme: Boolean): Boolean
    protected abstract fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int)
    protected abstract fun onDrawText(canvas: Canvas?, calendar: Calendar?, x: Int, hasScheme: Boolean, isSelected: Boolean)

    override fun drawCell(canvas: Canvas, calendar: Calendar, index: Int, hasScheme: Boolean, isSelected: Boolean) {
        val x = index * mItemWidth
        val drawScheme = if (isSelected) onDrawSelected(canvas, calendar, x, hasScheme) else true
        if (hasScheme && drawScheme) onDrawScheme(canvas, calendar, x)
        onDrawText(canvas, calendar, x, hasScheme, isSelected)
    }
}

/** Used when the layout names no week_view class. */
internal class DefaultWeekView(context: Context) : WeekView(context) {
    override fun onDrawSelected(canvas: Canvas?, calendar: Calendar?, x: Int, hasScheme: Boolean): Boolean {
        canvas?.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, minOf(mItemWidth, mItemHeight) / 2f - 4, mSelectedPaint)
        return true
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int) {
        canvas?.drawCircle(x + mItemWidth / 2f, mItemHeight - 8f, 4f, mSchemePaint)
    }

    override fun onDrawText(canvas: Canvas?, calendar: Calendar?, x: Int, hasScheme: Boolean, isSelected: Boolean) {
        calendar ?: return
        val paint = when {
            isSelected -> mSelectTextPaint
            calendar.isCurrentDay -> mCurDayTextPaint
            else -> mCurMonthTextPaint
        }
        canvas?.drawText(calendar.day.toString(), x + mItemWidth / 2f, mTextBaseLine, paint)
    }
}
