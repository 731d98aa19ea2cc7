/*
 * Shows the screen used while a vehicle heads to its next station. Buttons send intents to two
 * activity-scoped view models, and collectors render from their flows the station badge, boarding
 * and alighting counts, the station photo, the location-source label and the arrival status, and
 * speak announcements through the host activity. When driverPersona is 1, the fragment creates and
 * starts the light navigation manager in onCreateView and forwards onStart, onResume, onPause and
 * onDestroy to it. setExpectedToArrivalTime combines navigation distance and time (from naviVM
 * events and state) with the scheduled arrival time of the station taken from seatFlow. Two
 * station-id fields make each spoken announcement happen once per station.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.get
import androidx.lifecycle.lifecycleScope

import coil.load

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.github.iielse.imageviewer.ImageViewerActionViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telrinex.android.bus86.feature.common.extension.friendlyDistance
import com.telrinex.android.bus86.feature.common.extension.friendlyTime
import com.telrinex.android.bus86.feature.common.presentation.BaseBusActivity
import com.telrinex.android.bus86.feature.common.presentation.MenuBottomSheetDialog
import com.telrinex.android.common.base.presentation.dialogs.showConfirmDialog
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.common.utils.sp2px
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatFragmentGoingToSiteLightNaviBinding

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.view.globalLayouts

import com.telrinex.android.bus86.feature.seat.data.TempData

@AndroidEntryPoint
class GoingToSiteLightNaviFragment : Hilt_GoingToSiteLightNaviFragment() {
    /**
     * The delegate supplies the binding for this layout. onCreateView returns its root, and every
     * later use happens in view callbacks or in collectors bound to the view lifecycle.
     */
    private val binding: Bus86SeatFragmentGoingToSiteLightNaviBinding by FragmentViewBindingDelegate(
        Bus86SeatFragmentGoingToSiteLightNaviBinding::class.java,
        this
    )
    /**
     * Hilt injects this during super.onAttach. onViewCreated reads its locationSourceMap, keyed by
     * the seat's tid, to reapply a location source chosen earlier.
     */
    @Inject
    lateinit var tempData: TempData

    /**
     * Both view models are scoped to the host activity, so the activity and its other fragments
     * share the same instances; they are internal so that code in the same module can reach them.
     */
    internal val seatDetailVM: SeatDetailViewModel by activityViewModels()
    internal val naviVM: NaviViewModel by activityViewModels()

    /** 倍安信息 */
    private var beiAnInfoFragment: BeiAnInfoFragment? = null
    /**
     * Assigned in bindViews; reading it before onViewCreated has run throws because it is
     * lateinit.
     */
    private lateinit var routePlanInfoBehavior: BottomSheetBehavior<View>
    /**
     * Used as Coil's error drawable and also set directly in the error listener, so a failed load
     * always ends on this image.
     */
    internal val dStationImageError =
        ResourceUtils.getDrawable(com.telrinex.android.feature.bus86.common.R.drawable.bus86_common_img_station_picture_error)

    /**
     * Formats the predicted arrival clock time as 24-hour hour:minute in the device locale.
     */
    private val plannedToArriveTimeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * Id of the station last announced as the one being headed to; seatFlow can emit many times
     * for the same station, and this comparison keeps the announcement from repeating.
     */
    private var isBroadcastGoToStationId: String? = null
    /**
     * Id of the station last announced as about to be reached, so the near-station announcement is
     * spoken once even though distance updates keep arriving below the threshold.
     */
    private var isBroadcastArrivedStationId: String? = null

    private var backPressedCallback: OnBackPressedCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the callback only takes part in
        // back handling while the fragment is started and is removed when it is destroyed. A back
        // press first closes an open scan-ticket flow; only when none is open does it stop light
        // navigation and leave for the seat list.
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (seatDetailVM.openScanTicketFlow.value) {
                seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.ToggleScanTick(false))
            } else {
                naviVM.sendActionIntent(NaviViewModel.Intent.StopLightNavi)
                (requireActivity() as? SeatDetailActivity)?.finishToSeatListPage()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Every call into the light navigation manager is guarded by the same driverPersona check,
        // so it is only driven when onCreateView has created it.
        if (seatDetailVM.driverPersona == 1) {
            BaiduNaviManagerFactory.getLightNaviManager().onStart()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        // The manager is created with the activity and started before the view is returned, so it
        // is already running when onStart and onResume forward to it.
        if (seatDetailVM.driverPersona == 1) {
            BaiduNaviManagerFactory.getLightNaviManager().onCreate(requireActivity())
            BaiduNaviManagerFactory.getLightNaviManager().startLightNavi()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds a top margin equal to the status bar height so content is not drawn under it.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)

        // bindViews assigns the bottom sheet behaviour, click handlers and persona-based
        // visibility before collectState starts rendering from the flows.
        bindViews()
        collectState()

        //获取定位数据源
        val currTempSeatLocationSource = tempData.locationSourceMap[seatDetailVM.seatFlow?.value?.tid]
        // When no source was cached for this tid, or the seat or its tid is null, no intent is
        // sent and the view model keeps its current location source.
        if (currTempSeatLocationSource != null) {
            seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.ChangeSeatLocationSource(currTempSeatLocationSource))
        }
    }

    override fun onResume() {
        super.onResume()
        if (seatDetailVM.driverPersona == 1) {
            BaiduNaviManagerFactory.getLightNaviManager().onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (seatDetailVM.driverPersona == 1) {
            BaiduNaviManagerFactory.getLightNaviManager().onPause()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The info dialog is dismissed only while it is still attached (its parentFragment is
        // non-null); state loss is allowed because the view is already going away.
        if (beiAnInfoFragment?.parentFragment != null) beiAnInfoFragment?.dismissAllowingStateLoss()
        // Closes any image viewer opened through the activity-scoped viewer model, so it does not
        // outlive this view.
        ViewModelProvider(requireActivity()).get<ImageViewerActionViewModel>().dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (seatDetailVM.driverPersona == 1) {
            // Passes true when naviState is BDProNavi at the moment of destruction, and false for
            // any other state.
            BaiduNaviManagerFactory.getLightNaviManager()
                .onDestroy(naviVM.naviState.value is NaviViewModel.NaviState.BDProNavi)
        }
        // The route result manager is destroyed for every persona, unlike the light navigation
        // calls.
        BaiduNaviManagerFactory.getRouteResultManager().onDestroy()
    }

    override fun bindViews() {
        // The route plan sheet may be hidden by code but cannot be dragged by the user.
        routePlanInfoBehavior = BottomSheetBehavior.from<View>(binding.bottomSheetRoutePlanInfo)
            .apply {
                isHideable = true
                isDraggable = false
            }

        // 底部面板测量完成后设置地图路线边距
        binding.bottomSheetRoutePlanInfo.globalLayouts()
            .take(1)
            .onEach {
                // Runs only on the first layout pass because of take(1), so later changes in the
                // sheet's height are not reapplied. Index 3 receives the sheet's height. With
                // padding 40, bounds[1] 200 and a sheet 600 high, the four margins are 40, 240, 40
                // and 640, which keeps the route clear of the sheet.
                seatDetailVM.mapContentBounds[3] = binding.bottomSheetRoutePlanInfo.measuredHeight
                BaiduNaviManagerFactory.getLightNaviSettingManager().setRouteMargin(seatDetailVM.mapContentPadding,
                    seatDetailVM.mapContentBounds[1] + seatDetailVM.mapContentPadding,
                    seatDetailVM.mapContentPadding,
                    seatDetailVM.mapContentBounds[3] + seatDetailVM.mapContentPadding)
                // Only when driverPersona is 1 does the light navigator zoom to the whole route
                // after the margins are set.
                if (seatDetailVM.driverPersona == 1) BaiduNaviManagerFactory.getLightNaviManager().fullView()
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.btnBackToLocation.clicks()
            .onEach {
                // Only raises the full-view flag; the uiState collector does the map move and
                // hides this button.
                seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RouteResultFullView(true))
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Taps are dropped while the refresh animation job is active. The collector also turns off
        // clickability while loading, so one refresh runs at a time.
        binding.btnRefresh.clicks()
            .filter { animateRefreshButtonJob?.isActive != true }
            .onEach {
                // Without a seat tid there is nothing to reload, so the tap is ignored.
                if (seatDetailVM.seatFlow?.value?.tid == null) return@onEach
                seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RequestDetail(false))
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.ivPhoto.clicks()
            .onEach {
                // A new refresher is built for every tap and invoked at once with Unit.
                GoingToSiteLightNaviPhotoRefresher(binding, this@GoingToSiteLightNaviFragment)(Unit)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.btnStartNavi.clicks()
            .onEach {
                val onConfirm = GoingToSiteLightNaviLight2ProNavi(this@GoingToSiteLightNaviFragment)
                // In debug builds a dialog is given onConfirm and can call it; in release builds
                // onConfirm is invoked directly with true.
                if (AppUtils.isAppDebug()) {
                    requireActivity().showConfirmDialog(GoingToSiteLightNaviNaviModeDialog(onConfirm))
                } else {
                    onConfirm.invoke(true)
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.btnCheckRecord.clicks()
            .onEach {
                // The reference is kept so that onDestroyView can dismiss the dialog.
                beiAnInfoFragment = BeiAnInfoFragment.show(childFragmentManager)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.btnLocationSource.clicks()
            .onEach {
                // Opens a bottom-sheet menu built around this fragment for choosing the location
                // source.
                MenuBottomSheetDialog.show(childFragmentManager, GoingToSiteLightNaviLocationSourceMenu(this@GoingToSiteLightNaviFragment))
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // 车辆到位 定位数据源
        binding.groupDriverArrivalStuff.isVisible = seatDetailVM.driverPersona == 1
        // The start-navigation button shows only for driverPersona 1 and the location-source
        // button only for other personas, so exactly one of the two is visible.
        binding.btnStartNavi.isVisible = seatDetailVM.driverPersona == 1
        binding.btnLocationSource.isVisible = seatDetailVM.driverPersona != 1
    }

    override fun collectState() {
        // When the full-view flag is set, the map is refocused. For personas other than 1, the
        // activity goes back to the current seat location when one is known, or else fits the
        // whole line overlay. For persona 1, light navigation returns to the current location.
        seatDetailVM.uiState
            .onEach { uiState ->
                if (uiState.isRouteResultFullView) {
                    if (seatDetailVM.driverPersona != 1) {
                        val currLocation = seatDetailVM.seatLocationFlow.value.seatLocation
                        (requireActivity() as? SeatDetailActivity)?.run {
                            if (currLocation != null) backToCurrLocation() else fullViewSeatLineOverlay()
                        }
                    } else {
                        BaiduNaviManagerFactory.getLightNaviManager().backLocation()
                    }
                }

                // The back-to-location button is offered only while the map is not in full view.
                binding.btnBackToLocation.isVisible = !uiState.isRouteResultFullView
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // seatFlow is nullable; when it is null no collector starts, and the station panel stays
        // empty for this view.
        seatDetailVM.seatFlow?.onEach { uiState ->
            if (uiState.requestState.isLoading) {
                // Loading starts the spin and blocks taps; completion cancels it and restores
                // taps; any other request state leaves the button as it is.
                animateRefreshButton(binding.btnRefresh)
                binding.btnRefresh.isClickable = false
            } else if (uiState.requestState.isComplete) {
                animateRefreshButtonJob?.cancel()
                binding.btnRefresh.isClickable = true
            }

            uiState.seatStartList?.run {
                if (seatDetail != null) {
                    (activity as SeatDetailActivity).showPassengerCountUI(true)

                    // goingToSite destructures into the station, its sequence index and its
                    // terminal flag.
                    goingToSite?.let { (passFlgStation, siteSequence, isTerminal) ->
                        binding.vgGoingToSiteInfo.run {
                            // Chooses the badge: sequence 0 with terminal set shows the start
                            // label; a nonzero terminal shows the end label; a positive
                            // non-terminal shows its 1-based position (sequence 2 shows "3");
                            // anything else (sequence 0 that is not terminal, or a negative index)
                            // shows empty text on the neutral tint.
                            if (siteSequence == 0 && isTerminal) {
                                tvSiteIndex.text = "起"
                                tvSiteIndex.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColor(com.telrinex.android.feature.bus86.common.R.color.bus86_common_4edc68)))
                            } else if (siteSequence != 0 && isTerminal) {
                                tvSiteIndex.text = "终"
                                tvSiteIndex.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColor(com.telrinex.android.feature.bus86.common.R.color.bus86_common_ff4848)))
                            } else if (siteSequence > 0) {
                                tvSiteIndex.text = (siteSequence + 1).toString()
                                tvSiteIndex.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColor(com.telrinex.android.feature.bus86.common.R.color.bus86_common_707a80)))
                            } else {
                                tvSiteIndex.text = ""
                                tvSiteIndex.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColor(com.telrinex.android.feature.bus86.common.R.color.bus86_common_707a80)))
                            }
                            tvSiteTime.text = passFlgStation.arrivalTimeFM
                            tvSiteName.text = passFlgStation.stationName

                            val colorNum = ColorUtils.getColor(com.telrinex.android.feature.bus86.common.R.color.bus86_common_d7dde0)
                            val colorNumBackground = ColorUtils.getColor(com.telrinex.android.feature.bus86.common.R.color.bus86_common_f5f6f7)
                            val countSize = resources.sp2px(14f)


                            // startCount is a string; empty or non-numeric values count as 0. A
                            // positive count such as "3" shows "3 人上车" in white on a coloured
                            // badge, while zero uses the muted text and light background.
                            if ((passFlgStation.startCount.toIntOrNull() ?: 0) > 0) {
                                val num = (passFlgStation.startCount.toIntOrNull() ?: 0)
                                val colorPass = ColorUtils.getColor(com.telrinex.android.common.R.color.common_white)
                                SpanUtils.with(tvSiteGetOnCount)
                                    .append("$num 人上车")
                                    .setForegroundColor(colorPass)
                                    .setFontSize(countSize)
                                    .setBold()
                                    .create()
                                TextViewCompat.setCompoundDrawableTintList(tvSiteGetOnCount, ColorStateList.valueOf(colorPass))
                                tvSiteGetOnCount.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColor(com.telrinex.android.feature.bus86.common.R.color.bus86_common_60ba8e)))
                            } else {
                                SpanUtils.with(tvSiteGetOnCount)
                                    .append("0 人上车")
                                    .setForegroundColor(colorNum)
                                    .setFontSize(countSize)
                                    .setBold()
                                    .create()
                                TextViewCompat.setCompoundDrawableTintList(tvSiteGetOnCount, ColorStateList.valueOf(colorNum))
                                tvSiteGetOnCount.setBackgroundTintList(ColorStateList.valueOf(colorNumBackground))
                            }

                            // The same rules applied to endCount for the alighting badge, with its
                            // own highlight colour.
                            if ((passFlgStation.endCount.toIntOrNull() ?: 0) > 0) {
                                val num = (passFlgStation.endCount.toIntOrNull() ?: 0)
                                val colorPass = ColorUtils.getColor(com.telrinex.android.common.R.color.common_white)
                                SpanUtils.with(tvSiteGetOffCount)
                                    .append("$num 人下车")
                                    .setForegroundColor(colorPass)
                                    .setFontSize(countSize)
                                    .setBold()
                                    .create()
                                TextViewCompat.setCompoundDrawableTintList(tvSiteGetOffCount, ColorStateList.valueOf(colorPass))
                                tvSiteGetOffCount.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColor(com.telrinex.android.feature.bus86.common.R.color.bus86_common_4581eb)))
                            } else {
                                SpanUtils.with(tvSiteGetOffCount)
                                    .append("0 人下车")
                                    .setForegroundColor(colorNum)
                                    .setFontSize(countSize)
                                    .setBold()
                                    .create()
                                TextViewCompat.setCompoundDrawableTintList(tvSiteGetOffCount, ColorStateList.valueOf(colorNum))
                                tvSiteGetOffCount.setBackgroundTintList(ColorStateList.valueOf(colorNumBackground))
                            }

                            val stationImage = passFlgStation.picture
                            // A null or empty picture hides the photo card. Otherwise the URL is
                            // stored as the photo view's tag and loaded with a crossfade.
                            if (stationImage.isNullOrEmpty()) {
                                binding.cardPhoto.visibility = View.GONE
                            } else {
                                binding.cardPhoto.visibility = View.VISIBLE
                                binding.ivPhoto.tag = passFlgStation.picture
                                binding.ivPhoto.load(stationImage) {
                                    crossfade(true)
                                    error(dStationImageError)
                                    listener(onError = { _, _ -> binding.ivPhoto.setImageDrawable(dStationImageError) })
                                }
                            }

                            // 车辆到位语音播报下一站信息
                            if (passFlgStation.stationId != isBroadcastGoToStationId) {
                                // The id is recorded before speaking, so later emissions for the
                                // same station skip this block. The phrase follows the badge rule,
                                // except that sequence 0 when not terminal is announced as the
                                // next station. All three use the same utterance tag.
                                isBroadcastGoToStationId = passFlgStation.stationId
                                if (siteSequence == 0 && isTerminal) {
                                    (requireActivity() as? BaseBusActivity)?.ttsSpeak("正在前往起点站，${passFlgStation.stationName}。", "broadcast_going_to_station")
                                } else if (siteSequence != 0 && isTerminal) {
                                    (requireActivity() as? BaseBusActivity)?.ttsSpeak("正在前往终点站，${passFlgStation.stationName}。", "broadcast_going_to_station")
                                } else {
                                    (requireActivity() as? BaseBusActivity)?.ttsSpeak("正在前往下一站，${passFlgStation.stationName}。", "broadcast_going_to_station")
                                }
                            }
                        }
                    }
                }
            }
        }
            ?.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            ?.launchIn(viewLifecycleOwner.lifecycleScope)

        seatDetailVM.seatLocationFlow
            .onEach { seatLocationState ->
                SpanUtils.with(binding.btnLocationSource)
                    .appendLine(
                        when (seatLocationState.sourceType) {
                            // Source codes 1 to 3 map to fixed labels and any other code shows the
                            // unknown label. The no-data suffix is appended whenever
                            // locationUnavailable is set; the bold 17sp first line sits above a
                            // grey 12sp caption.
                            1 -> "车队GPS"
                            2 -> "86司机App"
                            3 -> "定位器"
                            else -> "未知"
                        } + if (seatLocationState.locationUnavailable) "（无数据）" else ""
                    )
                    .setFontSize(resources.sp2px(17f))
                    .setBold()
                    .append("定位数据来源")
                    .setFontSize(resources.sp2px(12f))
                    .setForegroundColor(ColorUtils.getColor(com.telrinex.android.feature.bus86.common.R.color.bus86_common_727a7f))
                    .create()

                // While in full view, every location update refocuses the map: back to the seat
                // when a location exists, or else onto the whole line. Unlike the uiState
                // collector, this path does not check driverPersona.
                if (seatDetailVM.uiState.value.isRouteResultFullView) {
                    if (seatLocationState.seatLocation != null) {
                        (requireActivity() as? SeatDetailActivity)?.backToCurrLocation()
                    } else {
                        (requireActivity() as? SeatDetailActivity)?.fullViewSeatLineOverlay()
                    }
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        naviVM.viewEvent
            .onEach { viewEvent ->
                when (viewEvent) {
                    is NaviViewModel.Event.RemainInfoUpdate -> {
                        // Each remaining-info update refreshes the predicted arrival time and
                        // status, then may announce the approach.
                        setExpectedToArrivalTime(viewEvent.remainDistance, viewEvent.remainTime)

                        // The approach announcement fires once per station, the first time
                        // remainDistance is at or below 100. The station comes from getGoToSite()
                        // here, while the panel uses the goingToSite property.
                        seatDetailVM.seatFlow?.value?.seatStartList?.getGoToSite()?.let { (passFlgStation, _, _) ->
                            if (viewEvent.remainDistance <= 100 && passFlgStation.stationId != isBroadcastArrivedStationId) {
                                isBroadcastArrivedStationId = passFlgStation.stationId
                                (requireActivity() as? BaseBusActivity)?.ttsSpeak("前方即将到站，${passFlgStation.stationName}，请注意变道靠边", "broadcast_arrived_station")
                            }
                        }
                    }
                    else -> {}
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        naviVM.naviState
            .onEach { naviState ->
                when (naviState) {
                    is NaviViewModel.NaviState.BDLightNavi -> {
                        // When a light navigation plan arrives, its length and pass time fill the
                        // arrival panel before full view is requested, so the panel shows values
                        // before any remaining-info event.
                        fillRoutPlanInfo(naviState)
                        seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RouteResultFullView(true))
                    }
                    else -> {}
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun fillRoutPlanInfo(routePlanInfo: NaviViewModel.NaviState.BDLightNavi) {
        // Route length and pass time are converted with toInt and treated as distance and seconds
        // by setExpectedToArrivalTime.
        setExpectedToArrivalTime(routePlanInfo.routePlan.length.toInt(), routePlanInfo.routePlan.passTime.toInt())
    }

    private fun setExpectedToArrivalTime(bdNaviDistance: Int, bdNaviTime: Int) {
        // Returns without changes when there is no seat detail or no station being headed to.
        val seatStartDetail = seatDetailVM.seatFlow?.value ?: return
        val (passFlgStation, _, _) = seatStartDetail.seatStartList?.goingToSite ?: return
        val seatArrivalTime = seatDetailVM.seatFlow?.value?.seatStartList?.getSiteArrivalTimeMillis(passFlgStation)
        // The predicted arrival is now plus bdNaviTime seconds; at 08:50 with 900 seconds the
        // label reads "09:05 到达".
        val bdNaviMillis = TimeUtils.getMillisByNow(bdNaviTime.toLong(), TimeConstants.SEC)
        SpanUtils.with(binding.tvArrivalTime)
            .append(TimeUtils.millis2String(bdNaviMillis, plannedToArriveTimeFormat))
            .append(" 到达").create()

        // Without a scheduled arrival time for the station, the status, remaining time and
        // remaining distance are all left unchanged.
        seatArrivalTime?.run {
            // The span is scheduled minus predicted, in whole minutes truncated toward zero. A
            // 09:10 schedule with a 09:05 prediction gives 5, shown as early by 5 minutes. A 09:05
            // prediction against a 09:00 schedule gives -5, shown as late. A gap under one minute
            // gives 0, shown as on time.
            val needFixBeforeTime = TimeUtils.getTimeSpan(this, bdNaviMillis, TimeConstants.MIN)

            val periodTextSize = resources.sp2px(16f)
            val timeTextSize = resources.sp2px(20f)
            if (needFixBeforeTime < 0) {
                binding.ivArrivalStatusBg.setImageResource(com.telrinex.android.feature.bus86.seat.R.drawable.bus86_seat_bg_delay)
                SpanUtils.with(binding.tvArrivalStatus)
                    .append("晚点")
                    .setFontSize(timeTextSize)
                    .append("\n" + (needFixBeforeTime * TimeConstants.MIN).friendlyTime())
                    .setFontSize(periodTextSize)
                    .create()
            } else if (needFixBeforeTime > 0) {
                binding.ivArrivalStatusBg.setImageResource(com.telrinex.android.feature.bus86.seat.R.drawable.bus86_seat_bg_on_time)
                SpanUtils.with(binding.tvArrivalStatus)
                    .append("提前")
                    .setFontSize(timeTextSize)
                    .append("\n" + (needFixBeforeTime * TimeConstants.MIN).friendlyTime())
                    .setFontSize(periodTextSize)
                    .create()
            } else {
                binding.ivArrivalStatusBg.setImageResource(com.telrinex.android.feature.bus86.seat.R.drawable.bus86_seat_bg_on_time)
                SpanUtils.with(binding.tvArrivalStatus)
                    .append("准点")
                    .setFontSize(resources.sp2px(24f))
                    .create()
            }
            // bdNaviTime is in seconds and is multiplied by 1000 for friendlyTime; distance is
            // formatted as received.
            binding.tvRemainTime.text = (bdNaviTime.toLong() * 1000).friendlyTime()
            binding.tvRemainDistance.text = bdNaviDistance.friendlyDistance()
        }
    }
}
