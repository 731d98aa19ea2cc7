package com.telrinex.android.bus86.driver.presentation.startup

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.telrinex.android.bus86.driver.databinding.ActivityEntryBinding
import com.telrinex.android.bus86.driver.presentation.MainActivity
import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.AuthViewModel
import com.telrinex.android.common.delegate.ActivityViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The launcher: it opens the main screen, whose start-up page checks the agreement and the login, and closes.
 * The app's navigator opens it again to start over after a log out.
 */
@AndroidEntryPoint
class StartUpActivity : Hilt_StartUpActivity() {

    @Inject
    lateinit var driverServiceProvider: DriverServiceProvider

    private val binding by ActivityViewBindingDelegate(ActivityEntryBinding::class.java)
    private val vm by viewModels<StartUpViewModel>()

    override val specifyAuthViewModel: AuthViewModel<*, *>
        get() = vm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        bindViews()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun bindViews() {
    }
}
