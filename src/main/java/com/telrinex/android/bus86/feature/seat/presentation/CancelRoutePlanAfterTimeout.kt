/*
 * Sends a CancelRoutePlan intent once routePlanTimeout has elapsed.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun NaviViewModel.cancelRoutePlanAfterTimeout(scope: CoroutineScope) {
    delay(routePlanTimeout)
    // The intent is skipped if the scope was cancelled during the wait.
    if (scope.isActive) {
        sendActionIntent(NaviViewModel.Intent.CancelRoutePlan)
    }
}
