// Stand-in for CalendarView (com.haibin.calendarview), a library no package registry here serves; only the members the app calls.
package com.haibin.calendarview

import android.content.Context
import android.graphics.Canvas

/** One month: 6 rows of 7 days from the Sunday on or before the 1st; the app's subclass draws each cell. */
abstract class MonthView(context: Context) : BaseView(context) {
    override val rows get() = 6

    /** Draws the selection; returns whether the scheme is drawn as well. */
    protected abstract fun onDrawSelected(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean): Boolean
    protected abstract fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int)
    protected abstract fun onDrawText(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean)

    override fun drawCell(canvas: Canvas, calendar: Calendar, index: Int, hasScheme: Boolean, isSelected: Boolean) {
        val x = index % 7 * mItemWidth
        val y = index / 7 * mItemHeight
        val drawScheme = if (isSelected) onDrawSelected(canvas, calendar, x, y, hasScheme) else true
        if (hasScheme && drawScheme) onDrawScheme(canvas, calendar, x, y)
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected)
    }
}

/** Used when the layout names no month_view class. */
internal class DefaultMonthView(context: Context) : MonthView(context) {
    override fun onDrawSelected(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean): Boolean {
        canvas?.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, minOf(mItemWidth, mItemHeight) / 2f - 4, mSelectedPaint)
        return true
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int) {
        canvas?.drawCircle(x + mItemWidth / 2f, y + mItemHeight - 8f, 4f, mSchemePaint)
    }

    override fun onDrawText(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        calendar ?: return
        val paint = when {
            isSelected -> mSelectTextPaint
            calendar.isCurrentDay -> mCurDayTextPaint
            calendar.isCurrentMonth -> mCurMonthTextPaint
            else -> mOtherMonthTextPaint
        }
        canvas?.drawText(calendar.day.toString(), x + mItemWidth / 2f, y + mTextBaseLine, paint)
    }
}
