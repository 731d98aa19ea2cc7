/*
 * Records a business error from the passenger request in the passenger state, then throws
 * BizRetryException.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.common.base.data.network.response.ApiResponse
import com.telrinex.android.common.base.data.network.response.toRequestState
import kotlinx.coroutines.flow.update

internal class SeatPassengerBizErrorHandler(
    private val viewModel: SeatDetailViewModel
) : (ApiResponse.BizError) -> Unit {
    override fun invoke(bizError: ApiResponse.BizError) {
        viewModel._seatPassengerFlow.update { it.copy(bizError.toRequestState()) }
        // The update runs first, so observers see the error even though the exception ends the
        // call.
        throw SeatDetailViewModel.BizRetryException()
    }
}
