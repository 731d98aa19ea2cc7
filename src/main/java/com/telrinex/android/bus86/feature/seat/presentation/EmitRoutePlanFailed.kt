/*
 * Emits RoutePlanFailed into _naviState so collectors see that route planning failed.
 */
package com.telrinex.android.bus86.feature.seat.presentation

internal suspend fun NaviViewModel.emitRoutePlanFailed() {
    _naviState.emit(NaviViewModel.NaviState.RoutePlanFailed)
}
