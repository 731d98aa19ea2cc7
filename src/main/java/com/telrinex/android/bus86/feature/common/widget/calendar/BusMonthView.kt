/*
 * Renders month grid cells for the calendar view library. Each cell can show a rounded selection
 * square, a scheme badge near its top-right corner and a day number. On today's cell, the number
 * is replaced by an image, and when today is not selected a background circle and a dot are added.
 * initPaint loads the colors and bitmaps that the draw methods read, and onPreviewHook sizes the
 * selection square from the cell. Both therefore have to run before any draw call. Current-month
 * days with a positive differ from today use a separate gray text color.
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
import com.haibin.calendarview.MonthView
import com.telrinex.android.bus86.feature.common.extension.today
import com.telrinex.android.common.utils.dp2px
import com.telrinex.android.feature.bus86.common.R

class BusMonthView(context: Context) : MonthView(context) {

    /**
     * Inset on each side between the cell edge and the selection square; it also positions the
     * scheme badge.
     */
    private var selectedMargin = resources.dp2px(6f)
    private var selectedCorner = 0f
    private var curDayBgRadius = 0f
    private val curDayPointPaint = Paint()
    private var curDayPointRadius = resources.dp2px(3F).toFloat()
    private var curDayPointMarginBaseLine = resources.dp2px(8F)

    private val curDayBgPaint = Paint()

    /**
     * Captured from the library paint in initPaint, because onDrawText later overwrites that
     * paint's color.
     */
    private var curMonthTextColor = 0
    private var curMonthOutOfRangeTextColor = 0


    override fun initPaint() {
        super.initPaint()
        curDayPointPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = mSelectedPaint.color
        }
        curDayBgPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = ColorUtils.string2Int("#FFF0F3F5")
        }
        curMonthTextColor = mCurMonthTextPaint.color
        curMonthOutOfRangeTextColor = ColorUtils.string2Int("#A9B2B8")
        schemeImg = ImageUtils.getBitmap(R.drawable.bus86_common_img_calendar_scheme)
        todayImg = ImageUtils.getBitmap(R.drawable.bus86_common_img_calendar_today)
    }

    /**
     * Moves the badge outward from the selection square's top-right corner.
     */
    private val schemeMargin = resources.dp2px(2F).toFloat()

    private lateinit var schemeImg: Bitmap
    private lateinit var todayImg: Bitmap
    private lateinit var selectedRectF: RectF

    override fun onPreviewHook() {
        super.onPreviewHook()
        // For example, a 120x100 px cell with an 18 px margin gives a 64 px square, and both
        // selectedCorner and curDayBgRadius become 32.
        val tempMinSize = mItemWidth.coerceAtMost(mItemHeight) - 2 * selectedMargin
        selectedRectF = RectF(0F, 0F, tempMinSize.toFloat(), tempMinSize.toFloat())
        // A corner radius of half the side turns the rounded rect into a circle.
        selectedCorner = tempMinSize.toFloat() * 0.5f
        curDayBgRadius = tempMinSize.toFloat() / 2f
    }

    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ): Boolean {
        selectedRectF.offset(
            x.toFloat() + (mItemWidth - selectedRectF.width()) / 2f,
            y.toFloat() + (mItemHeight - selectedRectF.height()) / 2f
        )
        canvas?.drawRoundRect(selectedRectF, selectedCorner, selectedCorner, mSelectedPaint)
        // The library reads this return value to decide whether onDrawScheme also runs for a
        // selected cell.
        return hasScheme
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int) {
        calendar ?: return
        // Only left and top are used: the badge's right edge lies schemeMargin past the inset, and
        // its top is the selection square's top raised by schemeMargin.
        val schemeRectF = RectF(
            x + mItemWidth - selectedMargin.toFloat() + schemeMargin - schemeImg.width,
            y + mItemHeight / 2 - selectedRectF.height() / 2 - schemeMargin,
            x + mItemWidth - selectedMargin.toFloat() + schemeMargin,
            y + mItemHeight / 2 - selectedRectF.height() / 2 + schemeImg.height - schemeMargin
        )
        canvas?.drawBitmap(schemeImg, schemeRectF.left, schemeRectF.top, mSchemePaint)
    }


    override fun onDrawText(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        canvas ?: return
        // Recomputed for every cell, and differ compares it with the cell's date; zero marks
        // today's cell.
        val today = Calendar().today()
        val cy = mTextBaseLine + y
        val cx = x + mItemWidth / 2.0f
        val differ = today.differ(calendar)
        // Today's background circle and image center sit half a radius above the text baseline.
        val coy = cy - curDayBgRadius / 2
        if (!isSelected && differ == 0) {
            curDayBgPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawCircle(cx, coy, curDayBgRadius, curDayBgPaint)

            // The dot sits curDayPointMarginBaseLine below the baseline, in the selected paint's
            // color.
            canvas.drawCircle(cx, cy + curDayPointMarginBaseLine - curDayPointRadius / 2, curDayPointRadius, curDayPointPaint)
        }
        if (isSelected) {
            if (differ == 0) {
                // Tints todayImg white so it stays visible on the selection square.
                mSelectTextPaint.colorFilter =
                    PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
                canvas.drawBitmap(
                    todayImg,
                    cx - todayImg.width / 2,
                    coy - todayImg.height / 2, mSelectTextPaint
                )
            } else {
                canvas.drawText(calendar?.day.toString(), cx, cy, mSelectTextPaint)
            }
        } else {
            if (differ == 0) {
                // In this unselected case, the image's bottom edge rests on the baseline rather
                // than being centered on coy.
                canvas.drawBitmap(todayImg, cx - todayImg.width / 2, cy - todayImg.height,
                    mCurDayTextPaint)
            } else {
                canvas.drawText(
                    calendar?.day.toString(),
                    cx,
                    cy,
                    if (calendar?.isCurrentMonth == true) {
                        // The shared paint's color is reset on every draw, so each day picks its
                        // own color.
                        mCurMonthTextPaint.color =
                            if (differ > 0) curMonthOutOfRangeTextColor else curMonthTextColor
                        mCurMonthTextPaint
                    } else mOtherMonthTextPaint
                )
            }
        }


        // Draws the badge after the text, so it sits on top of the day number.
        if (calendar!!.hasScheme()) {
            onDrawScheme(canvas, calendar, x, y)
        }
    }
}
