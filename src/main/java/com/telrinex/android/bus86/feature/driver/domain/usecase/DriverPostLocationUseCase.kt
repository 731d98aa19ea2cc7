/*
 * Forwards one driver location report to DriverRepository with every argument supplied, so the
 * interface defaults for locationType and arrivalStatus never apply on this path.
 */
package com.telrinex.android.bus86.feature.driver.domain.usecase

import com.telrinex.android.bus86.feature.driver.data.model.DriverPostLocationResult
import com.telrinex.android.bus86.feature.driver.domain.repository.DriverRepository
import com.telrinex.android.common.base.data.network.response.ApiResponse
import javax.inject.Inject

class DriverPostLocationUseCase @Inject constructor(
    private val driverRepository: DriverRepository
) {
    suspend fun postLocation(
        dsid: String,
        tid: String,
        lat: Double,
        lng: Double,
        speed: Float,
        direction: Float,
        locationType: String,
        goingToStationId: String?,
        arrivalStatus: Int?,
        locationSource: Int
    ): ApiResponse<DriverPostLocationResult?> {
        // Arguments go by position: lat and lng are both Double, speed and direction both Float,
        // so a swapped pair would still compile.
        return driverRepository.postLocation(
            dsid,
            tid,
            lat,
            lng,
            speed,
            direction,
            locationType,
            goingToStationId,
            arrivalStatus,
            locationSource
        )
    }
}
