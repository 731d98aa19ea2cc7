/*
 * Shows a test screen used to preview a single page component on its own. The whole view is the
 * root of the layout binding, returned directly from onCreateView.
 */
package com.telrinex.android.bus86.driver.presentation.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telrinex.android.bus86.driver.databinding.FragmentTestComponentPreviewBinding
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint

/**
 * 用于单个页面组件测试窗口
 */
@AndroidEntryPoint
class ComponentPreviewFragment : Hilt_ComponentPreviewFragment() {

    /**
     * The binding comes from the shared fragment delegate, given the generated binding class and
     * this fragment, so onCreateView never uses the inflater itself.
     */
    private val binding by FragmentViewBindingDelegate(FragmentTestComponentPreviewBinding::class.java, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun bindViews() {
    }

    override fun collectState() {
    }


}
