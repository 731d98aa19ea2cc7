/*
 * Models a record read from JSON by Moshi, mapping snake_case keys to properties that each carry a
 * default value. Helper members split the licence plate into a two-character prefix and the
 * remainder, and flag plates that are eight characters long. Other helpers join date with the
 * start and arrival clock times into Date values, moving the arrival to the next day when it would
 * fall before the start.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.blankj.utilcode.util.TimeUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Calendar
import java.util.Date

@JsonClass(generateAdapter = true)
class Seat(
    @Json(name = "tid")
    val tId: String = "",
    @Json(name = "xid")
    val xId: String = "",
    @Json(name = "carno")
    val carLicense: String = "",
    val date: String = "",
    @Json(name = "start_time")
    val startTime: String = "",
    @Json(name = "arrival_time_fm")
    val arrivalTime: String = "",
    @Json(name = "s_zhan_des")
    val startStationDes: String = "",
    @Json(name = "e_zhan_des")
    val endStationDes: String = "",
    @Json(name = "line_name")
    val lineName: String = "",
    @Json(name = "baobei_status")
    val baobeiStatus: Int = 0,
    @Json(name = "is_beian")
    val isBeian: Boolean = false,
    @Json(name = "carrier_name")
    val carrierName: String = "",
    @Json(name = "car_color")
    val carColor: String = "",
    @Json(name = "is_sign")
    val sign: Int? = null,
    @Json(name = "is_go")
    val go: Boolean = false,
    @Json(name = "m_zhan_des")
    val viaStationDes: String = "",
    @Json(name = "sign_status")
    val signStatus: Int = 0,
    @Json(name = "confirm_notice")
    val confirmNotice: Int = 0,
    @Json(name = "result_msg")
    val resultMsg: String? = ""
) {

    /**
     * 车牌前缀
     */
    fun carLicenseApanage(): String {
        if (carLicense.isNotEmpty()) {
            // The range 0..1 is inclusive, so the first two characters are returned: "京A12345"
            // gives "京A".
            return carLicense.substring(0..1)
        }

        return ""
    }

    /**
     * 车牌号
     */
    fun carLicenseNum(): String {
        if (carLicense.isNotEmpty()) {
            // Everything from index 2 onward, so "京A12345" gives "12345". Together with
            // carLicenseApanage this rebuilds the whole plate.
            return carLicense.substring(2)
        }

        return ""
    }

    /**
     * 判断是不是新能源车牌
     */
    val isNewEnergy: Boolean
        get() {
            // Decided by length alone: an 8-character plate such as "京AD12345" counts as new
            // energy, while a 7-character plate does not.
            return carLicense.length == 8
        }

    /**
     * 发车时间
     */
    val startDate: Date?
        get() {
            // Without a start time there is nothing to combine with date, so null is returned.
            if (startTime.isEmpty()) {
                return null
            }

            val format = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")

            // date supplies the day and startTime the clock time. The two are joined with a space
            // to match the pattern yyyy-MM-dd HH:mm.
            return TimeUtils.string2Date("$date $startTime", format)
        }

    /**
     * 到达时间
     */
    fun getArrivalDate(startDateP: Date?): Date? {
        if (arrivalTime.isEmpty()) {
            return null
        }

        val format = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")
        // A start passed in by the caller takes priority, then the start parsed from this record.
        // With neither, the arrival cannot be placed in time, so null is returned.
        val startDate = startDateP ?: startDate ?: return null
        var arrivalDate = TimeUtils.string2Date("$date $arrivalTime", format)

        // The arrival is parsed on the same date as the start. If it comes earlier, for example a
        // start of 23:30 and an arrival of 01:15, it is moved forward one day. Equal times are
        // left unchanged.
        if (arrivalDate.before(startDate)) {
            // Calendar adds the day in the default time zone and rolls month and year boundaries
            // over for the caller.
            val c = Calendar.getInstance()
            c.time = arrivalDate
            c.add(Calendar.DAY_OF_YEAR, 1)
            arrivalDate = c.time
        }

        return arrivalDate
    }

    override fun toString(): String {
        return "Seat(tId='$tId', xId='$xId', carLicense='$carLicense', date='$date', startTime='$startTime', arrivalTime='$arrivalTime', startStationDes='$startStationDes', endStationDes='$endStationDes', lineName='$lineName', baobeiStatus=$baobeiStatus, isBeian=$isBeian, carrierName='$carrierName', carColor='$carColor', sign=$sign, go=$go, viaStationDes='$viaStationDes', signStatus=$signStatus, confirmNotice=$confirmNotice, resultMsg=$resultMsg)"
    }


}
