/*
 * Callback that sends the IDLE intent to the activity's navigation view model.
 */
package com.telrinex.android.bus86.feature.seat.presentation

internal class SeatDetailIdleNaviAction(private val activity: SeatDetailActivity): () -> Unit {
    override fun invoke() = activity.naviVM.sendActionIntent(NaviViewModel.Intent.IDLE)
}
