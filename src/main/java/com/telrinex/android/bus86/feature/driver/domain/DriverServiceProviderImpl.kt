/*
 * Implements the driver-side operations on the shared flows it inherits, and starts or stops the
 * foreground DrivingService to match the current driving seat. Each network action launches in the
 * caller's scope, or the application scope when none is given, and runs one use case.
 * handleResponse then routes the result into that action's flow. The sign, cancel-sign,
 * station-sign and go-to-station actions each own a flow and a job, and a new request is accepted
 * only while its state is initial or complete. After the result is published, the state returns to
 * its initial form. The seat and driving flows decide whether the service runs, and registered
 * listeners receive the intent they need to bind.
 */
package com.telrinex.android.bus86.feature.driver.domain

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ServiceUtils
import com.telrinex.android.bus86.feature.common.Constants
import com.telrinex.android.bus86.feature.common.data.model.DrivingSeat
import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider
import com.telrinex.android.bus86.feature.common.service.DrivingServiceBinder
import com.telrinex.android.bus86.feature.driver.domain.usecase.DriverInfoUseCase
import com.telrinex.android.bus86.feature.driver.domain.usecase.DriverSignUseCase
import com.telrinex.android.bus86.feature.driver.service.DrivingService
import com.telrinex.android.common.ApplicationScope
import com.telrinex.android.common.base.data.network.response.handleResponse
import com.telrinex.android.common.base.data.network.response.toRequestState
import com.telrinex.android.common.base.presentation.viewmodel.RequestState
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class DriverServiceProviderImpl @Inject constructor(
    @ApplicationScope private val externalScope: CoroutineScope,
    @ApplicationContext private val context: Context,
    private val driverInfoUseCase: DriverInfoUseCase,
    private val driverSignUseCase: DriverSignUseCase,
) : DriverServiceProvider() {

    /**
     * Guards the dashboard fetch: a call made while this job is still active is dropped, not
     * queued.
     */
    private var requestDriverInfoJob: Job? = null

    override fun requestDriverInfo(coroutineScope: CoroutineScope?, dsid: String) {
        // A null job or a finished job lets the call through; a cancelled job also counts as
        // completed.
        if (requestDriverInfoJob?.isCompleted == false) return
        // If the caller's scope is cancelled, this request is cancelled with it; otherwise the
        // application scope keeps it alive.
        requestDriverInfoJob = (coroutineScope ?: externalScope).launch {
            driverInfoUseCase.getDashboard(dsid).handleResponse(
                success = {
                    launch {
                        // The emit runs in a child coroutine of the request job, so the job
                        // completes, and the guard above admits a new request, only after this
                        // emission finishes.
                        _driverDashboardFlow.emit(
                            it.toCommonDriverDashboard()
                        )
                    }
                },
                bizError = {
                    if (it.code == Constants.API_CODE_AUTH_FAILED) onAuthFailed()
                },
                otherError = {}
            )
        }
    }

    /**
     * The dashboard is cleared without touching requestDriverInfoJob, so a request still in flight
     * can publish a dashboard again after this null.
     */
    override fun cleanDriverInfo(coroutineScope: CoroutineScope?) {
        (coroutineScope ?: externalScope).launch {
            _driverDashboardFlow.emit(null)
        }
    }

    private var getScheduleJob: Job? = null

    /**
     * Unlike the dashboard, the schedule lets the newest request win. Asking for one startDate and
     * then quickly for another cancels the first request, so a late answer for the first cannot
     * overwrite the second.
     */
    override fun getSchedule(coroutineScope: CoroutineScope?, dsid: String, startDate: String) {
        getScheduleJob?.cancel()
        getScheduleJob = (coroutineScope ?: externalScope).launch {
            driverInfoUseCase.getSchedule(dsid, startDate).handleResponse(
                success = {
                    launch {
                        _driverScheduleFlow.emit(it)
                    }
                },
                bizError = {
                    if (it.code == Constants.API_CODE_AUTH_FAILED) onAuthFailed()
                },
                otherError = {}
            )
        }
    }

    private var signSeatJob: Job? = null

    override fun signSeat(coroutineScope: CoroutineScope?, dsid: String, tid: String) {
        // The request is rejected while the previous one is loading. Suppose a sign for tid "A" is
        // still loading and a call for tid "B" arrives: it returns here, and the flow keeps
        // showing "A".
        if (!seatSignFlow.value.requestState.isInit &&
            !seatSignFlow.value.requestState.isComplete
        ) return

        // The state is rebuilt for the new tid before the job check, so observers see the new tid
        // in its initial state even when the check below launches nothing.
        _seatSignFlow.update {
            SeatSignState(tid = tid)
        }

        // If the previous job has already reset its state but has not yet returned, the call above
        // has only reassigned the tid and launches no request.
        if (signSeatJob?.isCompleted == false) return
        signSeatJob = (coroutineScope ?: externalScope).launch {
            // Loading is set inside the coroutine, so between the update above and this point the
            // state still looks initial.
            _seatSignFlow.update {
                it.copy(
                    requestState = RequestState(isLoading = true)
                )
            }

            driverSignUseCase.signSeat(dsid, tid).handleResponse(
                success = {
                    _seatSignFlow.update {
                        it.copy(requestState = RequestState(isSuccess = true))
                    }
                },
                bizError = { failed ->
                    _seatSignFlow.update {
                        // A business failure keeps the server's code and message for the UI to
                        // show.
                        it.copy(requestState = RequestState(isError = true, errorCode = failed.code, errorMsg = failed.message))
                    }
                },
                otherError = { error ->
                    _seatSignFlow.update {
                        // Failures outside the business layer are mapped by toRequestState.
                        it.copy(requestState = error.toRequestState())
                    }
                }
            )

            // Once handled, the state goes back to its initial form for this tid, so the next call
            // passes the first check. Observers see success or failure only until this reset; the
            // yield lets them take it first when the answer came before the call suspended.
            yield()
            _seatSignFlow.update {
                SeatSignState(tid = tid)
            }
        }
    }

    private var cancelSignSeatJob: Job? = null

    override fun cancelSignSeat(coroutineScope: CoroutineScope?, dsid: String, tid: String) {
        // This uses its own flow and job, separate from signSeat, so a sign and a cancel-sign can
        // be in flight at the same time. The gating and reset follow the same pattern as signSeat.
        if (!seatCancelSignFlow.value.requestState.isInit &&
            !seatCancelSignFlow.value.requestState.isComplete
        ) return

        _seatCancelSignFlow.update {
            SeatCancelSignState(tid = tid)
        }

        if (cancelSignSeatJob?.isCompleted == false) return
        cancelSignSeatJob = (coroutineScope ?: externalScope).launch {
            _seatCancelSignFlow.update {
                it.copy(
                    requestState = RequestState(isLoading = true)
                )
            }

            driverSignUseCase.cancelSignSeat(dsid, tid).handleResponse(
                success = {
                    _seatCancelSignFlow.update {
                        it.copy(requestState = RequestState(isSuccess = true))
                    }
                },
                bizError = { failed ->
                    _seatCancelSignFlow.update {
                        it.copy(requestState = RequestState(isError = true, errorCode = failed.code, errorMsg = failed.message))
                    }
                },
                otherError = { error ->
                    _seatCancelSignFlow.update {
                        it.copy(requestState = error.toRequestState())
                    }
                }
            )

            // Same yield-then-reset as in signSeat, so observers can take the result before the
            // state returns to initial.
            yield()
            _seatCancelSignFlow.update {
                SeatCancelSignState(tid = tid)
            }
        }
    }

    private var signStationJob: Job? = null

    /**
     * The state is keyed by both tid and stationId, and it is rebuilt with both on entry and on
     * reset.
     */
    override fun signStation(coroutineScope: CoroutineScope?, dsid: String, tid: String, stationId: String) {
        if (!stationSignFlow.value.requestState.isInit &&
            !stationSignFlow.value.requestState.isComplete
        ) return

        _stationSignFlow.update {
            StationSignState(
                tid = tid,
                stationId = stationId
            )
        }

        if (signStationJob?.isCompleted == false) return
        signStationJob = (coroutineScope ?: externalScope).launch {
            _stationSignFlow.update {
                it.copy(
                    requestState = RequestState(isLoading = true)
                )
            }

            driverSignUseCase.signStation(dsid, tid, stationId).handleResponse(
                success = {
                    _stationSignFlow.update {
                        it.copy(requestState = RequestState(isSuccess = true))
                    }
                },
                bizError = { failed ->
                    _stationSignFlow.update {
                        it.copy(requestState = RequestState(isError = true, errorCode = failed.code, errorMsg = failed.message))
                    }
                },
                otherError = { error ->
                    _stationSignFlow.update {
                        it.copy(requestState = error.toRequestState())
                    }
                }
            )

            // Observers get a chance to read the success or failure before the state is reset to
            // initial for this tid and station.
            yield()
            _stationSignFlow.update {
                StationSignState(
                    tid = tid,
                    stationId = stationId
                )
            }
        }

    }

    private var goToStationJob: Job? = null

    /**
     * This follows the same one-at-a-time gate, loading state, result mapping and reset as
     * signStation, on its own flow and job.
     */
    override fun goToStation(coroutineScope: CoroutineScope?, dsid: String, tid: String, stationId: String) {
        if (!goToStationFlow.value.requestState.isInit &&
            !goToStationFlow.value.requestState.isComplete
        ) return

        _goToStationFlow.update {
            GoToStationState(
                tid = tid,
                stationId = stationId
            )
        }

        if (goToStationJob?.isCompleted == false) return
        goToStationJob = (coroutineScope ?: externalScope).launch {
            _goToStationFlow.update {
                it.copy(
                    requestState = RequestState(isLoading = true)
                )
            }

            driverSignUseCase.goToStation(dsid, tid, stationId).handleResponse(
                success = {
                    _goToStationFlow.update {
                        it.copy(requestState = RequestState(isSuccess = true))
                    }
                },
                bizError = { failed ->
                    _goToStationFlow.update {
                        it.copy(requestState = RequestState(isError = true, errorCode = failed.code, errorMsg = failed.message))
                    }
                },
                otherError = { error ->
                    _goToStationFlow.update {
                        it.copy(requestState = error.toRequestState())
                    }
                }
            )

            // The reset keeps the tid and stationId, so observers can still tell which station the
            // finished request was for.
            yield()
            _goToStationFlow.update {
                GoToStationState(
                    tid = tid,
                    stationId = stationId
                )
            }
        }
    }


    override fun updateDrivingSeat(coroutineScope: CoroutineScope?, drivingSeat: DrivingSeat) {
        (coroutineScope ?: externalScope).launch {
            // A new tid clears the seat and driving state and stops the service before the new
            // seat is published. For example, going from tid "A" to "B" stops the old service and
            // then starts one for "B". With no current seat, the comparison is also true and the
            // stop does nothing if the service isn't running.
            if (drivingSeat.tid != drivingSeatFlow.value?.tid) {
                _drivingSeatFlow.emit(null)
                _drivingFlow.emit(DrivingState())
                stopDrivingService()
            }
            _drivingSeatFlow.emit(drivingSeat)
            // The location is copied from the current driving state. After a tid change, that
            // state was just reset, so the location carries over only when the tid stays the same.
            _drivingFlow.emit(DrivingState(drivingSeat.tid, drivingFlow.value.currLocation))

            // Starting is skipped when the service is already running, so calling this repeatedly
            // for the same seat does not restart it.
            startDrivingService()
        }
    }

    override fun updateDrivingState(drivingState: DrivingState) {
        externalScope.launch {
            // This always uses the application scope, so the state update is not tied to any
            // caller's lifetime.
            _drivingFlow.emit(drivingState)
        }
    }

    override fun stopDriving(tid: String) {
        // Driving stops if either the seat or the driving state holds this tid. Any other tid is
        // ignored.
        if (drivingSeatFlow.value?.tid == tid ||
            drivingFlow.value.tid == tid
        ) {
            externalScope.launch {
                _drivingSeatFlow.emit(null)
                _drivingFlow.emit(DrivingState())
            }
            // The service is stopped straight away, possibly before the launched emits above have
            // run.
            stopDrivingService()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // DrivingService
    ///////////////////////////////////////////////////////////////////////////

    private fun startDrivingService() {
        // Checking first means a second start request is never sent while the service is running.
        if (!ServiceUtils.isServiceRunning(DrivingService::class.java)) {
            context.startForegroundService(Intent(context, DrivingService::class.java))
        }
    }

    private fun stopDrivingService() {
        if (ServiceUtils.isServiceRunning(DrivingService::class.java)) {
            context.stopService(Intent(context, DrivingService::class.java))
        }
    }

    /**
     * Every registered listener gets an intent for DrivingService, which it can use to bind.
     */
    fun drivingServiceStarted() {
        listeners.forEach {
            it.onBindDrivingService(Intent(context, DrivingService::class.java))
        }
    }

    override fun bindDrivingService(listener: Listener) {
        // When the service is not running, the listener is not called at all.
        if (ServiceUtils.isServiceRunning(DrivingService::class.java)) {
            listener.onBindDrivingService(Intent(context, DrivingService::class.java))
        }
    }

    override fun unBindDrivingService(listener: Listener, drivingServiceBinder: DrivingServiceBinder) {
        if (ServiceUtils.isServiceRunning(DrivingService::class.java)) {
            // The binder's listener is cleared before the caller is told it has unbound; when the
            // service isn't running, neither step happens.
            drivingServiceBinder?.listener = null
            listener.onUnBindDrivingService()
        }
    }

}
