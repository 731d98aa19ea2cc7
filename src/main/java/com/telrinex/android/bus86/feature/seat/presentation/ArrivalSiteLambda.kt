/*
 * Sets a passenger fragment's arrivalSite from the seat state's arrivedSite.first, or null if any
 * link is missing.
 */
package com.telrinex.android.bus86.feature.seat.presentation

private class ArrivalSiteLambda(
    private val fragment: SeatArriveSiteAreaFragment
) : (PassengerFragment) -> Unit {

    override fun invoke(p1: PassengerFragment) {
        p1.arrivalSite = fragment.seatDetailVM.seatFlow?.value?.seatStartList?.arrivedSite?.first
    }

}
