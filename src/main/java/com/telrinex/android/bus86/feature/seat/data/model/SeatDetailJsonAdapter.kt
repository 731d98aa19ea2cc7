/*
 * Converts SeatDetail to and from JSON objects whose keys differ from the Kotlin property names;
 * for example, "carno" holds carLicense and "gcj02_nav_poi_arr" holds trace. fromJson walks the
 * object once. It matches each key against the options table, hands the value to a shared per-type
 * adapter, and clears one bit of a 32-bit mask for every key it sees. If all keys appeared, it
 * calls the primary constructor. Otherwise it passes the mask to Kotlin's default-arguments
 * constructor, which it finds by reflection and caches in constructorRef. toJson writes the same
 * 30 keys back in table order.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi is used only while the fields below are initialised, to obtain the delegate adapters; the
 * adapter keeps no reference to it.
 */
class SeatDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SeatDetail>() {
  /**
   * A key's position in this table is the index selectName returns, the when-branch number in
   * fromJson, and the bit cleared in mask0 (index n clears 1 shl n, so "count" at 21 clears
   * 2097152). Reordering or inserting a key means renumbering all three together. toJson spells
   * the keys out separately, so a renamed key must be changed there as well.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date",
      "go_date", "line_name", "line_area_type", "s_zhan_des", "e_zhan_des", "tid", "xid",
      "num", "bp_num", "start_time", "carno", "thecheckcodeid", "check_type", "baobei_status",
      "is_beian", "carrier_name", "yunying_type", "m_zhan_des", "check_word", "car_color", "count",
      "gcj02_nav_poi_arr", "goto_station_id", "arrival_status", "sign_status", "go_delay_minute",
      "bp_price", "driver_name", "driver_mobile")

  /**
   * One adapter per type is shared by every property of that type; the trailing string only names
   * a property for Moshi's error reporting and does not limit which fields use it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  /**
   * Looked up with the primitive int class, unlike nullableIntAdapter, which uses the boxed
   * Integer class so that a JSON null can come back as null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "lineAreaType")

  /**
   * Backs only is_beian, the single Boolean property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isBeian")

  /**
   * Used for gcj02_nav_poi_arr and goto_station_id, the only string keys whose JSON null is stored
   * as null instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "trace")

  /**
   * Serves arrival_status and go_delay_minute; the boxed type lets a JSON null pass through
   * unchanged.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "arrivalStatus")

  /**
   * Backs bp_price only; as a boxed Float it returns null for a JSON null.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "bpPrice")

  @Volatile
  private var constructorRef: Constructor<SeatDetail>? = null

  /**
   * A capacity of 32 fits exactly the 32 characters of "GeneratedJsonAdapter(SeatDetail)".
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SeatDetail").append(')') }

  /**
   * Reads one JSON object into a SeatDetail. A non-nullable property given JSON null fails through
   * Util.unexpectedNull, which names both the property and the JSON key. Unknown keys are skipped.
   * A repeated key overwrites the earlier value and clears the same bit again, so the last
   * occurrence wins.
   */
  override fun fromJson(reader: JsonReader): SeatDetail {
    // Object-typed locals start as null and stay placeholders until their key is read.
    var date: String? = null
    var goDate: String? = null
    var lineName: String? = null
    // Int and Boolean locals start at 0 or false, not null, because a missing key's value is still
    // passed to newInstance for a primitive parameter, where null would be rejected. The
    // constructor ignores the placeholder when that parameter's mask bit is set.
    var lineAreaType: Int? = 0
    var startStationDes: String? = null
    var endStationDes: String? = null
    var tId: String? = null
    var xId: String? = null
    var num: Int? = 0
    var bpNum: Int? = 0
    var startTime: String? = null
    var carLicense: String? = null
    var theCheckCodeId: String? = null
    var checkType: Int? = 0
    var baobeiStatus: Int? = 0
    var isBeian: Boolean? = false
    var carrierName: String? = null
    var yunyingType: Int? = 0
    var viaStationDes: String? = null
    var checkWord: String? = null
    var carColor: String? = null
    var count: Int? = 0
    var trace: String? = null
    var goToStationId: String? = null
    // arrivalStatus, goDelayMinute and bpPrice start as null because their constructor parameters
    // are boxed types, which accept null.
    var arrivalStatus: Int? = null
    var signStatus: Int? = 0
    var goDelayMinute: Int? = null
    var bpPrice: Float? = null
    var driverName: String? = null
    var driverMobile: String? = null
    // -1 sets all 32 bits, and bit n stays set until the key at options index n is read. Bits 30
    // and 31 have no key and never clear, which is why a fully read object leaves 0xc0000000
    // rather than 0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched key's index, or -1 when the name is not in options.
      when (reader.selectName(options)) {
        // Each branch reads through its type's adapter and, for a non-nullable property, throws on
        // null before touching the mask; only then does it clear the key's bit. A failure
        // therefore never produces a partial object.
        0 -> {
            date = stringAdapter.fromJson(reader)
            if (date == null) {
                throw Util.unexpectedNull("date", "date", reader)
            }
            mask0 = mask0 and 1.inv()
         }
        1 -> {
            goDate = stringAdapter.fromJson(reader)
            if (goDate == null) {
                throw Util.unexpectedNull("goDate", "go_date", reader)
            }
            mask0 = mask0 and 2.inv()
         }
        2 -> {
            lineName = stringAdapter.fromJson(reader)
            if (lineName == null) {
                throw Util.unexpectedNull("lineName", "line_name", reader)
            }
            mask0 = mask0 and 4.inv()
         }
        3 -> {
            lineAreaType = intAdapter.fromJson(reader)
            if (lineAreaType == null) {
                throw Util.unexpectedNull("lineAreaType", "line_area_type", reader)
            }
            mask0 = mask0 and 8.inv()
         }
        4 -> {
            startStationDes = stringAdapter.fromJson(reader)
            if (startStationDes == null) {
                throw Util.unexpectedNull("startStationDes", "s_zhan_des", reader)
            }
            mask0 = mask0 and 16.inv()
         }
        5 -> {
            endStationDes = stringAdapter.fromJson(reader)
            if (endStationDes == null) {
                throw Util.unexpectedNull("endStationDes", "e_zhan_des", reader)
            }
            mask0 = mask0 and 32.inv()
         }
        6 -> {
            tId = stringAdapter.fromJson(reader)
            if (tId == null) {
                throw Util.unexpectedNull("tId", "tid", reader)
            }
            mask0 = mask0 and 64.inv()
         }
        7 -> {
            xId = stringAdapter.fromJson(reader)
            if (xId == null) {
                throw Util.unexpectedNull("xId", "xid", reader)
            }
            mask0 = mask0 and 128.inv()
         }
        8 -> {
            num = intAdapter.fromJson(reader)
            if (num == null) {
                throw Util.unexpectedNull("num", "num", reader)
            }
            mask0 = mask0 and 256.inv()
         }
        9 -> {
            bpNum = intAdapter.fromJson(reader)
            if (bpNum == null) {
                throw Util.unexpectedNull("bpNum", "bp_num", reader)
            }
            mask0 = mask0 and 512.inv()
         }
        10 -> {
            startTime = stringAdapter.fromJson(reader)
            if (startTime == null) {
                throw Util.unexpectedNull("startTime", "start_time", reader)
            }
            mask0 = mask0 and 1024.inv()
         }
        11 -> {
            carLicense = stringAdapter.fromJson(reader)
            if (carLicense == null) {
                throw Util.unexpectedNull("carLicense", "carno", reader)
            }
            mask0 = mask0 and 2048.inv()
         }
        12 -> {
            theCheckCodeId = stringAdapter.fromJson(reader)
            if (theCheckCodeId == null) {
                throw Util.unexpectedNull("theCheckCodeId", "thecheckcodeid", reader)
            }
            mask0 = mask0 and 4096.inv()
         }
        13 -> {
            checkType = intAdapter.fromJson(reader)
            if (checkType == null) {
                throw Util.unexpectedNull("checkType", "check_type", reader)
            }
            mask0 = mask0 and 8192.inv()
         }
        14 -> {
            baobeiStatus = intAdapter.fromJson(reader)
            if (baobeiStatus == null) {
                throw Util.unexpectedNull("baobeiStatus", "baobei_status", reader)
            }
            mask0 = mask0 and 16384.inv()
         }
        15 -> {
            isBeian = booleanAdapter.fromJson(reader)
            if (isBeian == null) {
                throw Util.unexpectedNull("isBeian", "is_beian", reader)
            }
            mask0 = mask0 and 32768.inv()
         }
        16 -> {
            carrierName = stringAdapter.fromJson(reader)
            if (carrierName == null) {
                throw Util.unexpectedNull("carrierName", "carrier_name", reader)
            }
            mask0 = mask0 and 65536.inv()
         }
        17 -> {
            yunyingType = intAdapter.fromJson(reader)
            if (yunyingType == null) {
                throw Util.unexpectedNull("yunyingType", "yunying_type", reader)
            }
            mask0 = mask0 and 131072.inv()
         }
        18 -> {
            viaStationDes = stringAdapter.fromJson(reader)
            if (viaStationDes == null) {
                throw Util.unexpectedNull("viaStationDes", "m_zhan_des", reader)
            }
            mask0 = mask0 and 262144.inv()
         }
        19 -> {
            checkWord = stringAdapter.fromJson(reader)
            if (checkWord == null) {
                throw Util.unexpectedNull("checkWord", "check_word", reader)
            }
            mask0 = mask0 and 524288.inv()
         }
        20 -> {
            carColor = stringAdapter.fromJson(reader)
            if (carColor == null) {
                throw Util.unexpectedNull("carColor", "car_color", reader)
            }
            mask0 = mask0 and 1048576.inv()
         }
        21 -> {
            count = intAdapter.fromJson(reader)
            if (count == null) {
                throw Util.unexpectedNull("count", "count", reader)
            }
            mask0 = mask0 and 2097152.inv()
         }
        // The nullable branches skip the null check, so an explicit JSON null still counts as
        // present: the bit clears and the constructor receives null rather than the property's
        // default.
        22 -> {
            trace = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 4194304.inv()
         }
        23 -> {
            goToStationId = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 8388608.inv()
         }
        24 -> {
            arrivalStatus = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 16777216.inv()
         }
        25 -> {
            signStatus = intAdapter.fromJson(reader)
            if (signStatus == null) {
                throw Util.unexpectedNull("signStatus", "sign_status", reader)
            }
            mask0 = mask0 and 33554432.inv()
         }
        26 -> {
            goDelayMinute = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 67108864.inv()
         }
        27 -> {
            bpPrice = nullableFloatAdapter.fromJson(reader)
            mask0 = mask0 and 134217728.inv()
         }
        28 -> {
            driverName = stringAdapter.fromJson(reader)
            if (driverName == null) {
                throw Util.unexpectedNull("driverName", "driver_name", reader)
            }
            mask0 = mask0 and 268435456.inv()
         }
        29 -> {
            driverMobile = stringAdapter.fromJson(reader)
            if (driverMobile == null) {
                throw Util.unexpectedNull("driverMobile", "driver_mobile", reader)
            }
            mask0 = mask0 and 536870912.inv()
         }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well; otherwise the next selectName would meet the value
          // where it expects a name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, leaving the reader positioned just after this object for the
    // caller.
    reader.endObject()
    // All 30 fields were present: call the primary constructor directly.
    if (mask0 == 0xc0000000.toInt()) {
      // These !! assertions cannot fail here: each non-nullable branch either stored a non-null
      // value or threw, and the Int and Boolean locals began non-null.
      return SeatDetail(
          date = date!!,
          goDate = goDate!!,
          lineName = lineName!!,
          lineAreaType = lineAreaType!!,
          startStationDes = startStationDes!!,
          endStationDes = endStationDes!!,
          tId = tId!!,
          xId = xId!!,
          num = num!!,
          bpNum = bpNum!!,
          startTime = startTime!!,
          carLicense = carLicense!!,
          theCheckCodeId = theCheckCodeId!!,
          checkType = checkType!!,
          baobeiStatus = baobeiStatus!!,
          isBeian = isBeian!!,
          carrierName = carrierName!!,
          yunyingType = yunyingType!!,
          viaStationDes = viaStationDes!!,
          checkWord = checkWord!!,
          carColor = carColor!!,
          count = count!!,
          trace = trace,
          goToStationId = goToStationId,
          arrivalStatus = arrivalStatus,
          signStatus = signStatus!!,
          goDelayMinute = goDelayMinute,
          bpPrice = bpPrice,
          driverName = driverName!!,
          driverMobile = driverMobile!!
      )
    }
    // For example, JSON without "count" leaves bit 21 set, so mask0 is 0xc0200000 and this path
    // runs, letting the constructor substitute count's Kotlin default. The type list mirrors the
    // primary constructor in order, using primitives for non-null Int and Boolean and boxed types
    // for nullable ones. It then adds the int mask and the DefaultConstructorMarker that Kotlin
    // appends to its default-arguments constructor.
    val localConstructor: Constructor<SeatDetail> = this.constructorRef ?:
        SeatDetail::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType,
        String::class.java,
        Int::class.javaPrimitiveType,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        String::class.java,
        String::class.java,
        Int::class.javaObjectType,
        Int::class.javaPrimitiveType,
        Int::class.javaObjectType,
        Float::class.javaObjectType,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The constructor is cached only after a successful lookup; a lookup failure propagates
        // and leaves the cache empty.
        this.constructorRef = it
      }
    // The trailing mask tells the constructor which parameters to replace with their defaults, and
    // null fills the marker slot, which only keeps the signature distinct. An exception thrown
    // inside the constructor reaches the caller wrapped in InvocationTargetException.
    return localConstructor.newInstance(
        date,
        goDate,
        lineName,
        lineAreaType,
        startStationDes,
        endStationDes,
        tId,
        xId,
        num,
        bpNum,
        startTime,
        carLicense,
        theCheckCodeId,
        checkType,
        baobeiStatus,
        isBeian,
        carrierName,
        yunyingType,
        viaStationDes,
        checkWord,
        carColor,
        count,
        trace,
        goToStationId,
        arrivalStatus,
        signStatus,
        goDelayMinute,
        bpPrice,
        driverName,
        driverMobile,
        mask0,
        null
    )
  }

