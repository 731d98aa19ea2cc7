/*
 * Converts DriverDashboard to and from a JSON object with the keys "driver_info" and "line_seats".
 * The nested objects are handled by the adapters Moshi returns for their types. As in the other
 * adapters, fromJson clears one bit per key it reads: bit 0 for driver_info and bit 1 for
 * line_seats. It uses the normal constructor only when both keys were present. Otherwise it calls
 * the defaults constructor, found by reflection and cached, so each missing field falls back to
 * its declared null.
 */
package com.telrinex.android.bus86.feature.driver.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DriverDashboardJsonAdapter(moshi: Moshi) : JsonAdapter<DriverDashboard>() {
    private val options: JsonReader.Options = JsonReader.Options.of("driver_info", "line_seats")

    /**
     * Both nested adapters are nullable, so an explicit JSON null is accepted here instead of
     * throwing.
     */
    private val nullableDriverInfoAdapter: JsonAdapter<DriverInfo?> =
    moshi.adapter(DriverInfo::class.java, emptySet(), "driverInfo")

    private val nullableLineSeatsAdapter: JsonAdapter<LineSeats?> =
    moshi.adapter(LineSeats::class.java, emptySet(), "lineSeats")

    @Volatile
    private var constructorRef: Constructor<DriverDashboard>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("DriverDashboard").append(')')
    }

    override fun fromJson(reader: JsonReader): DriverDashboard {
        var driverInfo: DriverInfo? = null
        var lineSeats: LineSeats? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null still clears the bit, so {"driver_info":null} counts as
                    // present and goes down the direct-constructor path.
                    driverInfo = nullableDriverInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    lineSeats = nullableLineSeatsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This needs both keys present, even if their values are null.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters present
            DriverDashboard(
                    driverInfo = driverInfo,
                    lineSeats = lineSeats
            )
        } else {
            // For example, {"driver_info":{}} leaves the mask at 0xfffffffd, so lineSeats takes
            // its default of null.
            val localConstructor: Constructor<DriverDashboard> = this.constructorRef ?:
                    DriverDashboard::class.java.getDeclaredConstructor(DriverInfo::class.java,
                    LineSeats::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The trailing null fills the constructor-marker parameter, which only has to be
            // passed, not given a value.
            localConstructor.newInstance(
                    driverInfo,
                    lineSeats,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null DriverDashboard throws, but null fields do not.
     */
    override fun toJson(writer: JsonWriter, value: DriverDashboard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("driver_info")
        // A null driverInfo goes to the nullable adapter, so whether "driver_info" appears in the
        // output depends on the writer's serializeNulls setting.
        nullableDriverInfoAdapter.toJson(writer, value.driverInfo)
        writer.name("line_seats")
        nullableLineSeatsAdapter.toJson(writer, value.lineSeats)
        writer.endObject()
    }
}
