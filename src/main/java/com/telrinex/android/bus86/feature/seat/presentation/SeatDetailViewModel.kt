/*
 * Runs a seat detail screen as a Hilt view model. UI intents enter through onHandleActionIntent
 * and are dispatched to service providers, use cases and three location clients. Results come back
 * through private MutableStateFlow fields that are exposed read-only, and through one-off view
 * events. Repeating or replaceable work is held in Job fields, and each launcher cancels or checks
 * its Job before starting again, so one coroutine of each kind is tracked at a time. tid must be
 * assigned before seatFlow is read, and onCleared unregisters the listeners, stops the clients and
 * clears the seat service.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import androidx.lifecycle.viewModelScope
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider
import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider
import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider
import com.telrinex.android.bus86.feature.common.domain.SeatServiceProvider
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.AuthViewModel
import com.telrinex.android.bus86.feature.seat.data.TempData
import com.telrinex.android.bus86.feature.seat.data.model.BeiAnDetail
import com.telrinex.android.bus86.feature.seat.data.model.Passenger
import com.telrinex.android.bus86.feature.seat.data.model.PushMsgType101
import com.telrinex.android.bus86.feature.seat.data.model.PushMsgType101Strategy
import com.telrinex.android.bus86.feature.seat.data.model.SeatLocation
import com.telrinex.android.bus86.feature.seat.data.model.SeatPassenger
import com.telrinex.android.bus86.feature.seat.data.model.Site
import com.telrinex.android.bus86.feature.seat.domain.SeatServiceProviderImpl
import com.telrinex.android.bus86.feature.seat.domain.usecase.SeatBeiAnUseCase
import com.telrinex.android.bus86.feature.seat.domain.usecase.SeatDetailUseCase
import com.telrinex.android.common.base.data.network.response.handleResponse
import com.telrinex.android.common.base.presentation.viewmodel.ActionIntent
import com.telrinex.android.common.base.presentation.viewmodel.RequestState
import com.telrinex.android.common.base.presentation.viewmodel.ViewEvent
import com.telrinex.android.common.base.presentation.viewmodel.ViewState
import com.telrinex.sdk.lbs.LBSModule
import com.telrinex.sdk.lbs.domain.repository.LocationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Optional
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The three LocationClient parameters have separate roles. onceLocationClient gives a single fix
 * on RequestLocation. scanSpanLocationClient gives periodic fixes at the interval set by
 * StartLocate. syncOnceLocationClient gives the suspending fix used before routing. When the
 * Optional driver provider is empty, every driver intent does nothing.
 */
