// Stand-in for DslTabLayout (com.angcyo.tablayout), a library no package registry here serves; only the members the app calls.
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of tabs: its visible children, in order. The selected child gets isSelected = true and a
 * line under it (in its text colour); a click on a child selects it.
 */
class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** The pager link installed on this layout (ViewPager2Delegate). */
    internal var link: Any? = null
    internal var onTabSelected: ((index: Int) -> Unit)? = null
    internal var currentIndex = -1
        private set
    private val indicator = Paint(Paint.ANTI_ALIAS_FLAG)
    private val indicatorHeight = 3 * resources.displayMetrics.density

    init {
        orientation = HORIZONTAL
        setWillNotDraw(false)
    }

    internal val tabs: List<View> get() = (0 until childCount).map { getChildAt(it) }.filter { it.visibility != View.GONE }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { v -> tabs.indexOf(v).takeIf { it >= 0 }?.let { select(it, fromUser = true) } }
    }

    internal fun select(index: Int, fromUser: Boolean) {
        val tabs = tabs
        if (index !in tabs.indices) return
        currentIndex = index
        for (i in 0 until childCount) getChildAt(i).isSelected = false
        tabs[index].isSelected = true
        invalidate()
        if (fromUser) onTabSelected?.invoke(index)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val tab = tabs.getOrNull(currentIndex) ?: return
        indicator.color = (tab as? TextView)?.currentTextColor ?: 0xFF0066FF.toInt()
        canvas.drawRect(tab.left.toFloat(), height - indicatorHeight, tab.right.toFloat(), height.toFloat(), indicator)
    }
}
