/*
 * Sets a PassengerFragment's arrivalSite from the current seat's arrivedSite.first. A null
 * anywhere in the chain assigns null and overwrites any earlier value.
 */
package com.telrinex.android.bus86.feature.seat.presentation

internal class SeatArriveEndAreaArrivalSite8  (private val fragment: SeatArriveEndAreaFragment) : (PassengerFragment) -> Unit {
  override fun invoke(passengerFragment: PassengerFragment) {
    passengerFragment.arrivalSite = fragment.seatDetailVM.seatFlow?.value?.seatStartList?.arrivedSite?.first
  }
}
