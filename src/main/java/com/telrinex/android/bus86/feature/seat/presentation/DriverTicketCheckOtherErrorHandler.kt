/*
 * Records a non-business failure of the driver's passenger ticket check in
 * _checkPassengerTicketFlow, replacing only copy's first argument with the converted request
 * state.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.common.base.data.network.response.ApiResponse
import com.telrinex.android.common.base.data.network.response.toRequestState

import kotlinx.coroutines.flow.update

private class DriverTicketCheckOtherErrorHandler(
    private val viewModel: SeatDetailViewModel
) : (ApiResponse.OtherError) -> Unit {
    override fun invoke(otherError: ApiResponse.OtherError) {
        // No coroutine is needed here because update on the state flow does not suspend, unlike
        // emit in the BeiAn handlers.
        viewModel._checkPassengerTicketFlow.update {
            it.copy(otherError.toRequestState())
        }
    }
}

fun driverTicketCheckError(viewModel: SeatDetailViewModel): (ApiResponse.OtherError) -> Unit = DriverTicketCheckOtherErrorHandler(viewModel)
