/*
 * Models a network request's outcome as a closed set of cases: success with data, a business error
 * with a code and message, or another error with a message. NetworkError is a subtype of
 * OtherError with a fixed message.
 */
package com.telrinex.android.common.base.data.network.response

/**
 * 统一网络请求数据的模型
 */
sealed class ApiResponse<out Data> {

    /**
     * 请求成功
     */
    data class Success<out Data>(val data: Data) : ApiResponse<Data>()

    /**
     * 请求业务错误
     */
    data class BizError(
         val code: String = "",
        val message: String = ""
    ) : ApiResponse<Nothing>()

    /**
     * 网络错误
     */
    class NetworkError : OtherError("网络错误")

    /**
     * 其他异常
     */
    open class OtherError(val message: String = "") : ApiResponse<Nothing>() {
        /**
         * OtherError is not a data class, so this override gives it a readable string, and
         * NetworkError inherits that string too.
         */
        override fun toString(): String {
            return "OtherError(message='$message')"
        }
    }

}
