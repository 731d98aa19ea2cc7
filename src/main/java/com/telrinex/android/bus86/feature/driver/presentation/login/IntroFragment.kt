/*
 * Pre-login intro screen whose component injection comes from its base class. It has no state of
 * its own. Two tab buttons swap one image between driver and business pictures. A login button
 * moves to the phone login page through a navigation action. Each click flow is collected only
 * while the view lifecycle is active.
 */
package com.telrinex.android.bus86.feature.driver.presentation.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.driver.R
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentIntroBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks

/**
 * 登录前的介绍页：切换“司机/企业”介绍，点击登录进入手机号登录页。
 */
@AndroidEntryPoint
class IntroFragment : Hilt_IntroFragment() {

    /**
     * The delegate builds the binding for this fragment, and onCreateView returns its root.
     */
    private val binding by FragmentViewBindingDelegate(Bus86DriverFragmentIntroBinding::class.java, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        collectState()
    }

    override fun bindViews() {
        // The tabs track no selection. Each tap just sets the image, so tapping the same tab twice
        // does nothing visible.
        binding.btnTab1.clicks()
            .onEach { binding.ivTab.setImageResource(R.drawable.bus86_driver_bg_intro_tab_driver) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        binding.btnTab2.clicks()
            .onEach { binding.ivTab.setImageResource(R.drawable.bus86_driver_bg_intro_tab_business) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        binding.btnLogin.clicks()
            .onEach {
                // Uses the action id, so the destination and any transition come from the
                // navigation graph.
                findNavController().navigate(R.id.bus86_driver_action_bus86_driver_introfragment_to_bus86_driver_login_fragment)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Left empty because this screen observes no view model.
     */
    override fun collectState() {
    }
}
