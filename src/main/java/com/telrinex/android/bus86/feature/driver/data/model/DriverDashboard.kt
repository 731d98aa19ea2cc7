/*
 * Holds the driver dashboard as it comes from JSON, with the "driver_info" and "line_seats"
 * objects both optional and defaulting to null. toCommonDriverDashboard copies it into the common
 * model.
 */
package com.telrinex.android.bus86.feature.driver.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.telrinex.android.bus86.feature.common.data.model.Carrier as CommonCarrier
import com.telrinex.android.bus86.feature.common.data.model.DriverDashboard as CommonDriverDashboard
import com.telrinex.android.bus86.feature.common.data.model.DriverInfo as CommonDriverInfo
import com.telrinex.android.bus86.feature.common.data.model.LineSeats as CommonLineSeats
import com.telrinex.android.bus86.feature.common.data.model.YYInfo as CommonYYInfo

/**
 * 功能描述: 司机首页实体类
 */
@JsonClass(generateAdapter = true)
class DriverDashboard(
        @Json(name = "driver_info")
        val driverInfo: DriverInfo? = null,

        @Json(name = "line_seats")
        val lineSeats: LineSeats? = null,
) {
    /**
     * Missing text fields become "" and missing counts become 0. The carrier and yyInfo lists stay
     * null when absent, and persona, authStatus, faceAuditStatus and auditFace are copied
     * unchanged.
     */
    fun toCommonDriverDashboard(): CommonDriverDashboard {
        return CommonDriverDashboard(
                driverInfo = driverInfo?.let {
                    // For example, driver info with only name "Li" maps to name "Li", phone "",
                    // date "", totalGo 0, face "" and idNumber "".
                    CommonDriverInfo(
                            name = it.name ?: "",
                            phone = it.phone ?: "",
                            date = it.date ?: "",
                            totalGo = it.totalGo ?: 0,
                            face = it.face ?: "",
                            idNumber = it.idNumber ?: "",
                            carrier = it.carrier?.map { carrier ->
                        CommonCarrier(
                                id = carrier.id,
                                name = carrier.name
                        )
                    },
                            yyInfo = it.yyInfo?.map { yyInfo ->
                                CommonYYInfo(
                                        id = yyInfo.id,
                                        name = yyInfo.name
                                )
                            },
                            persona = it.persona,
                            authStatus = it.authStatus,
                            faceAuditStatus = it.faceAuditStatus,
                            auditFace = it.auditFace
                    )
                },
                lineSeats = lineSeats?.let {
                    // For example, {"total":40} maps to total 40, pass 0 and togo 0; a missing
                    // line_seats object stays null.
                    CommonLineSeats(
                            total = it.total ?: 0,
                            pass = it.pass ?: 0,
                            togo = it.togo ?: 0
                    )
                }
        )
    }

    /**
     * Written by hand because this is a plain class; the text of each part comes from that part's
     * own toString.
     */
    override fun toString(): String {
        return "DriverDashboard(driverInfo=$driverInfo, lineSeats=$lineSeats)"
    }
}
