// Stand-in for BRV (com.drake.brv), a library no package registry here serves; only the members the app calls.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A divider between rows: [size] px of space, painted with [drawable] when there is one. */
class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private var drawable: Drawable? = null
    private var size = -1

    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) (width * context.resources.displayMetrics.density + 0.5f).toInt() else width
    }

    internal fun setDrawable(@DrawableRes id: Int) {
        drawable = ContextCompat.getDrawable(context, id)
    }

    /**
     * Any layout manager other than a horizontal LinearLayoutManager counts as vertical in this
     * stub, so a grid gets only a divider below each item, while BRV's own DefaultDecoration also
     * lays out dividers for grid layouts.
     */
    private fun vertical(parent: RecyclerView) =
        (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL

    private fun thickness(parent: RecyclerView): Int = when {
        size >= 0 -> size
        else -> drawable?.let { if (vertical(parent)) it.intrinsicHeight else it.intrinsicWidth }?.coerceAtLeast(0) ?: 0
    }

    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        return position == RecyclerView.NO_POSITION || position >= (parent.adapter?.itemCount ?: 0) - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isLast(view, parent)) return outRect.setEmpty()
        if (vertical(parent)) outRect.set(0, 0, 0, thickness(parent)) else outRect.set(0, 0, thickness(parent), 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = drawable ?: return
        val t = thickness(parent)
        if (t <= 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            val lp = child.layoutParams as RecyclerView.LayoutParams
            if (vertical(parent)) {
                val top = child.bottom + lp.bottomMargin + child.translationY.toInt()
                d.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + t)
            } else {
                val left = child.right + lp.rightMargin + child.translationX.toInt()
                d.setBounds(left, parent.paddingTop, left + t, parent.height - parent.paddingBottom)
            }
            d.draw(canvas)
        }
    }
}
