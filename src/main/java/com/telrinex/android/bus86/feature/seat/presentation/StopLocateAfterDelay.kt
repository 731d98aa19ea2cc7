/*
 * After the pause, shows the light navigation fragment in the seat state container. It then stops
 * location: it sends StopLocate to the view model and clears and disables the map's my-location
 * layer.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.blankj.utilcode.util.FragmentUtils
import com.telrinex.android.feature.bus86.seat.R

import kotlinx.coroutines.delay

/**
 * 延迟500毫秒后，若正前往站点则显示轻导航页面并停止定位
 */
suspend fun stopLocateAfterDelay(activity: SeatDetailActivity) {
    delay(500)
    val goingToSite = activity.seatDetailVM.seatFlow?.value?.seatStartList?.goingToSite
    if (goingToSite != null) {
        // Skips the swap when the activity is not resumed or the fragment is already found, so
        // repeated calls don't add duplicates.
        if (activity.isActivityResumed() && FragmentUtils.findFragment(
                activity.supportFragmentManager,
                GoingToSiteLightNaviFragment::class.java
            ) == null
        ) {
            FragmentUtils.popAll(activity.supportFragmentManager, true)
            FragmentUtils.replace(
                activity.supportFragmentManager,
                GoingToSiteLightNaviFragment(),
                R.id.vg_SeatStateContainer,
                true
            )
        }
        // Runs whenever a target site exists, even when the fragment swap above was skipped.
        activity.seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.StopLocate)
        // Clears the location data before the layer is turned off.
        activity.mapView.map?.setMyLocationData(null)
        activity.mapView.map?.setMyLocationEnabled(false)
    }
}
