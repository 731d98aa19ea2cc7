/*
 * Domain contract for the common network calls; its three methods mirror CommonRetrofitService
 * with the same parameters and return types, so an implementation can delegate to that service
 * directly.
 */
package com.telrinex.android.common.base.domain.repository

import com.telrinex.android.common.base.data.model.Agreement
import com.telrinex.android.common.base.data.model.AppUpdateInfo
import com.telrinex.android.common.base.data.network.response.ApiResponse

interface CommonRepository {

    /**
     * 用户协议,隐私政策
     */
    suspend fun agreements(apiUrl: String, appName: String, version: String): ApiResponse<Agreement>

    /**
     * 用户协议,隐私政策(快速连接-超时为1秒)
     */
    suspend fun agreementsQuick(apiUrl: String, appName: String, version: String): ApiResponse<Agreement>

    /**
     * 检查App更新
     */
    suspend fun checkAppUpdate(apiUrl: String, appVerCode: Int): AppUpdateInfo
}
