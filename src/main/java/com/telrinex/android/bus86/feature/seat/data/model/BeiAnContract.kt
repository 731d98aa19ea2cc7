/*
 * Holds one contract record decoded from JSON by Moshi. Each property is bound through @Json to a
 * capitalized JSON key, and the Kotlin name is the lowerCamel form of that key. Every scalar
 * property has a default, so a key missing from the payload decodes to an empty string, zero or 0f
 * instead of failing. The two nested lists of BeiAnPassenger and BeiAnCar default to null, which
 * keeps a missing list distinct from an empty one. A hand-written toString renders the whole
 * record as text.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fills omitted keys from these constructor defaults. An explicit JSON
 * null for any non-nullable String, Int or Float property still makes decoding throw; only the two
 * list properties accept null. This is a plain class rather than a data class, so it has no
 * generated equals, hashCode or copy, and two decoded contracts compare by identity.
 */
@JsonClass(generateAdapter = true)
class BeiAnContract(
    @Json(name = "ChengYunFangYeHuDaiMa") val chengYunFangYeHuDaiMa: String = "",
    @Json(name = "ChengYunFangYeHuMingCheng") val chengYunFangYeHuMingCheng: String = "",
    @Json(name = "BaoCheFangYeHuMingCheng") val baoCheFangYeHuMingCheng: String = "",
    @Json(name = "GongZuoRenYuanShu") val gongZuoRenYuanShu: Int = 0,
    @Json(name = "XingShiLeiBie") val xingShiLeiBie: Int = 0,
    @Json(name = "ChengYunFangXiaQuSheng") val chengYunFangXiaQuSheng: String = "",
    @Json(name = "ChengYunFangXiaQuShi") val chengYunFangXiaQuShi: String = "",
    @Json(name = "ChengYunFangXiaQuXian") val chengYunFangXiaQuXian: String = "",
    @Json(name = "BaoCheShiJianQi") val baoCheShiJianQi: String = "",
    @Json(name = "BaoCheShiJianZhi") val baoCheShiJianZhi: String = "",
    @Json(name = "QiDianSheng") val qiDianSheng: String = "",
    @Json(name = "QiDianShi") val qiDianShi: String = "",
    @Json(name = "QiDianXian") val qiDianXian: String = "",
    @Json(name = "QiDianDiMingCheng") val qiDianDiMingCheng: String = "",
    @Json(name = "QiDianDiDaiMa") val qiDianDiDaiMa: String = "",
    @Json(name = "ZhongDianSheng") val zhongDianSheng: String = "",
    @Json(name = "ZhongDianShi") val zhongDianShi: String = "",
    @Json(name = "ZhongDianXian") val zhongDianXian: String = "",
    @Json(name = "ZhongDianDiMingCheng") val zhongDianDiMingCheng: String = "",
    @Json(name = "ZhongDianDiDaiMa") val zhongDianDiDaiMa: String = "",
    @Json(name = "TuJingXianLu") val tuJingXianLu: String = "",
    @Json(name = "TuJingXianLuDaiMa") val tuJingXianLuDaiMa: String = "",
    @Json(name = "LiCheng") val liCheng: Float = 0f,
    @Json(name = "BaoCheRenShu") val baoCheRenShu: Int = 0,
    @Json(name = "CheLiangShu") val cheLiangShu: Int = 0,
    @Json(name = "DanTaiBaoCheZhiShaoZuoWeiShu") val danTaiBaoCheZhiShaoZuoWeiShu: String = "",
    @Json(name = "DanTaiBaoCheFeiYong") val danTaiBaoCheFeiYong: Float = 0f,
    @Json(name = "JiFeiBaoCheZongShu") val jiFeiBaoCheZongShu: String = "",
    @Json(name = "BaoCheZongFeiYong") val baoCheZongFeiYong: Float = 0f,
    @Json(name = "BaoCheZongFeiYongDaXie") val baoCheZongFeiYongDaXie: String = "",
    @Json(name = "ShiBiaoZhiPaiHeTong") val shiBiaoZhiPaiHeTong: String = "",
    @Json(name = "BaoCheLeiBie") val baoCheLeiBie: Int = 0,
    @Json(name = "BaoCheHeTongChengKes") val baoCheHeTongChengKes: List<BeiAnPassenger>? = null,
    @Json(name = "BaoCheHeTongCheLiangs") val baoCheHeTongCheLiangs: List<BeiAnCar>? = null,
) {
    // Lists every constructor property in declaration order; a property added to the constructor
    // stays out of this output until it is added here too.
    override fun toString(): String {
        // String values are wrapped in single quotes and numbers are not, so an empty string shows
        // as '' and a zero Float as 0.0. Each list prints null when absent, otherwise through each
        // element's own toString.
        return "BeiAnContract(chengYunFangYeHuDaiMa='$chengYunFangYeHuDaiMa', " +
            "chengYunFangYeHuMingCheng='$chengYunFangYeHuMingCheng', " +
            "baoCheFangYeHuMingCheng='$baoCheFangYeHuMingCheng', " +
            "gongZuoRenYuanShu=$gongZuoRenYuanShu, xingShiLeiBie=$xingShiLeiBie, " +
            "chengYunFangXiaQuSheng='$chengYunFangXiaQuSheng', " +
            "chengYunFangXiaQuShi='$chengYunFangXiaQuShi', " +
            "chengYunFangXiaQuXian='$chengYunFangXiaQuXian', " +
            "baoCheShiJianQi='$baoCheShiJianQi', baoCheShiJianZhi='$baoCheShiJianZhi', " +
            "qiDianSheng='$qiDianSheng', qiDianShi='$qiDianShi', qiDianXian='$qiDianXian', " +
            "qiDianDiMingCheng='$qiDianDiMingCheng', qiDianDiDaiMa='$qiDianDiDaiMa', " +
            "zhongDianSheng='$zhongDianSheng', zhongDianShi='$zhongDianShi', " +
            "zhongDianXian='$zhongDianXian', zhongDianDiMingCheng='$zhongDianDiMingCheng', " +
            "zhongDianDiDaiMa='$zhongDianDiDaiMa', tuJingXianLu='$tuJingXianLu', " +
            "tuJingXianLuDaiMa='$tuJingXianLuDaiMa', liCheng=$liCheng, " +
            "baoCheRenShu=$baoCheRenShu, cheLiangShu=$cheLiangShu, " +
            "danTaiBaoCheZhiShaoZuoWeiShu='$danTaiBaoCheZhiShaoZuoWeiShu', " +
            "danTaiBaoCheFeiYong=$danTaiBaoCheFeiYong, " +
            "jiFeiBaoCheZongShu='$jiFeiBaoCheZongShu', baoCheZongFeiYong=$baoCheZongFeiYong, " +
            "baoCheZongFeiYongDaXie='$baoCheZongFeiYongDaXie', " +
            "shiBiaoZhiPaiHeTong='$shiBiaoZhiPaiHeTong', baoCheLeiBie=$baoCheLeiBie, " +
            "baoCheHeTongChengKes=$baoCheHeTongChengKes, " +
            "baoCheHeTongCheLiangs=$baoCheHeTongCheLiangs)"
    }
}
