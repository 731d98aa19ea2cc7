/*
 * Gates app start behind the privacy agreement, then initializes SDKs and hands control to
 * authentication. After the view is created it asks the shared CommonViewModel for the agreement
 * if none is loaded. The agreement flow then shows an AgreementDialog when the status is
 * NEVER_SHOW or UPDATE, or calls init on PASS; the SkipCheckAgreement event also calls init. init
 * starts the location and crash-report SDKs and reports InitSuccess to StartUpViewModel, whose
 * allDone state triggers an auth Check. The auth callbacks then open the seat graph, defer to the
 * host activity's login, or close the activity.
 */
package com.telrinex.android.bus86.driver.presentation.startup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import com.telrinex.android.bus86.driver.databinding.FragmentStartUpBinding
import com.telrinex.android.bus86.feature.common.Constants
import com.telrinex.android.bus86.feature.common.presentation.AuthFragmentActivity
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.AuthViewModel
import com.telrinex.android.common.base.BaseApp
import com.telrinex.android.common.base.presentation.dialogs.AgreementDialog
import com.telrinex.android.common.base.presentation.viewmodel.CommonViewModel
import com.telrinex.android.common.base.presentation.viewmodel.ShareViewModelStore
import com.telrinex.android.common.base.presentation.viewmodel.shareViewModelStores
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.sdk.lbs.LBSInitializer
import com.telrinex.sdk.statistic.StatisticInitializer
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Deprecated("StartUpActivity")
@AndroidEntryPoint
class StartUpFragment : Hilt_StartUpFragment() {
    private val binding by FragmentViewBindingDelegate(FragmentStartUpBinding::class.java)

    private val vm by viewModels<StartUpViewModel>()

    // 共用一个全局ViewModel
    private val commonVM: CommonViewModel by run {
        // The store under the "common" key is made on first use and reused afterwards, so each
        // owner that resolves it this way gets the same CommonViewModel; this fragment registers
        // with it before the lazy value is created.
        val owner: LifecycleOwner = this
        val store = if (shareViewModelStores.keys.contains("common")) {
            shareViewModelStores["common"]!!
        } else {
            ShareViewModelStore().also { shareViewModelStores["common"] = it }
        }
        store.register(owner)
        ViewModelLazy(
            CommonViewModel::class,
            { store.viewModelStore },
            {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: ViewModelProvider.NewInstanceFactory()
            },
            {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        )
    }

    /**
     * Holds the dialog last shown or found by tag, so onStop can dismiss it.
     */
    private var agreementDialog: AgreementDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press closes the whole activity instead of popping this destination; the callback
        // is bound to this fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()
        collectState()

        // The request is sent only when no agreement is loaded yet, so recreating the view does
        // not fetch it again; the current agreed state goes along with it.
        if (commonVM.agreementFlow.value.agreement == null) {
            commonVM.sendActionIntent(
                CommonViewModel.Intent.RequestAgreement(
                    "https://api.example/mobile_api_privacy.php",
                    "安卓86司机",
                    Constants.DRIVER_POLICY_VER,
                    commonVM.isAgreedAgreement()
                )
            )
        }
    }

    override fun onStop() {
        super.onStop()

        // The allowing-state-loss variant avoids the exception plain dismiss throws once state has
        // been saved.
        agreementDialog?.dismissAllowingStateLoss()
    }

    override val specifyAuthViewModel: AuthViewModel<*, *>
        get() = vm

    override fun bindViews() {

    }

