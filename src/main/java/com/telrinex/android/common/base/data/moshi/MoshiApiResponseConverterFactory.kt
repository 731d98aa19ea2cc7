/*
 * Builds Moshi adapters that turn a JSON object into an ApiResponse, finding the error code,
 * message and data under any of several accepted key names. The factory claims only ApiResponse
 * types and pairs each with the adapter next in line for its first type argument. The adapter
 * gathers fields from a peeked copy of the object, may reparse the whole object as data, and then
 * consumes the real reader. The error code alone picks the ApiResponse subtype.
 */
package com.telrinex.android.common.base.data.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.rawType
import com.telrinex.android.common.base.data.network.response.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class MoshiApiResponseConverterFactory(
    private val errorCodeAlternate: Array<String>,
    private val errorMsgAlternate: Array<String>,
    private val dataAlternate: Array<String>,
) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type.rawType != ApiResponse::class.java) {
            return null
        }
        // nextAdapter skips this factory, so the first type argument is parsed by whichever
        // adapter would otherwise handle it.
        val dataTypeAdapter = (type as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
            ?.let { moshi.nextAdapter<Any>(this, it, annotations) }
        // A raw ApiResponse has no type argument, so the factory declines it with null.
        return ApiResponseTypeAdapter(
            errorCodeAlternate, errorMsgAlternate, dataAlternate, dataTypeAdapter ?: return null
        )
    }

    class ApiResponseTypeAdapter<T>(
        private val errorCodeAlternate: Array<String>,
        private val errorMsgAlternate: Array<String>,
        private val dataAlternate: Array<String>,
        private val dataTypeAdapter: JsonAdapter<T>
    ) : JsonAdapter<T>() {
        @Suppress("UNCHECKED_CAST")
        override fun fromJson(reader: JsonReader): T? {
            var data: T? = null
            var errorCode: String? = null
            var errorMsg: String? = null
            // peekJson reads ahead without advancing reader, so this pass only gathers values and
            // the real reader is consumed later.
            val jsonReader = reader.peekJson()
            jsonReader.beginObject()
            while (jsonReader.hasNext()) {
                val nextName = jsonReader.nextName()
                when {
                    errorCodeAlternate.contains(nextName) -> {
                        // nextString also accepts numbers, so 0 and "0" both give "0"; a JSON null
                        // leaves the code null, and a repeated key overwrites the earlier value.
                        errorCode = jsonReader.peek().let {
                            if (it != JsonReader.Token.NULL) jsonReader.nextString() else jsonReader.nextNull()
                        }

                    }

                    errorMsgAlternate.contains(nextName) -> {
                        errorMsg = jsonReader.peek().let {
                            if (it != JsonReader.Token.NULL) jsonReader.nextString() else jsonReader.nextNull()
                        }
                    }

                    dataAlternate.contains(nextName) -> {
                        data = dataTypeAdapter.fromJson(jsonReader)
                    }

                    else -> jsonReader.skipValue()
                }
            }
            jsonReader.endObject()
            // No data field found: try to read the whole object as the data
            if (data == null) {
                // This also runs when the data key was present but decoded to null; only
                // JsonDataException is caught, and data then stays null.
                val jsonReader = reader.peekJson()
                try {
                    data = dataTypeAdapter.fromJson(jsonReader)
                } catch (e: JsonDataException) {
                    e.printStackTrace()
                }
            }
            // Moshi expects an adapter to consume the whole value, so the real object is skipped
            // entry by entry.
            reader.beginObject()
            while (reader.hasNext()) {
                reader.skipName()
                reader.skipValue()
            }
            reader.endObject()
            // A missing or blank code gives OtherError even when data was read; a code of "1001"
            // with message "busy" gives BizError("1001", "busy").
            return when {
                errorCode.isNullOrBlank() -> ApiResponse.OtherError("Can not parse json to ApiResponse")
                errorCode == "0" -> ApiResponse.Success(data)
                else -> ApiResponse.BizError(errorCode.orEmpty(), errorMsg.orEmpty())
            } as T
        }

        /**
         * Serializing emits nothing.
         */
        override fun toJson(writer: JsonWriter, value: T?) {
        }
    }
}
