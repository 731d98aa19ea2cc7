/*
 * Moshi adapter that converts DriverSchedule to and from a JSON object with a single schedule key.
 * Reading walks the object's names and hands the schedule value to a list adapter obtained from
 * the Moshi instance. Every other name is skipped along with its value. Writing always emits the
 * key, and a null list is passed on to that list adapter.
 */
package com.telrinex.android.bus86.feature.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DriverScheduleJsonAdapter(moshi: Moshi) : JsonAdapter<DriverSchedule>() {
    private val options = JsonReader.Options.of("schedule")

    private val nullableListOfScheduleAdapter =
        moshi.adapter<List<Schedule>?>(
            Types.newParameterizedType(List::class.java, Schedule::class.java),
            emptySet(),
            "schedules"
        )

    override fun fromJson(reader: JsonReader): DriverSchedule? {
        // Stays null when the key is absent, so a missing key and an explicit null give the same
        // result.
        var schedules: List<Schedule>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> schedules = nullableListOfScheduleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DriverSchedule(
            schedules
        )
    }

    override fun toJson(writer: JsonWriter, value: DriverSchedule?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("schedule")
        nullableListOfScheduleAdapter.toJson(writer, value.schedules)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DriverSchedule)"
    }
}
