/*
 * Gives a fragment the same authentication handling as the bottom sheet base. States from the
 * subclass's view model are collected from onViewCreated on, bound to the view lifecycle rather
 * than the fragment's, which can outlive its view. Each of the three default hooks sends
 * ConsumedAuthFlow to the view model, and an override that does not call super sends nothing.
 */
package com.telrinex.android.bus86.feature.common.presentation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.AuthViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class AuthFragment : BaseBusFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectAuthState()
    }

    protected open fun collectAuthState() {
        // Unmatched states are ignored. Collection pauses below STARTED and starts again while the
        // view exists.
        specifyAuthViewModel.authFlow.onEach {
            if (it == AuthViewModel.AuthState.NotLoggedIn) {
                go2Login()
            } else if (it == AuthViewModel.AuthState.LoggedIn) {
                logged()
            } else if (it == AuthViewModel.AuthState.CancelLogin) {
                cancelLogin()
            }
        }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    protected open fun go2Login() {
        specifyAuthViewModel.sendAuthIntent(
            AuthViewModel.AuthIntent.ConsumedAuthFlow
        )
    }

    protected open fun logged() {
        specifyAuthViewModel.sendAuthIntent(
            AuthViewModel.AuthIntent.ConsumedAuthFlow
        )
    }

    protected open fun cancelLogin() {
        specifyAuthViewModel.sendAuthIntent(
            AuthViewModel.AuthIntent.ConsumedAuthFlow
        )
    }

    protected abstract val specifyAuthViewModel: AuthViewModel<*, *>

}
