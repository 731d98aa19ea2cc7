/*
 * Turns a non-business failure of the BeiAn info request into a BeiAnInfoState that carries the
 * error's request state, and publishes it from the view model.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import androidx.lifecycle.viewModelScope
import com.telrinex.android.common.base.data.network.response.ApiResponse
import com.telrinex.android.common.base.data.network.response.toRequestState
import kotlinx.coroutines.launch

internal class RequestBeiAnInfoHandler(
    private val viewModel: SeatDetailViewModel
) : (ApiResponse.OtherError) -> Unit {
    override fun invoke(otherError: ApiResponse.OtherError) {
        // A coroutine is launched because emit suspends and invoke does not.
        viewModel.viewModelScope.launch {
            viewModel._beiAnInfoFlow.emit(SeatDetailViewModel.BeiAnInfoState(otherError.toRequestState()))
        }
    }
}
