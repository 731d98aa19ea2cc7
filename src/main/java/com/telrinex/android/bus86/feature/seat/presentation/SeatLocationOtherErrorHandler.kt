package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.common.base.data.network.response.ApiResponse
import kotlinx.coroutines.flow.update

internal class SeatLocationOtherErrorHandler(
    private val viewModel: SeatDetailViewModel
) : (ApiResponse.OtherError) -> Unit {
    /**
     * Any non-business failure clears the location and sets the unavailable flag.
     */
    override fun invoke(otherError: ApiResponse.OtherError) {
        viewModel._seatLocationFlow.update {
            it.copy(seatLocation = null, locationUnavailable = true)
        }
    }
}
