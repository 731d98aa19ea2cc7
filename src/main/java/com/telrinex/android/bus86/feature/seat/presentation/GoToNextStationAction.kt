/*
 * Reads the current seat state when invoked and sends a GoToStation intent with the seat detail's
 * tId and the next site's stationId.
 */
package com.telrinex.android.bus86.feature.seat.presentation

internal class GoToNextStationAction(
    private val fragment: SeatArriveSiteAreaFragment
) : () -> Unit {

    override fun invoke() {
        val fragment = fragment
        fragment.seatDetailVM.seatFlow?.value?.seatStartList?.let { seatStartList ->
            val tId = seatStartList.seatDetail?.tId
            val nextSiteId = seatStartList.getNextSite()?.first?.stationId
            // Both ids must be non-null and non-empty, or no intent is sent.
            if (!tId.isNullOrEmpty() && !nextSiteId.isNullOrEmpty()) {
                fragment.seatDetailVM.sendActionIntent(
                    SeatDetailViewModel.Intent.GoToStation(tId, nextSiteId)
                )
            }
        }
    }

}
