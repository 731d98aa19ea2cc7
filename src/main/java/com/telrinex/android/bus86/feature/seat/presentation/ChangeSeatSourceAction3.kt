/*
 * Menu action for location-source item 3: sends ChangeSeatLocationSource(3) to the seat detail
 * view model.
 */
package com.telrinex.android.bus86.feature.seat.presentation

internal class ChangeSeatSourceAction3(
    private val fragment: SeatArriveSiteAreaFragment
) : () -> Unit {

    override fun invoke() {
        fragment.seatDetailVM.sendActionIntent(SeatDetailViewModel.Intent.ChangeSeatLocationSource(3))
    }

}
