/*
 * Converts between JSON objects and BeiAnContract values using Moshi, mapping each capitalised
 * JSON key to a constructor parameter. fromJson reads keys in any order into local variables and
 * keeps two bit masks that record which keys it has seen. If every key was seen, it calls the
 * constructor directly. Otherwise it calls a reflected constructor that takes the masks, so absent
 * parameters get their declared defaults. toJson writes all 34 keys in one fixed order through the
 * same child adapters, and the reflected constructor is cached in a field shared by all calls.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Takes its child adapters from the given Moshi instance once, at construction, so each fromJson
 * and toJson call reuses them instead of looking them up again.
 */
class BeiAnContractJsonAdapter(moshi: Moshi) : JsonAdapter<BeiAnContract>() {

    @Volatile
    private var constructorRef: Constructor<BeiAnContract>? = null

    /**
     * selectName returns the position of a key in this list, so the order here must match the when
     * branches in fromJson: index 0 is ChengYunFangYeHuDaiMa and index 33 is
     * BaoCheHeTongCheLiangs. Matching is exact, so a key that differs only in case counts as
     * unknown.
     */
    private val options = JsonReader.Options.of(
        "ChengYunFangYeHuDaiMa",
        "ChengYunFangYeHuMingCheng",
        "BaoCheFangYeHuMingCheng",
        "GongZuoRenYuanShu",
        "XingShiLeiBie",
        "ChengYunFangXiaQuSheng",
        "ChengYunFangXiaQuShi",
        "ChengYunFangXiaQuXian",
        "BaoCheShiJianQi",
        "BaoCheShiJianZhi",
        "QiDianSheng",
        "QiDianShi",
        "QiDianXian",
        "QiDianDiMingCheng",
        "QiDianDiDaiMa",
        "ZhongDianSheng",
        "ZhongDianShi",
        "ZhongDianXian",
        "ZhongDianDiMingCheng",
        "ZhongDianDiDaiMa",
        "TuJingXianLu",
        "TuJingXianLuDaiMa",
        "LiCheng",
        "BaoCheRenShu",
        "CheLiangShu",
        "DanTaiBaoCheZhiShaoZuoWeiShu",
        "DanTaiBaoCheFeiYong",
        "JiFeiBaoCheZongShu",
        "BaoCheZongFeiYong",
        "BaoCheZongFeiYongDaXie",
        "ShiBiaoZhiPaiHeTong",
        "BaoCheLeiBie",
        "BaoCheHeTongChengKes",
        "BaoCheHeTongCheLiangs",
    )

