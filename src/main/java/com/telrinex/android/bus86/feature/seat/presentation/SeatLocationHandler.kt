/*
 * Publishes a seat location that was fetched successfully. It emits a new location state built
 * from it, then its direction as the device azimuth, in that order within one coroutine on the
 * supplied scope.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.seat.data.model.SeatLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SeatLocationHandler(
    private val scope: CoroutineScope,
    private val viewModel: SeatDetailViewModel
) : (SeatLocation) -> Unit {
    override fun invoke(seatLocation: SeatLocation) {
        scope.launch {
            // This replaces the whole state rather than copying the current one.
            viewModel._seatLocationFlow.emit(
                SeatDetailViewModel.LocationSourceState(
                    seatLocation.locationSource,
                    seatLocation,
                    false
                )
            )
            viewModel._deviceAzimuthFlow.emit(seatLocation.direction)
        }
    }
}
