/*
 * Holds the url and title a web screen shows. An OpenUrl intent handled in onHandleActionIntent
 * replaces the whole state at once, and observers read it through the read-only webState. The
 * constructor only forwards the auth and push providers to the AuthViewModel base.
 */
package com.telrinex.android.bus86.feature.web.presentation

import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider
import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.AuthViewModel
import com.telrinex.android.common.base.presentation.viewmodel.ActionIntent
import com.telrinex.android.common.base.presentation.viewmodel.ViewEvent
import com.telrinex.android.common.base.presentation.viewmodel.ViewState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppWebViewModel @Inject constructor(
    authServiceProvider: AuthServiceProvider,
    pushServiceProvider: PushServiceProvider
): AuthViewModel<AppWebViewModel.Intent, AppWebViewModel.Event>(authServiceProvider, pushServiceProvider)  {
    data class WebState(
        val url: String = "",
        val title: String = ""
    ): ViewState

    /**
     * Starts with an empty url and title until the first OpenUrl arrives.
     */
    private val _webState = MutableStateFlow(WebState())
    val webState: StateFlow<WebState> = _webState.asStateFlow()

    interface Event: ViewEvent

    interface Intent: ActionIntent {
        data class OpenUrl(
            val url: String,
            val title: String
        ): Intent
    }

    override suspend fun onHandleActionIntent(actionIntent: Intent) {
        when(actionIntent) {
            is Intent.OpenUrl -> {
                // StateFlow skips values equal to the current one, so sending the same url and
                // title again gives collectors nothing new.
                _webState.emit(WebState(actionIntent.url, actionIntent.title))
            }
        }
    }
}
