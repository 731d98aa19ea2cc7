/*
 * Converts between BeiAnDetail and a JSON object with 19 keys using Moshi. fromJson matches each
 * key by its position in options and decodes it with an adapter shared per value type. It rejects
 * JSON null for every field except body, and clears one bit of mask0 for each key it sees. When
 * all 19 bits are cleared, the primary constructor is called directly; otherwise a cached
 * reflective default-argument constructor gets mask0, so the class's own defaults fill the absent
 * fields. toJson writes every property back under the same keys and in the same order.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [BeiAnDetail].
 */
@Suppress(
    "DEPRECATION", "RedundantVisibilityModifier", "LocalVariableName",
    "RedundantExplicitNullability", "PropertyName",
)
class BeiAnDetailJsonAdapter(moshi: Moshi) : JsonAdapter<BeiAnDetail>() {
    /**
     * The key order here fixes the index selectName returns and the bit each key clears: index n
     * clears bit 1 shl n, so query_url at index 18 clears 262144.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "tid", "type", "status", "hetongbianhao", "baobei_hash",
        "result_msg", "start_time", "end_time", "carno", "biaozhipai",
        "is_request", "baobei_id", "add_time", "post_use_time", "body",
        "go_date", "baobei_status", "query_url",
    )
    /**
     * One adapter per value type serves every field of that type, for example intAdapter decodes
     * type, status and baobei_status.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        kotlin.collections.emptySet(), "type")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        kotlin.collections.emptySet(), "isRequest")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        kotlin.collections.emptySet(), "postUseTime")
    /**
     * Declared nullable, so a JSON null for body is kept as null, while the same input throws for
     * every other field.
     */
    private val nullableBeiAnContractAdapter: JsonAdapter<BeiAnContract?> =
        moshi.adapter(BeiAnContract::class.java, kotlin.collections.emptySet(), "body")

