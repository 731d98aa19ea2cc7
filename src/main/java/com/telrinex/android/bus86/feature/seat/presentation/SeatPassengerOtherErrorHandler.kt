/*
 * Records a non-business failure of the passenger request in the passenger state, then throws
 * BizRetryException, so the failure also leaves the handler as an exception.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.common.base.data.network.response.ApiResponse
import com.telrinex.android.common.base.data.network.response.toRequestState
import kotlinx.coroutines.flow.update

internal class SeatPassengerOtherErrorHandler(
    private val viewModel: SeatDetailViewModel
) : (ApiResponse.OtherError) -> Unit {
    override fun invoke(otherError: ApiResponse.OtherError) {
        viewModel._seatPassengerFlow.update { it.copy(otherError.toRequestState()) }
        throw SeatDetailViewModel.BizRetryException()
    }
}
