/*
 * Moshi adapter between JSON and AppUpdateInfo. fromJson reads the eight keys in any order, raises
 * an error on JSON null for the non-nullable properties, and tracks the keys found in mask0. With
 * all keys present it calls the constructor directly; otherwise a cached reflective defaults
 * constructor supplies the missing values. toJson writes the eight keys in the options order.
 */
package com.telrinex.android.common.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AppUpdateInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppUpdateInfo>() {
  /**
   * Positions here are the when indices in fromJson; updatelog, force_update and important_change
   * map to camelCase properties.
   */
  private val options: JsonReader.Options = JsonReader.Options
      .of("update",
          "ver",
          "size",
          "url",
          "updatelog",
          "force_update",
          "important",
          "important_change")

  /**
   * A primitive boolean adapter shared by update, forceUpdate and important; a JSON null for any
   * of these keys ends parsing with an exception.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "update")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ver")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "size")

  /**
   * Used only for url, which is non-null, so fromJson throws when this returns null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * Serves both updatelog and important_change, and is built with Types so the String element type
   * is kept.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "updateLog")

  /**
   * Cached on the first partially filled object. It is volatile for visibility across threads, and
   * a race just repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AppUpdateInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AppUpdateInfo)"

  override fun fromJson(reader: JsonReader): AppUpdateInfo? {
    // The primitive-backed locals start at their type defaults rather than null, because the
    // reflective constructor has primitive boolean and long slots that cannot take null. For
    // absent keys the mask makes the constructor use the declared defaults instead.
    var update: Boolean? = false
    var ver: String? = null
    var size: Long? = 0L
    var url: String? = null
    var updateLog: List<String>? = null
    var forceUpdate: Boolean? = false
    var important: Boolean? = false
    var importantChange: List<String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // A JSON null here ends parsing with an error naming both the property and the JSON key.
          update = this.booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("update", "update", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          ver = this.nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          size = this.longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("size", "size", reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
              reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          updateLog = this.nullableListOfStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          forceUpdate = this.booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("forceUpdate", "force_update", reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          important = this.booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("important", "important", reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          importantChange = this.nullableListOfStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 7).inv()
          mask0 = mask0 and (128.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -256 means bits 0 to 7 are all cleared, so every non-null local was assigned by its branch
    // and the !! below cannot fail.
    if (mask0 == -256) {
      return AppUpdateInfo(
          update = update!!,
          ver = ver,
          size = size!!,
          url = url!!,
          updateLog = updateLog,
          forceUpdate = forceUpdate!!,
          important = important!!,
          importantChange = importantChange
      )
    } else {
      // Example: {"update":true,"url":"x"} clears bits 0 and 3, so mask0 = -10. The constructor
      // then takes defaults for ver, size, updateLog, forceUpdate, important and importantChange.
      val localConstructor: Constructor<AppUpdateInfo>? = this.constructorRef
      val constructor: Constructor<AppUpdateInfo> = localConstructor ?:
          AppUpdateInfo::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              String::class.java, Long::class.javaPrimitiveType, String::class.java,
              List::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also {
                this.constructorRef = it
              }
      // mask0 and the null marker fill the two synthetic trailing parameters.
      val result = constructor.newInstance(
          update,
          ver,
          size,
          url,
          updateLog,
          forceUpdate,
          important,
          importantChange,
          mask0,
          null
      )
      return result
    }
  }

  /**
   * Writes all eight keys; a null value_ is rejected rather than written.
   */
  override fun toJson(writer: JsonWriter, value_: AppUpdateInfo?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("update")
    this.booleanAdapter.toJson(writer, value_.update)
    writer.name("ver")
    this.nullableStringAdapter.toJson(writer, value_.ver)
    writer.name("size")
    this.longAdapter.toJson(writer, value_.size)
    writer.name("url")
    this.stringAdapter.toJson(writer, value_.url)
    writer.name("updatelog")
    this.nullableListOfStringAdapter.toJson(writer, value_.updateLog)
    writer.name("force_update")
    this.booleanAdapter.toJson(writer, value_.forceUpdate)
    writer.name("important")
    this.booleanAdapter.toJson(writer, value_.important)
    writer.name("important_change")
    this.nullableListOfStringAdapter.toJson(writer, value_.importantChange)
    writer.endObject()
  }
}
