/*
 * Moshi model for a vehicle record whose JSON keys are the capitalized names given in the Json
 * annotations. Every field defaults to an empty string, so an absent key yields an empty value
 * instead of null.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 实体类
 */
@JsonClass(generateAdapter = true)
class BeiAnCar(
    /**
     * 车牌号码
     */
    @Json(name = "ChePaiHaoMa")
    val chePaiHaoMa: String = "",

    /**
     * 车牌颜色
     */
    @Json(name = "ChePaiYanSe")
    val chePaiYanSe: String = "",

    /**
     * 标志牌号码
     */
    @Json(name = "BiaoZhiPaiHaoMa")
    val ciaoZhiPaiHaoMa: String = "",

    /**
     * 驾驶员姓名
     */
    @Json(name = "JiaShiYuanXingMing")
    val jiaShiYuanXingMing: String = "",

    /**
     * 驾驶员从业资格证号
     */
    @Json(name = "CongYeZiGeZhengHao")
    val congYeZiGeZhengHao: String = "",
) {
    /**
     * Lists all five fields in declaration order; as a plain class it gets no automatic toString.
     */
    override fun toString(): String {
        return "BeiAnCar(chePaiHaoMa='$chePaiHaoMa', " +
            "chePaiYanSe='$chePaiYanSe', ciaoZhiPaiHaoMa='$ciaoZhiPaiHaoMa', " +
            "jiaShiYuanXingMing='$jiaShiYuanXingMing', congYeZiGeZhengHao='$congYeZiGeZhengHao')"
    }
}
