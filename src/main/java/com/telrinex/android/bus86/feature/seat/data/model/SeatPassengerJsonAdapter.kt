/*
 * Reads and writes SeatPassenger JSON with five keys, using a PassengerInfo adapter, a
 * List<Passenger> adapter, an Int adapter shared by both counts and a nullable String adapter.
 * fromJson records in a bit mask which keys appeared. Unless all five did, it builds the object
 * through a cached default-argument constructor, so missing keys take the class defaults. toJson
 * writes all five keys.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SeatPassengerJsonAdapter(moshi: Moshi) : JsonAdapter<SeatPassenger>() {
    /**
     * A key's position in this list is its mask bit: info 0, list 1, count 2, bp_num 3,
     * remainSeats 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("info", "list", "count", "bp_num",
        "remainSeats")

    private val nullablePassengerInfoAdapter: JsonAdapter<PassengerInfo?> =
        moshi.adapter<PassengerInfo?>(PassengerInfo::class.java, emptySet(), "info")

    private val nullableListOfPassengerAdapter: JsonAdapter<List<Passenger>?> =
        moshi.adapter<List<Passenger>?>(Types.newParameterizedType(List::class.java,
            Passenger::class.java), emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "count")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "remainSeats")

    @Volatile
    private var constructorRef: Constructor<SeatPassenger>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SeatPassenger)"

    override fun fromJson(reader: JsonReader): SeatPassenger? {
        var info: PassengerInfo? = null
        var list: List<Passenger>? = null
        var count: Int? = 0
        var bpNum: Int? = 0
        var remainSeats: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {

                    // Nullable properties accept an explicit JSON null. The bit is still cleared,
                    // so the null is kept rather than replaced by a default.
                    info = nullablePassengerInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {

                    list = nullableListOfPassengerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {

                    // count and bp_num are non-null ints, so a JSON null for either one throws a
                    // Moshi data error instead of falling back to 0.
                    count = intAdapter.fromJson(reader)?: throw Util.unexpectedNull("count", "count", reader,
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {

                    bpNum = intAdapter.fromJson(reader)?: throw Util.unexpectedNull("bpNum", "bp_num", reader,
                        )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {

                    remainSeats = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means the low five bits are all clear, so every key was present.
        return if (mask0 == 0xffffffe0.toInt()) {

            SeatPassenger(
                info = info,
                list = list,
                count = count!!,
                bpNum = bpNum!!,
                remainSeats = remainSeats,
            )
        } else {
            // For example, {"count":3} leaves mask0 at 0xfffffffb with bits 0, 1, 3 and 4 set.
            // info, list and remainSeats then default to null and bpNum to 0, while count is 3.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: SeatPassenger::class.java.getDeclaredConstructor(PassengerInfo::class.java, List::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            localConstructor.newInstance(info, list, count, bpNum, remainSeats, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SeatPassenger?) {
        // A null value is refused rather than written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("info")
        nullablePassengerInfoAdapter.toJson(writer, value_.info)
        writer.name("list")
        nullableListOfPassengerAdapter.toJson(writer, value_.list)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("bp_num")
        intAdapter.toJson(writer, value_.bpNum)
        writer.name("remainSeats")
        nullableStringAdapter.toJson(writer, value_.remainSeats)
        writer.endObject()
    }
}
