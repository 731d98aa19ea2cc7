/*
 * Declares the store for the driver's login state and login info, which use cases read, replace
 * and clear.
 */
package com.telrinex.android.bus86.feature.driver.domain.repository

import com.telrinex.android.bus86.feature.driver.data.model.DriverLoginInfo

interface AuthRepository {
    val isDriverLogin: Boolean

    val driverLoginInfo: DriverLoginInfo?

    fun saveDriverLoginInfo(driverLoginInfo: DriverLoginInfo)

    fun cleanDriverAuthInfo()
}
