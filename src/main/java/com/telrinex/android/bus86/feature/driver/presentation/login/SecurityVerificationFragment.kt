/*
 * Shows a dialog that cannot be cancelled, where the driver types the code from an image before an
 * SMS code is requested. Both the image fetch and the SMS request are sent as intents to the
 * DriverLoginViewModel shared with the activity. Their results come back on imageVerifyCodeFlow
 * and requestCodeFlow, and one-off failures arrive on viewEvent. The host sets the two callbacks
 * inside the show setUp block. Neither closing nor success dismisses the dialog here, so each
 * callback decides what happens next.
 */
package com.telrinex.android.bus86.feature.driver.presentation.login

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import coil.load
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.telrinex.android.bus86.feature.common.presentation.BaseBusBottomSheetDialogFragment
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.common.R
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentSecurityVerificationBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.widget.textChanges

/**
 *  作用描述：安全验证页面
 */
class SecurityVerificationFragment : BaseBusBottomSheetDialogFragment() {

    /**
     * Receives this dialog when the close button is tapped; a null value makes the tap do nothing.
     */
    var onClickClose: ((DialogFragment) -> Unit)? = null
    /**
     * Runs each time requestCodeFlow reports success; the dialog stays open unless the callback
     * closes it.
     */
    var onVerifySuccess: ((DialogFragment) -> Unit)? = null

    /**
     * The delegate builds the binding for this fragment, and onCreateView returns its root instead
     * of inflating through the given inflater.
     */
    private val binding: Bus86DriverFragmentSecurityVerificationBinding by FragmentViewBindingDelegate(
        Bus86DriverFragmentSecurityVerificationBinding::class.java,
        this
    )
    /**
     * Scoped to the activity, so this dialog and the login screen share one set of flows and
     * request states.
     */
    private val driverLoginVM: DriverLoginViewModel by activityViewModels()

    /** Whether a failed image fetch was already requested again since the last image loaded. */
    private var isImageRetried = false

    override fun onStart() {
        super.onStart()
        // The dialog itself is made non-cancelable, so back presses and outside touches do
        // nothing; it closes only through the callbacks or the error path below.
        requireDialog().setCancelable(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window resizes when the keyboard opens, so the input and the confirm button stay
        // above it.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // The keyboard is requested 300 ms after every resume, not only the first one.
            delay(300)
            KeyboardUtils.showSoftInput(binding.etVerificationCode)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        collectState()
        // The input is cleared and the first image is requested as soon as the view exists.
        refreshVerification()
    }

    override fun bindViews() {
        binding.run {
            // Every click and text flow below is collected only while the view is at least
            // STARTED, and stops when the view is destroyed.
            btnClose
                .clicks()
                .onEach {
                    onClickClose?.invoke(this@SecurityVerificationFragment)
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)
            etVerificationCode
                .textChanges()
                .onEach {
                    // Empty text, including the text cleared by refreshVerification, disables
                    // confirm; one typed character enables it.
                    btnConfirm.isEnabled = it.isNotEmpty()
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)
            // Tapping the image and tapping the change link both fetch a new image and clear the
            // typed code.
            ivVerificationCode
                .clicks()
                .onEach {
                    refreshVerification()
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)
            tvChange.clicks().onEach {
                refreshVerification()
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)
            btnConfirm
                .clicks()
                .onEach {
                    // The typed text is sent exactly as entered, with no trimming or length check.
                    val code = etVerificationCode.text.toString()
                    driverLoginVM.sendActionIntent(DriverLoginViewModel.Intent.RequestSMSCode(code))
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun collectState() {
        driverLoginVM.viewEvent
            .onEach {
                // Only GetImageVerifyCodeError is acted on; the other three events are received
                // here and ignored.
                when (it) {
                    is DriverLoginViewModel.Event.NextStep -> {
                    }
                    is DriverLoginViewModel.Event.GetImageVerifyCodeError -> {
                        // A failed image fetch requests a new one once. A second failure in a
                        // row keeps its error shown until the image or the change link is tapped.
                        if (!isImageRetried) {
                            isImageRetried = true
                            refreshVerification()
                        }
                    }
                    is DriverLoginViewModel.Event.RequestSMSCodeError -> {
                    }
                    is DriverLoginViewModel.Event.LoginOrRegisterError -> {
                    }
                }
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        driverLoginVM.imageVerifyCodeFlow
            .onEach {
                // Loading clears any old error and an error shows its message. Success resets the
                // retry flag, so the sequence fail, retry, success, fail triggers a second
                // automatic retry.
                if (it.requestState.isLoading) {
                    binding.tvError.text = ""
                } else if (it.requestState.isError) {
                    binding.tvError.text = it.requestState.errorMsg
                } else if (it.requestState.isSuccess) {
                    isImageRetried = false
                }

                // The image is reloaded on every emission, whatever the state, with the same
                // colour drawable as placeholder and error image.
                binding.ivVerificationCode.load(it.verifyCodeImage) {
                    crossfade(500)
                    placeholder(ColorDrawable(ColorUtils.getColor(R.color.bus86_common_f0f3f5)))
                    error(ColorDrawable(ColorUtils.getColor(R.color.bus86_common_f0f3f5)))
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Null values are dropped, so only real request states reach the branches below.
        driverLoginVM.requestCodeFlow
            .filterNotNull()
            .onEach {
                if (it.requestState.isLoading) {
                    // Confirm stays disabled while the request runs and is enabled again only on
                    // error, so it remains disabled after success.
                    binding.btnConfirm.isEnabled = false
                } else if (it.requestState.isSuccess) {
                    onVerifySuccess?.invoke(this@SecurityVerificationFragment)
                } else if (it.requestState.isError) {
                    binding.btnConfirm.isEnabled = true
                    // An error code of "-1" dismisses the dialog without showing its message and
                    // without calling onClickClose; any other code shows errorMsg.
                    if (it.requestState.errorCode == "-1") {
                        dismiss()
                    } else {
                        binding.tvError.text = it.requestState.errorMsg
                    }
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

    }

    private fun refreshVerification() {
        // Clearing the text also disables confirm through the textChanges collector, so a code
        // typed for the old image cannot be sent.
        binding.etVerificationCode.setText("")
        driverLoginVM.sendActionIntent(DriverLoginViewModel.Intent.GetImageVerifyCode)
    }

    companion object {
        /**
         * An existing fragment under the tag is returned as it is, without running setUp, and its
         * callbacks are kept. Otherwise setUp configures the new instance before it is shown.
         */
        fun show(
            fm: FragmentManager,
            setUp: (SecurityVerificationFragment.() -> Unit),
        ): SecurityVerificationFragment {
            val tag = "SecurityVerificationFragment"
            return (fm.findFragmentByTag(tag) as? SecurityVerificationFragment)
                ?: run {
                    val f = SecurityVerificationFragment()
                    setUp(f)
                    if (!f.isAdded) {
                        f.show(fm, tag)
                    }
                    f
                }
        }
    }
}
