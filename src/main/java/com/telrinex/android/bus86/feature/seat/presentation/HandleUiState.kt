package com.telrinex.android.bus86.feature.seat.presentation

/**
 * 页面状态更新，暂不做处理
 */
suspend fun handleUiState(state: SeatDetailViewModel.UIState) {
}
