/*
 * Routes a business error from an API response: an auth-failed code sends a login intent to the
 * supplied auth view model, then the caller's handler runs.
 */
package com.telrinex.android.bus86.feature.common.data.extension

import com.telrinex.android.bus86.feature.common.Constants
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.AuthViewModel
import com.telrinex.android.common.base.data.network.response.ApiResponse
import com.telrinex.android.common.base.presentation.viewmodel.ActionIntent
import com.telrinex.android.common.base.presentation.viewmodel.ViewEvent

fun <Intent : ActionIntent, Event : ViewEvent> ApiResponse.BizError.handleAuthFailed(
    authVM: AuthViewModel<Intent, Event>,
    otherFailed: (ApiResponse.BizError) -> Unit
) {
    // 鉴权失败时触发重新登录
    if (code == Constants.API_CODE_AUTH_FAILED) {
        authVM.sendAuthIntent(AuthViewModel.AuthIntent.Login)
    }
    // Runs for every code, auth failures included.
    otherFailed(this)
}