  /**
   * Writes all 30 properties under their JSON keys in table order. Nullable properties go through
   * the nullable adapters, so a null one appears as "key": null or is dropped, depending on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: SeatDetail?) {
    // A null SeatDetail is refused here; wrapping the adapter with nullSafe() makes the wrapper
    // write JSON null instead of calling this method.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("go_date")
    stringAdapter.toJson(writer, value.goDate)
    writer.name("line_name")
    stringAdapter.toJson(writer, value.lineName)
    writer.name("line_area_type")
    intAdapter.toJson(writer, value.lineAreaType)
    writer.name("s_zhan_des")
    stringAdapter.toJson(writer, value.startStationDes)
    writer.name("e_zhan_des")
    stringAdapter.toJson(writer, value.endStationDes)
    writer.name("tid")
    stringAdapter.toJson(writer, value.tId)
    writer.name("xid")
    stringAdapter.toJson(writer, value.xId)
    writer.name("num")
    intAdapter.toJson(writer, value.num)
    writer.name("bp_num")
    intAdapter.toJson(writer, value.bpNum)
    writer.name("start_time")
    stringAdapter.toJson(writer, value.startTime)
    writer.name("carno")
    stringAdapter.toJson(writer, value.carLicense)
    writer.name("thecheckcodeid")
    stringAdapter.toJson(writer, value.theCheckCodeId)
    writer.name("check_type")
    intAdapter.toJson(writer, value.checkType)
    writer.name("baobei_status")
    intAdapter.toJson(writer, value.baobeiStatus)
    writer.name("is_beian")
    booleanAdapter.toJson(writer, value.isBeian)
    writer.name("carrier_name")
    stringAdapter.toJson(writer, value.carrierName)
    writer.name("yunying_type")
    intAdapter.toJson(writer, value.yunyingType)
    writer.name("m_zhan_des")
    stringAdapter.toJson(writer, value.viaStationDes)
    writer.name("check_word")
    stringAdapter.toJson(writer, value.checkWord)
    writer.name("car_color")
    stringAdapter.toJson(writer, value.carColor)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    // trace is written under gcj02_nav_poi_arr, the same key fromJson reads it from, so the value
    // survives a round trip.
    writer.name("gcj02_nav_poi_arr")
    nullableStringAdapter.toJson(writer, value.trace)
    writer.name("goto_station_id")
    nullableStringAdapter.toJson(writer, value.goToStationId)
    writer.name("arrival_status")
    nullableIntAdapter.toJson(writer, value.arrivalStatus)
    writer.name("sign_status")
    intAdapter.toJson(writer, value.signStatus)
    writer.name("go_delay_minute")
    nullableIntAdapter.toJson(writer, value.goDelayMinute)
    writer.name("bp_price")
    nullableFloatAdapter.toJson(writer, value.bpPrice)
    writer.name("driver_name")
    stringAdapter.toJson(writer, value.driverName)
    writer.name("driver_mobile")
    stringAdapter.toJson(writer, value.driverMobile)
    // Closes the object so the writer can accept the next value or the end of the enclosing
    // structure.
    writer.endObject()
  }
}
