/*
 * Declares the suspend data operations the seat use cases call, each keyed by a dsid and, for most
 * of them, a tid. Results come back wrapped in ApiResponse so callers branch on success or
 * failure. The exception is seatBuyTicketTemporarily, which hands back the raw OkHttp ResponseBody
 * for the caller to read and close.
 */
package com.telrinex.android.bus86.feature.seat.domain.repository

import com.telrinex.android.bus86.feature.seat.data.model.BeiAnData
import com.telrinex.android.bus86.feature.seat.data.model.BeiAnInfoUrl
import com.telrinex.android.bus86.feature.seat.data.model.SeatLocation
import com.telrinex.android.bus86.feature.seat.data.model.SeatPassenger
import com.telrinex.android.bus86.feature.seat.data.model.SeatStartList
import com.telrinex.android.bus86.feature.seat.data.model.Seats
import com.telrinex.android.bus86.feature.seat.data.model.TicketCheckResult
import com.telrinex.android.common.base.data.network.response.ApiResponse
import okhttp3.ResponseBody

interface SeatRepository {

    /**
     * Optional paging arguments default to a null startTime, a pageSize of 0 and a null page.
     * SeatListUseCase repeats these defaults, so changing them here alone does not change what its
     * callers send.
     */
    suspend fun seatList(
        dsid: String,
        startTime: String? = null,
        pageSize: Int? = 0,
        page: Int? = null,
    ): ApiResponse<Seats>

    suspend fun ticketCheck(
        dsid: String,
        tid: String,
        qrData: String
    ): ApiResponse<Any?>

    suspend fun driverTicketList2(
        dsid: String,
        tid: String
    ): ApiResponse<SeatPassenger>

    /**
     * Takes a ticketCode but no tid, and its success payload may itself be null.
     */
    suspend fun driverTicketCheck(
        dsid: String, ticketCode: String
    ): ApiResponse<TicketCheckResult?>

    suspend fun seatBuyTicketTemporarily(
        dsid: String,
        tid: String
    ): ResponseBody

    suspend fun seatStartList(
        dsid: String,
        tid: String
    ): ApiResponse<SeatStartList>

    suspend fun seatLocation(
        dsid: String,
        tid: String, sourceId:Int
    ): ApiResponse<SeatLocation>

    suspend fun seatBeiAnDetail(
        dsid: String,
        tid: String
    ): ApiResponse<BeiAnData>

    suspend fun seatBeiAnInfoUrl(
        dsid: String,
        tid: String
    ): ApiResponse<BeiAnInfoUrl>
}
