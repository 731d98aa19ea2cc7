/*
 * Turns a JSON object into an ApiResponse for Moshi, finding the error code, message and data
 * under any of several accepted key names. It scans a peeked copy of the object, falls back to
 * reading the whole object as data when nothing was decoded, then skips through the real reader so
 * the value counts as consumed. The error code decides the result: blank or absent gives
 * OtherError, "0" gives Success, anything else gives BizError.
 */
package com.telrinex.android.common.base.data.moshi.safe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.telrinex.android.common.base.data.network.response.ApiResponse

class ApiResponseTypeAdapter<T>(
    private val errorCodeAlternate: Array<String>,
    private val errorMsgAlternate: Array<String>,
    private val dataAlternate: Array<String>,
    private val dataTypeAdapter: JsonAdapter<T>,
) : JsonAdapter<T>() {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): T? {
        var data: T? = null
        var errorCode: String? = null
        var errorMsg: String? = null
        val jsonReader = reader.peekJson()
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            val nextName = jsonReader.nextName()
            when {
                errorCodeAlternate.contains(nextName) -> {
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
                    // Decoding from a further peek and then skipping the value keeps the scan on
                    // the next name whether or not the data adapter succeeds; any failure is
                    // printed and leaves data null.
                    kotlin.runCatching {
                        data = dataTypeAdapter.fromJson(jsonReader.peekJson())
                    }.onFailure {
                        it.printStackTrace()
                    }
                    jsonReader.skipValue()
                }

                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        // No data field found: try to read the whole object as the data
        if (data == null) {
            val jsonReader = reader.peekJson()
            try {
                data = dataTypeAdapter.fromJson(jsonReader)
            } catch (e: JsonDataException) {
                e.printStackTrace()
            }
        }
        // Everything above read only peeked copies, so the real object is consumed here.
        reader.beginObject()
        while (reader.hasNext()) {
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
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
