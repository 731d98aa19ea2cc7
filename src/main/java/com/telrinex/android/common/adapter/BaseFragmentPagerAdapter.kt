/*
 * Wraps a fixed list of fragments as pages for a ViewPager, with optional tab titles looked up by
 * the same position, so the titles list must be at least as long as the fragments list.
 */
package com.telrinex.android.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class BaseFragmentPagerAdapter(
    fragmentManager: FragmentManager,
    var fragments: List<Fragment>,
    var titles: List<String>? = null
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment = fragments[position]
    override fun getCount(): Int = fragments.size
    /**
     * Returns null when no titles were given, which leaves the tab without a label.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles?.get(position)

    /**
     * Reporting every page as gone makes the pager rebuild all pages on notifyDataSetChanged, so a
     * swapped fragments or titles list shows up at once.
     */
    override fun getItemPosition(any: Any): Int = PagerAdapter.POSITION_NONE

}
