/*
 * Drives the driver sign-in screen. The typed phone number goes to DriverLoginViewModel, and the
 * Next button asks it to check the number. Its NextStep event triggers a persona lookup in the
 * activity-scoped DriverViewModel, and the persona result decides the route: one persona is
 * selected and an SMS code requested, several open the selection screen, and none shows the
 * security verification dialog. The SMS code state then opens the code entry screen or reports the
 * error. CommonViewModel, shared through a store kept under the key "common", supplies the
 * agreement links under the form.
 */
package com.telrinex.android.bus86.feature.driver.presentation.login

import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.telrinex.android.common.R
import com.telrinex.android.common.base.presentation.viewmodel.CommonViewModel
import com.telrinex.android.common.base.presentation.viewmodel.ShareViewModelStore
import com.telrinex.android.common.base.presentation.viewmodel.shareViewModelStores
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.common.extension.resolveAttribute
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentDriverLoginBinding
import com.telrinex.android.bus86.feature.driver.presentation.viewmodel.DriverViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.widget.textChanges

/// <summary>
/// 登录
/// </summary>
@AndroidEntryPoint
class DriverLoginFragment : Hilt_DriverLoginFragment() {
    /**
     * onCreateView returns this binding's root before any view exists, so the delegate supplies
     * the inflated layout, and all view access below goes through it.
     */
    private val binding: Bus86DriverFragmentDriverLoginBinding by FragmentViewBindingDelegate(
        Bus86DriverFragmentDriverLoginBinding::class.java, this)

    // 与其他页面共享 "common" 作用域内的 CommonViewModel
    private val commonVM: CommonViewModel by run {
        // This block runs while the fragment is constructed, so the store is found or created and
        // the fragment registered before onCreate. Only the CommonViewModel itself is created
        // lazily, on first use.
        val owner: LifecycleOwner = this
        val store: ShareViewModelStore
        // Reuses a store another screen already put under "common", so they all get the same
        // CommonViewModel instance. Otherwise this fragment creates the store and publishes it in
        // the shared map.
        if (shareViewModelStores.keys.contains("common")) {
            store = shareViewModelStores["common"]!!
        } else {
            store = ShareViewModelStore()
            shareViewModelStores["common"] = store
        }
        store.register(owner)
        // A Fragment provides a default factory and creation extras, so the new-instance factory
        // and empty extras are only a fallback.
        ViewModelLazy(CommonViewModel::class,
            { store.viewModelStore },
            {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: ViewModelProvider.NewInstanceFactory()
            },
            {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            })
    }
    /**
     * Both view models are scoped to the activity, so the persona and SMS state built here is
     * still there on the selection and code entry screens reached by navigation.
     */
    private val driverLoginVM: DriverLoginViewModel by activityViewModels()
    private val driverVM: DriverViewModel by activityViewModels()

    // 已打开选择页的使用人员状态
    private var navigatedPersonaState: DriverViewModel.PersonaState? = null

    /**
     * 当Fragment被首次创建时调用。这里可以初始化不依赖于视图的成员变量或执行一次性的设置任务。
     * 注意，此时视图尚未创建，因此不应该在此处访问视图相关的资源。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it only intercepts Back while the
        // fragment is at least started. It then pops the navigation back stack instead of letting
        // the activity handle the press.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().popBackStack()
        }
    }

    /**
     * 在Fragment从暂停状态恢复时调用。通常用来启动需要持续运行的操作或动画，
     * 以及确保UI控件的状态与之前保存的一致。
     */
    override fun onResume() {
        super.onResume()
        // Runs in the fragment's lifecycleScope rather than the view's and waits 300 ms before
        // showing the keyboard. onPause hides it again, so the keyboard only shows while this
        // screen is in front.
        lifecycleScope.launch {
            delay(300)
            // 显示键盘
            KeyboardUtils.showSoftInput(binding.etPhone)
        }
    }

    /**
     * 在Fragment暂停时调用，即当它不再是活动状态但还未结束前调用。
     * 这通常是因为另一个Activity或Fragment准备进入前台。
     * 应该在这里保存任何需要的数据，并释放所有占用较大内存的资源。
     */
    override fun onPause() {
        super.onPause()
        // 隐藏键盘
        KeyboardUtils.hideSoftInput(binding.etPhone)
    }

