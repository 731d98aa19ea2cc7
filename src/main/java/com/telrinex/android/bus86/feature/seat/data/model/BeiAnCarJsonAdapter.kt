/*
 * Moshi adapter that converts BeiAnCar to and from JSON. fromJson matches each key by index
 * against a fixed option table and reads its value with one shared String adapter. It also clears
 * one mask bit for each field seen, and that mask then selects either the direct constructor or
 * the defaults-aware one. toJson writes all five keys in a fixed order.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BeiAnCarJsonAdapter(moshi: Moshi) : JsonAdapter<BeiAnCar>() {
  /**
   * The position in this list is what selectName returns: 0 for ChePaiHaoMa through 4 for
   * CongYeZiGeZhengHao, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ChePaiHaoMa", "ChePaiYanSe",
      "BiaoZhiPaiHaoMa", "JiaShiYuanXingMing", "CongYeZiGeZhengHao")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "chePaiHaoMa")

  @Volatile
  private var constructorRef: Constructor<BeiAnCar>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("BeiAnCar").append(')')
    }

  override fun fromJson(reader: JsonReader): BeiAnCar {
    var chePaiHaoMa: String? = null
    var chePaiYanSe: String? = null
    var ciaoZhiPaiHaoMa: String? = null
    var jiaShiYuanXingMing: String? = null
    var congYeZiGeZhengHao: String? = null
    // All bits start set, and bit i is cleared once option i is read, so a bit still set means
    // that field keeps its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws instead of falling back to the default; only an absent key
        // gets the empty-string default.
        0 -> {
          // ChePaiHaoMa
          chePaiHaoMa = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chePaiHaoMa",
              "ChePaiHaoMa", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // ChePaiYanSe
          chePaiYanSe = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chePaiYanSe",
              "ChePaiYanSe", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // BiaoZhiPaiHaoMa
          ciaoZhiPaiHaoMa = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ciaoZhiPaiHaoMa",
              "BiaoZhiPaiHaoMa", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // JiaShiYuanXingMing
          jiaShiYuanXingMing = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jiaShiYuanXingMing",
              "JiaShiYuanXingMing", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          // CongYeZiGeZhengHao
          congYeZiGeZhengHao = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("congYeZiGeZhengHao",
              "CongYeZiGeZhengHao", reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 is -1 with its five low bits cleared, meaning every key was present, so all locals are
    // non-null and the plain constructor applies.
    if (mask0 == -32) {
      return BeiAnCar(
        chePaiHaoMa = chePaiHaoMa as String,
        chePaiYanSe = chePaiYanSe as String,
        ciaoZhiPaiHaoMa = ciaoZhiPaiHaoMa as String,
        jiaShiYuanXingMing = jiaShiYuanXingMing as String,
        congYeZiGeZhengHao = congYeZiGeZhengHao as String
      )
    } else {
      // Otherwise the constructor that also takes the mask and a marker is looked up once and
      // cached. Set bits in the mask make it substitute defaults. For example, if only ChePaiHaoMa
      // was read, the mask is -2 and the other four fields become empty strings.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<BeiAnCar> =
          this.constructorRef ?: BeiAnCar::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          chePaiHaoMa,
          chePaiYanSe,
          ciaoZhiPaiHaoMa,
          jiaShiYuanXingMing,
          congYeZiGeZhengHao,
          mask0,
          null)
    }
  }

  /**
   * A null value throws; wrapping the adapter with nullSafe() lets null be written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: BeiAnCar?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ChePaiHaoMa")
    stringAdapter.toJson(writer, value_.chePaiHaoMa)
    writer.name("ChePaiYanSe")
    stringAdapter.toJson(writer, value_.chePaiYanSe)
    writer.name("BiaoZhiPaiHaoMa")
    stringAdapter.toJson(writer, value_.ciaoZhiPaiHaoMa)
    writer.name("JiaShiYuanXingMing")
    stringAdapter.toJson(writer, value_.jiaShiYuanXingMing)
    writer.name("CongYeZiGeZhengHao")
    stringAdapter.toJson(writer, value_.congYeZiGeZhengHao)
    writer.endObject()
  }
}
