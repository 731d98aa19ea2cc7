/*
 * Holds one passenger record as five string properties, each mapped by @Json to a capitalized JSON
 * key and defaulting to an empty string when that key is absent.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 备案乘车人。 */
@JsonClass(generateAdapter = true)
class BeiAnPassenger(
    @Json(name = "ChengKeXingMing") val chengKeXingMing: String = "",
    @Json(name = "ShenFenZhengJianHaoMa") val shenFenZhengJianHaoMa: String = "",
    @Json(name = "ShenFenZhengJianLeiXing") val shenFenZhengJianLeiXing: String = "",
    @Json(name = "ShouJiHaoMa") val shouJiHaoMa: String = "",
    @Json(name = "ShiFouXieDaiMianPiaoErTong") val shiFouXieDaiMianPiaoErTong: String = "",
) {
    /**
     * Prints all five values, since a plain class would otherwise show only its identity.
     */
    override fun toString(): String =
        "BeiAnPassenger(chengKeXingMing='$chengKeXingMing', shenFenZhengJianHaoMa='$shenFenZhengJianHaoMa', " +
            "shenFenZhengJianLeiXing='$shenFenZhengJianLeiXing', shouJiHaoMa='$shouJiHaoMa', " +
            "shiFouXieDaiMianPiaoErTong='$shiFouXieDaiMianPiaoErTong')"
}
