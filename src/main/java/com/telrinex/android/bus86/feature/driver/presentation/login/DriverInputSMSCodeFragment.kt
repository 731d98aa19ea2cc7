/*
 * Runs the screen where a driver enters the SMS verification code for the phone number held in
 * DriverLoginViewModel, then either logs in with the selected persona or registers. Toolbar back,
 * code edits, verify clicks and resend clicks become intents on the view models. collectState
 * feeds requestCodeFlow and loginFlow back into button states, the countdown label and error
 * toasts. Both view models are activity-scoped, so the phone number, persona list and login state
 * are shared with the other login screens. Every collector is tied to the view lifecycle.
 */
package com.telrinex.android.bus86.feature.driver.presentation.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.telrinex.android.bus86.feature.common.extension.hidePart
import com.telrinex.android.bus86.feature.driver.presentation.viewmodel.DriverViewModel
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentDriverInputSmsCodeBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.appcompat.navigationClicks
import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.widget.textChanges

@AndroidEntryPoint
class DriverInputSMSCodeFragment: Hilt_DriverInputSMSCodeFragment() {

    private val binding: Bus86DriverFragmentDriverInputSmsCodeBinding by FragmentViewBindingDelegate(
        Bus86DriverFragmentDriverInputSmsCodeBinding::class.java,
        this
    )

    /**
     * Scoped to the activity, so the phone number and code entered on earlier screens are the same
     * instance here.
     */
    private val driverLoginVM: DriverLoginViewModel by activityViewModels()

    private val driverVM: DriverViewModel by activityViewModels()

    override fun bindViews() {
        binding.run {
            BarUtils.addMarginTopEqualStatusBarHeight(root)

            toolbar.navigationClicks()
                .onEach {
                    // Goes through the dispatcher rather than popping directly, so the callback
                    // registered in onCreate decides where back leads.
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // The initial text emission is dropped, so no InputVerifyCode intent is sent for text
            // already in the field when the view is rebuilt.
            etVerifyCode.textChanges()
                .dropInitialValue()
                .onEach {
                    driverLoginVM.sendActionIntent(DriverLoginViewModel.Intent.InputVerifyCode(it.toString()))
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            tvSMSSended.text = "短信验证码已发送到 ${driverLoginVM.inputPhoneFlow.value.phone.hidePart()}"

            // Sets the starting state only; the loginFlow collector keeps it in sync afterwards,
            // and a null login state counts as empty and disables the button.
            btnVerify.isEnabled = !driverLoginVM.loginFlow.value?.verifyCode.isNullOrEmpty()

            btnVerify.clicks()
                .onEach {
                    val personaState = driverVM.personaFlow.value
                    // An error code of "-1" or a null or empty persona list leads to Register, and
                    // a selected persona leads to Login. Example: two personas with none selected
                    // falls to the back press, which the onCreate callback turns into
                    // BackToSelectPersona because the size is greater than 1.
                    if(personaState.requestState.errorCode.equals("-1")) {
                        driverLoginVM.sendActionIntent(DriverLoginViewModel.Intent.Register)
                    } else if(personaState.personaList.isNullOrEmpty()) {
                        driverLoginVM.sendActionIntent(DriverLoginViewModel.Intent.Register)
                    } else {
                        val persona = personaState.persona
                        if (persona != null) {
                            driverLoginVM.sendActionIntent(DriverLoginViewModel.Intent.Login(persona))
                        } else {
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            btnRequestSMS.clicks()
                .onEach {
                    driverLoginVM.sendActionIntent(DriverLoginViewModel.Intent.RequestSMSCode())
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun collectState() {
        driverLoginVM.requestCodeFlow.onEach {
            if(it != null) {
                // While countDownTimeLeft is set, for example 42, the button is disabled and reads
                // "…42s…"; once it is null, the button is enabled with the resend text. A null
                // state leaves the button untouched.
                binding.btnRequestSMS.isEnabled = it.countDownTimeLeft == null
                binding.btnRequestSMS.text = if(it.countDownTimeLeft != null) {
                    "没有收到验证码？${it.countDownTimeLeft}s 后可重新请求"
                } else {
                    "重新发送"
                }
            }
        }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        driverLoginVM.loginFlow.onEach {
            // Placed before the null check, so a null login state still disables verify.
            binding.btnVerify.isEnabled = !it?.verifyCode.isNullOrEmpty()
            it ?: return@onEach
            if (it.requestState.isLoading) {
                // All three inputs are locked while loading, so a second verify or resend cannot
                // start during the request.
                binding.etVerifyCode.isEnabled = false
                binding.btnVerify.isEnabled = false
                binding.btnRequestSMS.isEnabled = false
            } else if (it.requestState.isSuccess) {
                // A login closes the whole activity. After a registration the new driver's dashboard
                // (auth_status 1) makes LoginActivity show the register-success page.
                val personaState = driverVM.personaFlow.value
                // Uses the same test as the verify click, so success here tells a registration
                // apart from a login.
                if (personaState.requestState.errorCode == "-1" || personaState.personaList.isNullOrEmpty()) {
                    driverVM.sendActionIntent(DriverViewModel.Intent.RequestDriverInfo)
                } else {
                    requireActivity().finish()
                }
            } else if (it.requestState.isError) {
                binding.etVerifyCode.isEnabled = true
                binding.btnVerify.isEnabled = true
                // Resend comes back only if no countdown is running, matching the requestCodeFlow
                // collector.
                binding.btnRequestSMS.isEnabled = driverLoginVM.requestCodeFlow.value?.countDownTimeLeft == null
                if(it.requestState.errorMsg.isNotEmpty()) {
                    ToastUtils.showLong(it.requestState.errorMsg)
                }

            }
        }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as owner ties the callback to its lifecycle. With more than one
        // persona, back returns to persona selection; otherwise the persona list is cleared and
        // the phone input screen is restored. The callback consumes the press, so the back stack
        // is popped explicitly.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if ((driverVM.personaFlow.value.personaList?.size ?: 0) > 1) {
                driverLoginVM.sendActionIntent(DriverLoginViewModel.Intent.BackToSelectPersona)
            } else {
                driverVM.sendActionIntent(DriverViewModel.Intent.CleanPersonaList)
                driverLoginVM.sendActionIntent(DriverLoginViewModel.Intent.BackToInputPhone)
            }
            findNavController().popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
        // Short delay so the input is ready before the soft keyboard is shown
        lifecycleScope.launch {
            delay(300)
            // Launched on the fragment's lifecycleScope, not the view's, so it is not tied to the
            // view lifecycle.
            KeyboardUtils.showSoftInput(binding.etVerifyCode)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume so the keyboard does not stay open when the screen is left.
        KeyboardUtils.hideSoftInput(binding.etVerifyCode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view comes from the binding delegate rather than from inflater.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews sets the initial enabled states first; collectState then overrides them from
        // the current flow values.
        bindViews()
        collectState()
    }
}
