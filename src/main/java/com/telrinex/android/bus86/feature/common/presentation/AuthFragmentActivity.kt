/*
 * Activity base offering the same login hooks as the auth activity but collecting no auth state,
 * so these hooks run only when a subclass calls them.
 */
package com.telrinex.android.bus86.feature.common.presentation

import android.content.Intent
import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider
import javax.inject.Inject

abstract class AuthFragmentActivity : BaseBusActivity() {

    @Inject
    lateinit var authServiceProvider: AuthServiceProvider

    override fun onResume() {
        super.onResume()
    }

    open fun go2Login() {
        startActivity(Intent(authServiceProvider.provideLoginIntent(this)))
    }

    open fun logged() {
    }

    open fun cancelLogin() {
    }

}
