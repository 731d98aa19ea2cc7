/*
 * Fills an alert dialog reporting that the trip update failed, with a refresh-and-retry button.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.seat.domain.SeatServiceProviderImpl
import com.telrinex.android.common.base.presentation.dialogs.AlertDialog

internal class SeatUpdateFailedDialogSetup(
    private val seatState: SeatServiceProviderImpl.SeatState,
    private val activity: SeatDetailActivity
): (AlertDialog) -> Unit {
    override fun invoke(d: AlertDialog) {
        d.setTitle("班次更新失败")
        d.positiveClick("刷新重试") {
            // The retry is sent only when the state has a tid, though the tid itself is not passed
            // into the intent.
            seatState.tid?. let {
                activity.seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.RequestDetail(false))
            }
        }
    }
}
