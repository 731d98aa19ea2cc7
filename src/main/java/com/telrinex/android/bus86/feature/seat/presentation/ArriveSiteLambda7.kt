/*
 * Function object that copies the first component of the current arrived site into a
 * PassengerFragment's arrivalSite.
 */
package com.telrinex.android.bus86.feature.seat.presentation

// Lambda类实现 - 替代匿名Lambda
class ArriveSiteLambda7(private val fragment: SeatArriveSiteAreaFragment) :
    Function1<PassengerFragment, Unit> {

    override fun invoke(dlg: PassengerFragment) {
        // A null seat flow, start list or arrived site gives null.
        dlg.arrivalSite = fragment.seatDetailVM.seatFlow?.value?.seatStartList?.arrivedSite?.first
    }
}
