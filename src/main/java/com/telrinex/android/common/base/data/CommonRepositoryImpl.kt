/*
 * Implements the common repository by passing each call straight to the Retrofit service, with no
 * caching, mapping or error handling. The caller supplies the endpoint address and request values,
 * and any exception the service throws reaches the caller unchanged.
 */
package com.telrinex.android.common.base.data

import com.telrinex.android.common.base.data.model.Agreement
import com.telrinex.android.common.base.data.model.AppUpdateInfo
import com.telrinex.android.common.base.data.network.response.ApiResponse
import com.telrinex.android.common.base.data.network.service.CommonRetrofitService
import com.telrinex.android.common.base.domain.repository.CommonRepository
import javax.inject.Inject

class CommonRepositoryImpl @Inject constructor(
    private val commonRetrofitService: CommonRetrofitService,
) : CommonRepository{

    /**
     * Both agreement calls take the same arguments and return the same wrapped type, and differ
     * only in which service method they use.
     */
    override suspend fun agreements(
        apiUrl:String,//获取所有协议链接
        appName:String,
        version:String
    ): ApiResponse<Agreement> {
        return commonRetrofitService.agreements( apiUrl, appName, version)
    }

    override suspend fun agreementsQuick(
        apiUrl: String,
        appName: String,
        version: String
    ): ApiResponse<Agreement> {
        return commonRetrofitService.agreementsQuick( apiUrl, appName, version)
    }

    /**
     * Unlike the agreement calls, the update check returns the body itself rather than an
     * ApiResponse wrapper.
     */
    override suspend fun checkAppUpdate(apiUrl:String, appVerCode:Int):AppUpdateInfo {
        return commonRetrofitService.checkAppUpdate(apiUrl, appVerCode)
    }

}
