/*
 * Menu action for location-source item 1: sends ChangeSeatLocationSource(1) to the seat detail
 * view model.
 */
package com.telrinex.android.bus86.feature.seat.presentation

internal class ChangeSeatSourceAction1(
    private val fragment: SeatArriveSiteAreaFragment
) : () -> Unit {

    override fun invoke() {
        fragment.seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.ChangeSeatLocationSource(1))
    }

}
