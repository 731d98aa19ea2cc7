/*
 * Implements SeatRepository by passing each call's arguments unchanged to SeatRetrofitService and
 * returning its result as is, with no caching, mapping or error handling of its own. Results come
 * back wrapped in ApiResponse, except the temporary ticket purchase, which returns the raw
 * ResponseBody. Every method suspends, so callers must run them from a coroutine. Any exception
 * thrown by the service reaches the caller directly.
 */
package com.telrinex.android.bus86.feature.seat.data

import com.telrinex.android.bus86.feature.seat.data.model.BeiAnData
import com.telrinex.android.bus86.feature.seat.data.model.BeiAnInfoUrl
import com.telrinex.android.bus86.feature.seat.data.model.SeatLocation
import com.telrinex.android.bus86.feature.seat.data.model.SeatPassenger
import com.telrinex.android.bus86.feature.seat.data.model.SeatStartList
import com.telrinex.android.bus86.feature.seat.data.model.Seats
import com.telrinex.android.bus86.feature.seat.data.model.TicketCheckResult
import com.telrinex.android.bus86.feature.seat.data.network.service.SeatRetrofitService
import com.telrinex.android.bus86.feature.seat.domain.repository.SeatRepository
import com.telrinex.android.common.base.data.network.response.ApiResponse
import javax.inject.Inject
import okhttp3.ResponseBody

class SeatRepositoryImpl @Inject constructor(
    private val seatRetrofitService: SeatRetrofitService,
) : SeatRepository {

    /**
     * Nullable startTime, pageSize and page are forwarded without defaults, so paging choices stay
     * with the caller.
     */
    override suspend fun seatList(
        dsid: String,
        startTime: String?,
        pageSize: Int?,
        page: Int?,
    ): ApiResponse<Seats> {
        return seatRetrofitService.seatList(dsid, startTime, pageSize, page)
    }

    override suspend fun seatStartList(
        dsid: String,
        tid: String,
    ): ApiResponse<SeatStartList> {
        return seatRetrofitService.seatStartList(dsid, tid)
    }

    override suspend fun seatLocation(
        dsid: String,
        tid: String,
        sourceId: Int,
    ): ApiResponse<SeatLocation> {
        return seatRetrofitService.seatLocation(dsid, tid, sourceId)
    }

    /**
     * The payload is typed Any?, so callers can rely only on the ApiResponse envelope, not on a
     * parsed body.
     */
    override suspend fun ticketCheck(
        dsid: String,
        tid: String,
        qrData: String,
    ): ApiResponse<Any?> {
        return seatRetrofitService.ticketCheck(dsid, tid, qrData)
    }

    override suspend fun seatBeiAnDetail(dsid: String, tid: String): ApiResponse<BeiAnData> {
        return seatRetrofitService.seatBeiAnDetail(dsid, tid)
    }

    override suspend fun seatBeiAnInfoUrl(dsid: String, tid: String): ApiResponse<BeiAnInfoUrl> {
        return seatRetrofitService.seatBeiAnInfoUrl(dsid, tid)
    }

    /**
     * Returns the unparsed OkHttp body; the caller owns it and must read and close it to release
     * the connection.
     */
    override suspend fun seatBuyTicketTemporarily(dsid: String, tid: String): ResponseBody {
        return seatRetrofitService.seatBuyTicketTemporarily(dsid, tid)
    }

    override suspend fun driverTicketList2(
        dsid: String,
        tid: String,
    ): ApiResponse<SeatPassenger> {
        return seatRetrofitService.driverTicketList2(dsid, tid)
    }

    /**
     * Per the declared type, the payload may be null even when the envelope itself is returned.
     */
    override suspend fun driverTicketCheck(
        dsid: String,
        ticketCode: String,
    ): ApiResponse<TicketCheckResult?> {
        return seatRetrofitService.driverTicketCheck(dsid, ticketCode)
    }
}
