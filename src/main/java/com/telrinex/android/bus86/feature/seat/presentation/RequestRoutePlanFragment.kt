/*
 * Shows a bottom sheet that reports route-planning progress for a site. It starts in a loading
 * view and switches to a retry view when the seat view model or the navigation view model reports
 * a planning failure. It closes itself when a plan succeeds. Both view models are scoped to the
 * host activity, so requests and results pass through state shared with it. Refresh clicks resend
 * the planning intent for the current site, and cancelling the sheet finishes the activity.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.telrinex.android.bus86.feature.common.presentation.BaseBusBottomSheetDialogFragment
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.feature.bus86.seat.R
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatFragmentRequestRoutePlanBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ldralighieri.corbind.view.clicks

class RequestRoutePlanFragment : BaseBusBottomSheetDialogFragment() {
    companion object {
        private const val TAG = "RequestRoutePlanFragment"
        /**
         * Looks up an instance already registered under TAG before creating one, then runs the
         * optional setup on it. It calls show only when the instance is not added yet, so a second
         * call while the sheet is open returns the same instance without adding it twice.
         */
        fun show(
            fm: FragmentManager,
            settUp: ((RequestRoutePlanFragment) -> Unit)? = null
        ): RequestRoutePlanFragment {
            val instance: RequestRoutePlanFragment =
                (fm.findFragmentByTag(TAG) as? RequestRoutePlanFragment) ?: RequestRoutePlanFragment()
            settUp?.invoke(instance)
            if (!instance.isAdded) instance.show(fm, TAG)
            return instance
        }
    }

    private val binding by FragmentViewBindingDelegate(Bus86SeatFragmentRequestRoutePlanBinding::class.java, this)

    private val vm: SeatDetailViewModel by activityViewModels()

    private val naviVM : NaviViewModel by activityViewModels()


    override fun onStart() {
        super.onStart()
        // Tapping outside the sheet cancels it, which goes through onCancel and finishes the
        // activity.
        requireDialog().setCanceledOnTouchOutside(true)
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
    }

    // Cancelling the dialog also closes the hosting activity
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        requireActivity().finish()
    }



    override fun bindViews() {
       // The sheet opens in the loading view before any event or state arrives.
       loadingState()
         with(binding.btnRefresh) {
            clicks().onEach {
                loadingState()
                with(vm) {
                    // The request reuses the site held in routingSiteFlow. When that site is null,
                    // no intent is sent and the loading view stays up with the refresh button
                    // hidden.
                    val routingSite = routingSiteFlow.value
                    val site = routingSite.site
                    if (site !=null)
                    vm.sendActionIntent(SeatDetailViewModel.Intent.PlannedToNextSite(site,false))
                }
            }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun loadingState() {
        binding.lavLoading.setAnimation("lottie_route_planning.json")
        binding.lavLoading.playAnimation()
        binding.tvMessage.setText("线路规划中")
        // The refresh button stays hidden until a failure event or failure state shows it again.
        binding.btnRefresh.isVisible = false
    }

    override fun collectState() {
        // Both failure events from the seat view model lead to the same retry view.
        vm.viewEvent.onEach {
            when (it) {
                is SeatDetailViewModel.Event.PlannedToSiteAfterLocateFailed -> {
                    binding.lavLoading.setImageResource(R.drawable.bus86_seat_img_no_network_route_plan)
                    binding.tvMessage.setText("网络有点卡，刷新一下试试")
                    binding.btnRefresh.isVisible = true
                }
                is SeatDetailViewModel.Event.PlannedToSiteFailed -> {
                    binding.lavLoading.setImageResource(R.drawable.bus86_seat_img_no_network_route_plan)
                    binding.tvMessage.setText("网络有点卡，刷新一下试试")
                    binding.btnRefresh.isVisible = true
                }
                else -> {}
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)


        naviVM.naviState.onEach {
            when(it){
                is NaviViewModel.NaviState.BDRoutePlanSuccess ->
                    dismiss()
                NaviViewModel.NaviState.RoutePlanFailed->{
                    binding.lavLoading.setImageResource(R.drawable.bus86_seat_img_no_network_route_plan)
                    binding.tvMessage.setText("网络有点卡，刷新一下试试")
                    binding.btnRefresh.isVisible = true
                }
                // A cancelled plan leaves the current view unchanged.
                NaviViewModel.NaviState.RoutePlanCancel->{

                }

                else -> {}
            }



        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
    }


}
