/*
 * Shows a centered update dialog that can only be closed through its buttons, listing the new
 * version, download size in MB and change log. Callers set the button callbacks and the positive
 * label through positiveClick and negativeClick before the view exists, because bindViews reads
 * them once. onCreateView prepares the window. onViewCreated then wires the clicks and starts
 * collecting checkAppUpdateFlow. That flow comes from a CommonViewModel held in the shared
 * "common" store, so the dialog shows update state published by other registrants. Both the click
 * flows and the state collection stop when the view lifecycle drops below STARTED.
 */
package com.telrinex.android.common.base.presentation.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.constant.MemoryConstants
import com.blankj.utilcode.util.ConvertUtils
import com.telrinex.android.common.base.presentation.viewmodel.CommonViewModel
import com.telrinex.android.common.base.presentation.viewmodel.ShareViewModelStore
import com.telrinex.android.common.base.presentation.viewmodel.shareViewModelStores
import com.telrinex.android.common.databinding.CommonDialogAppUpdateInfoBinding
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks

class AppUpdateInfoDialog : BaseDialogFragment() {

    var isMarket = false
    var isDownloaded = false

    private var positiveClick: (() -> Unit)? = null
    /**
     * Default label, replaced only when positiveClick receives non-null text; bindViews copies it
     * to the button once, so later changes do not reach a shown dialog.
     */
    private var positiveText = "立即安装"
    private var negativeClick: (() -> Unit)? = null

    private val binding by FragmentViewBindingDelegate(CommonDialogAppUpdateInfoBinding::class.java, this)

    /**
     * getOrPut creates the "common" store on first use, and every later instance reuses it.
     */
    private val store = shareViewModelStores.getOrPut("common", ::ShareViewModelStore)
    /**
     * Runs at construction, before commonVM is first read, so the store knows this dialog before
     * the ViewModel is resolved from it.
     */
    init {
        store.register(this)
    }
    /**
     * Resolving from the store's viewModelStore rather than this fragment's own makes
     * CommonViewModel a shared instance instead of one scoped to the dialog.
     */
    private val commonVM: CommonViewModel by ViewModelLazy(
        CommonViewModel::class,
        { store.viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    override fun onStart() {
        super.onStart()
        requireDialog().window?.apply {
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Blocks back-press and outside-touch dismissal, so only the two buttons close the dialog.
        requireDialog().setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        requireDialog().window?.apply {
            attributes?.gravity = Gravity.CENTER
            // Android requires requestFeature before content is added to the window, which is why
            // this happens here and not in onStart.
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        collectState()
    }

    override fun bindViews() {
        with(binding) {
            // Each click runs the optional callback first and then dismisses.
            btnNegative.clicks().onEach {
                negativeClick?.invoke()
                dismiss()
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)
            btnPositive.text = positiveText
            btnPositive.clicks().onEach {
                positiveClick?.invoke()
                dismiss()
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun collectState() {
        // A state whose appUpdateInfo is null leaves the views as they were.
        commonVM.checkAppUpdateFlow.onEach { state ->
            state.appUpdateInfo?.let { appUpdateInfo ->
                binding.tvVersionName.text = "v${appUpdateInfo.ver}"
                // The byte count is divided by the MB unit, e.g. 5242880 bytes becomes 5.00 and
                // shows "5.00 MB".
                val mbs = String.format("%.2f", ConvertUtils.byte2MemorySize(appUpdateInfo.size, MemoryConstants.MB))
                binding.tvUpdateSize.text = "${mbs} MB"
                // A null change log falls back to a fixed placeholder text.
                binding.tvUpdateInfo.text = appUpdateInfo.updateLog?.joinToString("\n") ?: "略"
                // A forced update hides the negative button, leaving install as the only exit.
                binding.btnNegative.isVisible = !appUpdateInfo.forceUpdate
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun negativeClick(click: () -> Unit) {
        this.negativeClick = click
    }

    /**
     * Passing null text keeps the current label.
     */
    fun positiveClick(text: String? = null, click: () -> Unit) {
        if (text != null) this.positiveText = text
        this.positiveClick = click
    }
}
