/*
 * Callback that calls go2LocationServiceSetting on the activity's application context, not on the
 * activity itself.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.sdk.lbs.go2LocationServiceSetting

internal class SeatDetailLocationSettingsAction(private val activity: SeatDetailActivity): () -> Unit {
    override fun invoke() = activity.applicationContext.go2LocationServiceSetting()
}
