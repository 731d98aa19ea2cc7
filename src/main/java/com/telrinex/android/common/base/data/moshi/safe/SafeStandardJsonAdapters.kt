/*
 * A Moshi factory that wraps the standard adapters for String and for the primitive and boxed Int,
 * Long, Double, Float and Boolean types in a lenient reader. fromJson reads a number token as its
 * text and any other token as a plain JSON value, converts that to the target type, and falls back
 * to the type's default when the conversion yields null. Writing is handed unchanged to the
 * standard adapter found next in Moshi's chain.
 */
package com.telrinex.android.common.base.data.moshi.safe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Strings, numbers and booleans read whatever JSON the server sends for them: a number as a string, a
 * string as a number ("" or a bad number gives the default), 0/1 as a boolean, and null as the type's
 * default from [BuildInDefaultValueProvider].
 */
object SafeStandardJsonAdapters {
    private val defaults: DefaultValueProvider = BuildInDefaultValueProvider()

    private val types: Map<Type, KType> = mapOf(
        String::class.java to typeOf<String>(),
        Int::class.javaPrimitiveType!! to typeOf<Int>(), Int::class.javaObjectType to typeOf<Int>(),
        Long::class.javaPrimitiveType!! to typeOf<Long>(), Long::class.javaObjectType to typeOf<Long>(),
        Double::class.javaPrimitiveType!! to typeOf<Double>(), Double::class.javaObjectType to typeOf<Double>(),
        Float::class.javaPrimitiveType!! to typeOf<Float>(), Float::class.javaObjectType to typeOf<Float>(),
        Boolean::class.javaPrimitiveType!! to typeOf<Boolean>(), Boolean::class.javaObjectType to typeOf<Boolean>(),
    )

    @JvmField
    val FACTORY: JsonAdapter.Factory = object : JsonAdapter.Factory {
        override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
            // The lookup is by exact Type, so only the listed classes are wrapped, and any
            // annotated request is left to other adapters.
            val kType = types[type] ?: return null
            if (annotations.isNotEmpty()) return null
            return SafeAdapter(kType, moshi.nextAdapter(this, type, annotations))
        }
    }

    private class SafeAdapter(private val kType: KType, private val standard: JsonAdapter<Any?>) : JsonAdapter<Any?>() {
        override fun fromJson(reader: JsonReader): Any? {
            // The number is kept as text as well as a double, so the Long and String branches can
            // use its exact digits where a double would round a large integer.
            val number = if (reader.peek() == JsonReader.Token.NUMBER) reader.nextString() else null
            val value = number?.toDouble() ?: reader.readJsonValue()
            val text = value?.toString()?.trim()
            return when (kType.classifier) {
                // A whole number becomes a string without a decimal part: 12.0 gives "12" and 1e3
                // gives "1000", while 12.5 gives "12.5" and a JSON string is kept as its trimmed
                // text.
                String::class -> if (value is Double && value % 1.0 == 0.0) number?.toBigDecimal()?.toBigInteger()?.toString() else text
                // A number is true when it is non-zero; text is true only for exactly "true" or
                // "1" after trimming, so "TRUE" or "yes" is false. A JSON null also reaches the
                // else branch and gives false.
                Boolean::class -> when (value) {
                    is Boolean -> value
                    is Double -> value != 0.0
                    else -> text == "true" || text == "1"
                }
                // Parsing through a double truncates: "3.9" gives 3, while "" or "abc" gives null
                // and so the default.
                Int::class -> text?.toDoubleOrNull()?.toInt()
                // An exact integer is tried first, keeping large values precise; otherwise the
                // text goes through a double, so "12.7" gives 12.
                Long::class -> (number ?: text)?.toLongOrNull() ?: text?.toDoubleOrNull()?.toLong()
                Double::class -> text?.toDoubleOrNull()
                else -> text?.toFloatOrNull()
            } ?: defaults.provideDefaultValue(kType)
        }

        /**
         * Output is not made lenient; values are written as the standard adapter writes them.
         */
        override fun toJson(writer: JsonWriter, value: Any?) = standard.toJson(writer, value)
    }
}
