/*
 * Runs the driver's phone sign-in flow: fetch personas and a verification code, then log in or
 * register. Successful login or registration responses have their DriverLoginInfo saved to
 * AuthRepository before being returned, so later AuthUseCase reads see the new session; failures
 * leave stored info untouched.
 */
package com.telrinex.android.bus86.feature.driver.domain.usecase

import android.graphics.BitmapFactory
import com.squareup.moshi.Types
import com.telrinex.android.bus86.feature.driver.data.model.DriverLoginInfo
import com.telrinex.android.bus86.feature.driver.domain.repository.AuthRepository
import com.telrinex.android.bus86.feature.driver.domain.repository.DriverRepository
import com.telrinex.android.common.base.data.network.response.ApiResponse
import com.telrinex.android.common.utils.MoshiUtils
import javax.inject.Inject

class DriverLoginUseCase @Inject constructor(
    private val driverRepository: DriverRepository,
    private val authRepository: AuthRepository,

    ) {

    suspend fun getPersona(telephone: String) = driverRepository.getPersona(telephone)

    /**
     * Returns a Bitmap for an image body, a parsed ApiResponse for a JSON body, or the raw
     * ResponseBody otherwise, including when no content type is present; callers must check the
     * result's type.
     */
    suspend fun getVerifyCode(telephone: String): Any? {
        val resp = driverRepository.getVerifyCode(telephone)
        val response: Any? = when {
            resp.contentType()?.type == "image" -> {
                val content = resp.byteStream()
                // use closes the body once decoding finishes, so the stream taken just above has
                // to be read inside this block.
                resp.use { BitmapFactory.decodeStream(content) }
            }
            resp.contentType()?.subtype == "json" -> {
                val adapter = MoshiUtils.getMoshi().adapter<ApiResponse<Any>>(
                    Types.newParameterizedType(ApiResponse::class.java, Any::class.java)
                )
                adapter.fromJson(resp.string())
            }
            else -> {
                resp
            }
        }
        return response
    }

    suspend fun registerByPhone(
        telephone: String,
        verifyCode: String
    ): ApiResponse<DriverLoginInfo> {
        val resp = driverRepository.registerByPhone(telephone, verifyCode)
        when (resp) {
            is ApiResponse.Success -> {
                saveDriverLoginInfo(resp)
            }
            else -> {}
        }
        return resp
    }

    suspend fun loginByPhone(
        telephone: String,
        verifyCode: String,
        expire: Long = 30L * 24L * 3600L,
        persona: Int? = null
    ): ApiResponse<DriverLoginInfo> {
        val resp = driverRepository.loginByPhone(telephone, verifyCode, expire, persona)
        when (resp) {
            is ApiResponse.Success -> {
                saveDriverLoginInfo(resp)
            }
            else -> {}
        }
        return resp
    }

    private fun saveDriverLoginInfo(resp: ApiResponse.Success<DriverLoginInfo>) {
        resp.data.apply {
            authRepository.saveDriverLoginInfo(this)
        }
    }
}