    /**
     * 创建Fragment的视图层次结构。这里你需要通过inflater将XML布局文件转化为相应的View对象。
     * 返回生成的根视图。
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 返回已经膨胀好的布局
        return binding.root
    }

    /**
     * 当视图已被创建并且可以安全地与之交互时调用。适合于设置或修改那些依赖于视图的对象或行为。
     * 在这里初始化UI组件、绑定数据或注册回调等。
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Controls are wired before the collectors start. Both use viewLifecycleOwner, so they are
        // set up again for each new view, for example after returning from a screen reached by
        // navigation.
        super.onViewCreated(view, savedInstanceState)
        // 绑定视图样式定义和操作
        bindViews()
        // 绑定视图状态
        collectState()
    }

    /**
     * 绑定视图样式定义和操作
     */
    override fun bindViews() {
        with(binding) {
            // 输入手机号
            etPhone.textChanges().dropInitialValue().onEach {
                // dropInitialValue skips the text the field already holds when collection starts,
                // so only real edits are sent. Each edit also clears the persona list, so a lookup
                // made for an earlier number can't drive the routing in collectState.
                driverLoginVM.sendActionIntent(DriverLoginViewModel.Intent.InputPhoneNumber(it.toString()))
                driverVM.sendActionIntent(DriverViewModel.Intent.CleanPersonaList)
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
            // 下一步
            btnNextStep.clicks().onEach {
                // Nothing is validated here. With the agreement box ticked, the view model is
                // asked to check the number and answers with a NextStep event, which collectState
                // handles.
                if (cbTreaty.isChecked) {
                    driverLoginVM.sendActionIntent(DriverLoginViewModel.Intent.CheckPhoneNumber)
                } else {
                    ToastUtils.showShort("请阅读并同意下方协议")
                }
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
            // 协议和隐私政策
            val primaryColor = resolveAttribute(requireActivity(), android.R.attr.colorPrimary)
            // Builds the agreement line with three links. Each is drawn in the theme's primary
            // color on a white background without underline, and opens the web screen with that
            // document's url and title.
            SpanUtils.with(tvTreaty)
                .append("我已阅读并同意")
                .append("《隐私政策》").setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = primaryColor
                        ds.bgColor = ColorUtils.getColor(R.color.common_white)
                        ds.isUnderlineText = false
                    }
                    override fun onClick(widget: View) {
                        // The agreement is read from the shared view model at click time; while it
                        // is null, the link does nothing.
                        commonVM.agreementFlow.value.agreement?.let {
                            startActivity(Intent("com.telrinex.android.intent.action.Web").apply {
                                putExtra("url", it.privacyPolicyUrl)
                                putExtra("title", "隐私政策")
                            })
                        }
                    }
                })
                .append("、")
                .append("《用户协议》").setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = primaryColor
                        ds.bgColor = ColorUtils.getColor(R.color.common_white)
                        ds.isUnderlineText = false
                    }
                    override fun onClick(widget: View) {
                        commonVM.agreementFlow.value.agreement?.let {
                            startActivity(Intent("com.telrinex.android.intent.action.Web").apply {
                                putExtra("url", it.userAgreementUrl)
                                putExtra("title", "用户协议")
                            })
                        }
                    }
                })
                .append("和")
                .append("《功能权限说明》").setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = primaryColor
                        ds.bgColor = ColorUtils.getColor(R.color.common_white)
                        ds.isUnderlineText = false
                    }
                    override fun onClick(widget: View) {
                        commonVM.agreementFlow.value.agreement?.let {
                            startActivity(Intent("com.telrinex.android.intent.action.Web").apply {
                                putExtra("url", it.permissionInformationUrl)
                                putExtra("title", "功能权限说明")
                            })
                        }
                    }
                })
                .create()
            // 以微信登录
            btnLoginByWeChat.clicks().onEach {
                ToastUtils.showShort("开发中")
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * 绑定视图状态
     */
    override fun collectState() {
        // 获取使用人员事件通知
        driverVM.viewEvent.onEach {
            // Only persona lookup errors are handled; other DriverViewModel events are ignored
            // here.
            when (it) {
                // 获取使用人员错误事件通知
                is DriverViewModel.Event.GetPersonaListError -> {
                    // Error code "-1" hides the keyboard, waits 300 ms and shows the security
                    // verification dialog. Any other error shows its message, or nothing when the
                    // message is empty.
                    if (it.requestState.errorCode == "-1") {
                        // 显示人机校验
                        viewLifecycleOwner.lifecycleScope.launch {
                            // Launched in the view's lifecycleScope, so the pending dialog is
                            // cancelled if the view is destroyed during the wait. The dialog is
                            // placed in the child fragment manager.
                            KeyboardUtils.hideSoftInput(binding.etPhone)
                            delay(300)
                            SecurityVerificationFragment.show(childFragmentManager) {
                                // Closing the dialog and passing the verification both just
                                // dismiss it; neither repeats the lookup.
                                this.onClickClose = {
                                    it.dismiss()
                                }
                                this.onVerifySuccess = {
                                    it.dismiss()
                                }
                            }
                        }
                    } else {
                        if (it.requestState.errorMsg.isNotEmpty()) {
                            ToastUtils.showLong(it.requestState.errorMsg)
                        }
                    }
                }
                else -> Unit
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
        // 获取登录注册事件通知
        driverLoginVM.viewEvent.onEach {
            when (it) {
                // 下一步
                is DriverLoginViewModel.Event.NextStep -> {
                    // isCorrect and isInvalid are checked separately, so a state with neither flag
                    // set does nothing.
                    if (it.inputPhoneState.isCorrect) {
                        driverVM.sendActionIntent(DriverViewModel.Intent.GetPersonaList(it.inputPhoneState.phone))
                    }
                    if (it.inputPhoneState.isInvalid) {
                        ToastUtils.showShort("请输入正确的手机号")
                    }
                }
                // 获取人机校验图片校验码错误事件通知
                is DriverLoginViewModel.Event.GetImageVerifyCodeError -> {
                }
                // 请求短信验证码错误事件通知
                is DriverLoginViewModel.Event.RequestSMSCodeError -> {
                }
                // 登录注册错误事件通知
                is DriverLoginViewModel.Event.LoginOrRegisterError -> {
                }
                else -> Unit
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
        // 获取输入手机号状态
        driverLoginVM.inputPhoneFlow.onEach {
            // Several collectors below also set this button's enabled flag, so whichever state
            // arrives last wins. A blank or whitespace-only number disables it.
            binding.btnNextStep.isEnabled = !it.phone.isBlank()
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
        // 获取使用人员状态
        driverVM.personaFlow.onEach {
            // Next is disabled while the lookup runs and enabled again once it succeeds or fails.
            if (it.requestState.isLoading) {
                binding.btnNextStep.isEnabled = false
            } else if (it.requestState.isSuccess) {
                binding.btnNextStep.isEnabled = true
                if (!it.personaList.isNullOrEmpty()) {
                    // For example, a list of one persona selects it and requests the SMS code at
                    // once, while a list of three opens the selection screen.
                    if (it.personaList.size == 1) {
                        driverVM.sendActionIntent(DriverViewModel.Intent.SelectPersona(it.personaList.first()))
                        driverLoginVM.sendActionIntent(DriverLoginViewModel.Intent.RequestSMSCode())
                    } else if (it.personaList.size > 1 && navigatedPersonaState !== it) {
                        // Re-collecting this flow can deliver the same state object again, as
                        // after coming back from the selection screen. Remembering, by identity,
                        // the state that already caused navigation keeps the selection screen from
                        // opening twice for it. The field lives on the fragment, not the view, so
                        // it survives view re-creation.
                        navigatedPersonaState = it
                        findNavController().navigate(com.telrinex.android.feature.bus86.driver.R.id.bus86_driver_action_bus86_driver_login_fragment_to_bus86_driver_selectpersonafragment)
                    }
                } else {
                    // 显示人机校验
                    viewLifecycleOwner.lifecycleScope.launch {
                        // A successful lookup with a null or empty list takes the same route as
                        // error code "-1": the keyboard is hidden, then after 300 ms the
                        // verification dialog is shown.
                        KeyboardUtils.hideSoftInput(binding.etPhone)
                        delay(300)
                        SecurityVerificationFragment.show(childFragmentManager) {
                            this.onClickClose = {
                                it.dismiss()
                            }
                            this.onVerifySuccess = {
                                it.dismiss()
                            }
                        }
                    }
                }
            } else if (it.requestState.isError) {
                binding.btnNextStep.isEnabled = true
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
        // 获取短信验证码状态
        driverLoginVM.requestCodeFlow.filterNotNull().onEach {
            // filterNotNull skips the empty initial state, so nothing happens until a code has
            // been requested. The button then follows loading the same way as for the persona
            // lookup.
            if (it.requestState.isLoading) {
                binding.btnNextStep.isEnabled = false
            } else if (it.requestState.isSuccess) {
                binding.btnNextStep.isEnabled = true
                findNavController().navigate(com.telrinex.android.feature.bus86.driver.R.id.bus86_driver_action_bus86_driver_login_fragment_to_bus86_driver_inputsmscodefragment)
            } else if (it.requestState.isError) {
                binding.btnNextStep.isEnabled = true
                // With error code "-1", the code entry screen still opens, after a countdown is
                // started from the seconds found in the message.
                if (it.requestState.errorCode == "-1") {
                    // Takes the first one- or two-digit number directly followed by 秒, s or S. For
                    // a message containing "60s" the countdown starts at 60; with no match it
                    // starts at 0.
                    val matchValues = RegexUtils.getMatches("\\d{1,2}(?=秒)|\\d{1,2}(?=s)|\\d{1,2}(?=S)", it.requestState.errorMsg)
                    driverLoginVM.sendActionIntent(DriverLoginViewModel.Intent.StartCountDownRequestSMSCode(matchValues.firstOrNull()?.toInt() ?: 0))
                    findNavController().navigate(com.telrinex.android.feature.bus86.driver.R.id.bus86_driver_action_bus86_driver_login_fragment_to_bus86_driver_inputsmscodefragment)
                } else {
                    // 使用人员
                    val personaList = driverVM.personaFlow.value.personaList
                    // Other errors are shown only when a persona list is loaded; with none, no
                    // message appears.
                    if (!personaList.isNullOrEmpty()) {
                        showToast(it.requestState)
                    }
                }
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
