/*
 * Reads and writes PushMsgTTS1 as a JSON object with a single "tts" string. fromJson tracks in a
 * one-bit mask whether "tts" was present and builds the object directly when it was. Otherwise it
 * goes through a cached reflective constructor that takes the mask, so tts falls back to its
 * empty-string default. toJson writes the field back unchanged.
 */
package com.telrinex.android.bus86.feature.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PushMsgTTS1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushMsgTTS1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tts")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tts")

  @Volatile
  private var constructorRef: Constructor<PushMsgTTS1>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PushMsgTTS1").append(')') }

  override fun fromJson(reader: JsonReader): PushMsgTTS1 {
    reader.beginObject()
    var tts: String? = null
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tts = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tts", "tts", reader)
          // UInt.MAX_VALUE xor 1U is 0xfffffffe, which is -2 as an Int and exactly the value
          // tested after the loop.
          mask = mask and (UInt.MAX_VALUE xor 1U).toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask == 0xfffffffe.toInt()) {
      // All parameters are present
      return PushMsgTTS1(
        tts = tts!!
      )
    } else {
      // Example: for {} the mask stays at -1, so bit 0 is set and the constructor fills tts with
      // its empty-string default; the trailing null fills the marker parameter.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PushMsgTTS1> = this.constructorRef ?:
          PushMsgTTS1::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          tts,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PushMsgTTS1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tts")
    stringAdapter.toJson(writer, value_.tts)
    writer.endObject()
  }
}
