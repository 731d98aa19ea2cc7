/*
 * Makes the finish sheet's back-to-list click finish the activity hosting it.
 */
package com.telrinex.android.bus86.feature.seat.presentation

internal object SeatFinishSheetSetup: (FinishSeatBottomSheet) -> Unit {
    override fun invoke(s: FinishSeatBottomSheet) { s.onClickBack2SeatList { s.requireActivity().finish() } }
}
