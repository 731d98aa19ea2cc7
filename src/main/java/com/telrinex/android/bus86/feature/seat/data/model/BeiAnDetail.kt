/*
 * Holds one record returned under BeiAnData's "info" key, with snake_case JSON names mapped to
 * camelCase properties through @Json. Each parameter has a default, so a key missing from the JSON
 * yields "", 0, false, 0.0 or null. body nests a BeiAnContract.
 */
package com.telrinex.android.bus86.feature.seat.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This asks Moshi's code generator to build the adapter for this class, in the same form as the
 * BeiAnData adapter.
 */
@JsonClass(generateAdapter = true)
class BeiAnDetail(
        val id: String = "",
        val tid: String = "",
        val type: Int = 0,
        val status: Int = 0,
        val hetongbianhao: String = "",
        @Json(name = "baobei_hash") val baobeiHash: String = "",
        @Json(name = "result_msg") val resultMsg: String = "",
        @Json(name = "start_time") val startTime: String = "",
        @Json(name = "end_time") val endTime: String = "",
        val carno: String = "",
        val biaozhipai: String = "",
        @Json(name = "is_request") val isRequest: Boolean = false,
        @Json(name = "baobei_id") val baobeiId: String = "",
        @Json(name = "add_time") val addTime: String = "",
        @Json(name = "post_use_time") val postUseTime: Double = 0.0,
        val body: BeiAnContract? = null,
        @Json(name = "go_date") val goDate: String = "",
        @Json(name = "baobei_status") val baobeiStatus: Int = 0,
        @Json(name = "query_url") val queryUrl: String = ""
) {
    /**
     * The class is not a data class, so this method supplies a readable dump of all nineteen
     * properties. Strings are wrapped in single quotes, body uses BeiAnContract's own toString,
     * and equality stays by identity.
     */
    override fun toString(): String {
        return "BeiAnDetail(id='$id', tid='$tid', type=$type, status=$status, hetongbianhao='$hetongbianhao', " +
                "baobeiHash='$baobeiHash', resultMsg='$resultMsg', startTime='$startTime', endTime='$endTime', " +
                "carno='$carno', biaozhipai='$biaozhipai', isRequest=$isRequest, baobeiId='$baobeiId', " +
                "addTime='$addTime', postUseTime=$postUseTime, body=$body, goDate='$goDate', " +
                "baobeiStatus=$baobeiStatus, queryUrl='$queryUrl')"
    }
}
