/*
 * Reads and writes PushMsgType101 as JSON with keys tid and business_type. Found keys are tracked
 * as cleared bits in a mask. When both keys are present the ordinary constructor is used. When
 * either is missing, a reflected constructor takes the mask and fills in the defaults; that
 * constructor is cached in constructorRef for later calls.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushMsgType101JsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushMsgType101>() {

    /**
     * The position in this list is the index selectName returns and the when below matches on: 0
     * for tid, 1 for business_type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tid", "business_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "tid")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "businessType")

    /**
     * The cached constructor is published through a volatile field. A race at most repeats the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PushMsgType101>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PushMsgType101").append(')')
    }

    override fun fromJson(reader: JsonReader): PushMsgType101 {
        var tid: String? = null
        var businessType: Int? = 0
        // All bits start set. Reading tid clears bit 0 and reading business_type clears bit 1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tid",
                            "tid", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    // A JSON null here raises an exception naming both the property and the JSON
                    // key. A plain number is required.
                    businessType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessType",
                            "business_type", reader)
                    mask0 = mask0 and (2.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The value 0xfffffffc means bits 0 and 1 were both cleared, so no default is needed.
        if (mask0 == 0xfffffffc.toInt()) {
            return PushMsgType101(
                tid = tid as String,
                businessType = businessType!!
            )
        } else {
            // Example: a payload with only business_type leaves mask0 at 0xfffffffd. Bit 0 is set,
            // so tid takes its default "" even though null is passed in its place.
            val localConstructor: Constructor<PushMsgType101> = this.constructorRef ?:
            PushMsgType101::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                tid,
                businessType,
                mask0,
                null
            )
        }
    }

    /**
     * Rejects a null value with an exception and otherwise always emits both keys.
     */
    override fun toJson(writer: JsonWriter, value_: PushMsgType101?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tid")
        stringAdapter.toJson(writer, value_.tid)
        writer.name("business_type")
        intAdapter.toJson(writer, value_.businessType)
        writer.endObject()
    }
}
