/*
 * Converts DriverInfo to and from JSON with Moshi. fromJson matches each key against a fixed name
 * table, decodes the value with one of five shared delegate adapters and records in a bit mask
 * which properties were seen. When all twelve were seen it calls the constructor directly;
 * otherwise it calls Kotlin's synthetic defaults constructor, found once by reflection and cached,
 * so absent properties take their declared defaults. toJson writes the same twelve keys in the
 * same order.
 */
package com.telrinex.android.bus86.feature.driver.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated-Adapter-equivalent for DriverInfo.
 */
class DriverInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DriverInfo>() {

    /**
     * The position of each key here is the index selectName returns, so this order must match the
     * when branches in fromJson and the bit assigned to each property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "phone",
        "date",
        "total_go",
        "face",
        "id_number",
        "carrier",
        "yy_info",
        "persona",
        "auth_status",
        "face_audit_status",
        "audit_face",
    )

    /**
     * One adapter per value type is shared by every property of that type; the name passed last
     * names just the first property that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "totalGo")
    private val nullableListOfCarrierAdapter: JsonAdapter<List<Carrier>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Carrier::class.java),
            emptySet(),
            "carrier",
        )
    private val nullableListOfYYInfoAdapter: JsonAdapter<List<YYInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, YYInfo::class.java),
            emptySet(),
            "yyInfo",
        )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "persona")

    /**
     * Filled lazily on the first payload that lacks a key; if two threads race, each may look up
     * the constructor and the last write is kept, both being equivalent constructors.
     */
    @Volatile
    private var constructorRef: Constructor<DriverInfo>? = null

    /**
     * 32 is the exact length of GeneratedJsonAdapter(DriverInfo).
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("DriverInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): DriverInfo {
        var name: String? = null
        var phone: String? = null
        var date: String? = null
        var totalGo: Int? = null
        var face: String? = null
        var idNumber: String? = null
        var carrier: List<Carrier>? = null
        var yyInfo: List<YYInfo>? = null
        var persona = 0
        var authStatus: Int? = null
        var faceAuditStatus: Int? = null
        var auditFace: String? = null
        // Bit set = field absent, so the default constructor fills it in
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their values; a repeated key overwrites
            // the earlier value and clears an already cleared bit.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { name = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x1.inv() }
                1 -> { phone = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x2.inv() }
                2 -> { date = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x4.inv() }
                3 -> { totalGo = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0x8.inv() }
                4 -> { face = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x10.inv() }
                5 -> { idNumber = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x20.inv() }
                6 -> { carrier = nullableListOfCarrierAdapter.fromJson(reader); mask0 = mask0 and 0x40.inv() }
                7 -> { yyInfo = nullableListOfYYInfoAdapter.fromJson(reader); mask0 = mask0 and 0x80.inv() }
                // An explicit JSON null for persona throws the exception built by
                // Util.unexpectedNull, naming both the property and the key, whereas null under
                // any other key is stored as null.
                8 -> {
                    persona = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("persona", "persona", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> { authStatus = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0x200.inv() }
                10 -> { faceAuditStatus = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0x400.inv() }
                11 -> { auditFace = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x800.inv() }
            }
        }
        reader.endObject()

        // All twelve low bits cleared means every key was present: -1 with 0x001 through 0x800
        // removed gives 0xFFFFF000, and the defaults constructor is then not needed.
        if (mask0 == 0xFFFF_F000.toInt()) {
            return DriverInfo(
                name = name,
                phone = phone,
                date = date,
                totalGo = totalGo,
                face = face,
                idNumber = idNumber,
                carrier = carrier,
                yyInfo = yyInfo,
                persona = persona,
                authStatus = authStatus,
                faceAuditStatus = faceAuditStatus,
                auditFace = auditFace,
            )
        }
        // Parameters are the twelve properties, then the int mask and the DefaultConstructorMarker
        // that Kotlin appends to a constructor with default values; each boxed or primitive Int
        // must match its property type exactly or getDeclaredConstructor fails.
        val localConstructor = constructorRef ?: DriverInfo::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
            String::class.java, String::class.java, List::class.java, List::class.java,
            Int::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
            String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // Each set bit makes the constructor use that property's default instead of the passed
        // value; for example a payload with only name and persona gives mask 0xFFFFFEFE, so the
        // other ten take their defaults. The marker argument is always null.
        return localConstructor.newInstance(
            name, phone, date, totalGo, face, idNumber, carrier, yyInfo,
            persona, authStatus, faceAuditStatus, auditFace,
            mask0, null,
        )
    }

    /**
     * Every key is written, even for null values; whether a null pair reaches the output depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: DriverInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name"); nullableStringAdapter.toJson(writer, value_.name)
        writer.name("phone"); nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("date"); nullableStringAdapter.toJson(writer, value_.date)
        writer.name("total_go"); nullableIntAdapter.toJson(writer, value_.totalGo)
        writer.name("face"); nullableStringAdapter.toJson(writer, value_.face)
        writer.name("id_number"); nullableStringAdapter.toJson(writer, value_.idNumber)
        writer.name("carrier"); nullableListOfCarrierAdapter.toJson(writer, value_.carrier)
        writer.name("yy_info"); nullableListOfYYInfoAdapter.toJson(writer, value_.yyInfo)
        writer.name("persona"); intAdapter.toJson(writer, value_.persona)
        writer.name("auth_status"); nullableIntAdapter.toJson(writer, value_.authStatus)
        writer.name("face_audit_status"); nullableIntAdapter.toJson(writer, value_.faceAuditStatus)
        writer.name("audit_face"); nullableStringAdapter.toJson(writer, value_.auditFace)
        writer.endObject()
    }
}
