/*
 * Lets a CalendarLayout ask whether the list on the ViewPager2's current page is scrolled to its
 * top. The pager is looked up by the id set in XML once inflation finishes. The FragmentManager
 * has to be bound separately through bindFragmentManager. Until both are in place, isScrollToTop
 * reports true.
 */
package com.telrinex.android.bus86.feature.seat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.haibin.calendarview.CalendarLayout
import com.telrinex.android.bus86.feature.common.presentation.RecyclerViewFragment
import com.telrinex.android.common.extension.findCurrentFragment
import com.telrinex.android.feature.bus86.seat.R

/**
 * Bus86SeatCalendarViewPageLayout
 *
 * 配合[com.haibin.calendarview.CalendarLayout]使用
 * 在[com.haibin.calendarview.CalendarLayout]绑定的viewpager中判断当前fragment的列表是否滚动到顶部
 */
class SeatMainCalendarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): FrameLayout(context, attrs), CalendarLayout.CalendarScrollView {
    @IdRes
    private var viewPagerId: Int = 0
    private var fm: FragmentManager? = null

    private var viewPager: ViewPager2? = null

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.Bus86SeatCalendarViewPageLayout
        ).apply {
            viewPagerId = getResourceId(
                R.styleable.Bus86SeatCalendarViewPageLayout_bus86_seat_calendar_viewpager_id, 0
            )

        }.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs after the children are inflated, so the pager child can be found here but not in
        // init.
        viewPager = findViewById(viewPagerId)
    }

    fun bindFragmentManager(fragmentManager: FragmentManager) {
        fm = fragmentManager
    }

    /**
     * Returns true when no fragment manager is bound, no pager was found, or the current page is
     * not a RecyclerViewFragment, so the calendar treats each of those cases as already at the
     * top.
     */
    override fun isScrollToTop(): Boolean {
        return fm?.let {
            viewPager?.findCurrentFragment(it) as? RecyclerViewFragment
        }?.isScrollTop() ?: true
    }
}
