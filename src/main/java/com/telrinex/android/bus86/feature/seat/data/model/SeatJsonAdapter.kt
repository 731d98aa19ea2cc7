/*
 * Converts between JSON objects and Seat values using Moshi. fromJson walks the object's keys and
 * matches each against a fixed table of nineteen JSON names. It reads each value with a
 * type-specific adapter and clears that parameter's bit in a mask. When every bit is cleared, the
 * primary constructor is called directly. Otherwise a defaults constructor is looked up by
 * reflection, cached in a volatile field and handed the mask, so that absent keys take Seat's
 * default values. toJson writes all nineteen keys back in the same order.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SeatJsonAdapter(moshi: Moshi) : JsonAdapter<Seat>() {

  /**
   * selectName returns a position in this list, so each index must match its when branch in
   * fromJson and the mask bit that branch clears; inserting a name in the middle shifts every
   * later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tid", "xid", "carno", "date", "start_time", "arrival_time_fm", "s_zhan_des", "e_zhan_des", "line_name", "baobei_status", "is_beian", "carrier_name", "car_color", "is_sign", "is_go", "m_zhan_des", "sign_status", "confirm_notice", "result_msg")

  /**
   * This single adapter serves every non-null String property, not only tId; the same holds for
   * the Int and Boolean adapters below.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "baobeiStatus")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isBeian")

  /**
   * javaObjectType requests the boxed Integer adapter, which Moshi makes null-safe, so a JSON null
   * for is_sign is read as null instead of being rejected.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "sign")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "resultMsg")

  /**
   * fromJson fills this the first time a key is missing; volatile makes the stored constructor
   * visible to other threads, and two threads racing to fill it store the same lookup result.
   */
  @Volatile
  private var constructorRef: Constructor<Seat>? = null

  /**
   * The capacity 26 is exactly the length of the appended text.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(Seat)")
    }

  override fun fromJson(reader: JsonReader): Seat {
    var tId: String? = null
    var xId: String? = null
    var carLicense: String? = null
    var date: String? = null
    var startTime: String? = null
    var arrivalTime: String? = null
    var startStationDes: String? = null
    var endStationDes: String? = null
    var lineName: String? = null
    // Primitive parameters start at 0 or false rather than null because newInstance unboxes them
    // into int and boolean slots, where null would fail; when the key is absent the defaults
    // constructor ignores this value.
    var baobeiStatus: Int? = 0
    var isBeian: Boolean? = false
    var carrierName: String? = null
    var carColor: String? = null
    var sign: Int? = null
    var go: Boolean? = false
    var viaStationDes: String? = null
    var signStatus: Int? = 0
    var confirmNotice: Int? = 0
    var resultMsg: String? = null
    // One bit per constructor parameter; a cleared bit means the value was read from JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value and clears an already cleared bit; -1 means
      // the name is not in options.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null property aborts with a JsonDataException naming both the
          // Kotlin property and the JSON key, here tId and tid.
          tId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tId", "tid", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          xId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("xId", "xid", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          carLicense = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carLicense",
              "carno", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
              "start_time", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          arrivalTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("arrivalTime",
              "arrival_time_fm", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          startStationDes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startStationDes",
              "s_zhan_des", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          endStationDes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endStationDes",
              "e_zhan_des", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          lineName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lineName",
              "line_name", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          baobeiStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baobeiStatus",
              "baobei_status", reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          isBeian = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBeian", "is_beian",
              reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          carrierName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carrierName",
              "carrier_name", reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          carColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carColor",
              "car_color", reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          // A JSON null is accepted here and still clears bit 13, so an explicit null replaces the
          // constructor default while an absent is_sign keeps it.
          sign = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          go = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("go", "is_go", reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          viaStationDes = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("viaStationDes", "m_zhan_des", reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          signStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signStatus",
              "sign_status", reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          confirmNotice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmNotice",
              "confirm_notice", reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          resultMsg = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also discards nested arrays or objects, so an unexpected structured value
          // does not derail the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nineteen parameters use bits 0 to 18; with all of them cleared, only the upper thirteen bits
    // of the starting -1 remain, which is 0xfff80000. If only tid were missing, bit 0 would stay
    // set, giving 0xfff80001 and the reflective path.
    if (mask0 == 0xfff80000.toInt()) {
      // All parameters were read, so the primary constructor can be called directly.
      return Seat(
          tId = tId as String,
          xId = xId as String,
          carLicense = carLicense as String,
          date = date as String,
          startTime = startTime as String,
          arrivalTime = arrivalTime as String,
          startStationDes = startStationDes as String,
          endStationDes = endStationDes as String,
          lineName = lineName as String,
          baobeiStatus = baobeiStatus as Int,
          isBeian = isBeian as Boolean,
          carrierName = carrierName as String,
          carColor = carColor as String,
          sign = sign,
          go = go as Boolean,
          viaStationDes = viaStationDes as String,
          signStatus = signStatus as Int,
          confirmNotice = confirmNotice as Int,
          resultMsg = resultMsg
      )
    } else {
      // Missing parameters are filled in by the synthetic defaults constructor.
      val localConstructor: Constructor<Seat> = this.constructorRef ?:
          Seat::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaObjectType, Boolean::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The lookup runs only while the cache is empty; its signature is the nineteen property
          // types followed by an int mask and the marker class.
          this.constructorRef = it }
      // For each set bit the defaults constructor discards the passed placeholder, such as a null
      // tId, and uses the default instead; the marker argument is null.
      return localConstructor.newInstance(
          tId,
          xId,
          carLicense,
          date,
          startTime,
          arrivalTime,
          startStationDes,
          endStationDes,
          lineName,
          baobeiStatus,
          isBeian,
          carrierName,
          carColor,
          sign,
          go,
          viaStationDes,
          signStatus,
          confirmNotice,
          resultMsg,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Keys and adapters follow the order of options, so output read back through fromJson clears
   * every bit and takes the direct constructor path.
   */
  override fun toJson(writer: JsonWriter, value_: Seat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tid")
    stringAdapter.toJson(writer, value_.tId)
    writer.name("xid")
    stringAdapter.toJson(writer, value_.xId)
    writer.name("carno")
    stringAdapter.toJson(writer, value_.carLicense)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("start_time")
    stringAdapter.toJson(writer, value_.startTime)
    writer.name("arrival_time_fm")
    stringAdapter.toJson(writer, value_.arrivalTime)
    writer.name("s_zhan_des")
    stringAdapter.toJson(writer, value_.startStationDes)
    writer.name("e_zhan_des")
    stringAdapter.toJson(writer, value_.endStationDes)
    writer.name("line_name")
    stringAdapter.toJson(writer, value_.lineName)
    writer.name("baobei_status")
    intAdapter.toJson(writer, value_.baobeiStatus)
    writer.name("is_beian")
    booleanAdapter.toJson(writer, value_.isBeian)
    writer.name("carrier_name")
    stringAdapter.toJson(writer, value_.carrierName)
    writer.name("car_color")
    stringAdapter.toJson(writer, value_.carColor)
    writer.name("is_sign")
    // Null sign or resultMsg values go through the nullable adapters; whether a JSON null appears
    // depends on the writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.sign)
    writer.name("is_go")
    booleanAdapter.toJson(writer, value_.go)
    writer.name("m_zhan_des")
    stringAdapter.toJson(writer, value_.viaStationDes)
    writer.name("sign_status")
    intAdapter.toJson(writer, value_.signStatus)
    writer.name("confirm_notice")
    intAdapter.toJson(writer, value_.confirmNotice)
    writer.name("result_msg")
    nullableStringAdapter.toJson(writer, value_.resultMsg)
    writer.endObject()
  }
}
