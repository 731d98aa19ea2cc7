/*
 * Declares the Retrofit endpoints for fetching agreement data and checking for app updates. Each
 * call takes its full URL at call time through @Url, so one service instance can reach any host,
 * and each is a suspend function returning the parsed body.
 */
package com.telrinex.android.common.base.data.network.service

import com.telrinex.android.common.base.data.model.Agreement
import com.telrinex.android.common.base.data.model.AppUpdateInfo
import com.telrinex.android.common.base.data.network.response.ApiResponse

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface CommonRetrofitService {

    @GET
    suspend fun agreements(
        @Url apiUrl: String,
        @Query("appname") appName: String,
        @Query("version") version: String
    ): ApiResponse<Agreement>

    /**
     * Same query as agreements, but the request carries a connect-timeout header of 1000, which
     * the repository describes as a one-second timeout.
     */
    @Headers("connect-timeout:1000")
    @GET
    suspend fun agreementsQuick(
        @Url apiUrl: String,
        @Query("appname") appName: String,
        @Query("version") version: String
    ): ApiResponse<Agreement>

    @GET
    suspend fun checkAppUpdate(
        @Url apiUrl: String,
        @Query("appver") appVerCode: Int
    ): AppUpdateInfo
}
