/*
 * Sends the single user activation request straight to the injected user Retrofit service, passing
 * the phone number and the optional code unchanged.
 */
package com.telrinex.android.bus86.feature.driver.data

import com.telrinex.android.bus86.feature.driver.data.network.service.UserRetrofitService
import com.telrinex.android.bus86.feature.driver.domain.repository.UserRepository
import com.telrinex.android.common.base.data.network.response.ApiResponse
import javax.inject.Inject

/**
 * 功能描述:network接口实现
 */
class UserRepositoryImpl @Inject constructor(private val userRetrofitService: UserRetrofitService) : UserRepository {

    /**
     * A null verifyCode is passed through as is.
     */
    override suspend fun userActive1(telephone: String, verifyCode: String?): ApiResponse<Any> {
        return userRetrofitService.userActive1(telephone, verifyCode)
    }
}
