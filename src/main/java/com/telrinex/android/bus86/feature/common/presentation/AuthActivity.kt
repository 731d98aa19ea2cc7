/*
 * Routes authentication states from a subclass-supplied view model to overridable hooks in an
 * activity: NotLoggedIn starts the login screen, while LoggedIn and CancelLogin call hooks that
 * are empty by default. This collection runs after the inherited collectState work.
 */
package com.telrinex.android.bus86.feature.common.presentation

import android.content.Intent
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.AuthViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class AuthActivity : BaseBusActivity() {

    @Inject
    lateinit var authServiceProvider: AuthServiceProvider

    override fun collectState() {
        super.collectState()
        collectAuthState()
    }

    protected open fun collectAuthState() {
        // Any state other than these three is ignored. flowWithLifecycle collects only while the
        // activity is at least STARTED, and it restarts collection when the activity is started
        // again.
        specifyAuthViewModel.authFlow.onEach {
            if (it == AuthViewModel.AuthState.NotLoggedIn) {
                go2Login()
            } else if (it == AuthViewModel.AuthState.LoggedIn) {
                logged()
            } else if (it == AuthViewModel.AuthState.CancelLogin) {
                cancelLogin()
            }
        }
            .flowWithLifecycle(lifecycle)
            .launchIn(lifecycleScope)
    }

    open fun go2Login() {
        // Unlike the fragment bases, this does not send ConsumedAuthFlow back to the view model.
        startActivity(Intent(authServiceProvider.provideLoginIntent(this)))
    }

    open fun logged() {
    }

    open fun cancelLogin() {
    }

    protected abstract val specifyAuthViewModel: AuthViewModel<*, *>

}
