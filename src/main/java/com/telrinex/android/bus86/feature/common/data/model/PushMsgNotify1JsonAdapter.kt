/*
 * Turns a JSON object with "title" and "content" strings into a PushMsgNotify1 and back. fromJson
 * matches each name against a fixed options table and records in a bit mask which of the two
 * fields arrived. When both arrived it calls the regular constructor; otherwise it calls a
 * reflectively found constructor that receives the mask so missing fields can take defaults, and
 * that constructor is looked up once and then cached. toJson always writes both fields in the same
 * order.
 */
package com.telrinex.android.bus86.feature.common.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PushMsgNotify1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushMsgNotify1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<PushMsgNotify1>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PushMsgNotify1").append(')') }

  override fun fromJson(reader: JsonReader): PushMsgNotify1 {
    reader.beginObject()
    var title: String? = null
    var content: String? = null
    // Starts with every bit set, and each field read clears one bit. Reading title turns -1 into
    // -2 (0xfffffffe), and reading content as well gives -4 (0xfffffffc), the value tested after
    // the loop.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected with an error instead of falling back to a default.
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask = mask and (ULong.MAX_VALUE xor 1UL).toInt()
        }
        1 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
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
      return PushMsgNotify1(
        title = title!!,
        content = content!!
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PushMsgNotify1> = this.constructorRef ?:
          PushMsgNotify1::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          title,
          content,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PushMsgNotify1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
