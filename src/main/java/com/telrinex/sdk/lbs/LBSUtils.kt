/*
 * Context extensions that check whether the device location service is on and open the system
 * location settings screen.
 */
package com.telrinex.sdk.lbs

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.provider.Settings

/**
 * 判断系统定位服务是否可用
 */
fun Context.isSystemLocationServiceAvailable(): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    //如果是android 9.0以上,直接读取系统定位开关状态
    return if (Build.VERSION.SDK_INT >= 28) {
        return locationManager.isLocationEnabled
    } else {
        // Below API 28 the service counts as on when either the GPS or the network provider is
        // enabled.
        val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || networkEnabled
    }
}

/**
 * 跳转系统定位服务设置界面
 */
fun Context.go2LocationServiceSetting() {
    startActivity(
        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
            // NEW_TASK lets a non-Activity context, such as the application context, start the
            // settings screen.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    )
}
