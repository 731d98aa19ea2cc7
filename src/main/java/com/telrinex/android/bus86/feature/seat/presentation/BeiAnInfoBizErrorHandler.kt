/*
 * Turns a business error from the BeiAn info request into screen state. handleAuthFailed sees the
 * error first. Each error it hands to the lambda is wrapped in a BeiAnInfoState and emitted to the
 * view model's _beiAnInfoFlow.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import androidx.lifecycle.viewModelScope

import com.telrinex.android.bus86.feature.common.data.extension.handleAuthFailed
import com.telrinex.android.common.base.data.network.response.ApiResponse
import com.telrinex.android.common.base.data.network.response.toRequestState

import kotlinx.coroutines.launch

private class BeiAnInfoBizErrorHandler(
    private val viewModel: SeatDetailViewModel
) : (ApiResponse.BizError) -> Unit {

    override fun invoke(bizError: ApiResponse.BizError) {
        bizError.handleAuthFailed(viewModel) { otherBizError ->
            viewModel.viewModelScope.launch {
                viewModel._beiAnInfoFlow.emit(
                    SeatDetailViewModel.BeiAnInfoState(
                        otherBizError.toRequestState()
                    )
                )
            }
        }
    }
}

fun beiAnInfoFailure(viewModel: SeatDetailViewModel): (ApiResponse.BizError) -> Unit = BeiAnInfoBizErrorHandler(viewModel)
