/*
 * Converts YYInfo to and from a JSON object with the string keys id and name, neither of which may
 * be null when present. One string adapter serves both keys. fromJson tracks the keys it sees in a
 * bitmask and uses the direct constructor when both were read. Otherwise it uses a cached
 * reflective constructor that applies the class defaults for whatever is missing.
 */
package com.telrinex.android.bus86.feature.driver.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class YYInfoJsonAdapter(moshi: Moshi) : JsonAdapter<YYInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  @Volatile
  private var constructorRef: Constructor<YYInfo>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("YYInfo").append(')') }

  override fun fromJson(reader: JsonReader): YYInfo {
    var id: String? = null
    var name: String? = null
    // Bit 0 is cleared by id and bit 1 by name; a missing name leaves 0xfffffffe, which takes the
    // reflective path with name passed as null but flagged for its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          // A JSON null fails here with a data exception rather than being treated as a missing
          // key.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared means both strings were read, so the assertions below hold.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return YYInfo(
          id = id!!,
          name = name!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<YYInfo> =
          this.constructorRef ?:
          YYInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Unknown keys were already skipped, and a repeated key keeps its last value before it
      // reaches this call.
      return localConstructor.newInstance(
          id,
          name,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: YYInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
