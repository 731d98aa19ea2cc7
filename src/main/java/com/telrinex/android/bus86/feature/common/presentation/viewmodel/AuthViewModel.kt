/*
 * Bridges a driver authentication service to screen state: intents sent through sendAuthIntent
 * pass through a shared flow to onHandleAuthIntent, which calls the matching AuthServiceProvider
 * operation. Callbacks from the provider's listener are turned into AuthState values on authFlow,
 * which screens observe. A null state means nothing is pending, and screens send ConsumedAuthFlow
 * after handling a state to reset it. The listener is registered in init and unregistered in
 * onCleared.
 */
package com.telrinex.android.bus86.feature.common.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider
import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider
import com.telrinex.android.common.base.presentation.viewmodel.BaseViewModel
import com.telrinex.android.common.base.presentation.viewmodel.ViewState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Viewmodel of Auth.
 *
 * This viewmodel provide 2 way to check driver login. <br> 1. Listen driver login, canceled or
 * logged in by [AuthServiceProvider.Listener] interface. <br> 2. Send login and canceled login
 * [AuthIntent].
 */
abstract class AuthViewModel<ActionIntent : com.telrinex.android.common.base.presentation.viewmodel.ActionIntent,
    ViewEvent : com.telrinex.android.common.base.presentation.viewmodel.ViewEvent>(
    val authServiceProvider: AuthServiceProvider,
    protected val pushServiceProvider: PushServiceProvider
) : BaseViewModel<ActionIntent, ViewEvent>() {

    sealed class AuthState : ViewState {
        object NotLoggedIn : AuthState()
        object LoggedIn : AuthState()
        object CancelLogin : AuthState()
    }

    sealed interface AuthIntent : com.telrinex.android.common.base.presentation.viewmodel.ActionIntent {
        object Check : AuthIntent
        object Login : AuthIntent
        object LoginSuccess : AuthIntent
        object CancelLogin : AuthIntent
        object ConsumedAuthFlow : AuthIntent
    }

    /**
     * Starts as null, and a StateFlow skips values equal to its current one, so a second LoggedIn
     * reaches collectors only after ConsumedAuthFlow has reset the value to null.
     */
    private val _authFlow: MutableStateFlow<AuthState?> = MutableStateFlow(null)
    val authFlow = _authFlow.asStateFlow()

    /**
     * Each callback emits inside viewModelScope, so state changes stop once the view model's scope
     * is cancelled.
     */
    private val authServiceProviderListener =
        object : AuthServiceProvider.Listener {
            override fun onLogin() {
                viewModelScope.launch { _authFlow.emit(AuthState.NotLoggedIn) }
            }

            override fun onLoggedIn() {
                viewModelScope.launch { _authFlow.emit(AuthState.LoggedIn) }
            }

            override fun onCancelLogin() {
                viewModelScope.launch { _authFlow.emit(AuthState.CancelLogin) }
            }
        }

    /**
     * Read from the provider on every access rather than cached here.
     */
    val driverDsid: String?
        get() = authServiceProvider.driverSid
    val driverPersona: Int?
        get() = authServiceProvider.driverPersona

    /**
     * With no replay or buffer, intents emitted while no collector is subscribed are dropped.
     */
    private val _authIntent = MutableSharedFlow<AuthIntent>()

    /**
     * The intent collector is launched before the listener is registered.
     */
    init {
        viewModelScope.launch { _authIntent.collect { onHandleAuthIntent(it) } }
        authServiceProvider.registerAuthService(authServiceProviderListener)
        authFlow.onEach {}
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the registration in init.
        authServiceProvider.unregisterAuthService(authServiceProviderListener)
    }

    /**
     * For example, when isDriverLogin is true, Check becomes LoginSuccess and then
     * provider.loggedIn(); otherwise it becomes Login and then provider.login().
     */
    internal fun checkAuthState() {
        if (authServiceProvider.isDriverLogin) {
            sendAuthIntent(AuthIntent.LoginSuccess)
        } else {
            sendAuthIntent(AuthIntent.Login)
        }
    }

    /**
     * Emitting can suspend until the collector takes the intent, so it runs in a coroutine instead
     * of blocking the caller.
     */
    fun sendAuthIntent(authIntent: AuthIntent) {
        viewModelScope.launch { _authIntent.emit(authIntent) }
    }

    internal fun onHandleAuthIntent(authIntent: AuthIntent) {
        viewModelScope.launch {
            when (authIntent) {
                AuthIntent.Check -> {
                    checkAuthState()
                }
                AuthIntent.Login -> {
                    authServiceProvider.login()
                }
                AuthIntent.LoginSuccess -> {
                    authServiceProvider.loggedIn()
                }
                AuthIntent.CancelLogin -> {
                    authServiceProvider.cancelLogin()
                }
                AuthIntent.ConsumedAuthFlow -> {
                    // Clears the handled state so the same state can be delivered again later.
                    _authFlow.emit(null)
                }
            }
        }
    }
}
