/*
 * Function object that sets a PassengerFragment's arrivalSite from the seat view model's current
 * arrived site.
 */
package com.telrinex.android.bus86.feature.seat.presentation

// Lambda类实现 - 替代匿名Lambda
class ArriveSiteLambda6(private val fragment: SeatArriveSiteAreaFragment) :
    Function1<PassengerFragment, Unit> {

    override fun invoke(dlg: PassengerFragment) {
        // A null at any link in the chain sets arrivalSite to null.
        dlg.arrivalSite = fragment.seatDetailVM.seatFlow?.value?.seatStartList?.arrivedSite?.first
    }
}
