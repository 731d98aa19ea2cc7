/*
 * Shows a non-cancelable consent dialog whose wording depends on whether it is a second ask and on
 * the agreement status held by a shared CommonViewModel. The showAgreementDialog extension creates
 * or reuses the dialog, applies the caller's callbacks and passes the askAgain flag in arguments;
 * onCreate reads it back and onSaveInstanceState keeps it. Once the view exists, bindViews wires
 * both buttons and collectState rebuilds the title and clickable text on every agreementFlow
 * emission. Link taps read the current agreement from the view model and hand it to the matching
 * callback.
 */
package com.telrinex.android.common.base.presentation.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SpanUtils
import com.telrinex.android.common.R
import com.telrinex.android.common.base.data.model.Agreement
import com.telrinex.android.common.base.presentation.viewmodel.CommonViewModel
import com.telrinex.android.common.base.presentation.viewmodel.shareViewModels
import com.telrinex.android.common.databinding.CommonDialogAgreementBinding
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.common.extension.resolveAttribute
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks

/**
 * setUp runs only on a newly created dialog; a dialog already found under the tag is returned
 * untouched, keeping its earlier callbacks.
 */
fun FragmentActivity.showAgreementDialog(
    askAgain: Boolean = false,
    setUp: (AgreementDialog).() -> Unit
): AgreementDialog {
    // The flag is part of the tag, so a first-ask and a re-ask dialog are tracked separately; for
    // example, askAgain true gives AgreementDialogtrue.
    val tag = "AgreementDialog" + askAgain
    val dialog = supportFragmentManager.findFragmentByTag(tag) as? AgreementDialog ?: AgreementDialog().apply {
        setUp(this)
        // Arguments are attached before show so that onCreate can read the flag.
        val bundle = Bundle()
        bundle.putBoolean("extra_ask_again", askAgain)
        arguments = bundle
        this.show(supportFragmentManager, tag)
    }
    return dialog
}

class AgreementDialog : BaseDialogFragment() {

    private val binding: CommonDialogAgreementBinding by FragmentViewBindingDelegate(CommonDialogAgreementBinding::class.java, this)

    // Shared with other screens through the "common" view model store
    private val commonVM: CommonViewModel by shareViewModels("common")

    /**
     * Read once when the fragment object is built, then inserted into every message variant.
     */
    private val appName: String = AppUtils.getAppName()

    /**
     * Delegates.notNull throws if this is read before onAttach assigns it; the link spans depend
     * on it when they draw.
     */
    private var colorPrimary: Int by Delegates.notNull()

