/*
 * Groups the per-trip detail calls: the start list, a location for a given sourceId, the passenger
 * list and a driver ticket check. Each method passes its arguments to SeatRepository unchanged and
 * returns its ApiResponse as is, with no caching or mapping.
 */
package com.telrinex.android.bus86.feature.seat.domain.usecase

import com.telrinex.android.bus86.feature.seat.data.model.SeatLocation
import com.telrinex.android.bus86.feature.seat.data.model.SeatPassenger
import com.telrinex.android.bus86.feature.seat.data.model.SeatStartList
import com.telrinex.android.bus86.feature.seat.data.model.TicketCheckResult
import com.telrinex.android.bus86.feature.seat.domain.repository.SeatRepository
import com.telrinex.android.common.base.data.network.response.ApiResponse
import javax.inject.Inject

class SeatDetailUseCase @Inject constructor(
    private val seatRepository: SeatRepository
) {

    suspend fun detail(
        dsid: String,
        tid: String,
    ): ApiResponse<SeatStartList> {
        return seatRepository.seatStartList(dsid, tid)
    }

    suspend fun location(
        dsid: String,
        tid: String, sourceId:Int
    ): ApiResponse<SeatLocation> {
        return seatRepository.seatLocation(dsid, tid, sourceId)
    }

    /**
     * Backed by the repository's driverTicketList2 call rather than a method of the same name.
     */
    suspend fun passengerList(
        dsid: String,
        tid: String
    ): ApiResponse<SeatPassenger> {
        return seatRepository.driverTicketList2(dsid, tid)
    }

    /**
     * Needs only dsid and ticketCode, with no tid, and a success may carry a null result.
     */
    suspend fun driverTicketCheck(
        dsid: String, ticketCode: String
    ): ApiResponse<TicketCheckResult?> {
        return seatRepository.driverTicketCheck(dsid, ticketCode)
    }

}
