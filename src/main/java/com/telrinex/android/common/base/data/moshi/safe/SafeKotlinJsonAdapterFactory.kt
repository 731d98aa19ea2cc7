package com.telrinex.android.common.base.data.moshi.safe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.rawType
import com.telrinex.android.common.base.data.network.response.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Reads the [ApiResponse] envelope: the code, message and data keys may each have several names. The data
 * is read by the adapter Moshi has for its type (the models' generated adapters); other types are left to
 * the next factory.
 */
class SafeKotlinJsonAdapterFactory(
    private val errCodeFields: Array<String>,
    private val errMsgFields: Array<String>,
    private val dataFields: Array<String>,
) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type.rawType != ApiResponse::class.java) return null
        val dataType = (type as? ParameterizedType)?.actualTypeArguments?.firstOrNull() ?: Any::class.java
        return ApiResponseTypeAdapter(errCodeFields, errMsgFields, dataFields, moshi.adapter<Any?>(dataType))
    }
}
