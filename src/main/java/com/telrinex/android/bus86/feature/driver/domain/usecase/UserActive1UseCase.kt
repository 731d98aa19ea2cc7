/*
 * Forwards a phone number and an optional, already entered code to the repository's user_active_1
 * call.
 */
package com.telrinex.android.bus86.feature.driver.domain.usecase

import com.telrinex.android.bus86.feature.driver.domain.repository.UserRepository
import com.telrinex.android.common.base.data.network.response.ApiResponse
import javax.inject.Inject

/**
 * 请求短信验证码（user_active_1）。
 */
class UserActive1UseCase @Inject constructor(
    private val userRepository: UserRepository,
) {
    /**
     * A null inputsVerifyCode is passed on unchanged, and the response payload is untyped.
     */
    suspend fun requestVerifyCode(phone: String, inputsVerifyCode: String?): ApiResponse<Any?> =
        userRepository.userActive1(phone, inputsVerifyCode)
}
