/*
 * Frame layout that can draw itself and all its children in grayscale. Both drawing passes go into
 * an offscreen layer composited through one shared Paint, and setGray swaps that paint's color
 * filter.
 */
package com.telrinex.android.common.base.presentation.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

class GrayFrameLayout @JvmOverloads constructor(context: Context, attrs:AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val paint: Paint = Paint()
    override fun dispatchDraw(canvas: Canvas) {
        // Null bounds make the layer cover the whole canvas; restore then composites it through
        // the paint's filter.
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
        // A new ColorMatrix is the identity, so gray=false restores normal colors, while
        // saturation 0 removes all color.
        val cm = ColorMatrix()
        if (gray) {
            cm.setSaturation(0f)
        }
        paint.colorFilter = ColorMatrixColorFilter(cm)
        // Redraws so the new filter takes effect at once.
        invalidate()
    }
}
