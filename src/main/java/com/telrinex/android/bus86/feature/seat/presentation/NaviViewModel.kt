/*
 * Plans bus routes and runs navigation through the Baidu navigation SDK, and publishes progress as
 * a NaviState StateFlow plus one-off Events. Intents come in through onHandleActionIntent.
 * RouteToSite and RouteSiteToSite submit a two-node plan request, and its status messages come
 * back on routePlanHandler, which arms a timeout, emits failure or cancel, or calls
 * updateNaviStateRoutePlan to publish the selected route. From BDRoutePlanSuccess, later intents
 * move the state to BDLightNavi, then to BDProNavi and back; each of these steps first checks the
 * current state and does nothing if it does not match. Both SDK listeners forward remaining-info,
 * arrival, location and exit callbacks as Events, and their route-change callbacks reuse
 * updateNaviStateRoutePlan, which keeps the current mode while swapping in the new route.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.lifecycle.viewModelScope
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.baidu.navisdk.adapter.BNLightNaviListener
import com.baidu.navisdk.adapter.BNRoutePlanNode
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.baidu.navisdk.adapter.IBNRoutePlanManager
import com.baidu.navisdk.adapter.IBNaviListener
import com.baidu.navisdk.adapter.struct.BNHighwayInfo
import com.baidu.navisdk.adapter.struct.BNRoadCondition
import com.baidu.navisdk.adapter.struct.BNRouteDetail
import com.baidu.navisdk.adapter.struct.BNRoutePlanItem
import com.baidu.navisdk.adapter.struct.BNavLineItem
import com.baidu.navisdk.adapter.struct.BNaviInfo
import com.baidu.navisdk.adapter.struct.BNaviLocation
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.bugly.crashreport.CrashReport
import com.telrinex.android.bus86.feature.seat.data.model.RouteTabInfo
import com.telrinex.android.bus86.feature.seat.data.model.Site
import com.telrinex.android.common.base.presentation.viewmodel.ActionIntent
import com.telrinex.android.common.base.presentation.viewmodel.BaseViewModel
import com.telrinex.android.common.base.presentation.viewmodel.ViewEvent
import com.telrinex.android.common.base.presentation.viewmodel.ViewState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class NaviViewModel @Inject constructor() :
    BaseViewModel<NaviViewModel.Intent, NaviViewModel.Event>() {
    companion object {
        const val SHARE_VIEW_MODEL_NAME = "seat_navi"
    }

    /**
     * Trace points already converted to Baidu LatLng by setGoToTracePointList; when null,
     * SelectSimilarityTraceRoutePlan falls back to SelectFastestRoutePlan.
     */
    private var goToTracePointList: List<LatLng>? = null

    private val routeResultManager = BaiduNaviManagerFactory.getRouteResultManager()

    /**
     * Holds the latest routePlanInfo and selectRouteId, which updateNaviStateRoutePlan and the
     * route-selection intents read back after each plan or selection.
     */
    private val routePlanManager = BaiduNaviManagerFactory.getRoutePlanManager()

    private val proNaviManager = BaiduNaviManagerFactory.getRouteGuideManager()

    /**
     * Timeout coroutine armed by message 1000. It is cancelled and replaced on each new 1000, and
     * also cancelled by 1001, 1002, CancelRoutePlan and IDLE, so at most one is live at a time.
     */
    private var routePlanTimeoutJob: Job? = null

    /**
     * Milliseconds the timeout coroutine waits before it emits RoutePlanFailed, here 1000 ms.
     */
    internal val routePlanTimeout: Long = 1000L


    /**
     * Detaches the handler's pending plan requests and both navigation listeners so the SDK stops
     * calling into this instance; viewModelScope, and with it any timeout job, is cancelled when
     * the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()

        routePlanManager.removeRequestByHandler(routePlanHandler)

        lightNaviManager.setLightNaviListener(null)
        proNaviManager.setNaviListener(null)
    }

    /**
     * One-off notifications sent with sendViewEvent from the SDK listeners; unlike naviState they
     * are not replayed to later collectors.
     */
    sealed interface Event : ViewEvent {
        data class Test(val msg: String) : Event
        /**
         * Carries the SDK's remaining distance and time integers unchanged.
         */
        data class RemainInfoUpdate(val remainDistance: Int, val remainTime: Int) : Event
        object Arrive : Event
        data class GPSLocationUpdate(val bNaviLocation: BNaviLocation?) : Event
        object ExitNavi : Event
    }

    /**
     * Requests handled by onHandleActionIntent; the navigation-mode intents act only when
     * naviState already holds the matching state.
     */
    sealed interface Intent : ActionIntent {
        object IDLE : Intent

        data class RouteToSite(val currLocation: BDLocation, val site: Site) : Intent

        data class RouteSiteToSite(val startSite: Site, val endSite: Site) : Intent

        /**
         * Picks the planned route whose points lie nearest the stored trace, otherwise the fastest
         * route.
         */
        object SelectSimilarityTraceRoutePlan : Intent

        object SelectFastestRoutePlan : Intent

        object CancelRoutePlan : Intent

        /**
         * Index into routePlanInfo.routeTabInfos, passed straight to selectRoute.
         */
        data class SelectRoutePlan(val index: Int) : Intent

        object StartLightNavi : Intent

        /**
         * The flag is stored in BDProNavi and carried over when the route later changes during pro
         * navigation.
         */
        data class Light2ProNavi(val isRealNavi: Boolean) : Intent

        object StopLightNavi : Intent

        /**
         * Leaves pro mode for light mode and keeps the same route data.
         */
        object StopPro2LightNavi : Intent

        object StopProNavi : Intent
    }

    /**
     * Receives route-plan status messages on the main looper for requests submitted with it. Each
     * code branch logs the step and turns it into a NaviState change or a timeout.
     */
    private val routePlanHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1000 -> {
                    LogUtils.dTag(
                        "test",
                        "开始算路"
                    )

                    // Cancelling first keeps only one timeout alive when a new request starts
                    // before the last one settled.
                    routePlanTimeoutJob?.cancel()
                    // If no 1002 or 1001 arrives within routePlanTimeout (1000 ms), and the plan
                    // is not stopped, RoutePlanFailed is emitted.
                    routePlanTimeoutJob = viewModelScope.launch {
                        delay(routePlanTimeout)
                        _naviState.emit(NaviState.RoutePlanFailed)
                    }
                }

                1001 -> {
                    LogUtils.dTag(
                        "test",
                        "算路取消"
                    )

                    // Stopping the timeout keeps a late RoutePlanFailed from overwriting the
                    // RoutePlanCancel emitted next.
                    routePlanTimeoutJob?.cancel()
                    viewModelScope.launch {
                        _naviState.emit(NaviState.RoutePlanCancel)
                    }
                }

                1002 -> {
                    LogUtils.dTag(
                        "test",
                        "算路成功"
                    )

                    routePlanTimeoutJob?.cancel()
                    viewModelScope.launch {
                        // Publishes the selected route as BDRoutePlanSuccess, or as the current
                        // navigation mode with the new route.
                        updateNaviStateRoutePlan()
                    }
                }

                1003 -> {
                    LogUtils.dTag(
                        "test",
                        "算路失败"
                    )

                    // Failure is published as soon as this message arrives instead of after the
                    // timeout delay.
                    viewModelScope.launch {
                        _naviState.emit(NaviState.RoutePlanFailed)
                    }
                }

                // Only logged; naviState is not changed by this message.
                8000 -> {
                    LogUtils.dTag(
                        "test",
                        "算路成功，准备进入导航"
                    )
                }
            }
        }
    }

    /**
     * Invoked after selectRoute switches the SDK's selection, so the data at the new selectRouteId
     * reaches naviState.
     */
    private val selectRouteListener = IBNRoutePlanManager.SelectRouteListener {
        updateNaviStateRoutePlan()
    }

    /** 极简导航相关 */
    private val lightNaviManager = BaiduNaviManagerFactory.getLightNaviManager()

    /**
     * Set by StartLightNavi and StopPro2LightNavi, and removed by StopLightNavi and onCleared.
     * Only remaining info, main-route changes and arrival have effects here; the other callbacks
     * are only logged.
     */
    private val lightNaviListener = object : BNLightNaviListener() {
        override fun onRoadNameUpdate(name: String?) {
            LogUtils.dTag(
                "LightNavi",
                "当前路名更新：${name}"
            )
        }

        override fun updateGuideInfo(info: BNaviInfo?) {
            LogUtils.dTag(
                "LightNavi",
                "诱导信息"
            )
        }

        override fun onRemainInfoUpdate(remainDistance: Int, remainTime: Int) {
            LogUtils.dTag(
                "LightNavi",
                "距离目的地剩余，距离：${remainDistance}，时间：${remainTime}"
            )
            // Sent as an Event rather than state, so each SDK update reaches current collectors
            // once.
            sendViewEvent(Event.RemainInfoUpdate(remainDistance, remainTime))
        }

        override fun onStartYawing() {
            LogUtils.dTag(
                "LightNavi",
                "路线偏航"
            )
        }

        override fun onMainRouteChanged() {
            LogUtils.dTag(
                "LightNavi",
                "路线更新"
            )
            // Re-reads the selected route so that a BDLightNavi state carries the new route's
            // details and points.
            updateNaviStateRoutePlan()
        }

        override fun onArriveDest() {
            LogUtils.dTag(
                "LightNavi",
                "到达目的地"
            )
            sendViewEvent(Event.Arrive)
        }
    }

    /** 全功能导航相关 */
    private val proNaviListener = object : IBNaviListener() {
        // In this listener, set by Light2ProNavi and cleared by StopPro2LightNavi, StopProNavi and
        // onCleared, every override calls super first. Location, successful reroute, guide end and
        // arrival act beyond logging; the rest only log or delegate.
        override fun onRoadNameUpdate(p0: String?) {
            super.onRoadNameUpdate(p0)
            LogUtils.dTag(
                "ProNavi",
                "当前路名更新"
            )
        }

        override fun onRemainInfoUpdate(p0: Int, p1: Int) {
            super.onRemainInfoUpdate(p0, p1)
            LogUtils.dTag(
                "ProNavi",
                "距离目的地的剩余距离"
            )
        }

        override fun onViaListRemainInfoUpdate(p0: IntArray?, p1: IntArray?) {
            super.onViaListRemainInfoUpdate(p0, p1)
            LogUtils.dTag(
                "ProNavi",
                "途径点eta信息"
            )
        }

        override fun onGuideInfoUpdate(p0: BNaviInfo?) {
            super.onGuideInfoUpdate(p0)
            LogUtils.dTag(
                "ProNavi",
                "诱导信息"
            )
        }

        override fun onHighWayInfoUpdate(
            p0: IBNaviListener.Action?,
            p1: BNHighwayInfo?
        ) {
            super.onHighWayInfoUpdate(p0, p1)
            LogUtils.dTag(
                "ProNavi",
                "高速信息"
            )
        }

        override fun onFastExitWayInfoUpdate(
            p0: IBNaviListener.Action?,
            p1: String?,
            p2: Int,
            p3: String?
        ) {
            super.onFastExitWayInfoUpdate(p0, p1, p2, p3)
            LogUtils.dTag(
                "ProNavi",
                "快速路出口信息"
            )
        }

        override fun onEnlargeMapUpdate(
            p0: IBNaviListener.Action?,
            p1: View?,
            p2: String?,
            p3: Int,
            p4: String?,
            p5: Bitmap?
        ) {
            super.onEnlargeMapUpdate(p0, p1, p2, p3, p4, p5)
            LogUtils.dTag(
                "ProNavi",
                "放大图回调接口"
            )
        }

        override fun onDayNightChanged(p0: IBNaviListener.DayNightMode?) {
            super.onDayNightChanged(p0)
            LogUtils.dTag(
                "ProNavi",
                "日夜模式改变"
            )
        }

        override fun onRoadConditionInfoUpdate(p0: Double, p1: MutableList<BNRoadCondition>?) {
            super.onRoadConditionInfoUpdate(p0, p1)
            LogUtils.dTag(
                "ProNavi",
                "路况信息更新"
            )
        }

        override fun onMainSideBridgeUpdate(p0: Int) {
            super.onMainSideBridgeUpdate(p0)
            LogUtils.dTag(
                "ProNavi",
                "主辅路、高架桥信息更新"
            )
        }

        override fun onLaneInfoUpdate(
            p0: IBNaviListener.Action?,
            p1: List<BNavLineItem>?
        ) {
            super.onLaneInfoUpdate(p0, p1)
            LogUtils.dTag(
                "ProNavi",
                "车道线信息更新"
            )
        }

        override fun onSpeedUpdate(speed: Int, speedLimit: Int) {
            super.onSpeedUpdate(speed, speedLimit)
            LogUtils.dTag(
                "ProNavi",
                "速度信息"
            )
        }

        override fun onOverSpeed(p0: Int, p1: Int) {
            super.onOverSpeed(p0, p1)
            LogUtils.dTag(
                "ProNavi",
                "超速回调"
            )
        }

        override fun onArrivedWayPoint(p0: Int) {
            super.onArrivedWayPoint(p0)
            LogUtils.dTag(
                "ProNavi",
                "驾车路径导航到达某个途经点的回调函数"
            )
        }

        override fun onLocationChange(naviLocation: BNaviLocation?) {
            super.onLocationChange(naviLocation)
            LogUtils.dTag(
                "ProNavi",
                "当GPS位置有更新时的回调函数: ${naviLocation?.latitude} ${naviLocation?.longitude}"
            )
            // The location may be null when the SDK passes null, and it is forwarded as is.
            sendViewEvent(Event.GPSLocationUpdate(naviLocation))
        }

        override fun onMapStateChange(p0: IBNaviListener.MapStateMode?) {
            super.onMapStateChange(p0)
        }

        override fun onStartYawing(p0: String?) {
            super.onStartYawing(p0)
            LogUtils.dTag(
                "ProNavi",
                "开始偏航的回调"
            )
        }

        override fun onYawingSuccess() {
            super.onYawingSuccess()
            LogUtils.dTag(
                "ProNavi",
                "偏航成功的回调"
            )
            // After a successful reroute, the new selected route is republished and the existing
            // isRealNavi flag is kept.
            updateNaviStateRoutePlan()
        }

        override fun onYawingArriveViaPoint(p0: Int) {
            super.onYawingArriveViaPoint(p0)
            LogUtils.dTag(
                "ProNavi",
                "导航到达途径点附近偏航之后途径点消失的回调"
            )
        }

        override fun onNotificationShow(p0: String?) {
            super.onNotificationShow(p0)
            LogUtils.dTag(
                "ProNavi",
                "导航中通知型消息的回调"
            )
        }

        override fun onHeavyTraffic() {
            super.onHeavyTraffic()
            LogUtils.dTag(
                "ProNavi",
                "导航中前方一公里出现严重拥堵的回调"
            )
        }

        override fun onNaviGuideEnd() {
            super.onNaviGuideEnd()
            LogUtils.dTag(
                "ProNavi",
                "导航结束的回调"
            )
            // Only an Event is sent; naviState stays BDProNavi until an intent such as StopProNavi
            // or IDLE changes it.
            sendViewEvent(Event.ExitNavi)
        }

        override fun onArriveDestination() {
            super.onArriveDestination()
            LogUtils.dTag(
                "ProNavi",
                "到达目的地后回调函数"
            )
            // The same Arrive event as in light mode, so collectors handle arrival alike in both
            // modes.
            sendViewEvent(Event.Arrive)
        }

        override fun onPreferChanged(p0: Int) {
            super.onPreferChanged(p0)
            LogUtils.dTag(
                "ProNavi",
                "偏好修改回调"
            )
        }

        // This and the following mode-change overrides only delegate to super.
        override fun onGuideModeChanged(p0: Int) {
            super.onGuideModeChanged(p0)
        }

        override fun onGuideViewModeChanged(p0: Int) {
            super.onGuideViewModeChanged(p0)
        }

        override fun onVoiceModeChanged(p0: Int) {
            super.onVoiceModeChanged(p0)
        }

        override fun onDiyVoiceModeChanged(p0: Int) {
            super.onDiyVoiceModeChanged(p0)
        }

        override fun onFullViewModeChanged(p0: Int) {
            super.onFullViewModeChanged(p0)
        }

        override fun onAutoScaleChanged(p0: Boolean) {
            super.onAutoScaleChanged(p0)
        }

        override fun onRoadEnlargeViewChanged(p0: Boolean) {
            super.onRoadEnlargeViewChanged(p0)
        }

        override fun onCarLogoToEndRedLineChanged(p0: Boolean) {
            super.onCarLogoToEndRedLineChanged(p0)
        }
    }

    /**
     * Starts at NaviIDLE and is written through emit in viewModelScope coroutines, while naviState
     * is the read-only view. As a StateFlow, it drops any emit equal to the current value, so a
     * repeated RoutePlanFailed or an identical data-class state reaches collectors only once.
     */
    internal val _naviState: MutableStateFlow<NaviState> = MutableStateFlow(NaviState.NaviIDLE)
    val naviState: StateFlow<NaviState> = _naviState.asStateFlow()

    init {
        // Set at construction, before any intent can submit a request, so later plans through
        // routePlanManager carry this setting.
        routePlanManager.setAvoidBlockedRoad(true)
    }

    /**
     * Dispatches each intent. The branches that change state emit from their own launched
     * coroutine, and several branches read naviState.value to decide whether a transition applies.
     */
    override suspend fun onHandleActionIntent(actionIntent: Intent) {
        when (actionIntent) {
            is Intent.RouteToSite -> {
                routePlan(actionIntent.currLocation, actionIntent.site)
            }

            is Intent.RouteSiteToSite -> {
                routePlanSiteToSite(actionIntent.startSite, actionIntent.endSite)
            }

            is Intent.IDLE -> {
                // Full reset, also reached from StopLightNavi and StopProNavi. It drops pending
                // requests, cancels the timeout, stops both navigation modes and returns naviState
                // to NaviIDLE.
                routePlanManager.removeRequestByHandler(routePlanHandler)
                routePlanTimeoutJob?.cancel()
                lightNaviManager.stopLightNavi(false)
                proNaviManager.stopNavi()
                viewModelScope.launch {
                    _naviState.emit(NaviState.NaviIDLE)
                }
            }

            is Intent.CancelRoutePlan -> {
                LogUtils.dTag(
                    "test",
                    "CancelRoutePlan"
                )
                // This only drops pending requests and their timeout, and leaves the state
                // unchanged.
                routePlanManager.removeRequestByHandler(routePlanHandler)
                routePlanTimeoutJob?.cancel()
            }

            is Intent.StartLightNavi -> {
                // The state is read once into a local val so the smart cast holds for the fields
                // copied into the new state.
                val curNaviState = naviState.value
                if (curNaviState is NaviState.BDRoutePlanSuccess) {
                    // The listener is attached before the state changes, so light-mode callbacks
                    // are received from then on.
                    lightNaviManager.setLightNaviListener(lightNaviListener)
                    viewModelScope.launch {
                        _naviState.emit(
                            NaviState.BDLightNavi(
                                curNaviState.routePlanIndex,
                                curNaviState.routePlan,
                                curNaviState.routeDetail,
                                curNaviState.routeLatLngList,
                                curNaviState.routeTabInfoList,
                            )
                        )
                    }
                }
            }

            is Intent.StopLightNavi -> {
                val curNaviState = naviState.value
                if (curNaviState is NaviState.BDLightNavi) {
                    lightNaviManager.stopLightNavi(false)
                    lightNaviManager.setLightNaviListener(null)
                    // Routes through the IDLE branch, which also stops pro navigation and emits
                    // NaviIDLE.
                    sendActionIntent(Intent.IDLE)
                }
            }

            is Intent.Light2ProNavi -> {
                val curNaviState = naviState.value
                if (curNaviState is NaviState.BDLightNavi) {
                    // Light mode is stopped and the pro listener attached before startNavi, so pro
                    // callbacks arriving after the start find proNaviListener in place.
                    lightNaviManager.stopLightNavi(true)
                    proNaviManager.setNaviListener(proNaviListener)
                    routeResultManager.startNavi()
                    viewModelScope.launch {
                        _naviState.emit(
                            NaviState.BDProNavi(
                                curNaviState.routePlanIndex,
                                curNaviState.routePlan,
                                curNaviState.routeDetail,
                                curNaviState.routeLatLngList,
                                curNaviState.routeTabInfoList,
                                actionIntent.isRealNavi
                            )
                        )
                    }
                }
            }

            is Intent.StopPro2LightNavi -> {
                val curNaviState = naviState.value
                if (curNaviState is NaviState.BDProNavi) {
                    // The pro listener is detached before stopNavi, and the light listener is
                    // reattached so light-mode callbacks reach lightNaviListener again.
                    proNaviManager.setNaviListener(null)
                    proNaviManager.stopNavi()
                    lightNaviManager.setLightNaviListener(lightNaviListener)

                    viewModelScope.launch {
                        _naviState.emit(
                            NaviState.BDLightNavi(
                                curNaviState.routePlanIndex,
                                curNaviState.routePlan,
                                curNaviState.routeDetail,
                                curNaviState.routeLatLngList,
                                curNaviState.routeTabInfoList,
                            )
                        )
                    }
                }
            }

            is Intent.StopProNavi -> {
                val curNaviState = naviState.value
                if (curNaviState is NaviState.BDProNavi) {
                    proNaviManager.setNaviListener(null)
                    // The IDLE intent sent next also calls stopNavi and stopLightNavi before
                    // emitting NaviIDLE.
                    proNaviManager.forceQuitNaviWithoutDialog()
                    sendActionIntent(Intent.IDLE)
                }
            }

            is Intent.SelectRoutePlan -> {
                // The index is not checked here; updateNaviStateRoutePlan later reports a crash
                // instead of publishing if the selected id has no matching entries.
                routePlanManager.selectRoute(actionIntent.index, selectRouteListener)
            }

            Intent.SelectFastestRoutePlan -> {
                val routePlanInfo = routePlanManager.routePlanInfo
                routePlanInfo?.let {
                    // Ties go to the first route with the lowest passTime. For passTimes 1800,
                    // 1500 and 2100, the second entry wins and selectRoute receives index 1.
                    val fastestRouteTabInfo = routePlanInfo.routeTabInfos.minBy { info ->
                        info.passTime
                    }
                    val fastestRouteTabInfoIndex =
                        routePlanInfo.routeTabInfos.indexOf(fastestRouteTabInfo)
                    routePlanManager.selectRoute(fastestRouteTabInfoIndex, selectRouteListener)
                } ?: run {
                    // Shown when the SDK holds no plan result to choose from.
                    ToastUtils.showLong("找不到最快导航结果")
                }
            }

            Intent.SelectSimilarityTraceRoutePlan -> {
                val routePlanInfo = routePlanManager.routePlanInfo
                routePlanInfo?.let { info ->
                    goToTracePointList?.let { pointList ->
                        viewModelScope.launch {
                            // 选择与去程轨迹最接近的路线
                            val similarRouteIndex = withContext(Dispatchers.Default) {
                                // Each route's segments are flattened into one point list, and
                                // each trace point adds the distance to its nearest route point;
                                // the lowest total wins. With a two-point trace, route A at 10 and
                                // 30 scores 40, and route B at 5 and 50 scores 55, so index 0 is
                                // selected. A route with no points scores Double.MAX_VALUE per
                                // trace point, and an empty trace scores every route 0, so the
                                // first route is picked.
                                info.routeInfoLatLngLists.map { route ->
                                    val routePoints = route.flatten()
                                    pointList.sumOf { point ->
                                        routePoints.minOfOrNull { DistanceUtil.getDistance(point, it) }
                                            ?: Double.MAX_VALUE
                                    }
                                }.withIndex().minByOrNull { it.value }?.index
                            }
                            // The index is null only when routeInfoLatLngLists is empty, in which
                            // case the fastest route is requested instead.
                            if (similarRouteIndex != null) {
                                routePlanManager.selectRoute(similarRouteIndex, selectRouteListener)
                            } else {
                                sendActionIntent(Intent.SelectFastestRoutePlan)
                            }
                        }
                    } ?: run {
                        // Without a stored trace there is nothing to compare, so the fastest route
                        // is chosen.
                        sendActionIntent(Intent.SelectFastestRoutePlan)
                    }
                } ?: run {
                    // Shown when no plan result exists, for either selection strategy.
                    ToastUtils.showLong("没有导航结果")
                }
            }
        }
    }

    /**
     * Converts app-model points to Baidu LatLng for the similarity scoring; passing null clears
     * the stored trace.
     */
    fun setGoToTracePointList(goToTracePointList: List<com.telrinex.android.bus86.feature.common.data.model.LatLng>?) {
        this.goToTracePointList = goToTracePointList?.map {
            LatLng(it.lat, it.lng)
        }
    }

    /**
     * Plans from the device's current location to a site. The start node takes its coordinates and
     * address text from the BDLocation, and the end node takes the site's coordinates, name and
     * address. Status replies arrive on routePlanHandler.
     */
    private fun routePlan(currLocation: BDLocation, site: Site) {
        // 发起算路操作
        val routePlanNodes = ArrayList<BNRoutePlanNode>()

        // 添加起点信息
        val startNode = BNRoutePlanNode.Builder()
            .latitude(currLocation.latitude)
            .longitude(currLocation.longitude)
            .name("我的位置")
            .description(currLocation.addrStr)
            .build()
        routePlanNodes.add(startNode)

        // 添加终点信息
        val endNode = BNRoutePlanNode.Builder()
            .latitude(site.lat)
            .longitude(site.lng)
            .name(site.stationName)
            .description(site.address)
            .build()
        routePlanNodes.add(endNode)


        // 设置算路偏好
        val routePreference = 1
        val calcPreference = Bundle()
        // The value is passed under the key calc_route_vehicle_type in the calculation bundle.
        calcPreference.putInt("calc_route_vehicle_type", routePreference)

        // 发送算路请求
        routePlanManager.routePlan(
            routePlanNodes,
            512,
            calcPreference,
            routePlanHandler
        )
    }

    /**
     * Same request shape as routePlan, but both nodes come from sites, and it uses the same
     * vehicle-type value and handler.
     */
    private fun routePlanSiteToSite(startSite: Site, endSite: Site) {

        val routePlanNodes = ArrayList<BNRoutePlanNode>()

        // 添加起点信息
        val startNode = BNRoutePlanNode.Builder()
            .latitude(startSite.lat)
            .longitude(startSite.lng)
            .name(startSite.stationName)
            .description(startSite.address)
            .build()
        routePlanNodes.add(startNode)

        // 添加终点信息
        val endNode = BNRoutePlanNode.Builder()
            .latitude(endSite.lat)
            .longitude(endSite.lng)
            .name(endSite.stationName)
            .description(endSite.address)
            .build()
        routePlanNodes.add(endNode)

        val bundle = Bundle()
        bundle.putInt("calc_route_vehicle_type", 1)
        // 发送算路请求
        routePlanManager.routePlan(
            routePlanNodes,
            512,
            bundle,
            routePlanHandler
        )
    }

    /**
     * Publishes the route at routePlanManager.selectRouteId by taking the entry at that index from
     * three parallel lists: tab infos, details and points. All three must exist, or a crash report
     * is posted and naviState is left unchanged. Nothing happens when no plan result exists. The
     * current mode is kept: light stays light, pro stays pro with its isRealNavi flag, and any
     * other state becomes BDRoutePlanSuccess.
     */
    private fun updateNaviStateRoutePlan() {
        val routePlanInfo = routePlanManager.routePlanInfo
        routePlanInfo?.let {
            val selectRouteId = routePlanManager.selectRouteId
            val routePlan = routePlanInfo.routeTabInfos.getOrNull(selectRouteId)
            val routeDetailList = routePlanInfo.routeDetailLists.getOrNull(selectRouteId)
            val routeLatLngList = routePlanInfo.routeInfoLatLngLists.getOrNull(selectRouteId)
            if (routePlan != null && routeDetailList != null && routeLatLngList != null) {
                viewModelScope.launch {
                    // Every route's tab info is converted for the UI, not just the selected one;
                    // passTime is multiplied by 1000 into a Long, so a passTime of 1500 becomes
                    // 1500000.
                    val routeTabInfoList = routePlanInfo.routeTabInfos.map {
                        RouteTabInfo(
                            (1000 * it.passTime).toLong(),
                            it.passTimeStr,
                            it.length,
                            it.lengthStr
                        )
                    }
                    // The mode is read inside the coroutine, so it reflects naviState at emit
                    // time.
                    when (val curNaviState = naviState.value) {
                        is NaviState.BDLightNavi -> {
                            _naviState.emit(
                                NaviState.BDLightNavi(
                                    selectRouteId,
                                    routePlan,
                                    routeDetailList,
                                    routeLatLngList,
                                    routeTabInfoList
                                )
                            )
                        }

                        is NaviState.BDProNavi -> {
                            _naviState.emit(
                                NaviState.BDProNavi(
                                    selectRouteId,
                                    routePlan,
                                    routeDetailList,
                                    routeLatLngList,
                                    routeTabInfoList,
                                    curNaviState.isRealNavi
                                )
                            )
                        }

                        else -> {
                            _naviState.emit(
                                NaviState.BDRoutePlanSuccess(
                                    selectRouteId,
                                    routePlan,
                                    routeDetailList,
                                    routeLatLngList,
                                    routeTabInfoList
                                )
                            )
                        }
                    }
                }
            } else {
                // Sent to Bugly as a caught exception with the index and the three list sizes, so
                // the mismatch is recorded without crashing.
                CrashReport.postCatchedException(
                    Throwable(
                        "SelectRouteListener Error: index:$selectRouteId" +
                                " - routeTabInfos:${routePlanInfo.routeTabInfos.size}" +
                                " - routeDetailLists:${routePlanInfo.routeDetailLists.size}" +
                                " - routeInfoLatLngLists:${routePlanInfo.routeInfoLatLngLists.size}"
                    )
                )
            }
        }
    }

    /**
     * BDLightNavi and BDProNavi carry the same route fields as BDRoutePlanSuccess, so each
     * transition copies them across unchanged.
     */
    sealed class NaviState : ViewState {
        object NaviIDLE : NaviState()

        /**
         * An open, non-data class compares by identity, so every success emit is a new value that
         * the StateFlow delivers, even for the same route.
         */
        open class BDRoutePlanSuccess(
            val routePlanIndex: Int,
            val routePlan: BNRoutePlanItem,
            val routeDetail: ArrayList<BNRouteDetail>,
            val routeLatLngList: ArrayList<ArrayList<LatLng>>,
            val routeTabInfoList: List<RouteTabInfo>? = null
        ) : NaviState()

        /**
         * A single object, so a second failure while already failed is not redelivered by the
         * StateFlow.
         */
        object RoutePlanFailed : NaviState()

        object RoutePlanCancel : NaviState()

        /**
         * Compared by field equality as a data class, so republishing an equal light-navigation
         * state does not reach collectors.
         */
        data class BDLightNavi(
            val routePlanIndex: Int,
            val routePlan: BNRoutePlanItem,
            val routeDetail: ArrayList<BNRouteDetail>,
            val routeLatLngList: ArrayList<ArrayList<LatLng>>,
            val routeTabInfoList: List<RouteTabInfo>? = null
        ) : NaviState()

        /**
         * isRealNavi defaults to true and is set from Light2ProNavi.
         */
        data class BDProNavi(
            val routePlanIndex: Int,
            val routePlan: BNRoutePlanItem,
            val routeDetail: ArrayList<BNRouteDetail>,
            val routeLatLngList: ArrayList<ArrayList<LatLng>>,
            val routeTabInfoList: List<RouteTabInfo>? = null,
            val isRealNavi: Boolean = true
        ) : NaviState()
    }
}
