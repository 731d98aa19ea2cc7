/*
 * Sets up a confirm dialog so that pressing confirm runs GoToNextStationAction for the same
 * fragment.
 */
package com.telrinex.android.bus86.feature.seat.presentation

internal class ConfirmGoToNextLambda(
    private val fragment: SeatArriveSiteAreaFragment
) : (ConfirmGoToNextBottomSheetDialog) -> Unit {

    override fun invoke(p1: ConfirmGoToNextBottomSheetDialog) {
        p1.onClickConfirm(GoToNextStationAction(fragment))
    }

}
