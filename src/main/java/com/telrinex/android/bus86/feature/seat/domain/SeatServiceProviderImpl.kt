/*
 * Keeps two StateFlows of trip detail state and feeds driver-mode changes to an optional driver
 * service. One flow holds the trip last requested and the other holds the trip currently in driver
 * mode. requestSeatStartList fetches detail through the use case and writes loading, success or
 * error states into one or both flows, depending on driver persona and on whether the driving trip
 * has the same tid. Push messages collected from construction either trigger a silent refresh or
 * reset the states of trips that changed. getSeatDetailFlow chooses the flow a screen observes,
 * and the mock helpers change the cached SeatStartList in place and publish it again.
 */
package com.telrinex.android.bus86.feature.seat.domain

import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.TimeUtils
import com.telrinex.android.bus86.feature.common.data.model.DrivingSeat
import com.telrinex.android.bus86.feature.common.data.model.LatLng
import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider
import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider
import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider
import com.telrinex.android.bus86.feature.common.domain.SeatServiceProvider
import com.telrinex.android.bus86.feature.seat.data.model.PushMsgType100
import com.telrinex.android.bus86.feature.seat.data.model.PushMsgType100Strategy
import com.telrinex.android.bus86.feature.seat.data.model.PushMsgType101
import com.telrinex.android.bus86.feature.seat.data.model.PushMsgType101Strategy
import com.telrinex.android.bus86.feature.seat.data.model.SeatStartList
import com.telrinex.android.bus86.feature.seat.domain.usecase.SeatDetailUseCase
import com.telrinex.android.bus86.feature.seat.presentation.SeatDetailActivity
import com.telrinex.android.common.ApplicationScope
import com.telrinex.android.common.base.data.network.response.handleResponse
import com.telrinex.android.common.base.data.network.response.toRequestState
import com.telrinex.android.common.base.presentation.viewmodel.RequestState
import com.telrinex.android.common.base.presentation.viewmodel.ViewState
import com.telrinex.sdk.statistic.StatisticTools

import java.util.Optional

import javax.inject.Inject

import kotlin.jvm.optionals.getOrNull

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * The injected application scope is used whenever a caller passes no scope. The driver service is
 * wrapped in Optional, so every driver-mode call goes through getOrNull and is skipped when it is
 * absent.
 */
