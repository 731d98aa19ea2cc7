/*
 * Reads and writes LineSeats as a JSON object whose three keys share one nullable Int adapter from
 * Moshi. fromJson collects each key into a local and marks it in a bit mask. After the object
 * closes, it builds LineSeats directly when all three keys were seen, or otherwise through a
 * cached reflective constructor that fills in defaults for the missing ones. toJson writes all
 * three names in a fixed order.
 */
package com.telrinex.android.bus86.feature.driver.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LineSeatsJsonAdapter(moshi: Moshi) : JsonAdapter<LineSeats>() {
    /**
     * selectName returns index 0, 1 or 2 for these keys, choosing the branches below; any other
     * key yields -1 and is skipped together with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "pass", "togo")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "total")

    @Volatile
    private var constructorRef: Constructor<LineSeats>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("LineSeats").append(')')
    }

    override fun fromJson(reader: JsonReader): LineSeats {
        var total: Int? = null
        var pass: Int? = null
        var togo: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    total = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    pass = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    togo = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all three bits gives 0xfffffff8. Example: JSON with total and togo but no pass
        // leaves 0xfffffffa, so the constructor that takes the mask is used and pass receives its
        // default null.
        return if (mask0 == 0xfffffff8.toInt()) {
            LineSeats(
                total = total,
                pass = pass,
                togo = togo
            )
        } else {
            // Its parameters are the three fields, the Int mask and a marker slot passed as null;
            // each set bit tells Kotlin to use that parameter's default.
            val localConstructor: Constructor<LineSeats> = this.constructorRef ?:
                LineSeats::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                total,
                pass,
                togo,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LineSeats?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        nullableIntAdapter.toJson(writer, value.total)
        writer.name("pass")
        nullableIntAdapter.toJson(writer, value.pass)
        writer.name("togo")
        nullableIntAdapter.toJson(writer, value.togo)
        writer.endObject()
    }
}
