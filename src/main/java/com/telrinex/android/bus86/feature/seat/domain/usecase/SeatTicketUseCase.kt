/*
 * Wraps two ticket operations of SeatRepository: checking qrData against a trip, and the temporary
 * ticket purchase call.
 */
package com.telrinex.android.bus86.feature.seat.domain.usecase

import com.telrinex.android.bus86.feature.seat.domain.repository.SeatRepository
import com.telrinex.android.common.base.data.network.response.ApiResponse
import javax.inject.Inject
import okhttp3.ResponseBody

class SeatTicketUseCase @Inject constructor(
    private val seatRepository: SeatRepository
) {

    suspend fun checkTicket(
        dsid: String,
        tid: String,
        qrData: String
    ): ApiResponse<Any?> {
        return seatRepository.ticketCheck(dsid, tid, qrData)
    }

    /**
     * Returns the raw ResponseBody rather than an ApiResponse, so the caller must parse it and
     * close it.
     */
    suspend fun seatBuyTicketTemporarily(
        dsid: String,
        tid: String
    ): ResponseBody {
        return seatRepository.seatBuyTicketTemporarily(dsid, tid)
    }
}
