/*
 * Exposes the driver logout call as an invokable use case that passes the dsid straight to
 * DriverRepository; it does not clear stored auth info itself.
 */
package com.telrinex.android.bus86.feature.driver.domain.usecase

import com.telrinex.android.bus86.feature.driver.domain.repository.DriverRepository
import com.telrinex.android.common.base.data.network.response.ApiResponse
import javax.inject.Inject

class DriverLogoutUseCase @Inject constructor(
    private val driverRepository: DriverRepository,
) {
    suspend operator fun invoke(dsid: String): ApiResponse<Any?> {
        return driverRepository.logout(dsid)
    }
}
