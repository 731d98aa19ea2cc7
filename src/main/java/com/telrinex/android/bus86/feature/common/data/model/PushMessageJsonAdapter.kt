/*
 * Moshi adapter converting PushMessage to and from JSON with the keys msg_type, group_type and
 * push_data. Reading records each recognised key in a bit mask. When all three keys were seen, it
 * calls the primary constructor. Otherwise it reflectively calls the Kotlin default-argument
 * constructor, so absent fields take their declared defaults. That constructor is looked up once
 * and cached, and writing always emits all three keys.
 */
package com.telrinex.android.bus86.feature.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("SpellCheckingInspection")
class PushMessageJsonAdapter(moshi: Moshi) : JsonAdapter<PushMessage>() {
    private val options = JsonReader.Options.of("msg_type", "group_type", "push_data")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "msgType")
    private val nullableAnyAdapter = moshi.adapter<Any?>(Any::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<PushMessage>? = null

    override fun fromJson(reader: JsonReader): PushMessage? {
        var msgType: String? = null
        var groupType: String? = null
        var data: Any? = null
        // One bit per field; a cleared bit means the field was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws instead of falling back to the default; only a
                    // missing key gets the default.
                    msgType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msgType", "msg_type", reader)

                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    groupType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupType", "group_type", reader)

                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    data = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -8 is -1 with the low three bits cleared, meaning every key was present; for example,
        // seeing only msg_type leaves -2, which takes the reflective path.
        return if (mask0 == -8) {
            PushMessage(
                msgType!!,
                groupType!!,
                data
            )
        } else {
            // The mask and a null marker fill the synthetic constructor's trailing parameters, and
            // each set bit tells it to use that argument's default. Concurrent first calls may
            // each perform the lookup, and either result is equivalent.
            val localConstructor = constructorRef ?: PushMessage::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Any::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                msgType, groupType, data, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PushMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("msg_type")
        stringAdapter.toJson(writer, value.msgType)

        writer.name("group_type")
        stringAdapter.toJson(writer, value.groupType)

        writer.name("push_data")
        nullableAnyAdapter.toJson(writer, value.data)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PushMessage)"
    }
}
