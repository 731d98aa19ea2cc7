/*
 * Draws a scanner overlay with four layers: a translucent mask over the whole view, a clear square
 * window, corner brackets around that window, and a note line below it. The mask and bracket
 * colours, bracket length, stroke width and note text are read once from attributes. onMeasure
 * sizes the window from the measured size, and onDraw draws every layer around that one rectangle.
 */
package com.telrinex.android.bus86.feature.seat.qrcode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import com.blankj.utilcode.util.ColorUtils
import com.telrinex.android.common.utils.dp2px
import com.telrinex.android.common.utils.sp2px
import com.telrinex.android.feature.bus86.seat.R
import kotlin.math.abs
import kotlin.math.min

/**
 * 画出扫码框的 View
 *
 */
class QRCodeScanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    //二维码信息
    private var qrCodeList : ArrayList<QRCode>? = null
    //扫描框
    private val scanFrameRect = RectF()
    /**
     * Draws the window first, then the mask with SRC_OUT, so the mask covers only pixels outside
     * the window.
     */
    private val scanFramePaint = Paint()
    private val scanFramePorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
    private val scanFramePath = Path()
    //扫描框边
    private val scanFrameBorderPaint = Paint()
    /**
     * A value of -1 means the attribute was not given; onMeasure then uses a fifth of the window
     * side.
     */
    private var scanFrameBorderLength = -1
    private var scanFrameBorderColor: Int = 0
    private var scanFrameBorderSize: Float = 0F
    //底部 备注文字
    private val noteTextPaint = Paint()
    private var noteText: String = ""
    /**
     * Distance from the window bottom to the text baseline. The init block adds the font's top
     * metric, so the top of the text sits about 12dp below the window.
     */
    private var noteTextMarginFrameSize = resources.dp2px(12F)

    private val scanFrameBorderPath = Path()

    @ColorInt
    private var maskColor = 0 //罩层颜色

    init {
        val mTypedValue = TypedValue()
        resources.obtainAttributes(attrs, R.styleable.Bus86SeatQRCodeScanView).let {
            maskColor = it.getColor(R.styleable.Bus86SeatQRCodeScanView_bus86_seat_qrScanMask, ColorUtils.string2Int("#99000000"))
            scanFrameBorderLength = it.getDimensionPixelSize(R.styleable.Bus86SeatQRCodeScanView_bus86_seat_qrScanFrameBorderLength, -1)
            // If the theme cannot resolve colorPrimary, mTypedValue.data stays 0 and the fallback
            // border colour is fully transparent.
            context.theme?.resolveAttribute(android.R.attr.colorPrimary, mTypedValue, true)
            scanFrameBorderColor = it.getColor(R.styleable.Bus86SeatQRCodeScanView_bus86_seat_qrScanFrameBorderColor, mTypedValue.data)
            scanFrameBorderSize = it.getDimension(R.styleable.Bus86SeatQRCodeScanView_bus86_seat_qrScanFrameBorderSize, resources.dp2px(4F).toFloat())
            noteText = it.getString(R.styleable.Bus86SeatQRCodeScanView_bus86_seat_qrScanFrameNoteText) ?: "将取景框对准「乘车码」即可扫码检票"
            it.recycle()
        }
        //关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        scanFrameBorderPaint.let {
            it.color = scanFrameBorderColor
            it.strokeWidth = scanFrameBorderSize
            it.style = Paint.Style.STROKE
        }
        noteTextPaint.let {
            it.textSize = resources.sp2px(14F).toFloat()
            it.color = ColorUtils.getColor(com.telrinex.android.common.R.color.common_white)
            it.textAlign = Paint.Align.CENTER
            it.typeface = Typeface.DEFAULT_BOLD
        }
        noteTextMarginFrameSize += abs(noteTextPaint.fontMetrics.top).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // Example for a 1080x1920 view: the side is 864 and marginX is 108. marginY is 1056*0.34,
        // about 359, so the window sits above the vertical centre.
        val squareSize = (min(width, height) * 0.8).toInt()
        val marginX = (width - squareSize) / 2.0f
        val marginY = (height - squareSize) * 0.34f
        scanFrameRect.set(marginX, marginY, squareSize + marginX, squareSize + marginY)
        scanFramePath.addRoundRect(scanFrameRect, 0F, 0F, Path.Direction.CW)
        if (scanFrameBorderLength == -1) {
            scanFrameBorderLength = (squareSize * 0.2).toInt()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 画出矩形中心
        scanFramePaint.alpha = 255
        // Only the coverage of this rectangle matters; it gives the SRC_OUT pass below a
        // destination to cut out.
        canvas.drawRect(scanFrameRect, scanFramePaint)
        // 画背景
        scanFramePaint.let {
            it.color = maskColor
            it.xfermode = scanFramePorterDuffXfermode
        }
        // SRC_OUT scales the mask by one minus the destination alpha, so inside the window the
        // result is clear.
        canvas.drawRect(0F, 0F, width.toFloat(), height.toFloat(), scanFramePaint)
        // 恢复画笔
        scanFramePaint.xfermode = null
        drawScanFrameBorder(canvas)
        // 画底部文字
        canvas.drawText(noteText, (width / 2).toFloat(), scanFrameRect.bottom + noteTextMarginFrameSize, noteTextPaint)
    }

    private fun drawScanFrameBorder(canvas: Canvas) {
        scanFrameBorderPath.apply {
            reset()
            // Brackets of half a side or longer would meet, so a plain rectangle is drawn instead.
            // For example, with a side of 864, any length of 432 or more gives a rectangle.
            if (scanFrameBorderLength >= scanFrameRect.width() / 2) {
                addRect(scanFrameRect, Path.Direction.CW)
            } else {
                // 四条直线比较好看，实现方法看下面
                val halfSize = scanFrameBorderSize / 2
                // Each subpath is an L at one corner: it starts borderLength from the corner, runs
                // to the corner, then runs along the other side. The lines sit half a stroke
                // outside the window, so a 4dp stroke's inner edge meets the window edge.
                moveTo(scanFrameRect.left - halfSize, scanFrameRect.top + scanFrameBorderLength)
                lineTo(scanFrameRect.left - halfSize, scanFrameRect.top - halfSize)
                lineTo(scanFrameRect.left + scanFrameBorderLength, scanFrameRect.top - halfSize)

                moveTo(scanFrameRect.right - scanFrameBorderLength, scanFrameRect.top - halfSize)
                lineTo(scanFrameRect.right + halfSize, scanFrameRect.top - halfSize)
                lineTo(scanFrameRect.right + halfSize, scanFrameRect.top + scanFrameBorderLength)

                moveTo(scanFrameRect.right + halfSize, scanFrameRect.bottom - scanFrameBorderLength)
                lineTo(scanFrameRect.right + halfSize, scanFrameRect.bottom + halfSize)
                lineTo(scanFrameRect.right - scanFrameBorderLength, scanFrameRect.bottom + halfSize)

                moveTo(scanFrameRect.left + scanFrameBorderLength, scanFrameRect.bottom + halfSize)
                lineTo(scanFrameRect.left - halfSize, scanFrameRect.bottom + halfSize)
                lineTo(scanFrameRect.left - halfSize, scanFrameRect.bottom - scanFrameBorderLength)
            }
        }
        canvas.drawPath(scanFrameBorderPath, scanFrameBorderPaint)
    }

    /**
     * Returns the live rectangle rather than a copy. It stays empty until the first measure.
     */
    fun getScanFrame(): RectF = scanFrameRect

    /**
     * Keeps the given list itself and asks for a redraw.
     */
    fun setResultList(list: ArrayList<QRCode>) {
        qrCodeList = list
        invalidate()
    }
}
