package com.telrinex.android.bus86.feature.driver.data.model

import com.squareup.moshi.JsonClass

/**
 * 司机所属的承运方。
 */
@JsonClass(generateAdapter = true)
class Carrier(
    val id: String = "",
    val name: String = "",
)
