/*
 * Converts the Site model to and from one JSON object whose keys are the snake_case names in
 * options, using Moshi. fromJson matches each key to its index in options and has a delegate
 * adapter for that value type decode the value. It records in a 32-bit mask which keys were seen.
 * It then builds Site directly when every tracked key arrived; otherwise it calls Kotlin's
 * synthetic defaults constructor, which it finds by reflection and caches. toJson writes every
 * property back under its key in a fixed order. The options order, the when indexes, the bit
 * values and the constructor argument order must stay aligned with one another.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to resolve the delegate adapters once, at construction. Parsing
 * keeps all its state in locals, and the only mutable field is the cached constructor.
 */
class SiteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Site>() {
    /**
     * A key's position in this list is the index selectName returns, so index 0 is line_id and
     * index 31 is arrival_status. fromJson's when branches and the bit each one clears (1 shl
     * index) follow this order, so inserting a key in the middle shifts every later branch. The 32
     * names exactly fill the 32 bits of one Int mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("line_id", "station_id",
            "arrival_time", "type", "relative_price", "station_sort", "id", "station_name",
            "gcj02_lat", "gcj02_lng", "picture", "address", "add_time", "province", "city",
            "district", "disabled", "poi_type", "poi_arr", "poi_id", "radius",
            "update_price_status", "yyf_id", "poi_keyword", "poi_keyword_id", "old_station_name",
            "arrival_time_fm", "ticket_ids", "count", "start_count", "end_count", "arrival_status")

    /**
     * One delegate serves every String property that rejects null, including station_id, address,
     * count and the rest, not only lineId. When it yields null, fromJson turns that into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "lineId")

    /**
     * Shared by arrival_time and add_time.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "arrivalTime")

    /**
     * Long::class.java-style lookup of the primitive int type; it is shared by type, station_sort,
     * poi_type, update_price_status and arrival_status.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    /**
     * Decodes both gcj02_lat and gcj02_lng, into lat and lng respectively.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "lat")

    /**
     * Looks up the same String type as stringAdapter but is typed String?, so its result is stored
     * as it is and null is a valid value. It is used for picture, poi_arr, poi_id, poi_keyword,
     * poi_keyword_id, old_station_name and ticket_ids.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "picture")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "disabled")

    /**
     * Int::class.javaObjectType asks for the boxed Integer type rather than intAdapter's primitive
     * int, so radius can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "radius")

    @Volatile
    private var constructorRef: Constructor<Site>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Site)"

    /**
     * Reads one JSON object into Site in a single pass. Each recognised key is decoded by its
     * delegate into a local, unknown keys are skipped, and keys may come in any order. A key
     * repeated in the object overwrites its earlier value. A null given for a non-null property
     * throws the exception built by Util.unexpectedNull, which names both the property and the
     * JSON key.
     */
    override fun fromJson(reader: JsonReader): Site {
        var lineId: String? = null
        var stationId: String? = null
        // Primitive-typed locals start at zero-like placeholders instead of null because the
        // reflective branch passes them to primitive parameters, where a null could not be
        // unboxed. When a key is missing its mask bit stays set, so the constructor uses the
        // declared default and ignores the placeholder.
        var arrivalTime: Long? = 0L
        var type: Int? = 0
        var relativePrice: String? = null
        var stationSort: Int? = 0
        var id: String? = null
        var stationName: String? = null
        var lat: Double? = 0.0
        var lng: Double? = 0.0
        var picture: String? = null
        var address: String? = null
        var addTime: Long? = 0L
        var province: String? = null
        var city: String? = null
        var district: String? = null
        var disabled: Boolean? = false
        var poiType: Int? = 0
        var poiArr: String? = null
        var poiId: String? = null
        // radius starts as null rather than zero because it is a nullable Int whose constructor
        // parameter is the boxed Integer type.
        var radius: Int? = null
        var updatePriceStatus: Int? = 0
        var yyfId: String? = null
        var poiKeyword: String? = null
        var poiKeywordId: String? = null
        var oldStationName: String? = null
        var arrivalTimeFM: String? = null
        var ticketIds: String? = null
        var count: String? = null
        var startCount: String? = null
        var endCount: String? = null
        var arrivalStatus: Int? = 0

        // A bit stays set for each defaulted property missing from the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching options entry, or -1 when the name
            // matches none of them.
            when (reader.selectName(options)) {
                -1 -> {
                    // The unmatched name and its whole value, including any nested object or
                    // array, are both consumed so that the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    lineId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lineId",
                            "line_id", reader)
                    // Clearing bit 0 (1 shl 0) marks line_id as supplied. Each later branch clears
                    // 1 shl its own index; for example station_sort, at index 5, clears 32.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    stationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "stationId", "station_id", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    arrivalTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "arrivalTime", "arrival_time", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    relativePrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "relativePrice", "relative_price", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    stationSort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "stationSort", "station_sort", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    stationName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "stationName", "station_name", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat",
                            "gcj02_lat", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng",
                            "gcj02_lng", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    // picture accepts null, so there is no unexpectedNull check. The bit is still
                    // cleared, because a key that is present but null counts as supplied and
                    // replaces the default.
                    picture = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
                            "address", reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    addTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addTime",
                            "add_time", reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    province = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "province", "province", reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city",
                            "city", reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    district = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "district", "district", reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    disabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "disabled", "disabled", reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    poiType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("poiType",
                            "poi_type", reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    poiArr = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    poiId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv()
                }
                20 -> {
                    radius = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> {
                    updatePriceStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "updatePriceStatus", "update_price_status", reader)
                    mask0 = mask0 and 2097152.inv()
                }
                22 -> {
                    yyfId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yyfId",
                            "yyf_id", reader)
                    mask0 = mask0 and 4194304.inv()
                }
                23 -> {
                    poiKeyword = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8388608.inv()
                }
                24 -> {
                    poiKeywordId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16777216.inv()
                }
                // old_station_name clears no bit, so bit 25 (33554432) is still set after every
                // parse, whether or not the key appeared.
                25 -> oldStationName = nullableStringAdapter.fromJson(reader)
                26 -> {
                    arrivalTimeFM = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "arrivalTimeFM", "arrival_time_fm", reader)
                    mask0 = mask0 and 67108864.inv()
                }
                27 -> {
                    ticketIds = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 134217728.inv()
                }
                28 -> {
                    count = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                            "count", reader)
                    mask0 = mask0 and 268435456.inv()
                }
                29 -> {
                    startCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "startCount", "start_count", reader)
                    mask0 = mask0 and 536870912.inv()
                }
                30 -> {
                    endCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "endCount", "end_count", reader)
                    mask0 = mask0 and 1073741824.inv()
                }
                31 -> {
                    arrivalStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "arrivalStatus", "arrival_status", reader)
                    // Bit 31 is the Int sign bit, so its value is written as 0x80000000 converted
                    // to Int, which is Int.MIN_VALUE.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }
            }
        }
        // endObject consumes the closing brace and leaves the reader after this object, ready for
        // any enclosing array or object.
        reader.endObject()
        // mask0 equals exactly bit 25 only when every other key was present, because bit 25 is
        // never cleared. For example, if only picture is missing, bit 10 stays set and mask0 is
        // 33554432 + 1024 = 33555456, so parsing takes the reflective branch instead.
        if (mask0 == 33554432) {
            // These casts cannot fail. A non-null property's bit is cleared only after a non-null
            // value has been assigned, and the nullable properties are passed without a cast.
            @Suppress("UNCHECKED_CAST")
            return Site(
                lineId = lineId as String,
                stationId = stationId as String,
                arrivalTime = arrivalTime as Long,
                type = type as Int,
                relativePrice =  relativePrice as String,
                stationSort = stationSort as Int,
                id = id as String,
                stationName = stationName as String,
                lat = lat as Double,
                lng = lng as Double,
                picture = picture,
                address = address as String,
                addTime = addTime as Long,
                province = province as String,
                city = city as String,
                district = district as String,
                disabled = disabled as Boolean,
                poiType = poiType as Int,
                poiArr = poiArr,
                poiId = poiId,
                radius = radius,
                updatePriceStatus = updatePriceStatus as Int,
                yyfId = yyfId as String,
                poiKeyword = poiKeyword,
                poiKeywordId = poiKeywordId,
                oldStationName = oldStationName,
                arrivalTimeFM = arrivalTimeFM as String,
                ticketIds = ticketIds,
                count = count as String,
                startCount = startCount as String,
                endCount = endCount as String,
                arrivalStatus = arrivalStatus as Int
            )
        } else {
            // The parameter list is the Kotlin synthetic constructor signature: the 32 property
            // types in declaration order, then an Int bitmask and the DefaultConstructorMarker.
            // javaPrimitiveType selects int, long, double or boolean, while radius uses
            // javaObjectType because its parameter is the boxed Integer. Any change to Site's
            // constructor must be mirrored here, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<Site> = constructorRef ?: Site::class.java.getDeclaredConstructor(String::class.java, String::class.java, Long::class.javaPrimitiveType,
                    Integer::class.javaPrimitiveType, String::class.java, Integer::class.javaPrimitiveType, String::class.java,
                    String::class.java, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                    String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    Integer::class.javaPrimitiveType, String::class.java, String::class.java,
                    Integer::class.javaObjectType, Integer::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Integer::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Once stored, the constructor lets later parses that lack a key skip the
                        // reflective lookup.
                        constructorRef = it;
            }
            // The arguments follow the same order as the parameter types above. Set bits in mask0
            // tell the constructor which parameters to replace with their declared defaults, and
            // the trailing null fills the marker slot. An exception thrown while Site initialises
            // arrives wrapped in an InvocationTargetException.
            return localConstructor.newInstance(
                lineId,
                stationId,
                arrivalTime,
                type,
                relativePrice,
                stationSort,
                id,
                stationName,
                lat,
                lng,
                picture,
                address,
                addTime,
                province,
                city,
                district,
                disabled,
                poiType,
                poiArr,
                poiId,
                radius,
                updatePriceStatus,
                yyfId,
                poiKeyword,
                poiKeywordId,
                oldStationName,
                arrivalTimeFM,
                ticketIds,
                count,
                startCount,
                endCount,
                arrivalStatus,
                mask0,
                /* DefaultConstructorMarker */null
            )
        }
    }

    /**
     * Writes every Site property, nullable ones included, as one JSON object with keys in the same
     * order as options. Non-null properties always get a value. Whether a name whose value is null
     * is emitted depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter,
            value: Site?) {
        // Only a null Site itself is rejected here; null properties inside a Site are written
        // through the nullable delegates below.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("line_id")
        stringAdapter.toJson(writer, value.lineId)
        writer.name("station_id")
        stringAdapter.toJson(writer, value.stationId)
        writer.name("arrival_time")
        longAdapter.toJson(writer, value.arrivalTime)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("relative_price")
        stringAdapter.toJson(writer, value.relativePrice)
        writer.name("station_sort")
        intAdapter.toJson(writer, value.stationSort)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("station_name")
        stringAdapter.toJson(writer, value.stationName)
        writer.name("gcj02_lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("gcj02_lng")
        doubleAdapter.toJson(writer, value.lng)
        writer.name("picture")
        nullableStringAdapter.toJson(writer, value.picture)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("add_time")
        longAdapter.toJson(writer, value.addTime)
        writer.name("province")
        stringAdapter.toJson(writer, value.province)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("district")
        stringAdapter.toJson(writer, value.district)
        writer.name("disabled")
        booleanAdapter.toJson(writer, value.disabled)
        writer.name("poi_type")
        intAdapter.toJson(writer, value.poiType)
        writer.name("poi_arr")
        nullableStringAdapter.toJson(writer, value.poiArr)
        writer.name("poi_id")
        nullableStringAdapter.toJson(writer, value.poiId)
        writer.name("radius")
        // radius goes through the boxed Integer adapter so that a null radius can be written.
        nullableIntAdapter.toJson(writer, value.radius)
        writer.name("update_price_status")
        intAdapter.toJson(writer, value.updatePriceStatus)
        writer.name("yyf_id")
        stringAdapter.toJson(writer, value.yyfId)
        writer.name("poi_keyword")
        nullableStringAdapter.toJson(writer, value.poiKeyword)
        writer.name("poi_keyword_id")
        nullableStringAdapter.toJson(writer, value.poiKeywordId)
        writer.name("old_station_name")
        nullableStringAdapter.toJson(writer, value.oldStationName)
        writer.name("arrival_time_fm")
        stringAdapter.toJson(writer, value.arrivalTimeFM)
        writer.name("ticket_ids")
        nullableStringAdapter.toJson(writer, value.ticketIds)
        writer.name("count")
        stringAdapter.toJson(writer, value.count)
        writer.name("start_count")
        stringAdapter.toJson(writer, value.startCount)
        writer.name("end_count")
        stringAdapter.toJson(writer, value.endCount)
        writer.name("arrival_status")
        intAdapter.toJson(writer, value.arrivalStatus)
        writer.endObject()
    }
}
