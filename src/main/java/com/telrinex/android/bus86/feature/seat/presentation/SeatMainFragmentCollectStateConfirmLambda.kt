/*
 * Opens the seat detail screen for one driving seat from the alert dialog it is bound to, passing
 * the seat's tid under the "tid" extra.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import android.content.Intent
import com.telrinex.android.bus86.feature.common.data.model.DrivingSeat
import kotlin.jvm.internal.Lambda

internal class SeatMainFragmentCollectStateConfirmLambda(
    private val thisShow: SeatDrivingAlertBottomSheetDialog,
    private val seat: DrivingSeat,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // The dialog's activity is the intent's context, so the dialog must still be attached when
        // this runs.
        val intent = Intent(thisShow.requireActivity(), SeatDetailActivity::class.java)
        intent.putExtra("tid", seat.tid)
        thisShow.startActivity(intent)
    }

}
