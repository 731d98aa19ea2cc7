/*
 * Converts SeatLocation objects to and from JSON objects with thirteen fixed keys. Each value goes
 * through one of four shared primitive adapters taken from the supplied Moshi instance. fromJson
 * walks the object once, storing each recognised value in a local and clearing that key's bit in a
 * mask, and toJson writes every property back under the same keys. After reading, the mask picks
 * the constructor: the plain one when every key was seen, or a default-argument constructor, found
 * by reflection and cached in constructorRef, when some key was absent. The order of the options
 * table fixes the bit position each key uses in the mask.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SeatLocationJsonAdapter(moshi: Moshi) : JsonAdapter<SeatLocation>() {
    /**
     * A key's index in this list is what selectName returns and is also its mask bit, so tid is
     * bit 0 and location_source is bit 12. JSON names such as updatetime or s_zhan differ from the
     * Kotlin property names that the error messages below report.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tid",
        "lat",
        "lng",
        "updatetime",
        "direction",
        "line_name",
        "s_zhan",
        "e_zhan",
        "go_date",
        "start_time",
        "speed",
        "location_type",
        "location_source",
    )

    /**
     * One adapter per value type is reused by every key of that type, so this one also reads the
     * seven other string keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "tid",
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "lat",
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java,
        emptySet(),
        "direction",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "locationSource",
    )

    /**
     * Holds the default-argument constructor found for the first incomplete object and reuses it
     * afterwards. It is volatile so other threads see it, though concurrent first calls may each
     * look it up before one write lands.
     */
    @Volatile
    private var constructorRef: Constructor<SeatLocation>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SeatLocation)"

    override fun fromJson(reader: JsonReader): SeatLocation? {
        var tid: String? = null
        // Primitive slots start at zero rather than null because an absent key still sends this
        // value to the reflective constructor, and a null for a primitive parameter would make
        // newInstance fail. The mask makes the constructor ignore the placeholder.
        var lat: Double? = 0.0

        var lng: Double? = 0.0

        var updateTime: String? = null
        var direction: Float? = 0f

        var lineName: String? = null
        var sZhan: String? = null
        var eZhan: String? = null
        var goDate: String? = null
        var startTime: String? = null
        var speed: Float? = 0f

        var locationType: String? = null
        var locationSource: Int? = 0

        // All bits start set, meaning absent, and each recognised key clears its own bit. A
        // duplicate key only overwrites the local, since its bit is already clear.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys that are not in options are skipped together with their values, so
                    // extra fields in the payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {

                    // A JSON null for any key is rejected with a Moshi data error that names the
                    // property and the JSON key, so only an absent key can fall back to a default.
                    tid =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "tid",
                            "tid",
                            reader,
                        )
                    // 0xfffffffe clears bit 0, and each later branch clears bit n for option index
                    // n in the same way.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {

                    lat =
                        doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "lat",
                            "lat",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {

                    lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "lng",
                            "lng",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {

                    updateTime =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "updateTime",
                            "updatetime",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {

                    direction =
                        floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "direction",
                            "direction",
                            reader,
                        )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {

                    lineName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "lineName",
                            "line_name",
                            reader,
                        )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {

                    sZhan =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sZhan",
                            "s_zhan",
                            reader,
                        )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {

                    eZhan =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "eZhan",
                            "e_zhan",
                            reader,
                        )
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {

                    goDate =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "goDate",
                            "go_date",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {

                    startTime =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "startTime", "start_time", reader
                        )
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {

                    speed = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "speed",
                            "speed",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {

                    locationType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "locationType", "location_type", reader
                        )
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {

                    locationSource =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "locationSource", "location_source", reader
                        )
                    mask0 = mask0 and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()
        // With all thirteen bits clear the mask is 0xffffe000, so every value was read and none of
        // the non-null asserts below can fail.
        if (mask0 == 0xffffe000.toInt()) {

            return SeatLocation(
                tid = tid!!,
                lat = lat!!,
                lng = lng!!,
                updateTime = updateTime!!,
                direction = direction!!,
                lineName = lineName!!,
                sZhan = sZhan!!,
                eZhan = eZhan!!,
                goDate = goDate!!,
                startTime = startTime!!,
                speed = speed!!,
                locationType = locationType!!,
                locationSource = locationSource!!,
            )
        } else {
            // Otherwise the Kotlin default-argument constructor is used. Its parameters are the
            // thirteen properties followed by the int mask and the marker, and each bit still set
            // tells it to use that property's declared default instead of the passed value.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: SeatLocation::class.java.getDeclaredConstructor(
                String::class.java,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                String::class.java,
                Float::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Float::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // For example, a payload without lat leaves mask0 at 0xffffe002. Only bit 1 is set, so
            // lat takes its default and the 0.0 placeholder is ignored.
            return localConstructor.newInstance(
                tid,
                lat,
                lng,
                updateTime,
                direction,
                lineName,
                sZhan,
                eZhan,
                goDate,
                startTime,
                speed,
                locationType,
                locationSource,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SeatLocation?) {
        // A null value is refused, so callers that want nullable output wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, in options order, so output read back by fromJson always
        // takes the direct constructor path.
        writer.beginObject()
        writer.name("tid")
        stringAdapter.toJson(writer, value_.tid)
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.lng)
        writer.name("updatetime")
        stringAdapter.toJson(writer, value_.updateTime)
        writer.name("direction")
        floatAdapter.toJson(writer, value_.direction)
        writer.name("line_name")
        stringAdapter.toJson(writer, value_.lineName)
        writer.name("s_zhan")
        stringAdapter.toJson(writer, value_.sZhan)
        writer.name("e_zhan")
        stringAdapter.toJson(writer, value_.eZhan)
        writer.name("go_date")
        stringAdapter.toJson(writer, value_.goDate)
        writer.name("start_time")
        stringAdapter.toJson(writer, value_.startTime)
        writer.name("speed")
        floatAdapter.toJson(writer, value_.speed)
        writer.name("location_type")
        stringAdapter.toJson(writer, value_.locationType)
        writer.name("location_source")
        intAdapter.toJson(writer, value_.locationSource)
        writer.endObject()
    }
}