@HiltViewModel
class SeatDetailViewModel @Inject constructor(
    authServiceProvider: AuthServiceProvider,
    pushServiceProvider: PushServiceProvider,
    private val seatServiceProvider: SeatServiceProvider,
    internal val seatDetailUseCase: SeatDetailUseCase,
    private val seatBeiAnUseCase: SeatBeiAnUseCase,
    private val optionalDriverServiceProvider: Optional<DriverServiceProvider>,
    private val locationRepository: LocationRepository,
    private val onceLocationClient: LocationClient,
    private val scanSpanLocationClient: LocationClient,
    internal val syncOnceLocationClient: LocationClient,
    private val tempData: TempData,
) : AuthViewModel<SeatDetailViewModel.Intent, SeatDetailViewModel.Event>(authServiceProvider, pushServiceProvider) {

    /**
     * Only stored and read through setCancelSignFlag and getCancelSignFlag; no logic in this class
     * branches on it.
     */
    private var cancelSignFlag = false
    /**
     * Each Job field below holds the coroutine of one kind of request, so the launcher can cancel
     * or inspect it before replacing it. This one is internal so the refresh task can reach it.
     */
    internal var refreshSeatDetailAfterJob: Job? = null
    private var requestSeatDetailIntervalJob: Job? = null
    private var requestSeatLocationIntervalJob: Job? = null
    private var requestSeatPassengerJob: Job? = null
    private var driverTicketCheckJob: Job? = null

    /**
     * Cancelled at the start of requestBeiAnInfo, so a newer request replaces one still in flight
     * even when the new one is skipped for missing ids.
     */
    private var requestBeiAnInfoJob: Job? = null

    /**
     * Also cancelled in onCleared; if the sync fix is still pending, that cancellation runs
     * invokeOnCancellation, which unregisters the listener and stops syncOnceLocationClient.
     */
    private var routeToSiteAfterRequestLocationJob: Job? = null

    /**
     * Applied to onceLocationClient once in init; the scan option is applied the same way, and
     * StartLocate later edits its scanSpan.
     */
    private val onceLocationClientOption: LocationClientOption = LBSModule.newOnceLocationClientOption()

    private val scanSpanLocationClientOption: LocationClientOption = LBSModule.newScanSpanLocationClientOption()

    /**
     * Unlike the other two options, this one is given a 3000 timeout and reassigned to its client
     * on every syncRequestLocation call.
     */
    private val syncOnceLocationClientOption: LocationClientOption = LBSModule.newSyncLocationClientOption()

    /**
     * Four-element array filled with zeros; the reference is val but its elements can be written
     * in place by whoever lays out the map.
     */
    val mapContentBounds = Array(4) { 0 }

    /**
     * 40 dp converted to pixels once, with the screen density at construction time.
     */
    val mapContentPadding = ConvertUtils.dp2px(40f)

    private val _uiState = MutableStateFlow(UIState())
    val uiState = _uiState.asStateFlow()

    private val _routingSiteFlow = MutableStateFlow(RoutingSiteState())
    val routingSiteFlow = _routingSiteFlow.asStateFlow()

    internal val _onceLocationFlow = MutableStateFlow(OnceLocationState())
    val onceLocationFlow = _onceLocationFlow.asStateFlow()
    /**
     * The SDK calls this listener outside any coroutine, so each fix is handed to viewModelScope
     * to run the suspending handler; bdLocation may be null.
     */
    private val onceLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(bdLocation: BDLocation?) {
            viewModelScope.launch {
                onceLocationReceived(bdLocation, this@SeatDetailViewModel)
            }
        }
    }

    internal val _scanSpanLocationFlow = MutableStateFlow(ScanSpanLocationState())
    val scanSpanLocationFlow = _scanSpanLocationFlow.asStateFlow()
    /**
     * Same bridge as the once listener, but it fires on every periodic fix until
     * scanSpanLocationClient is stopped.
     */
    private val scanSpanLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(bdLocation: BDLocation?) {
            viewModelScope.launch {
                scanSpanLocationReceived(bdLocation, this@SeatDetailViewModel)
            }
        }
    }

    /**
     * Starts at 0 and is emitted with the value carried by UpdateDeviceAzimuth.
     */
    internal val _deviceAzimuthFlow = MutableStateFlow(0F)
    val deviceAzimuthFlow = _deviceAzimuthFlow.asStateFlow()

    /**
     * Each of these five flows is null when the optional driver provider is empty, so observers
     * must handle null.
     */
    val drivingFlow = optionalDriverServiceProvider.getOrNull()?.drivingFlow
    val seatSignFlow = optionalDriverServiceProvider.getOrNull()?.seatSignFlow
    val seatCancelSignFlow = optionalDriverServiceProvider.getOrNull()?.seatCancelSignFlow
    val stationSignFlow = optionalDriverServiceProvider.getOrNull()?.stationSignFlow
    val goToStationFlow = optionalDriverServiceProvider.getOrNull()?.goToStationFlow

    private val _openScanTicketFlow = MutableStateFlow(false)
    val openScanTicketFlow = _openScanTicketFlow.asStateFlow()

    private val _openBuyTicketTemporarilyFlow = MutableStateFlow(false)
    val openBuyTicketTemporarilyFlow = _openBuyTicketTemporarilyFlow.asStateFlow()

    internal val _beiAnInfoFlow = MutableStateFlow(BeiAnInfoState())
    val beiAnInfoFlow = _beiAnInfoFlow.asStateFlow()

    internal val _seatLocationFlow = MutableStateFlow(LocationSourceState())
    val seatLocationFlow = _seatLocationFlow.asStateFlow()

    internal val _seatPassengerFlow = MutableStateFlow(SeatPassengerState())
    val seatPassengerFlow = _seatPassengerFlow.asStateFlow()

    // 类型为 101 的推送消息
    val pushMsgType101Flow: Flow<PushMsgType101>?

    init {
        // Only push messages of type "101" are exposed here; null values (nothing pending) are
        // skipped. The flow is null if the provider returns none.
        val pushMessageFlow = pushServiceProvider.getPushMessageFlow<PushMsgType101>(PushMsgType101Strategy.MSG_TYPE)
        // The onEach action runs only for messages that are actually collected from this flow, not
        // when the flow is built.
        pushMsgType101Flow = pushMessageFlow?.filterNotNull()?.onEach(pushMsgType101Action(pushServiceProvider, PushMsgType101Strategy.MSG_TYPE))
    }

    internal val _checkPassengerTicketFlow = MutableStateFlow(CheckPassengerTicketState())
    val checkPassengerTicketFlow = _checkPassengerTicketFlow.asStateFlow()

    /**
     * lateinit: reading seatFlow or handling RequestDetail before this is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tid: String

    /**
     * Looked up again on every access, and null unless the provider is a SeatServiceProviderImpl,
     * which is why every use in this class goes through ?.
     */
    val seatFlow: StateFlow<SeatServiceProviderImpl.SeatState>?
        get() = (seatServiceProvider as? SeatServiceProviderImpl)?.getSeatDetailFlow(tid)

    init {
        // Options are attached and listeners registered here, but neither client is started;
        // RequestLocation and StartLocate start them.
        onceLocationClient.locOption = onceLocationClientOption
        onceLocationClient.registerLocationListener(onceLocationListener)
        scanSpanLocationClient.locOption = scanSpanLocationClientOption
        scanSpanLocationClient.registerLocationListener(scanSpanLocationListener)
    }

    fun getCityCenterPoint(cityName: String) =
        locationRepository.cityCenterPoint(cityName)

    /**
     * Plain setter for the flag, which callers can read back with getCancelSignFlag.
     */
    fun setCancelSignFlag(value: Boolean) {
        cancelSignFlag = value
    }

    fun getCancelSignFlag() = cancelSignFlag

    /**
     * Cleanup mirrors init: each listener is unregistered before its client is stopped, and the
     * sync client is released by cancelling the routing job.
     */
    override fun onCleared() {
        super.onCleared()
        (seatServiceProvider as? SeatServiceProviderImpl)?.clear()
        onceLocationClient.unRegisterLocationListener(onceLocationListener)
        onceLocationClient.stop()
        scanSpanLocationClient.unRegisterLocationListener(scanSpanLocationListener)
        scanSpanLocationClient.stop()
        routeToSiteAfterRequestLocationJob?.cancel()
    }

    override suspend fun onHandleActionIntent(actionIntent: Intent) {
        when (actionIntent) {
            is Intent.RequestDetail -> {
                // The request runs in viewModelScope. The passenger requestState is then reset to
                // its default while the loaded list and grouping are kept.
                seatServiceProvider.requestSeatStartList(viewModelScope, tid, actionIntent.silence)
                _seatPassengerFlow.update {
                    it.copy(requestState = RequestState())
                }
            }

            is Intent.RequestPassengerList ->
                requestSeatPassenger(actionIntent.silence)

            is Intent.CheckTicket -> {
                // A check counts as busy when its state is neither init nor complete. For example,
                // if a check for passenger A is loading and B is tapped, B is dropped and
                // CheckingTicket(A) is sent instead.
                with(checkPassengerTicketFlow.value.requestState) {
                    if(!(isInit || isComplete)) {
                        checkPassengerTicketFlow.value.passenger?.apply {
                            sendViewEvent(Event.CheckingTicket(this))
                        }
                        return
                    }
                }
                driverTicketCheck(actionIntent.passenger)
            }

            is Intent.MarkTicketChecked -> {
                // The copied list still holds the same Passenger objects, so setting isCheck
                // changes the passenger inside seatPassengerFlow. If the id is not found, the
                // whole handler returns and the grouping is left unchanged.
                seatPassengerFlow.value.seatPassenger?.list?.run {
                    toMutableList().run {
                        find { it.id == actionIntent.passenger.id }?.apply {
                            isCheck = true
                        } ?: return
                    }
                    seatFlow?.value?.seatStartList?.let { seatStartList ->
                        seatPassengerFlow.value.seatPassenger?.let { seatPassenger ->
                            val sitePassenger = mutableListOf<SeatPassengerState.SitePassenger>()
                            // Every site in allSite gets an entry, holding the passengers whose
                            // sAddrPointId equals its stationId, sorted by
                            // passengerSiteComparator. A site with no match gets an empty list; a
                            // null source list gives null.
                            seatStartList.allSite.forEach { site ->
                                val list = seatPassenger.list
                                    ?.filter { it.sAddrPointId == site.stationId }
                                    ?.sortedWith(passengerSiteComparator())
                                // getSiteIndex yields the optional Pair<Int, Boolean> stored as
                                // siteIndex.
                                val index = seatStartList.getSiteIndex(site)
                                sitePassenger.add(SeatPassengerState.SitePassenger(site, index, list))
                            }
                            _seatPassengerFlow.update {
                                it.copy(sitePassenger = sitePassenger)
                            }
                        }
                    }
                }
            }

            is Intent.RequestLocation ->
                onceLocationClient.start()

            is Intent.StartLocate -> {
                // The client is stopped before its option is edited and then restarted, so the new
                // scanSpan (3000 by default from StartLocate) takes effect.
                scanSpanLocationClient.stop()
                val locOption = scanSpanLocationClient.locOption
                locOption.scanSpan = actionIntent.scanSpan
                scanSpanLocationClient.locOption = locOption
                scanSpanLocationClient.start()
            }

            is Intent.StopLocate ->
                scanSpanLocationClient.stop()

            is Intent.SignSeat ->
                optionalDriverServiceProvider.getOrNull()?.signSeat(viewModelScope, authServiceProvider.driverSid, actionIntent.tid)

            is Intent.SignStation ->
                optionalDriverServiceProvider.getOrNull()?.signStation(viewModelScope, authServiceProvider.driverSid, actionIntent.tid, actionIntent.stationId)

            is Intent.GoToStation ->
                optionalDriverServiceProvider.getOrNull()?.goToStation(viewModelScope, authServiceProvider.driverSid, actionIntent.tid, actionIntent.stationId)

            is Intent.CancelSignSeat ->
                optionalDriverServiceProvider.getOrNull()?.cancelSignSeat(viewModelScope, authServiceProvider.driverSid, actionIntent.tid)

            is Intent.SeatLineInitFinish -> {
                _uiState.update {
                    it.copy(seatLineInit = true)
                }
            }

            is Intent.SeatFullView -> {
                _uiState.update {
                    it.copy(isSeatFullView = actionIntent.isFullView)
                }
            }

            is Intent.RouteResultFullView -> {
                _uiState.update {
                    it.copy(isRouteResultFullView = actionIntent.isFullView)
                }
            }

            is Intent.PlannedToSite -> {
                // Routing starts from the last fix of the once client. If no fix has arrived yet,
                // only PlannedToSiteFailed is sent and routingSiteFlow is untouched.
                onceLocationFlow.value.currLocation?.let {
                    _routingSiteFlow.emit(RoutingSiteState(onceLocationFlow.value.currLocation, actionIntent.site))
                    sendViewEvent(Event.PlannedToSiteSuccess(it, actionIntent.site, actionIntent.isStartSite))
                } ?: sendViewEvent(Event.PlannedToSiteFailed("还没获取到当前定位"))
            }

            is Intent.PlannedToNextSite -> {
                // When getPrevSite finds an earlier site, the route runs from that site (first of
                // the pair), so no location is needed and startLocation stays null; otherwise a
                // fresh fix is awaited first.
                val site = actionIntent.site
                val prevSite = seatFlow?.value?.seatStartList?.getPrevSite(site)
                if(prevSite != null) {
                    _routingSiteFlow.emit(RoutingSiteState(null, site))
                    sendViewEvent(Event.PlannedSiteToSite(prevSite.first, site))
                } else {
                    routeToSiteAfterRequestLocation(site, actionIntent.isStartSite)
                }
            }

            is Intent.StopPlanned ->
                _routingSiteFlow.emit(RoutingSiteState())

            is Intent.ToggleScanTick ->
                _openScanTicketFlow.emit(actionIntent.isOpen)

            is Intent.ToggleBuyTickTemporarily ->
                _openBuyTicketTemporarilyFlow.emit(actionIntent.isOpen)

            is Intent.Test -> {
            }

            is Intent.UpdateDeviceAzimuth ->
                _deviceAzimuthFlow.emit(actionIntent.azimuth)

            is Intent.RequestBeiAnInfo ->
                requestBeiAnInfo()

            is Intent.StartRequestSeatLocationInterval ->
                requestSeatLocationInterval()

            is Intent.StopRequestSeatLocationInterval -> {
                // Clears the location and the unavailable flag but keeps the chosen sourceType.
                requestSeatLocationIntervalJob?.cancel()
                _seatLocationFlow.update {
                    it.copy(seatLocation = null, locationUnavailable = false)
                }
            }

            is Intent.ChangeSeatLocationSource -> {
                // Order matters. The running loop is cancelled first, so its isActive check no
                // longer blocks the restart sent at the end. The source is saved to SPUtils and to
                // tempData per tid. The state is reset to the new source with no location.
                requestSeatLocationIntervalJob?.cancel()
                SPUtils.getInstance().put(SP_NAME_LOCATION_SOURCE_TYPE, actionIntent.sourceType)
                _seatLocationFlow.emit(LocationSourceState(actionIntent.sourceType))
                seatFlow?.value?.tid?.let {
                    tempData.locationSourceMap[it] = actionIntent.sourceType
                }
                sendActionIntent(Intent.StartRequestSeatLocationInterval)
            }

            is Intent.RequestDetailAfter ->
                refreshSeatDetailAfter(actionIntent.min)

            is Intent.StartRequestSeatDetailInterval ->
                requestSeatDetailInterval()

            is Intent.StopRequestSeatDetailInterval ->
                requestSeatDetailIntervalJob?.cancel()

            is Intent.ResetState -> {
                // Returns the chosen state to its defaults; for CHECK_PASSENGER_TICKET this lets
                // CheckTicket start a new check.
                when(actionIntent.state) {
                    Intent.ResetState.State.CHECK_PASSENGER_TICKET ->
                        _checkPassengerTicketFlow.emit(CheckPassengerTicketState())
                }
            }
        }
    }

    /**
     * Works only when driverSid and the tid are both non-empty; otherwise it just cancels the
     * previous job and emits nothing. It first emits a loading state, then passes the response to
     * the success, failure and request handlers.
     */
    private fun requestBeiAnInfo() {
        requestBeiAnInfoJob?.cancel()
        val driverSid = authServiceProvider.driverSid
        val tid = seatFlow?.value?.tid
        if(driverSid.isNotEmpty() && tid != null && tid.isNotEmpty()) {
            requestBeiAnInfoJob = viewModelScope.launch {
                _beiAnInfoFlow.emit(BeiAnInfoState(RequestState(true)))
                val response = seatBeiAnUseCase.detail(driverSid, tid)
                response.handleResponse(
                    beiAnInfoSuccess(this@SeatDetailViewModel),
                    beiAnInfoFailure(this@SeatDetailViewModel),
                    RequestBeiAnInfoHandler(this@SeatDetailViewModel)
                )
            }
        }
    }

    /**
     * Turns the callback-based sync client into a suspending call: SyncLocationListener receives
     * the continuation. The 3000 timeout is set before the option is assigned, so it applies to
     * this start.
     */
    private suspend fun syncRequestLocation(): BDLocation? = suspendCancellableCoroutine { continuation ->
        val locationListener = SyncLocationListener(continuation, this)
        syncOnceLocationClientOption.timeOut = 3000
        syncOnceLocationClient.locOption = syncOnceLocationClientOption
        syncOnceLocationClient.registerLocationListener(locationListener)
        LogUtils.dTag("test", "同步定位开始")
        syncOnceLocationClient.start()
        continuation.invokeOnCancellation {
            syncOnceLocationClient.unRegisterLocationListener(locationListener)
            syncOnceLocationClient.stop()
        }
    }

    /**
     * A null fix, a network exception or a criteria exception counts as failure and sends
     * PlannedToSiteAfterLocateFailed; any other locType is accepted as a usable start location.
     */
    private fun routeToSiteAfterRequestLocation(site: Site, isStartSite: Boolean) {
        routeToSiteAfterRequestLocationJob?.cancel()
        routeToSiteAfterRequestLocationJob = viewModelScope.launch {
            val location = syncRequestLocation()
            when {
                location == null ||
                        location.locType == BDLocation.TypeNetWorkException ||
                        location.locType == BDLocation.TypeCriteriaException -> {
                    sendViewEvent(Event.PlannedToSiteAfterLocateFailed("获取定位失败，请重试"))
                }

                else -> {
                    // The routing state and the event both carry the location just obtained here.
                    _routingSiteFlow.emit(RoutingSiteState(location, site))
                    sendViewEvent(Event.PlannedToSiteAfterLocateSuccess(location, site, isStartSite))
                }
            }
        }
    }

    /**
     * Returns early while a loop is already active. Otherwise it sends RequestDetail(silence =
     * true) every 3000 ms while seatFlow has a tid; once the tid is null the coroutine cancels
     * itself and the loop ends.
     */
    private fun requestSeatDetailInterval() {
        requestSeatDetailIntervalJob?.apply {
            if(isActive) return
        }
        requestSeatDetailIntervalJob =  viewModelScope.launch {
            while (isActive) {
                if(seatFlow?.value?.tid != null) {
                    sendActionIntent(Intent.RequestDetail(true))
                    delay(3000L)
                } else {
                    this@launch.cancel()
                }
            }
        }
    }

    /**
     * Same single-loop guard as detail polling. Each round asks for the seat location with the
     * current sourceType and sends the response to three handlers. The 3000 ms delay follows every
     * round, including the first.
     */
    private fun requestSeatLocationInterval() {
        requestSeatLocationIntervalJob?.apply {
            if(isActive) return
        }
        requestSeatLocationIntervalJob =  viewModelScope.launch {
            while (isActive) {
                val tid = seatFlow?.value?.tid
                if(tid != null) {
                    val response = seatDetailUseCase.location(authServiceProvider.driverSid,
                        tid, seatLocationFlow.value.sourceType
                    )
                    response.handleResponse(
                        SeatLocationHandler(this, this@SeatDetailViewModel),
                        SeatLocationBizErrorHandler(this@SeatDetailViewModel),
                        SeatLocationOtherErrorHandler(this@SeatDetailViewModel)
                    )
                } else {
                    this@launch.cancel()
                }
                delay(3000L)
            }
        }
    }

    /**
     * Values below 1 are ignored and leave any pending timer running. For min = 5 the earlier
     * timer is cancelled and a new task starts with 5.
     */
    private fun refreshSeatDetailAfter(min: Int)  {
        if(min < 1) return
        refreshSeatDetailAfterJob?.cancel()
        refreshSeatDetailAfterJob = viewModelScope.launch {
            refreshSeatDetailAfterTask(min, this@SeatDetailViewModel)
        }
    }

    // 请求乘客列表, 失败时最多重试 3 次
    private fun requestSeatPassenger(silence: Boolean) {
        // The fetcher emits into this flow's collector. retry(3) allows at most four attempts, and
        // only while shouldRetryRequestSeatPassenger accepts the cause. Errors that remain go to
        // onRequestSeatPassengerError, and collect() only drives the flow.
        requestSeatPassengerJob?.cancel()
        requestSeatPassengerJob = viewModelScope.launch {
            flow {
                SeatPassengerFetcher(this@SeatDetailViewModel, silence)(this)
            }.retry(3) { cause ->
                shouldRetryRequestSeatPassenger(cause)
            }.catch { throwable ->
                onRequestSeatPassengerError(this, throwable)
            }.collect()
        }
    }

    /**
     * The loading state stores the passenger, which is what the CheckTicket guard reads to report
     * the check in progress.
     */
    private fun driverTicketCheck(passenger: Passenger) {
        driverTicketCheckJob?.cancel()
        driverTicketCheckJob = viewModelScope.launch {
            _checkPassengerTicketFlow.emit(CheckPassengerTicketState(RequestState(true), passenger))
            val response = seatDetailUseCase.driverTicketCheck(authServiceProvider.driverSid, passenger.checkCode)
            response.handleResponse(
                driverTicketCheckSuccess(this@SeatDetailViewModel),
                driverTicketCheckFailure(this@SeatDetailViewModel),
                driverTicketCheckError(this@SeatDetailViewModel)
            )
        }
    }

    /**
     * Both null means no route. A null startLocation with a site means the route starts from the
     * previous site.
     */
    data class RoutingSiteState(val startLocation: BDLocation? = null, val site: Site? = null) : ViewState

    /**
     * Both full-view flags default to true, and seatLineInit turns true only through
     * SeatLineInitFinish.
     */
    data class UIState(val seatLineInit: Boolean = false,
        val isSeatFullView: Boolean = true,
        val isRouteResultFullView: Boolean = true
    ) : ViewState

    data class OnceLocationState(val currLocation: BDLocation? = null) : ViewState

    data class ScanSpanLocationState(val currLocation: BDLocation? = null) : ViewState

    data class BeiAnInfoState(val requestState: RequestState = RequestState(), val beiAnDetail: BeiAnDetail? = null)

    /**
     * The default sourceType is read from SPUtils each time an instance is built without one,
     * falling back to 1 when nothing was saved.
     */
    data class LocationSourceState(val sourceType: Int = SPUtils.getInstance().getInt(SP_NAME_LOCATION_SOURCE_TYPE, 1), val seatLocation: SeatLocation? = null, val locationUnavailable: Boolean = false)

    /**
     * sitePassenger holds one entry per site, built by MarkTicketChecked from seatPassenger.list.
     */
    data class SeatPassengerState(val requestState: RequestState = RequestState(), val seatPassenger: SeatPassenger? = null, var sitePassenger: List<SitePassenger>? = null) {
        /**
         * A plain class, not a data class, so equality is by identity; toString is written out to
         * give readable logs.
         */
        class SitePassenger(val site: Site, val siteIndex: Pair<Int, Boolean>? = null, val passengerList: List<Passenger>? = null) {
            override fun toString(): String {
                return "SitePassenger(site=$site, siteIndex=$siteIndex, passengerList=$passengerList)"
            }
        }
    }

    data class CheckPassengerTicketState(val requestState: RequestState = RequestState(), val passenger: Passenger? = null)

    /**
     * Every case is handled in onHandleActionIntent; Test does nothing there.
     */
    sealed interface Intent : ActionIntent {
        object StartRequestSeatDetailInterval : Intent
        object StopRequestSeatDetailInterval : Intent
        object StartRequestSeatLocationInterval : Intent
        object StopRequestSeatLocationInterval : Intent
        object RequestLocation : Intent
        data class StartLocate(val scanSpan: Int = 3000) : Intent
        object StopLocate : Intent
        data class RequestPassengerList(val silence: Boolean) : Intent
        data class RequestDetail(val silence: Boolean) : Intent
        data class SignSeat(val tid: String) : Intent
        data class SignStation(val tid: String, val stationId: String) : Intent
        data class GoToStation(val tid: String, val stationId: String) : Intent
        data class CancelSignSeat(val tid: String) : Intent
        object SeatLineInitFinish : Intent
        data class SeatFullView(val isFullView: Boolean) : Intent
        data class RouteResultFullView(val isFullView: Boolean) : Intent
        data class PlannedToSite(val site: Site, val isStartSite: Boolean) : Intent
        data class PlannedToNextSite(val site: Site, val isStartSite: Boolean) : Intent
        object StopPlanned : Intent
        data class ToggleScanTick(val isOpen: Boolean) : Intent
        data class ToggleBuyTickTemporarily(val isOpen: Boolean) : Intent
        data class UpdateDeviceAzimuth(val azimuth: Float) : Intent
        object RequestBeiAnInfo : Intent
        data class ChangeSeatLocationSource(val sourceType: Int) : Intent
        data class RequestDetailAfter(val min: Int) : Intent
        data class CheckTicket(val passenger: Passenger) : Intent
        data class MarkTicketChecked(val passenger: Passenger) : Intent
        /**
         * The nested enum chooses which state to reset; CHECK_PASSENGER_TICKET is its only value.
         */
        data class ResetState(val state: State) : Intent {
            enum class State {
                CHECK_PASSENGER_TICKET
            }
        }

        object Test : Intent
    }

    /**
     * One-off results sent through sendViewEvent, separate from the state flows.
     */
    sealed interface Event : ViewEvent {
        data class PlannedToSiteAfterLocateSuccess(val currLocation: BDLocation, val site: Site, val isStartSite: Boolean) : Event
        data class PlannedToSiteAfterLocateFailed(val msg: String) : Event
        data class PlannedToSiteSuccess(val currLocation: BDLocation, val site: Site, val isStartSite: Boolean) : Event
        data class PlannedSiteToSite(val startSite: Site, val endSite: Site) : Event
        data class PlannedToSiteFailed(val msg: String) : Event
        data class CheckingTicket(val passenger: Passenger) : Event
    }

    companion object {
        /**
         * Read as the default sourceType in LocationSourceState and written when the source
         * changes.
         */
        const val SP_NAME_LOCATION_SOURCE_TYPE = "location_source_type" // 定位数据源被保存的 key (SP)
    }

    /**
     * Carries no message or cause, so only its type tells it apart.
     */
    class BizRetryException : RuntimeException()
}
