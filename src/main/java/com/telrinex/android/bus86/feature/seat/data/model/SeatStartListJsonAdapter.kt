/*
 * Reads and writes SeatStartList as a JSON object with the keys list, start_site, middle_site and
 * end_site. fromJson fills locals and records in a bitmask which keys appeared. When all four are
 * present it calls the constructor directly; otherwise it uses a reflected constructor that takes
 * the mask and applies the declared defaults for missing keys. One list adapter serves all three
 * site lists.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class SeatStartListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SeatStartList>() {
    /**
     * The key order here sets the indexes 0 to 3 that selectName returns below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "start_site",
        "middle_site", "end_site")

    private val nullableSeatDetailAdapter: JsonAdapter<SeatDetail?> =
        moshi.adapter<SeatDetail?>(SeatDetail::class.java, emptySet(), "seatDetail")

    private val nullableListOfSiteAdapter: JsonAdapter<List<Site>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Site::class.java), emptySet(),
            "startSite")

    @Volatile
    private var constructorRef: Constructor<SeatStartList>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SeatStartList").append(')')
    }

    override fun fromJson(reader: JsonReader): SeatStartList {
        var seatDetail: SeatDetail? = null
        var startSite: List<Site>? = null
        var middleSite: List<Site>? = null
        var endSite: List<Site>? = null
        reader.beginObject()
        // All bits start set, and each key read clears its bit: bit 0 list, bit 1 start_site, bit
        // 2 middle_site, bit 3 end_site. An explicit JSON null still clears the bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    seatDetail = this.nullableSeatDetailAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    startSite = this.nullableListOfSiteAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    middleSite = this.nullableListOfSiteAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    endSite = this.nullableListOfSiteAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is all ones with the low four bits cleared, meaning every key was seen; e.g. only
        // list and end_site gives -1 and ~1 and ~8 = -10, so the reflective path runs.
        if (mask0 == -16) {
            return SeatStartList(
                seatDetail = seatDetail,
                startSite = startSite,
                middleSite = middleSite,
                endSite = endSite
            )
        } else {
            val localConstructor = this.constructorRef ?:
                    SeatStartList::class.java.getDeclaredConstructor(SeatDetail::class.java,
                        List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each bit still set tells the constructor to use that parameter's default, which is
            // null here; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                seatDetail,
                startSite,
                middleSite,
                endSite,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SeatStartList?) {
        // A null model is rejected here; nullable values must go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        this.nullableSeatDetailAdapter.toJson(writer, value_.seatDetail)
        writer.name("start_site")
        this.nullableListOfSiteAdapter.toJson(writer, value_.startSite)
        writer.name("middle_site")
        this.nullableListOfSiteAdapter.toJson(writer, value_.middleSite)
        writer.name("end_site")
        this.nullableListOfSiteAdapter.toJson(writer, value_.endSite)
        writer.endObject()
    }
}
