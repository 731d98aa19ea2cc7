package com.telrinex.android.common.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2

/** The page fragment a FragmentStateAdapter shows at the current item ("f" + item id is its tag). */
fun ViewPager2.findCurrentFragment(fragmentManager: FragmentManager): Fragment? =
    adapter?.let { fragmentManager.findFragmentByTag("f" + it.getItemId(currentItem)) }
