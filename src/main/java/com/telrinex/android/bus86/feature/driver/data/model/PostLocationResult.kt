/*
 * Holds an optional tid and two flags mapped from the snake_case keys need_refresh and
 * is_arrival_range; both flags default to false.
 */
package com.telrinex.android.bus86.feature.driver.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PostLocationResult(
    val tid: String? = null,
    @Json(name = "need_refresh") val needRefresh: Boolean = false,
    @Json(name = "is_arrival_range") val isArrivalRange: Boolean = false
) {
    override fun toString(): String =
        "PostLocationResult(tid=$tid, needRefresh=$needRefresh, isArrivalRange=$isArrivalRange)"
}
