/*
 * Converts DriverLoginInfo to and from JSON with Moshi in the same way as DriverInfoJsonAdapter.
 * Keys are matched by index, each seen key clears one of five mask bits, and a payload missing any
 * key is built through the cached defaults constructor. Here the first four properties are
 * non-nullable, so an explicit JSON null for any of them throws instead of being stored.
 */
package com.telrinex.android.bus86.feature.driver.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated-Adapter-equivalent for DriverLoginInfo.
 */
class DriverLoginInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DriverLoginInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "dsid",
        "driver_id",
        "is_bind_gzh",
        "persona",
        "auth_status",
    )

    /**
     * Non-nullable adapter shared by dsid and driver_id.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "dsid")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "bindGzh")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "persona")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "authStatus")

    @Volatile
    private var constructorRef: Constructor<DriverLoginInfo>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DriverLoginInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): DriverLoginInfo {
        // Nullable locally so an absent key can pass null to the defaults constructor, which then
        // substitutes the empty string.
        var dsid: String? = null
        var driverId: String? = null
        var bindGzh = false
        var persona = 0
        var authStatus: Int? = null
        // Bit set = field absent, so the default constructor fills it in
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    dsid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dsid", "dsid", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    driverId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("driverId", "driver_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    bindGzh = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bindGzh", "is_bind_gzh", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    persona = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("persona", "persona", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> { authStatus = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0x10.inv() }
            }
        }
        reader.endObject()

        // 0xFFFFFFE0 is -1 with bits 0x1 to 0x10 cleared, meaning all five keys are present; the
        // !! on dsid and driverId cannot throw here because their bits are cleared only after a
        // non-null value is stored.
        if (mask0 == 0xFFFF_FFE0.toInt()) {
            return DriverLoginInfo(
                dsid = dsid!!,
                driverId = driverId!!,
                bindGzh = bindGzh,
                persona = persona,
                authStatus = authStatus,
            )
        }
        // The parameters are the five properties, then the int mask and DefaultConstructorMarker;
        // bindGzh and persona use primitive types, authStatus the boxed Int.
        val localConstructor = constructorRef ?: DriverLoginInfo::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Boolean::class.java,
            Int::class.java, Int::class.javaObjectType, Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // For example {"dsid":"a"} leaves mask 0xFFFFFFFE, so driverId becomes "", bindGzh false,
        // persona 0 and authStatus null from the constructor defaults.
        return localConstructor.newInstance(
            dsid, driverId, bindGzh, persona, authStatus, mask0, null,
        )
    }

    /**
     * Writes all five keys in the same order as the name table.
     */
    override fun toJson(writer: JsonWriter, value_: DriverLoginInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dsid"); stringAdapter.toJson(writer, value_.dsid)
        writer.name("driver_id"); stringAdapter.toJson(writer, value_.driverId)
        writer.name("is_bind_gzh"); booleanAdapter.toJson(writer, value_.bindGzh)
        writer.name("persona"); intAdapter.toJson(writer, value_.persona)
        writer.name("auth_status"); nullableIntAdapter.toJson(writer, value_.authStatus)
        writer.endObject()
    }
}
