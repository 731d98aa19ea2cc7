/*
 * Shortcut builders that pick the right FragmentManager or lifecycle owner for the caller and
 * return either a ViewPager adapter or a ViewPager2 adapter over a ready-made fragment list. The
 * Activity versions use the Activity's manager and the Fragment versions use the host Fragment's
 * child manager, so nested pages are owned by the fragment that shows them.
 */
@file:JvmName("BaseFragmentPagerAdapterKt")

package com.telrinex.android.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

fun FragmentActivity.fragmentPagerAdapter(
    fragments: List<Fragment>,
    titles: List<String>? = null
): BaseFragmentPagerAdapter {
    return BaseFragmentPagerAdapter(supportFragmentManager, fragments, titles)
}

fun Fragment.fragmentPagerAdapter(
    fragments: List<Fragment>,
    titles: List<String>? = null
): BaseFragmentPagerAdapter {

   return BaseFragmentPagerAdapter(childFragmentManager, fragments, titles)

}

fun FragmentActivity.fragmentAdapter(
    fragments: List<Fragment>
) : FragmentStateAdapter {
   // Passing the Activity binds page fragments to its fragment manager and lifecycle.
   return object:FragmentStateAdapter(this){
       override fun getItemCount(): Int {
            return fragments.size
       }

       /**
        * Hands back the pre-built instance instead of creating a new one, so each position should
        * hold a distinct fragment.
        */
       override fun createFragment(position: Int): Fragment {
           return fragments[position]
       }

   }

}


fun Fragment.fragmentAdapter(
    fragments: List<Fragment>
): FragmentStateAdapter {
    return object: FragmentStateAdapter(this){
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

    }
}