    /**
     * One String adapter serves every string field. The name passed in is used only in Moshi's
     * error messages, not to pick which field it handles.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "chengYunFangYeHuDaiMa")
    /**
     * Shared by all five Int fields. Because it is built for the primitive type, a JSON null
     * reaches the elvis throw in fromJson instead of becoming a value.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "gongZuoRenYuanShu")
    /**
     * Shared by the three Float fields: LiCheng, DanTaiBaoCheFeiYong and BaoCheZongFeiYong.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "liCheng")
    /**
     * Built from a parameterized List<BeiAnPassenger> type, so the element adapter for
     * BeiAnPassenger is resolved through the same Moshi instance.
     */
    private val baoCheHeTongChengKesAdapter: JsonAdapter<List<BeiAnPassenger>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BeiAnPassenger::class.java),
            emptySet(), "baoCheHeTongChengKes")
    private val baoCheHeTongCheLiangsAdapter: JsonAdapter<List<BeiAnCar>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BeiAnCar::class.java),
            emptySet(), "baoCheHeTongCheLiangs")

    /**
     * Returns a fixed label naming the target type, which makes the adapter recognisable in logs
     * and when debugging.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BeiAnContract)"

    /**
     * Fills one local per key, then builds the object in one of two ways. For example, if the JSON
     * holds only ChengYunFangYeHuDaiMa and GongZuoRenYuanShu, mask0 ends as -1 with bits 0x1 and
     * 0x8 cleared (0xFFFFFFF6) and mask1 stays -1, so the reflective branch runs.
     */
    override fun fromJson(reader: JsonReader): BeiAnContract {
        // String locals start as null. In the reflective branch a null in an absent slot is never
        // read, because that slot's mask bit is still set.
        var chengYunFangYeHuDaiMa: String? = null
        var chengYunFangYeHuMingCheng: String? = null
        var baoCheFangYeHuMingCheng: String? = null
        // Int and Float locals start at zero rather than null because the reflected constructor
        // takes primitive parameters and cannot be passed null. The zero is only a placeholder for
        // a key that never appears.
        var gongZuoRenYuanShu: Int? = 0
        var xingShiLeiBie: Int? = 0
        var chengYunFangXiaQuSheng: String? = null
        var chengYunFangXiaQuShi: String? = null
        var chengYunFangXiaQuXian: String? = null
        var baoCheShiJianQi: String? = null
        var baoCheShiJianZhi: String? = null
        var qiDianSheng: String? = null
        var qiDianShi: String? = null
        var qiDianXian: String? = null
        var qiDianDiMingCheng: String? = null
        var qiDianDiDaiMa: String? = null
        var zhongDianSheng: String? = null
        var zhongDianShi: String? = null
        var zhongDianXian: String? = null
        var zhongDianDiMingCheng: String? = null
        var zhongDianDiDaiMa: String? = null
        var tuJingXianLu: String? = null
        var tuJingXianLuDaiMa: String? = null
        var liCheng: Float? = 0f
        var baoCheRenShu: Int? = 0
        var cheLiangShu: Int? = 0
        var danTaiBaoCheZhiShaoZuoWeiShu: String? = null
        var danTaiBaoCheFeiYong: Float? = 0f
        var jiFeiBaoCheZongShu: String? = null
        var baoCheZongFeiYong: Float? = 0f
        var baoCheZongFeiYongDaXie: String? = null
        var shiBiaoZhiPaiHeTong: String? = null
        var baoCheLeiBie: Int? = 0
        // The list locals may stay null, either because the key is absent or because the JSON
        // value is null.
        var baoCheHeTongChengKes: List<BeiAnPassenger>? = null
        var baoCheHeTongCheLiangs: List<BeiAnCar>? = null
        // Each mask bit starts as 1, meaning "not seen". mask0 covers JSON indices 0 to 31 with
        // one bit each, and mask1 covers indices 32 and 33 in its two lowest bits.
        var mask0 = -1
        var mask1 = -1

        // Throws if the next token is not an object start, so a top-level array or scalar is
        // rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    // A JSON null for this key throws a JsonDataException naming both the Kotlin
                    // property and the JSON key. A key that is simply missing does not throw here.
                    chengYunFangYeHuDaiMa = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chengYunFangYeHuDaiMa",
                        "ChengYunFangYeHuDaiMa", reader)
                    // Clears bit 0 to mark this key as seen. If a key appears twice, the later
                    // value overwrites the earlier one and the bit is already cleared.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    chengYunFangYeHuMingCheng = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chengYunFangYeHuMingCheng",
                        "ChengYunFangYeHuMingCheng", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    baoCheFangYeHuMingCheng = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("baoCheFangYeHuMingCheng",
                        "BaoCheFangYeHuMingCheng", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    gongZuoRenYuanShu = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gongZuoRenYuanShu",
                        "GongZuoRenYuanShu", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    xingShiLeiBie = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("xingShiLeiBie",
                        "XingShiLeiBie", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    chengYunFangXiaQuSheng = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chengYunFangXiaQuSheng",
                        "ChengYunFangXiaQuSheng", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    chengYunFangXiaQuShi = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chengYunFangXiaQuShi",
                        "ChengYunFangXiaQuShi", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    chengYunFangXiaQuXian = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chengYunFangXiaQuXian",
                        "ChengYunFangXiaQuXian", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    baoCheShiJianQi = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("baoCheShiJianQi",
                        "BaoCheShiJianQi", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    baoCheShiJianZhi = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("baoCheShiJianZhi",
                        "BaoCheShiJianZhi", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    qiDianSheng = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("qiDianSheng",
                        "QiDianSheng", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    qiDianShi = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("qiDianShi",
                        "QiDianShi", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    qiDianXian = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("qiDianXian",
                        "QiDianXian", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    qiDianDiMingCheng = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("qiDianDiMingCheng",
                        "QiDianDiMingCheng", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    qiDianDiDaiMa = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("qiDianDiDaiMa",
                        "QiDianDiDaiMa", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    zhongDianSheng = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("zhongDianSheng",
                        "ZhongDianSheng", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    zhongDianShi = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("zhongDianShi",
                        "ZhongDianShi", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    zhongDianXian = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("zhongDianXian",
                        "ZhongDianXian", reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    zhongDianDiMingCheng = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("zhongDianDiMingCheng",
                        "ZhongDianDiMingCheng", reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    zhongDianDiDaiMa = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("zhongDianDiDaiMa",
                        "ZhongDianDiDaiMa", reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    tuJingXianLu = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tuJingXianLu",
                        "TuJingXianLu", reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    tuJingXianLuDaiMa = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tuJingXianLuDaiMa",
                        "TuJingXianLuDaiMa", reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    // Reads a JSON number into a Float. As with the other non-list fields, a JSON
                    // null throws instead of keeping the 0f start value.
                    liCheng = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("liCheng",
                        "LiCheng", reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    baoCheRenShu = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("baoCheRenShu",
                        "BaoCheRenShu", reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    cheLiangShu = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cheLiangShu",
                        "CheLiangShu", reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    danTaiBaoCheZhiShaoZuoWeiShu = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("danTaiBaoCheZhiShaoZuoWeiShu",
                        "DanTaiBaoCheZhiShaoZuoWeiShu", reader)
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    danTaiBaoCheFeiYong = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("danTaiBaoCheFeiYong",
                        "DanTaiBaoCheFeiYong", reader)
                    mask0 = mask0 and 0x4000000.inv()
                }
                27 -> {
                    jiFeiBaoCheZongShu = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("jiFeiBaoCheZongShu",
                        "JiFeiBaoCheZongShu", reader)
                    mask0 = mask0 and 0x8000000.inv()
                }
                28 -> {
                    baoCheZongFeiYong = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("baoCheZongFeiYong",
                        "BaoCheZongFeiYong", reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                29 -> {
                    baoCheZongFeiYongDaXie = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("baoCheZongFeiYongDaXie",
                        "BaoCheZongFeiYongDaXie", reader)
                    mask0 = mask0 and 0x20000000.inv()
                }
                30 -> {
                    shiBiaoZhiPaiHeTong = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("shiBiaoZhiPaiHeTong",
                        "ShiBiaoZhiPaiHeTong", reader)
                    mask0 = mask0 and 0x40000000.inv()
                }
                31 -> {
                    baoCheLeiBie = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("baoCheLeiBie",
                        "BaoCheLeiBie", reader)
                    // Index 31 maps to the sign bit, so masking with 0x7fffffff is how that top
                    // bit is cleared. Once all 32 keys are seen, mask0 becomes exactly 0.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    // No null check here, so a JSON null is accepted and stored, and the key still
                    // counts as seen.
                    baoCheHeTongChengKes = baoCheHeTongChengKesAdapter.fromJson(reader)
                    mask1 = mask1 and 0x1.inv()
                }
                33 -> {
                    baoCheHeTongCheLiangs = baoCheHeTongCheLiangsAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2.inv()
                }
            }
        }
        // Throws if the object is not closed properly. Once all names are consumed this completes
        // the object and leaves the reader after it.
        reader.endObject()

        // Kotlin's infix and binds tighter than ==, so this reads (mask1 and 0x3) == 0. The fast
        // path is taken only when all 34 keys were present; the remaining high bits of mask1 are
        // ignored.
        if (mask0 == 0 && mask1 and 0x3 == 0) {
            // Every non-list local here was assigned from a non-null adapter result, because its
            // mask bit is cleared. The two lists are passed through as read, nulls included.
            return BeiAnContract(
                chengYunFangYeHuDaiMa = chengYunFangYeHuDaiMa!!,
                chengYunFangYeHuMingCheng = chengYunFangYeHuMingCheng!!,
                baoCheFangYeHuMingCheng = baoCheFangYeHuMingCheng!!,
                gongZuoRenYuanShu = gongZuoRenYuanShu!!,
                xingShiLeiBie = xingShiLeiBie!!,
                chengYunFangXiaQuSheng = chengYunFangXiaQuSheng!!,
                chengYunFangXiaQuShi = chengYunFangXiaQuShi!!,
                chengYunFangXiaQuXian = chengYunFangXiaQuXian!!,
                baoCheShiJianQi = baoCheShiJianQi!!,
                baoCheShiJianZhi = baoCheShiJianZhi!!,
                qiDianSheng = qiDianSheng!!,
                qiDianShi = qiDianShi!!,
                qiDianXian = qiDianXian!!,
                qiDianDiMingCheng = qiDianDiMingCheng!!,
                qiDianDiDaiMa = qiDianDiDaiMa!!,
                zhongDianSheng = zhongDianSheng!!,
                zhongDianShi = zhongDianShi!!,
                zhongDianXian = zhongDianXian!!,
                zhongDianDiMingCheng = zhongDianDiMingCheng!!,
                zhongDianDiDaiMa = zhongDianDiDaiMa!!,
                tuJingXianLu = tuJingXianLu!!,
                tuJingXianLuDaiMa = tuJingXianLuDaiMa!!,
                liCheng = liCheng!!,
                baoCheRenShu = baoCheRenShu!!,
                cheLiangShu = cheLiangShu!!,
                danTaiBaoCheZhiShaoZuoWeiShu = danTaiBaoCheZhiShaoZuoWeiShu!!,
                danTaiBaoCheFeiYong = danTaiBaoCheFeiYong!!,
                jiFeiBaoCheZongShu = jiFeiBaoCheZongShu!!,
                baoCheZongFeiYong = baoCheZongFeiYong!!,
                baoCheZongFeiYongDaXie = baoCheZongFeiYongDaXie!!,
                shiBiaoZhiPaiHeTong = shiBiaoZhiPaiHeTong!!,
                baoCheLeiBie = baoCheLeiBie!!,
                baoCheHeTongChengKes = baoCheHeTongChengKes,
                baoCheHeTongCheLiangs = baoCheHeTongCheLiangs,
            )
        } else {
            // Some fields were absent: the synthetic constructor fills in their defaults from the masks.
            val localConstructor: Constructor<BeiAnContract> = this.constructorRef
                ?: BeiAnContract::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Float::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, Float::class.javaPrimitiveType, String::class.java,
                    Float::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Holds 34 field values plus mask0, mask1 and the trailing marker slot, which is 37
            // arguments. The order must match the parameter types passed to
            // getDeclaredConstructor.
            val args = arrayOfNulls<Any>(37)
            // Each slot takes its local whether or not the key was seen. The constructor ignores
            // the value in any slot whose mask bit is still set.
            args[0] = chengYunFangYeHuDaiMa
            args[1] = chengYunFangYeHuMingCheng
            args[2] = baoCheFangYeHuMingCheng
            args[3] = gongZuoRenYuanShu
            args[4] = xingShiLeiBie
            args[5] = chengYunFangXiaQuSheng
            args[6] = chengYunFangXiaQuShi
            args[7] = chengYunFangXiaQuXian
            args[8] = baoCheShiJianQi
            args[9] = baoCheShiJianZhi
            args[10] = qiDianSheng
            args[11] = qiDianShi
            args[12] = qiDianXian
            args[13] = qiDianDiMingCheng
            args[14] = qiDianDiDaiMa
            args[15] = zhongDianSheng
            args[16] = zhongDianShi
            args[17] = zhongDianXian
            args[18] = zhongDianDiMingCheng
            args[19] = zhongDianDiDaiMa
            args[20] = tuJingXianLu
            args[21] = tuJingXianLuDaiMa
            // The Float and Int locals are boxed here, and the reflective call unboxes them into
            // the primitive parameters. This is why those locals must never be null.
            args[22] = liCheng
            args[23] = baoCheRenShu
            args[24] = cheLiangShu
            args[25] = danTaiBaoCheZhiShaoZuoWeiShu
            args[26] = danTaiBaoCheFeiYong
            args[27] = jiFeiBaoCheZongShu
            args[28] = baoCheZongFeiYong
            args[29] = baoCheZongFeiYongDaXie
            args[30] = shiBiaoZhiPaiHeTong
            args[31] = baoCheLeiBie
            args[32] = baoCheHeTongChengKes
            args[33] = baoCheHeTongCheLiangs
            // In Kotlin's defaults constructor, a set bit in these masks means "use the declared
            // default" for that parameter. This is the reverse of how the masks were cleared while
            // reading.
            args[34] = mask0
            args[35] = mask1
            // The marker parameter only tells this constructor apart from other overloads, so null
            // is passed.
            args[36] = null
            // Errors thrown by the BeiAnContract constructor, such as an init check, reach the
            // caller wrapped in InvocationTargetException, as with any reflective call.
            return localConstructor.newInstance(*args)
        }
    }

    /**
     * Writes a fixed set of 34 keys in the same order as options, so the output's key order never
     * depends on the input's.
     */
    override fun toJson(writer: JsonWriter, value_: BeiAnContract?) {
        // Rejects a null top-level value; to write one, callers must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Field values go through the shared child adapters. The list fields are passed to their
        // list adapters even when null, while the other fields hold non-null values.
        writer.beginObject()
        writer.name("ChengYunFangYeHuDaiMa")
        stringAdapter.toJson(writer, value_.chengYunFangYeHuDaiMa)
        writer.name("ChengYunFangYeHuMingCheng")
        stringAdapter.toJson(writer, value_.chengYunFangYeHuMingCheng)
        writer.name("BaoCheFangYeHuMingCheng")
        stringAdapter.toJson(writer, value_.baoCheFangYeHuMingCheng)
        writer.name("GongZuoRenYuanShu")
        intAdapter.toJson(writer, value_.gongZuoRenYuanShu)
        writer.name("XingShiLeiBie")
        intAdapter.toJson(writer, value_.xingShiLeiBie)
        writer.name("ChengYunFangXiaQuSheng")
        stringAdapter.toJson(writer, value_.chengYunFangXiaQuSheng)
        writer.name("ChengYunFangXiaQuShi")
        stringAdapter.toJson(writer, value_.chengYunFangXiaQuShi)
        writer.name("ChengYunFangXiaQuXian")
        stringAdapter.toJson(writer, value_.chengYunFangXiaQuXian)
        writer.name("BaoCheShiJianQi")
        stringAdapter.toJson(writer, value_.baoCheShiJianQi)
        writer.name("BaoCheShiJianZhi")
        stringAdapter.toJson(writer, value_.baoCheShiJianZhi)
        writer.name("QiDianSheng")
        stringAdapter.toJson(writer, value_.qiDianSheng)
        writer.name("QiDianShi")
        stringAdapter.toJson(writer, value_.qiDianShi)
        writer.name("QiDianXian")
        stringAdapter.toJson(writer, value_.qiDianXian)
        writer.name("QiDianDiMingCheng")
        stringAdapter.toJson(writer, value_.qiDianDiMingCheng)
        writer.name("QiDianDiDaiMa")
        stringAdapter.toJson(writer, value_.qiDianDiDaiMa)
        writer.name("ZhongDianSheng")
        stringAdapter.toJson(writer, value_.zhongDianSheng)
        writer.name("ZhongDianShi")
        stringAdapter.toJson(writer, value_.zhongDianShi)
        writer.name("ZhongDianXian")
        stringAdapter.toJson(writer, value_.zhongDianXian)
        writer.name("ZhongDianDiMingCheng")
        stringAdapter.toJson(writer, value_.zhongDianDiMingCheng)
        writer.name("ZhongDianDiDaiMa")
        stringAdapter.toJson(writer, value_.zhongDianDiDaiMa)
        writer.name("TuJingXianLu")
        stringAdapter.toJson(writer, value_.tuJingXianLu)
        writer.name("TuJingXianLuDaiMa")
        stringAdapter.toJson(writer, value_.tuJingXianLuDaiMa)
        writer.name("LiCheng")
        floatAdapter.toJson(writer, value_.liCheng)
        writer.name("BaoCheRenShu")
        intAdapter.toJson(writer, value_.baoCheRenShu)
        writer.name("CheLiangShu")
        intAdapter.toJson(writer, value_.cheLiangShu)
        writer.name("DanTaiBaoCheZhiShaoZuoWeiShu")
        stringAdapter.toJson(writer, value_.danTaiBaoCheZhiShaoZuoWeiShu)
        writer.name("DanTaiBaoCheFeiYong")
        floatAdapter.toJson(writer, value_.danTaiBaoCheFeiYong)
        writer.name("JiFeiBaoCheZongShu")
        stringAdapter.toJson(writer, value_.jiFeiBaoCheZongShu)
        writer.name("BaoCheZongFeiYong")
        floatAdapter.toJson(writer, value_.baoCheZongFeiYong)
        writer.name("BaoCheZongFeiYongDaXie")
        stringAdapter.toJson(writer, value_.baoCheZongFeiYongDaXie)
        writer.name("ShiBiaoZhiPaiHeTong")
        stringAdapter.toJson(writer, value_.shiBiaoZhiPaiHeTong)
        writer.name("BaoCheLeiBie")
        intAdapter.toJson(writer, value_.baoCheLeiBie)
        writer.name("BaoCheHeTongChengKes")
        // The element type decides how each passenger is written; this line only delegates the
        // whole list to the adapter built from the parameterized type.
        baoCheHeTongChengKesAdapter.toJson(writer, value_.baoCheHeTongChengKes)
        writer.name("BaoCheHeTongCheLiangs")
        baoCheHeTongCheLiangsAdapter.toJson(writer, value_.baoCheHeTongCheLiangs)
        // Closes the object that beginObject opened, so a throw from any child adapter before this
        // point leaves the writer with an unfinished object.
        writer.endObject()
    }
}
