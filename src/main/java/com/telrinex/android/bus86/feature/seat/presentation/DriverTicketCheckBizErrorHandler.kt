/*
 * Records a business error from the driver's passenger ticket check in _checkPassengerTicketFlow.
 * The converted request state is passed as copy's first argument, so any other fields keep their
 * current values.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.common.base.data.network.response.ApiResponse
import com.telrinex.android.common.base.data.network.response.toRequestState

import kotlinx.coroutines.flow.update

private class DriverTicketCheckBizErrorHandler(
    private val viewModel: SeatDetailViewModel
) : (ApiResponse.BizError) -> Unit {
    override fun invoke(bizError: ApiResponse.BizError) {
        // update applies the change atomically, rerunning the lambda if the value changes
        // concurrently.
        viewModel._checkPassengerTicketFlow.update {
            it.copy(bizError.toRequestState())
        }
    }
}

fun driverTicketCheckFailure(viewModel: SeatDetailViewModel): (ApiResponse.BizError) -> Unit = DriverTicketCheckBizErrorHandler(viewModel)
