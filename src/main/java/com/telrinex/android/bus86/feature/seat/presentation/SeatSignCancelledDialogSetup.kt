/*
 * Fills an alert dialog announcing that the trip was cancelled, with the sign state's error
 * message as content; its single button, labelled return to trip list, finishes the activity.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider
import com.telrinex.android.common.base.presentation.dialogs.AlertDialog

internal class SeatSignCancelledDialogSetup(
    private val seatState: DriverServiceProvider.SeatSignState,
    private val activity: SeatDetailActivity
): (AlertDialog) -> Unit {
    override fun invoke(d: AlertDialog) {
        d.setTitle("班次已取消")
        d.setContent("${seatState.requestState.errorMsg}")
        d.positiveClick("返回班次列表") { activity.finish() }
    }
}
