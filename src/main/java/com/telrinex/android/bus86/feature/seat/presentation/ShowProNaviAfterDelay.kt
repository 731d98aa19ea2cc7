/*
 * After the pause, rechecks the view model's going-to-site value and the activity's state, because
 * either may have changed while waiting.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.blankj.utilcode.util.FragmentUtils
import com.telrinex.android.feature.bus86.seat.R

import kotlinx.coroutines.delay

/**
 * 延迟500毫秒后，若正前往站点则显示专业导航页面
 */
suspend fun showProNaviAfterDelay(activity: SeatDetailActivity) {
    delay(500)
    val goingToSite = activity.seatDetailVM.seatFlow?.value?.seatStartList?.goingToSite
    if (goingToSite != null) {
        // Skips the swap when the activity is not resumed or the fragment is already found, so
        // repeated calls don't add duplicates.
        if (activity.isActivityResumed() && FragmentUtils.findFragment(
                activity.supportFragmentManager,
                BDProNaviFragment::class.java
            ) == null
        ) {
            // Clears the back stack first, so the navigation fragment does not sit on top of older
            // entries.
            FragmentUtils.popAll(activity.supportFragmentManager, true)
            FragmentUtils.replace(
                activity.supportFragmentManager,
                BDProNaviFragment(),
                R.id.vg_SeatStateContainer,
                true
            )
        }
    }
}
