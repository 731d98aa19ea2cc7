/*
 * Hosts the driver login flow and picks its first screen from the driver dashboard data. onCreate
 * styles the status bar, sets the layout, then starts collecting the dashboard flow from the
 * injected DriverServiceProvider. Each non-null dashboard re-inflates the login navigation graph,
 * sets its start destination from the auth status, and installs it on the NavHostFragment.
 */
package com.telrinex.android.bus86.feature.driver.presentation.login

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.blankj.utilcode.util.BarUtils
import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider
import com.telrinex.android.bus86.feature.driver.presentation.viewmodel.DriverViewModel
import com.telrinex.android.common.delegate.ActivityViewBindingDelegate
import com.telrinex.android.feature.bus86.driver.R
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverActivityLoginBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    @Inject
    lateinit var driverServiceProvider: DriverServiceProvider

    private val binding: Bus86DriverActivityLoginBinding by ActivityViewBindingDelegate(Bus86DriverActivityLoginBinding::class.java)
    private val driverLoginVM: DriverLoginViewModel by viewModels()
    private val driverVM: DriverViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.transparentStatusBar(window)
        BarUtils.setStatusBarLightMode(window, true)
        // The layout must be set before collectState, because the collector looks up the
        // NavHostFragment by its container id.
        setContentView(binding.root)
        bindViews()
        collectState()
    }

    override fun bindViews() {
    }

    override fun collectState() {
        // Null dashboards are dropped. Collection runs only while the activity is at least
        // started, and it stops when the lifecycle scope ends.
        driverServiceProvider
            .driverDashboardFlow
            .filterNotNull()
            .onEach { driverDashboard ->
                val navColorHostFragment: NavHostFragment = supportFragmentManager.findFragmentById(androidx.navigation.fragment.R.id.nav_host_fragment_container) as NavHostFragment
                val navInflater = navColorHostFragment.navController.navInflater
                val graph = navInflater.inflate(R.navigation.bus86_driver_nav_graph_login)
                // The start screen depends on the driver's auth status
                val authStatus = driverDashboard.driverInfo?.authStatus
                // An auth status other than 1 or 10, including null, keeps the start destination
                // declared in the graph resource.
                when (authStatus) {
                    1 -> {
                        graph.setStartDestination(R.id.bus86_driver_driverregistersuccessfragment)
                    }

                    10 -> {
                        graph.setStartDestination(R.id.bus86_driver_introfragment)
                    }
                }
                // Assigning a graph shows its start destination, so every later non-null dashboard
                // restarts navigation from the chosen screen.
                navColorHostFragment.navController.graph = graph
            }
            .flowWithLifecycle(lifecycle)
            .launchIn(lifecycleScope)
    }
}
