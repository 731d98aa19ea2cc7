/*
 * Contract for choosing a fallback value for a given Kotlin type.
 */
package com.telrinex.android.common.base.data.moshi.safe

import kotlin.reflect.KType

interface DefaultValueProvider {
    fun provideDefaultValue(kType: KType): Any?
}
