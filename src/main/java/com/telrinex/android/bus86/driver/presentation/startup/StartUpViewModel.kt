/*
 * Tracks whether app start-up has finished, and asks for login again when the driver service
 * reports an auth failure. An InitSuccess intent reaches onHandleActionIntent through the
 * AuthViewModel base, which switches startUpFlow to allDone; other screens observe that read-only
 * flow. The driver-service listener is registered when the view model is built and removed in
 * onCleared.
 */
package com.telrinex.android.bus86.driver.presentation.startup

import androidx.lifecycle.viewModelScope
import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider
import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider
import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.AuthViewModel
import com.telrinex.android.common.base.presentation.viewmodel.ActionIntent
import com.telrinex.android.common.base.presentation.viewmodel.ViewEvent
import com.telrinex.android.common.base.presentation.viewmodel.ViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class StartUpViewModel @Inject constructor(
    authServiceProvider: AuthServiceProvider,
    pushServiceProvider: PushServiceProvider,
    private val driverServiceProvider: DriverServiceProvider
) : AuthViewModel<StartUpViewModel.Intent, StartUpViewModel.Event>(
    authServiceProvider,
    pushServiceProvider
) {

    // 启动初始化状态，用于其它地方观察
    data class StartUpState(
        val allDone: Boolean = false
    ) : ViewState

    /**
     * Starts with allDone false and only InitSuccess changes it. A StateFlow skips a value equal
     * to its current one, so a repeated InitSuccess does not notify collectors again.
     */
    private val _startUpFlow = MutableStateFlow(StartUpState())
    val startUpFlow: StateFlow<StartUpState> = _startUpFlow.asStateFlow()

    /**
     * This must stay above the init block. Kotlin runs property initializers and init blocks in
     * source order, so if it sat below init, the listener would still be null when it is
     * registered.
     */
    private val driverServiceProviderListener = object : DriverServiceProvider.AbsListener() {
        override fun onAuthFailed() {
            super.onAuthFailed()
            // The login intent is sent from a coroutine in viewModelScope, which is cancelled once
            // the view model is cleared.
            viewModelScope.launch {
                sendAuthIntent(AuthIntent.Login)
            }
        }
    }

    init {
        driverServiceProvider.registerUserServiceListener(driverServiceProviderListener)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering the same listener instance stops the provider from calling back into a
        // cleared view model.
        driverServiceProvider.unregisterUserServiceListener(driverServiceProviderListener)
    }

    sealed interface Intent : ActionIntent {
        object InitSuccess : Intent
    }

    interface Event : ViewEvent

    override suspend fun onHandleActionIntent(actionIntent: Intent) {
        when (actionIntent) {
            is Intent.InitSuccess -> {
                _startUpFlow.emit(StartUpState(allDone = true))
            }
        }
    }

}
