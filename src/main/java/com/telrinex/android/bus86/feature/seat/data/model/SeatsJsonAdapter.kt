/*
 * Maps a JSON object with the keys is_sign, info and list to a Seats value and back. Each field
 * uses its own delegate adapter, taken from the Moshi instance when the adapter is built. While
 * reading, a bit mask records which keys appeared. If all three appeared, the plain constructor is
 * called. Otherwise a reflectively found constructor takes the mask, so absent fields fall back to
 * the defaults declared on Seats. Writing always emits all three keys in the same order.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SeatsJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Seats>() {
    /**
     * The key order here fixes the indices 0, 1 and 2 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_sign", "info",
            "list")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "sign")

    private val nullableDriverDashboardAdapter: JsonAdapter<DriverDashboard?> =
            moshi.adapter(DriverDashboard::class.java, emptySet(), "info")

    private val nullableListOfSeatAdapter: JsonAdapter<List<Seat>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Seat::class.java),
            emptySet(), "list")

    /**
     * It is filled on the first read that misses a key and reused after that; volatile lets other
     * threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<Seats>? = null

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Seats").append(')')
    }

    override fun fromJson(reader: JsonReader): Seats {
        var sign: Boolean? = false
        var info: DriverDashboard? = null
        var list: List<Seat>? = null
        // Every bit starts set, and each key that is read clears its own bit: is_sign clears bit
        // 0, info bit 1 and list bit 2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sign = booleanAdapter.fromJson(reader)
                    // An explicit JSON null for is_sign fails here with a JsonDataException that
                    // names both the property and the key.
                    if (sign == null) {
                        throw Util.unexpectedNull("sign", "is_sign", reader)
                    }
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    info = nullableDriverDashboardAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    list = nullableListOfSeatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means the low three bits are clear, so every key was seen. Example:
        // {"is_sign":true,"list":[]} leaves mask0 at 0xfffffffa, bit 1 stays set, and info takes
        // its default through the reflective path.
        return if (mask0 == 0xfffffff8.toInt()) {
            Seats(
                    sign = sign!!,
                    info = info,
                    list = list
            )
        } else {
            val localConstructor: Constructor<Seats> = this.constructorRef ?:
                    Seats::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    DriverDashboard::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    sign,
                    info,
                    list,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Seats?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_sign")
        booleanAdapter.toJson(writer, value_.sign)
        writer.name("info")
        nullableDriverDashboardAdapter.toJson(writer, value_.info)
        writer.name("list")
        nullableListOfSeatAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
