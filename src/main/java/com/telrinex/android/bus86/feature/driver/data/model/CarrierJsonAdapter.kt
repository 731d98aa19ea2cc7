/*
 * Converts Carrier to and from a JSON object with the keys "id" and "name". fromJson records which
 * keys it has seen in a bit mask. The mask starts as all ones; seeing "id" clears bit 0 and seeing
 * "name" clears bit 1. If both bits are cleared it calls the normal constructor. Otherwise it
 * calls, by reflection, the Kotlin constructor that applies default values, passing the mask so
 * the missing parameters get their defaults. That constructor is looked up once and then kept in
 * constructorRef.
 */
package com.telrinex.android.bus86.feature.driver.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CarrierJsonAdapter(moshi: Moshi) : JsonAdapter<Carrier>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    /**
     * One String adapter serves both fields, because both have the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
    "id")

    @Volatile
    private var constructorRef: Constructor<Carrier>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Carrier").append(')')
    }

    override fun fromJson(reader: JsonReader): Carrier {
        var id: String? = null
        var name: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "id" throws instead of being stored.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Worked example: -1 and 0xfffffffe and 0xfffffffd equals 0xfffffffc, so this branch runs
        // only when both keys were read.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters present
            Carrier(
                id = id as String,
                name = name as String
            )
        } else {
            // If only "id" was present, the mask is 0xfffffffe; bit 1 is still set, which tells
            // the defaults constructor to use the default for name.
            val localConstructor: Constructor<Carrier> = this.constructorRef ?:
                    Carrier::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Two threads may both look up the constructor; the later one overwrites the
                // cached value with an equal one.
                this.constructorRef = it
            }
            localConstructor.newInstance(
                    id,
                    name,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Carrier?) {
        if (value == null) {
            // A null Carrier is rejected here; nullable values need the adapter wrapped with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
