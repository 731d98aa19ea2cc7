/*
 * Shows the planned route to the next stop on a Baidu navigation map, with a bottom sheet that
 * lists the route alternatives and details of the next stop. Lifecycle callbacks are forwarded to
 * the route-result manager, and clicks become intents sent to two activity-scoped view models.
 * Their flows drive the UI in return: naviState fills the sheet, uiState toggles full view,
 * drivingFlow recenters the map and seatFlow renders the next stop. vm.mapContentBounds is shared
 * with SeatDetailViewModel; index 3 is written here from the sheet height and later read when
 * positioning the map.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.baidu.navisdk.adapter.struct.BNLocationData
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telrinex.android.bus86.feature.seat.data.model.RouteTabInfo
import com.telrinex.android.bus86.feature.seat.presentation.NaviViewModel.NaviState.BDRoutePlanSuccess
import com.telrinex.android.common.base.presentation.dialogs.showConfirmDialog
import com.telrinex.android.common.delegate.FragmentViewBindingDelegate
import com.telrinex.android.common.utils.sp2px
import com.telrinex.android.feature.bus86.seat.R
import com.telrinex.android.feature.bus86.seat.databinding.Bus86SeatFragmentGoingToSiteRouteResultBinding
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.view.globalLayouts
import com.telrinex.android.common.R as CommonR
import com.telrinex.android.feature.bus86.common.R as Bus86CommonR

/**
 * 前往站点的路线计算结果
 */
@AndroidEntryPoint
class GoingToSiteRouteResultFragment : TqBaseFragment() {
    /**
     * Assigned in bindViews; the sheet can be hidden by code, but setDraggable(false) stops the
     * user from dragging it.
     */
    private lateinit var routePlanInfoBehavior: BottomSheetBehavior<View>

    /**
     * Inflated lazily by the delegate; onCreateView returns its root.
     */
    private val binding by FragmentViewBindingDelegate(Bus86SeatFragmentGoingToSiteRouteResultBinding::class.java, this)

    /**
     * Both view models are scoped to the activity, so their state is shared with the activity and
     * outlives this fragment's view.
     */
    private val vm by activityViewModels<SeatDetailViewModel>()
    internal val naviVM by activityViewModels<NaviViewModel>()

