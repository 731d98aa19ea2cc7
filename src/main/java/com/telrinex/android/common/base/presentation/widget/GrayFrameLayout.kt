/*
 * Draws this FrameLayout and its children in grayscale when asked. Both draw and dispatchDraw wrap
 * their drawing in an offscreen layer that uses the shared paint, and setGray swaps that paint's
 * color filter. Until setGray is called the paint has no filter, so content draws unchanged.
 */
package com.telrinex.android.common.base.presentation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

class GrayFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val paint: Paint = Paint()

    override fun dispatchDraw(canvas: Canvas) {
        canvas.saveLayer(null, paint)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    override fun draw(canvas: Canvas) {
        canvas.saveLayer(null, paint)
        super.draw(canvas)
        canvas.restore()
    }

    fun setGray(gray: Boolean) {
        val cm = ColorMatrix()
        if (gray) {
            // Saturation 0 turns every color into gray, while the untouched identity matrix used
            // for false restores normal colors.
            cm.setSaturation(0f)
        }
        paint.colorFilter = ColorMatrixColorFilter(cm)
        invalidate()
    }
}
