/*
 * Declares a single account call taking a telephone and an optional verifyCode, null by default.
 */
package com.telrinex.android.bus86.feature.driver.domain.repository

import com.telrinex.android.common.base.data.network.response.ApiResponse

interface UserRepository {
    suspend fun userActive1(telephone: String, verifyCode: String? = null): ApiResponse<Any?>
}
