/*
 * Wraps DriverRepository for dashboard, schedule, profile photo and face audit calls, mostly by
 * plain forwarding. Only getDashboard also touches AuthRepository, writing the dashboard's persona
 * back into the stored login info.
 */
package com.telrinex.android.bus86.feature.driver.domain.usecase

import com.telrinex.android.bus86.feature.common.data.model.DriverSchedule
import com.telrinex.android.bus86.feature.driver.data.model.DriverDashboard
import com.telrinex.android.bus86.feature.driver.domain.repository.AuthRepository
import com.telrinex.android.bus86.feature.driver.domain.repository.DriverRepository
import com.telrinex.android.common.base.data.network.response.ApiResponse
import javax.inject.Inject

class DriverInfoUseCase @Inject constructor(
    private val driverRepository: DriverRepository,
    private val authRepository: AuthRepository,
) {

    /**
     * Returns the response unchanged in every case; the persona write-back runs only on Success
     * and only when login info is stored.
     */
    suspend fun getDashboard(dsid: String): ApiResponse<DriverDashboard> {
        val resp = driverRepository.getDashboard(dsid)
        if (resp is ApiResponse.Success) {
            // 本地登录信息中尚无身份时，用看板返回的司机身份补全
            authRepository.driverLoginInfo?.let {
                // Example: stored persona 0 and dashboard persona 2 set the stored info to 2 and
                // save it, so later calls skip this branch; a missing driverInfo leaves 0 and
                // still saves.
                if (it.persona == 0) {
                    it.persona = resp.data.driverInfo?.persona ?: 0
                    authRepository.saveDriverLoginInfo(it)
                }
            }
        }
        return resp
    }

    suspend fun setProfilePhoto(dsid: String, face: String) =
        driverRepository.setProfilePhoto(dsid, face)

    suspend fun getSchedule(dsid: String, startDate: String? = null): ApiResponse<DriverSchedule> =
        driverRepository.getSchedule(dsid, startDate)

    fun saveFaceAuditStatus(driverId: String, faceAuditStatus: Int) {
        driverRepository.saveFaceAuditStatus(driverId, faceAuditStatus)
    }

    fun getFaceAuditStatus(driverId: String): Int? =
        driverRepository.getFaceAuditStatus(driverId)
}
