/*
 * Supplies zero, false, an empty string or an empty collection for basic Kotlin types, and null
 * for any other classifier.
 */
package com.telrinex.android.common.base.data.moshi.safe

import kotlin.reflect.KType

class BuildInDefaultValueProvider : DefaultValueProvider {
    override fun provideDefaultValue(kType: KType): Any? {
        // Type arguments are ignored: List<Int> and List<String> both get the same empty list.
        return when (kType.classifier) {
            Int::class -> 0
            Char::class -> 0.toChar()
            Byte::class -> 0.toByte()
            Float::class -> .0F
            Double::class -> .0
            Long::class -> 0L
            String::class -> ""
            Boolean::class -> false
            List::class -> listOf<Any>()
            Map::class -> mapOf<Any, Any>()
            Set::class -> setOf<Any>()
            else -> null
        }
    }
}
