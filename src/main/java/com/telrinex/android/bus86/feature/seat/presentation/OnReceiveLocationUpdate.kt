/*
 * Stores a one-time Baidu location fix in _onceLocationFlow by copying the current value with the
 * new BDLocation as its first field.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.baidu.location.BDLocation

import kotlinx.coroutines.flow.update

private class OnReceiveLocationUpdate(
    private val viewModel: SeatDetailViewModel,
    private val bdLocation: BDLocation
) {

    fun update() {
        viewModel._onceLocationFlow.update {
            it.copy(bdLocation)
        }
    }
}

/**
 * A null location is ignored, which leaves the flow's current value unchanged.
 */
fun onceLocationReceived(bdLocation: BDLocation?, viewModel: SeatDetailViewModel) {
    bdLocation?.let { OnReceiveLocationUpdate(viewModel, it).update() }
}
