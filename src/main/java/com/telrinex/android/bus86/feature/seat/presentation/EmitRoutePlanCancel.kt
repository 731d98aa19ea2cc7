/*
 * Emits RoutePlanCancel into _naviState so collectors see that route planning was cancelled.
 */
package com.telrinex.android.bus86.feature.seat.presentation

internal suspend fun NaviViewModel.emitRoutePlanCancel() {
    _naviState.emit(NaviViewModel.NaviState.RoutePlanCancel)
}
