/*
 * Reads and writes BeiAnInfoUrl as a JSON object whose only recognised key is detail_url, mapped
 * to the url property. fromJson clears bit 0 of mask0 when that key is present and then calls the
 * constructor directly. When the key is missing, it uses a cached reflective default-argument
 * constructor, so url takes its declared default.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "DEPRECATION", "RedundantVisibilityModifier", "LocalVariableName",
    "RedundantExplicitNullability", "PropertyName",
)
class BeiAnInfoUrlJsonAdapter(moshi: Moshi) : JsonAdapter<BeiAnInfoUrl>() {
    private val options: JsonReader.Options = JsonReader.Options.of("detail_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<BeiAnInfoUrl>? = null

    /**
     * Capacity 34 matches the length of GeneratedJsonAdapter(BeiAnInfoUrl).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BeiAnInfoUrl").append(')')
    }

    override fun fromJson(reader: JsonReader): BeiAnInfoUrl {
        var url: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { url = stringAdapter.fromJson(reader)
                    if (url == null) throw Util.unexpectedNull("url", "detail_url", reader); mask0 = mask0 and 1.inv() }
                else -> {}
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with only bit 0 cleared, which means detail_url was read; a JSON null
        // there would already have thrown.
        if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return BeiAnInfoUrl(
                url = url!!,
            )
        } else {
            val localConstructor: Constructor<BeiAnInfoUrl> = this.constructorRef ?:
                BeiAnInfoUrl::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // When mask0 is still -1, bit 0 is set, so the constructor ignores the null url and
            // applies the default; the trailing null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(url, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BeiAnInfoUrl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("detail_url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
