/*
 * Drives the seat list screen for one selected calendar day: it keeps today and the selected day
 * in one state flow, loads that day's seats through SeatListUseCase, splits them into ready,
 * signed and complete lists, and works out the next day that has scheduled orders. Intents arrive
 * in onHandleActionIntent. SetToday and SelectDay both end in RefreshSeatListData, which asks the
 * optional driver service for today's schedule, clears the list state and starts
 * listSelectedDaySeats. That loader runs as a cancellable job, calls findNextScheduleDay on
 * success and, for persona 1 viewing the current day, asks SeatServiceProvider for a start list.
 * The optional driver service also supplies the dashboard, schedule and driving-seat flows, and an
 * auth-failure listener that stays registered for the view model's lifetime.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.TimeUtils
import com.haibin.calendarview.Calendar
import com.telrinex.android.bus86.feature.common.data.extension.handleAuthFailed
import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider
import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider
import com.telrinex.android.bus86.feature.common.domain.PushServiceProvider
import com.telrinex.android.bus86.feature.common.domain.SeatServiceProvider
import com.telrinex.android.bus86.feature.common.presentation.viewmodel.AuthViewModel
import com.telrinex.android.bus86.feature.seat.data.model.Seat
import com.telrinex.android.bus86.feature.seat.domain.usecase.SeatListUseCase
import com.telrinex.android.common.base.data.network.response.ApiResponse
import com.telrinex.android.common.base.data.network.response.handleResponse
import com.telrinex.android.common.base.data.network.response.toRequestState
import com.telrinex.android.common.base.presentation.viewmodel.ActionIntent
import com.telrinex.android.common.base.presentation.viewmodel.RequestState
import com.telrinex.android.common.base.presentation.viewmodel.ViewEvent
import com.telrinex.android.common.base.presentation.viewmodel.ViewState
import java.util.Optional
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * The driver provider is optional, so every use below goes through getOrNull and is skipped
 * without error when no implementation is bound.
 */
