/*
 * Shows the driver's About screen with the app name, version and an update-status row, and wires
 * clicks for back navigation, update checks, a filing-record site and the official website. Update
 * status comes from the hosting activity's shared CommonViewModel. A tap on the update row asks
 * the activity to check, and the result flows back through checkAppUpdateFlow into the dot, the
 * label and any update prompt. Every flow is collected on the view lifecycle, so it stops when the
 * view is destroyed.
 */
package com.telrinex.android.bus86.feature.driver.presentation.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.telrinex.android.bus86.feature.common.presentation.BaseBusActivity
import com.telrinex.android.common.base.presentation.viewmodel.CommonViewModel
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentDriverAboutBinding

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.ldralighieri.corbind.appcompat.navigationClicks
import ru.ldralighieri.corbind.view.clicks

@AndroidEntryPoint
class DriverAboutFragment : Hilt_DriverAboutFragment() {

    private val binding by FragmentViewBindingDelegate(Bus86DriverFragmentDriverAboutBinding::class.java, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes the content below the status bar by adding a top margin of the status bar's
        // height to the root view.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)
        bindViews()
        collectState()
    }

    override fun bindViews() {
        // Each click flow below is gated by flowWithLifecycle, so it is collected only while the
        // view is at least STARTED.
        binding.toolbar.navigationClicks()
            .onEach { findNavController().popBackStack() }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.tvAppName.text = AppUtils.getAppName()
        binding.tvVersionName.text = "v${AppUtils.getAppVersionName()}"
        // The safe cast means taps do nothing when the host activity is not a BaseBusActivity.
        binding.vgCheckAppUpdate.clicks()
            .onEach { (requireActivity() as? BaseBusActivity)?.requestAppUpdateInfo() }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        binding.vgBeiAn.clicks()
            .onEach {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse("https://beian.miit.gov.cn")
                startActivity(intent)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        binding.tvOfficialWebsite.clicks()
            .onEach {
                // Opens whichever activity declares this custom action, passing the page URL and
                // an empty title as extras.
                val intent = Intent("com.telrinex.android.intent.action.Web")
                intent.putExtra("url", "https://www.transit-app.example/")
                intent.putExtra("title", "")
                startActivity(intent)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * With a non-BaseBusActivity host or a null view model, nothing is collected and the update
     * views keep their layout defaults.
     */
    override fun collectState() {
        (requireActivity() as? BaseBusActivity)?.getCommonViewModel()?.also { commonViewModel: CommonViewModel ->
            commonViewModel.checkAppUpdateFlow
                .onEach { state ->
                    if (state.requestState.isLoading) {
                        // Once any loading state is seen, this flag stays true and is passed to
                        // every later updateApp call.
                        commonViewModel.showDownloadEvenIfInBackground = true
                    }
                    binding.vUpdateDot.visibility = if (state.appUpdateInfo?.update == true) View.VISIBLE else View.GONE
                    // Null info gives "重新检查" (check again), update true gives "有更新" (update
                    // available), and false gives "已经最新" (already latest).
                    binding.tvUpdate.text = state.appUpdateInfo?.let {
                        if (it.update) "有更新" else "已经最新"
                    } ?: "重新检查"
                    // This runs on every emission whose info reports an update, so repeated
                    // emissions call updateApp again.
                    state.appUpdateInfo?.takeIf { it.update }?.let {
                        (requireActivity() as? BaseBusActivity)?.updateApp(it, commonViewModel.showDownloadEvenIfInBackground)
                    }
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

}
