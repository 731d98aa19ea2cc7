/*
 * Passes each sign action straight to DriverRepository and returns its ApiResponse unchanged; no
 * checking or mapping happens here.
 */
package com.telrinex.android.bus86.feature.driver.domain.usecase

import com.telrinex.android.bus86.feature.driver.domain.repository.DriverRepository
import com.telrinex.android.common.base.data.network.response.ApiResponse
import javax.inject.Inject

/**
 * 发车、取消发车、报站与前往站点。
 */
class DriverSignUseCase @Inject constructor(
    private val driverRepository: DriverRepository,
) {
    /**
     * dsid and tid are passed to every repository call in the same order; stationId is added only
     * for the two station actions.
     */
    suspend fun signSeat(dsid: String, tid: String): ApiResponse<Any?> =
        driverRepository.sign(dsid, tid)

    suspend fun cancelSignSeat(dsid: String, tid: String): ApiResponse<Any?> =
        driverRepository.signCancel(dsid, tid)

    suspend fun signStation(dsid: String, tid: String, stationId: String): ApiResponse<Any?> =
        driverRepository.signStation(dsid, tid, stationId)

    suspend fun goToStation(dsid: String, tid: String, stationId: String): ApiResponse<Any?> =
        driverRepository.goToStation(dsid, tid, stationId)
}
