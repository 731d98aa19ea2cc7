/*
 * Routes an ApiResponse to exactly one of three callbacks according to its case. It also turns the
 * two error cases into a RequestState marked as an error. Because NetworkError extends OtherError,
 * network failures reach the otherError callback.
 */
package com.telrinex.android.common.base.data.network.response

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.telrinex.android.common.base.presentation.viewmodel.RequestState

/**
 * [ApiResponse]请求网络数据处理
 */
fun <Data> ApiResponse<Data>.handleResponse(
    success: (data: Data) -> Unit,
    bizError: (bizError: ApiResponse.BizError) -> Unit,
    otherError: (otherError: ApiResponse.OtherError) -> Unit
) {
    when (this) {
        is ApiResponse.Success -> {
            success(this.data)
        }

        is ApiResponse.BizError -> {
            bizError(this)
        }

        is ApiResponse.OtherError -> {
            otherError(this)
            // Logging runs after the callback and only in debug builds, so success and business
            // errors are never logged here.
            if (AppUtils.isAppDebug()) {
                LogUtils.d("ApiResponseError:" + this.message)
            }

        }
    }
}

/**
 * A business error passes its code on to RequestState.
 */
fun ApiResponse.BizError.toRequestState() = RequestState(errorCode = this.code, errorMsg = this.message, isError = true)

/**
 * Only the message is carried over, so errorCode keeps RequestState's default.
 */
fun ApiResponse.OtherError.toRequestState() = RequestState(isError = true, errorMsg = this.message)
