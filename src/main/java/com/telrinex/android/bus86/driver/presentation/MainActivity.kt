/*
 * Hosts the navigation graph inside a drawer layout and keeps the drawer in step with
 * MainUIViewModel in both directions. When the detail pane is opened or closed, a ToggleDrawer
 * intent is sent to the view model. In the other direction, each collected mainUIState opens or
 * closes the start drawer to match isMainDrawerOpen. A destination listener, attached only between
 * onResume and onPause, unlocks the drawer on the seat main screen and closes and locks it
 * everywhere else. Cancelling login also finishes this activity.
 */
package com.telrinex.android.bus86.driver.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.boundless.bus86.driver.R
import com.telrinex.android.bus86.driver.databinding.ActivityMainBinding
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.MainUIViewModel
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.MainUIViewModel.Intent.ToggleDrawer
import com.telrinex.android.common.delegate.ActivityViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private val binding by ActivityViewBindingDelegate(ActivityMainBinding::class.java)
    private val mainUIVM: MainUIViewModel by viewModels()

    /**
     * On any destination other than the seat main fragment, open drawers are closed before being
     * locked shut, so a drawer cannot stay visible on another screen.
     */
    private val onDestinationChangedListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.feature_seat_seatmainfragment) {
                binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            } else {
                binding.drawer.closeDrawers()
                binding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        bindViews()
        collectState()
    }

    override fun onResume() {
        super.onResume()
        // Each add here is paired with a remove in onPause, so the listener acts only while the
        // activity is resumed and is never registered twice.
        Navigation.findNavController(binding.navHostFragmentContainer)
            .addOnDestinationChangedListener(onDestinationChangedListener)
    }

    override fun onPause() {
        super.onPause()
        Navigation.findNavController(binding.navHostFragmentContainer)
            .removeOnDestinationChangedListener(onDestinationChangedListener)
    }

    override fun bindViews() {
        binding.run {
            drawer.addDrawerListener(
                object : DrawerLayout.DrawerListener {
                    override fun onDrawerSlide(drawerView: View, slideOffset: Float) = Unit
                    override fun onDrawerOpened(drawerView: View) {
                        drawerView.run {
                            // Only the detail container reports to the view model; other drawer
                            // views opening or closing send nothing.
                            if (this == slidingPaneDetailContainer) {
                                mainUIVM.sendActionIntent(ToggleDrawer(isOpen = true))
                            }
                        }
                    }

                    override fun onDrawerClosed(drawerView: View) {
                        drawerView.run {
                            if (this == slidingPaneDetailContainer) {
                                mainUIVM.sendActionIntent(ToggleDrawer(isOpen = false))
                            }
                        }
                    }

                    override fun onDrawerStateChanged(newState: Int) = Unit
                }
            )
        }
    }

    override fun collectState() {
        super.collectState()
        mainUIVM.mainUIState
            .onEach {
                // Checking isDrawerOpen first means a state that already matches the drawer makes
                // no call, so a state echoed back after the user opens or closes the drawer starts
                // no second animation.
                if (it.isMainDrawerOpen) {
                    if (!binding.drawer.isDrawerOpen(GravityCompat.START)) {
                        binding.drawer.openDrawer(GravityCompat.START)
                    }
                } else {
                    if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
                        binding.drawer.closeDrawer(GravityCompat.START)
                    }
                }
            }
            .flowWithLifecycle(lifecycle)
            .launchIn(lifecycleScope)
    }

    override fun go2Login() {
        super.go2Login()
    }

    override fun logged() {
        super.logged()
    }

    override fun cancelLogin() {
        super.cancelLogin()
        // After the base handling, cancelling login closes this activity.
        finish()
    }
}
