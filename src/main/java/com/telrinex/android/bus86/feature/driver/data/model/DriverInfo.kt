/*
 * Holds a driver's profile as decoded from JSON by Moshi, with snake_case keys mapped to
 * properties through @Json. Every property but persona is nullable and defaults to null, while
 * persona defaults to 0, so a partial payload still builds an object.
 */
package com.telrinex.android.bus86.feature.driver.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 司机个人信息。
 */
@JsonClass(generateAdapter = true)
class DriverInfo(
    val name: String? = null,
    val phone: String? = null,
    val date: String? = null,
    @Json(name = "total_go") val totalGo: Int? = null,
    val face: String? = null,
    @Json(name = "id_number") val idNumber: String? = null,
    val carrier: List<Carrier>? = null,
    @Json(name = "yy_info") val yyInfo: List<YYInfo>? = null,
    @Json(name = "persona") val persona: Int = 0,
    @Json(name = "auth_status") val authStatus: Int? = null,
    @Json(name = "face_audit_status") val faceAuditStatus: Int? = null,
    @Json(name = "audit_face") val auditFace: String? = null,
) {
    /**
     * Prints all twelve properties in declaration order; the two lists appear through their
     * elements' own toString.
     */
    override fun toString(): String =
        "DriverInfo(name=$name, phone=$phone, date=$date, totalGo=$totalGo, face=$face, idNumber=$idNumber, " +
            "carrier=$carrier, yyInfo=$yyInfo, persona=$persona, authStatus=$authStatus, " +
            "faceAuditStatus=$faceAuditStatus, auditFace=$auditFace)"
}