class SeatServiceProviderImpl @Inject constructor(
    @ApplicationScope internal val externalScope: CoroutineScope,
    private val seatDetailUseCase: SeatDetailUseCase,
    internal val optionalDriverServiceProvider: Optional<DriverServiceProvider>,
    internal val authServiceProvider: AuthServiceProvider,
    private val pushServiceProvider: PushServiceProvider,
) : SeatServiceProvider() {

    /**
     * Each new requestSeatStartList call cancels this job first, which stops a detail request
     * still pending. Emissions already launched from its callbacks run as separate coroutines in
     * the chosen scope, so cancelling does not stop them.
     */
    private var requestSeatStartListJob: Job? = null

    /**
     * State for the trip last requested through requestSeatStartList, whatever its sign status;
     * tid is set here only by a successful load.
     */
    internal val _seatDetailFlow = MutableStateFlow(
        SeatState()
    )

    /**
     * State for the trip in driver mode. It is filled only when persona is 1 and the loaded detail
     * has signStatus 1, and it is reset to an empty SeatState when that trip leaves driver mode or
     * changes.
     */
    internal val _drivingSeatDetailFlow = MutableStateFlow(
        SeatState()
    )

    /**
     * businessType value that causes a statistics event to be sent for type-100 pushes.
     */
    private val TICKET_REPLACEMENT_SUCCESSFUL = 2

    /**
     * Subscriptions start at construction, so push handling is active as soon as this object is
     * created by injection.
     */
    init {
        collectState()
    }

    /**
     * Resets only the last-requested state; the driver-mode state is left as it is.
     */
    fun clear() {
        _seatDetailFlow.value = SeatState()
    }

    private fun collectState() {
        // getPushMessageFlow may return null, in which case nothing is collected. Each returned
        // flow is collected in externalScope for as long as that scope lives.
        pushServiceProvider.getPushMessageFlow<PushMsgType100>(PushMsgType100Strategy.MSG_TYPE)
            ?.onEach { msg ->
                // push 通知后静默刷新行程详情
                msg?.tid?.let { tid ->
                    delay(500)
                    // The 500 ms delay runs inside onEach, so it also holds back later messages of
                    // this type. silence true keeps isLoading false, so the refresh shows no
                    // loading indicator.
                    requestSeatStartList(tid = tid, silence = true)
                }
                // The event is sent only when businessType equals 2, whether or not a tid was
                // present; msg.tid may therefore be null in the event map.
                msg?.businessType?.takeIf {
                    it == TICKET_REPLACEMENT_SUCCESSFUL
                }?.let { businessType ->
                    StatisticTools.pushOnEvent(
                        mapOf(
                            "userID" to authServiceProvider.driverSid,
                            "time" to TimeUtils.millis2String(System.currentTimeMillis()),
                            "seatID" to msg.tid,
                            "businessType" to businessType.toString()
                        )
                    )
                }
            }
            ?.launchIn(externalScope)

        // Type-101 messages carry trip ids, possibly separated by commas, and seatChanged discards
        // any cached state for those trips.
        pushServiceProvider.getPushMessageFlow<PushMsgType101>(PushMsgType101Strategy.MSG_TYPE)
            ?.onEach { msg ->
                msg?.tid?.let {
                    seatChanged(it)
                }
            }
            ?.launchIn(externalScope)
    }

    /**
     * The extra key "tid" is the key the detail screen has to read.
     */
    override fun provideSeatDetailActivityIntent(context: Context, tid: String): Intent {
        val intent = Intent(context, SeatDetailActivity::class.java)
        intent.putExtra("tid", tid)
        return intent
    }

    /**
     * Persona is read once before the launch, so a persona change during the request does not
     * change which flows get updated. Loading states are written first, then the use case result
     * is routed to the success, business-error or other-error branch.
     */
    override fun requestSeatStartList(coroutineScope: CoroutineScope?, tid: String, silence: Boolean) {
        requestSeatStartListJob?.cancel()
        val driverPersona: Int? = authServiceProvider.driverPersona
        // A null coroutineScope falls back to externalScope, and the nested launches in the
        // callbacks make the same choice.
        requestSeatStartListJob = (coroutineScope ?: externalScope).launch {
            _seatDetailFlow.update {
                it.copy(
                    requestState = RequestState(isLoading = !silence),
                    requestSilence = silence,
                )
            }

            // 没有司机模式行程，或司机模式行程就是该行程时，同步更新司机模式请求状态
            val drivingTid = _drivingSeatDetailFlow.value.seatStartList?.seatDetail?.tId
            // Driver-mode loading follows this request only when there is no driving trip or the
            // driving trip is this tid. For example, driving tid "A" with a request for "B" leaves
            // the driving state as it is. drivingTid is captured here and reused later in the
            // otherError branch.
            if (drivingTid.isNullOrEmpty() || _drivingSeatDetailFlow.value.seatStartList?.seatDetail?.tId == tid) {
                if (driverPersona == 1) {
                    _drivingSeatDetailFlow.update {
                        it.copy(
                            requestState = RequestState(isLoading = !silence),
                        )
                    }
                }
            }

            seatDetailUseCase.detail(authServiceProvider.driverSid, tid).handleResponse(
                success = { seatStartList ->
                    (coroutineScope ?: externalScope).launch {
                        seatStartList.apply {
                            // Success replaces the whole state, so tid, the silence flag and the
                            // new list are published together.
                            _seatDetailFlow.emit(
                                SeatState(
                                    tid = tid,
                                    requestState = RequestState(
                                        isSuccess = true,
                                    ),
                                    requestSilence = silence,
                                    seatStartList = seatStartList
                                )
                            )

                            if (driverPersona == 1) {
                                // With persona 1, signStatus 1 makes this trip the driving trip
                                // and replaces any other trip there. Any other status clears the
                                // driving state if it held this tid, and then asks the driver
                                // service to stop driving this tid.
                                if (seatDetail?.signStatus == 1) {
                                    // 更新司机模式行程
                                    _drivingSeatDetailFlow.emit(
                                        SeatState(
                                            tid = tid,
                                            requestState = RequestState(
                                                isSuccess = true,
                                            ),
                                            requestSilence = false,
                                            seatStartList = seatStartList
                                        )
                                    )
                                    // The non-null assertions on seatDetail follow the signStatus
                                    // == 1 check above, which can only pass when seatDetail is
                                    // non-null. coroutineScope is passed exactly as received, so
                                    // it may be null. goingToStationName falls back to "" when
                                    // getGoToSite() yields nothing.
                                    optionalDriverServiceProvider.getOrNull()?.apply {
                                        updateDrivingSeat(
                                            coroutineScope,
                                            DrivingSeat(
                                                tid = seatStartList.seatDetail!!.tId,
                                                lineName = seatStartList.seatDetail!!.lineName,
                                                carLicense = seatStartList.seatDetail!!.carLicense,
                                                goingToStationId = seatStartList.seatDetail!!.goToStationId,
                                                goingToStationName = (seatStartList.getGoToSite()?.first?.stationName
                                                    ?: ""),
                                                arrivalStatus = seatStartList.seatDetail!!.arrivalStatus,
                                                tracePoints = seatStartList.seatDetail!!.tracePointList,
                                                testGoingToSiteLocation = seatStartList.goingToSite?.let {
                                                    // The coordinates come from the first element of
                                                    // goingToSite; null when there is none.
                                                    // goingToStationName falls back to "" when
                                                    // getGoToSite() is null.
                                                    LatLng(it.first.lat, it.first.lng)
                                                },
                                                startTime = seatStartList.seatDetail!!.startTime,
                                                carrierName = seatStartList.seatDetail!!.carrierName,
                                            )
                                        )
                                    }
                                } else {
                                    // Only the driving state for this same tid is cleared; a
                                    // driving state for another trip is kept, while stopDriving is
                                    // still called with this tid.
                                    if (_drivingSeatDetailFlow.value.seatStartList?.seatDetail?.tId == tid) {
                                        // 更新司机模式行程
                                        _drivingSeatDetailFlow.emit(
                                            SeatState()
                                        )
                                    }
                                    // 当前行程未在接单中，结束司机模式
                                    optionalDriverServiceProvider.getOrNull()?.stopDriving(tid)
                                }
                            }
                        }
                    }
                    Unit
                },
                bizError = { bizError ->
                    _seatDetailFlow.update {
                        // A business error replaces only requestState, so the previously cached
                        // list stays in place. Unlike success, the block below stops driving for
                        // this tid whatever the persona is, and it clears driving state only when
                        // that state holds this tid.
                        it.copy(
                            requestState = RequestState(
                                isError = true,
                                errorCode = bizError.code,
                                errorMsg = bizError.message,
                            ),
                        )
                    }
                    (coroutineScope ?: externalScope).launch {
                        if (_drivingSeatDetailFlow.value.seatStartList?.seatDetail?.tId == tid) {
                            // 更新司机模式行程
                            _drivingSeatDetailFlow.emit(
                                SeatState()
                            )
                        }
                        // 行程请求失败，结束司机模式
                        optionalDriverServiceProvider.getOrNull()?.stopDriving(tid)
                    }
                },
                otherError = { otherError ->
                    _seatDetailFlow.update {
                        // Other errors also keep the cached seatStartList and replace only
                        // requestState. The driver-mode state gets the same error only when
                        // persona is 1 and the driving-trip condition captured before the request
                        // still matched.
                        it.copy(
                            requestState = otherError.toRequestState(),
                        )
                    }
                    if (driverPersona == 1 && (drivingTid.isNullOrEmpty() || drivingTid == tid)) {
                        _drivingSeatDetailFlow.update {
                            it.copy(
                                requestState = otherError.toRequestState(),
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Returns the driving flow when tid matches the driving trip, otherwise the last-requested
     * flow. The choice is made once per call, so a flow obtained before a trip became driving
     * keeps pointing to the last-requested state.
     */
    fun getSeatDetailFlow(tid: String): StateFlow<SeatState> {
        return if (_drivingSeatDetailFlow.value.seatStartList?.seatDetail?.tId == tid) {
            _drivingSeatDetailFlow.asStateFlow()
        } else {
            _seatDetailFlow.asStateFlow()
        }
    }

    /**
     * requestSilence tells observers whether the load ran silently; the default instance is what
     * the flows are reset to.
     */
    data class SeatState(
        val tid: String? = null,
        val requestState: RequestState = RequestState(),
        val requestSilence: Boolean = false,
        val seatStartList: SeatStartList? = null
    ) : ViewState

    private fun seatChanged(tid: String) {
        // Splits a value such as "A,B" into [A, B]. A cached state in either flow whose tid is in
        // that list is reset.
        val tids = tid.split(",")
        externalScope.launch {
            _seatDetailFlow.value.seatStartList?.let {
                if (it.seatDetail?.tId in tids) {
                    _seatDetailFlow.emit(
                        SeatState()
                    )
                }
            }
            _drivingSeatDetailFlow.value.seatStartList?.seatDetail?.tId?.let { drivingTid ->
                if (drivingTid in tids) {
                    // Driving is stopped only for persona 1, but the driver-mode state is cleared
                    // for any persona.
                    if (authServiceProvider.driverPersona == 1) {
                        optionalDriverServiceProvider.getOrNull()?.stopDriving(drivingTid)
                    }
                    _drivingSeatDetailFlow.emit(
                        SeatState()
                    )
                }
            }
        }
    }

    private fun mockGetOnOffCount(it: SeatStartList) {
        // Overwrites the sites in place with fixed counts. The second start site (index 1) gets
        // type 0 and end count "1", and the other start sites get type 1 with start count "1". All
        // end sites get type 2, with the first one's end count set to "-".
        it.startSite?.forEachIndexed { index, site ->
            if (index == 1) {
                site.type = 0
                site.count = "1"
                site.startCount = "-"
                site.endCount = "1"
            } else {
                site.type = 1
                site.startCount = "1"
                site.count = "1"
            }
        }
        it.endSite?.forEachIndexed { index, site ->
            if (index == 0) {
                site.type = 2
                site.endCount = "-"
            } else {
                site.type = 2
                site.endCount = "1"
                site.count = "1"
            }
        }
    }

    /**
     * 模拟IDLE状态数据
     * @param seatStartList
     */
    private fun mockIDLE(it: SeatStartList) {
        // Sets the idle values, signStatus -1 with no target station and arrival 0, which
        // mockStepToStep treats as its starting point.
        it.seatDetail?.apply {
            this.signStatus = -1
            this.goToStationId = null
            this.arrivalStatus = 0
        }
    }

    /**
     * 模拟去程站点数据
     * @param seatStartList
     * @param stationId 去往站点id
     */
    private fun mockGoingToSite(seatStartList: SeatStartList, stationId: String) {
        // The first pass checks that the station exists and is enabled, so an unknown or disabled
        // id leaves the list as it is.
        var found = false
        run found@{
            seatStartList.allSite.forEach {
                if (it.stationId == stationId && !it.disabled) {
                    found = true
                    return@found
                }
            }
        }
        if (!found) return
        seatStartList.apply {
            seatDetail?.signStatus = 1
            // Enabled sites before the target are marked arrived (2), the target becomes going-to
            // (1), and the return leaves the whole function, so later sites keep their values. For
            // example, with enabled sites S1, S2, S3 and target S2, S1 gets 2, S2 gets 1 and S3 is
            // unchanged.
            allSite.filter { !it.disabled }.forEach {
                if (it.stationId != stationId) {
                    it.arrivalStatus = 2
                } else {
                    seatDetail?.goToStationId = it.stationId
                    seatDetail?.arrivalStatus = 1
                    it.arrivalStatus = 1
                    return
                }
            }
        }
    }

    /**
     * 模拟到达站点数据
     * @param seatStartList
     * @param stationId 到达站点id
     */
    private fun mockArrivedSite(seatStartList: SeatStartList, stationId: String) {
        var found = false
        run found@{
            seatStartList.allSite.forEach {
                if (it.stationId == stationId && !it.disabled) {
                    found = true
                    return@found
                }
            }
        }
        if (!found) return
        seatStartList.apply {
            seatDetail?.signStatus = 1
            // Same walk as for the going-to case, except that the target and seatDetail also get
            // arrival 2.
            allSite.filter { !it.disabled }.forEach {
                if (it.stationId != stationId) {
                    it.arrivalStatus = 2
                } else {
                    seatDetail?.goToStationId = it.stationId
                    seatDetail?.arrivalStatus = 2
                    it.arrivalStatus = 2
                    return
                }
            }
        }
    }

    /**
     * 模拟取消接单
     */
    private fun mockCancelSign(seatStartList: SeatStartList) {
        seatStartList.apply {
            seatDetail?.signStatus = 0
            seatDetail?.goToStationId = null
            // Disabled sites keep their arrivalStatus, and every enabled site becomes 2.
            allSite.forEach {
                it.takeIf { !it.disabled }?.arrivalStatus = 2
            }
        }
    }

    fun mockIDLE(coroutineScope: CoroutineScope) {
        // Runs only when a trip is cached, and the idle values are applied only when startSite is
        // present. The same mutated object is then published with a success state. The driver
        // service receives a DrivingSeat that carries just the tid.
        _seatDetailFlow.value.seatStartList?.let {
            if (it.startSite != null) {
                mockIDLE(it)
            }
            _seatDetailFlow.update { state ->
                state.copy(
                    requestState = RequestState(
                        isSuccess = true,
                    ),
                    seatStartList = it
                )
            }

            optionalDriverServiceProvider.getOrNull()?.apply {
                this.updateDrivingSeat(
                    coroutineScope,
                    DrivingSeat(
                        tid = it?.seatDetail?.tId ?: "",
                    )
                )
            }
        }
    }

    /**
     * Moves the cached trip one step per call. Idle (-1) goes to heading for the first start site,
     * heading (arrival 1) goes to arrived at goingToSite, and arrived (2) goes to heading for the
     * next site, or ends with signStatus 0 when there is no next site. The list is changed in
     * place and published again.
     */
    fun mockStepToStep(coroutineScope: CoroutineScope) {
        _seatDetailFlow.value.seatStartList?.let {
            if (it?.seatDetail?.signStatus == -1) {
                //处理跳转至前往第一站
                it.startSite?.first()?.let { firstTo ->
                    // 模拟前往第一站
                    firstTo.apply {
                        // first() throws when startSite is an empty list; a null startSite skips
                        // this step.
                        it.seatDetail!!.signStatus = 1
                        it.seatDetail!!.goToStationId = stationId
                        it.seatDetail!!.arrivalStatus = 1
                        arrivalStatus = 1
                    }
                }
            } else if (it?.seatDetail?.signStatus == 1) {
                if (it?.seatDetail?.arrivalStatus == 1) {
                    // 模拟到达
                    it.seatDetail!!.arrivalStatus = 2
                    // The site being approached is marked arrived along with seatDetail, and
                    // goToStationId is reset to that site's id.
                    it.goingToSite?.apply {
                        it.seatDetail!!.goToStationId = this.first.stationId
                        this.first.arrivalStatus = 2
                    }
                } else if (it?.seatDetail?.arrivalStatus == 2) {
                    // 模拟到达后前往下一站，没有下一站则行程结束
                    val arrivedSite = it.arrivedSite
                    (it.getNextSite()?.also { nextSite ->
                        it.seatDetail!!.goToStationId = nextSite.first.stationId
                        it.seatDetail!!.arrivalStatus = 1
                        nextSite.first.arrivalStatus = 1
                    } ?: run {
                        // With no next site the trip ends, so signStatus becomes 0 and the target
                        // and arrival status are cleared.
                        it.seatDetail!!.signStatus = 0
                        it.seatDetail!!.goToStationId = null
                        it.seatDetail!!.arrivalStatus = null
                    }).also {
                        // arrivedSite was read before goToStationId changed, so it is the site
                        // just left, and it is set to 2 whether a next site existed or the trip
                        // ended.
                        arrivedSite?.first?.arrivalStatus = 2
                    }
                }
            }
            // Published even when no branch matched, so any call with a cached trip marks
            // requestState as successful.
            _seatDetailFlow.update { state ->
                state.copy(
                    requestState = RequestState(
                        isSuccess = true,
                    ),
                    seatStartList = it
                )
            }
        }
    }
}
