/*
 * Reads driver id, dsid and persona from the repository's stored login info on every call, giving
 * null when none is stored, and forwards clearing to the repository.
 */
package com.telrinex.android.bus86.feature.driver.domain.usecase

import com.telrinex.android.bus86.feature.driver.domain.repository.AuthRepository
import javax.inject.Inject

class AuthUseCase @Inject constructor(
    private val authRepository: AuthRepository,
) {
    fun getDriverId() = authRepository.driverLoginInfo?.driverId

    fun isDriverLogin() = authRepository.isDriverLogin

    fun getDriverSid() = authRepository.driverLoginInfo?.dsid

    fun getDriverPersona() = authRepository.driverLoginInfo?.persona

    fun cleanDriverAuthInfo() {
        authRepository.cleanDriverAuthInfo()
    }
}
