/*
 * Converts between a passenger's JSON object and Passenger, reading fourteen named keys in any
 * order and writing them back in a fixed order. fromJson keeps each value in a local and clears
 * one bit of mask0 for each key it sees. It then calls the primary constructor when every key
 * arrived, or otherwise a reflected constructor that honours defaults. That reflected constructor
 * is looked up once and cached in constructorRef. All child adapters come from the Moshi instance
 * passed in at construction.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PassengerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Passenger>() {
    /**
     * The order of these keys fixes the index selectName returns: id is 0 and seat_num is 13. Each
     * when branch uses that index and clears mask bit n for index n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "tid",
            "name", "go_date", "go_time", "is_check", "check_code", "s_addr_point_id",
            "s_addr_point", "e_addr_point_id", "e_addr_point", "identity_truename",
            "identity_telephone", "seat_num")
    /**
     * One adapter instance is shared by every string key, not only id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isCheck")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "seatNum")
    /**
     * Volatile so that a lookup stored by one thread is seen by others. Two threads may both find
     * it null and look it up twice, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<Passenger>? = null

    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("Passenger").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Passenger {
        var id: String? = null
        var tId: String? = null
        var name: String? = null
        var goDate: String? = null
        var goTime: String? = null
        // isCheck and seatNum start at false and 0 rather than null. When their keys are absent,
        // these placeholders still go to the reflected constructor, but their set mask bits make
        // it use the class defaults instead.
        var isCheck: Boolean? = false
        var checkCode: String? = null
        var sAddrPointId: String? = null
        var sAddrPoint: String? = null
        var eAddrPointId: String? = null
        var eAddrPoint: String? = null
        var identityRealName: String? = null
        var identityTelephone: String? = null
        var seatNum: Int? = 0
        // All 32 bits start set and each key read clears its own bit. Any bit still set among the
        // low fourteen marks a key missing from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed along with its value, so extra server fields are
                    // ignored instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for this field fails at once, naming both the Kotlin
                    // property and the JSON key. Only an absent key falls back to a default.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                    // 1.inv() has every bit set except bit 0, so the and clears just the id bit. A
                    // repeated key clears the same bit again, and the later value wins.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    tId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tId",
                            "tid", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    goDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goDate",
                            "go_date", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    goTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goTime",
                            "go_time", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    isCheck = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isCheck", "is_check", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    checkCode = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("checkCode", "check_code", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    sAddrPointId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sAddrPointId",
                            "s_addr_point_id", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    sAddrPoint = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sAddrPoint", "s_addr_point", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    eAddrPointId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("eAddrPointId",
                            "e_addr_point_id", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    eAddrPoint = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("eAddrPoint", "e_addr_point", reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    identityRealName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("identityRealName",
                            "identity_truename", reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    identityTelephone = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("identityTelephone",
                            "identity_telephone", reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    seatNum = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("seatNum", "seat_num", reader)
                    // 8192 is bit 13, which belongs to the last of the fourteen keys.
                    mask0 = mask0 and 8192.inv()
                }
            }
        }
        reader.endObject()
        // -16384 is -1 with its low fourteen bits cleared, meaning every key was present. For
        // example, a payload missing only seat_num leaves bit 13 set, so mask0 is -16384 + 8192 =
        // -8192 and the reflected path runs.
        if (mask0 == -16384) {
            // On this path every local was given a non-null value, so the casts and !! cannot
            // fail.
            return Passenger(
                    id = id as String,
                    tId = tId as String,
                    name = name as String,
                    goDate = goDate as String,
                    goTime = goTime as String,
                    isCheck = isCheck!!,
                    checkCode = checkCode as String,
                    sAddrPointId = sAddrPointId as String,
                    sAddrPoint = sAddrPoint as String,
                    eAddrPointId = eAddrPointId as String,
                    eAddrPoint = eAddrPoint as String,
                    identityRealName = identityRealName as String,
                    identityTelephone = identityTelephone as String,
                    seatNum = seatNum!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // This matches the Kotlin defaults constructor: the fourteen property types, one
                // Int bit mask, and the marker type last. Primitive types must match exactly, or
                // the lookup throws NoSuchMethodException.
                localConstructor = Passenger::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // mask0 goes in as the bit mask, so each bit still set makes the constructor use that
            // property's default. The trailing null fills the marker slot.
            return localConstructor.newInstance(
                    id,
                    tId,
                    name,
                    goDate,
                    goTime,
                    isCheck,
                    checkCode,
                    sAddrPointId,
                    sAddrPoint,
                    eAddrPointId,
                    eAddrPoint,
                    identityRealName,
                    identityTelephone,
                    seatNum,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Passenger?) {
        if (value_ == null) {
            // Null values are rejected here; a caller that must write null has to use the nullSafe
            // wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written under the same JSON key that fromJson reads, so the output can
        // be read back by this adapter.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("tid")
        stringAdapter.toJson(writer, value_.tId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("go_date")
        stringAdapter.toJson(writer, value_.goDate)
        writer.name("go_time")
        stringAdapter.toJson(writer, value_.goTime)
        writer.name("is_check")
        booleanAdapter.toJson(writer, value_.isCheck)
        writer.name("check_code")
        stringAdapter.toJson(writer, value_.checkCode)
        writer.name("s_addr_point_id")
        stringAdapter.toJson(writer, value_.sAddrPointId)
        writer.name("s_addr_point")
        stringAdapter.toJson(writer, value_.sAddrPoint)
        writer.name("e_addr_point_id")
        stringAdapter.toJson(writer, value_.eAddrPointId)
        writer.name("e_addr_point")
        stringAdapter.toJson(writer, value_.eAddrPoint)
        writer.name("identity_truename")
        stringAdapter.toJson(writer, value_.identityRealName)
        writer.name("identity_telephone")
        stringAdapter.toJson(writer, value_.identityTelephone)
        writer.name("seat_num")
        intAdapter.toJson(writer, value_.seatNum)
        writer.endObject()
    }
}
