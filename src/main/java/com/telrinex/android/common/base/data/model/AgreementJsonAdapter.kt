/*
 * Converts between JSON objects and Agreement values with Moshi, mapping eleven snake_case keys to
 * properties. fromJson reads keys in any order, stores each value in a local and clears one bit of
 * mask0 per key found. When every key was seen it calls the constructor directly; otherwise it
 * uses a reflectively found constructor that fills in defaults for the missing ones. toJson writes
 * all eleven keys in a fixed order. The index of each name in options, the when branch that
 * handles it and the bit it clears must stay aligned.
 */
package com.telrinex.android.common.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AgreementJsonAdapter(moshi: Moshi) : JsonAdapter<Agreement>() {
  /**
   * selectName returns a key's position in this list, so this order fixes the when branch indices
   * in fromJson. Some JSON keys differ from the property names: user_agent_url feeds
   * userAgreementUrl and addtime1 feeds addTimeInDetail.
   */
  private val options: JsonReader.Options = JsonReader.Options
      .of("version",
          "revise_code",
          "url",
          "addtime",
          "addtime1",
          "privacy_policy_url",
          "privacy_policy_update_time",
          "user_agent_url",
          "user_agent_update_time",
          "permission_information_url",
          "permission_information_update_time")

  /**
   * One adapter serves all ten String? properties; the name passed is that of the first of them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "version")

  /**
   * The boxed Int type lets a JSON null for revise_code decode to null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "reviseCode")

  /**
   * The defaults constructor is cached on first need. It is volatile so threads see each other's
   * cached value, and a race just repeats the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Agreement>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Agreement)"

  override fun fromJson(reader: JsonReader): Agreement? {
    var version: String? = null
    var reviseCode: Int? = null
    var url: String? = null
    var addTime: String? = null
    var addTimeInDetail: String? = null
    var privacyPolicyUrl: String? = null
    var privacyPolicyUpdateTime: String? = null
    var userAgreementUrl: String? = null
    var userAgreementUpdateTime: String? = null
    var permissionInformationUrl: String? = null
    var permissionInformationUpdateTime: String? = null
    // Starts as all ones (-1), and each key found clears its bit, so after the loop a set bit
    // marks a property absent from the JSON. A repeated key overwrites its local and clears the
    // same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          version = this.nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          reviseCode = this.nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          url = this.nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          addTime = this.nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          addTimeInDetail = this.nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          privacyPolicyUrl = this.nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          privacyPolicyUpdateTime = this.nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          userAgreementUrl = this.nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 7).inv()
          mask0 = mask0 and (128.inv())
        }
        8 -> {
          userAgreementUpdateTime = this.nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 8).inv()
          mask0 = mask0 and (256.inv())
        }
        9 -> {
          permissionInformationUrl = this.nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 9).inv()
          mask0 = mask0 and (512.inv())
        }
        10 -> {
          permissionInformationUpdateTime = this.nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 10).inv()
          mask0 = mask0 and (1024.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName drops the key and skipValue drops the whole value,
          // nested content included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2048 is -1 with the low eleven bits cleared, meaning every key appeared and no defaults are
    // needed.
    if (mask0 == -2048) {
      return Agreement(
          version = version,
          reviseCode = reviseCode,
          url = url,
          addTime = addTime,
          addTimeInDetail = addTimeInDetail,
          privacyPolicyUrl = privacyPolicyUrl,
          privacyPolicyUpdateTime = privacyPolicyUpdateTime,
          userAgreementUrl = userAgreementUrl,
          userAgreementUpdateTime = userAgreementUpdateTime,
          permissionInformationUrl = permissionInformationUrl,
          permissionInformationUpdateTime = permissionInformationUpdateTime
      )
    } else {
      // Example: JSON with only version and url clears bits 0 and 2, giving mask0 = -6. Bits 1 and
      // 3 to 10 stay set and are passed to the constructor below, which takes the default for each
      // of those parameters.
      val localConstructor: Constructor<Agreement>? = this.constructorRef
      // The signature looked up is the Kotlin synthetic defaults constructor: the eleven
      // properties, then an int bitmask and a DefaultConstructorMarker.
      val constructor: Constructor<Agreement> = localConstructor ?:
          Agreement::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also {
                this.constructorRef = it
              }
      // The trailing null fills the marker slot, and mask0 decides which parameters get their
      // defaults instead of the null locals passed in.
      val result = constructor.newInstance(
          version,
          reviseCode,
          url,
          addTime,
          addTimeInDetail,
          privacyPolicyUrl,
          privacyPolicyUpdateTime,
          userAgreementUrl,
          userAgreementUpdateTime,
          permissionInformationUrl,
          permissionInformationUpdateTime,
          mask0,
          null
      )
      return result
    }
  }

  /**
   * Writes every property, null ones included, through the nullable adapters. Whether a null key
   * is actually emitted depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Agreement?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    this.nullableStringAdapter.toJson(writer, value_.version)
    writer.name("revise_code")
    this.nullableIntAdapter.toJson(writer, value_.reviseCode)
    writer.name("url")
    this.nullableStringAdapter.toJson(writer, value_.url)
    writer.name("addtime")
    this.nullableStringAdapter.toJson(writer, value_.addTime)
    writer.name("addtime1")
    this.nullableStringAdapter.toJson(writer, value_.addTimeInDetail)
    writer.name("privacy_policy_url")
    this.nullableStringAdapter.toJson(writer, value_.privacyPolicyUrl)
    writer.name("privacy_policy_update_time")
    this.nullableStringAdapter.toJson(writer, value_.privacyPolicyUpdateTime)
    writer.name("user_agent_url")
    this.nullableStringAdapter.toJson(writer, value_.userAgreementUrl)
    writer.name("user_agent_update_time")
    this.nullableStringAdapter.toJson(writer, value_.userAgreementUpdateTime)
    writer.name("permission_information_url")
    this.nullableStringAdapter.toJson(writer, value_.permissionInformationUrl)
    writer.name("permission_information_update_time")
    this.nullableStringAdapter.toJson(writer, value_.permissionInformationUpdateTime)
    writer.endObject()
  }
}
