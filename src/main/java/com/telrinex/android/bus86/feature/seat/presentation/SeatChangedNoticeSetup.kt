/*
 * Makes the notice fragment's back-to-list click finish the activity hosting it.
 */
package com.telrinex.android.bus86.feature.seat.presentation

internal object SeatChangedNoticeSetup : (SeatChangedNoticeFragment) -> Unit {
    override fun invoke(f: SeatChangedNoticeFragment) {
        f.onClickBack2SeatList { f.requireActivity().finish() }
    }
}
