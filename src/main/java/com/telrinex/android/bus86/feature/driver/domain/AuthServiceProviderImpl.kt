/*
 * Implements the shared AuthServiceProvider for drivers by forwarding every property read and the
 * clearing call to AuthUseCase, so each access reads the currently stored login info rather than a
 * cached copy. Logging in first wipes the stored driver auth info, then hands over to the base
 * class.
 */
package com.telrinex.android.bus86.feature.driver.domain

import android.content.Context
import android.content.Intent
import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider
import com.telrinex.android.bus86.feature.driver.domain.usecase.AuthUseCase
import com.telrinex.android.bus86.feature.driver.presentation.login.LoginActivity
import javax.inject.Inject

class AuthServiceProviderImpl @Inject constructor(
    private val authUseCase: AuthUseCase
) : AuthServiceProvider() {
    override fun provideLoginIntent(context: Context): Intent {
        return Intent(context, LoginActivity::class.java)
    }

    override val isDriverLogin: Boolean get() {
        return authUseCase.isDriverLogin()
    }

    override val driverSid: String get() {
        // Yields an empty string instead of null when no login info is stored.
        return authUseCase.getDriverSid().orEmpty()
    }

    override val driverPersona: Int?
        get() = authUseCase.getDriverPersona()

    override val driverId: String?
        get() = authUseCase.getDriverId()

    override fun cleanDriverAuthInfo() {
        return authUseCase.cleanDriverAuthInfo()
    }

    override fun login() {
        cleanDriverAuthInfo()
        super.login()
    }
}
