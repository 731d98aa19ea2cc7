/*
 * Menu action for location-source item 2: sends ChangeSeatLocationSource(2) to the seat detail
 * view model.
 */
package com.telrinex.android.bus86.feature.seat.presentation

internal class ChangeSeatSourceAction2(
    private val fragment: SeatArriveSiteAreaFragment
) : () -> Unit {

    override fun invoke() {
        fragment.seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.ChangeSeatLocationSource(2))
    }

}
