/*
 * Publishes a successful BeiAn info load: it launches on viewModelScope and emits to
 * _beiAnInfoFlow a BeiAnInfoState marked successful that carries beiAnData.info.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import androidx.lifecycle.viewModelScope

import com.telrinex.android.bus86.feature.seat.data.model.BeiAnData
import com.telrinex.android.common.base.presentation.viewmodel.RequestState

import kotlinx.coroutines.launch

private class BeiAnInfoSuccessHandler(
    private val viewModel: SeatDetailViewModel
) : (BeiAnData) -> Unit {
    override fun invoke(beiAnData: BeiAnData) {
        // The emit is launched rather than awaited, so invoke returns before collectors see the
        // new state.
        viewModel.viewModelScope.launch {
            viewModel._beiAnInfoFlow.emit(
                SeatDetailViewModel.BeiAnInfoState(
                    RequestState(isSuccess = true),
                    beiAnData.info
                )
            )
        }
    }
}

fun beiAnInfoSuccess(viewModel: SeatDetailViewModel): (BeiAnData) -> Unit = BeiAnInfoSuccessHandler(viewModel)
