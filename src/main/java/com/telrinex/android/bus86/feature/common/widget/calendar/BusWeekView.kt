/*
 * Renders one week row of a calendar widget as a `WeekView` subclass. `initPaint` prepares the
 * extra paints, colours and the two bitmaps. `onPreviewHook` sizes a square selection box from the
 * cell size, so it must run before `onDrawSelected` and `onDrawScheme` read the `lateinit`
 * `selectedRectF`. Per cell, `onDrawSelected` paints the rounded selection and `onDrawText` draws
 * a today marker or the day number. `onDrawText` then adds the scheme badge.
 */
package com.telrinex.android.bus86.feature.common.widget.calendar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView
import com.telrinex.android.bus86.feature.common.extension.sameMonth
import com.telrinex.android.bus86.feature.common.extension.today
import com.telrinex.android.common.utils.dp2px
import com.telrinex.android.feature.bus86.common.R

class BusWeekView(context: Context) : WeekView(context) {

    /**
     * Square holding the selected-day highlight; its side is the cell's shorter dimension minus
     * two margins, set in onPreviewHook.
     */
    private lateinit var selectedRectF: RectF
    private var selectedMargin = resources.dp2px(6f)
    private var selectedCorner = 0f

    private val schemeMargin = resources.dp2px(2f).toFloat()
    private lateinit var schemeImg: Bitmap
    private lateinit var todayImg: Bitmap

    private val curDayPointPaint: Paint = Paint()
    private var curDayPointRadius = resources.dp2px(3f).toFloat()
    private var curDayPointMarginBaseLine = resources.dp2px(8f)

    private val curDayBgPaint: Paint = Paint()
    private var curDayBgRadius = 0f

    private var curMonthTextColor = 0
    private var curMonthOutOfRangeTextColor = 0

    override fun initPaint() {
        super.initPaint()

        curDayPointPaint.isAntiAlias = true
        curDayPointPaint.style = Paint.Style.FILL
        // The today dot reuses the selection colour.
        curDayPointPaint.color = mSelectedPaint.color

        curDayBgPaint.isAntiAlias = true
        curDayBgPaint.style = Paint.Style.FILL
        curDayBgPaint.color = ColorUtils.string2Int("#FFF0F3F5")

        // Keeps the original current-month colour, because onDrawText overwrites
        // mCurMonthTextPaint.color on every draw.
        curMonthTextColor = mCurMonthTextPaint.color
        curMonthOutOfRangeTextColor = ColorUtils.string2Int("#A9B2B8")

        schemeImg = ImageUtils.getBitmap(R.drawable.bus86_common_img_calendar_scheme)
        todayImg = ImageUtils.getBitmap(R.drawable.bus86_common_img_calendar_today)
    }

    override fun onPreviewHook() {
        super.onPreviewHook()

        // Example: a 100×80 px cell with an 18 px margin gives min(100, 80) − 36 = 44, so a 44×44
        // box.
        val width = mItemWidth.coerceAtMost(mItemHeight) - selectedMargin * 2
        selectedRectF = RectF(0f, 0f, width.toFloat(), width.toFloat())
        // A corner radius of half the side turns the rounded rect into a circle, for example 22
        // for a 44 px side.
        selectedCorner = width * 0.5f

        curDayBgRadius = width / 2f
    }

    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        hasScheme: Boolean
    ): Boolean {
        selectedRectF.offset(x + (mItemWidth - selectedRectF.width()) / 2f,
            (mItemHeight - selectedRectF.height()) / 2f)
        canvas?.drawRoundRect(selectedRectF, selectedCorner, selectedCorner, mSelectedPaint)
        return hasScheme
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int) {
        if (calendar == null) return
        // The badge's right edge sits at the cell's right edge minus selectedMargin plus
        // schemeMargin. Its top sits schemeMargin above the selection square's top.
        val startX = x + mItemWidth - selectedMargin + schemeMargin - schemeImg.width
        val startY = mItemHeight / 2 - selectedRectF.height() / 2 - schemeMargin
        canvas?.drawBitmap(schemeImg, startX, startY, mSchemePaint)
    }

    override fun onDrawText(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        canvas ?: return

        // A fresh today value is built on each call. A differ of 0 means this cell is today.
        val today = Calendar().today()

        val mTextBaseLine = mTextBaseLine
        val cx = x + mItemWidth / 2f
        val differ = today.differ(calendar)
        val sameMonth = today.sameMonth(calendar)
        val cy = mItemHeight / 2f

        // An unselected today gets a light disc the size of the selection circle. A dot is placed
        // curDayPointMarginBaseLine below the text baseline, less half its radius.
        if (!isSelected && differ == 0) {
            curDayBgPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawCircle(cx, cy, curDayBgRadius, curDayBgPaint)

            canvas.drawCircle(cx,
                mTextBaseLine + curDayPointMarginBaseLine - curDayPointRadius / 2,
                curDayPointRadius,
                curDayPointPaint)
        }

        if (isSelected && differ == 0) {
            // A selected today shows the today bitmap tinted white through a SRC_ATOP filter,
            // instead of the day number.
            mSelectTextPaint.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            canvas.drawBitmap(todayImg, cx - todayImg.width / 2, cy - todayImg.height / 2, mSelectTextPaint)
        } else if (isSelected && differ != 0) {
            canvas.drawText(calendar?.day.toString(), cx, mTextBaseLine, mSelectTextPaint)
        } else if (differ == 0) {
            // An unselected today shows the bitmap with the current-day paint and no number.
            canvas.drawBitmap(todayImg, cx - todayImg.width / 2, cy - todayImg.height / 2, mCurDayTextPaint)
        } else {
            val paint = when {
                sameMonth -> {
                    // Days in the current month with a positive differ get the grey out-of-range
                    // colour. Both branches assign, so no colour lingers from an earlier cell.
                    mCurMonthTextPaint.color = if (differ > 0) curMonthOutOfRangeTextColor else curMonthTextColor
                    mCurMonthTextPaint
                }
                else -> mOtherMonthTextPaint
            }
            canvas.drawText(calendar?.day.toString(), cx, mTextBaseLine, paint)
        }

        // calendar must be non-null here; the `!!` throws otherwise. The badge is drawn last, so
        // it sits above the text.
        if (calendar!!.hasScheme()) {
            onDrawScheme(canvas, calendar, x)
        }
    }
}
