/*
 * Handles a failed seat passenger request by printing the throwable's stack trace; nothing is
 * emitted to the given collector.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.seat.data.model.SeatPassenger
import com.telrinex.android.common.base.data.network.response.ApiResponse

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun onRequestSeatPassengerError(
    flowCollector: FlowCollector<ApiResponse<SeatPassenger>>,
    e: Throwable
) {
    e.printStackTrace()
}
