// Stand-in for CalendarView (com.haibin.calendarview), a library no package registry here serves; only the members the app calls.
package com.haibin.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout

/**
 * Holds a [CalendarView] and a content view (the layout's `calendar_content_view_id`). Expanded
 * shows the month, shrunk one week; a vertical drag on the content switches (down expands only
 * when the content, if a [CalendarScrollView], is scrolled to its top).
 */
class CalendarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface CalendarScrollView {
        fun isScrollToTop(): Boolean
    }

    private val contentViewId: Int
    private val calendarView: CalendarView?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is CalendarView } as CalendarView?
    private val contentView: View?
        get() = if (contentViewId != 0) findViewById(contentViewId) else null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var downX = 0f

    val isExpand: Boolean get() = calendarView?.isMonthMode ?: true

    init {
        orientation = VERTICAL
        val id = resources.getIdentifier("calendar_content_view_id", "attr", context.packageName)
        contentViewId = if (id == 0 || attrs == null) 0 else context.obtainStyledAttributes(attrs, intArrayOf(id)).run {
            getResourceId(0, 0).also { recycle() }
        }
    }

    fun expand(): Boolean {
        calendarView?.setMonthMode(true) ?: return false
        return true
    }

    fun shrink(): Boolean {
        calendarView?.setMonthMode(false) ?: return false
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val content = contentView ?: return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = ev.x; downY = ev.y }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.y - downY
                val onContent = downY >= content.top
                if (!onContent || Math.abs(dy) < touchSlop || Math.abs(dy) < Math.abs(ev.x - downX)) return false
                val atTop = (content as? CalendarScrollView)?.isScrollToTop() ?: true
                if (dy > 0 && !isExpand && atTop) { expand(); return true }
                if (dy < 0 && isExpand) { shrink(); return true }
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = event.actionMasked != MotionEvent.ACTION_DOWN || super.onTouchEvent(event)
}