class SeatMainViewModel @Inject constructor(
    authServiceProvider: AuthServiceProvider,
    pushServiceProvider: PushServiceProvider,
    private val optionalDriverServiceProvider: Optional<@JvmSuppressWildcards DriverServiceProvider>,
    private val seatListUseCase: SeatListUseCase,
    internal val seatServiceProvider: SeatServiceProvider
) : AuthViewModel<SeatMainViewModel.Intent, SeatMainViewModel.Event>(
    authServiceProvider,
    pushServiceProvider
) {

    /**
     * SetToday and SelectDay both lead into RefreshSeatListData, which can also be sent on its own
     * to reload.
     */
    sealed interface Intent : ActionIntent {
        object RefreshSeatListData : Intent
        object RequestDriverInfo : Intent
        data class SetToday(val calendar: Calendar) : Intent
        /**
         * isManual forces a reload even when the same day is chosen again.
         */
        data class SelectDay(val calendar: Calendar, val isManual: Boolean) : Intent
        data class ScrollToCalendar(val calendar: Calendar) : Intent
    }

    sealed interface Event : ViewEvent {
        object SelectReadyPage : Event
        data class ScrollToCalendar(val calendar: Calendar) : Event
    }

    data class SeatMainState(val today: Calendar? = null, val selectedDay: Calendar? = null) : ViewState {
        /**
         * Returns selectedDay.differ(today), or null until both days are set. The completeList
         * filter treats null as 0, which is handled like the current day.
         */
        fun todayDifferSelectedDay(): Int? {
            today?.let { today ->
                selectedDay?.let { selectedDay ->
                    return selectedDay.differ(today)
                }
            }
            return null
        }
    }

    private val _seatMainFlow: MutableStateFlow<SeatMainState> = MutableStateFlow(SeatMainState())
    val seatMainFlow: StateFlow<SeatMainState> = _seatMainFlow.asStateFlow()

    /**
     * page is the page last loaded. isRefresh makes the next load ask for page 1 instead of page +
     * 1, isNoMoreData marks an empty result, and total comes from the response info.
     */
    data class SeatListState(
        val requestState: RequestState = RequestState(),
        val page: Int = 0,
        val readyList: List<Seat>? = null,
        val signedList: List<Seat>? = null,
        val completeList: List<Seat>? = null,
        val isRefresh: Boolean = false,
        val isNoMoreData: Boolean = false,
        val total: Int = 0
    ) : ViewState

    /**
     * Set back to 0 on each day change; list paging itself is driven by SeatListState.page.
     */
    var currPage: Int = 0
    /**
     * Starting a new load cancels the previous one through this handle.
     */
    private var listSeatsJob: Job? = null
    internal val _seatListFlow: MutableStateFlow<SeatListState> = MutableStateFlow(SeatListState())
    val seatListFlow: StateFlow<SeatListState> = _seatListFlow.asStateFlow()

    /**
     * Holds the next day with orders after the selected day, or today when the selected day lies
     * before it, and null when nothing is found. Only findNextScheduleDay writes it.
     */
    private val _nextScheduleDayFlow: MutableStateFlow<Calendar?> = MutableStateFlow(null)
    val nextScheduleDayFlow: StateFlow<Calendar?> = _nextScheduleDayFlow.asStateFlow()

    /**
     * These three flows are null when no driver provider is bound, so observers must handle a null
     * flow.
     */
    val driverDashboardFlow = optionalDriverServiceProvider.getOrNull()?.driverDashboardFlow
    val driverScheduleFlow = optionalDriverServiceProvider.getOrNull()?.driverScheduleFlow
    val drivingSeatFlow = optionalDriverServiceProvider.getOrNull()?.drivingSeatFlow
    /**
     * Turns an auth failure reported by the driver service into a login auth intent, launched in
     * viewModelScope so it is sent from a coroutine tied to this view model.
     */
    private val driverServiceProviderListener = object : DriverServiceProvider.AbsListener() {
        override fun onAuthFailed() {
            viewModelScope.launch {
                sendAuthIntent(AuthIntent.Login)
            }
        }

    }

    /**
     * Paired with the unregister call in onCleared, so the provider stops calling back into a
     * cleared view model.
     */
    init {
        optionalDriverServiceProvider.getOrNull()
            ?.registerUserServiceListener(driverServiceProviderListener)
    }

    override fun onCleared() {
        super.onCleared()
        optionalDriverServiceProvider.getOrNull()
            ?.unregisterUserServiceListener(driverServiceProviderListener)
    }

    override suspend fun onHandleActionIntent(actionIntent: Intent) {
        when (actionIntent) {
            Intent.RequestDriverInfo -> {
                optionalDriverServiceProvider.getOrNull()?.requestDriverInfo(viewModelScope, authServiceProvider.driverSid)
            }
            is Intent.SetToday -> {
                // Setting today always triggers a reload, even when the value is unchanged.
                _seatMainFlow.updateAndGet {
                    it.copy(today = actionIntent.calendar)
                }
                sendActionIntent(Intent.RefreshSeatListData)
            }
            is Intent.SelectDay -> {
                // A non-manual selection of the day that is already selected does nothing. A
                // manual one reloads that same day.
                if (actionIntent.calendar != seatMainFlow.value.selectedDay || actionIntent.isManual) {
                    _seatMainFlow.updateAndGet {
                        it.copy(selectedDay = actionIntent.calendar)
                    }
                    currPage = 0
                    sendActionIntent(Intent.RefreshSeatListData)
                }
            }
            is Intent.ScrollToCalendar -> {
                sendViewEvent(Event.ScrollToCalendar(actionIntent.calendar))
            }
            Intent.RefreshSeatListData -> {
                // The schedule is fetched for today, not for the selected day, and nothing is
                // fetched until SetToday has run. The string uses the raw Calendar ints, so
                // single-digit months and days are not zero-padded.
                seatMainFlow.value.today?.let {
                    optionalDriverServiceProvider.getOrNull()?.getSchedule(viewModelScope, authServiceProvider.driverSid, "${it.year}-${it.month}-${it.day}")
                }

                // Clears the previous day's lists before loading and sets isRefresh and
                // isNoMoreData to false. As a result, the early return in listSelectedDaySeats is
                // not taken and the load asks for page 0 + 1 = 1. total is kept.
                _seatListFlow.updateAndGet {
                    it.copy(
                        requestState = RequestState(),
                        page = 0,
                        readyList = null,
                        signedList = null,
                        completeList = null,
                        isRefresh = false,
                        isNoMoreData = false,
                    )
                }

                listSelectedDaySeats()
            }
        }
    }

    private fun listSelectedDaySeats() {
        listSeatsJob?.cancel()

        if (seatListFlow.value.isNoMoreData) return

        listSeatsJob = viewModelScope.launch {
            // selectedDay may be null. The request is then made with a null date, and the
            // yesterday lookup is skipped.
            val selectedDay = seatMainFlow.value.selectedDay
            val selectedDate = selectedDay?.run { "${year}-${month}-${day}" }

            // page must be read here, because the next update replaces the whole state and drops
            // page and isRefresh.
            val page = if (seatListFlow.value.isRefresh) {
                1
            } else {
                seatListFlow.value.page + 1
            }

            // Replaces rather than copies the state, so earlier lists and total are gone while the
            // load runs.
            _seatListFlow.updateAndGet {
                SeatListState(requestState = RequestState(isLoading = true))
            }

            // Filled only when the selected date is today. It holds the first seat with signStatus
            // 1 from a single request for the previous day.
            var yesterdaySignSeat: Seat? = null
            selectedDate?.let {
                val safeDateFormat = TimeUtils.getSafeDateFormat("yyyy-MM-dd")
                if (TimeUtils.isToday(it, safeDateFormat)) {
                    // 前一天（单位为一天的毫秒数）
                    val yesterdayDate = TimeUtils.date2String(TimeUtils.getDate(selectedDate, safeDateFormat, -1L, 86400000), safeDateFormat)
                    // A non-success response leaves yesterdaySignSeat null. This lookup never
                    // fails the load.
                    when (val responseResult = seatListUseCase(authServiceProvider.driverSid, yesterdayDate, 0, 1)) {
                        is ApiResponse.Success -> {
                            val list = responseResult.data?.list
                            yesterdaySignSeat = list?.firstOrNull { seat -> seat.signStatus == 1 }
                        }
                        else -> {
                        }
                    }
                }
            }


            // Runs after the yesterday lookup has finished, with the page computed above.
            val responseResult = seatListUseCase(authServiceProvider.driverSid, selectedDate, 0, page)
            // findNextScheduleDay runs on every successful response, whether empty or not, before
            // the list state is written.
            responseResult.handleResponse(
                success = { seats ->

                    findNextScheduleDay()

                    val seatList = seats.list
                    if (!seatList.isNullOrEmpty()) {
                        // Splits one seat list into three views. A seat can appear in more than
                        // one, for example every seat is in completeList for a past day.
                        _seatListFlow.updateAndGet {
                            val dateFormat = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")
                            val minutes = 60 * 1000

                            // Gives minutes from now until arrival. getTimeSpanByNow returns
                            // arrival minus now in the given unit, so a seat that arrived 90
                            // minutes ago gives -90. Returns null when the seat has no arrival
                            // date.
                            fun Seat.arrivalTimeSpanByNowMin(): Long? {
                                return getArrivalDate(null)?.let { date ->
                                    TimeUtils.getTimeSpanByNow(date, minutes)
                                }
                            }

                            // page records the page just loaded and isRefresh becomes true.
                            // completeList is ordered by date and startTime, latest first.
                            it.copy(
                                requestState = RequestState(isSuccess = true),
                                page = page,
                                // readyList: signStatus 为 -1 且到达时间未超过 60 分钟的数据
                                // 司机端 另含已签到数据
                                readyList = seatList.filter { s ->
                                    when (driverPersona) {
                                        // Persona 1 also keeps signed seats in readyList. A
                                        // missing arrival counts as 0, so such a seat stays ready.
                                        1 -> s.signStatus == 1
                                                || (s.signStatus == -1 && (s.arrivalTimeSpanByNowMin() ?: 0L) >= -60)
                                        else -> s.signStatus == -1 && (s.arrivalTimeSpanByNowMin() ?: 0L) >= -60
                                    }
                                },
                                // signedList: 所有已签到（司机没有此项）
                                signedList = when (driverPersona) {
                                    // Persona 1 gets an empty signed list; its signed seats sit in
                                    // readyList instead.
                                    1 -> emptyList()
                                    else -> seatList.filter { s ->
                                        s.signStatus == 1
                                    }
                                },
                                // completeList: todayDifferSelectedDay() < 0 时为全部数据，
                                // 否则为 signStatus 为 0 或到达时间超过 60 分钟的数据（非司机端后者仅限 signStatus 为 -1）
                                completeList = seatList.filter { s ->
                                    if ((seatMainFlow.value.todayDifferSelectedDay()
                                            ?: 0) >= 0) {
                                        // For other personas, a seat with signStatus -1 that
                                        // arrived 90 minutes ago gives -90 < -60, so it lands here
                                        // and not in readyList. At -30 it stays in readyList.
                                        when (driverPersona) {
                                            1 -> s.signStatus == 0
                                                    || (s.arrivalTimeSpanByNowMin() ?: 0L) < -60
                                            else -> s.signStatus == 0
                                                    || (s.signStatus == -1 && (s.arrivalTimeSpanByNowMin() ?: 0L) < -60)
                                        }
                                    } else {
                                        // A negative differ means the selected day is before
                                        // today, and then every seat counts as complete.
                                        true
                                    }
                                }.sortedByDescending { s ->
                                    TimeUtils.string2Millis("${s.date} ${s.startTime}", dateFormat)
                                },
                                isRefresh = true,
                                isNoMoreData = false,
                                total = seats.info?.total ?: 0
                            )
                        }
                    } else {
                        // An empty or null list marks the day as having no more data and resets
                        // page to 0.
                        _seatListFlow.updateAndGet {
                            it.copy(
                                requestState = RequestState(isSuccess = true),
                                page = 0,
                                readyList = emptyList(),
                                signedList = emptyList(),
                                completeList = emptyList(),
                                isRefresh = false,
                                isNoMoreData = true,
                                total = 0
                            )
                        }
                    }

                    val selectedDay1 = seatMainFlow.value.selectedDay
                    if (selectedDay1?.isCurrentDay == true) {
                        // Persona 1 on the current day requests the start list for yesterday's
                        // signed seat if there is one. Otherwise it uses the first signed seat in
                        // the readyList just written. With neither, nothing is requested.
                        if (driverPersona == 1) {
                            val signSeat = yesterdaySignSeat
                            if (signSeat != null) {
                                seatServiceProvider.requestSeatStartList(viewModelScope, signSeat.tId, true)
                            } else {
                                // Reads the state written above, so it sees this response's
                                // readyList, which is empty after an empty response.
                                seatListFlow.value.readyList?.firstOrNull { s -> s.signStatus == 1 }?.let { it1 ->
                                    seatServiceProvider.requestSeatStartList(viewModelScope, it1.tId, true)
                                }
                            }
                        }
                    }
                },
                bizError = {
                    it.handleAuthFailed(this@SeatMainViewModel) { otherFailed ->
                        _seatListFlow.updateAndGet {
                            // Auth failures are passed to handleAuthFailed with this view model.
                            // Any other business failure replaces the list state with only its
                            // request state.
                            SeatListState(requestState = otherFailed.toRequestState())
                        }
                    }
                },
                otherError = { otherError ->
                    _seatListFlow.updateAndGet {
                        // Network or other errors also drop all lists and keep only the error
                        // request state.
                        SeatListState(requestState = otherError.toRequestState())
                    }
                }
            )
        }
    }

    /**
     * Reads today, selectedDay and the current value of the driver schedule flow. The result is
     * only as fresh as that schedule value at call time.
     */
    internal fun findNextScheduleDay() {
        val today = seatMainFlow.value.today
        val selectedDay = seatMainFlow.value.selectedDay
        if (today != null && selectedDay != null) {
            // today.differ(selectedDay) > 0 means the selected day is before today, so today is
            // offered as the next day.
            if (today.differ(selectedDay) > 0) {
                _nextScheduleDayFlow.update {
                    today
                }
            } else {
                // 匹配选择日期之后的日期
                val schedules = driverScheduleFlow?.value?.schedules
                // Takes the first schedule in list order that has orders and falls after the
                // selected day. Example: with day 10 selected and schedules on days 9 (total 3),
                // 12 (total 0) and 15 (total 2), the result is day 15. Day 9 is not after the
                // selection and day 12 has no orders.
                if (!schedules.isNullOrEmpty()) {
                    var nextCalendar: Calendar? = null
                    for (schedule in schedules) {
                        if (schedule.total > 0) {
                            // 有订单的才考虑
                            val date = TimeUtils.string2Date(schedule.date, "yyyy-MM-dd")
                            // The parsed date is copied field by field. java.util.Calendar.MONTH
                            // is zero-based, so 1 is added to match the 1-based month used in the
                            // date strings above.
                            val calendar = Calendar().apply {
                                this.year = TimeUtils.getValueByCalendarField(date, java.util.Calendar.YEAR)
                                this.month = TimeUtils.getValueByCalendarField(date, java.util.Calendar.MONTH) + 1
                                this.day = TimeUtils.getValueByCalendarField(date, java.util.Calendar.DAY_OF_MONTH)
                            }
                            if (selectedDay.differ(calendar) < 0) {
                                nextCalendar = calendar
                                // 查找到符合条件就退出循环
                                break
                            }
                        }
                    }
                    // 更新下一个订单所在日
                    _nextScheduleDayFlow.update { nextCalendar }
                } else {
                    // 全部没订单
                    _nextScheduleDayFlow.update { null }
                }
            }
        } else {
            // Without both today and a selected day, there is no next day.
            _nextScheduleDayFlow.update { null }
        }
    }

    companion object {
        const val SHARE_VIEW_MODEL_NAME = "seat_main"
    }
}
