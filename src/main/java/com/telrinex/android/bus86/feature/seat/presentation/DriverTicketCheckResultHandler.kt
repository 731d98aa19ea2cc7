/*
 * Marks the driver's passenger ticket check as successful in _checkPassengerTicketFlow by copying
 * the current value with a success RequestState.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.seat.data.model.TicketCheckResult
import com.telrinex.android.common.base.presentation.viewmodel.RequestState

import kotlinx.coroutines.flow.update

private class DriverTicketCheckResultHandler(
    private val viewModel: SeatDetailViewModel
) : (TicketCheckResult?) -> Unit {
    /**
     * ticketCheckResult is never read, so every completed response gives the same success state,
     * including a null one.
     */
    override fun invoke(ticketCheckResult: TicketCheckResult?) {
        viewModel._checkPassengerTicketFlow.update {
            it.copy(RequestState(isSuccess = true))
        }
    }
}

fun driverTicketCheckSuccess(viewModel: SeatDetailViewModel): (TicketCheckResult?) -> Unit = DriverTicketCheckResultHandler(viewModel)
