/*
 * Loads the passenger list for the current driver sid and tid. It first marks the passenger state
 * as requesting, then routes the response to the success, business-error and other-error handlers,
 * and each of these writes its outcome back into the same passenger state.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.seat.data.model.SeatPassenger
import com.telrinex.android.common.base.data.network.response.ApiResponse
import com.telrinex.android.common.base.data.network.response.handleResponse
import com.telrinex.android.common.base.presentation.viewmodel.RequestState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SeatPassengerFetcher(
    private val viewModel: SeatDetailViewModel,
    private val silence: Boolean
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResponse<SeatPassenger>>) {
        // The RequestState flag is true only when silence is false, so a silent refresh starts
        // without setting it.
        viewModel._seatPassengerFlow.update { it.copy(requestState = RequestState(!silence)) }
        with(viewModel.seatDetailUseCase) {
            passengerList(
                viewModel.authServiceProvider.driverSid,
                viewModel.tid
            ).handleResponse(
                SeatPassengerSuccessHandler(viewModel),
                SeatPassengerBizErrorHandler(viewModel),
                SeatPassengerOtherErrorHandler(viewModel)
            )
        }
    }
}
