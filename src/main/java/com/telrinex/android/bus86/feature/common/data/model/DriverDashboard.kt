/*
 * Holds a nullable driver profile together with nullable line seat counts; toString prints both.
 */
package com.telrinex.android.bus86.feature.common.data.model

class DriverDashboard(
    val driverInfo: DriverInfo? = null,
    val lineSeats: LineSeats? = null,
) {
    override fun toString(): String {
        return "DriverDashboard(driverInfo=$driverInfo, lineSeats=$lineSeats)"
    }
}
