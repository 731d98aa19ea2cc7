/*
 * Reads and writes TicketCheckResult as a JSON object whose success and error keys both hold
 * string arrays, and one array adapter serves both keys. fromJson tracks in a mask which keys
 * arrived. If both did, it uses the plain constructor; otherwise it uses a reflectively found
 * constructor that takes the mask, so missing keys get their null defaults. toJson writes both
 * keys in a fixed order.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TicketCheckResultJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TicketCheckResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success",
            "error")

    private val nullableArrayOfStringAdapter: JsonAdapter<Array<String>?> =
            moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "success")

    @Volatile
    private var constructorRef: Constructor<TicketCheckResult>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TicketCheckResult").append(')')
    }

    override fun fromJson(reader: JsonReader): TicketCheckResult {
        var success: Array<String>? = null
        var error: Array<String>? = null
        // Reading success clears bit 0 and reading error clears bit 1; unknown keys change
        // nothing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    success = nullableArrayOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    error = nullableArrayOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"success":["A1"]} clears only bit 0, which gives 0xfffffffe. That differs from
        // 0xfffffffc, so the reflective constructor is used and error gets its default of null.
        return if (mask0 == 0xfffffffC.toInt()) {
            TicketCheckResult(
                    success = success,
                    error = error
            )
        } else {
            // The lookup runs once, and the constructor is then cached in constructorRef for later
            // partial objects.
            val localConstructor: Constructor<TicketCheckResult> = this.constructorRef ?:
                    TicketCheckResult::class.java.getDeclaredConstructor(Array<String>::class.java,
                    Array<String>::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    success,
                    error,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TicketCheckResult?) {
        // A null value is refused, so callers who need null output must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        nullableArrayOfStringAdapter.toJson(writer, value_.success)
        writer.name("error")
        nullableArrayOfStringAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
