/*
 * Converts BeiAnPassenger to and from JSON with Moshi. fromJson reads the object in one pass,
 * matching each key by its index in options, reading every value through one shared String adapter
 * and clearing a bit of mask0 for each key seen. The final mask chooses between the plain
 * constructor and a cached Kotlin default-argument constructor, and toJson writes all five keys in
 * a fixed order.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BeiAnPassengerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BeiAnPassenger>() {
  /**
   * Index order here must match the when branches in fromJson: selectName returns 0 for
   * ChengKeXingMing through 4 for ShiFouXieDaiMianPiaoErTong, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ChengKeXingMing",
      "ShenFenZhengJianHaoMa", "ShenFenZhengJianLeiXing", "ShouJiHaoMa",
      "ShiFouXieDaiMianPiaoErTong")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "chengKeXingMing")

  /**
   * Filled lazily on the first partial object; a race between threads only repeats the same
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BeiAnPassenger>? = null

  /**
   * 36 is the exact length: a 21-character prefix, a 14-character class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("BeiAnPassenger").append(')')
  }

  override fun fromJson(reader: JsonReader): BeiAnPassenger {
    var chengKeXingMing: String? = null
    var shenFenZhengJianHaoMa: String? = null
    var shenFenZhengJianLeiXing: String? = null
    var shouJiHaoMa: String? = null
    var shiFouXieDaiMianPiaoErTong: String? = null
    // All bits start set; bit i is cleared when the key at options index i is read, so any bit
    // still set marks a property that takes its default.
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
          // An explicit JSON null fails here instead of falling back to the default, and a
          // repeated key simply overwrites the earlier value.
          chengKeXingMing = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chengKeXingMing", "ChengKeXingMing", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          shenFenZhengJianHaoMa = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shenFenZhengJianHaoMa", "ShenFenZhengJianHaoMa", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          shenFenZhengJianLeiXing = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shenFenZhengJianLeiXing", "ShenFenZhengJianLeiXing", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          shouJiHaoMa = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shouJiHaoMa", "ShouJiHaoMa", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          shiFouXieDaiMianPiaoErTong = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shiFouXieDaiMianPiaoErTong", "ShiFouXieDaiMianPiaoErTong", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // If only ChengKeXingMing and ShouJiHaoMa arrive, bits 0 and 3 clear and mask0 ends at
    // 0xfffffff6, so the reflective path runs and the other three fields take empty strings.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BeiAnPassenger(
          chengKeXingMing = chengKeXingMing!!,
          shenFenZhengJianHaoMa = shenFenZhengJianHaoMa!!,
          shenFenZhengJianLeiXing = shenFenZhengJianLeiXing!!,
          shouJiHaoMa = shouJiHaoMa!!,
          shiFouXieDaiMianPiaoErTong = shiFouXieDaiMianPiaoErTong!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (most parameters have defaults)
      val localConstructor: Constructor<BeiAnPassenger> = this.constructorRef ?:
          BeiAnPassenger::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // Null locals are passed for absent fields and the mask tells the constructor to ignore
      // them; the trailing null fills the marker slot.
      return localConstructor.newInstance(
          /* p1 = */ chengKeXingMing,
          /* p2 = */ shenFenZhengJianHaoMa,
          /* p3 = */ shenFenZhengJianLeiXing,
          /* p4 = */ shouJiHaoMa,
          /* p5 = */ shiFouXieDaiMianPiaoErTong,
          /* p6 = */ mask0,
          /* p7 = */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BeiAnPassenger?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ChengKeXingMing")
    stringAdapter.toJson(writer, value_.chengKeXingMing)
    writer.name("ShenFenZhengJianHaoMa")
    stringAdapter.toJson(writer, value_.shenFenZhengJianHaoMa)
    writer.name("ShenFenZhengJianLeiXing")
    stringAdapter.toJson(writer, value_.shenFenZhengJianLeiXing)
    writer.name("ShouJiHaoMa")
    stringAdapter.toJson(writer, value_.shouJiHaoMa)
    writer.name("ShiFouXieDaiMianPiaoErTong")
    stringAdapter.toJson(writer, value_.shiFouXieDaiMianPiaoErTong)
    writer.endObject()
  }
}
