/*
 * Handles a business error from the seat location request by clearing any held location and
 * marking the location as unavailable in the view model's state.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.common.base.data.network.response.ApiResponse
import kotlinx.coroutines.flow.update

internal class SeatLocationBizErrorHandler(
    private val viewModel: SeatDetailViewModel,
) : (ApiResponse.BizError) -> Unit {
    override fun invoke(bizError: ApiResponse.BizError) {
        // Code "-1" and every other code take the same action, and copy keeps the remaining fields
        // of the current state.
        when (bizError.code) {
            "-1" -> {
                // Drops the stale location and sets the unavailable flag.
                viewModel._seatLocationFlow.update {
                    it.copy(seatLocation = null, locationUnavailable = true)
                }
            }

            else -> {
                viewModel._seatLocationFlow.update {
                    it.copy(seatLocation = null, locationUnavailable = true)
                }
            }
        }
    }
}
