/*
 * Restarts route planning: it resets navigation state, pops every fragment, re-plans toward the
 * first value of goingToSite when one is present, then shows a new route-plan fragment.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.blankj.utilcode.util.FragmentUtils

internal class SeatDetailRefreshRoute(private val activity: SeatDetailActivity): () -> Unit {
    override fun invoke() {
        activity.resetNaviState()
        FragmentUtils.popAll(activity.supportFragmentManager, true)
        activity.seatDetailVM.seatFlow?.value?.seatStartList?.goingToSite?. let {
            activity.seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.PlannedToNextSite(it.first, false))
        }
        // The old fragment is dismissed before its reference is overwritten by the new one.
        activity.requestRoutePlanFragment?.dismissNow()
        activity.requestRoutePlanFragment = RequestRoutePlanFragment.show(activity.supportFragmentManager)
    }
}