    private var askAgain = false
    /**
     * Callbacks live only in these fields and are not written to saved state. They are read at tap
     * time, so they can be set any time before a tap.
     */
    private var negativeClick: (() -> Unit)? = null
    private var positiveClick: (() -> Unit)? = null
    private var privacyPolicyClick: ((agreement: Agreement) -> Unit)? = null
    private var userAgreementClick: ((agreement: Agreement) -> Unit)? = null
    private var featurePermissionClick: ((agreement: Agreement) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over arguments so a recreated dialog keeps its flag; with
        // neither present the flag is false.
        askAgain = (savedInstanceState ?: arguments)?.getBoolean(EXTRA_ASK_AGAIN) ?: false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resolved from the host activity's theme on attach, so the color exists before any span
        // is drawn.
        colorPrimary = requireActivity().resolveAttribute(android.R.attr.colorPrimary)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRA_ASK_AGAIN, askAgain)
    }

    override fun onStart() {
        super.onStart()
        // Sizing is applied once the dialog window exists. setCancelable(false) keeps back presses
        // and outside taps from closing it, and the buttons call dismiss.
        requireDialog().window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        requireDialog().setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        requireDialog().window?.apply {
            attributes?.gravity = Gravity.CENTER
            // requestFeature must run before the window's content is set, which is why it is
            // called while creating the view rather than in onStart.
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
        binding.apply {
            // LinkMovementMethod is what makes the ClickableSpans in tvContent respond to taps.
            tvContent.movementMethod = LinkMovementMethod.getInstance()

            // Both button labels switch on askAgain; in the re-ask form the negative button
            // becomes an exit-app label.
            btnNegative.text = if (askAgain) "退出应用" else "不同意"
            // Collection runs only while the view lifecycle is at least STARTED and ends with the
            // view's scope, so no clicks are handled after the view is destroyed.
            btnNegative.clicks().onEach {
                negativeClick?.invoke()
                dismiss()
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)

            btnPositive.text = if (askAgain) "同意并继续使用" else "同意"
            btnPositive.clicks().onEach {
                // The Agree intent goes to the shared view model before the caller's callback and
                // before dismiss.
                commonVM.sendActionIntent(CommonViewModel.Intent.Agree)
                positiveClick?.invoke()
                dismiss()
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun collectState() {
        // Each emission rebuilds the title and text. Branches are checked in order, so askAgain
        // overrides the status, and a status other than NEVER_SHOW or UPDATE leaves the views
        // unchanged.
        commonVM.agreementFlow.onEach { state ->
            when {
                askAgain -> {
                    binding.tvTitle.text = "温馨提示"
                    SpanUtils.with(binding.tvContent)
                        .append("“$appName”仅会将您的信息用于提供服务和改善体验，我们将全力保障您的信息安全，请同意后使用。")
                        .appendLine()
                        .append("若您不同意本《隐私政策》")
                        .setClickSpan(privacyClickListener)
                        .append("、")
                        .append("《用户协议》")
                        .setClickSpan(userAgreementClickListener)
                        .append("和")
                        .append("《功能权限说明》")
                        .setClickSpan(featurePermissionClickListener)
                        .append("，很遗憾我们将无法为您提供完整的产品和服务。")
                        .create()
                }
                state.status == CommonViewModel.AgreementState.Status.NEVER_SHOW -> {
                    binding.tvTitle.text = "隐私保护提示"
                    SpanUtils.with(binding.tvContent)
                        .append("欢迎使用“$appName”！")
                        .appendLine()
                        .append("我们非常重视你的个人信息和隐私保护。在您使用“$appName”服务之前，请仔细阅读")
                        .append("《隐私政策》").setClickSpan(privacyClickListener)
                        .append("、").append("《用户协议》").setClickSpan(userAgreementClickListener)
                        .append("和").append("《功能权限说明》").setClickSpan(featurePermissionClickListener)
                        .append("，我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。如果您同意此政策，请点击“同意”并开始使用我们的产品和服务。")
                        .create()
                }
                state.status == CommonViewModel.AgreementState.Status.UPDATE -> {
                    binding.tvTitle.text = "安全协议更新提醒"
                    SpanUtils.with(binding.tvContent)
                        .append("欢迎使用“$appName”！")
                        .appendLine()
                        .append("为了加强对您个人信息的保护，根据最新法律法规要求，我们更新了《隐私政策》、《用户协议》和《功能权限说明》，以向您说明我们正在收集和使用您相关个人信息的处理规则。")
                        .appendLine()
                        .append("请您仔细阅读")
                        .append("《隐私政策》").setClickSpan(privacyClickListener)
                        .append("、").append("《用户协议》").setClickSpan(userAgreementClickListener)
                        .append("和").append("《功能权限说明》").setClickSpan(featurePermissionClickListener)
                        .append("，我们将为您提供更好的服务并尽全力保护您的个人信息安全。")
                        .create()
                }
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Each span reads agreementFlow.value at tap time and does nothing when no agreement is loaded
     * or no callback is set.
     */
    private val privacyClickListener = object : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = colorPrimary
            ds.bgColor = ContextCompat.getColor(requireContext(), R.color.common_white)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            val state = commonVM.agreementFlow.value
            state.agreement?.let {
                privacyPolicyClick?.invoke(it)
            }
        }
    }

    private val userAgreementClickListener = object : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = colorPrimary
            ds.bgColor = ContextCompat.getColor(requireContext(), R.color.common_white)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            val state = commonVM.agreementFlow.value
            state.agreement?.let {
                userAgreementClick?.invoke(it)
            }
        }
    }

    private val featurePermissionClickListener = object : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = colorPrimary
            ds.bgColor = ContextCompat.getColor(requireContext(), R.color.common_white)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            val state = commonVM.agreementFlow.value
            state.agreement?.let {
                featurePermissionClick?.invoke(it)
            }
        }
    }

    fun negativeClick(click: () -> Unit) {
        negativeClick = click
    }

    fun positiveClick(click: () -> Unit) {
        positiveClick = click
    }

    fun privacyPolicyClick(click: (agreement: Agreement) -> Unit) {
        privacyPolicyClick = click
    }

    fun userAgreementClick(click: (agreement: Agreement) -> Unit) {
        userAgreementClick = click
    }

    fun featurePermissionClick(click: (agreement: Agreement) -> Unit) {
        featurePermissionClick = click
    }

    companion object {
        const val EXTRA_ASK_AGAIN = "extra_ask_again"
    }
}
