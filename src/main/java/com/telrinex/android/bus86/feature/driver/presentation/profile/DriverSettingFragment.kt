/*
 * Shows the driver's settings screen, built from view binding and an activity-scoped
 * DriverViewModel. Toolbar back pops the back stack, and the About and Service Terms rows navigate
 * to their screens, labelled with the app name. The logout row asks for confirmation and then
 * sends a Logout intent. collectState watches logoutFlow to lock the logout row while the request
 * runs and to react to its success or error. Every flow is collected only while the view lifecycle
 * is started, and is cancelled when the view is destroyed.
 */
package com.telrinex.android.bus86.feature.driver.presentation.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.telrinex.android.bus86.feature.common.presentation.DriverMainNavigator
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.AuthViewModel
import com.telrinex.android.bus86.feature.driver.presentation.viewmodel.DriverViewModel
import com.telrinex.android.common.base.presentation.dialogs.showConfirmDialog
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.driver.R
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentDriverSettingBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.appcompat.navigationClicks
import ru.ldralighieri.corbind.view.clicks

@AndroidEntryPoint
class DriverSettingFragment : Hilt_DriverSettingFragment() {

    /**
     * The delegate creates the binding, and onCreateView hands back its root, so views are
     * reachable from onViewCreated on.
     */
    private val binding by FragmentViewBindingDelegate(Bus86DriverFragmentDriverSettingBinding::class.java, this)
    /**
     * activityViewModels gives every fragment of the host activity the same DriverViewModel, so
     * logout state lives at activity scope.
     */
    private val driverVM by activityViewModels<DriverViewModel>()
    /**
     * The same activity-scoped driverVM instance is exposed as the AuthViewModel.
     */
    override val specifyAuthViewModel: AuthViewModel<*, *>
        get() = driverVM

    // Navigators
    @Inject lateinit var driverMainNavigator: DriverMainNavigator

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 留出状态栏高度
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)

        // Both calls use viewLifecycleOwner, which exists only once the view is created, so they
        // must run here and not earlier.
        bindViews()
        collectState()
    }

    override fun bindViews() {
        binding.run {
            // flowWithLifecycle stops collecting clicks below STARTED, and launchIn on the view's
            // lifecycleScope ends the flow with the view, so clicks never reach a destroyed view.
            toolbar.navigationClicks()
                .onEach { findNavController().popBackStack() }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)
            tvAbout.text = "关于" + AppUtils.getAppName()
            vgAbout.clicks()
                .onEach {
                    findNavController().navigate(R.id.bus86_driver_action_feature_driver_driversettingfragment_to_bus86_driver_driveraboutfragment)
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)
            tvServiceClause.text = "${AppUtils.getAppName()}服务条款"
            vgServiceClause.clicks()
                .onEach {
                    findNavController().navigate(R.id.bus86_driver_action_feature_driver_driversettingfragment_to_bus86_driver_driveragreementfragment)
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            vgLogout.clicks()
                .onEach {
                    // Logout is sent only from the positive button; dismissing the dialog leaves
                    // the state untouched.
                    requireActivity().showConfirmDialog {
                        setTitle("确定要退出登录吗？")
                        positiveClick {
                            driverVM.sendActionIntent(DriverViewModel.Intent.Logout)
                        }
                    }
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun collectState() {
        // Loading disables the logout row; success sends ResetState for LOGOUT before
        // finishToStart, and error shows a toast.
        driverVM.logoutFlow.onEach { state ->
            if (state.requestState.isLoading)
                binding.vgLogout.isEnabled = false
            else if (state.requestState.isSuccess){
                driverVM.sendActionIntent(DriverViewModel.Intent.ResetState(DriverViewModel.Intent.ResetState.State.LOGOUT))
                driverMainNavigator.finishToStart()
            }
            else if (state.requestState.isError)
                showToast(state.requestState)
            // This check sits outside the if/else chain, so once the request completes the row is
            // re-enabled after the success or error branch has run.
            if (state.requestState.isComplete)
                binding.vgLogout.isEnabled = true
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
