/*
 * Defines the shared driver service. It declares abstract request methods for driver info,
 * schedule, seat, sign-in, station arrival and driving state. Each of these is paired with a
 * MutableStateFlow holding its latest state and a read-only StateFlow view of that same state for
 * observers. Request methods take an optional coroutine scope and return nothing, so observers
 * read outcomes from the paired flows. A listener set separately receives bind, unbind and
 * authentication-failure events.
 */
package com.telrinex.android.bus86.feature.common.domain

import android.content.Intent

import com.baidu.location.BDLocation
import com.telrinex.android.bus86.feature.common.data.model.DriverDashboard
import com.telrinex.android.bus86.feature.common.data.model.DriverSchedule
import com.telrinex.android.bus86.feature.common.data.model.DrivingSeat
import com.telrinex.android.bus86.feature.common.service.DrivingServiceBinder
import com.telrinex.android.common.base.presentation.viewmodel.RequestState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 提供司机相关通用服务
 */
abstract class DriverServiceProvider {
    /**
     * 监听司机服务的状态变化事件
     */
    interface Listener {
        /**
         * 绑定成功
         */
        fun onBindDrivingService(intent: Intent)

        /**
         * 解绑成功
         */
        fun onUnBindDrivingService()

        /**
         * 身份验证失败
         */
        fun onAuthFailed()
    }

    /**
     * No-op Listener, so callers override only the events they need.
     */
    abstract class AbsListener : Listener {
        override fun onBindDrivingService(intent: Intent) {

        }

        override fun onUnBindDrivingService() {

        }

        /**
         * 身份验证失败
         */
        override fun onAuthFailed() {

        }
    }

    /**
     * Visible to subclasses, which can notify listeners of bind and unbind events. Duplicates are
     * kept once, and iteration follows registration order.
     */
    protected val listeners = mutableSetOf<Listener>()
    fun registerUserServiceListener(listener: Listener) {
        listeners.add(listener)
    }

    fun unregisterUserServiceListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * Fans an authentication failure out synchronously to every registered listener. With none
     * registered, nothing happens.
     */
    fun onAuthFailed() {
        listeners.forEach {
            it.onAuthFailed()
        }
    }

    /**
     * 绑定司机服务
     */
    abstract fun bindDrivingService(listener: Listener)

    /**
     * 解绑司机服务
     */
    abstract fun unBindDrivingService(listener: Listener, drivingServiceBinder: DrivingServiceBinder)

    /**
     * 司机信息
     */
    abstract fun requestDriverInfo(coroutineScope: CoroutineScope? = null, dsid: String)

    /**
     * Takes only an optional scope, unlike requestDriverInfo, which also needs the session id.
     */
    abstract fun cleanDriverInfo(coroutineScope: CoroutineScope? = null)

    /**
     * Null means no dashboard yet. driverDashboardFlow is a read-only view of this same state, so
     * a value set here reaches its collectors, but a value equal to the current one is not
     * re-emitted.
     */
    val _driverDashboardFlow = MutableStateFlow<DriverDashboard?>(null)
    val driverDashboardFlow = _driverDashboardFlow.asStateFlow()

    /**
     * 司机日程
     */
    abstract fun getSchedule(coroutineScope: CoroutineScope? = null, dsid: String, startDate: String)

    /**
     * Null until a schedule is set. A StateFlow keeps only the latest value, so a slow collector
     * may miss intermediate schedules.
     */
    val _driverScheduleFlow = MutableStateFlow<DriverSchedule?>(null)
    val driverScheduleFlow = _driverScheduleFlow.asStateFlow()

    /**
     * 更新驾驶座
     */
    abstract fun updateDrivingSeat(coroutineScope: CoroutineScope? = null, drivingSeat: DrivingSeat)

    val _drivingSeatFlow = MutableStateFlow<DrivingSeat?>(null)
    val drivingSeatFlow = _drivingSeatFlow.asStateFlow()

    /**
     * 司机正在跑的线路的[tid]
     */
    data class DrivingState(
            val tid: String = "",
            val currLocation: BDLocation? = null,
            val isArrivalRange: Boolean = false,
            val locationSource: Int = 0
    )

    /**
     * 更新司机的路线状态
     */
    abstract fun updateDrivingState(drivingState: DrivingState)

    /**
     * Starts from the default DrivingState rather than null: empty tid, no location, outside
     * arrival range and source 0.
     */
    val _drivingFlow = MutableStateFlow<DrivingState>(DrivingState())
    val drivingFlow = _drivingFlow.asStateFlow()

    /**
     * 司机签到
     */
    abstract fun signSeat(coroutineScope: CoroutineScope? = null, dsid: String, tid: String)

    /**
     * Pairs the request state with a tid, so collectors can match a result to the tid they asked
     * about.
     */
    data class SeatSignState(
            val tid: String = "",
            val requestState: RequestState = RequestState()
    )

    /**
     * Compared by value as a data class, so setting an equal SeatSignState again does not notify
     * collectors.
     */
    val _seatSignFlow = MutableStateFlow<SeatSignState>(SeatSignState())
    val seatSignFlow = _seatSignFlow.asStateFlow()

    /**
     * 司机取消签到
     */
    abstract fun cancelSignSeat(coroutineScope: CoroutineScope? = null, dsid: String, tid: String)

    data class SeatCancelSignState(
            val tid: String = "",
            val requestState: RequestState = RequestState()
    )

    val _seatCancelSignFlow = MutableStateFlow<SeatCancelSignState>(SeatCancelSignState())
    val seatCancelSignFlow = _seatCancelSignFlow.asStateFlow()

    /**
     * 司机班次站点签到
     */
    abstract fun signStation(coroutineScope: CoroutineScope? = null, dsid: String, tid: String, stationId: String)

    /**
     * Keyed by both tid and stationId, since a station sign-in applies to one station within a
     * tid.
     */
    data class StationSignState(
            val tid: String = "",
            val stationId: String = "",
            val requestState: RequestState = RequestState()
    )

    val _stationSignFlow = MutableStateFlow<StationSignState>(StationSignState())
    val stationSignFlow = _stationSignFlow.asStateFlow()

    /**
     * 到达站点
     */
    abstract fun goToStation(coroutineScope: CoroutineScope? = null, dsid: String, tid: String, stationId: String)

    data class GoToStationState(
            val tid: String = "",
            val stationId: String = "",
            val requestState: RequestState = RequestState()
    )

    /**
     * Like the other state flows, it holds empty ids and a default RequestState before any update.
     */
    val _goToStationFlow = MutableStateFlow<GoToStationState>(GoToStationState())
    val goToStationFlow = _goToStationFlow.asStateFlow()

    /**
     * 结束跑线[tid]
     */
    abstract fun stopDriving(tid: String)
}
