/*
 * Stores a successful passenger response and groups its passengers under each site of the current
 * seat start list, in allSite order.
 */
package com.telrinex.android.bus86.feature.seat.presentation

import com.telrinex.android.bus86.feature.seat.data.model.SeatPassenger
import com.telrinex.android.common.base.presentation.viewmodel.RequestState
import kotlinx.coroutines.flow.update

internal class SeatPassengerSuccessHandler(private val viewModel: SeatDetailViewModel) :
    (SeatPassenger) -> Unit {
    override fun invoke(seatPassenger: SeatPassenger) {
        val passengerList = mutableListOf<SeatDetailViewModel.SeatPassengerState.SitePassenger>()

        // If the seat flow, its value or its start list is null, sitePassenger becomes empty, and
        // a null response list gives every site null passengers.
        viewModel.seatFlow?.value?.seatStartList?.let { seatStartList ->
            seatStartList.allSite.forEach { site ->
                val passengers = seatPassenger.list?.filter { passenger ->
                    passenger.sAddrPointId == site.stationId
                }?.sortedBy { passenger -> passenger.seatNum }
                val siteIndex = seatStartList.getSiteIndex(site)
                passengerList.add(
                    SeatDetailViewModel.SeatPassengerState.SitePassenger(site, siteIndex, passengers)
                )
            }
        }
        viewModel._seatPassengerFlow.update {
            it.copy(
                RequestState(isSuccess = true),
                seatPassenger = seatPassenger,
                sitePassenger = passengerList
            )
        }
    }
}
