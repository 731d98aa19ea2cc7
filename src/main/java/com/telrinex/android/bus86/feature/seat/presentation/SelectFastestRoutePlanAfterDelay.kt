/*
 * Waits a fixed 200 ms, then sends a SelectFastestRoutePlan intent to the view model.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import kotlinx.coroutines.delay

internal suspend fun NaviViewModel.selectFastestRoutePlanAfterDelay() {
    delay(200)
    sendActionIntent(NaviViewModel.Intent.SelectFastestRoutePlan)
}
