/*
 * Driver profile model whose fields default to empty strings, zero or null, so an instance can be
 * built from partial data; authStatus, faceAuditStatus and auditFace default to null, which keeps
 * a missing value distinct from zero.
 */
package com.telrinex.android.bus86.feature.common.data.model

class DriverInfo(
    val name: String = "",
    val phone: String = "",
    val date: String = "",
    val totalGo: Int = 0,
    val face: String = "",
    val idNumber: String = "",
    val carrier: List<Carrier>? = null,
    val yyInfo: List<YYInfo>? = null,
    val persona: Int = 0,
    val authStatus: Int? = null,
    val faceAuditStatus: Int? = null,
    val auditFace: String? = null

) {
    override fun toString(): String {
        return "DriverInfo(name='$name', phone='$phone', date='$date', totalGo=$totalGo, " +
                "face='$face', idNumber='$idNumber', carrier=$carrier, yyInfo=$yyInfo, " +
                "persona=$persona, authStatus=$authStatus, faceAuditStatus=$faceAuditStatus, " +
                "auditFace=$auditFace)"
    }
}
