/*
 * Reads and writes PickCount JSON through one nullable String adapter shared by all three keys.
 * fromJson clears one bit of mask0 for each key it sees and calls the public constructor only when
 * all three appeared. Otherwise it passes the mask to a reflected constructor that honours
 * defaults, cached in constructorRef, so absent keys take the class defaults.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PickCountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PickCount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count",
      "pick_e_addr_point", "pick_s_addr_gcj_lng_lat")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "count")
  @Volatile
  private var constructorRef: Constructor<PickCount>? = null

  override fun toString(): String {
    return buildString(31) {
        append("GeneratedJsonAdapter(").append("PickCount").append(')')
      }
  }

  override fun fromJson(reader: JsonReader): PickCount {
    var count: String? = null
    var pickEAddrPoint: String? = null
    var pickEAddrLocation: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is accepted here, unlike in the Passenger adapter. The bit is
          // still cleared, so a null value counts as present and overrides the default.
          count = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          pickEAddrPoint = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          pickEAddrLocation = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 0 to 2 cleared. For example, a body holding only count gives mask0 = -2,
    // so the reflected constructor runs and the other two properties keep their defaults.
    if (mask0 == -8) {
      return PickCount(
          count = count,
          pickEAddrPoint = pickEAddrPoint,
          pickEAddrLocation = pickEAddrLocation
      )
    } else {
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor = PickCount::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          count,
          pickEAddrPoint,
          pickEAddrLocation,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PickCount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is named; whether a null value actually appears in the output depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("count")
    nullableStringAdapter.toJson(writer, value_.count)
    writer.name("pick_e_addr_point")
    nullableStringAdapter.toJson(writer, value_.pickEAddrPoint)
    writer.name("pick_s_addr_gcj_lng_lat")
    nullableStringAdapter.toJson(writer, value_.pickEAddrLocation)
    writer.endObject()
  }
}
