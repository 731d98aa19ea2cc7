// Stand-in for DslTabLayout (com.angcyo.tablayout), a library no package registry here serves; only the members the app calls.
package com.angcyo.tablayout.delegate2

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout

/** Keeps a [DslTabLayout]'s selection and a [ViewPager2]'s page in step, both ways. */
class ViewPager2Delegate private constructor(private val viewPager: ViewPager2, private val tabLayout: DslTabLayout) {

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = tabLayout.select(position, fromUser = false)
    }

    private fun attach() {
        tabLayout.onTabSelected = { index -> if (viewPager.currentItem != index) viewPager.setCurrentItem(index, true) }
        viewPager.registerOnPageChangeCallback(pageCallback)
        tabLayout.select(viewPager.currentItem, fromUser = false)
    }

    private fun detach() {
        viewPager.unregisterOnPageChangeCallback(pageCallback)
    }

    companion object {
        /** Installing again on the same tab layout replaces the earlier link. */
        @JvmStatic
        fun install(viewPager: ViewPager2, dslTabLayout: DslTabLayout): ViewPager2Delegate {
            (dslTabLayout.link as? ViewPager2Delegate)?.detach()
            return ViewPager2Delegate(viewPager, dslTabLayout).also { it.attach(); dslTabLayout.link = it }
        }
    }
}
