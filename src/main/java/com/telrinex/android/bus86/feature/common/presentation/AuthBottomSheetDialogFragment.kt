/*
 * Lets a bottom sheet dialog react to authentication states from a subclass-supplied view model.
 * Collection starts once the view exists and is tied to the view lifecycle, so it ends with the
 * view and runs only while the view is at least started. Each default handler just reports
 * ConsumedAuthFlow back to the view model. An override that skips super sends no acknowledgement.
 */
package com.telrinex.android.bus86.feature.common.presentation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.AuthViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class AuthBottomSheetDialogFragment : BaseBusBottomSheetDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectAuthState()
    }

    protected open fun collectAuthState() {
        // States other than the three checked here fall through without any handler call.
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
