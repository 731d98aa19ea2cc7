/*
 * Converts DriverPostLocationResult to and from a JSON object with Moshi, handing the "result"
 * value to the adapter Moshi supplies for PostLocationResult. fromJson reads keys in any order and
 * records in a bit mask whether "result" appeared. It then picks between the plain constructor and
 * a reflective defaults constructor, which is looked up once and cached in constructorRef. toJson
 * writes the single "result" name.
 */
package com.telrinex.android.bus86.feature.driver.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DriverPostLocationResultJsonAdapter(moshi: Moshi) : JsonAdapter<DriverPostLocationResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val nullablePostLocationResultAdapter: JsonAdapter<PostLocationResult?> =
        moshi.adapter(PostLocationResult::class.java, emptySet(), "postLocationResult")

    @Volatile
    private var constructorRef: Constructor<DriverPostLocationResult>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DriverPostLocationResult").append(')')
    }

    override fun fromJson(reader: JsonReader): DriverPostLocationResult {
        var postLocationResult1: PostLocationResult? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    postLocationResult1 = nullablePostLocationResultAdapter.fromJson(reader)
                    // Clearing bit 0 records that "result" was present, even when its value was
                    // JSON null; a repeated key just overwrites the earlier value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared is 0xfffffffe: the key was seen, so the plain constructor is used;
        // otherwise bit 0 stays set and the defaults constructor supplies the declared default
        // null.
        return if (mask0 == 0xfffffffe.toInt()) {
             DriverPostLocationResult(
                postLocationResult = postLocationResult1
            )
        } else {
            val localConstructor: Constructor<DriverPostLocationResult> = this.constructorRef ?:
                DriverPostLocationResult::class.java.getDeclaredConstructor(PostLocationResult::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                postLocationResult1,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DriverPostLocationResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullablePostLocationResultAdapter.toJson(writer, value.postLocationResult)
        writer.endObject()
    }
}
