/*
 * Renders the driver profile drawer from the activity-scoped DriverViewModel and turns taps into
 * navigation or toasts. onViewCreated first pads the background below the status bar, then wires
 * the click flows and subscribes to the dashboard and persona flows. All of these flows are tied
 * to the view lifecycle. The auth callbacks run the superclass logic first and then pass each
 * event to the host activity.
 */
package com.telrinex.android.bus86.feature.driver.presentation.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import coil.load
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.telrinex.android.bus86.feature.common.presentation.AuthFragmentActivity
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.AuthViewModel
import com.telrinex.android.bus86.feature.driver.presentation.viewmodel.DriverViewModel
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.driver.R
import com.telrinex.android.feature.bus86.common.R as CommonR
import com.telrinex.android.feature.bus86.driver.databinding.Bus86DriverFragmentDriverInfoDrawerBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks

@AndroidEntryPoint
class DriverInfoDrawerFragment : Hilt_DriverInfoDrawerFragment() {

    /**
     * The binding comes from a delegate, so onCreateView only returns its root instead of
     * inflating the layout itself.
     */
    private val binding by FragmentViewBindingDelegate(
        Bus86DriverFragmentDriverInfoDrawerBinding::class.java,
        this
    )

    /**
     * Scoped to the activity, so this fragment and the other fragments of that activity share one
     * DriverViewModel and its state.
     */
    private val driverVM: DriverViewModel by activityViewModels()

    /**
     * Gives the superclass the shared driverVM as the auth view model it requires.
     */
    override val specifyAuthViewModel: AuthViewModel<*, *>
        get() = driverVM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds a top margin the height of the status bar, so the drawer background starts below
        // the bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.vDrawerBg)
        // Both calls read viewLifecycleOwner, so they can only run once the view exists.
        bindViews()
        collectState()
    }

    override fun bindViews() {
        // 点击个人信息
        binding.vUserInfo.clicks()
            .onEach {
                // Each subscription is collected only while the view lifecycle is at least
                // STARTED, and it is cancelled when the view is destroyed.
                findNavController().navigate(R.id.feature_driver_nav_graph_info)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // 联系客服
        binding.tvCustomer.clicks()
            .onEach {
                Toast.makeText(requireContext(), "联系客服", Toast.LENGTH_SHORT).show()
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // 操作说明
        binding.tvExplain.clicks()
            .onEach {
                ToastUtils.showShort("操作说明")
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // 设置
        binding.tvSetting.clicks()
            .onEach {
                findNavController().navigate(R.id.feature_driver_nav_graph_setting)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun collectState() {
        // Null dashboards are dropped, so nothing renders until the first loaded value arrives.
        driverVM.driverDashboardFlow.filterNotNull()
            .onEach { dashboard ->
                dashboard.driverInfo?.let { info ->
                    binding.ivProfilePhoto.load(info.face) {
                        // Crossfade duration in milliseconds; the same placeholder covers both
                        // loading and a failed load.
                        crossfade(500)
                        placeholder(CommonR.drawable.bus86_common_profile_photo_placeholder_36)
                        error(CommonR.drawable.bus86_common_profile_photo_placeholder_36)
                    }
                    binding.tvName.text = info.name

                    // Persona 2 gets the dispatcher tag and hides the trip count; any other value,
                    // such as 1, gets the driver tag and shows the count.
                    if (info.persona == 2) {
                        // 调度员
                        binding.ivTag.setImageResource(R.drawable.bus86_driver_ic_tag_dispatcher)
                        binding.tvTotalGo.visibility = View.GONE
                    } else {
                        // 司机
                        binding.ivTag.setImageResource(R.drawable.bus86_driver_ic_tag_driver)
                        binding.tvTotalGo.visibility = View.VISIBLE
                        // When lineSeats is null, the count keeps its previous text; a total of 12
                        // shows as "12次".
                        dashboard.lineSeats?.let {
                            binding.tvTotalGo.text = "${it.total}次"
                        }
                    }

                    // 入职公司设置
                    binding.tvCarrier.text =
                        if (driverVM.driverPersona == 1) {
                            // The branch uses driverVM.driverPersona, not info.persona. Names are
                            // joined one per line, so carriers A and B give "A\nB", and a null
                            // list leaves the text empty.
                            info.carrier?.joinToString(separator = "\n") { it.name }
                        } else {
                            info.yyInfo?.joinToString(separator = "\n") { it.name }
                        }
                }
                // On every dashboard emission, the persona list is requested again while the
                // current list is null or empty.
                val personaList = driverVM.personaFlow.value.personaList
                if (null == personaList || personaList.isEmpty()) {
                    driverVM.sendActionIntent(DriverViewModel.Intent.GetPersonaList(""))
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        driverVM.personaFlow
            .onEach {
                // The change-persona button shows only when at least one persona is loaded.
                binding.btnChangePersona.visibility = if (it.personaList.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }


    override fun go2Login() {
        // The event reaches the host only if it is an AuthFragmentActivity; any other host gets
        // just the superclass handling.
        super.go2Login()
        (requireActivity() as? AuthFragmentActivity)?.go2Login()
    }

    override fun logged() {
        super.logged()
        (requireActivity() as? AuthFragmentActivity)?.logged()
        // After login is forwarded, the view model is asked to fetch the driver info.
        driverVM.sendActionIntent(DriverViewModel.Intent.RequestDriverInfo)
    }

    override fun cancelLogin() {
        super.cancelLogin()
        (requireActivity() as? AuthFragmentActivity)?.cancelLogin()
    }

}
