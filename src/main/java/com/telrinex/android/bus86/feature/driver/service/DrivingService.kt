/*
 * Keeps a foreground location upload running while the driver has a current driving seat. onCreate
 * puts the service in the foreground, registers the listener on the injected location client and
 * collects drivingSeatFlow; each non-null seat is stored on the binder and restarts scanning at
 * that seat's interval. Each fix then goes through postLocation, which uploads it in
 * lifecycleScope and, on success, publishes a DrivingState, may trigger a silent seat-list refresh
 * and notifies the binder's listener. The binder's drivingSeat is the state shared between the
 * flow collector, the location callback and bound clients.
 */
package com.telrinex.android.bus86.feature.driver.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.lifecycle.lifecycleScope
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.telrinex.android.bus86.feature.common.Constants
import com.telrinex.android.bus86.feature.common.data.model.DrivingSeat
import com.telrinex.android.bus86.feature.common.domain.AuthServiceProvider
import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider
import com.telrinex.android.bus86.feature.common.domain.SeatServiceProvider
import com.telrinex.android.bus86.feature.common.service.DrivingServiceBinder
import com.telrinex.android.bus86.feature.driver.domain.DriverServiceProviderImpl
import com.telrinex.android.bus86.feature.driver.domain.usecase.DriverPostLocationUseCase
import com.telrinex.android.common.base.data.network.response.handleResponse
import com.telrinex.android.feature.bus86.driver.R
import com.telrinex.sdk.lbs.LBSModule
import dagger.hilt.android.AndroidEntryPoint
import java.util.Optional
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 行车服务：司机跑线时在前台按 [DrivingSeat.locationScanSpanTime] 上传位置
 */
@AndroidEntryPoint
class DrivingService : Hilt_DrivingService() {

    @Inject
    lateinit var driverServiceProvider: DriverServiceProvider

    /**
     * The seat provider may be absent, in which case the refresh after an upload does nothing.
     */
    @Inject
    lateinit var optionalSeatServiceProvider: Optional<SeatServiceProvider>

    @Inject
    lateinit var scanSpanBDLocationClient: LocationClient

    @Inject
    lateinit var driverPostLocationUseCase: DriverPostLocationUseCase

    @Inject
    lateinit var authServiceProvider: AuthServiceProvider

    /**
     * Returned to every bound client; its drivingSeat and listener are read on each location fix.
     */
    private val binder = DrivingServiceBinder()

    private val locationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(bdLocation: BDLocation) {
            postLocation(bdLocation)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Foreground status and its notification are set up before location scanning is registered
        // or started.
        startForeground()
        scanSpanBDLocationClient.registerLocationListener(locationListener)
        // filterNotNull skips null seats, so a null leaves the current seat and scanning as they
        // were. The collector runs in lifecycleScope and is cancelled when the service is
        // destroyed.
        driverServiceProvider.drivingSeatFlow.filterNotNull().onEach { drivingSeat ->
            binder.drivingSeat = drivingSeat
            startScanSpanLocation(drivingSeat.locationScanSpanTime)
        }.launchIn(lifecycleScope)
        (driverServiceProvider as? DriverServiceProviderImpl)?.drivingServiceStarted()
    }

    override fun onBind(intent: Intent): IBinder {
        // LifecycleService.onBind dispatches the lifecycle start event, so the super call cannot
        // be dropped.
        super.onBind(intent)
        return binder
    }

    override fun onDestroy() {
        scanSpanBDLocationClient.unRegisterLocationListener(locationListener)
        scanSpanBDLocationClient.stop()
        // super.onDestroy dispatches ON_DESTROY, which cancels lifecycleScope and with it the seat
        // collector and any upload still running.
        super.onDestroy()
    }

    /**
     * Rebuilds the client option only when the interval changes. With a seat at 5000 followed by
     * another at 5000, only start() runs; a change to 10000 stops the client, installs a fresh
     * option with scanSpan 10000 and starts again.
     */
    private fun startScanSpanLocation(scanSpan: Int) {
        if (scanSpanBDLocationClient.locOption.scanSpan == scanSpan) {
            scanSpanBDLocationClient.start()
            return
        }
        // 间隔变了要先停再启
        scanSpanBDLocationClient.stop()
        // Each change builds a new option from the module's factory, so only scanSpan differs from
        // its defaults.
        scanSpanBDLocationClient.locOption = LBSModule.newScanSpanLocationClientOption().apply {
            this.scanSpan = scanSpan
        }
        scanSpanBDLocationClient.start()
    }

    private fun postLocation(bdLocation: BDLocation) {
        // Fixes arriving before the first seat are dropped. The seat is read once here, so a seat
        // change during the upload does not affect this request.
        val drivingSeat = binder.drivingSeat ?: return
        if (bdLocation.locType == BDLocation.TypeNetWorkException ||
            bdLocation.locType == BDLocation.TypeCriteriaException
        ) return
        // Each fix launches its own coroutine, so uploads from consecutive fixes can overlap.
        lifecycleScope.launch {
            driverPostLocationUseCase.postLocation(
                authServiceProvider.driverSid,
                drivingSeat.tid,
                bdLocation.latitude,
                bdLocation.longitude,
                bdLocation.speed,
                bdLocation.direction,
                scanSpanBDLocationClient.locOption.coorType,
                drivingSeat.goingToStationId,
                drivingSeat.arrivalStatus,
                LOCATION_SOURCE_DRIVER
            ).handleResponse(
                success = {
                    val result = it?.postLocationResult
                    driverServiceProvider.updateDrivingState(
                        DriverServiceProvider.DrivingState(
                            drivingSeat.tid,
                            bdLocation,
                            result?.isArrivalRange == true,
                            LOCATION_SOURCE_DRIVER
                        )
                    )
                    if (result?.needRefresh == true) {
                        // A null result counts as not in arrival range and as no refresh needed.
                        optionalSeatServiceProvider.orElse(null)
                            ?.requestSeatStartList(tid = drivingSeat.tid, silence = true)
                    }
                    binder.listener?.onGPSUploaded(drivingSeat)
                },
                bizError = {
                    if (it.code == Constants.API_CODE_AUTH_FAILED) driverServiceProvider.onAuthFailed()
                },
                otherError = {}
            )
        }
    }

    /**
     * The channel exists only from Android O on, so it is created only there.
     */
    private fun startForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "行车服务", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.bus86_driver_ic_driving_notification_24)
            .setContentTitle("行车服务")
            .setContentText("正在上传车辆位置")
            .setOngoing(true)
            .build()
        // From Q on the service declares the location type; below Q the type argument is 0.
        ServiceCompat.startForeground(
            this, NOTIFICATION_ID, notification,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION else 0
        )
    }

    companion object {
        private const val CHANNEL_ID = "bus86_driving_service"
        /**
         * Must be non-zero, as startForeground rejects an id of 0.
         */
        private const val NOTIFICATION_ID = 86

        /** 位置来源：司机端 */
        private const val LOCATION_SOURCE_DRIVER = 2
    }
}
