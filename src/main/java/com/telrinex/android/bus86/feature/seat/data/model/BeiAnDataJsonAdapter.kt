/*
 * Reads and writes BeiAnData as a JSON object whose only known key is "info", handing that value
 * to a nullable BeiAnDetail adapter. fromJson records in a bitmask which constructor arguments
 * were read. It calls the normal constructor when "info" appeared and otherwise uses the synthetic
 * defaults constructor, so BeiAnData's own default for info applies.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BeiAnDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BeiAnData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("info")

    private val nullableBeiAnDetailAdapter: JsonAdapter<BeiAnDetail?> =
            moshi.adapter<BeiAnDetail?>(BeiAnDetail::class.java, emptySet(), "info")

    @Volatile
    private var constructorRef: Constructor<BeiAnData>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("BeiAnData").append(')')
    }

    override fun fromJson(reader: JsonReader): BeiAnData {
        var info: BeiAnDetail? = null
        // Each set bit marks an argument not read; bit 0 is info, so {"info":null} leaves
        // 0xfffffffe and the plain constructor receives info = null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Any other key, or a repeated "info", is handled here; a repeat simply overwrites
            // info with the later value.
            when (reader.selectName(options)) {
                0 -> {
                    info = nullableBeiAnDetailAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            return BeiAnData(
                    info = info
            )
        } else {
            // The reflected constructor is cached in the volatile field; two threads racing here
            // just look up the same constructor twice.
            val localConstructor: Constructor<BeiAnData> = this.constructorRef ?:
            BeiAnData::class.java.getDeclaredConstructor(BeiAnDetail::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The mask tells the synthetic constructor which arguments to replace with their
            // declared defaults, so the null passed for a missing info is ignored.
            return localConstructor.newInstance(
                    info,
                    mask0,
                    /*DefaultConstructorMarker*/null
            )
        }
    }

    /**
     * The "info" name is always written and its value, including null, is left to the BeiAnDetail
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: BeiAnData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("info")
        nullableBeiAnDetailAdapter.toJson(writer, value_.info)
        writer.endObject()
    }
}
