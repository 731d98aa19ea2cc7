/*
 * Declares the driver-side network calls, covering dashboard, schedule, shift and station actions,
 * location posting, phone verification, login and registration. Every suspend call except
 * getVerifyCode answers with an ApiResponse; getVerifyCode returns a raw ResponseBody whose
 * content type DriverLoginUseCase inspects. Three plain methods keep a face audit status keyed by
 * driverId.
 */
package com.telrinex.android.bus86.feature.driver.domain.repository

import com.telrinex.android.bus86.feature.common.data.model.DriverSchedule
import com.telrinex.android.bus86.feature.driver.data.model.DriverDashboard
import com.telrinex.android.bus86.feature.driver.data.model.DriverLoginInfo
import com.telrinex.android.bus86.feature.driver.data.model.DriverPostLocationResult
import com.telrinex.android.bus86.feature.driver.data.model.Persona
import com.telrinex.android.common.base.data.network.response.ApiResponse
import okhttp3.ResponseBody

interface DriverRepository {

    suspend fun getDashboard(dsid: String): ApiResponse<DriverDashboard>

    /**
     * A null startDate is the default, and DriverInfoUseCase.getSchedule forwards its own nullable
     * value unchanged.
     */
    suspend fun getSchedule(dsid: String, startDate: String? = null): ApiResponse<DriverSchedule>

    /**
     * 发车上班
     */
    suspend fun sign(dsid: String, tid: String): ApiResponse<Any?>

    /**
     * 发布司机位置
     */
    suspend fun postLocation(
        dsid: String,
        tid: String,
        lat: Double,
        lng: Double,
        speed: Float,
        direction: Float,
        locationType: String = "gcj02",
        goingToStationId: String?,
        arrivalStatus: Int? = null,
        locationSource: Int
    ): ApiResponse<DriverPostLocationResult?>

    /**
     * 前往站点
     */
    suspend fun goToStation(
        dsid: String,
        tid: String,
        stationId: String
    ): ApiResponse<Any?>

    /**
     * 报站
     */
    suspend fun signStation(
        dsid: String,
        tid: String,
        stationId: String
    ): ApiResponse<Any?>

    /**
     * 取消发车
     */
    suspend fun signCancel(dsid: String, tid: String): ApiResponse<Any?>

    /**
     * 司机下班
     */
    suspend fun logout(dsid: String): ApiResponse<Any?>

    /**
     * 通过手机号获取验证码
     */
    suspend fun getVerifyCode(telephone: String): ResponseBody

    suspend fun getPersona(telephone: String): ApiResponse<List<Persona>>

    /**
     * 快速注册
     */
    suspend fun registerByPhone(
        telephone: String,
        verifyCode: String
    ): ApiResponse<DriverLoginInfo>

    /**
     * expire and persona default to null here, but DriverLoginUseCase.loginByPhone always passes a
     * non-null expire, so only persona can arrive null through that path.
     */
    suspend fun loginByPhone(
        telephone: String,
        verifyCode: String,
        expire: Long? = null,
        persona: Int? = null
    ): ApiResponse<DriverLoginInfo>

    /**
     * Unlike the calls above, these face audit methods are not suspend functions, so they can run
     * outside a coroutine; the status is keyed by driverId rather than dsid.
     */
    fun saveFaceAuditStatus(driverId: String, faceAuditStatus: Int)

    fun getFaceAuditStatus(driverId: String): Int?

    fun cleanFaceAuditStatus(driverId: String)

    suspend fun setProfilePhoto(dsid: String, face: String): ApiResponse<Any>
}
