/*
 * A Moshi adapter and its factory that read List, Collection and Set types leniently. The factory
 * accepts unannotated parameterized types with one of those raw types and wraps Moshi's adapter
 * for the element type. fromJson buffers each array element with readJsonValue and converts it
 * separately, so a failing element is dropped without leaving the reader mid-value. toJson writes
 * each element through the element adapter.
 */
package com.telrinex.android.common.base.data.moshi.safe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lists, sets and collections that tolerate the server: an element that doesn't read is skipped, and a
 * value that is not an array (an empty object or string for "no items") reads as an empty collection.
 */
class SafeCollectionJsonAdapter<T>(
    private val elementAdapter: JsonAdapter<T>,
    private val asSet: Boolean,
) : JsonAdapter<Collection<T>>() {

    override fun fromJson(reader: JsonReader): Collection<T>? {
        // A JSON null stays null rather than becoming an empty collection.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        val items = mutableListOf<T>()
        if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
            reader.skipValue()
        } else {
            reader.beginArray()
            while (reader.hasNext()) {
                // Reading the element as a plain value first means it is fully consumed even if
                // its conversion then throws.
                val value = reader.readJsonValue()
                // An element whose conversion throws or yields null is left out; for example, [1,
                // {}, 3] read as List<Int> gives [1, 3] if the element adapter throws on the
                // object.
                runCatching { elementAdapter.fromJsonValue(value) }.getOrNull()?.let { items.add(it) }
            }
            reader.endArray()
        }
        // As a set, duplicates collapse in first-seen order, so [2, 1, 2] becomes {2, 1}.
        return if (asSet) items.toCollection(LinkedHashSet()) else items
    }

    override fun toJson(writer: JsonWriter, value: Collection<T>?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginArray()
        value.forEach { elementAdapter.toJson(writer, it) }
        writer.endArray()
    }

    companion object {
        @JvmField
        val FACTORY: JsonAdapter.Factory = JsonAdapter.Factory { type: Type, annotations, moshi: Moshi ->
            if (annotations.isNotEmpty() || type !is ParameterizedType) return@Factory null
            val raw = Types.getRawType(type)
            // Other raw types, such as ArrayList, return null and fall through to Moshi's other
            // factories.
            if (raw != List::class.java && raw != Collection::class.java && raw != Set::class.java) return@Factory null
            val element = Types.collectionElementType(type, raw)
            SafeCollectionJsonAdapter(moshi.adapter<Any?>(element), raw == Set::class.java)
        }
    }
}
