/*
 * Shows one trip's details in a fixed bottom sheet, with full-view and refresh buttons. Clicks
 * become flows that send intents to the activity-scoped SeatDetailViewModel. collectState feeds
 * that view model's seatFlow, uiState and viewEvent back into the views, so onViewCreated runs
 * bindViews and collectState only after the view exists. SeatMainViewModel is read only for its
 * ready seat list. Starting service asks the activity for a location, plans a route to the first
 * start site and shows RequestRoutePlanFragment; the event collector dismisses it once the device
 * is near that site, and button visibility and follow-up requests are derived from the minutes
 * until the trip's start and arrival.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telrinex.android.bus86.feature.common.extension.dateFormatToNewPattern
import com.telrinex.android.bus86.feature.common.extension.todayOrTomorrow
import com.telrinex.android.bus86.feature.common.presentation.BaseBusFragment
import com.telrinex.android.bus86.feature.seat.data.model.Site
import com.telrinex.android.common.adapter.setMargin
import com.telrinex.android.common.base.presentation.dialogs.ConfirmDialog
import com.telrinex.android.common.base.presentation.viewmodel.ShareViewModelStore
import com.telrinex.android.common.base.presentation.viewmodel.shareViewModelStores
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.common.utils.sp2px
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatFragmentSeatOverviewBinding
import kotlin.math.abs
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.view.globalLayouts

class SeatOverviewFragment : BaseBusFragment() {

    private val binding by FragmentViewBindingDelegate(Bus86SeatFragmentSeatOverviewBinding::class.java, this)

    // Shared with the other seat screens through the store registered under "seat_main"
    private val seatMainVM: SeatMainViewModel by run {
        val store = if (shareViewModelStores.keys.contains("seat_main")) {
            shareViewModelStores["seat_main"]!!
        } else {
            ShareViewModelStore().also { shareViewModelStores["seat_main"] = it }
        }
        store.register(this)
        ViewModelLazy(
            SeatMainViewModel::class,
            { store.viewModelStore },
            { defaultViewModelProviderFactory },
            { defaultViewModelCreationExtras },
        )
    }
    private val seatDetailVM: SeatDetailViewModel by activityViewModels()

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private var beiAnInfoFragment: BeiAnInfoFragment? = null
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Holds the dialog last shown by the start-service flow, so the near-start-site event and
     * onDestroyView can dismiss it.
     */
    var requestRoutePlanFragment: RequestRoutePlanFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so it intercepts back only while the
        // fragment is started and is removed when the fragment is destroyed. An open ticket scan
        // is closed first; only when none is open does back leave for the seat list page.
        backPressedCallback =
            requireActivity().onBackPressedDispatcher.addCallback(this) {
                if (seatDetailVM.openScanTicketFlow.value) {
                    seatDetailVM.sendActionIntent(
                        SeatDetailViewModel.Intent.ToggleScanTick(false),
                    )
                } else {
                    (requireActivity() as? SeatDetailActivity)?.finishToSeatListPage()
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)
        bindViews()
        collectState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dialogs are dismissed only while still attached, and allowing state loss avoids an
        // exception if this runs after the state has been saved.
        if (requestRoutePlanFragment?.parentFragment != null) {
            requestRoutePlanFragment?.dismissAllowingStateLoss()
        }
        if (beiAnInfoFragment?.parentFragment != null) {
            beiAnInfoFragment?.dismissAllowingStateLoss()
        }
    }

    override fun bindViews(): Unit = with(binding) {
        // The sheet is pinned, so the user can neither hide nor drag it.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetSeatInfo.root)
        bottomSheetBehavior.isHideable = false
        bottomSheetBehavior.isDraggable = false

        // Only the first global layout is used, because measuredHeight is not set until the sheet
        // has been laid out. The height goes into mapContentBounds at index 3. SeatLineInitFinish
        // is sent only if uiState has not yet recorded it, so a recreated view does not send it
        // again.
        bottomSheetSeatInfo.root
            .globalLayouts()
            .take(1)
            .onEach {
                seatDetailVM.mapContentBounds[3] = bottomSheetSeatInfo.root.measuredHeight
                if (!seatDetailVM.uiState.value.seatLineInit) {
                    seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.SeatLineInitFinish)
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        btnFullView.clicks()
            .onEach {
                seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.SeatFullView(true))
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Clicks pass only when the request state is init or complete; the seatFlow collector also
        // makes the button unclickable while loading. A click with no tid yet is ignored;
        // otherwise the detail is requested again.
        btnRefresh.clicks().filter {
            seatDetailVM.seatFlow?.value?.requestState?.isInit == true
                    || seatDetailVM.seatFlow?.value?.requestState?.isComplete == true
        }.onEach {
            if (seatDetailVM.seatFlow?.value?.tid == null) return@onEach
            seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RequestDetail(false))
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Shows a short toast and, if a tid is known, re-requests the detail.
        bottomSheetSeatInfo.btnCantSign.clicks().onEach {
            ToastUtils.showShort("还没到签到时间")
            if (seatDetailVM.seatFlow?.value?.tid == null) return@onEach
            seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RequestDetail(false))

        }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        /**
         * 开始服务
         */
        val routePlanToStartTrigger: () -> Unit = {
            (requireActivity() as? SeatDetailActivity)?.requestLocation {
                // Runs inside the activity's location callback; if the start list has no start
                // site, nothing is sent or shown. Any earlier RequestRoutePlanFragment is removed
                // synchronously before a new one is shown, so the field always refers to the
                // latest dialog.
                seatDetailVM.seatFlow?.value?.seatStartList?.startSite?.firstOrNull()?.let { site ->
                    seatDetailVM.sendActionIntent(
                        SeatDetailViewModel.Intent.PlannedToNextSite(site, true)
                    )
                    requestRoutePlanFragment?.dismissNow()
                    requestRoutePlanFragment =
                        RequestRoutePlanFragment.show(childFragmentManager)
                }
            }
        }

        // Only persona 1 is checked for earlier unsigned trips; any other value goes straight to
        // route planning.
        bottomSheetSeatInfo.btnStartService.clicks().onEach {
            val driverPersona = seatDetailVM.driverPersona
            if (driverPersona != 1) {
                routePlanToStartTrigger()
                return@onEach
            }
            val startDate = seatDetailVM.seatFlow?.value?.seatStartList?.getStartDate()
            // Looks in the shared ready list for a trip whose startDate is before this trip's
            // start; with a null startDate nothing matches. Example: this trip starts at 10:00 and
            // a ready trip starts at 08:00, so the confirm dialog appears. Only its positive
            // button continues; the negative button does nothing.
            val notSignSeat = seatMainVM.seatListFlow.value.readyList?.firstOrNull { seat ->
                startDate != null && seat.startDate?.before(startDate) == true
            }

            if (notSignSeat != null) {
                ConfirmDialog.show(childFragmentManager) {
                    setTitle("上一班次未签到，确定签到当前班次？")
                    negativeClick("暂不签到") { }
                    positiveClick("仍要签到") {
                        routePlanToStartTrigger()
                    }
                }
                return@onEach
            }

            routePlanToStartTrigger()
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        /**
         * 查看备案
         */
        bottomSheetSeatInfo.btnCheckBeiAn.clicks().onEach {
            // The reference is kept so onDestroyView can dismiss the dialog.
            beiAnInfoFragment = BeiAnInfoFragment.show(childFragmentManager)
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        bottomSheetSeatInfo.btnFinished.clicks().onEach {
            ToastUtils.showShort("此班次已收车")
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun collectState(): Unit = with(binding) {
        seatDetailVM.viewEvent.onEach {
            // Shared handler for both planning events. It acts only for the start site, only when
            // DistanceUtil reports a distance from 0 to 50 inclusive, and only when signStatus is
            // -1; it then closes the route plan dialog. A missing signStatus ends it without
            // action.
            val func: (BDLocation, Site, Boolean) -> Unit =
                func@{ currLocation, site, isStartSite ->
                    val distance = DistanceUtil.getDistance(
                        LatLng(currLocation.latitude, currLocation.longitude),
                        LatLng(site.lat, site.lng)
                    )

                    if (isStartSite && distance in 0.0..50.0) {
                        val signStatus =
                            seatDetailVM.seatFlow?.value?.seatStartList?.seatDetail?.signStatus
                                ?: return@func

                        if (signStatus == -1) {
                            requestRoutePlanFragment?.dismissNow()
                        }
                    }
                }

            when (it) {
                is SeatDetailViewModel.Event.PlannedToSiteAfterLocateSuccess -> {
                    func(it.currLocation, it.site, it.isStartSite)
                }

                is SeatDetailViewModel.Event.PlannedToSiteSuccess -> {
                    func(it.currLocation, it.site, it.isStartSite)
                }

                else -> {}
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)

        // Entering full view calls the activity's fullViewSeatLineOverlay, and the button is
        // hidden while full view is on. The seatFlow collector also writes this button's
        // visibility, so whichever runs last wins.
        seatDetailVM.uiState.onEach {
            if (it.isSeatFullView) {
                (requireActivity() as? SeatDetailActivity)?.fullViewSeatLineOverlay()
            }
            btnFullView.isVisible = !it.isSeatFullView
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)

        seatDetailVM.seatFlow?.onEach { seatDetailState ->
            if (seatDetailState.requestState.isLoading) {
                // While loading, the refresh icon animates and clicks are blocked. Completion
                // cancels the animation job and re-enables clicks; other states leave both
                // unchanged.
                animateRefreshButton(btnRefresh)
                binding.btnRefresh.isClickable = false
            } else if (seatDetailState.requestState.isComplete) {
                animateRefreshButtonJob?.cancel()
                binding.btnRefresh.isClickable = true
            }

            // Without a start list nothing below runs, including the persona override at the end.
            val seatStartList = seatDetailState.seatStartList ?: return@onEach
            val hasAllStartSite = seatStartList.allSite.isNotEmpty()
            binding.btnFullView.isVisible =
                hasAllStartSite && !seatDetailVM.uiState.value.isSeatFullView

            val seatDetail = seatStartList.seatDetail
            if (seatDetail != null) {
                // Minutes are computed as target minus now, so positive values lie in the future.
                // A null start gives 0, and a null arrival makes hasFinished true. Example: an
                // arrival 70 minutes ago gives -70, which is below -60, so the trip counts as
                // finished; an arrival 30 minutes ago gives -30, so it does not.
                val date =
                    TimeUtils.string2Date(seatDetail.date, "yyyy-MM-dd")
                val startDate = seatStartList.getStartDate()
                val startDateTimeSpanByMin =
                    if (startDate == null) 0L else TimeUtils.getTimeSpanByNow(
                        startDate,
                        TimeConstants.MIN
                    )
                val endDate = seatStartList.getArrivalDate(startDate)
                val endDateTimeSpanByMin =
                    endDate?.let { TimeUtils.getTimeSpanByNow(endDate, TimeConstants.MIN) }
                val hasFinished = endDateTimeSpanByMin == null || endDateTimeSpanByMin < -60
                bottomSheetSeatInfo.apply {
                    tvSeatId.isVisible = seatDetailVM.driverPersona == 2
                    tvSeatId.text = seatDetail.tId
                    tvCarrierName.text = seatDetail.carrierName
                    tvDriverName.text = seatDetail.driverName

                    // An empty prefix shows the date as stored. Otherwise the date is reformatted
                    // to MM-dd and the prefix is appended in a 14sp span, since SpanUtils applies
                    // setFontSize to the last appended part.
                    val longTimePrefix =
                        seatDetail.date.todayOrTomorrow("yyyy-MM-dd")
                    if (longTimePrefix.isEmpty()) {
                        tvDate.text = seatDetail.date
                    } else {
                        SpanUtils.with(tvDate)
                            .append(
                                seatDetail.date.dateFormatToNewPattern(
                                    "yyyy-MM-dd",
                                    "MM-dd"
                                )
                            )
                            .append(" $longTimePrefix")
                            .setFontSize(resources.sp2px(14f))
                            .create()
                    }
                    tvLineName.text = seatDetail.lineName
                    tvTime.text = seatDetail.startTime

                    tvCarLicenseApanage.text = seatDetail.carLicenseApanage()
                    tvCarLicenseNum.text = seatDetail.carLicenseNum()
                    // New-energy plates get a coloured background tint and a 6dp margin; other
                    // plates get a transparent tint and 4dp.
                    tvCarLicenseNum.backgroundTintList = ColorStateList.valueOf(
                        if (seatDetail.isNewEnergy()) {
                            ColorUtils.getColor(com.telrinex.android.feature.bus86.common.R.color.bus86_common_95f2a1)
                        } else {
                            Color.TRANSPARENT
                        }
                    )
                    setMargin(
                        tvCarLicenseNum,
                        ConvertUtils.dp2px(if (seatDetail.isNewEnergy()) 6f else 4f)
                    )

                    tvStart.text = seatDetail.startStationDes
                    tvEnd.text = seatDetail.endStationDes

                    // Only signStatus 0 and -1 change the buttons; any other value leaves their
                    // earlier visibility. Status 0 hides the passenger count UI and shows only the
                    // finished button.
                    when (seatDetail.signStatus) {
                        0 -> {
                            (activity as SeatDetailActivity).showPassengerCountUI(false)
                            btnRefresh.visibility = View.GONE
                            btnStartService.visibility = View.GONE
                            btnCantSign.visibility = View.GONE
                            btnCheckBeiAn.visibility = View.GONE
                            btnFinished.visibility = View.VISIBLE
                        }
                        -1 -> {
                            if (seatDetailVM.driverPersona == 1) {
                                // For persona 1, a later detail request is scheduled. Example: a
                                // start in 90 minutes gives 90 - 60 = 30, the point when the start
                                // is 60 minutes away. Otherwise, while the arrival is no more than
                                // 60 minutes past, the request aims at 60 minutes after arrival:
                                // an arrival in 20 minutes gives 20 + 60 = 80, and an arrival 30
                                // minutes ago gives abs(-30) = 30.
                                if (startDateTimeSpanByMin > 60) {
                                    seatDetailVM.sendActionIntent(
                                        SeatDetailViewModel.Intent.RequestDetailAfter(startDateTimeSpanByMin.toInt() - 60)
                                    )
                                } else if (endDateTimeSpanByMin != null && endDateTimeSpanByMin >= -60) {
                                    seatDetailVM.sendActionIntent(
                                        SeatDetailViewModel.Intent.RequestDetailAfter(
                                            if (endDateTimeSpanByMin >= 0) endDateTimeSpanByMin.toInt() + 60 else abs(
                                                endDateTimeSpanByMin.toInt()
                                            )
                                        )
                                    )
                                }
                            }
                            // Persona 1 sees the passenger count only for an unfinished trip dated
                            // today; other personas see it whenever the trip has not finished.
                            val showPassengerCountUI = if (seatDetailVM.driverPersona == 1) {
                                TimeUtils.isToday(date) && !hasFinished
                            } else {
                                !hasFinished
                            }
                            (activity as SeatDetailActivity).showPassengerCountUI(showPassengerCountUI)
                            btnRefresh.isVisible = !hasFinished
                            // The sign buttons split at 60 minutes before the start. More than 60
                            // shows the cannot-sign button. 60 or fewer shows start service,
                            // unless the arrival is over 60 minutes past. Example: a start in 45
                            // minutes with arrival in 2 hours shows only start service.
                            btnCantSign.isVisible = startDateTimeSpanByMin > 60
                            btnStartService.isVisible = startDateTimeSpanByMin <= 60 && (endDateTimeSpanByMin == null || endDateTimeSpanByMin >= -60)
                            btnCheckBeiAn.visibility = View.GONE
                            btnFinished.isVisible = hasFinished
                        }
                    }
                }
            }

            // Applied after the status branch, so it overrides that branch for any persona other
            // than 1, even when seatDetail is null. INVISIBLE keeps the buttons' space in the
            // layout.
            if (seatDetailVM.driverPersona != 1) {
                binding.bottomSheetSeatInfo.btnStartService.visibility = View.INVISIBLE
                binding.bottomSheetSeatInfo.btnCantSign.visibility = View.INVISIBLE
                binding.bottomSheetSeatInfo.btnCheckBeiAn.visibility = View.VISIBLE
            }

        }?.flowWithLifecycle(viewLifecycleOwner.lifecycle)?.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
