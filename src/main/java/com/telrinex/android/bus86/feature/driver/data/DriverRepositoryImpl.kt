/*
 * Gives the driver feature its network calls and a small local store. Each network method hands
 * its arguments unchanged to the injected Retrofit service and returns that result as is. The face
 * audit status is kept apart, in the default shared preferences, under one key per driver id, so
 * drivers on the same device do not overwrite each other's status. For one driver id,
 * saveFaceAuditStatus, getFaceAuditStatus and cleanFaceAuditStatus all build the same key, so a
 * value saved through one is what the other two see.
 */
package com.telrinex.android.bus86.feature.driver.data

import com.blankj.utilcode.util.SPUtils
import com.telrinex.android.bus86.feature.common.data.model.DriverSchedule
import com.telrinex.android.bus86.feature.driver.data.model.DriverDashboard
import com.telrinex.android.bus86.feature.driver.data.model.DriverLoginInfo
import com.telrinex.android.bus86.feature.driver.data.model.DriverPostLocationResult
import com.telrinex.android.bus86.feature.driver.data.model.Persona
import com.telrinex.android.bus86.feature.driver.data.network.service.DriverRetrofitService
import com.telrinex.android.bus86.feature.driver.domain.repository.DriverRepository
import com.telrinex.android.common.base.data.network.response.ApiResponse
import javax.inject.Inject
import okhttp3.ResponseBody

/**
 * 功能描述:network接口实现
 */
class DriverRepositoryImpl @Inject constructor(private val driverRetrofitService: DriverRetrofitService) : DriverRepository {

    override suspend fun getPersona(telephone: String): ApiResponse<List<Persona>> {
        return driverRetrofitService.getPersona(telephone)
    }

    /**
     * Returns the raw ResponseBody instead of an ApiResponse, so the caller must read and parse
     * the body itself.
     */
    override suspend fun getVerifyCode(telephone: String): ResponseBody {
        return driverRetrofitService.getVerifyCode(telephone)
    }

    override suspend fun registerByPhone(telephone: String, verifyCode: String): ApiResponse<DriverLoginInfo> {
        return driverRetrofitService.registerByPhone(telephone, verifyCode)
    }

    /**
     * A null expire or persona is passed through to the service unchanged.
     */
    override suspend fun loginByPhone(telephone: String, verifyCode: String, expire: Long?, persona: Int?): ApiResponse<DriverLoginInfo> {
        return driverRetrofitService.loginByPhone(telephone, verifyCode, expire, persona)
    }

    override suspend fun logout(dsid: String): ApiResponse<Any> {
        return driverRetrofitService.logout(dsid)
    }

    override suspend fun getDashboard(dsid: String): ApiResponse<DriverDashboard> {
        return driverRetrofitService.getDashboard(dsid)
    }

    override suspend fun setProfilePhoto(dsid: String, face: String): ApiResponse<Any> {
        return driverRetrofitService.setProfilePhoto(dsid, face)
    }

    override suspend fun getSchedule(dsid: String, startDate: String?): ApiResponse<DriverSchedule> {
        return driverRetrofitService.getSchedule(dsid, startDate)
    }

    override suspend fun sign(dsid: String, tid: String): ApiResponse<Any> {
        return driverRetrofitService.sign(dsid, tid)
    }

    override suspend fun signCancel(dsid: String, tid: String): ApiResponse<Any> {
        return driverRetrofitService.signCancel(dsid, tid)
    }

    override suspend fun signStation(dsid: String, tid: String, stationId: String): ApiResponse<Any> {
        return driverRetrofitService.signStation(dsid, tid, stationId)
    }

    override suspend fun goToStation(dsid: String, tid: String, stationId: String): ApiResponse<Any> {
        return driverRetrofitService.goToStation(dsid, tid, stationId)
    }

    /**
     * All ten values go to the service in the order they arrive, so swapping two of the Float or
     * String parameters here would not be caught by the compiler.
     */
    override suspend fun postLocation(dsid: String, tid: String, lat: Double, lng: Double,
                                      speed: Float, direction: Float, locationType: String,
                                      goingToStationId: String?,
                                      arrivalStatus: Int?, locationSource: Int): ApiResponse<DriverPostLocationResult> {
        // A null goingToStationId or arrivalStatus reaches the service unchanged.
        return driverRetrofitService.postLocation(dsid, tid, lat, lng, speed, direction, locationType, goingToStationId, arrivalStatus, locationSource)
    }

    override fun saveFaceAuditStatus(driverId: String, faceAuditStatus: Int) {
        // Builds the key from the driver id, so driver "42" is stored under
        // "face_audit_status_42".
        SPUtils.getInstance().put("face_audit_status_${driverId}", faceAuditStatus)
    }

    override fun getFaceAuditStatus(driverId: String): Int? {
        // SPUtils returns -1 when the key is absent
        val status = SPUtils.getInstance().getInt("face_audit_status_${driverId}")
        // Because -1 stands for "absent", a status saved as -1 also reads back as null.
        return if (status == -1) null else status
    }

    override fun cleanFaceAuditStatus(driverId: String) {
        // After removal, getFaceAuditStatus for this driver returns null until a new status is
        // saved.
        SPUtils.getInstance().remove("face_audit_status_${driverId}")
    }
}
