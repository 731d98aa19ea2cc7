/*
 * Shows the driver's agreement screen. A toolbar back button pops the navigation stack, and three
 * rows open agreement pages in a web screen. The agreement comes from a CommonViewModel held in a
 * shared store under the key "common", so every owner using that key gets the same instance and
 * any agreement it has already loaded. When the view is created, clicks are bound first, and the
 * agreement is requested only if none is cached. Each click reads the view model's current value
 * at that moment, so a row does nothing until its URL has arrived.
 */
package com.telrinex.android.bus86.feature.driver.presentation.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.blankj.utilcode.util.BarUtils
import com.telrinex.android.bus86.feature.common.Constants
import com.telrinex.android.common.base.presentation.viewmodel.CommonViewModel
import com.telrinex.android.common.base.presentation.viewmodel.ShareViewModelStore
import com.telrinex.android.common.base.presentation.viewmodel.shareViewModelStores
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentDriverAgreementBinding

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.ldralighieri.corbind.appcompat.navigationClicks
import ru.ldralighieri.corbind.view.clicks

@AndroidEntryPoint
class DriverAgreementFragment : Hilt_DriverAgreementFragment() {
    private val binding by FragmentViewBindingDelegate(Bus86DriverFragmentDriverAgreementBinding::class.java, this)

    // View model shared through the "common" store, registered for this owner
    private val commonVM: CommonViewModel by run {
        val owner: LifecycleOwner = this
        val store: ShareViewModelStore
        // The store is created on first use and saved in the global map, so later owners find and
        // reuse it instead of creating another.
        if (shareViewModelStores.keys.contains("common")) {
            store = shareViewModelStores["common"]!!
        } else {
            store = ShareViewModelStore()
            shareViewModelStores["common"] = store
        }
        store.register(owner)
        // ViewModelLazy builds the view model on first access to commonVM, inside the shared
        // store's ViewModelStore rather than this fragment's own. The factory falls back to
        // NewInstanceFactory and the extras to CreationExtras.Empty when the owner has no
        // defaults.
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds top margin equal to the status bar height so content starts below it.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)
        bindViews()
        collectState()
        // Skips the network request when another screen has already filled the shared agreement.
        // The request passes the driver policy version constant.
        if (commonVM.agreementFlow.value.agreement == null) {
            commonVM.sendActionIntent(
                CommonViewModel.Intent.RequestAgreement(
                "https://api.bus-app.example/mobile_api_privacy.php",
                "安卓86司机",
                Constants.DRIVER_POLICY_VER
            ))
        }
    }

    override fun bindViews() {
        with(binding) {
            toolbar.apply {
                // flowWithLifecycle collects only while the view is at least STARTED, and the view
                // lifecycle scope cancels collection when the view is destroyed, so clicks never
                // reach a dead view.
                navigationClicks().onEach {
                    findNavController().popBackStack()
                }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
            }
            vgUserAgreement.apply {
                clicks().onEach {
                    // A null agreement or a null URL makes the click a no-op.
                    commonVM.agreementFlow.value.agreement?.userAgreementUrl?.let {
                        go2Web(it, "用户协议")
                    }
                }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
            }
            vgPrivacyPolicy.apply {
                clicks().onEach {
                    commonVM.agreementFlow.value.agreement?.privacyPolicyUrl?.let {
                        go2Web(it, "隐私政策")
                    }
                }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
            }
            vgFeaturePomission.apply {
                clicks().onEach {
                    commonVM.agreementFlow.value.agreement?.permissionInformationUrl?.let {
                        go2Web(it, "功能权限说明")
                    }
                }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
            }
        }
    }

    private fun go2Web(url:String,title: String){
        // Starts the web screen by implicit action, with url and title as extras. If no activity
        // declares this action, startActivity throws ActivityNotFoundException.
        val intent = Intent("com.telrinex.android.intent.action.Web")
        intent.putExtra("url",url)
        intent.putExtra("title",title)
        startActivity(intent)
    }

    override fun collectState() {}
}
