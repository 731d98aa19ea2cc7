/*
 * Converts DriverDashboard to and from JSON with Moshi, using the same one-pass scheme as the
 * passenger adapter but with six keys and two shared value adapters, one for String and one for
 * Int. Each key that is read clears one bit of mask0, and the final mask picks either the direct
 * constructor or the cached default-argument constructor. toJson writes all six keys in a fixed
 * order.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DriverDashboardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DriverDashboard>() {
  /**
   * selectName returns 0 to 5 in this order, matching the when branches; driver_name fills the
   * name property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "driver_name", "phone",
      "total", "pass", "togo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

  @Volatile
  private var constructorRef: Constructor<DriverDashboard>? = null

  /**
   * 37 is the exact length: a 21-character prefix, a 15-character class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DriverDashboard").append(')')
  }

  override fun fromJson(reader: JsonReader): DriverDashboard {
    var date: String? = null
    var name: String? = null
    var phone: String? = null
    // The counts start at 0 rather than null because the reflective constructor takes primitive
    // ints; passing null there would fail to unbox, even when the mask marks the field as
    // defaulted.
    var total: Int? = 0
    var pass: Int? = 0
    var togo: Int? = 0
    // The six low bits track the six keys; a bit still set after the loop means that property
    // falls back to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
              "driver_name", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // A JSON null for a count throws here rather than being read as zero.
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          pass = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pass", "pass", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          togo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("togo", "togo", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // Example: a body with only date and total clears bits 0 and 3, leaving 0xfffffff6, so the
    // other four fields take their defaults through reflection.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DriverDashboard(
          date = date!!,
          name = name!!,
          phone = phone!!,
          total = total!!,
          pass = pass!!,
          togo = togo!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (most parameters have defaults)
      val localConstructor: Constructor<DriverDashboard> = this.constructorRef ?:
          DriverDashboard::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // The trailing null fills the marker parameter; absent strings go in as null and are ignored
      // because of the mask.
      return localConstructor.newInstance(
          /* p1 = */ date,
          /* p2 = */ name,
          /* p3 = */ phone,
          /* p4 = */ total,
          /* p5 = */ pass,
          /* p6 = */ togo,
          /* p7 = */ mask0,
          /* p8 = */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DriverDashboard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("driver_name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("pass")
    intAdapter.toJson(writer, value_.pass)
    writer.name("togo")
    intAdapter.toJson(writer, value_.togo)
    writer.endObject()
  }
}
