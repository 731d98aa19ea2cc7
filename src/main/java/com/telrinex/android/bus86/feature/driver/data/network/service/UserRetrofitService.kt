/*
 * Declares a single form-encoded POST to the user_active_1 action, which sends telephone, and
 * verify_code only when it is non-null.
 */
package com.telrinex.android.bus86.feature.driver.data.network.service

import com.telrinex.android.common.base.data.network.response.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserRetrofitService {
    @POST("./ajax.php?do=user_active_1")
    @FormUrlEncoded
    suspend fun userActive1(
        @Field("telephone") telephone: String,
        @Field("verify_code") verifyCode: String? = null
    ): ApiResponse<Any>
}
