/*
 * Reads and writes the JSON object for PostLocationResult, mapping the keys tid, need_refresh and
 * is_arrival_range onto its three constructor parameters. fromJson walks the object once and
 * records in a bitmask which keys appeared. It then builds the result with the plain constructor,
 * or, when keys were missing, with a cached reflective constructor that fills the gaps with the
 * class defaults. toJson always writes the three keys in a fixed order.
 */
package com.telrinex.android.bus86.feature.driver.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostLocationResultJsonAdapter(moshi: Moshi) : JsonAdapter<PostLocationResult>() {
  /**
   * The position of each name here is the index selectName returns, so this order must match the
   * 0, 1 and 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tid", "need_refresh",
      "is_arrival_range")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "needRefresh")

  /**
   * Filled on the first reflective lookup and reused on later calls; volatile so a reference
   * stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<PostLocationResult>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PostLocationResult").append(')') }

  override fun fromJson(reader: JsonReader): PostLocationResult {
    var tid: String? = null
    var needRefresh: Boolean? = false
    var isArrivalRange: Boolean? = false
    // Starts with every bit set, and each key read clears its own bit (tid bit 0, need_refresh bit
    // 1, is_arrival_range bit 2), so bits still set mark parameters that take their default; for
    // example, a missing need_refresh leaves 0xfffffffa.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is accepted here and still clears bit 0, so an explicit null replaces any
          // default for tid.
          tid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          needRefresh = booleanAdapter.fromJson(reader)
          // An explicit null fails with a data exception instead of falling back to the default,
          // since this value is a non-null Boolean.
          if (needRefresh == null) {
            throw Util.unexpectedNull("needRefresh", "need_refresh", reader)
          }
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          isArrivalRange = booleanAdapter.fromJson(reader)
          if (isArrivalRange == null) {
            throw Util.unexpectedNull("isArrivalRange", "is_arrival_range", reader)
          }
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Matches only when all three low bits were cleared, so the non-null assertions below cannot
    // fail on this path.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PostLocationResult(
          tid = tid,
          needRefresh = needRefresh!!,
          isArrivalRange = isArrivalRange!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PostLocationResult> =
          this.constructorRef ?:
          PostLocationResult::class.java.getDeclaredConstructor(String::class.java,
              Boolean::class.java, Boolean::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter, and the mask tells the constructor which
      // passed values to ignore in favour of defaults.
      return localConstructor.newInstance(
          tid,
          needRefresh,
          isArrivalRange,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PostLocationResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tid")
    nullableStringAdapter.toJson(writer, value.tid)
    writer.name("need_refresh")
    booleanAdapter.toJson(writer, value.needRefresh)
    writer.name("is_arrival_range")
    booleanAdapter.toJson(writer, value.isArrivalRange)
    writer.endObject()
  }
}
