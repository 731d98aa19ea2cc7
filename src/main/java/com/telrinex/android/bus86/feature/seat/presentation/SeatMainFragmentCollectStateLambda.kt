/*
 * Installs a confirm handler on the driving alert dialog it is applied to; confirming then starts
 * the detail screen for the captured seat through the confirm lambda.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.common.data.model.DrivingSeat
import kotlin.jvm.internal.Lambda

internal class SeatMainFragmentCollectStateLambda(
    private val seat: DrivingSeat,
) : Lambda<Unit>(1), (SeatDrivingAlertBottomSheetDialog) -> Unit {
    override fun invoke(this_: SeatDrivingAlertBottomSheetDialog) {
        this_.confirmClick(SeatMainFragmentCollectStateConfirmLambda(this_, seat))
    }
}
