/*
 * Holds one passenger record that Moshi reads from snake_case JSON keys. Every constructor
 * parameter has a default, so a key missing from the JSON leaves an empty string, false or zero.
 * isCheck is the only var; every other field is fixed once the object is built.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi's codegen produces an adapter class for this type instead of
 * reflecting over it at run time.
 */
@JsonClass(generateAdapter = true)
class Passenger(

    val id: String = "",
    @Json(name = "tid")
    val tId: String = "",
    val name: String = "",
    @Json(name = "go_date")
    val goDate: String = "",
    @Json(name = "go_time")
    val goTime: String = "",
    @Json(name = "is_check")
    var isCheck: Boolean = false,
    @Json(name = "check_code")
    val checkCode: String = "",
    @Json(name = "s_addr_point_id")
    val sAddrPointId: String = "",
    @Json(name = "s_addr_point")
    val sAddrPoint: String = "",
    @Json(name = "e_addr_point_id")
    val eAddrPointId: String = "",
    @Json(name = "e_addr_point")
    val eAddrPoint: String = "",
    @Json(name = "identity_truename")
    val identityRealName: String = "",
    @Json(name = "identity_telephone")
    val identityTelephone: String = "",
    @Json(name = "seat_num")
    val seatNum: Int = 0
) {
    /**
     * Prints Kotlin property names, not JSON keys; seatNum is quoted even though it is an Int, so
     * seat 3 prints as seatNum='3'.
     */
    override fun toString(): String {
        return "Passenger(id='$id', tId='$tId', name='$name', goDate='$goDate', goTime='$goTime', isCheck=$isCheck, checkCode='$checkCode', sAddrPointId='$sAddrPointId', sAddrPoint='$sAddrPoint', eAddrPointId='$eAddrPointId', eAddrPoint='$eAddrPoint', identityRealName='$identityRealName', identityTelephone='$identityTelephone', seatNum='$seatNum')"
    }
}
