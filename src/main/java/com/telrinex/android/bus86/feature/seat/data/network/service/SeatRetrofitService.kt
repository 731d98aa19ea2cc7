/*
 * Declares the seat feature's HTTP calls as suspend functions. Retrofit turns each one into a
 * form-encoded POST to ajax.php, resolved against the base URL's path, and the do query parameter
 * selects the server action. Most responses are parsed into ApiResponse wrappers around model
 * types, and one returns the raw body.
 */
package com.telrinex.android.bus86.feature.seat.data.network.service

import com.telrinex.android.bus86.feature.seat.data.model.BeiAnData
import com.telrinex.android.bus86.feature.seat.data.model.BeiAnInfoUrl
import com.telrinex.android.bus86.feature.seat.data.model.SeatLocation
import com.telrinex.android.bus86.feature.seat.data.model.SeatPassenger
import com.telrinex.android.bus86.feature.seat.data.model.SeatStartList
import com.telrinex.android.bus86.feature.seat.data.model.Seats
import com.telrinex.android.bus86.feature.seat.data.model.TicketCheckResult
import com.telrinex.android.common.base.data.network.response.ApiResponse
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SeatRetrofitService {

    @POST("./ajax.php?do=driver_seat_list")
    @FormUrlEncoded
    suspend fun seatList(@Field("dsid") dsid: String,
                         @Field("start_time") startTime: String? = null,
                         @Field("pagesize") pageSize: Int? = null,
                         @Field("page") page: Int? = null): ApiResponse<Seats>

    @FormUrlEncoded
    @POST("./ajax.php?do=seat_start_list")
    suspend fun seatStartList(@Field("dsid") dsid: String,
                              @Field("tid") tid: String): ApiResponse<SeatStartList>

    @FormUrlEncoded
    @POST("./ajax.php?do=driver_get_loc")
    suspend fun seatLocation(@Field("dsid") dsid: String,
                             @Field("tid") tid: String,
                             @Field("source_id") sourceId: Int): ApiResponse<SeatLocation>

    @FormUrlEncoded
    @POST("./ajax.php?do=line_seat_beian_detail")
    suspend fun seatBeiAnDetail(@Field("dsid") dsid: String,
                                @Field("tid") tid: String): ApiResponse<BeiAnData>

    /**
     * Returns the unparsed ResponseBody, so the caller reads its bytes itself and must close it.
     */
    @FormUrlEncoded
    @POST("./ajax.php?do=seat_bp_qrcode")
    suspend fun seatBuyTicketTemporarily(@Field("dsid") dsid: String,
                                         @Field("tid") tid: String): ResponseBody

    @FormUrlEncoded
    @POST("./ajax.php?do=driver_beian_info_url")
    suspend fun seatBeiAnInfoUrl(@Field("dsid") dsid: String,
                                 @Field("tid") tid: String): ApiResponse<BeiAnInfoUrl>

    @FormUrlEncoded
    @POST("./ajax.php?do=driver_ticket_list2")
    suspend fun driverTicketList2(@Field("dsid") dsid: String,
                                  @Field("tid") tid: String): ApiResponse<SeatPassenger>

    /**
     * The payload type is Any?, so only the wrapper's own fields carry usable information; qrData
     * is sent as given.
     */
    @FormUrlEncoded
    @POST("./ajax.php?do=driver_phone_ticket_check")
    suspend fun ticketCheck(@Field("dsid") dsid: String,
                            @Field("tid") tid: String,
                            @Field("qrdata") qrData: String): ApiResponse<Any?>

    /**
     * Unlike ticketCheck, this call sends only dsid and the ticket code, and its payload may be
     * null even when the response parses.
     */
    @FormUrlEncoded
    @POST("./ajax.php?do=driver_bus_ticket_check")
    suspend fun driverTicketCheck(@Field("dsid") dsid: String,
                                  @Field("ticket_code") ticketCode: String): ApiResponse<TicketCheckResult?>
}
