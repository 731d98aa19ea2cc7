/*
 * Waits the given number of minutes, then sends a RequestDetail(true) intent. It does so only if
 * refreshSeatDetailAfterJob is still active and the current seat has a tid.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import kotlinx.coroutines.delay

private class RefreshSeatDetailAfterAction(
    private val minutes: Int,
    private val viewModel: SeatDetailViewModel
) {

    suspend fun run() {
        // Example: minutes = 5 gives 5 * 60 * 1000 = 300000 ms. The trailing 1000L makes the final
        // product a Long.
        delay(timeMillis = minutes * 60 * 1000L)
        val job = viewModel.refreshSeatDetailAfterJob
        // A null or finished job means no refresh is sent.
        if (job?.isActive == true) {
            val seat = viewModel.seatFlow?.value
            if (seat != null && seat.tid != null) {
                viewModel.sendActionIntent(SeatDetailViewModel.Intent.RequestDetail(true))
            }
        }
    }
}

suspend fun refreshSeatDetailAfterTask(minutes: Int, viewModel: SeatDetailViewModel) =
    RefreshSeatDetailAfterAction(minutes, viewModel).run()
