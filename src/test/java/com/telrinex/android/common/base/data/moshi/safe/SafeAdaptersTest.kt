/*
 * Checks that the Moshi from appMoshi reads loose server JSON: the ApiResponse envelope, values
 * and lists of the wrong shape, and long numbers. appMoshi adds the safe standard adapters, then
 * the safe Kotlin adapter factory with the accepted key names for code, message and data, then the
 * safe collection adapter. Moshi asks added factories in that order, ahead of its built-in ones.
 */
package com.telrinex.android.common.base.data.moshi.safe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.telrinex.android.common.base.data.model.Agreement
import com.telrinex.android.common.base.data.network.response.ApiResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Type

/** The app's Moshi (as App configures it) reading what the server may send. */
class SafeAdaptersTest {

    private fun <T> adapter(type: Type): JsonAdapter<T> = appMoshi().adapter(type)

    /**
     * Builds the type ApiResponse<data>.
     */
    private fun envelope(data: Type) = Types.newParameterizedType(ApiResponse::class.java, data)

    @Test
    fun theEnvelopeGivesSuccessOnlyForCodeZeroAndKeepsTheBusinessCode() {
        val any = adapter<ApiResponse<Any?>>(envelope(Any::class.java))
        // Code 0 gives Success. Under Any, numbers read as Double, so [1] becomes [1.0].
        assertEquals(mapOf("n" to listOf(1.0)), (any.fromJson("""{"err_code":0,"data":{"n":[1]}}""") as ApiResponse.Success).data)
        // A string code other than zero gives BizError, keeping the code and the message.
        assertEquals(ApiResponse.BizError("8684", "请重新登录"), any.fromJson("""{"error_code":"8684","error_message":"请重新登录"}"""))
        // A body with no code gives OtherError.
        assertTrue(any.fromJson("""{"data":{}}""") is ApiResponse.OtherError)
        val agreement = adapter<ApiResponse<Agreement>>(envelope(Agreement::class.java))
        // With code 0, data of the wrong shape still yields Success.
        assertTrue(agreement.fromJson("""{"err_code":0,"data":"bad","err_message":""}""") is ApiResponse.Success)
    }

    @Test
    fun valuesAndListsOfAnotherShapeStillRead() {
        val list = adapter<List<Agreement>>(Types.newParameterizedType(List::class.java, Agreement::class.java))
        val agreements = list.fromJson("""[{"version":1.1,"revise_code":"3"},"bad",{"revise_code":""}]""")!!
        // The number 1.1 reads as the string "1.1" and "3" reads as 3. The "bad" element is
        // dropped, and an empty revise_code gives 0 with no version.
        assertEquals(listOf("1.1" to 3, null to 0), agreements.map { it.version to it.reviseCode })
        // An object where a list is expected reads as an empty list.
        assertEquals(emptyList<Agreement>(), list.fromJson("{}"))
    }

    @Test
    fun longIdsKeepEveryDigit() {
        // 2^53 + 1 cannot be held by a Double, so reading it back intact shows it was never parsed
        // as one.
        assertEquals(9007199254740993L, adapter<Long>(Long::class.java).fromJson("9007199254740993"))
        assertEquals("12345678901234567890", adapter<String>(String::class.java).fromJson("12345678901234567890"))
    }
}

fun appMoshi(): Moshi = Moshi.Builder()
    .add(SafeStandardJsonAdapters.FACTORY)
    .add(SafeKotlinJsonAdapterFactory(arrayOf("error_code", "err_code"), arrayOf("error_message", "err_message"), arrayOf("data")))
    .add(SafeCollectionJsonAdapter.FACTORY)
    .build()
