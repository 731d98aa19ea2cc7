/*
 * Converts PassengerInfo to and from a JSON object keyed date, start_time and line_name, using one
 * shared String adapter for all three keys. fromJson accepts keys in any order, skips unknown
 * ones, and clears one mask bit for each key it finds. When all three keys are present it calls
 * the constructor directly. Otherwise it calls the defaults constructor by reflection and passes
 * the mask to it. toJson always writes all three keys.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PassengerInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PassengerInfo>() {
    /**
     * Indices 0, 1 and 2 match the when branches in fromJson, so this order must stay in step with
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date",
            "start_time",
            "line_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "date")

    @Volatile
    private var constructorRef: Constructor<PassengerInfo>? = null

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("PassengerInfo").append(')') }


    override fun fromJson(reader: JsonReader): PassengerInfo {
        var date: String? = null
        var startTime: String? = null
        var lineName: String? = null
        // Starts with every bit set; reading date, start_time or line_name clears bit 0, 1 or 2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a JSON null throws here instead of falling back to the
                // default.
                0 -> {
                    // date
                    date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                            "date", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // startTime
                    startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "start_time", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    // lineName
                    lineName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lineName", "line_name", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, which means all keys were read;
        // reading only date leaves 0xfffffffe, which goes to reflection.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are provided, invoke the constructor
            // directly.
            return PassengerInfo(
                date = date!!,
                startTime = startTime!!,
                lineName = lineName!!
            )
        }
        // There are unset parameters with defaults. Invoke the constructor using
        // reflection.
        val localConstructor = this.constructorRef ?:
                PassengerInfo::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Each set bit tells the constructor to use the default for that argument; the trailing
        // null fills the marker parameter.
        return localConstructor.newInstance(
            date,
            startTime,
            lineName,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PassengerInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)

        writer.name("start_time")
        stringAdapter.toJson(writer, value_.startTime)

        writer.name("line_name")
        stringAdapter.toJson(writer, value_.lineName)

        writer.endObject()
    }
}
