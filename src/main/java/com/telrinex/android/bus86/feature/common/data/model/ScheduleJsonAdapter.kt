/*
 * Converts between Schedule and a JSON object with a "date" string and an integer "total".
 * fromJson clears one mask bit for each field it reads and constructs the object directly when
 * both are present. Otherwise it passes the mask to a cached reflective constructor, so missing
 * fields take Schedule's defaults of an empty date and zero. toJson writes both fields in order.
 */
package com.telrinex.android.bus86.feature.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ScheduleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Schedule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("date", "total")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "total")

  @Volatile
  private var constructorRef: Constructor<Schedule>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Schedule").append(')') }

  override fun fromJson(reader: JsonReader): Schedule {
    reader.beginObject()
    var date: String? = null
    // Starts at 0, not null, because it is handed to the constructor's primitive int parameter
    // when "total" is absent, and a null could not be unboxed there; the mask still marks the
    // field as missing.
    var total: Int? = 0
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
              reader)
          // Bit 0 tracks date and bit 1 tracks total, so reading both gives 0xfffffffc (-4). With
          // only {"date":"x"} the mask ends at -2, so the else branch runs and total takes its
          // default.
          mask = mask and (ULong.MAX_VALUE xor 1UL).toInt()
        }
        1 -> {
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
              reader)
          mask = mask and (ULong.MAX_VALUE xor 2UL).toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask == 0xfffffffc.toInt()) {
      // All parameters are present
      return Schedule(
        date = date!!,
        total = total!!
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Schedule> = this.constructorRef ?:
          Schedule::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          date,
          total,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Schedule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}
