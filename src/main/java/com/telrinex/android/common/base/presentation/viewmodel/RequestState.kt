/*
 * Describes one request's progress with three flags plus error details. isInit means no flag is
 * set, and isComplete means success or error.
 */
package com.telrinex.android.common.base.presentation.viewmodel

/**
 * 请求状态
 *
 */

class RequestState(val isLoading: Boolean = false, val isSuccess: Boolean = false, val isError: Boolean = false,
                   val errorCode: String = "", val errorMsg: String = "") : ViewState {

    val isInit: Boolean
        get() = !isLoading && !isSuccess && !isError
    val isComplete: Boolean
        get() = isSuccess || isError

    /**
     * Lists every constructor field in declaration order.
     */
    override fun toString(): String {
        return "RequestState(isLoading=$isLoading, isSuccess=$isSuccess, isError=$isError, errorCode='$errorCode', errorMsg='$errorMsg')"
    }

}
