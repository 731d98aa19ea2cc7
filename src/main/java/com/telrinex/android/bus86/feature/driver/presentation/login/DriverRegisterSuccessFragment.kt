/*
 * Shows the registered driver's photo and name, and offers three actions through click flows that
 * stop with the view's lifecycle. The data comes from a DriverViewModel shared across the
 * activity. Dashboard updates fill the header, and logout progress toggles the button, shows
 * errors or leaves for the login screen. A logout click only sends an intent to that model.
 * Navigation happens later, when logoutFlow reports success.
 */
package com.telrinex.android.bus86.feature.driver.presentation.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import coil.load
import com.blankj.utilcode.util.BarUtils
import com.telrinex.android.bus86.feature.common.presentation.BaseBusFragment
import com.telrinex.android.bus86.feature.driver.Constants
import com.telrinex.android.bus86.feature.driver.presentation.viewmodel.DriverViewModel
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.driver.R
import com.telrinex.android.feature.bus86.common.R as CommonR
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentRegisterSuccessBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks

/**
 * 注册成功（待上传资料）页：显示司机头像与姓名，可上传资料、退出登录或联系客服。
 */
class DriverRegisterSuccessFragment : BaseBusFragment() {

    /**
     * The binding comes from a delegate given the binding class and this fragment, and
     * onCreateView returns its root as the fragment's view.
     */
    private val binding by FragmentViewBindingDelegate(Bus86DriverFragmentRegisterSuccessBinding::class.java, this)

    /**
     * Scoped to the activity, so fragments of the same activity share one instance and its
     * dashboard and logout state.
     */
    private val driverVM: DriverViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the root a top margin equal to the status bar height, so content starts below the
        // status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)
        bindViews()
        collectState()
    }

    override fun bindViews() {
        // Starts the web page through an implicit action string rather than a class. It passes the
        // upload URL and uses the button's own label as the title.
        binding.btnUploadProfile.clicks()
            .onEach {
                val intent = Intent("com.telrinex.android.intent.action.Web")
                intent.putExtra("url", Constants.UPLOAD_DRIVER_PROFILE_URL)
                intent.putExtra("title", binding.btnUploadProfile.text.toString())
                startActivity(intent)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Only sends the Logout intent. The button state and navigation follow from logoutFlow in
        // collectState.
        binding.btnLogout.clicks()
            .onEach { driverVM.sendActionIntent(DriverViewModel.Intent.Logout) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        binding.tvContactCustomerService.clicks()
            .onEach {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${Constants.CUSTOMER_SERVICE_PHONE}")))
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun collectState() {
        // filterNotNull skips the state until a dashboard exists. When driverInfo is null the
        // header keeps whatever it showed before.
        driverVM.driverDashboardFlow.filterNotNull()
            .onEach { dashboard ->
                dashboard.driverInfo?.let { info ->
                    binding.ivProfilePhoto.load(info.face) {
                        placeholder(CommonR.drawable.bus86_common_profile_photo_placeholder_36)
                        error(CommonR.drawable.bus86_common_profile_photo_placeholder_36)
                    }
                    binding.tvUserName.text = info.name
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // While loading, the button is disabled so repeated taps cannot send more Logout intents.
        driverVM.logoutFlow.onEach { state ->
            if (state.requestState.isLoading) {
                binding.btnLogout.isEnabled = false
            } else if (state.requestState.isSuccess) {
                // 清空司机信息后回到手机号登录页
                driverVM.sendActionIntent(DriverViewModel.Intent.ResetState(DriverViewModel.Intent.ResetState.State.LOGOUT))
                // popUpTo with inclusive removes this screen from the back stack, so Back from the
                // login page does not return here.
                findNavController().navigate(R.id.bus86_driver_login_fragment, null, navOptions {
                    popUpTo(R.id.bus86_driver_driverregistersuccessfragment) { inclusive = true }
                })
            } else if (state.requestState.isError) {
                showToast(state.requestState)
            }
            // Checked after the branches, so the button comes back whenever the state reports
            // complete, including after an error toast.
            if (state.requestState.isComplete) binding.btnLogout.isEnabled = true
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