    /**
     * Formats the planned arrival time in fillRoutPlanInfo as 24-hour hours and minutes, using the
     * device locale.
     */
    private val plannedToArriveTimeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())


    /**
     * Registering with the fragment as owner ties the back callback to this fragment's lifecycle.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Back press finishes the whole activity instead of popping this fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Starts the route-result manager before the view is returned; onResume, onPause and
        // onDestroy below forward the matching callbacks.
        BaiduNaviManagerFactory.getRouteResultManager().onCreate(requireActivity())

        return binding.root
    }

    /**
     * bindViews must run before collectState, so the list adapter exists before the naviState
     * collector calls setModels on it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()
        collectState()
    }

    override fun onResume() {
        super.onResume()

        BaiduNaviManagerFactory.getRouteResultManager().onResume()
    }

    override fun onPause() {
        super.onPause()

        BaiduNaviManagerFactory.getRouteResultManager().onPause()
    }

    override fun onDestroy() {
        super.onDestroy()

        BaiduNaviManagerFactory.getRouteResultManager().onDestroy()
    }

    /**
     * Runs once per view from onViewCreated; every click flow it starts is bound to the view
     * lifecycle.
     */
    override fun bindViews() {
        with(binding) {
            routePlanInfoBehavior = BottomSheetBehavior.from(bottomSheetRoutePlanInfo.root)
            routePlanInfoBehavior.setHideable(true)
            routePlanInfoBehavior.setDraggable(false)

            // 底部面板首次布局后，按其高度设置路线边距并全览
            bottomSheetRoutePlanInfo.root.globalLayouts()
                .take(1)
                .onEach {
                    // Stores the sheet's measured height as the bottom bound; collectState
                    // subtracts it from the root height when centering on the current location.
                    vm.mapContentBounds[3] =
                        binding.bottomSheetRoutePlanInfo.root.measuredHeight

                    // Margins add the padding to the top bound and to the sheet height. With
                    // padding 40, bounds[1] 100 and a 600 px sheet, the values are 40, 140, 40,
                    // 640.
                    BaiduNaviManagerFactory.getRouteResultSettingManager().setRouteMargin(
                        vm.mapContentPadding,
                        vm.mapContentBounds[1] + vm.mapContentPadding,
                        vm.mapContentPadding,
                        vm.mapContentBounds[3] + vm.mapContentPadding
                    )

                    // fullView runs after the margins are set, so the route is fitted into the
                    // area above the sheet.
                    BaiduNaviManagerFactory.getRouteResultManager().fullView()
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // Each RouteTabInfo becomes one row. The selected row is read from naviState at bind
            // time, so the highlight only changes when rows are rebound.
            bottomSheetRoutePlanInfo.rvRouteResultItem.linear().setup {
                addType<RouteTabInfo>(R.layout.bus86_seat_item_list_route_plan_item)

                onBind {
                    val routePlanInfo = naviVM.naviState.value as? BDRoutePlanSuccess
                    // The highlight applies only when the state is a BDRoutePlanSuccess and the
                    // row position equals its routePlanIndex; in any other state, every row is
                    // drawn as unselected.
                    if (routePlanInfo != null && modelPosition == routePlanInfo.routePlanIndex) {
                        findView<ViewGroup>(R.id.vg_Root).setBackgroundResource(R.drawable.bus86_seat_bg_route_plan_item_selected)
                        findView<TextView>(R.id.tv_PassTime).setTextColor(ColorUtils.getColor(Bus86CommonR.color.bus86_common_0066ff))
                        findView<TextView>(R.id.tv_Length).setTextColor(ColorUtils.getColor(Bus86CommonR.color.bus86_common_0066ff))
                    } else {
                        // The reset is needed because rows are recycled; without it, a reused row
                        // would keep the highlighted background and colors.
                        findView<ViewGroup>(R.id.vg_Root).setBackgroundResource(0)
                        findView<TextView>(R.id.tv_PassTime).setTextColor(ColorUtils.getColor(CommonR.color.common_text))
                        findView<TextView>(R.id.tv_Length).setTextColor(ColorUtils.getColor(Bus86CommonR.color.bus86_common_707a80))
                    }
                }

                // The click only sends the index. The highlight changes when naviState emits a new
                // success and the list is filled again.
                R.id.vg_Root.onClick {
                    naviVM.sendActionIntent(NaviViewModel.Intent.SelectRoutePlan(modelPosition))
                }
            }

            btnFullView
                .clicks()
                .onEach {
                    // The uiState collector reacts by calling fullView and hiding this button.
                    vm.sendActionIntent(SeatDetailViewModel.Intent.RouteResultFullView(true))
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            btnRefresh
                .clicks()
                .onEach {
                    // Refresh plans again toward the site currently held in routingSiteFlow.
                    val nexSite = vm.routingSiteFlow.value.site
                    if (nexSite != null) {
                        // 重新计划，调用PlannedToNextSite
                        vm.sendActionIntent(SeatDetailViewModel.Intent.PlannedToNextSite(nexSite, false))
                    } else {
                        // With no site to route to, the navigation state goes back to IDLE and a
                        // short toast asks the user to pick a site again.
                        naviVM.sendActionIntent(NaviViewModel.Intent.IDLE)
                        ToastUtils.showShort("请重新选择站点")
                    }
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            bottomSheetRoutePlanInfo.btnStartNavi
                .clicks()
                .onEach {
                    // The flag is passed unchanged in Light2ProNavi.
                    fun startNavi(isShowCruise: Boolean) {
                        naviVM.sendActionIntent(NaviViewModel.Intent.Light2ProNavi(isShowCruise))
                    }

                    // Debug builds show a dialog: the positive button calls startNavi(true) and
                    // the negative button calls startNavi(false). Other builds always call
                    // startNavi(true).
                    if (AppUtils.isAppDebug()) {
                        requireActivity().showConfirmDialog {
                            setTitle("开始真实导航？")
                            positiveClick("真实导航") {
                                startNavi(true)
                            }

                            negativeClick("虚拟导航") {
                                startNavi(false)
                            }
                        }
                    } else {
                        // 真实导航
                        startNavi(true)
                    }
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            bottomSheetRoutePlanInfo.btnCheckRecord
                .clicks()
                .onEach {
                }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // Tapping a route on the map selects it by index, in the same way as tapping its row
            // in the list.
            BaiduNaviManagerFactory.getRouteResultManager().setRouteClickedListener {
                naviVM.sendActionIntent(NaviViewModel.Intent.SelectRoutePlan(it))
            }
        }
    }

    /**
     * Each collector stops while the view lifecycle is below STARTED and is cancelled with the
     * view.
     */
    override fun collectState() {
        // The flag drives both effects. Each emission with full view on fits the route again, and
        // the button is visible only while full view is off.
        vm.uiState.onEach { uiState ->
            if (uiState.isRouteResultFullView) {
                BaiduNaviManagerFactory.getRouteResultManager().fullView()
            }

            binding.btnFullView.isVisible = !uiState.isRouteResultFullView
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)

        // drivingFlow is nullable; when it is null, the safe calls skip the collector entirely.
        // Updates are applied only in full-view mode and only when a location is present.
        vm.drivingFlow?.onEach {
            if (vm.uiState.value.isRouteResultFullView && it.currLocation != null) {
                // Every location field is copied into the navigation map's own location marker
                // before the camera moves.
                BaiduNaviManagerFactory.getMapManager().setMyLocationData(
                    BNLocationData.Builder()
                        .latitude(it.currLocation!!.latitude)
                        .longitude(it.currLocation!!.longitude)
                        .accuracy(it.currLocation!!.radius.toFloat())
                        .direction(it.currLocation!!.direction)
                        .speed(it.currLocation!!.speed)
                        .altitude(it.currLocation!!.altitude.toInt())
                        .time(it.currLocation!!.timeStamp)
                        .build()
                )

                // The location is centered on the middle of the content rect, which ends above the
                // sheet. For bounds 0, 100, 1080, a 1900 px root and a 600 px sheet the screen
                // target is (540, 700).
                val mapstatus = MapStatus.Builder()
                    .target(LatLng(it.currLocation!!.latitude, it.currLocation!!.longitude))
                    .targetScreen(
                        Rect(
                            vm.mapContentBounds[0],
                            vm.mapContentBounds[1],
                            vm.mapContentBounds[2],
                            binding.root.height - vm.mapContentBounds[3]
                        ).let { contentRect ->
                            Point(contentRect.centerX(), contentRect.centerY())
                        }
                    )
                    .build()
                // The camera animates to the new target instead of jumping.
                BaiduNaviManagerFactory.getMapManager().mapView.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapstatus))
            }
        }?.flowWithLifecycle(viewLifecycleOwner.lifecycle)?.launchIn(viewLifecycleOwner.lifecycleScope)

        // goingToSite is split into the station, its index and the terminal flag. When seatFlow is
        // null or goingToSite is null, the sheet keeps its previous content.
        vm.seatFlow?.onEach {
            it.seatStartList?.goingToSite?.let { (nextStation, nextSiteIndex, isTerminal) ->
                binding.bottomSheetRoutePlanInfo.apply {
                    // Branch order matters. Index 0 with isTerminal shows the start marker, a
                    // nonzero index with isTerminal shows the terminal, and a positive index
                    // shows the next stop. Index 0 without isTerminal, or a negative index,
                    // falls through to the blank badge.
                    if (nextSiteIndex == 0 && isTerminal) {
                        tvPlannedToArriveNext.setText("正在前往起点")
                        tvArrivalSiteIndex.setText("起")
                        tvArrivalSiteIndex.backgroundTintList =
                            ColorStateList.valueOf(ColorUtils.getColor(Bus86CommonR.color.bus86_common_4edc68))
                        groupStartTime.isVisible = true
                    } else if (nextSiteIndex != 0 && isTerminal) {
                        SpanUtils.with(tvPlannedToArriveNext)
                            .append("计划 ")
                            .append(nextStation.arrivalTimeFM)
                            .setForegroundColor(ColorUtils.getColor(CommonR.color.common_text))
                            .setBold()
                            .append(" 到达终点站")
                            .create()
                        tvArrivalSiteIndex.setText("终")
                        tvArrivalSiteIndex.backgroundTintList =
                            ColorStateList.valueOf(ColorUtils.getColor(Bus86CommonR.color.bus86_common_ff4848))
                        groupStartTime.isVisible = false
                    } else if (nextSiteIndex > 0) {
                        SpanUtils.with(tvPlannedToArriveNext)
                            .append("计划 ")
                            .append(nextStation.arrivalTimeFM)
                            .setForegroundColor(ColorUtils.getColor(CommonR.color.common_text))
                            .setBold()
                            .append(" 到达下一站")
                            .create()
                        // The badge shows the index plus one, so an index of 1 displays "2".
                        tvArrivalSiteIndex.setText((nextSiteIndex + 1).toString())
                        tvArrivalSiteIndex.backgroundTintList =
                            ColorStateList.valueOf(ColorUtils.getColor(Bus86CommonR.color.bus86_common_576166))
                        groupStartTime.isVisible = false
                    } else {
                        tvArrivalSiteIndex.setText("")
                        tvArrivalSiteIndex.backgroundTintList =
                            ColorStateList.valueOf(ColorUtils.getColor(Bus86CommonR.color.bus86_common_576166))
                        groupStartTime.isVisible = false
                    }

                    // The name and time are set in every branch, including the branch with the
                    // blank badge.
                    tvArrivalSiteName.setText(nextStation.stationName)
                    tvArrivalSiteTime.setText(nextStation.arrivalTimeFM)

                    // Type 1 shows startCount in the boarding column and a dash for getting off.
                    // Type 2 does the reverse with endCount. Type 0 shows dashes in both. Any
                    // other value leaves both views as they were.
                    when (nextStation.type) {
                        1 -> {
                            tvArrivalSiteGetOnCount.setTextColor(ColorUtils.getColor(CommonR.color.common_text))
                            tvArrivalSiteGetOnCount.setText(nextStation.startCount)
                            tvArrivalSiteGetOffCount.setTextColor(ColorUtils.getColor(Bus86CommonR.color.bus86_common_a9b2b8))
                            tvArrivalSiteGetOffCount.setText("-")
                        }
                        2 -> {
                            tvArrivalSiteGetOnCount.setTextColor(ColorUtils.getColor(Bus86CommonR.color.bus86_common_a9b2b8))
                            tvArrivalSiteGetOnCount.setText("-")
                            tvArrivalSiteGetOffCount.setTextColor(ColorUtils.getColor(CommonR.color.common_text))
                            tvArrivalSiteGetOffCount.setText(nextStation.endCount)
                        }
                        0 -> {
                            tvArrivalSiteGetOnCount.setTextColor(ColorUtils.getColor(Bus86CommonR.color.bus86_common_a9b2b8))
                            tvArrivalSiteGetOnCount.setText("-")
                            tvArrivalSiteGetOffCount.setTextColor(ColorUtils.getColor(Bus86CommonR.color.bus86_common_a9b2b8))
                            tvArrivalSiteGetOffCount.setText("-")
                        }
                    }
                }
            }
        }?.flowWithLifecycle(viewLifecycleOwner.lifecycle)?.launchIn(viewLifecycleOwner.lifecycleScope)

        // A success first fills the sheet, then requests full view so the new route is fitted.
        // Other states leave the sheet unchanged.
        naviVM.naviState.onEach {
            when (it) {
                is BDRoutePlanSuccess -> {
                    fillRoutPlanInfo(it)
                    vm.sendActionIntent(SeatDetailViewModel.Intent.RouteResultFullView(true))
                }
                else -> {
                }
            }
        }.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The arrival time is the current time plus passTime read as seconds. For example, 14:05 plus
     * 1500 s formats as 14:30.
     */
    private fun fillRoutPlanInfo(routePlanInfo: BDRoutePlanSuccess) {
        // 20 sp converted to pixels; it enlarges only the arrival time span.
        val spSize = resources.sp2px(20f)

        val arrivalTime = TimeUtils.getString(
            TimeUtils.getNowMills(),
            plannedToArriveTimeFormat,
            routePlanInfo.routePlan.passTime.toLong(),
            TimeConstants.SEC
        )
        // SpanUtils styles the last appended segment. Here the time is colored, enlarged and bold,
        // the trailing status label gets its own color, and the remaining text stays plain.
        SpanUtils.with(binding.bottomSheetRoutePlanInfo.tvExpectedToArrive)
            .append("预计 ")
            .append(arrivalTime)
            .setForegroundColor(ColorUtils.getColor(CommonR.color.common_text))
            .setFontSize(spSize)
            .setBold()
            .append(" 到达")
            .append("  正常")
            .setForegroundColor(ColorUtils.getColor(Bus86CommonR.color.bus86_common_4edc68))
            .create()

        // A null or empty list clears the rows, so routes from an earlier plan are not left on
        // screen.
        if (!routePlanInfo.routeTabInfoList.isNullOrEmpty()) {
            binding.bottomSheetRoutePlanInfo.rvRouteResultItem
                .setModels(routePlanInfo.routeTabInfoList)
        } else {
            binding.bottomSheetRoutePlanInfo
                .rvRouteResultItem
                .setModels(null)
        }
    }
}