    /**
     * Filled lazily in fromJson and volatile, so a constructor found on one thread is visible to
     * others; concurrent first calls at worst each look it up and store an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BeiAnDetail>? = null

    /**
     * Capacity 33 is the exact length of GeneratedJsonAdapter(BeiAnDetail).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("BeiAnDetail").append(')')
    }

    override fun fromJson(reader: JsonReader): BeiAnDetail {
        var id: String? = null
        var tid: String? = null
        // Primitive placeholders are needed because the reflective path passes these values to
        // int, boolean and double parameters, which cannot take null; for an absent key the
        // constructor ignores the placeholder and uses its default.
        var type: Int? = 0
        var status: Int? = 0
        var hetongbianhao: String? = null
        var baobeiHash: String? = null
        var resultMsg: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var carno: String? = null
        var biaozhipai: String? = null
        var isRequest: Boolean? = false
        var baobeiId: String? = null
        var addTime: String? = null
        var postUseTime: Double? = 0.0
        var body: BeiAnContract? = null
        var goDate: String? = null
        var baobeiStatus: Int? = 0
        var queryUrl: String? = null
        // Starts with all 32 bits set; any of the low 19 bits still set at the end tells the
        // default constructor to use the declared default for that parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A repeated key is read again and overwrites the earlier value, and clearing its
                // bit a second time changes nothing.
                0 -> { id = stringAdapter.fromJson(reader)
                    // unexpectedNull names both the Kotlin property and the JSON key, which differ
                    // for fields such as baobeiHash and baobei_hash.
                    if (id == null) throw Util.unexpectedNull("id", "id", reader); mask0 = mask0 and 1.inv() }
                1 -> { tid = stringAdapter.fromJson(reader)
                    if (tid == null) throw Util.unexpectedNull("tid", "tid", reader); mask0 = mask0 and 2.inv() }
                2 -> { type = intAdapter.fromJson(reader)
                    if (type == null) throw Util.unexpectedNull("type", "type", reader); mask0 = mask0 and 4.inv() }
                3 -> { status = intAdapter.fromJson(reader)
                    if (status == null) throw Util.unexpectedNull("status", "status", reader); mask0 = mask0 and 8.inv() }
                4 -> { hetongbianhao = stringAdapter.fromJson(reader)
                    if (hetongbianhao == null) throw Util.unexpectedNull("hetongbianhao", "hetongbianhao", reader); mask0 = mask0 and 16.inv() }
                5 -> { baobeiHash = stringAdapter.fromJson(reader)
                    if (baobeiHash == null) throw Util.unexpectedNull("baobeiHash", "baobei_hash", reader); mask0 = mask0 and 32.inv() }
                6 -> { resultMsg = stringAdapter.fromJson(reader)
                    if (resultMsg == null) throw Util.unexpectedNull("resultMsg", "result_msg", reader); mask0 = mask0 and 64.inv() }
                7 -> { startTime = stringAdapter.fromJson(reader)
                    if (startTime == null) throw Util.unexpectedNull("startTime", "start_time", reader); mask0 = mask0 and 128.inv() }
                8 -> { endTime = stringAdapter.fromJson(reader)
                    if (endTime == null) throw Util.unexpectedNull("endTime", "end_time", reader); mask0 = mask0 and 256.inv() }
                9 -> { carno = stringAdapter.fromJson(reader)
                    if (carno == null) throw Util.unexpectedNull("carno", "carno", reader); mask0 = mask0 and 512.inv() }
                10 -> { biaozhipai = stringAdapter.fromJson(reader)
                    if (biaozhipai == null) throw Util.unexpectedNull("biaozhipai", "biaozhipai", reader); mask0 = mask0 and 1024.inv() }
                11 -> { isRequest = booleanAdapter.fromJson(reader)
                    if (isRequest == null) throw Util.unexpectedNull("isRequest", "is_request", reader); mask0 = mask0 and 2048.inv() }
                12 -> { baobeiId = stringAdapter.fromJson(reader)
                    if (baobeiId == null) throw Util.unexpectedNull("baobeiId", "baobei_id", reader); mask0 = mask0 and 4096.inv() }
                13 -> { addTime = stringAdapter.fromJson(reader)
                    if (addTime == null) throw Util.unexpectedNull("addTime", "add_time", reader); mask0 = mask0 and 8192.inv() }
                14 -> { postUseTime = doubleAdapter.fromJson(reader)
                    if (postUseTime == null) throw Util.unexpectedNull("postUseTime", "post_use_time", reader); mask0 = mask0 and 16384.inv() }
                // Bit 15 is cleared even when the value read is null, so an explicit null body
                // overrides any default the class declares.
                15 -> { body = nullableBeiAnContractAdapter.fromJson(reader); mask0 = mask0 and 32768.inv() }
                16 -> { goDate = stringAdapter.fromJson(reader)
                    if (goDate == null) throw Util.unexpectedNull("goDate", "go_date", reader); mask0 = mask0 and 65536.inv() }
                17 -> { baobeiStatus = intAdapter.fromJson(reader)
                    if (baobeiStatus == null) throw Util.unexpectedNull("baobeiStatus", "baobei_status", reader); mask0 = mask0 and 131072.inv() }
                18 -> { queryUrl = stringAdapter.fromJson(reader)
                    if (queryUrl == null) throw Util.unexpectedNull("queryUrl", "query_url", reader); mask0 = mask0 and 262144.inv() }
                else -> {}
            }
        }
        reader.endObject()
        // 0xfff80000 has bits 19 to 31 set and bits 0 to 18 clear, which happens only when all 19
        // keys appeared, so every local has been assigned. Example: JSON with only id and type
        // gives -1 and 1.inv() and 4.inv(), which is 0xfffffffa, so the else branch runs.
        if (mask0 == 0xfff80000.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return BeiAnDetail(
                id!!,
                tid!!,
                type!!,
                status!!,
                hetongbianhao!!,
                baobeiHash!!,
                resultMsg!!,
                startTime!!,
                endTime!!,
                carno!!,
                biaozhipai!!,
                isRequest!!,
                baobeiId!!,
                addTime!!,
                postUseTime!!,
                body,
                goDate!!,
                baobeiStatus!!,
                queryUrl!!,
            )
        } else {
            // The Kotlin default-argument constructor takes the 19 declared parameters plus an Int
            // bit mask and a DefaultConstructorMarker; it is looked up once and then reused from
            // constructorRef.
            val localConstructor: Constructor<BeiAnDetail> = this.constructorRef ?:
                BeiAnDetail::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                        String::class.java, Double::class.javaPrimitiveType, BeiAnContract::class.java,
                        String::class.java, Int::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // mask0 fills the mask slot and null fills the marker slot; each set bit makes the
            // constructor replace the value passed for that parameter, such as the placeholder 0
            // for a missing type, with its declared default.
            return localConstructor.newInstance(
                id,
                tid,
                type,
                status,
                hetongbianhao,
                baobeiHash,
                resultMsg,
                startTime,
                endTime,
                carno,
                biaozhipai,
                isRequest,
                baobeiId,
                addTime,
                postUseTime,
                body,
                goDate,
                baobeiStatus,
                queryUrl,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes all 19 keys under the same names and in the same order that options lists for
     * fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: BeiAnDetail?) {
        // Only non-null values are handled here; a null input throws instead of producing JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("tid")
        stringAdapter.toJson(writer, value_.tid)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("hetongbianhao")
        stringAdapter.toJson(writer, value_.hetongbianhao)
        writer.name("baobei_hash")
        stringAdapter.toJson(writer, value_.baobeiHash)
        writer.name("result_msg")
        stringAdapter.toJson(writer, value_.resultMsg)
        writer.name("start_time")
        stringAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        stringAdapter.toJson(writer, value_.endTime)
        writer.name("carno")
        stringAdapter.toJson(writer, value_.carno)
        writer.name("biaozhipai")
        stringAdapter.toJson(writer, value_.biaozhipai)
        writer.name("is_request")
        booleanAdapter.toJson(writer, value_.isRequest)
        writer.name("baobei_id")
        stringAdapter.toJson(writer, value_.baobeiId)
        writer.name("add_time")
        stringAdapter.toJson(writer, value_.addTime)
        writer.name("post_use_time")
        doubleAdapter.toJson(writer, value_.postUseTime)
        writer.name("body")
        nullableBeiAnContractAdapter.toJson(writer, value_.body)
        writer.name("go_date")
        stringAdapter.toJson(writer, value_.goDate)
        writer.name("baobei_status")
        intAdapter.toJson(writer, value_.baobeiStatus)
        writer.name("query_url")
        stringAdapter.toJson(writer, value_.queryUrl)
        writer.endObject()
    }
}
