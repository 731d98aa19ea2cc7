/*
 * Declares the driver-side HTTP API as suspend Retrofit calls. Each one is a form-encoded POST to
 * ajax.php, and the do query parameter chooses the action. Login and registration take a code
 * requested through getVerifyCode. Later calls carry a dsid field, and calls about a particular
 * tid also pass it. All responses except the verification-code call are parsed into ApiResponse.
 */
package com.telrinex.android.bus86.feature.driver.data.network.service

import com.telrinex.android.bus86.feature.common.data.model.DriverSchedule
import com.telrinex.android.bus86.feature.driver.data.model.DriverDashboard
import com.telrinex.android.bus86.feature.driver.data.model.DriverLoginInfo
import com.telrinex.android.bus86.feature.driver.data.model.DriverPostLocationResult
import com.telrinex.android.bus86.feature.driver.data.model.Persona
import com.telrinex.android.common.base.data.network.response.ApiResponse
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

// 司机端 API 接口
interface DriverRetrofitService {

    /**
     * The relative path resolves against the Retrofit base URL; unlike the other calls, this one
     * returns the raw body unparsed, so callers must read and close it themselves.
     */
    @POST("./ajax.php?do=driver_get_verify_code")
    @FormUrlEncoded
    suspend fun getVerifyCode(@Field("telephone") telephone: String): ResponseBody

    @POST("./ajax.php?do=driver_login_phone")
    @FormUrlEncoded
    suspend fun loginByPhone(
        @Field("telephone") telephone: String,
        @Field("telephonecode") verifyCode: String,
        @Field("expire") expire: Long? = 2592000,
        @Field("persona") persona: Int? = null
    ): ApiResponse<DriverLoginInfo>

    @POST("./ajax.php?do=driver_register_phone")
    @FormUrlEncoded
    suspend fun registerByPhone(
        @Field("telephone") telephone: String,
        @Field("telephonecode") verifyCode: String
    ): ApiResponse<DriverLoginInfo>

    @POST("./ajax.php?do=driver_persona_by_phone")
    @FormUrlEncoded
    suspend fun getPersona(@Field("telephone") telephone: String): ApiResponse<List<Persona>>

    @POST("./ajax.php?do=driver_dashboard")
    @FormUrlEncoded
    suspend fun getDashboard(@Field("dsid") dsid: String): ApiResponse<DriverDashboard>

    @POST("./ajax.php?do=driver_info_set")
    @FormUrlEncoded
    suspend fun setProfilePhoto(
        @Field("dsid") dsid: String,
        @Field("face") face: String
    ): ApiResponse<Any>

    @POST("./ajax.php?do=driver_sign1")
    @FormUrlEncoded
    suspend fun sign(
        @Field("dsid") dsid: String,
        @Field("tid") tid: String
    ): ApiResponse<Any>

    @POST("./ajax.php?do=driver_sign_cancel")
    @FormUrlEncoded
    suspend fun signCancel(
        @Field("dsid") dsid: String,
        @Field("tid") tid: String
    ): ApiResponse<Any>

    @POST("./ajax.php?do=driver_station_goto")
    @FormUrlEncoded
    suspend fun goToStation(
        @Field("dsid") dsid: String,
        @Field("tid") tid: String,
        @Field("station_id") stationId: String
    ): ApiResponse<Any>

    @POST("./ajax.php?do=driver_station_sign")
    @FormUrlEncoded
    suspend fun signStation(
        @Field("dsid") dsid: String,
        @Field("tid") tid: String,
        @Field("station_id") stationId: String
    ): ApiResponse<Any>

    @POST("./ajax.php?do=driver_logout")
    @FormUrlEncoded
    suspend fun logout(@Field("dsid") dsid: String): ApiResponse<Any>

    /**
     * Numbers are sent in their string form, for example lat 31.5 becomes "31.5"; a null
     * goingToStationId or arrivalStatus drops that field from the body entirely.
     */
    @POST("./ajax.php?do=driver_pos_set")
    @FormUrlEncoded
    suspend fun postLocation(
        @Field("dsid") dsid: String,
        @Field("tid") tid: String,
        @Field("lat") lat: Double,
        @Field("lng") lng: Double,
        @Field("speed") speed: Float,
        @Field("direction") direction: Float,
        @Field("location_type") locationType: String,
        @Field("goto_station_id") goingToStationId: String?,
        @Field("arrival_status") arrivalStatus: Int? = null,
        @Field("location_source") locationSource: Int
    ): ApiResponse<DriverPostLocationResult>

    @POST("./ajax.php?do=driver_schedule")
    @FormUrlEncoded
    suspend fun getSchedule(
        @Field("dsid") dsid: String,
        @Field("start_date") startDate: String? = null
    ): ApiResponse<DriverSchedule>
}
