/*
 * Fills an alert dialog telling the user this trip cannot be signed in yet, with the sign state's
 * error message as content and an empty OK handler.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.common.domain.DriverServiceProvider
import com.telrinex.android.common.base.presentation.dialogs.AlertDialog

internal class SeatNotSignableDialogSetup(private val seatState: DriverServiceProvider.SeatSignState): (AlertDialog) -> Unit {
    override fun invoke(d: AlertDialog) {
        d.setTitle("当前班次还不能签到")
        d.setContent("${seatState.requestState.errorMsg}")
        d.positiveClick("好的") {}
    }
}
