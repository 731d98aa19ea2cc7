/*
 * Holds one seat booking's details, decoded by Moshi from a JSON object whose snake_case keys map
 * through @Json names, with defaults filling any absent key. The derived members read the raw
 * fields: tracePointList parses the trace string into coordinates, and the plate helpers split
 * carLicense into a two-character prefix and the rest. goToStationId, arrivalStatus and signStatus
 * are var, so they can change after decoding while every other field stays fixed.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.telrinex.android.bus86.feature.common.data.model.LatLng

/**
 * The generated adapter uses the constructor defaults for missing keys, but a JSON null for a
 * non-null property makes Moshi fail the decode.
 */
@JsonClass(generateAdapter = true)
class SeatDetail(
        val date: String = "",
        //出行日期
        @Json(name = "go_date") val goDate: String = "",
        //线路名称
        @Json(name = "line_name") val lineName: String = "",
        //线路区域类型
        @Json(name = "line_area_type") val lineAreaType: Int = 0,
        //起点描述
        @Json(name = "s_zhan_des") val startStationDes: String = "",
        //终点描述
        @Json(name = "e_zhan_des") val endStationDes: String = "",
        //起始点二维码 ID
        @Json(name = "tid") val tId: String = "",
        //终点二维码ID
        @Json(name = "xid") val xId: String = "",
        //余票数
        val num: Int = 0,
        //报备人数
        @Json(name = "bp_num") val bpNum: Int = 0,
        //车辆出发时间
        @Json(name = "start_time") val startTime: String = "",
        //车牌号
        @Json(name = "carno") val carLicense: String = "",
        /*
              车辆校验码
              0：默认不校验
              1：签到显示这辆车的最后四位数
              2：签到显示校验码（从短信里面获取）
              3：签到显示校验码（从凭证里面获取）签到时需要输入该值
              4：二维码
             */
        @Json(name = "thecheckcodeid") val theCheckCodeId: String = "",
        //车辆校验码2
        @Json(name = "check_type") val checkType: Int = 0,
        @Json(name = "baobei_status") val baobeiStatus: Int = 0,
        @Json(name = "is_beian") val isBeian: Boolean = false,
        @Json(name = "carrier_name") val carrierName: String = "",
        @Json(name = "yunying_type") val yunyingType: Int = 0,
        @Json(name = "m_zhan_des") val viaStationDes: String = "",
        @Json(name = "check_word") val checkWord: String = "",
        @Json(name = "car_color") val carColor: String = "",
        val count: Int = 0,
        //车辆轨迹
        @Json(name = "gcj02_nav_poi_arr") val trace: String? = null,
        @Json(name = "goto_station_id") var goToStationId: String? = null,
        //乘车人状态 0:未抵达 ; 1:已抵达
        @Json(name = "arrival_status") var arrivalStatus: Int? = null,
        /*
           0: 不需要签到；
           1: 未签到；
           2: 已签到；
           3: 签到迟到
        */
        @Json(name = "sign_status") var signStatus: Int = 0,
        //迟到时长
        @Json(name = "go_delay_minute") val goDelayMinute: Int? = null,
        //网约车价
        @Json(name = "bp_price") val bpPrice: Float? = null,
        //司机姓名
        @Json(name = "driver_name") val driverName: String = "",
        //司机电话
        @Json(name = "driver_mobile") val driverMobile: String = ""
) {
        // Has no backing field, so the string is split again on every read.
        val tracePointList: List<LatLng>
                get() {
                        // A null or empty trace yields an empty list without any parsing.
                        if (trace.isNullOrEmpty()) {
                                return emptyList()
                        } else {
                                val points = trace?.run {
                                        split(";")
                                }
                                if (points.isNullOrEmpty()) {
                                        return emptyList()
                                }

                                // Each point is "lng,lat"
                                return mutableListOf<LatLng>().apply {
                                        points.forEach {
                                                // Example: "116.4,39.9;116.5,39.8" gives two points,
                                                // the first built as LatLng(39.9, 116.4).
                                                val point = it.split(",")
                                                if (point.size == 2) {
                                                        // The second number of each pair is passed as the
                                                        // first argument, so with the "lng,lat" layout
                                                        // latitude comes first.
                                                        add(LatLng(point[1].toDouble(), point[0].toDouble()))
                                                }
                                        }
                                }
                        }
                }

        // Returns the first two characters, e.g. "XY12345" gives "XY". An empty plate gives "".
        fun carLicenseApanage(): String {
                return if (carLicense.isNotEmpty()) {
                        carLicense.substring(0..1)
                } else {
                        ""
                }
        }

        // Returns everything after the first two characters, e.g. "XY12345" gives "12345", the
        // complement of carLicenseApanage.
        fun carLicenseNum(): String {
                return if (carLicense.isNotEmpty()) {
                        carLicense.substring(2)
                } else {
                        ""
                }
        }

        // True only for a plate of exactly eight characters. Any other length, including empty,
        // gives false.
        fun isNewEnergy(): Boolean {
                return carLicense.length == 8
        }

        // Lists the fields through bpPrice. driverName and driverMobile do not appear in the
        // output.
        override fun toString(): String {
                return "SeatDetail(date='$date', goDate='$goDate', lineName='$lineName', lineAreaType=$lineAreaType, startStationDes='$startStationDes', endStationDes='$endStationDes', tId='$tId', xId='$xId', num=$num, bpNum=$bpNum, startTime='$startTime', carLicense='$carLicense', theCheckCodeId='$theCheckCodeId', checkType=$checkType, baobeiStatus=$baobeiStatus, isBeian=$isBeian, carrierName='$carrierName', yunyingType=$yunyingType, viaStationDes='$viaStationDes', checkWord='$checkWord', carColor='$carColor', count=$count, trace=$trace, goToStationId=$goToStationId, arrivalStatus=$arrivalStatus, signStatus=$signStatus, goDelayMinute=$goDelayMinute, bpPrice=$bpPrice)"
        }
}
