/*
 * Each logged line becomes one debug entry under the tag OkHttp.
 */
package com.telrinex.android.common.retrofit

import com.blankj.utilcode.util.LogUtils

/**
 * 把[HttpLoggingInterceptor2]的日志输出到LogUtils
 */
class CustomLogger : HttpLoggingInterceptor2.Logger {
    override fun log(message: String) {
        LogUtils.dTag("OkHttp", message)
    }
}
