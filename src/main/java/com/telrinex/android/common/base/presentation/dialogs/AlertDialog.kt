/*
 * Single-button message dialog configured through setters, usually inside the companion show,
 * whose values bindViews copies into the layout once the view exists. Values set after the view is
 * bound are not shown, because nothing reads them again. The window is centered, untitled,
 * transparent-backed and not cancelable, so back presses and outside taps leave it open.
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
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.telrinex.android.common.databinding.CommonDialogAlertBinding
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.ldralighieri.corbind.view.clicks

/**
 * 仅提供一个消息弹窗
 */
class AlertDialog : BaseDialogFragment() {

    private val binding: CommonDialogAlertBinding by FragmentViewBindingDelegate(
        CommonDialogAlertBinding::class.java,
        this
    )

    private var title: String? = null
    private var content: String? = null
    private var positiveText: String = "确认"
    private var positiveClick: (() -> Unit)? = null

    override fun onStart() {
        super.onStart()
        requireDialog().window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        requireDialog().setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        requireDialog().window?.apply {
            attributes?.gravity = Gravity.CENTER
            requestFeature(Window.FEATURE_NO_TITLE)// 去掉标题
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
        binding.tvTitle.text = title
        // Null or empty content hides the text view completely instead of leaving a blank area.
        binding.tvContent.isVisible = !content.isNullOrEmpty()
        binding.tvContent.text = content
        binding.btnPositive.text = positiveText
        binding.btnPositive.clicks().onEach {
            positiveClick?.invoke()
            dismiss()
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setContent(content: String?) {
        this.content = content
    }

    /**
     * A null text keeps the current label, which starts as the default confirm text.
     */
    fun positiveClick(text: String? = null, click: () -> Unit) {
        if (text != null) positiveText = text
        positiveClick = click
    }

    /**
     * Left empty because this dialog has no state to observe.
     */
    override fun collectState() {
    }

    companion object {

        fun show(fm: FragmentManager, setUp: (AlertDialog.() -> Unit)? = null): AlertDialog {
            // Reuses any dialog already registered under the fixed tag, so repeated calls
            // configure one instance instead of stacking dialogs. setUp runs on that instance
            // either way, and show is skipped when it is already added; new values then reach the
            // screen only if its view has not been bound yet.
            val dialog = fm.findFragmentByTag("AlertDialog") as? AlertDialog
                ?: AlertDialog()
            setUp?.invoke(dialog)
            if (dialog.isAdded.not()) dialog.show(fm, "AlertDialog")
            return dialog
        }
    }

}
