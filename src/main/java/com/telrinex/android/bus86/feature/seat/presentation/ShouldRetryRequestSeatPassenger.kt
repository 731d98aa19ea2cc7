/*
 * Decides whether a failed seat passenger request should be retried: only BizRetryException
 * qualifies, after a 500 ms wait.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import kotlinx.coroutines.delay

internal suspend fun shouldRetryRequestSeatPassenger(throwable: Throwable): Boolean {
    return (throwable is SeatDetailViewModel.BizRetryException)
        .also { isRetry ->
            if (isRetry) {
                delay(500L)
            }
        }
}
