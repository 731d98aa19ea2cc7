package com.telrinex.android.bus86.feature.driver.data.model

import com.squareup.moshi.JsonClass

/**
 * 司机所属的运营方。
 */
@JsonClass(generateAdapter = true)
class YYInfo(
    val id: String = "",
    val name: String = "",
)