    override fun collectState() {
        commonVM.viewEvent
            .onEach {
                when (it) {
                    CommonViewModel.Event.SkipCheckAgreement -> {
                        init()
                    }
                }
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        vm.startUpFlow
            .onEach {
                // The Check is skipped after a cancelled login, so a re-emitted allDone state does
                // not start authentication again.
                if (it.allDone && vm.authFlow.value !is AuthViewModel.AuthState.CancelLogin) {
                    specifyAuthViewModel.sendAuthIntent(AuthViewModel.AuthIntent.Check)
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(lifecycleScope)

        commonVM.agreementFlow
            .onEach {
                when (it.status) {
                    // Both statuses open the first-level dialog (askAgain false); statuses not
                    // listed are ignored.
                    CommonViewModel.AgreementState.Status.NEVER_SHOW,
                    CommonViewModel.AgreementState.Status.UPDATE -> showAgreementDialog(false)

                    CommonViewModel.AgreementState.Status.PASS -> {
                        init()
                    }

                    else -> {}
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun showAgreementDialog(askAgain: Boolean) {
        val activity = requireActivity()

        // The tag includes askAgain, giving "AgreementDialogfalse" and "AgreementDialogtrue", so
        // the two dialogs are tracked separately. A dialog already added under the tag is reused,
        // and the click handlers below are set only on a newly built one.
        val tag = AgreementDialog::class.java.simpleName + askAgain
        val dialog = (activity.supportFragmentManager.findFragmentByTag(tag) as? AgreementDialog)
            ?: AgreementDialog().apply {
                privacyPolicyClick {
                    // Links open through this implicit action, with the page address in "url" and
                    // the screen title in "title".
                    val intent = Intent("com.telrinex.android.intent.action.Web")
                    intent.putExtra("url", it.privacyPolicyUrl)
                    intent.putExtra("title", "隐私政策")
                    startActivity(intent)
                }

                userAgreementClick {
                    val intent = Intent("com.telrinex.android.intent.action.Web")
                    intent.putExtra("url", it.userAgreementUrl)
                    intent.putExtra("title", "用户协议")
                    startActivity(intent)
                }

                featurePermissionClick {
                    val intent = Intent("com.telrinex.android.intent.action.Web")
                    intent.putExtra("url", it.permissionInformationUrl)
                    intent.putExtra("title", "功能权限说明")
                    startActivity(intent)
                }

                positiveClick {

                }

                negativeClick {
                    // The first decline reopens the dialog with askAgain true; a decline in that
                    // second dialog closes the activity.
                    if (askAgain) {
                        requireActivity().finish()
                    } else {
                        showAgreementDialog(true)
                    }
                }

                arguments = Bundle()
                    .apply {
                        putBoolean("extra_ask_again", askAgain)
                    }

                show(activity.supportFragmentManager, tag)
            }

        agreementDialog = dialog
    }

    private fun init() {
        // Both PASS and SkipCheckAgreement lead here, and flows may emit more than once, so this
        // guard keeps the SDK setup from running twice.
        if (vm.startUpFlow.value.allDone) {
            return
        }

        val context = requireActivity().applicationContext
        LBSInitializer.init(context)
        // Debug mode is off when the application context is not a BaseApp.
        StatisticInitializer.initBugly(context, (context as? BaseApp)?.debugable() ?: false)

        // InitSuccess is what lets startUpFlow reach allDone and so start the auth Check.
        vm.sendActionIntent(StartUpViewModel.Intent.InitSuccess)
    }

    override fun go2Login() {
        // The host activity runs the login only if it is an AuthFragmentActivity; otherwise
        // nothing more happens here.
        super.go2Login()
        (requireActivity() as? AuthFragmentActivity)?.go2Login()
    }

    override fun logged() {
        super.logged()
        // The navigate call runs only when the seat graph is not already on the back stack, so a
        // repeated logged callback does not push a second copy.
        val nb = findNavController()
        nb.currentBackStack.value
            .find {
                it.destination.id == com.boundless.bus86.driver.R.id.feature_seat_nav_graph
            }
            ?: nb.navigate(com.telrinex.android.bus86.driver.R.id.action_startUpFragment_to_feature_seat_nav_graph)
    }

    override fun cancelLogin() {
        super.cancelLogin()
        // Cancelling login ends the activity, matching the back-press behaviour.
        requireActivity().finish()
    }
}
