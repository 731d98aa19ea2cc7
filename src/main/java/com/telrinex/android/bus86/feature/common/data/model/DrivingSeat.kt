package com.telrinex.android.bus86.feature.common.data.model

/**
 * 司机开启的在车行单位
 *
 * tid string 坐席 id
 * line_name 线路名称 string 线路名称
 * car_license string 车牌
 * going_to_site_id string 下一站站点 id
 * going_to_site_name string 下一站站点名称
 * location_scan_span_time int 当前切换的上传轨迹时间，单位：毫秒
 * trace_points list 轨迹点
 * carrier_name 公司名称 开启行单公司名称
 */
class DrivingSeat(
    val tid: String = "",
    val lineName: String = "",
    val carLicense: String = "",
    val goingToStationId: String? = null,
    val goingToStationName: String? = null,
    val arrivalStatus: Int? = null,
    val locationScanSpanTime: Int = 3000,
    val tracePoints: List<LatLng>? = null,
    // 仅限测试
    val testGoingToSiteLocation: LatLng? = null,
    val startTime: String = "",
    val carrierName: String = "",
) {

    /**
     * "皖A95C73"
     * "皖AD36147"
     *
     * 车牌格式：皖A95C73，省份+地区号+车牌号
     *
     * @return 车牌省份，如：皖A
     */
    fun carLicenseApanage(): String {
        // Takes the first two characters, e.g. "皖A95C73" gives "皖A". Assumes a non-empty licence
        // has at least two characters.
        return if (carLicense.isNotEmpty()) carLicense.substring(0..1) else ""
    }

    /**
     * "皖A95C73"
     * "皖AD36147"
     *
     * @return 车牌号，如：95C73
     */
    fun carLicenseNum(): String {
        // Drops the two-character province and region prefix, e.g. "皖A95C73" gives "95C73".
        return if (carLicense.isNotEmpty()) carLicense.substring(2) else ""
    }

    /**
     * @return 是否新能源车
     */
    fun isNewEnergy(): Boolean {
        // Relies on length alone: "皖AD36147" has 8 characters and counts, while "皖A95C73" has 7
        // and does not.
        return carLicense.length == 8
    }

    override fun toString(): String {
        return "DrivingSeat(" +
                "tid='$tid', " +
                "lineName='$lineName', " +
                "goingToStationId=$goingToStationId, " +
                "goingToStationName=$goingToStationName, " +
                "arrivalStatus=$arrivalStatus, " +
                "locationScanSpanTime=$locationScanSpanTime, " +
                "tracePoints=$tracePoints" +
                ")"
    }
}
